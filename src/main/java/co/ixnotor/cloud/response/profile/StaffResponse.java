/*
 * Keeps the staff id from one element of a user's "staff" array; it is null when missing.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A staff record of the user.
 */
public class StaffResponse {
    @SerializedName("staff_id")
    @Expose
    private String staffId;

    public String getStaffId() {
        return staffId;
    }
}
