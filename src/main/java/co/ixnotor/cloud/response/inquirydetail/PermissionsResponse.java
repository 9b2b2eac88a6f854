/*
 * Holds the boolean flags of the inquiry's "permissions" object, one for each action on the detail
 * screen: chat, processing, cancelling, remarks, photos, work summary, and the two approvals. Gson
 * leaves any flag whose key is missing at false, so an absent permission reads as denied.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the user may do with the inquiry.
 */
public class PermissionsResponse {
    @SerializedName("tenant_chat")
    @Expose
    private boolean tenantChat;
    @SerializedName("process_inquiry")
    @Expose
    private boolean processInquiry;
    @SerializedName("cancel_inquiry")
    @Expose
    private boolean cancelInquiry;
    /**
     * Only a yes/no flag here, unlike the text remark field of DataInquiryDetailResponse that
     * carries the chosen remark value.
     */
    @SerializedName("remark")
    @Expose
    private boolean remark;
    @SerializedName("add_photos")
    @Expose
    private boolean addPhotos;
    @SerializedName("process_work_and_summary")
    @Expose
    private boolean processWorkAndSummary;
    @SerializedName("work_approval_as_tenant")
    @Expose
    private boolean workApprovalAsTenant;
    @SerializedName("work_approval_by_building_management")
    @Expose
    private boolean workApprovalByBuildingManagement;

    public boolean isTenantChat() {
        return tenantChat;
    }

    public boolean isProcessInquiry() {
        return processInquiry;
    }

    public boolean isCancelInquiry() {
        return cancelInquiry;
    }

    public boolean isRemark() {
        return remark;
    }

    public boolean isAddPhotos() {
        return addPhotos;
    }

    public boolean isProcessWorkAndSummary() {
        return processWorkAndSummary;
    }

    public boolean isWorkApprovalAsTenant() {
        return workApprovalAsTenant;
    }

    public boolean isWorkApprovalByBuildingManagement() {
        return workApprovalByBuildingManagement;
    }
}
