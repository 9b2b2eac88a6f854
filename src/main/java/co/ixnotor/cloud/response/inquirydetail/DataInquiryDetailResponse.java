/*
 * Maps the "data" object of an inquiry detail reply into text fields, a permissions block, nested
 * type, area and requester objects, and lists of assignments, bookings and areas.
 * InquiryDetailActivity.loadInquiryDetailSuccess keeps it for later dialogs and passes it to the
 * presenter, which fills the screen from it. Every scalar, yes/no flags included, is kept as the
 * JSON's text, and any missing key leaves its field null.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One inquiry with its assignments and what the user may do with it.
 */
public class DataInquiryDetailResponse {
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;
    /**
     * Used as the title of the see-detail dialog in InquiryDetailActivity.
     */
    @SerializedName("wo_number")
    @Expose
    private String woNumber;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Shown as the message of that same see-detail dialog.
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * InquiryDetailActivity turns null into "none", and its remark panel marks urgent only when
     * this text equals "urgent".
     */
    @SerializedName("urgent")
    @Expose
    private String urgent;
    /**
     * The remark panel matches "request" and "complaint"; null or any other text marks the none
     * choice.
     */
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Matched to "invoice" or "cash" in the same way; anything else, null included, marks none.
     */
    @SerializedName("payment")
    @Expose
    private String payment;
    @SerializedName("schedule_time")
    @Expose
    private String scheduleTime;
    @SerializedName("diff_hour")
    @Expose
    private String diffHour;
    /**
     * These three flags are strings, not booleans, so callers compare text rather than test truth.
     */
    @SerializedName("show_tenant")
    @Expose
    private String showTenant;
    @SerializedName("inquiry_is_bill")
    @Expose
    private String inquiryIsBill;
    @SerializedName("inquiry_is_work_done")
    @Expose
    private String inquiryIsWorkDone;
    @SerializedName("permissions")
    @Expose
    private PermissionsResponse permissions;
    /**
     * Staff and supervisor assignments share one element type; either list is null, not empty,
     * when its key is missing.
     */
    @SerializedName("assign_staff_pic")
    @Expose
    private List<AssignStaffPicResponse> assignStaffPicList;
    @SerializedName("assign_spv_pic")
    @Expose
    private List<AssignStaffPicResponse> assignSpvPicList;
    @SerializedName("request_type")
    @Expose
    private RequestTypeResponse requestType;
    @SerializedName("request_detail_type")
    @Expose
    private RequestDetailTypeResponse requestDetailType;
    /**
     * Null rather than empty when the reply has no facility bookings key.
     */
    @SerializedName("facility_booking")
    @Expose
    private List<FacilityBookingResponse> facilityBookingList;
    @SerializedName("public_area")
    @Expose
    private PublicAreaResponse publicArea;
    @SerializedName("requester")
    @Expose
    private RequesterResponse requester;
    @SerializedName("area")
    @Expose
    private List<AreaResponse> areaList;

    public String getRequestId() {
        return requestId;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getWoNumber() {
        return woNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayment() {
        return payment;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getDiffHour() {
        return diffHour;
    }

    public String getShowTenant() {
        return showTenant;
    }

    public String getInquiryIsBill() {
        return inquiryIsBill;
    }

    public String getInquiryIsWorkDone() {
        return inquiryIsWorkDone;
    }

    public PermissionsResponse getPermissions() {
        return permissions;
    }

    public List<AssignStaffPicResponse> getAssignStaffPicList() {
        return assignStaffPicList;
    }

    public List<AssignStaffPicResponse> getAssignSpvPicList() {
        return assignSpvPicList;
    }

    public RequestTypeResponse getRequestType() {
        return requestType;
    }

    public RequestDetailTypeResponse getRequestDetailType() {
        return requestDetailType;
    }

    public List<FacilityBookingResponse> getFacilityBookingList() {
        return facilityBookingList;
    }

    public PublicAreaResponse getPublicArea() {
        return publicArea;
    }

    public RequesterResponse getRequester() {
        return requester;
    }

    public List<AreaResponse> getAreaList() {
        return areaList;
    }
}
