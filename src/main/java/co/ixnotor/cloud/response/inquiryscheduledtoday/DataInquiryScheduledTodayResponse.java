/*
 * Maps one element of today's scheduled inquiry array: identifiers, the work order number, the
 * category name, status, schedule time and requester name, each kept as text. Unlike the detail
 * reply, it carries the category as a flat type_name string instead of a nested object.
 */
package co.ixnotor.cloud.response.inquiryscheduledtoday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inquiry scheduled for today.
 */
public class DataInquiryScheduledTodayResponse {
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;
    @SerializedName("wo_number")
    @Expose
    private String woNumber;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Schedule time is not parsed; its format is whatever the server sends, and a missing key
     * leaves it null.
     */
    @SerializedName("schedule_time")
    @Expose
    private String scheduleTime;
    @SerializedName("requester_name")
    @Expose
    private String requesterName;

    public String getRequestId() {
        return requestId;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getWoNumber() {
        return woNumber;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStatus() {
        return status;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getRequesterName() {
        return requesterName;
    }
}
