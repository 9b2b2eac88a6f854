/*
 * Decides whether the create-internal-work-order menu is visible, from the profile's permission
 * flag.
 */
package co.ixnotor.base.function;

import android.content.Context;
import android.view.View;

import co.ixnotor.cloud.response.profile.DataProfileResponse;

/**
 * Shows or hides menu entries by the permissions of the saved profile.
 */
public class IxnotorPermission {

    private final DataProfileResponse dataProfileResponse;

    /**
     * The context is not kept; only the profile is used.
     */
    public IxnotorPermission(Context context, DataProfileResponse dataProfileResponse) {
        this.dataProfileResponse = dataProfileResponse;
    }

    public void getCreateInternalWorkOrderMenu(View menu) {
        // A missing profile or permission block hides the menu, just as a false flag does.
        if (dataProfileResponse != null && dataProfileResponse.getPermissionResponse() != null
                && dataProfileResponse.getPermissionResponse().isCreateInternalWorkOrder()) {
            menu.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
        }
    }
}
