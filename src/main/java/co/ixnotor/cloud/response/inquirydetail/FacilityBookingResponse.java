/*
 * Gson fills this object from one facility-booking entry of an inquiry detail, and its getter
 * hands back the facility name.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A booked facility.
 */
public class FacilityBookingResponse {
    @SerializedName("facility_name")
    @Expose
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }
}
