/*
 * Maps one element of the inquiry's staff or supervisor assignment arrays. InquiryDetailActivity's
 * progress dialog reaches the full name through the nested detail's user and reads both dates.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A staff member or supervisor assigned to the inquiry.
 */
public class AssignStaffPicResponse {
    @SerializedName("staff_id")
    @Expose
    private String staffId;
    /**
     * Start and finish dates stay as the server's text and are never parsed here, so their format
     * is whatever the JSON holds.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("finish_date")
    @Expose
    private String finishDate;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * Holds the nested user object; the progress dialog goes through it to reach the assigned
     * person's full name.
     */
    @SerializedName("assign_staff_pic_detail")
    @Expose
    private AssignStaffPicDetailResponse assignStaffPicDetail;

    public String getStaffId() {
        return staffId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getPic() {
        return pic;
    }

    public AssignStaffPicDetailResponse getAssignStaffPicDetail() {
        return assignStaffPicDetail;
    }
}
