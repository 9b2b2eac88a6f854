/*
 * Drives the upcoming-visitors screen under Robolectric against the local server. It checks
 * paging, a search passed as an argument, pull-to-refresh, offline pages, adding a visitor, acting
 * on a visitor from its detail screen, failed pages and error dialogs. Screens started from the
 * list are built separately from their start intent and used. Their result is then handed back to
 * MainActivity through deliver. The reloaded list is compared with every page the server returns.
 */
package co.ixnotor.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.cloud.response.visitor.VisitorListResponse;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.fragment.visitor.UpComingFragment;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpComingFragmentTest extends ServerTestBase {

    /**
     * Opens the visitors screen through its drawer item.
     */
    private RecyclerView openVisitors(MainActivity mainActivity) {
        click(mainActivity, R.id.tv_nav_visitor);
        return mainActivity.findViewById(R.id.rv_up_coming);
    }

    /**
     * Puts a new UpComingFragment with a search argument in place and waits for its first page.
     */
    private RecyclerView openVisitors(MainActivity mainActivity, String search) {
        UpComingFragment fragment = new UpComingFragment();
        Bundle args = new Bundle();
        args.putString("search", search);
        fragment.setArguments(args);
        mainActivity.replaceFragment(fragment);
        settle();
        return mainActivity.findViewById(R.id.rv_up_coming);
    }

    private static List<String> names(RecyclerView rvUpComing) {
        return rowTexts(rvUpComing, R.id.tv_visitor_name);
    }

    /**
     * Hands a finished screen's result back to MainActivity, whose fragment started it.
     */
    private void deliver(MainActivity mainActivity, Intent started, Activity finished) {
        // The screen must have closed itself before its result is passed on.
        assertTrue(finished.isFinishing());
        // Gives MainActivity the result code and intent as onActivityResult would receive them,
        // matched to the intent that started the screen.
        shadowOf(mainActivity).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * Adds visitors until the upcoming list has three pages, opens it, scrolls it to its end and
     * back to its first row.
     */
    private RecyclerView openThreePages(MainActivity mainActivity) throws IOException {
        // Eight visitors dated three days ahead join the 15 upcoming ones, making 23 rows, or
        // three pages of ten.
        for (int i = 0; i < 8; i++) {
            IxnotorApp.getApiIxnotor().addVisitorApi("Bearer " + server.token(), "application/json",
                    "Guest " + i, LocalDate.now().plusDays(3).toString()).execute();
        }
        RecyclerView rvUpComing = openVisitors(mainActivity);
        // All three pages are loaded first, then the list goes back to the top so the first row's
        // holder exists for a tap.
        scrollToEnd(rvUpComing);
        rvUpComing.scrollToPosition(0);
        settle();
        return rvUpComing;
    }

    /**
     * The reloaded list, scrolled to its end, holds exactly the server's upcoming visitors.
     */
    private void assertReloadedListIsTheServers(MainActivity mainActivity) throws IOException {
        RecyclerView rvUpComing = mainActivity.findViewById(R.id.rv_up_coming);
        scrollToEnd(rvUpComing);
        List<String> upcoming = new ArrayList<>();
        VisitorListResponse response;
        do {
            response = IxnotorApp.getApiIxnotor().getVisitorListApi("Bearer " + server.token(), "application/json", "",
                    upcoming.size() / 10 + 1, "", "upcoming", "").execute().body().getVisitorListResponse();
            response.getDataVisitorListResponseList().forEach(visitor -> upcoming.add(visitor.getName()));
        } while (response.getCurrentPage() < response.getLastPage());
        assertEquals(upcoming, names(rvUpComing));
        // rowTexts skips rows without a name view, so matching the adapter's item count as well
        // means the list has no other items.
        assertEquals(upcoming.size(), rvUpComing.getAdapter().getItemCount());
        // Goes back to the top so the first row is laid out for the next tap.
        rvUpComing.scrollToPosition(0);
        settle();
    }

    @Test
    public void upcomingVisitorsPageToTheLastAndFollowTheSearch() {
        MainActivity mainActivity = startMain();
        RecyclerView rvUpComing = openVisitors(mainActivity);
        // The first page holds 10 visitors, and scrolling loads the rest up to 15.
        assertEquals(10, names(rvUpComing).size());
        scrollToEnd(rvUpComing);
        assertEquals(15, names(rvUpComing).size());
        assertEquals(15, rvUpComing.getAdapter().getItemCount());

        assertEquals(Arrays.asList("JNE Express Courier", "SiCepat Courier", "GoSend Courier", "Lalamove Courier"),
                names(openVisitors(mainActivity, "courier")));
        openVisitors(mainActivity, "nobody");
        // A search with no matches shows the empty-state block.
        assertEquals(View.VISIBLE, mainActivity.findViewById(R.id.linear_empty).getVisibility());
    }

    @Test
    public void pullToRefreshKeepsTheSearch() throws Exception {
        MainActivity mainActivity = startMain();
        RecyclerView rvUpComing = openVisitors(mainActivity, "courier");
        pullToRefresh(mainActivity, R.id.swipe_refresh_layout);
        // A refresh must send the search again and keep the four matches.
        assertEquals(4, names(rvUpComing).size());
    }

    @Test
    public void offlineShowsTheSavedPlainPages() {
        MainActivity mainActivity = startMain();
        scrollToEnd(openVisitors(mainActivity));
        // Once all 15 have loaded online, the list opened while offline must show those same 15
        // rows.
        setOnline(false);
        RecyclerView offline = openVisitors(mainActivity);
        scrollToEnd(offline);
        assertEquals(15, names(offline).size());
    }

    @Test
    public void addedVisitorShowsInTheReloadedList() throws IOException {
        MainActivity mainActivity = startMain();
        openThreePages(mainActivity);
        click(mainActivity, R.id.btn_add_visitor);
        Intent started = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(AddVisitorActivity.class.getName(), started.getComponent().getClassName());
        // The form is built from the started intent, so it receives the same extras the list sent.
        AddVisitorActivity form = Robolectric.buildActivity(AddVisitorActivity.class, started).setup().get();
        ((TextView) form.findViewById(R.id.tv_visit_date)).setText(LocalDate.now().toString());
        click(form, R.id.btn_save_visitor);
        // Saving without a name shows this dialog, and the form stays open.
        assertEquals("A name is required.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) form.findViewById(R.id.et_visitor_name)).setText("Aaron Early");
        click(form, R.id.btn_save_visitor);
        deliver(mainActivity, started, form);
        // The new visitor must appear in the reloaded list.
        assertTrue(names(mainActivity.findViewById(R.id.rv_up_coming)).contains("Aaron Early"));
        assertReloadedListIsTheServers(mainActivity);
        assertEquals(context.getString(R.string.snack_bar_add_visitor_success),
                text(mainActivity, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void rowOpensTheVisitorWhoIsCheckedInOutAndDeleted() throws IOException {
        MainActivity mainActivity = startMain();
        RecyclerView rvUpComing = openThreePages(mainActivity);
        // Each step holds the detail screen's button, the status the server should then hold (null
        // means the record is removed), and the expected snackbar text.
        Object[][] steps = {{R.id.btn_check_in, "checkin", R.string.snack_bar_success_check_in},
                {R.id.btn_check_out, "checkout", R.string.snack_bar_success_check_out},
                {R.id.btn_delete_visitor, null, R.string.snack_bar_delete_visitor_success}};
        for (Object[] step : steps) {
            // The first row is tapped each time, and the list is reloaded between steps, so a step
            // can reach a different visitor.
            rvUpComing.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent started = shadowOf(mainActivity).getNextStartedActivity();
            String id = started.getStringExtra("visitorId");
            // The visitorType extra is the server record's type in upper case.
            assertEquals(server.visitor(id).get("type").getAsString().toUpperCase(), started.getStringExtra("visitorType"));
            VisitorDetailActivity detail = Robolectric.buildActivity(VisitorDetailActivity.class, started).setup().get();
            settle();
            assertEquals(server.visitor(id).get("name").getAsString(), text(detail, R.id.tv_visitor_name));
            click(detail, (Integer) step[0]);
            deliver(mainActivity, started, detail);
            // The pull-to-refresh layout must be enabled again after returning from the detail
            // screen.
            assertTrue(((SwipeRefreshLayout) mainActivity.findViewById(R.id.swipe_refresh_layout)).isEnabled());
            if (step[1] == null) {
                assertNull(server.visitor(id));
            } else {
                assertEquals(step[1], server.visitor(id).get("status").getAsString());
            }
            assertEquals(context.getString((Integer) step[2]),
                    text(mainActivity, com.google.android.material.R.id.snackbar_text));
            assertReloadedListIsTheServers(mainActivity);
            // The list is looked up again after each reload before its first row is tapped.
            rvUpComing = mainActivity.findViewById(R.id.rv_up_coming);
        }
        // Visitor 1 still exists and is checked out, so the delete step acted on a different first
        // row.
        assertEquals("Ahmad Fauzi", server.visitor("1").get("name").getAsString());
        assertEquals("checkout", server.visitor("1").get("status").getAsString());
    }

    @Test
    public void aPageThatFailsStopsTheSpinnerAndIsAskedForAgain() throws Exception {
        MainActivity mainActivity = startMain();
        RecyclerView rvUpComing = openVisitors(mainActivity);
        // The next visitor request answers 500, which is the second page's request.
        server.failNext("visitor", 500);
        scrollToEnd(rvUpComing);
        assertEquals(10, names(rvUpComing).size());
        // With the server down, scrolling again fails at the connection; after a restart on the
        // same URL, the missing page must be asked for again.
        server.shutdown();
        rvUpComing.scrollToPosition(0);
        settle();
        scrollToEnd(rvUpComing);
        server.start(context.getString(R.string.base_url));
        rvUpComing.scrollToPosition(0);
        settle();
        scrollToEnd(rvUpComing);
        assertEquals(15, names(rvUpComing).size());

        openVisitors(mainActivity);
        SwipeRefreshLayout swipeRefreshLayout = mainActivity.findViewById(R.id.swipe_refresh_layout);
        // The spinner is turned on by hand so the test can see a failed refresh turn it off.
        swipeRefreshLayout.setRefreshing(true);
        server.failNext("visitor", 500);
        pullToRefresh(mainActivity, R.id.swipe_refresh_layout);
        assertFalse(swipeRefreshLayout.isRefreshing());
        swipeRefreshLayout.setRefreshing(true);
        // Even a refresh that cannot reach the server must stop the spinner.
        server.shutdown();
        pullToRefresh(mainActivity, R.id.swipe_refresh_layout);
        assertFalse(swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void leavingTheVisitorsBeforeTheirRequestFailsLeavesHomeShown() {
        MainActivity mainActivity = startMain();
        leaveBeforeItsRequestsFail(mainActivity, R.id.tv_nav_visitor);
        // After Back, the home screen's visitor section must still be shown.
        assertEquals(View.VISIBLE, mainActivity.findViewById(R.id.relative_visitor).getVisibility());
    }

    @Test
    public void httpErrorShowsTheVisitorListTitleAndTheCode() {
        MainActivity mainActivity = startMain();
        // The list's first request answers 500, which must open an error dialog with the
        // visitor-list title and the code.
        server.failNext("visitor", 500);
        openVisitors(mainActivity);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_visitor_list), shadowOf(error).getTitle().toString());
        assertEquals("Server error (500)", shadowOf(error).getMessage().toString());
    }
}
