/*
 * Holds the profile's boolean flags: which dashboards the user may see, and whether an internal
 * work order may be created. Gson leaves a flag whose key is missing at false, so a missing
 * permission reads as denied.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the user may see and do.
 */
public class PermissionResponse {
    @SerializedName("dashboard_bm")
    @Expose
    private boolean dashboardBm;
    @SerializedName("dashboard_tr")
    @Expose
    private boolean dashboardTr;
    @SerializedName("dashboard_spv")
    @Expose
    private boolean dashboardSpv;
    @SerializedName("dashboard_staff")
    @Expose
    private boolean dashboardStaff;
    @SerializedName("create_internal_work_order")
    @Expose
    private boolean createInternalWorkOrder;

    public boolean isDashboardBm() {
        return dashboardBm;
    }

    public boolean isDashboardTr() {
        return dashboardTr;
    }

    public boolean isDashboardSpv() {
        return dashboardSpv;
    }

    public boolean isDashboardStaff() {
        return dashboardStaff;
    }

    public boolean isCreateInternalWorkOrder() {
        return createInternalWorkOrder;
    }
}
