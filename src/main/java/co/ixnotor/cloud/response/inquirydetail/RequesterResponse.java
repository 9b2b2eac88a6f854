/*
 * Holds the requester block of an inquiry detail (unit number, tenant, and the report's date and
 * time), all as the server's text.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who reported the inquiry, where and when.
 */
public class RequesterResponse {
    @SerializedName("unit_number")
    @Expose
    private String unitNumber;
    /**
     * Date and time arrive as two separate strings and are neither parsed nor joined here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("tenant")
    @Expose
    private String tenant;

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTenant() {
        return tenant;
    }
}
