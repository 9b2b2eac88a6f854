/*
 * Maps a user object with id, full name, language settings and staff records. The same shape
 * serves the profile's own user and the users nested in inquiry assignments.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user: the profile's own, or one named on an inquiry.
 */
public class UserResponse {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("localization")
    @Expose
    private LocalizationUserResponse localizationUserResponse;
    /**
     * A user may carry several staff records; the list is null, not empty, when "staff" is absent.
     */
    @SerializedName("staff")
    @Expose
    private List<StaffResponse> staffResponseList;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public LocalizationUserResponse getLocalizationUserResponse() {
        return localizationUserResponse;
    }

    public List<StaffResponse> getStaffResponseList() {
        return staffResponseList;
    }
}
