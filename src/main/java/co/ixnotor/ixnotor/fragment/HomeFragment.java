/*
 * Drives the home dashboard. It shows a greeting, the inquiry counters and the list of inquiries
 * scheduled today. When online, creation and swipe-refresh run a chain of calls: a profile request
 * picks typeDashboard from the permission flags, a count request follows, its saved counts are
 * rendered, and then today's schedule is fetched and listed. When offline, it renders the counts
 * and schedule cached in IxnotorPreference. A connectivity listener either re-renders or
 * refetches, and toggles a persistent snackbar. Tapping a counter row opens InquiryListFragment
 * with a "formPage" argument through MainActivity.replaceFragment.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.InquiryScheduledTodayAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.function.IxnotorPermission;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.LocaleHelper;
import co.ixnotor.base.util.Version;
import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.DataInquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.cloud.response.profile.ProfileResponse;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends IxnotorFragment implements InternetConnectivityListener {
    /**
     * Shared cache for the token, the profile, the last count response and today's schedule. The
     * online path writes these values and both paths read them back for rendering.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Helper for the connectivity check, device details and the error or message dialogs that
     * every request callback uses.
     */
    private IxnotorFunction ixnotorFunction;

    /**
     * Shown when a profile, count or schedule request starts and hidden in each callback. The
     * count success path hides it and then getInquiryScheduledToday shows it again.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_full_name)
    TextView tvFullName;

    /**
     * Clicking it opens CreateInternalWorkOrderActivity; whether it is visible is set once in
     * onCreateView from the cached profile.
     */
    @BindView(R.id.btn_create_internal_work_order)
    Button btnCreateInternalWorkOrder;

    //Card Inquiry Count
    @BindView(R.id.tv_count_inquiry)
    TextView tvCountInquiry;
    //Card Inquiry Overdue
    @BindView(R.id.card_inquiry_overdue)
    CardView cardInquiryOverdue;
    /**
     * Visible for the tr and bm dashboards, hidden for spv. For bm its count is the
     * awaiting-process figure, not the not-processed-yet one.
     */
    @BindView(R.id.linear_not_process)
    LinearLayout linearNotProcess;
    /**
     * The only row that loadCountDashboard makes visible for all three of tr, spv and bm.
     */
    @BindView(R.id.linear_awaiting_schedule)
    LinearLayout linearAwaitingSchedule;
    /**
     * Made visible only by the tr dashboard; spv and bm hide it.
     */
    @BindView(R.id.linear_awaiting_approve_billing)
    LinearLayout linearAwaitingApproveBilling;
    /**
     * Made visible only by the tr dashboard; spv and bm hide it.
     */
    @BindView(R.id.linear_awaiting_approval)
    LinearLayout linearAwaitingApproval;
    @BindView(R.id.tv_count_inquiry_not_process)
    TextView tvCountInquiryNotProcess;
    @BindView(R.id.tv_count_inquiry_awaiting_schedule)
    TextView tvCountInquiryAwaitingSchedule;
    @BindView(R.id.view_awaiting_schedule)
    View viewAwaitingSchedule;
    @BindView(R.id.tv_count_inquiry_awaiting_approve_billing)
    TextView tvCountInquiryAwaitingApproveBilling;
    @BindView(R.id.view_awaiting_approve_billing)
    View viewAwaitingApproveBilling;
    @BindView(R.id.tv_count_inquiry_awaiting_approval)
    TextView tvCountInquiryAwaitingApproval;
    /**
     * Label text switches between tv_awaiting_approve for tr and tv_awaiting_approve_bm for bm;
     * spv and staff leave it unchanged.
     */
    @BindView(R.id.tv_awaiting_approve)
    TextView tvAwaitingApprove;
    @BindView(R.id.tv_count_inquiry_offline)
    TextView tvCountInquiryOffline;
    @BindView(R.id.linear_offline)
    LinearLayout linearOffline;
    /**
     * Made visible only by the bm dashboard.
     */
    @BindView(R.id.linear_inquiry_past_its_schedule)
    LinearLayout linearInquiryPastItsSchedule;
    @BindView(R.id.tv_count_inquiry_past_its_schedule)
    TextView tvCountInquiryPastItsSchedule;
    /**
     * Filled only by the bm dashboard. The tr dashboard puts the overdue count into tvCountInquiry
     * on the card instead.
     */
    @BindView(R.id.tv_count_inquiry_overdue)
    TextView tvCountInquiryOverdue;
    @BindView(R.id.view_inquiry_past_its_schedule)
    View viewInquiryPastItsSchedule;
    /**
     * The bm dashboard shows this row and hides cardInquiryOverdue, while tr does the reverse.
     * Both open the same "inquiryOverdue" list.
     */
    @BindView(R.id.linear_inquiry_overdue)
    LinearLayout linearInquiryOverdue;
    /**
     * Made visible only by the spv dashboard.
     */
    @BindView(R.id.linear_not_start_and_finish)
    LinearLayout linearNotStartAndFinish;
    @BindView(R.id.view_not_start_and_finish)
    View viewNotStartAndFinish;
    @BindView(R.id.tv_count_inquiry_not_start_and_finish)
    TextView tvCountInquiryNotStartAndFinish;
    @BindView(R.id.view_not_process)
    View viewNotProcess;

    //Card Inquiry Count
    @BindView(R.id.card_inquiry_count)
    CardView cardInquiryCount;
    //List No Inquiry
    @BindView(R.id.linear_no_inquiry)
    LinearLayout linearNoInquiry;

    /**
     * Gets a fresh layout manager and adapter on every loadDataInquiryScheduledToday call.
     */
    @BindView(R.id.rv_inquiry_list)
    RecyclerView rvInquiryList;

    /**
     * Disabled while offline and re-enabled when connectivity returns, so a refresh can only start
     * online.
     */
    @BindView(R.id.swipe_layout_dashboard)
    SwipeRefreshLayout swipeRefreshLayoutDashboard;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Holds one of "dashboardbm", "dashboardtr", "dashboardspv" or "dashboardstaff", or "" until a
     * profile is processed. It is sent to the count API and selects the branch in
     * loadCountDashboard, which both overwrite it.
     */
    private String typeDashboard = "";

    /**
     * Cached profile read once in onCreateView for the greeting and device info. Profiles saved
     * later by getCountDashboard do not update this field.
     */
    private DataProfileResponse dataProfileResponse;
    /**
     * Connectivity checker singleton. This fragment registers with it in onCreateView and
     * unregisters in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Kept so that a later "connected" event can dismiss it. It is null until the first offline
     * event.
     */
    private Snackbar snackbar;

    /**
     * Builds the screen and picks the initial load: the network chain when online, or cached data
     * when offline.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to happen before any @BindView field is touched below, since those fields
        // stay null until then.
        ButterKnife.bind(this, view);

        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // A profile must already be cached, because the greeting and device info below dereference
        // it without a null check.
        dataProfileResponse = ixnotorPreference.getDataProfile();
        // The create-work-order button visibility is decided by IxnotorPermission from the stored
        // profile.
        getPermission(ixnotorPreference.getDataProfile());

        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // From here on onInternetConnectivityChanged may be called, and it reaches
        // showSnackBarConnection and the bound views.
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // The greeting is the tv_hi string, a comma and the full name, e.g. tv_hi "Hi" and name
        // "Ann" gives "Hi, Ann".
        tvFullName.setText(getString(R.string.tv_hi) + ", " + dataProfileResponse.getUserResponse().getFullName());
        ( (MainActivity) getActivity()).tvTitle.setVisibility(View.GONE);
        // Visitor data in the preference is cleared each time this view is created.
        ixnotorPreference.clearVisitorData();

        // checkVersion runs whether or not the device is online, because it uses only the cached
        // profile.
        checkVersion();

        if (ixnotorFunction.checkInternet()) {

            String version = "Android " + ixnotorFunction.getAndroidVersion();
            // Sends device and app details to the server, including the literal "2.0.13", which is
            // the same string checkVersion compares against.
            ixnotorFunction.getDeviceInfo(progressBar, ixnotorPreference.getToken(), dataProfileResponse.getUserResponse().getUserId(), getString(R.string.app_name), "2.0.13", version, ixnotorFunction.getImei(),
                                        ixnotorFunction.getAndroidManufacture(), ixnotorFunction.getPhoneModel(), ixnotorFunction.getPhoneModel(), ixnotorFunction.getTimeZone(), ixnotorFunction.getLocale(), ixnotorPreference.getToken());
            // Starts the profile, then count, then schedule chain. Its callbacks overwrite
            // whatever the cached schedule below renders.
            getCountDashboard();
            // The cached schedule is shown at once, so the list is not empty while the chain runs.
            if(ixnotorPreference.getInquiryScheduleToday()!=null)
                loadDataInquiryScheduledToday(ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList());
        } else {
            // With no cached counts, the layout keeps its inflated defaults.
            if(ixnotorPreference.getDataCountDashboard()!=null)
                loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());

            if(ixnotorPreference.getInquiryScheduleToday()!=null) {
                loadDataInquiryScheduledToday(ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList());
            }
        }

        // Clearing the cached schedule first means a failed refetch leaves no schedule cached for
        // later offline launches. The spinner is stopped right away, and progressBar shows the
        // request instead.
        swipeRefreshLayoutDashboard.setOnRefreshListener(() -> {
            ixnotorPreference.clearDataScheduleToday();
            getCountDashboard();
            swipeRefreshLayoutDashboard.setRefreshing(false);
        });

        return view;
    }

    /**
     * Prompts for an update when the cached profile's latest staff Android version is newer than
     * "2.0.13". Any exception, whatever its source, is logged and no dialog appears.
     */
    void checkVersion() {
        try {
            if (ixnotorPreference.getDataProfile() != null) {
                Version currentVersion = new Version("2.0.13");
                Version latestVersion = new Version(ixnotorPreference.getDataProfile().getLatestStaffAndroidVer());

                final String appPackageName = getActivity().getPackageName();

                // A negative compareTo means the running version orders before the latest one,
                // which is the only case that shows the dialog.
                if (currentVersion.compareTo(latestVersion) < 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The dialog is not cancelable and has only a positive button, so the user can
                    // leave it only by pressing OK, which opens the store page.
                    builder.setMessage(R.string.message_dialog_update)
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                try {
                                    // The market scheme opens the store app. If no activity
                                    // handles it, ActivityNotFoundException switches to the web
                                    // store URL for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            });
                    builder.create().show();
                }
            }

        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Fetches the profile, saves its language, locale and profile data, picks typeDashboard, then
     * requests the counts. Only a successful count response with data goes on to the schedule
     * request.
     */
    private void getCountDashboard() {
        // Each terminal branch of the profile and count callbacks hides the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().profileApi("Bearer " + this.ixnotorPreference.getToken(), "application/json").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // Retrofit gives a null body for non-2xx responses, so requireNonNull throws
                    // here. For example, a 401 response goes to the catch block below and ends in
                    // the re-login dialog.
                    if (Objects.requireNonNull(response.body()).isSuccess()) {
                        if (response.body().getDataProfileResponse() != null) {
                            // The ISO code and language id are saved and the locale is applied
                            // before the profile is saved, so later getString calls can use the
                            // new language.
                            ixnotorPreference.saveSetIsoLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getIsoCode());
                            ixnotorPreference.saveSetLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getLangId());
                            LocaleHelper.setLocale(getActivity(), ixnotorPreference.getSetIsoLanguage());

                            // loadCountDashboard reads this saved profile back through
                            // getDataProfile, so it must be stored before the count callbacks
                            // render.
                            ixnotorPreference.saveProfile(response.body().getDataProfileResponse());

                            // Priority is bm, then tr, then spv, then staff. If no flag is set,
                            // typeDashboard keeps its previous value, which is initially "", and
                            // that value goes to countDashboardApi.
                            if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardBm()) {
                                typeDashboard = "dashboardbm";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardTr()) {
                                typeDashboard = "dashboardtr";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardSpv()) {
                                typeDashboard = "dashboardspv";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardStaff()) {
                                typeDashboard = "dashboardstaff";
                            }

                            // The bm dashboard uses its own endpoint. Every other value, including
                            // "", goes to countDashboardApi with typeDashboard as the parameter.
                            if (typeDashboard.equals("dashboardbm")) {
                                IxnotorApp.getApiIxnotor().countDashboardBmApi("Bearer " + ixnotorPreference.getToken(), "application/json", typeDashboard).enqueue(new Callback<CountDashboardResponse>() {
                                    @Override
                                    public void onResponse(Call<CountDashboardResponse> call, Response<CountDashboardResponse> response) {
                                        progressBar.setVisibility(View.GONE);

                                        try {
                                            // The HTTP status is checked before the body, because
                                            // a non-2xx response has a null body.
                                            if (response.isSuccessful()) {
                                                if (response.body().isSuccess()) {
                                                    if (response.body().getDataCountDashboardResponse() != null) {
                                                        // The response is saved and then read back from the
                                                        // cache to render, so the screen and the offline
                                                        // cache always show the same counts. Only this
                                                        // branch fetches today's schedule.
                                                        ixnotorPreference.saveCountDashboard(response.body());
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                        getInquiryScheduledToday();

                                                    } else {
                                                        // When the server succeeds without count data,
                                                        // whatever counts were cached earlier are rendered
                                                        // and the schedule is not requested.
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                    }

                                                } else {
                                                    // The server answered but reported failure, so its
                                                    // own message is shown.
                                                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), response.body().getMessage());
                                                }
                                            } else {
                                                // errorFailed receives the HTTP status, such as 500,
                                                // for a non-2xx response.
                                                ixnotorFunction.errorFailed(getString(R.string.title_error_count_dashboard), response.code());
                                            }
                                        } catch (Exception e) {
                                            // Any exception in rendering or message display is
                                            // only logged. The progress bar has already been
                                            // hidden.
                                            IxnotorLog.printStackTrace(e);
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<CountDashboardResponse> call, Throwable t) {
                                        progressBar.setVisibility(View.GONE);
                                        IxnotorLog.printStackTrace(t);
                                        // getString needs an attached fragment, so a screen that
                                        // was left meanwhile shows nothing.
                                        if (isAdded())
                                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), t.getMessage() + " - " +getString(R.string.null_server));
                                    }
                                });
                            } else {
                                // Same handling as the bm branch; only the endpoint differs.
                                IxnotorApp.getApiIxnotor().countDashboardApi("Bearer " + ixnotorPreference.getToken(), "application/json", typeDashboard).enqueue(new Callback<CountDashboardResponse>() {
                                    @Override
                                    public void onResponse(Call<CountDashboardResponse> call, Response<CountDashboardResponse> response) {
                                        progressBar.setVisibility(View.GONE);

                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.body().isSuccess()) {
                                                    if (response.body().getDataCountDashboardResponse() != null) {
                                                        ixnotorPreference.saveCountDashboard(response.body());
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                        getInquiryScheduledToday();

                                                    } else {
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                    }

                                                } else {
                                                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), response.body().getMessage());
                                                }
                                            } else {
                                                ixnotorFunction.errorFailed(getString(R.string.title_error_count_dashboard), response.code());
                                            }
                                        } catch (Exception e) {
                                            IxnotorLog.printStackTrace(e);
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<CountDashboardResponse> call, Throwable t) {
                                        progressBar.setVisibility(View.GONE);
                                        IxnotorLog.printStackTrace(t);
                                        if (isAdded())
                                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), t.getMessage() + " - " + getString(R.string.null_server));
                                    }
                                });
                            }
                        } else {
                            // A successful profile response without profile data stops the chain
                            // here with the server's message.
                            progressBar.setVisibility(View.GONE);
                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_profile), response.body().getMessage());
                        }
                    } else {
                        // The profile call reported isSuccess false, and the status code is shown.
                        progressBar.setVisibility(View.GONE);
                        ixnotorFunction.errorFailed(getString(R.string.title_error_profile), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                    progressBar.setVisibility(View.GONE);
                    // A 401 asks the user to log in again, another HTTP error is shown with its
                    // code. Any other exception here is just logged.
                    if(response.code() == 401)
                        ixnotorFunction.showMessageReLogin(getString(R.string.title_error_profile), getString(R.string.message_dialog_your_session_has_expired));
                    else if (!response.isSuccessful())
                        ixnotorFunction.errorFailed(getString(R.string.title_error_profile), response.code());
                }
            }
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // A screen that was left meanwhile shows no message.
                if (isAdded())
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_profile),  getString(R.string.null_server));
            }
        });
    }

    /**
     * Renders counters for the role derived from the given profile, defaulting to tr when no flag
     * is set. The profile parameter shadows the field, so callers pass the freshly cached profile.
     */
    private void loadCountDashboard(DataProfileResponse dataProfileResponse, CountDashboardResponse countDashboardResponse) {

        // Derived again here because the offline path never runs getCountDashboard and
        // typeDashboard may still be "".
        if (dataProfileResponse.getPermissionResponse().isDashboardBm()) {
            typeDashboard = "dashboardbm";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardTr()) {
            typeDashboard = "dashboardtr";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardSpv()) {
            typeDashboard = "dashboardspv";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardStaff()) {
            typeDashboard = "dashboardstaff";
        } else {
            typeDashboard = "dashboardtr";
        }

        System.out.println("TYPE Dashboard : "+typeDashboard);

        // With no count data, five texts show zero and row visibility is left as it was.
        if(countDashboardResponse.getDataCountDashboardResponse()==null) {
            tvCountInquiry.setText(" 0 ");
            tvCountInquiryNotProcess.setText("0 " + getString(R.string.tv_inquiries));
            tvCountInquiryAwaitingSchedule.setText("0 " + getString(R.string.tv_inquiries));
            tvCountInquiryNotStartAndFinish.setText("0 " + getString(R.string.tv_inquiries));
            tvCountInquiryAwaitingApproval.setText("0 " + getString(R.string.tv_inquiries));
        } else {
            // There is no default case. Every type is covered, because the else above forces tr.
            switch (typeDashboard) {
                case "dashboardtr": {
                    // tr shows the overdue card together with the not-processed,
                    // awaiting-schedule, billing and approval rows.
                    cardInquiryOverdue.setVisibility(View.VISIBLE);
                    linearNotProcess.setVisibility(View.VISIBLE);
                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearAwaitingApproveBilling.setVisibility(View.VISIBLE);
                    linearAwaitingApproval.setVisibility(View.VISIBLE);
                    linearInquiryPastItsSchedule.setVisibility(View.GONE);
                    linearInquiryOverdue.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.GONE);

                    // The card shows the overdue count padded with spaces, e.g. 3 gives " 3 ".
                    tvCountInquiry.setText(" " + countDashboardResponse.getDataCountDashboardResponse().getInquiryOverdue() + " ");
                    // Each row text is the number followed by tv_inquiries, e.g. 5 gives "5
                    // inquiries" when that string is "inquiries".
                    tvCountInquiryNotProcess.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryNotProcessYet() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproveBilling.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryBillingPending() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproval.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingApproval() + " " + getString(R.string.tv_inquiries));

                    tvAwaitingApprove.setText(getString(R.string.tv_awaiting_approve));

                }
                break;
                // The staff dashboard only hides the count card and leaves the rows as inflated.
                case "dashboardstaff": {
                    cardInquiryCount.setVisibility(View.GONE);
                }
                break;
                case "dashboardspv":{
                    // spv keeps only the awaiting-schedule and not-started-and-finished rows.
                    cardInquiryOverdue.setVisibility(View.GONE);
                    linearNotProcess.setVisibility(View.GONE);
                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearAwaitingApproveBilling.setVisibility(View.GONE);
                    linearAwaitingApproval.setVisibility(View.GONE);
                    linearInquiryPastItsSchedule.setVisibility(View.GONE);
                    linearInquiryOverdue.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.VISIBLE);

                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryNotStartAndFinish.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryNotStartedYet() + " " + getString(R.string.tv_inquiries));
                }
                break;
                case "dashboardbm": {
                    // bm shows the not-processed, awaiting-schedule, past-schedule and overdue
                    // rows and hides the overdue card.
                    linearNotProcess.setVisibility(View.VISIBLE);
                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearInquiryPastItsSchedule.setVisibility(View.VISIBLE);
                    linearInquiryOverdue.setVisibility(View.VISIBLE);
                    cardInquiryOverdue.setVisibility(View.GONE);
                    linearAwaitingApproveBilling.setVisibility(View.GONE);
                    linearAwaitingApproval.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.GONE);

                    // For bm the not-processed row carries getInquiryAwaitingProcess.
                    tvCountInquiryNotProcess.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingProcess()+ " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule()+ " " + getString(R.string.tv_inquiries));
                    tvCountInquiryPastItsSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryPastItsSchedule()+ " " + getString(R.string.tv_inquiries));
                    tvCountInquiryOverdue.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryOverdue()+ " " + getString(R.string.tv_inquiries));

                    tvAwaitingApprove.setText(getString(R.string.tv_awaiting_approve_bm));
                }break;
            }

        }
    }

    private void getPermission(DataProfileResponse dataProfileResponse) {

        // A new IxnotorPermission is built from the given profile on each call. Only the
        // create-work-order menu rule is applied here, and only at creation.
        IxnotorPermission ixnotorPermission = new IxnotorPermission(getActivity(), dataProfileResponse);
        ixnotorPermission.getCreateInternalWorkOrderMenu(btnCreateInternalWorkOrder);
    }

    /**
     * Fetches today's scheduled inquiries. It is called only after a successful count response
     * with data.
     */
    private void getInquiryScheduledToday() {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().inquiryScheduledTodayApi("Bearer " + this.ixnotorPreference.getToken(), "application/json").enqueue(new Callback<InquiryScheduledTodayResponse>() {
            @Override
            public void onResponse(Call<InquiryScheduledTodayResponse> call, Response<InquiryScheduledTodayResponse> response) {
                progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {

                        // Only a non-empty list is saved. An empty reply leaves the previous cache
                        // in place while still rendering the empty state.
                        if(!response.body().getDataInquiryScheduledTodayResponseList().isEmpty()) {
                            ixnotorPreference.saveInquiryScheduledToday(response.body());
                            loadDataInquiryScheduledToday(response.body().getDataInquiryScheduledTodayResponseList());
                        }  else {
                            loadDataInquiryScheduledToday(response.body().getDataInquiryScheduledTodayResponseList());
                        }
                    } else {
                        // A non-2xx response shows its code, and the list keeps what it showed
                        // before.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiries_scheduled_today), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }
            @Override
            public void onFailure(Call<InquiryScheduledTodayResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // A timeout is detected by the substring "timeout" in the message. A null message
                // falls through to the generic server error. A screen that was left shows neither.
                if (!isAdded()) {
                    return;
                } else if (t.getMessage() != null && t.getMessage().contains("timeout")) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server_time_out));
                } else {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Toggles between the list and the empty view, then installs a new layout manager and adapter
     * for the given list.
     */
    private void loadDataInquiryScheduledToday(List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList) {
        System.out.println("DATA TODAY : "+dataInquiryScheduledTodayResponseList.size());

        // Null and empty lists are treated alike and show linearNoInquiry.
        if(dataInquiryScheduledTodayResponseList==null || dataInquiryScheduledTodayResponseList.isEmpty()) {
            rvInquiryList.setVisibility(View.GONE);
            linearNoInquiry.setVisibility(View.VISIBLE);
        } else {
            rvInquiryList.setVisibility(View.VISIBLE);
            linearNoInquiry.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInquiryList.setLayoutManager(linearLayoutManager);

        InquiryScheduledTodayAdapter inquiryScheduledTodayAdapter = new InquiryScheduledTodayAdapter(getActivity(), dataInquiryScheduledTodayResponseList);
        rvInquiryList.setAdapter(inquiryScheduledTodayAdapter);
        // The adapter was just set, so this notify only repeats the binding the new adapter
        // already triggers.
        inquiryScheduledTodayAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the MainActivity drawer from the start edge. With no host activity, it starts
     * MainActivity with the "startMain" extra instead.
     */
    @OnClick(R.id.iv_menu)
    void ivMenuClick() {
        if (getActivity() == null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("startMain", "");
            startActivity(intent);
        } else {
            ( (MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.btn_create_internal_work_order)
    void btnCreateInternalWorkOrderClick() {
        Intent intent = new Intent(getActivity(), CreateInternalWorkOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Each row click opens InquiryListFragment and passes a "formPage" key naming the list to
     * show; here it is "notProcess".
     */
    @OnClick(R.id.linear_not_process)
    void linearNotProcessClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "notProcess");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Opens the list with formPage "awaitingSchedule".
     */
    @OnClick(R.id.linear_awaiting_schedule)
    void linearAwaitingScheduleClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingSchedule");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Opens the list with formPage "notStartAndFinish", the row only spv shows.
     */
    @OnClick(R.id.linear_not_start_and_finish)
    void linearNotStartAndFinishClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "notStartAndFinish");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Opens the list with formPage "awaitingApproveBilling", the row only tr shows.
     */
    @OnClick(R.id.linear_awaiting_approve_billing)
    void linearAwaitingApproveBillingClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingApproveBilling");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Opens the list with formPage "inquiryPastItsSchedule", the row only bm shows.
     */
    @OnClick(R.id.linear_inquiry_past_its_schedule)
    void linearInquiryPastItsScheduleClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "inquiryPastItsSchedule");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Opens the list with formPage "awaitingApproval", the row only tr shows.
     */
    @OnClick(R.id.linear_awaiting_approval)
    void linearAwaitingApprovalClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingApproval");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * One handler serves both the bm overdue row and the tr overdue card, so both roles reach the
     * same "inquiryOverdue" list.
     */
    @OnClick({R.id.linear_inquiry_overdue, R.id.card_inquiry_overdue})
    void linearInquiryOverdueClick() {
        InquiryListFragment fragment = new InquiryListFragment() ;
        Bundle args = new Bundle();
        args.putString("formPage", "inquiryOverdue");
        fragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    //Handling Event Listener InternetConnection
    private void showSnackBarConnection(final boolean isConnected) {
        // When connected, the network is used only if no counts are cached. Otherwise cached
        // counts are re-rendered and no request is made.
        if (isConnected) {
            if (ixnotorPreference.getDataCountDashboard() == null) {
                getCountDashboard();
            } else {
                loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
            }

            if (snackbar != null) {
                snackbar.dismiss();
            }
            swipeRefreshLayoutDashboard.setEnabled(true);
        }
        else {
            // Offline, refresh is disabled. The screen shows cached counts, or zero placeholders
            // when nothing is cached.
            swipeRefreshLayoutDashboard.setEnabled(false);
            try {
                if (ixnotorPreference.getDataCountDashboard() == null) {
                    tvCountInquiry.setText(" 0 ");
                    tvCountInquiryNotProcess.setText("0 " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText("0 " + getString(R.string.tv_inquiries));
                    tvCountInquiryNotStartAndFinish.setText("0 " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproval.setText("0 " + getString(R.string.tv_inquiries));

                } else {
                    loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                }
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }

            // An indefinite snackbar is anchored to the activity content view. The empty action
            // listener is enough, because clicking a Snackbar action dismisses it.
            String message = getString(R.string.snack_bar_error_network_offline);

            snackbar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), view -> {
                    });

            // Changing message text color
            View sbView  = snackbar.getView();
            // The text view is found by the snackbar_text id inside the snackbar's own view and
            // recolored white.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            snackbar.show();
        }
    }

    /**
     * Unregistering stops the checker from calling showSnackBarConnection on a destroyed fragment.
     * Any failure is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * The checker calls this with the new state, and all handling is delegated to
     * showSnackBarConnection.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        showSnackBarConnection(isConnected);
    }
}
