/*
 * Drives the inquiry list screen under Robolectric against the local server from ServerTestBase.
 * It checks paging, the per-report lists, search, sort, filter, offline pages, retrying a failed
 * page, row taps and error dialogs. Each test starts MainActivity and opens the list either
 * through the drawer item or by putting an InquiryListFragment with a formPage argument in place.
 * It then acts through clicks that call settle(), so every request and callback is done before it
 * asserts. Expected rows often come from serverList, which reads every page of the full-list
 * endpoint with the same search, sort and dates the screen uses.
 */
package co.ixnotor.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.cloud.response.countdashboard.DataCountDashboardResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InquiryListFragmentTest extends ServerTestBase {

    /**
     * Puts a new InquiryListFragment for one report, named by the formPage argument such as
     * "notProcess", into MainActivity and waits for its first page. The list is looked up only
     * after settle so it belongs to the fragment just shown.
     */
    private RecyclerView openList(MainActivity mainActivity, String formPage) {
        InquiryListFragment fragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", formPage);
        fragment.setArguments(args);
        mainActivity.replaceFragment(fragment);
        settle();
        return mainActivity.findViewById(R.id.rv_inquiry_list);
    }

    /**
     * Opens the full list the way a user does, through the drawer item; click already waits for
     * the requests.
     */
    private RecyclerView openFullList(MainActivity mainActivity) {
        click(mainActivity, R.id.tv_nav_inquiry_list);
        return mainActivity.findViewById(R.id.rv_inquiry_list);
    }

    /**
     * Taps an option in the most recently shown dialog, which is how the filter's status, creator
     * and attribute choices are made.
     */
    private void pick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the filter's start date to from and its end date to today through their date pickers,
     * and checks that each label then shows the date in ISO form.
     */
    private void pickDates(MainActivity mainActivity, LocalDate from) {
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            // The start field gets the given date and the end field gets today.
            LocalDate date = id == R.id.tv_start_date ? from : LocalDate.now();
            click(mainActivity, id);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, so a LocalDate in March (month 3) is passed as 2.
            picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            settle();
            // LocalDate.toString gives yyyy-MM-dd, so the label must use that same form.
            assertEquals(date.toString(), text(mainActivity, id));
        }
    }

    /**
     * The work order numbers of every page the server gives for one query of the full list.
     */
    private List<String> serverList(String search, String sort, String startDate, String endDate) throws Exception {
        List<String> woNumbers = new ArrayList<>();
        ListInquiryResponse response;
        // page is raised before each request, so the first request asks for page 1.
        int page = 0;
        do {
            // execute() runs the call synchronously, so each page's body is in hand before the
            // loop reads getLastPage.
            response = IxnotorApp.getApiIxnotor().allInquiryApi("Bearer " + server.token(), "application/json", "",
                    "", ++page, search, sort, startDate, endDate, "", "", "all").execute().body();
            response.getDataListInquiryResponseList().forEach(row -> woNumbers.add(row.getWoNumber()));
        } while (page < response.getLastPage());
        return woNumbers;
    }

    /**
     * The first page holds 10 rows, and scrolling to the end loads the rest until the list reaches
     * all 24.
     */
    @Test
    public void fullListPagesToTheLast() {
        MainActivity mainActivity = startMain();
        RecyclerView rvInquiryList = openFullList(mainActivity);
        assertEquals("Inquiry list", mainActivity.tvTitle.getText().toString());
        assertEquals(10, rvInquiryList.getAdapter().getItemCount());
        scrollToEnd(rvInquiryList);
        assertEquals(24, rvInquiryList.getAdapter().getItemCount());
        // 24 distinct work order numbers means no page was added twice.
        assertEquals(24, rowTexts(rvInquiryList, R.id.tv_wo_number).stream().distinct().count());
    }

    @Test
    public void eachReportListsWhatItsCountCounts() throws Exception {
        // The expected list lengths are read from the dashboard endpoint, so they follow whatever
        // data the server holds.
        DataCountDashboardResponse counts = IxnotorApp.getApiIxnotor()
                .countDashboardApi("Bearer " + server.token(), "application/json", "dashboardtr").execute().body()
                .getDataCountDashboardResponse();
        // Each entry holds the formPage argument, the server's count for that report (a String),
        // and the title resource the screen should show.
        Object[][] reports = {{"notProcess", counts.getInquiryNotProcessYet(), R.string.tv_awaiting_process},
                {"awaitingSchedule", counts.getInquiryAwaitingSchedule(), R.string.tv_awaiting_schedule},
                {"notStartAndFinish", counts.getInquiryNotStartedYet(), R.string.tv_not_start_and_finish},
                {"awaitingApproveBilling", counts.getInquiryBillingPending(), R.string.tv_awaiting_approve_billing},
                {"inquiryPastItsSchedule", counts.getInquiryPastItsSchedule(), R.string.tv_inquiry_past_its_schedule},
                {"awaitingApproval", counts.getInquiryAwaitingApproval(), R.string.tv_awaiting_approve},
                {"inquiryOverdue", counts.getInquiryOverdue(), R.string.tv_inquiries_overdue}};
        MainActivity mainActivity = startMain();
        for (Object[] report : reports) {
            // The same activity is reused, and each report's fragment replaces the one before it.
            RecyclerView rvInquiryList = openList(mainActivity, (String) report[0]);
            scrollToEnd(rvInquiryList);
            assertEquals(context.getString((Integer) report[2]), mainActivity.tvTitle.getText().toString());
            // The report name is the assertion message, so a failing length names its report; the
            // count is parsed from its String form.
            assertEquals(report[0].toString(), Integer.parseInt((String) report[1]), rvInquiryList.getAdapter().getItemCount());
        }
    }

    @Test
    public void searchByKeyboardAndByIconListsOnlyMatches() {
        MainActivity mainActivity = startMain();
        RecyclerView rvInquiryList = openFullList(mainActivity);
        EditText etSearch = mainActivity.findViewById(R.id.et_search);
        etSearch.setText("leak");
        // Sends the keyboard's search action, which is the first of the two ways a search starts.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        // Only these two work orders match, and they must appear in this order.
        assertEquals(Arrays.asList("WO-0014", "WO-0002"), rowTexts(rvInquiryList, R.id.tv_wo_number));

        etSearch.setText("Maya");
        // The second way, the search icon, must run the same search for the new text.
        click(mainActivity, R.id.iv_search);
        rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        List<String> requesters = rowTexts(rvInquiryList, R.id.tv_requester_name);
        assertEquals(6, requesters.size());
        // Every row's requester must be the one full name that matched the search.
        assertTrue(requesters.stream().allMatch("Maya Putri"::equals));
    }

    @Test
    public void sortRowThenApplyOrdersByThatKeyDescending() {
        MainActivity mainActivity = startMain();
        openFullList(mainActivity);
        // Each entry holds the sort option to tap, the check mark that should then show, and the
        // row view whose text is the sort key.
        int[][] sorts = {{R.id.relative_problem, R.id.iv_problem_check, R.id.tv_type_name},
                {R.id.relative_schedule, R.id.iv_schedule_check, R.id.tv_time},
                {R.id.relative_tenant_name, R.id.iv_tenant_name_check, R.id.tv_requester_name},
                {R.id.relative_last_update, R.id.iv_last_update_check, R.id.tv_wo_number}};
        for (int[] sort : sorts) {
            // The sort panel is opened again for each option.
            click(mainActivity, R.id.relative_sort);
            click(mainActivity, sort[0]);
            assertEquals(View.VISIBLE, mainActivity.findViewById(sort[1]).getVisibility());
            click(mainActivity, R.id.btn_set_result_sort);
            RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
            List<String> keys = new ArrayList<>();
            for (String text : rowTexts(rvInquiryList, sort[2])) {
                // The last-update sort has no date in the row, so the work order number is mapped
                // to the server record's updated_at. For "WO-0014", substring(4) gives "014", and
                // the id asked for is "1014".
                keys.add(sort[2] == R.id.tv_wo_number ? server.inquiry("1" + text.substring(4))
                        .get("updated_at").getAsString() : text);
            }
            // Only the first page of 10 rows is checked for order.
            assertEquals(10, keys.size());
            List<String> descending = new ArrayList<>(keys);
            // Keys are compared as Strings, which orders ISO timestamps by time and names
            // alphabetically, so the list must already be in reverse of that order.
            descending.sort((a, b) -> b.compareTo(a));
            assertEquals(descending, keys);
        }
    }

    @Test
    public void filterDialogsSetTheirLabelsAndApplyListsOnlyMatches() {
        MainActivity mainActivity = startMain();
        openFullList(mainActivity);
        click(mainActivity, R.id.relative_filter);
        click(mainActivity, R.id.tv_all_category);
        // Category position 1 in the dialog, whose label should then read Plumbing.
        pickCategory(1);
        click(mainActivity, R.id.tv_status);
        pick(R.id.relative_status_in_progress);
        click(mainActivity, R.id.tv_create_by);
        pick(R.id.relative_create_by_tenant);
        click(mainActivity, R.id.tv_attribute);
        pick(R.id.relative_work_done_attribute);
        assertEquals("Plumbing", text(mainActivity, R.id.tv_all_category));
        assertEquals(context.getString(R.string.tv_status_in_progress), text(mainActivity, R.id.tv_status));
        assertEquals(context.getString(R.string.tv_create_by_tenant), text(mainActivity, R.id.tv_create_by));
        assertEquals(context.getString(R.string.tv_work_done), text(mainActivity, R.id.tv_attribute));
        click(mainActivity, R.id.btn_set_result_filter);
        // Only one work order matches category, status, creator and attribute together.
        assertEquals(Arrays.asList("WO-0014"),
                rowTexts(mainActivity.findViewById(R.id.rv_inquiry_list), R.id.tv_wo_number));

        // The date-only filter runs on a new MainActivity, which is recovered from the list's
        // context because startMain's result is passed straight in.
        RecyclerView rvInquiryList = openFullList(startMain());
        MainActivity dated = (MainActivity) rvInquiryList.getContext();
        // The date range runs from yesterday through today.
        pickDates(dated, LocalDate.now().minusDays(1));
        click(dated, R.id.btn_set_result_filter);
        List<String> woNumbers = rowTexts(dated.findViewById(R.id.rv_inquiry_list), R.id.tv_wo_number);
        // The rows are sorted by their natural order, so the check does not depend on the order
        // the screen chose.
        woNumbers.sort(null);
        assertEquals(Arrays.asList("WO-0001", "WO-0006", "WO-0011", "WO-0013", "WO-0014", "WO-0020"), woNumbers);
    }

    @Test
    public void searchAfterTheEndOfTheListReachesAllItsMatches() throws Exception {
        MainActivity mainActivity = startMain();
        // The unfiltered list is first scrolled to its last page, so the search starts on a list
        // that has already reached its end.
        scrollToEnd(openFullList(mainActivity));
        ((EditText) mainActivity.findViewById(R.id.et_search)).setText("the");
        click(mainActivity, R.id.iv_search);
        RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        scrollToEnd(rvInquiryList);
        List<String> matches = serverList("the", "", "", "");
        // More than 10 matches means the search results span more than one page, so paging after a
        // search is exercised.
        assertTrue(matches.size() > 10);
        assertEquals(matches, rowTexts(rvInquiryList, R.id.tv_wo_number));
    }

    @Test
    public void reportOpenedAgainAfterNewInquiriesReachesItsCount() throws Exception {
        MainActivity mainActivity = startMain();
        RecyclerView rvInquiryList = null;
        // Two rounds add 7 and then 3 internal work orders, and the notProcess report is opened
        // again after each round.
        for (int added : new int[]{7, 3}) {
            for (int i = 0; i < added; i++) {
                IxnotorApp.getApiIxnotor().createInternalWorkOrderApi("Bearer " + server.token(), "application/json",
                        "1", "Check the lamps " + i).execute();
            }
            rvInquiryList = openList(mainActivity, "notProcess");
            scrollToEnd(rvInquiryList);
        }
        int count = Integer.parseInt(IxnotorApp.getApiIxnotor().countDashboardApi("Bearer " + server.token(),
                "application/json", "dashboardtr").execute().body().getDataCountDashboardResponse().getInquiryNotProcessYet());
        List<String> rows = rowTexts(rvInquiryList, R.id.tv_wo_number);
        // The server's count after both rounds is 15, and the reopened report must hold that many
        // rows.
        assertEquals(15, count);
        assertEquals(count, rows.stream().distinct().count());
        // Equal distinct and total counts mean no row is missing and none repeats.
        assertEquals(count, rows.size());
    }

    @Test
    public void everyPageAndRefreshFollowTheSortDatesAndSearch() throws Exception {
        MainActivity mainActivity = startMain();
        openFullList(mainActivity);
        click(mainActivity, R.id.relative_sort);
        // Sorts by tenant name, which the server query below writes as requester_name|dsc.
        click(mainActivity, R.id.relative_tenant_name);
        click(mainActivity, R.id.btn_set_result_sort);
        LocalDate from = LocalDate.now().minusDays(2);
        pickDates(mainActivity, from);
        click(mainActivity, R.id.btn_set_result_filter);
        // These are the sort, start and end values the screen should send with every page request.
        String sort = "requester_name|dsc", start = from.toString(), end = LocalDate.now().toString();
        List<String> dated = serverList("", sort, start, end);
        // More than 10 rows means the sorted, dated list spans several pages.
        assertTrue(dated.size() > 10);
        RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        scrollToEnd(rvInquiryList);
        assertEquals(dated, rowTexts(rvInquiryList, R.id.tv_wo_number));

        ((EditText) mainActivity.findViewById(R.id.et_search)).setText("e");
        List<String> matches = serverList("e", sort, start, end);
        // The search "e" must narrow the dated list but still leave more than one page.
        assertTrue(matches.size() > 10 && matches.size() < dated.size());
        // The list is reloaded three ways: search icon, applying the filter, and pull-to-refresh.
        // Each must keep the sort, dates and search on every page it loads.
        for (int id : new int[]{R.id.iv_search, R.id.btn_set_result_filter, R.id.swipe_layout_inquiry_list}) {
            if (id == R.id.swipe_layout_inquiry_list) {
                // A pull-to-refresh has no view to click, so it goes through the layout's refresh
                // listener.
                pullToRefresh(mainActivity, id);
            } else {
                click(mainActivity, id);
            }
            rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
            scrollToEnd(rvInquiryList);
            assertEquals(matches, rowTexts(rvInquiryList, R.id.tv_wo_number));
        }
    }

    @Test
    public void offlineShowsTheSavedPlainPages() throws Exception {
        MainActivity mainActivity = startMain();
        // Every page of the plain list is loaded while online before the status filter is applied.
        scrollToEnd(openFullList(mainActivity));
        click(mainActivity, R.id.relative_filter);
        click(mainActivity, R.id.tv_status);
        pick(R.id.relative_status_in_progress);
        click(mainActivity, R.id.btn_set_result_filter);
        setOnline(false);
        // Going offline must show the offline snackbar on the open screen.
        assertEquals(context.getString(R.string.snack_bar_error_network_offline),
                text(mainActivity, com.google.android.material.R.id.snackbar_text));
        // A list opened on a new activity while offline must show the plain list's 24 rows in the
        // server's order, not the filtered result.
        RecyclerView offline = openFullList(startMain());
        scrollToEnd(offline);
        assertEquals(24, offline.getAdapter().getItemCount());
        assertEquals(serverList("", "", "", ""), rowTexts(offline, R.id.tv_wo_number));
        setOnline(true);
        // Coming back online must remove the offline snackbar.
        assertNull(((MainActivity) offline.getContext()).findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        // Seven more work orders make the notProcess report longer than one page; it is expected
        // to hold 12 rows.
        for (int i = 0; i < 7; i++) {
            IxnotorApp.getApiIxnotor().createInternalWorkOrderApi("Bearer " + server.token(), "application/json",
                    "1", "Check the lamps " + i).execute();
        }
        MainActivity mainActivity = startMain();
        for (String path : new String[]{"inquiry", "inquiry/dashboard"}) {
            RecyclerView rvInquiryList = path.equals("inquiry") ? openFullList(mainActivity)
                    : openList(mainActivity, "notProcess");
            // The server answers 500 to the next request on this path, which is the second page
            // asked for while scrolling.
            server.failNext(path, 500);
            scrollToEnd(rvInquiryList);
            // The failed page adds nothing, so only the first page's 10 rows remain.
            assertEquals(10, rowTexts(rvInquiryList, R.id.tv_wo_number).size());
            // With the server down, scrolling back up and to the end again fails at the connection
            // instead of with an HTTP code.
            server.shutdown();
            rvInquiryList.scrollToPosition(0);
            settle();
            scrollToEnd(rvInquiryList);
            // The server restarts on the same URL, and scrolling to the end again must ask for the
            // missing page once more.
            server.start(context.getString(R.string.base_url));
            rvInquiryList.scrollToPosition(0);
            settle();
            scrollToEnd(rvInquiryList);
            List<String> rows = rowTexts(rvInquiryList, R.id.tv_wo_number);
            // The full list must reach every row the server has, and the notProcess report its 12.
            assertEquals(path.equals("inquiry") ? serverList("", "", "", "").size() : 12, rows.stream().distinct().count());
            // Equal distinct and total counts mean the retried page was not added twice.
            assertEquals(rows.stream().distinct().count(), rows.size());
        }
    }

    @Test
    public void leavingTheListBeforeItsRequestFailsLeavesHomeShown() {
        MainActivity mainActivity = startMain();
        leaveBeforeItsRequestsFail(mainActivity, R.id.tv_nav_inquiry_list);
        // After Back, the home screen's visitor section must still be shown.
        assertEquals(View.VISIBLE, mainActivity.findViewById(R.id.relative_visitor).getVisibility());
    }

    @Test
    public void rowOpensItsDetailUnlessAPanelIsOpen() {
        MainActivity mainActivity = startMain();
        RecyclerView rvInquiryList = openList(mainActivity, "awaitingApproval");
        // The awaitingApproval report's first row is tapped while no panel is open.
        rvInquiryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The inquiryType extra must equal the request_type_id of the record named by the
        // requestId extra.
        assertEquals(server.inquiry(intent.getStringExtra("requestId")).get("request_type_id").getAsString(),
                intent.getStringExtra("inquiryType"));

        // With the sort panel open, tapping the same row must start no activity.
        click(mainActivity, R.id.relative_sort);
        rvInquiryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
    }

    @Test
    public void httpErrorsShowTheListTitleAndTheCode() {
        MainActivity mainActivity = startMain();
        server.failNext("inquiry", 500);
        openFullList(mainActivity);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_list_inquiry), shadowOf(error).getTitle().toString());
        // The message pairs a short text with the HTTP status code.
        assertEquals("Server error (500)", shadowOf(error).getMessage().toString());

        // A report list reads the dashboard path and shows its own error title.
        server.failNext("inquiry/dashboard", 404);
        openList(mainActivity, "notProcess");
        error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_inquiry_dashboard), shadowOf(error).getTitle().toString());
        assertEquals("Not found (404)", shadowOf(error).getMessage().toString());
    }
}
