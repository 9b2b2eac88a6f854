/*
 * Robolectric tests of MainActivity's home screen against the test server inherited from
 * ServerTestBase. Each test starts a fresh MainActivity with startMain. Many tests first read or
 * change server state through IxnotorApp.getApiIxnotor() and then compare the screen with it.
 * Together they cover how the dashboard counts depend on the signed-in token, and the offline
 * saved data. They also cover the today list, the update dialog, the device post, pull-to-refresh,
 * the count rows that open report lists, the drawer, creating a work order, the error dialogs, and
 * tearing down while requests are failing.
 */
package co.ixnotor.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.countdashboard.DataCountDashboardResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTestBase {

    /**
     * Reads the expected counts straight from the server's count endpoint. Assertions therefore
     * follow the server's data and are not fixed numbers. The type argument picks the dashboard
     * variant, such as "dashboardbm" or "dashboardtr" below.
     */
    private DataCountDashboardResponse serverCounts(String type) throws IOException {
        return IxnotorApp.getApiIxnotor().countDashboardApi("Bearer " + server.token(), "application/json", type)
                .execute().body().getDataCountDashboardResponse();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false. Parents are not checked,
     * unlike isShown, which the detail tests use.
     */
    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void countsFollowTheDashboardRole() throws IOException {
        // The counts are fetched once with "dashboardbm" and reused after each of the three
        // sign-ins. Every expected text is the number followed by " inquiries".
        DataCountDashboardResponse counts = serverCounts("dashboardbm");
        // Each signIn is followed by a new startMain, so each activity loads with that token.
        signIn(server.token("505"));
        MainActivity bm = startMain();
        assertEquals(counts.getInquiryAwaitingProcess() + " inquiries", text(bm, R.id.tv_count_inquiry_not_process));
        assertEquals(counts.getInquiryPastItsSchedule() + " inquiries", text(bm, R.id.tv_count_inquiry_past_its_schedule));
        assertEquals(counts.getInquiryOverdue() + " inquiries", text(bm, R.id.tv_count_inquiry_overdue));
        assertTrue(shown(bm, R.id.linear_awaiting_schedule));
        assertFalse(shown(bm, R.id.card_inquiry_overdue));
        assertFalse(shown(bm, R.id.linear_awaiting_approval));

        // After the "503" sign-in, other rows are checked, and linear_not_process must be hidden.
        signIn(server.token("503"));
        MainActivity spv = startMain();
        assertEquals(counts.getInquiryNotStartedYet() + " inquiries", text(spv, R.id.tv_count_inquiry_not_start_and_finish));
        assertEquals(counts.getInquiryAwaitingSchedule() + " inquiries", text(spv, R.id.tv_count_inquiry_awaiting_schedule));
        assertFalse(shown(spv, R.id.linear_not_process));

        // After the "502" sign-in, both count cards are hidden.
        signIn(server.token("502"));
        MainActivity staff = startMain();
        assertFalse(shown(staff, R.id.card_inquiry_count));
        assertFalse(shown(staff, R.id.card_inquiry_overdue));
    }

    @Test
    public void offlineShowsSavedCountsAndSnackbarUntilOnline() {
        // Starting offline before anything was loaded shows " 0 ", with its spaces, and the
        // offline snackbar text.
        setOnline(false);
        MainActivity neverLoaded = startMain();
        assertEquals(" 0 ", text(neverLoaded, R.id.tv_count_inquiry));
        assertEquals("You are offline. Showing saved data.",
                text(neverLoaded, com.google.android.material.R.id.snackbar_text));

        // Online, the overdue count loads and must differ from the " 0 " placeholder. That value
        // is reused below.
        setOnline(true);
        MainActivity mainActivity = startMain();
        String overdue = text(mainActivity, R.id.tv_count_inquiry);
        assertNotEquals(" 0 ", overdue);
        // Going offline on the open activity disables pull-to-refresh and shows the snackbar. A
        // new MainActivity started while offline must still show the same overdue text, read from
        // saved data.
        setOnline(false);
        assertFalse(mainActivity.findViewById(R.id.swipe_layout_dashboard).isEnabled());
        assertNotNull(mainActivity.findViewById(com.google.android.material.R.id.snackbar_text));
        assertEquals(overdue, text(startMain(), R.id.tv_count_inquiry));

        // Coming back online on the same activity re-enables the swipe and removes the snackbar,
        // so findViewById returns null. The count stays the same.
        setOnline(true);
        assertTrue(mainActivity.findViewById(R.id.swipe_layout_dashboard).isEnabled());
        assertNull(mainActivity.findViewById(com.google.android.material.R.id.snackbar_text));
        assertEquals(overdue, text(mainActivity, R.id.tv_count_inquiry));
    }

    @Test
    public void todayRowOpensItsInquiryAndNoneShowsTheEmptyView() throws IOException {
        // The today list starts with 3 rows. Row 1 opens InquiryDetailActivity with requestId
        // "1013" and inquiryType "9".
        MainActivity mainActivity = startMain();
        RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        assertEquals(3, rvInquiryList.getAdapter().getItemCount());
        rvInquiryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1013", intent.getStringExtra("requestId"));
        assertEquals("9", intent.getStringExtra("inquiryType"));

        // Cancels all three today inquiries through the API, passing each one's request_type_id
        // from the server data as its type.
        for (String id : new String[]{"1011", "1013", "1006"}) {
            IxnotorApp.getApiIxnotor().inquiryCancelApi("Bearer " + server.token(), "application/json",
                    server.inquiry(id).get("request_type_id").getAsString(), id, "Tenant moved out").execute();
        }
        // The saved today schedule is also cleared before the next start. The new activity must
        // then show linear_no_inquiry and hide the list.
        new IxnotorPreference(context).clearDataScheduleToday();
        MainActivity empty = startMain();
        assertTrue(shown(empty, R.id.linear_no_inquiry));
        assertFalse(shown(empty, R.id.rv_inquiry_list));
    }

    /**
     * Round-trips the stored profile through a Gson JsonObject so only latest_staff_android_ver
     * changes and the other fields are kept. A profile must already be saved: Gson turns null into
     * JsonNull, and getAsJsonObject on JsonNull throws.
     */
    private void saveLatestVersion(String version) {
        IxnotorPreference ixnotorPreference = new IxnotorPreference(context);
        Gson gson = new Gson();
        JsonObject profile = gson.toJsonTree(ixnotorPreference.getDataProfile()).getAsJsonObject();
        profile.addProperty("latest_staff_android_ver", version);
        ixnotorPreference.saveProfile(gson.fromJson(profile, DataProfileResponse.class));
    }

    @Test
    public void onlyANewerVersionAsksForTheUpdate() {
        // The app version posted below is "2.0.13". As text, "2.0.9" sorts after "2.0.13", so the
        // test requires the parts to be compared as numbers (9 < 13), which means no dialog.
        saveLatestVersion("2.0.9");
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // "2.0.14" is newer, so an update dialog appears and it cannot be cancelled.
        saveLatestVersion("2.0.14");
        startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.message_dialog_update), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void startPostsTheDevice() {
        // After a plain start, the server's first device entry holds user id "501" and app version
        // "2.0.13".
        startMain();
        JsonObject device = server.devices().get(0).getAsJsonObject();
        assertEquals("501", device.get("user_id").getAsString());
        assertEquals("2.0.13", device.get("app_version").getAsString());
    }

    @Test
    public void pullToRefreshReloadsCountsAndToday() throws Exception {
        // Changes the server behind the open screen: inquiry 1001 is processed with type "1", and
        // 1011 is cancelled with type "19".
        MainActivity mainActivity = startMain();
        IxnotorApp.getApiIxnotor().inquiryProcessApi("Bearer " + server.token(), "application/json", "1", "1001", "")
                .execute();
        IxnotorApp.getApiIxnotor().inquiryCancelApi("Bearer " + server.token(), "application/json", "19", "1011", "Done")
                .execute();
        // After the refresh, the not-process count matches the server. The today list drops from 3
        // rows to 2, and the saved schedule also holds 2, so the refresh rewrites the stored copy
        // too.
        pullToRefresh(mainActivity, R.id.swipe_layout_dashboard);
        assertEquals(serverCounts("dashboardtr").getInquiryNotProcessYet() + " inquiries",
                text(mainActivity, R.id.tv_count_inquiry_not_process));
        assertEquals(2, ((RecyclerView) mainActivity.findViewById(R.id.rv_inquiry_list)).getAdapter().getItemCount());
        assertEquals(2, new IxnotorPreference(context).getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().size());
    }

    @Test
    public void eachCountRowOpensItsReportWithAsManyRowsAndBackShowsHomesIcons() {
        // Each entry is {row to click, its count text, expected report title}.
        int[][] rows = {{R.id.linear_not_process, R.id.tv_count_inquiry_not_process, R.string.tv_awaiting_process},
                {R.id.linear_awaiting_schedule, R.id.tv_count_inquiry_awaiting_schedule, R.string.tv_awaiting_schedule},
                {R.id.linear_awaiting_approve_billing, R.id.tv_count_inquiry_awaiting_approve_billing,
                        R.string.tv_awaiting_approve_billing},
                {R.id.linear_awaiting_approval, R.id.tv_count_inquiry_awaiting_approval, R.string.tv_awaiting_approve},
                {R.id.card_inquiry_overdue, R.id.tv_count_inquiry, R.string.tv_inquiries_overdue}};
        MainActivity mainActivity = startMain();
        for (int[] row : rows) {
            // Takes the number in front of the first space after trimming. For example, " 0 "
            // gives "0" and "3 inquiries" gives "3". This number must equal the report's row
            // count.
            String count = text(mainActivity, row[1]).trim().split(" ")[0];
            click(mainActivity, row[0]);
            assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                    instanceof InquiryListFragment);
            assertEquals(context.getString(row[2]), mainActivity.tvTitle.getText().toString());
            RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
            assertEquals(Integer.parseInt(count), rvInquiryList.getAdapter().getItemCount());
            assertFalse(shown(mainActivity, R.id.iv_add_inquiry));
            // settle lets the fragment pop finish before the home icons are checked again.
            mainActivity.onBackPressed();
            settle();
            assertTrue(shown(mainActivity, R.id.iv_add_inquiry));
            assertTrue(shown(mainActivity, R.id.relative_visitor));
        }
        // After the loop, the add icon on home opens CreateInternalWorkOrderActivity.
        click(mainActivity, R.id.iv_add_inquiry);
        assertEquals(CreateInternalWorkOrderActivity.class.getName(),
                shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuIconOpensTheDrawer() {
        MainActivity mainActivity = startMain();
        click(mainActivity, R.id.iv_menu);
        // Robolectric draws no frames, so the drawer's slide is stepped here.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty steps of 16 ms, about 960 ms in total, each followed by computeScroll. This
            // lets the drawer finish sliding before isDrawerOpen is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            mainActivity.drawerLayout.computeScroll();
        }
        assertTrue(mainActivity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void createWorkOrderIsPermittedCreatedAndCounted() throws IOException {
        // With the "502" token the create button is hidden. With the default server token it is
        // shown.
        signIn(server.token("502"));
        assertFalse(shown(startMain(), R.id.btn_create_internal_work_order));

        signIn(server.token());
        MainActivity mainActivity = startMain();
        // The server count is taken before submitting, so the new order must raise it by exactly
        // one.
        int notProcessed = Integer.parseInt(serverCounts("dashboardtr").getInquiryNotProcessYet());
        click(mainActivity, R.id.btn_create_internal_work_order);
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(CreateInternalWorkOrderActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the form gets the same extras MainActivity sent.
        CreateInternalWorkOrderActivity form = Robolectric.buildActivity(CreateInternalWorkOrderActivity.class, intent)
                .setup().get();
        settle();
        click(form, R.id.tv_category);
        // Submitting with a category but no description shows the required-description alert and
        // leaves the form open.
        pickCategory(1);
        click(form, R.id.btn_submit);
        assertEquals("A description is required.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) form.findViewById(R.id.et_description)).setText("Replace the lobby door closer");
        // With a description, submit finishes the form. Both the server count and a newly started
        // home show notProcessed + 1.
        click(form, R.id.btn_submit);
        assertTrue(form.isFinishing());

        assertEquals(String.valueOf(notProcessed + 1), serverCounts("dashboardtr").getInquiryNotProcessYet());
        MainActivity again = startMain();
        assertEquals((notProcessed + 1) + " inquiries", text(again, R.id.tv_count_inquiry_not_process));
    }

    @Test
    public void refusedTokenAsksToSignInAndCountErrorsShowTheirCode() {
        // A token the server refuses brings up the session-expired dialog. Its positive button
        // clears the saved token and finishes the activity.
        new IxnotorPreference(context).saveToken("expired");
        MainActivity mainActivity = startMain();
        AlertDialog reLogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.message_dialog_your_session_has_expired),
                shadowOf(reLogin).getMessage().toString());
        reLogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(new IxnotorPreference(context).getToken());
        assertTrue(mainActivity.isFinishing());

        new IxnotorPreference(context).saveToken(server.token());
        // failNext makes the next request to that path answer 500. The dialog title names the call
        // that failed, and the message carries the code.
        server.failNext("dashboard/count", 500);
        startMain();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_count_dashboard), shadowOf(error).getTitle().toString());
        assertEquals("Server error (500)", shadowOf(error).getMessage().toString());

        server.failNext("profile", 500);
        startMain();
        error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_profile), shadowOf(error).getTitle().toString());
        assertEquals("Server error (500)", shadowOf(error).getMessage().toString());
    }

    @Test
    public void leavingHomeBeforeItsRequestsFailKeepsTheAppRunning() throws ReflectiveOperationException {
        // The controller is kept so the lifecycle can be stepped by hand.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // With the server shut down, the refresh's requests fail only after the activity is gone.
        server.shutdown();
        // The refresh listener is read from SwipeRefreshLayout's private field "mListener" and
        // called directly, which starts a refresh without a swipe gesture. The test therefore
        // depends on that library field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(controller.get()
                .findViewById(R.id.swipe_layout_dashboard))).onRefresh();
        controller.get().onBackPressed();
        // Destroy runs before settle delivers the failures. The test passes only if nothing throws
        // and the activity ends up destroyed.
        controller.pause().stop().destroy();
        settle();
        assertTrue(controller.get().isDestroyed());
    }
}
