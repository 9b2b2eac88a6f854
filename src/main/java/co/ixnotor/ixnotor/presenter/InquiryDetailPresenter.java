/*
 * Declares what the inquiry detail screen asks of its presenter. One request loads an inquiry by
 * type and request id, and one method fills the screen's views and action buttons from the loaded
 * response. Each remaining method sends one action on that inquiry, keyed by its request id and,
 * for all but the note and attachment calls, its inquiry type.
 */
package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;

/**
 * Loads an inquiry's detail, shows it on the detail screen and sends the screen's actions.
 */
public interface InquiryDetailPresenter {

    void inquiryDetailApi(String isShow, String inquiryType, String requestId);

    /**
     * The implementation gets the views themselves and sets their texts, visibility and buttons
     * directly, so nothing is returned. Many parameters share a type, such as TextView,
     * LinearLayout or Button. Two swapped arguments therefore still compile and would fill the
     * wrong view.
     */
    void loadInquiryDetail(DataInquiryDetailResponse dataInquiryDetailResponse, ImageView iv_tenant_chat,
                           TextView tv_wo_number, TextView tv_status, TextView tv_request_type, TextView tv_tower,
                           TextView tv_unit, TextView tv_date, TextView tv_days, TextView tv_tenant,
                           LinearLayout ll_area, TextView tv_area, LinearLayout ll_description, TextView tv_description,
                           LinearLayout ll_extra, Button btn_remark, TextView tv_urgent, TextView tv_remark,
                           TextView tv_payment, RecyclerView rv_photos, ImageView iv_photos, TextView tv_schedule,
                           TextView tv_staff, LinearLayout ll_action, LinearLayout ll_status, Button btn_process,
                           Button btn_cancel, Button btn_work_start, Button btn_finish, Button btn_work_approval,
                           Button btn_reject, Button btn_approve, Button btn_work_summary);

    void processWorkApi(String inquiryType, String requestId, String text);

    void cancelWorkApi(String inquiryType, String requestId, String text);

    void remarkApi(String inquiryType, String requestId, String remark, String time, String note);

    /**
     * Unlike the action calls, this takes no inquiry type, only the request id plus the note's
     * text, time stamp, client status and value.
     */
    void addNotesApi(String requestId, String note, String timeStamp, String clientStatus, String value);

    void addAttachmentApi(String requestId, String note, String path, String timeStamp);

    void startWorkApi(String inquiryType, String requestId, String text);

    /**
     * Has the same parameters as workSummaryApi: a work text and a separate note.
     */
    void finishWorkAndWorkSummaryApi(String inquiryType, String requestId, String text, String note);

    void workSummaryApi(String inquiryType, String requestId, String text, String note);

    void approveWorkApi(String inquiryType, String requestId);

    void tenantApproveApi(String inquiryType, String requestId, String remark);

    void tenantRejectApi(String inquiryType, String requestId, String remark);
}
