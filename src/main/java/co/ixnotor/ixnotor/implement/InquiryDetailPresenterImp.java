/*
 * Drives the inquiry detail screen. It loads one inquiry from the server, turns the result into
 * text and visibility on the screen's views, and sends the user's actions on that inquiry.
 * inquiryDetailApi fetches the detail, stores the response in the preference store under the
 * request id, and passes the data to the view's loadInquiryDetailSuccess. loadInquiryDetail maps
 * that kind of data onto the widgets it is given. Most action methods show a blocking dialog, send
 * one request with the saved bearer token, and on success call inquiryDetailApi again so the
 * screen is rebuilt from fresh data. Notes and attachments report success to the view instead.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.InquiryDetailPresenter;
import co.ixnotor.ixnotor.view.InquiryDetailView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralNoteAndRemarkResponse;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.finishwork.FinishInquiryRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;
import co.ixnotor.realm.startwork.StartInquiryRealm;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Each public method builds its own ProgressDialog, so no two calls share a dialog. The fields
 * below are set once in the constructor and read by every call. The anonymous callbacks are inner
 * classes, so they keep a reference to this presenter, and through it to the context and views,
 * while a request is pending.
 */
public class InquiryDetailPresenterImp implements InquiryDetailPresenter {

    /**
     * Builds every dialog, reads the string, color and drawable resources, and is passed to
     * showMessage. The constructor also creates the preference and function helpers from it.
     */
    private Context context;
    /**
     * Supplies the bearer token for every request and stores each successful detail response by
     * request id. It also provides the profile whose tenantChat flag and first staff id
     * loadInquiryDetail checks.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Shows errors to the user. showMessage takes a title and a message from the server or a
     * string resource. errorFailed takes a title and a bare HTTP status code.
     */
    private IxnotorFunction ixnotorFunction;
    /**
     * Receives the results that do not trigger a reload: the loaded detail data, and the success
     * of adding a note or an attachment.
     */
    private InquiryDetailView inquiryDetailView;
    /**
     * Inline loading indicator, used only by inquiryDetailApi. It is shown while loading when
     * isShow is not "1", and hidden as soon as any response or failure arrives.
     */
    private ProgressBar progressBarLoading;
    //ANDROID REALM
    private StartHelperRealm startHelperRealm;
    /**
     * Both helpers work on local records keyed by request id. loadInquiryDetail deletes the start
     * and finish records for the request in several branches. After the server reports success,
     * startWorkApi marks the start record with "1" and finishWorkAndWorkSummaryApi marks the
     * finish record with "1".
     */
    private FinishHelperRealm finishHelperRealm;
    /**
     * loadInquiryDetail counts this list as a local start record when it is non-null and
     * non-empty; in that case the start button stays hidden for the current user's assignment. A
     * null list and an empty list both count as no record.
     */
    private List<StartInquiryRealm> startInquiryRealmList;
    /**
     * Read the same way for finishing: when this list is non-null and non-empty, loadInquiryDetail
     * hides the finish button for the current user's assignment.
     */
    private List<FinishInquiryRealm> finishInquiryRealmList;

    /**
     * Keeps the helper objects and list references exactly as passed, so loadInquiryDetail reads
     * whatever these lists hold at the moment it runs. The preference and function helpers are
     * built here from the same context.
     */
    public InquiryDetailPresenterImp(Context context, InquiryDetailView inquiryDetailView, ProgressBar progressBarLoading,
                                     StartHelperRealm startHelperRealm,
                                     FinishHelperRealm finishHelperRealm,
                                     List<StartInquiryRealm> startInquiryRealms,
                                     List<FinishInquiryRealm> finishInquiryRealms) {
        this.context = context;
        this.ixnotorPreference = new IxnotorPreference(context);
        this.ixnotorFunction = new IxnotorFunction(context);
        this.inquiryDetailView = inquiryDetailView;
        this.progressBarLoading = progressBarLoading;

        this.startHelperRealm = startHelperRealm;
        this.finishHelperRealm = finishHelperRealm;
        this.startInquiryRealmList = startInquiryRealms;
        this.finishInquiryRealmList = finishInquiryRealms;
    }

    /**
     * Loads one inquiry and reports it to the view. isShow selects the indicator: "1" uses a modal
     * dialog that cannot be cancelled, and any other value uses the inline progress bar. isShow
     * must not be null, because equals is called on it. Every action method below reloads with
     * "1", so the refresh after an action blocks the screen until the response or failure arrives.
     */
    @Override
    public void inquiryDetailApi(String isShow, String inquiryType, String requestId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        if (isShow.equals("1")) {
            progressBarLoading.setVisibility(View.GONE);
            System.out.println("TEST SHOW DIALOG");
            progressDialog.show();
        } else {
            progressDialog.dismiss();
            progressBarLoading.setVisibility(View.VISIBLE);
            System.out.println("TEST HIDE DIALOG");
        }
        // The token from the preference store is sent prefixed with "Bearer ", and inquiryType and
        // requestId are passed through unchanged. enqueue returns immediately; the result arrives
        // later in one of the two callbacks below.
        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json", inquiryType, requestId).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                // The dialog is on screen only in "1" mode, so only that mode dismisses it. The
                // inline bar is hidden on the next line in both modes; in "1" mode it was already
                // hidden before the call.
                if (isShow.equals("1")) {
                    System.out.println("TEST SHOW DIALOG");
                    progressDialog.dismiss();
                } else {
                    System.out.println("TEST HIDE DIALOG");
                }
                progressBarLoading.setVisibility(View.GONE);
                // A null body, or any exception thrown by the view, is caught here and only
                // logged. The user then sees no message, and both indicators are already gone.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // The whole response is saved under requestId first; only its data
                            // part is then passed to the view.
                            ixnotorPreference.saveInquiryDetail(requestId, response.body());
                            inquiryDetailView.loadInquiryDetailSuccess(response.body().getDataInquiryDetailResponse());
                        } else {
                            // An HTTP success whose body reports failure shows the server's own
                            // message under the inquiry-detail error title.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail),
                                    response.body().getMessage());
                        }
                    } else {
                        // A status outside the 2xx range shows only its numeric code, through
                        // errorFailed.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                if (isShow.equals("1")) {
                    progressDialog.dismiss();
                }
                progressBarLoading.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Maps one detail onto the passed widgets in a fixed order. First come the tenant chat icon
     * and the approve/reject labels, then the status switch, which sets the badge and the work
     * buttons. After that come the urgency, remark and payment tags, request type, location, date,
     * tenant, areas, description, photo icon, schedule and the staff line. The only try blocks are
     * inside the in-progress and received cases. A null permissions object, area list or request
     * type anywhere else throws out of this method.
     */
    @Override
    public void loadInquiryDetail(DataInquiryDetailResponse dataInquiryDetailResponse,
                                  ImageView iv_tenant_chat,
                                  TextView tv_wo_number,
                                  TextView tv_status,
                                  TextView tv_request_type,
                                  TextView tv_tower,
                                  TextView tv_unit,
                                  TextView tv_date,
                                  TextView tv_days,
                                  TextView tv_tenant,
                                  LinearLayout ll_area,
                                  TextView tv_area,
                                  LinearLayout ll_description,
                                  TextView tv_description,
                                  LinearLayout ll_extra,
                                  Button btn_remark,
                                  TextView tv_urgent,
                                  TextView tv_remark,
                                  TextView tv_payment,
                                  RecyclerView rv_photos,
                                  ImageView iv_photos,
                                  TextView tv_schedule,
                                  TextView tv_staff,
                                  LinearLayout ll_action,
                                  LinearLayout ll_status,
                                  Button btn_process,
                                  Button btn_cancel,
                                  Button btn_work_start,
                                  Button btn_finish,
                                  Button btn_work_approval,
                                  Button btn_reject,
                                  Button btn_approve,
                                  Button btn_work_summary) {

        // The chat icon needs both the server permission and a profile tenantChat value of exactly
        // "1". Any other profile value hides it, and so does a missing permission.
        if (dataInquiryDetailResponse.getPermissions().isTenantChat()) {
            if (ixnotorPreference.getDataProfile().getTenantChat().equals("1")) {
                iv_tenant_chat.setVisibility(View.VISIBLE);
            } else {
                iv_tenant_chat.setVisibility(View.GONE);
            }
        } else {
            iv_tenant_chat.setVisibility(View.GONE);
        }
        // Request type id "19" uses the plain approve and reject labels, and every other id uses
        // the tenant variants. The labels are set here even when the buttons end up hidden by the
        // status logic below.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            btn_reject.setText(context.getString(R.string.btn_reject));
            btn_approve.setText(context.getString(R.string.btn_approve));
        } else {
            btn_reject.setText(context.getString(R.string.btn_tenant_reject));
            btn_approve.setText(context.getString(R.string.btn_tenant_approve));
        }

        tv_wo_number.setText(dataInquiryDetailResponse.getWoNumber());
        // A switch on a String calls hashCode on it, so a null status throws a
        // NullPointerException. A status that matches none of the five cases leaves the badge, the
        // rows and every button as they were before this call.
        switch (dataInquiryDetailResponse.getStatus()) {
            // For a new inquiry there is no action row, photo icon or remark button; only the
            // process and cancel buttons are decided, each by its own permission. The photo icon
            // set here is replaced after the switch, where the add-photos permission decides it
            // for every status.
            case "new":
                ll_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.design_status_new);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorStatusNew));
                tv_status.setText(dataInquiryDetailResponse.getStatus());
                iv_photos.setVisibility(View.GONE);
                btn_remark.setVisibility(View.GONE);
                ll_action.setVisibility(View.GONE);
                if (dataInquiryDetailResponse.getPermissions().isProcessInquiry()) {
                    btn_process.setVisibility(View.VISIBLE);
                } else {
                    btn_process.setVisibility(View.GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    btn_cancel.setVisibility(View.VISIBLE);
                } else {
                    btn_cancel.setVisibility(View.GONE);
                }
                break;
            // In progress shows the action row, takes remark, photo and cancel from their
            // permissions, and then sets the work buttons in the try block below from the assigned
            // staff list. btn_process is not changed in this case, so it keeps its earlier state.
            case "in-progress":
                ll_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.design_status_in_progress);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorStatusInProgress));
                tv_status.setText(dataInquiryDetailResponse.getStatus());
                ll_action.setVisibility(View.VISIBLE);

                if (dataInquiryDetailResponse.getPermissions().isRemark()) {
                    btn_remark.setVisibility(View.VISIBLE);
                } else {
                    btn_remark.setVisibility(View.GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
                    iv_photos.setVisibility(View.VISIBLE);
                } else {
                    iv_photos.setVisibility(View.GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    btn_cancel.setVisibility(View.VISIBLE);
                } else {
                    btn_cancel.setVisibility(View.GONE);
                }

                //STATUS INQUIRY
                try {
                    // Any exception in the staff logic lands in the catch at the end, which hides
                    // the six work and approval buttons. Examples are a null staff list or a
                    // profile with no staff entries. An empty list hides five buttons here, and
                    // btn_reject keeps its earlier state.
                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                        btn_work_start.setVisibility(View.GONE);
                        btn_finish.setVisibility(View.GONE);
                        btn_work_approval.setVisibility(View.GONE);
                        btn_work_summary.setVisibility(View.GONE);
                        btn_approve.setVisibility(View.GONE);
                    } else {
                        // Entries are visited in list order. Each break inside this loop leaves
                        // the loop, not the switch. When the bill flag is not "0", the entry that
                        // matches the current user ends the walk and later entries are never read.
                        // Entries before the match may already have set buttons, which the match
                        // then overrides.
                        for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                            // An entry with an empty staff id hides five work buttons and the loop
                            // goes on to the next entry.
                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals("")) {
                                btn_work_start.setVisibility(View.GONE);
                                btn_finish.setVisibility(View.GONE);
                                btn_work_approval.setVisibility(View.GONE);
                                btn_approve.setVisibility(View.GONE);
                                btn_work_summary.setVisibility(View.GONE);
                            } else {
                                String startDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStartDate();
                                String finishDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getFinishDate();
                                System.out.println("Start Work ---- : " + startDate);
                                System.out.println("Finish Work --- : " + finishDate);
                                // Only startDate gets a default. finishDate is used as returned,
                                // so a null finishDate reached in the start-date branch below
                                // throws and is handled by the catch.
                                if (startDate == null) {
                                    startDate = "";
                                }
                                // When the inquiry's bill flag is "0", this entry changes nothing.
                                // The loop then finishes with the buttons as earlier entries or
                                // earlier steps left them.
                                if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                    //TIDAK USAH DI CHECK
                                } else {
                                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                                        btn_work_start.setVisibility(View.GONE);
                                        btn_finish.setVisibility(View.GONE);
                                        btn_work_approval.setVisibility(View.GONE);
                                        btn_approve.setVisibility(View.GONE);
                                        btn_reject.setVisibility(View.GONE);
                                        btn_work_summary.setVisibility(View.GONE);
                                        startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                        finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                    } else {
                                        // An entry belongs to the current user when its staff id
                                        // equals the first staff id in the saved profile's staff
                                        // list. Only that first profile entry is compared, and an
                                        // empty profile staff list throws into the catch.
                                        if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals(ixnotorPreference.getDataProfile().getUserResponse().getStaffResponseList().get(0).getStaffId())) {
                                            if (startDate != null && !startDate.equals("")) {
                                                // Handles an entry with a recorded start and a
                                                // finishDate equal to the literal "0000-00-00
                                                // 00:00:00". The nested choices below set several
                                                // buttons, but the hides that follow leave only
                                                // btn_finish with a value from this branch. Finish
                                                // is visible when the work permission holds and the
                                                // finish list is null or empty, and hidden when that
                                                // list has a record.
                                                if (finishDate.equals("0000-00-00 00:00:00")) {
                                                    if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                        // A non-empty finish list hides the finish button.
                                                        // The pic and showTenant checks below then set the
                                                        // other buttons, and the lines after this branch
                                                        // hide all of them again.
                                                        if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                            btn_finish.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.VISIBLE);
                                                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                                if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                    if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                        btn_approve.setVisibility(View.GONE);
                                                                        btn_reject.setVisibility(View.GONE);
                                                                        btn_work_start.setVisibility(View.GONE);
                                                                        btn_finish.setVisibility(View.GONE);
                                                                        btn_work_approval.setVisibility(View.GONE);
                                                                        btn_work_summary.setVisibility(View.GONE);
                                                                    } else {
                                                                        btn_reject.setVisibility(View.GONE);
                                                                        btn_approve.setVisibility(View.GONE);
                                                                        btn_work_start.setVisibility(View.GONE);
                                                                        btn_finish.setVisibility(View.GONE);
                                                                        btn_work_approval.setVisibility(View.GONE);
                                                                        btn_work_summary.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    btn_work_approval.setVisibility(View.VISIBLE);
                                                                    btn_work_summary.setVisibility(View.VISIBLE);
                                                                }
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_finish.setVisibility(View.GONE);
                                                            } else {
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_finish.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_reject.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            // With no local finish record, the bill flag decides
                                                            // the finish button: "0" hides it and any other
                                                            // value shows it. In both cases start, approval,
                                                            // approve and summary are hidden.
                                                            if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                                btn_finish.setVisibility(View.GONE);
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                            } else {
                                                                btn_finish.setVisibility(View.VISIBLE);
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        // Without the work permission, five buttons are
                                                        // hidden and btn_finish keeps whatever state it had
                                                        // before this entry.
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_reject.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    }
                                                    // These hides run after every branch above, so among
                                                    // the work buttons only btn_finish keeps the state
                                                    // chosen there. The break then ends the staff walk.
                                                    btn_work_start.setVisibility(View.GONE);
                                                    btn_work_approval.setVisibility(View.GONE);
                                                    btn_approve.setVisibility(View.GONE);
                                                    btn_reject.setVisibility(View.GONE);
                                                    btn_work_summary.setVisibility(View.GONE);
                                                    break;
                                                }
                                                // Reached for a start date together with a
                                                // finishDate other than the literal above. The local
                                                // start and finish records for this request are
                                                // deleted before any button is set. The pic "1"
                                                // entry then follows the work-done rule. Any other
                                                // entry hides work start, finish, summary and
                                                // approval, and applies only the tenant approval
                                                // rule.
                                                if (!startDate.equals("") && !finishDate.equals("0000-00-00 00:00:00")) {
                                                    startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                    finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                    if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        // While isWorkDone is "0", the summary button shows.
                                                        // The approval button shows only when the
                                                        // building-management permission holds and
                                                        // showTenant is "0". Once work is done, approve and
                                                        // reject show only with the tenant permission and
                                                        // showTenant "1", and then cancel is hidden.
                                                        // Example: work done, tenant permission and
                                                        // showTenant "1" give approve and reject visible and
                                                        // cancel hidden.
                                                        if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                            btn_work_summary.setVisibility(View.VISIBLE);
                                                            if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement() && dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                                btn_work_approval.setVisibility(View.VISIBLE);
                                                            } else {
                                                                btn_work_approval.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                            if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                    btn_reject.setVisibility(View.VISIBLE);
                                                                    btn_approve.setVisibility(View.VISIBLE);
                                                                    btn_cancel.setVisibility(View.GONE);
                                                                } else {
                                                                    btn_approve.setVisibility(View.GONE);
                                                                    btn_reject.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                btn_reject.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        // For an entry that is not the pic, only the tenant
                                                        // approval rule can make buttons visible.
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                btn_reject.setVisibility(View.VISIBLE);
                                                                btn_approve.setVisibility(View.VISIBLE);
                                                                btn_cancel.setVisibility(View.GONE);
                                                            } else {
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_reject.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            btn_reject.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                                // Ends the walk once the current user's entry with a
                                                // start date has been handled, whichever of the two
                                                // branches above ran.
                                                break;
                                            }
                                            // Reached only for the current user's entry with an
                                            // empty start date, because the start-date block
                                            // always breaks. With the work permission, the local
                                            // records choose: no start record shows work start, a
                                            // start record without a finish record shows finish,
                                            // and both records hide both. Example: one start
                                            // record, an empty finish list and bill flag "1" leave
                                            // only btn_finish visible. Without the permission,
                                            // every work button is hidden.
                                            if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                if (startInquiryRealmList != null && !startInquiryRealmList.isEmpty()) {
                                                    btn_work_start.setVisibility(View.GONE);
                                                    if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                        btn_finish.setVisibility(View.GONE);
                                                    } else {
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            btn_finish.setVisibility(View.GONE);
                                                            btn_work_start.setVisibility(View.GONE);
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                        } else {
                                                            btn_finish.setVisibility(View.VISIBLE);
                                                            btn_work_start.setVisibility(View.GONE);
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                        }
                                                    }
                                                } else {
                                                    if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    } else {
                                                        btn_work_start.setVisibility(View.VISIBLE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                btn_work_start.setVisibility(View.GONE);
                                                btn_finish.setVisibility(View.GONE);
                                                btn_work_approval.setVisibility(View.GONE);
                                                btn_approve.setVisibility(View.GONE);
                                                btn_work_summary.setVisibility(View.GONE);
                                            }
                                            // For an empty start date, approval, approve, reject
                                            // and summary are hidden after the choice above,
                                            // whatever that choice was; the break then ends the
                                            // walk.
                                            btn_work_approval.setVisibility(View.GONE);
                                            btn_approve.setVisibility(View.GONE);
                                            btn_reject.setVisibility(View.GONE);
                                            btn_work_summary.setVisibility(View.GONE);
                                            break;
                                        } else {
                                            // This runs for each entry that is not the current
                                            // user's, both before a matching entry is reached and
                                            // when there is none. Only the last entry, reached when
                                            // none matched, deletes the local start and finish
                                            // records for the request. Then work not done offers
                                            // the summary, and work done applies the tenant approve
                                            // and reject rule.
                                            btn_work_start.setVisibility(View.GONE);
                                            btn_finish.setVisibility(View.GONE);
                                            btn_work_approval.setVisibility(View.GONE);
                                            btn_approve.setVisibility(View.GONE);
                                            btn_reject.setVisibility(View.GONE);
                                            btn_work_summary.setVisibility(View.GONE);
                                            if (i == dataInquiryDetailResponse.getAssignStaffPicList().size() - 1) {
                                                startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                            }
                                            if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                btn_work_summary.setVisibility(View.VISIBLE);
                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement() && dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                    btn_work_approval.setVisibility(View.VISIBLE);
                                                } else {
                                                    btn_work_approval.setVisibility(View.GONE);
                                                }
                                            } else {
                                                btn_work_approval.setVisibility(View.GONE);
                                                btn_work_summary.setVisibility(View.GONE);
                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                    if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                        btn_reject.setVisibility(View.VISIBLE);
                                                        btn_approve.setVisibility(View.VISIBLE);
                                                        btn_cancel.setVisibility(View.GONE);
                                                    } else {
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_reject.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    btn_reject.setVisibility(View.GONE);
                                                    btn_approve.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception from the staff logic hides all six work and approval buttons.
                    // This includes a missing profile staff entry, a null finishDate or an error
                    // from a local delete. The badge, action row, remark, photo and cancel
                    // settings made before the try stay as they are.
                    IxnotorLog.printStackTrace(e);
                    btn_work_start.setVisibility(View.GONE);
                    btn_finish.setVisibility(View.GONE);
                    btn_work_approval.setVisibility(View.GONE);
                    btn_approve.setVisibility(View.GONE);
                    btn_reject.setVisibility(View.GONE);
                    btn_work_summary.setVisibility(View.GONE);
                }
                break;
            // Received reuses the in-progress badge and color, and also hides btn_process. Its
            // staff walk has the same shape as the in-progress one. Inside the try it never shows
            // the approval, approve or reject buttons, and its non-matching entries delete no
            // local records.
            case "received":
                ll_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.design_status_in_progress);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorStatusInProgress));
                tv_status.setText(dataInquiryDetailResponse.getStatus());
                ll_action.setVisibility(View.VISIBLE);
                btn_process.setVisibility(View.GONE);
                if (dataInquiryDetailResponse.getPermissions().isRemark()) {
                    btn_remark.setVisibility(View.VISIBLE);
                } else {
                    btn_remark.setVisibility(View.GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
                    iv_photos.setVisibility(View.VISIBLE);
                } else {
                    iv_photos.setVisibility(View.GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    btn_cancel.setVisibility(View.VISIBLE);
                } else {
                    btn_cancel.setVisibility(View.GONE);
                }

                //STATUS INQUIRY
                try {
                    // Empty-list and exception handling are the same as in the in-progress case:
                    // five buttons are hidden for an empty list, and all six when the catch runs.
                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                        btn_work_start.setVisibility(View.GONE);
                        btn_finish.setVisibility(View.GONE);
                        btn_work_approval.setVisibility(View.GONE);
                        btn_work_summary.setVisibility(View.GONE);
                        btn_approve.setVisibility(View.GONE);
                    } else {
                        // As in the in-progress walk, a break leaves only this loop, and the first
                        // entry that matches the current user ends it when the bill flag is not
                        // "0".
                        for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals("")) {
                                btn_work_start.setVisibility(View.GONE);
                                btn_finish.setVisibility(View.GONE);
                                btn_work_approval.setVisibility(View.GONE);
                                btn_approve.setVisibility(View.GONE);
                                btn_work_summary.setVisibility(View.GONE);
                            } else {
                                String startDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStartDate();
                                String finishDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getFinishDate();
                                System.out.println("Start Work ---- : " + startDate);
                                System.out.println("Finish Work --- : " + finishDate);
                                if (startDate == null) {
                                    startDate = "";
                                }
                                if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                    //TIDAK USAH DI CHECK
                                } else {
                                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                                        btn_work_start.setVisibility(View.GONE);
                                        btn_finish.setVisibility(View.GONE);
                                        btn_work_approval.setVisibility(View.GONE);
                                        btn_approve.setVisibility(View.GONE);
                                        btn_reject.setVisibility(View.GONE);
                                        btn_work_summary.setVisibility(View.GONE);
                                        startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                        finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                    } else {
                                        if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals(ixnotorPreference.getDataProfile().getUserResponse().getStaffResponseList().get(0).getStaffId())) {
                                            if (startDate != null && !startDate.equals("")) {
                                                // Same finish rule as in progress. After the hides
                                                // at the end of this branch, only btn_finish keeps a
                                                // value set here.
                                                if (finishDate.equals("0000-00-00 00:00:00")) {
                                                    if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                        if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                            btn_finish.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.VISIBLE);
                                                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                                if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                    if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                        btn_approve.setVisibility(View.GONE);
                                                                        btn_reject.setVisibility(View.GONE);
                                                                        btn_work_start.setVisibility(View.GONE);
                                                                        btn_finish.setVisibility(View.GONE);
                                                                        btn_work_approval.setVisibility(View.GONE);
                                                                        btn_work_summary.setVisibility(View.GONE);
                                                                    } else {
                                                                        btn_reject.setVisibility(View.GONE);
                                                                        btn_approve.setVisibility(View.GONE);
                                                                        btn_work_start.setVisibility(View.GONE);
                                                                        btn_finish.setVisibility(View.GONE);
                                                                        btn_work_approval.setVisibility(View.GONE);
                                                                        btn_work_summary.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    // The summary made visible here, like every other
                                                                    // button set in this branch, is hidden again by the
                                                                    // lines that follow it.
                                                                    btn_work_approval.setVisibility(View.GONE);
                                                                    btn_work_summary.setVisibility(View.VISIBLE);
                                                                }
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_finish.setVisibility(View.GONE);
                                                            } else {
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_finish.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_reject.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                                btn_finish.setVisibility(View.GONE);
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                            } else {
                                                                btn_finish.setVisibility(View.VISIBLE);
                                                                btn_work_start.setVisibility(View.GONE);
                                                                btn_work_approval.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_work_summary.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_reject.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    }
                                                    btn_work_start.setVisibility(View.GONE);
                                                    btn_work_approval.setVisibility(View.GONE);
                                                    btn_approve.setVisibility(View.GONE);
                                                    btn_reject.setVisibility(View.GONE);
                                                    btn_work_summary.setVisibility(View.GONE);
                                                    break;
                                                }
                                                // For a finished entry, the local records are
                                                // deleted as in progress. Here approval, approve and
                                                // reject are hidden on every path. The only button
                                                // that can show is the summary, for the pic entry
                                                // while isWorkDone is "0". Cancel is hidden when the
                                                // tenant permission holds and showTenant is "1".
                                                if (!startDate.equals("") && !finishDate.equals("0000-00-00 00:00:00")) {
                                                    startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                    finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                    if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                            btn_work_summary.setVisibility(View.VISIBLE);
                                                            if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement() && dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                                btn_work_approval.setVisibility(View.GONE);
                                                            } else {
                                                                btn_work_approval.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                            if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                    btn_reject.setVisibility(View.GONE);
                                                                    btn_approve.setVisibility(View.GONE);
                                                                    btn_cancel.setVisibility(View.GONE);
                                                                } else {
                                                                    btn_approve.setVisibility(View.GONE);
                                                                    btn_reject.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                btn_reject.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                btn_reject.setVisibility(View.GONE);
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_cancel.setVisibility(View.GONE);
                                                            } else {
                                                                btn_approve.setVisibility(View.GONE);
                                                                btn_reject.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            btn_reject.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                            // Empty start date for the current user: the same
                                            // local-record rule as in progress decides between
                                            // work start and finish, and the lines after it hide
                                            // approval, approve, reject and summary.
                                            if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                if (startInquiryRealmList != null && !startInquiryRealmList.isEmpty()) {
                                                    btn_work_start.setVisibility(View.GONE);
                                                    if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                        btn_finish.setVisibility(View.GONE);
                                                    } else {
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            btn_finish.setVisibility(View.GONE);
                                                            btn_work_start.setVisibility(View.GONE);
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                        } else {
                                                            btn_finish.setVisibility(View.VISIBLE);
                                                            btn_work_start.setVisibility(View.GONE);
                                                            btn_work_approval.setVisibility(View.GONE);
                                                            btn_approve.setVisibility(View.GONE);
                                                            btn_work_summary.setVisibility(View.GONE);
                                                        }
                                                    }
                                                } else {
                                                    if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                        btn_work_start.setVisibility(View.GONE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    } else {
                                                        btn_work_start.setVisibility(View.VISIBLE);
                                                        btn_finish.setVisibility(View.GONE);
                                                        btn_work_approval.setVisibility(View.GONE);
                                                        btn_approve.setVisibility(View.GONE);
                                                        btn_work_summary.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                btn_work_start.setVisibility(View.GONE);
                                                btn_finish.setVisibility(View.GONE);
                                                btn_work_approval.setVisibility(View.GONE);
                                                btn_approve.setVisibility(View.GONE);
                                                btn_work_summary.setVisibility(View.GONE);
                                            }
                                            btn_work_approval.setVisibility(View.GONE);
                                            btn_approve.setVisibility(View.GONE);
                                            btn_reject.setVisibility(View.GONE);
                                            btn_work_summary.setVisibility(View.GONE);
                                            break;
                                        } else {
                                            // Unlike in progress, a non-matching entry here only
                                            // hides the six buttons. It neither deletes local
                                            // records nor shows the summary, so when no entry
                                            // matches, all six end hidden.
                                            btn_work_start.setVisibility(View.GONE);
                                            btn_finish.setVisibility(View.GONE);
                                            btn_work_approval.setVisibility(View.GONE);
                                            btn_approve.setVisibility(View.GONE);
                                            btn_reject.setVisibility(View.GONE);
                                            btn_work_summary.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                    btn_work_start.setVisibility(View.GONE);
                    btn_finish.setVisibility(View.GONE);
                    btn_work_approval.setVisibility(View.GONE);
                    btn_approve.setVisibility(View.GONE);
                    btn_reject.setVisibility(View.GONE);
                    btn_work_summary.setVisibility(View.GONE);
                }
                break;
            // Completed and cancelled both hide the status row, the action row and the remark
            // button, and change no work button. They differ only in the badge drawable and text
            // color.
            case "completed":
                ll_status.setVisibility(View.GONE);
                btn_remark.setVisibility(View.GONE);
                tv_status.setBackgroundResource(R.drawable.design_status_complete);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorStatusComplete));
                tv_status.setText(dataInquiryDetailResponse.getStatus());
                ll_action.setVisibility(View.GONE);
                break;
            case "cancelled":
                ll_status.setVisibility(View.GONE);
                ll_action.setVisibility(View.GONE);
                btn_remark.setVisibility(View.GONE);
                tv_status.setBackgroundResource(R.drawable.design_status_cancel);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorStatusCancel));
                tv_status.setText(dataInquiryDetailResponse.getStatus());
                break;
        }
        // The urgency tag shows for any non-empty value other than "none", but only "urgent" sets
        // its text. Any other value shows the tag with whatever text it already had.
        if (dataInquiryDetailResponse.getUrgent() != null && !dataInquiryDetailResponse.getUrgent().equals("") && !dataInquiryDetailResponse.getUrgent().equals("none")) {
            tv_urgent.setVisibility(View.VISIBLE);
            if (dataInquiryDetailResponse.getUrgent().equals("urgent")) {
                tv_urgent.setText(context.getString(R.string.tv_urgent));
            }
        } else {
            tv_urgent.setVisibility(View.GONE);
        }
        // The remark tag follows the same pattern: "request" and "complaint" get their strings,
        // and any other non-empty value except "none" keeps the existing text.
        if (dataInquiryDetailResponse.getRemark() != null && !dataInquiryDetailResponse.getRemark().equals("") && !dataInquiryDetailResponse.getRemark().equals("none")) {
            tv_remark.setVisibility(View.VISIBLE);
            if (dataInquiryDetailResponse.getRemark().equals("request")) {
                tv_remark.setText(context.getString(R.string.tv_request));
            } else if (dataInquiryDetailResponse.getRemark().equals("complaint")) {
                tv_remark.setText(context.getString(R.string.tv_complaint));
            }
        } else {
            tv_remark.setVisibility(View.GONE);
        }
        // Payment is hidden for null, empty or "none". "cash" and "invoice" get their strings, and
        // any other value shows the tag with its previous text.
        if (dataInquiryDetailResponse.getPayment() == null ||
                dataInquiryDetailResponse.getPayment().equals("") ||
                dataInquiryDetailResponse.getPayment().equals("none")) {
            tv_payment.setVisibility(View.GONE);
        } else {
            tv_payment.setVisibility(View.VISIBLE);
            if (dataInquiryDetailResponse.getPayment().equals("cash")) {
                tv_payment.setText(context.getString(R.string.tv_cash));
            } else if (dataInquiryDetailResponse.getPayment().equals("invoice")) {
                tv_payment.setText(context.getString(R.string.tv_invoice));
            }
        }
        // Request type id "9" appends the first facility booking's name to the type name and
        // throws if the booking list is empty. All other ids append the detail type's parent.
        // Example: a type named "Repair" with parent "Plumbing" reads "Repair - Plumbing".
        if (dataInquiryDetailResponse.getRequestTypeId().equals("9")) {
            tv_request_type.setText(dataInquiryDetailResponse.getRequestType().getName() + " - " +
                    dataInquiryDetailResponse.getFacilityBookingList().get(0).getFacilityName());
        } else {
            tv_request_type.setText(dataInquiryDetailResponse.getRequestType().getName() + " - " +
                    dataInquiryDetailResponse.getRequestDetailType().getParent());
        }
        // Only id "19" can show a tower and floor line, and only when a public area is present. In
        // every other case the requester's unit number is shown instead and the tower line is
        // hidden.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            if (dataInquiryDetailResponse.getPublicArea() != null) {
                tv_tower.setVisibility(View.VISIBLE);
                tv_unit.setVisibility(View.GONE);
                tv_tower.setText(context.getString(R.string.tv_tower) + " " + dataInquiryDetailResponse.getPublicArea().getTowerName() + ", " +
                        context.getString(R.string.tv_floor) + " " + dataInquiryDetailResponse.getPublicArea().getFloorName());
            } else {
                tv_tower.setVisibility(View.GONE);
                tv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(dataInquiryDetailResponse.getRequester().getUnitNumber());
            }
        } else {
            tv_tower.setVisibility(View.GONE);
            tv_unit.setVisibility(View.VISIBLE);
            tv_unit.setText(dataInquiryDetailResponse.getRequester().getUnitNumber());
        }
        // The requester date goes through the shared formatter, then ", " and the raw time are
        // appended without formatting.
        tv_date.setText(
                IxnotorFunction.changeDefaultFormatDateInquiryDetail(dataInquiryDetailResponse.getRequester().getDate())
                        + ", " + dataInquiryDetailResponse.getRequester().getTime());
        tv_days.setText(dataInquiryDetailResponse.getDiffHour());
        // For id "19" the tenant line is hidden. For other ids only its text is set, so its
        // visibility stays as the layout or an earlier call left it.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            tv_tenant.setVisibility(View.GONE);
        } else {
            tv_tenant.setText(dataInquiryDetailResponse.getRequester().getTenant());
        }
        // Area names are joined with ", " and no trailing separator, so names Lobby and Pool give
        // "Lobby, Pool". The text is only applied when the list is not empty; an empty list hides
        // the area row.
        StringBuilder areaStringBuilder = new StringBuilder();
        for (int i = 0; i < dataInquiryDetailResponse.getAreaList().size(); i++) {
            areaStringBuilder.append(dataInquiryDetailResponse.getAreaList().get(i).getName());
            if (i < (dataInquiryDetailResponse.getAreaList().size() - 1)) {
                areaStringBuilder.append(", ");
            }
        }
        if (dataInquiryDetailResponse.getAreaList().isEmpty()) {
            ll_area.setVisibility(View.GONE);
        } else {
            ll_area.setVisibility(View.VISIBLE);
            tv_area.setText(areaStringBuilder.toString());
        }
        // A null or empty description hides its row. Any other value is shown as returned.
        if (dataInquiryDetailResponse.getDescription() == null ||
                dataInquiryDetailResponse.getDescription().equals("")) {
            ll_description.setVisibility(View.GONE);
        } else {
            ll_description.setVisibility(View.VISIBLE);
            tv_description.setText(dataInquiryDetailResponse.getDescription());
        }
        // The photo icon is set here for every status from the add-photos permission. This
        // replaces what the status case chose, including the hide in the new case.
        if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
            iv_photos.setVisibility(View.VISIBLE);
        } else {
            iv_photos.setVisibility(View.GONE);
        }
        // A null or empty schedule shows "-" rather than leaving the previous text in place.
        if (dataInquiryDetailResponse.getScheduleTime() == null ||
                dataInquiryDetailResponse.getScheduleTime().equals("")) {
            tv_schedule.setText("-");
        } else {
            tv_schedule.setText(dataInquiryDetailResponse.getScheduleTime());
        }
        // The staff line is built in two steps that read tv_staff back. The supervisor part is
        // written first and the assigned staff part is appended to it, so these blocks must keep
        // this order.
        StringBuilder staffStringBuilderSPV = new StringBuilder();
        StringBuilder staffStringBuilderLPV = new StringBuilder();
        // Only the first supervisor entry is used, followed by " (S)". With no supervisor, the
        // line starts as "-".
        if (dataInquiryDetailResponse.getAssignSpvPicList() == null || dataInquiryDetailResponse.getAssignSpvPicList().isEmpty()) {
            tv_staff.setText("-");
        } else {
            staffStringBuilderSPV.append(dataInquiryDetailResponse.getAssignSpvPicList().get(0).getAssignStaffPicDetail().getUser().getFullName()).append(" (S)");
            tv_staff.setText(staffStringBuilderSPV.toString());
        }
        // With no assigned staff the line ends in ", -", which gives "-, -" when there is no
        // supervisor either.
        if (dataInquiryDetailResponse.getAssignStaffPicList() == null ||
                dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
            tv_staff.setText(tv_staff.getText().toString() + ", -");
        } else {
            // Each entry with pic "1" adds its full name followed by " (L) ", so two pic entries
            // run together as "Ann (L) Bob (L) ".
            for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                    staffStringBuilderLPV.append(dataInquiryDetailResponse.getAssignStaffPicList().get(i).getAssignStaffPicDetail().getUser().getFullName());
                    staffStringBuilderLPV.append(" (L) ");
                }
            }
            // The count after the pic names comes from the list size. More than two entries add ",
            // +" and the size minus one, exactly two add ", +1", and one adds nothing. Example:
            // supervisor Sam and three entries with one pic named Bob give "Sam (S), Bob (L) ,
            // +2".
            if (dataInquiryDetailResponse.getAssignStaffPicList().size() > 2) {
                int totalStaff = dataInquiryDetailResponse.getAssignStaffPicList().size() - 1;
                tv_staff.setText(tv_staff.getText().toString() + ", " + staffStringBuilderLPV.toString() + ", +" + totalStaff);
            } else if (dataInquiryDetailResponse.getAssignStaffPicList().size() == 1) {
                tv_staff.setText(tv_staff.getText().toString() + ", " + staffStringBuilderLPV.toString());
            } else {
                tv_staff.setText(tv_staff.getText().toString() + ", " + staffStringBuilderLPV.toString() + ", +1");
            }
        }
    }

    /**
     * Sends the process action with the user's text. The dialog is dismissed when any response or
     * failure arrives. Success reloads the detail with the blocking dialog, a body that reports
     * failure shows the server message, and a non-2xx status shows its code.
     */
    @Override
    public void processWorkApi(String inquiryType, String requestId, String text) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().inquiryProcessApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, requestId, text).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", inquiryType, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // A network failure uses the process error title, while a failure inside a
                // response uses the inquiry-detail title.
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_process),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Follows the same flow as processWorkApi for the cancel action: dismiss on any outcome,
     * reload on success, and otherwise the server message or the status code.
     */
    @Override
    public void cancelWorkApi(String inquiryType, String requestId, String text) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().inquiryCancelApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, requestId, text).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", inquiryType, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_process),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the remark, time and note for the request. inquiryType is not sent to the server; it
     * is only passed on to the reload.
     */
    @Override
    public void remarkApi(String inquiryType, String requestId, String remark, String time, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().remarkApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                requestId, remark, time, note).enqueue(new Callback<GeneralNoteAndRemarkResponse>() {
            @Override
            public void onResponse(Call<GeneralNoteAndRemarkResponse> call, Response<GeneralNoteAndRemarkResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // Only a body that reports success leads anywhere. A body that reports
                        // failure shows no message and does not reload.
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", inquiryType, requestId);
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_remark), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralNoteAndRemarkResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_remark),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Posts a note through an RxJava stream instead of a Retrofit callback. On success the view's
     * addNotesSuccess is called and no reload is started here.
     */
    @Override
    public void addNotesApi(String requestId, String note, String timeStamp, String clientStatus, String value) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        // The request runs on the io scheduler and its events are delivered on the Android main
        // thread, where the dialog and view calls below run.
        IxnotorApp.getApiIxnotor().addNotesRxApi("Bearer " + ixnotorPreference.getToken(), "application/json", requestId, note, timeStamp, clientStatus, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<GeneralNoteAndRemarkResponse>() {

            @Override
            public void onNext(GeneralNoteAndRemarkResponse generalNoteAndRemarkResponse) {
                progressDialog.dismiss();
                try {
                    // A body that reports failure shows its status field, not a message, under the
                    // add-note title.
                    if (generalNoteAndRemarkResponse.isSuccess()) {
                        inquiryDetailView.addNotesSuccess();
                    } else {
                        ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_note), generalNoteAndRemarkResponse.getStatus());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onError(Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // Only an HttpException leads to a visible error, showing its status code. Other
                // errors, such as a failed connection, are logged, and the user only sees the
                // dialog close.
                if (t instanceof HttpException) {
                    int code = ((HttpException) t).code();
                    ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_note), code);
                }
            }

            // A stream that ends normally reaches this after onNext, so dismiss is called a second
            // time here.
            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one image file together with a note and a timestamp. The image is compressed first,
     * on the calling thread, and the three text values are sent as plain-text parts.
     */
    @Override
    public void addAttachmentApi(String requestId, String note, String path, String timeStamp) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        try {
            RequestBody idInquiry = RequestBody.create(MediaType.parse("text/plain"), requestId);
            RequestBody bodyNote = RequestBody.create(MediaType.parse("text/plain"), note);
            RequestBody dateTime = RequestBody.create(MediaType.parse("text/plain"), timeStamp);
            File file = new File(path);
            // The file returned by the compressor, not the one at path, is what gets uploaded; its
            // name becomes the file name of the part.
            File compressedFile = new Compressor(context).compressToFile(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressedFile);
            MultipartBody.Part fileImage = MultipartBody.Part.createFormData("attachment", compressedFile.getName(), requestFile);
            IxnotorApp.getApiIxnotor().addAttachmentRxApi("Bearer " + ixnotorPreference.getToken(), "application/json", idInquiry, bodyNote, dateTime, fileImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<GeneralResponse>() {
                @Override
                public void onNext(GeneralResponse generalResponse) {
                    progressDialog.dismiss();
                    try {
                        // A body that reports failure shows its status and message joined by "-".
                        if (generalResponse.isSuccess()) {
                            inquiryDetailView.addAttachmentSuccess();
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_attachment),
                                    generalResponse.getStatus() + "-" + generalResponse.getMessage());
                        }
                    } catch (Exception e) {
                        IxnotorLog.printStackTrace(e);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // As with notes, only HTTP errors show a message; other errors only log and
                    // close the dialog.
                    IxnotorLog.printStackTrace(t);
                    progressDialog.dismiss();
                    if (t instanceof HttpException) {
                        int code = ((HttpException) t).code();
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_attachment), code);
                    }
                }

                @Override
                public void onComplete() {
                    progressDialog.dismiss();
                }
            });
        } catch (IOException e) {
            // Only an IOException from building the upload lands here. It is logged, the dialog is
            // dismissed and the error is shown, and no request is made.
            IxnotorLog.printStackTrace(e);
            progressDialog.dismiss();
            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_attachment), e.getMessage());
        }
    }

    /**
     * Sends the start-work action with the user's text. On success the local start record is
     * updated and the detail reloaded; errors follow the same pattern as the other action calls,
     * under the start-work title.
     */
    @Override
    public void startWorkApi(String inquiryType, String requestId, String text) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().startWorkApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, requestId, text).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            //START INQUIRY REALM
                            startHelperRealm.updateStartInquiry(requestId, "1");
                            // The local start record is marked with "1" before the reload is
                            // requested. An exception from that update is caught below, and the
                            // reload is then skipped.
                            inquiryDetailApi("1", inquiryType, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_start_work), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_start_work), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_start_work),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends finish together with text and a note. On success the local finish record is marked
     * with "1" before the reload, the same way startWorkApi handles the start record.
     */
    @Override
    public void finishWorkAndWorkSummaryApi(String inquiryType, String requestId, String text, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().finishWorkAndWorkSummaryApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, requestId, text, note).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            //Finish Work Realm
                            finishHelperRealm.updateFinishInquiry(requestId, "1");
                            // If updateFinishInquiry throws, the catch below logs it and the
                            // reload does not happen.
                            inquiryDetailApi("1", inquiryType, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_finish_work), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_finish_work), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_finish_work),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the work summary text and note. It follows the same flow as the finish call but
     * changes no local record.
     */
    @Override
    public void workSummaryApi(String inquiryType, String requestId, String text, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().workSummaryApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, requestId, text, note).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", inquiryType, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_work_summary), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_work_summary), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_work_summary),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Approves the work with no text; only inquiryType and requestId are sent. Success reloads the
     * detail, and errors appear under the approve-work title.
     */
    @Override
    public void approveWorkApi(String inquiryType, String requestId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().approveWorkApi("Bearer " + ixnotorPreference.getToken(), "application/json", inquiryType, requestId)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    inquiryDetailApi("1", inquiryType, requestId);
                                } else {
                                    ixnotorFunction.showMessage(context, context.getString(R.string.title_error_approve_work),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_approve_work), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context, context.getString(R.string.title_error_approve_work),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Sends the tenant's approval with a remark. inquiryType is not sent to the server and is used
     * only for the reload.
     */
    @Override
    public void tenantApproveApi(String inquiryType, String requestId, String remark) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        // The request id and the remark are written to standard output before the request is sent.
        System.out.println("Inquiry ID : " + requestId);
        System.out.println("REASON     : " + remark);
        IxnotorApp.getApiIxnotor().tenantApproveApi("Bearer " + ixnotorPreference.getToken(), "application/json", requestId, remark)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    inquiryDetailApi("1", inquiryType, requestId);
                                } else {
                                    ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_approve),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_tenant_approve), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_approve),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Mirrors tenantApproveApi for the reject endpoint, with its own error title and no console
     * output.
     */
    @Override
    public void tenantRejectApi(String inquiryType, String requestId, String remark) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().tenantRejectApi("Bearer " + ixnotorPreference.getToken(), "application/json", requestId, remark)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    inquiryDetailApi("1", inquiryType, requestId);
                                } else {
                                    ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_reject),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_tenant_reject), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_reject),
                                context.getString(R.string.null_server));
                    }
                });
    }
}
