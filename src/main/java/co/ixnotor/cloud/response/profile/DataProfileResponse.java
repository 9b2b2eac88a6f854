/*
 * Maps the profile reply's "data" object into the user, the permission flags, and two app settings
 * kept as text.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user, the permissions and the app settings of the profile.
 */
public class DataProfileResponse {
    @SerializedName("user")
    @Expose
    private UserResponse userResponse;
    @SerializedName("permission")
    @Expose
    private PermissionResponse permissionResponse;
    /**
     * Holds the server's latest staff Android version as text; nothing here compares it with the
     * installed version.
     */
    @SerializedName("latest_staff_android_ver")
    @Expose
    private String latestStaffAndroidVer;
    /**
     * A string here, unlike the boolean tenant_chat flag in the inquiry permissions.
     */
    @SerializedName("tenant_chat")
    @Expose
    private String tenantChat;

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public PermissionResponse getPermissionResponse() {
        return permissionResponse;
    }

    public String getLatestStaffAndroidVer() {
        return latestStaffAndroidVer;
    }

    public String getTenantChat() {
        return tenantChat;
    }
}
