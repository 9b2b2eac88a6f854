/*
 * Starts MainActivity signed in against the local server and checks the greeting and that three
 * home labels show the dashboard endpoint's counts in their own formats.
 */
package co.ixnotor.ixnotor;

import static org.junit.Assert.assertEquals;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.cloud.response.countdashboard.DataCountDashboardResponse;
import co.ixnotor.ixnotor.activity.MainActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestBase {

    @Test
    public void startShowsSignedInUserAndServerCounts() throws IOException {
        MainActivity mainActivity = startMain();
        // The counts are read with the same saved token, so they match what the screen loaded.
        DataCountDashboardResponse counts = IxnotorApp.getApiIxnotor()
                .countDashboardApi("Bearer " + server.token(), "application/json", "dashboardtr").execute().body()
                .getDataCountDashboardResponse();

        assertEquals("Hi, Rina Kusuma", text(mainActivity, R.id.tv_full_name));
        // The overdue count is shown with one space on each side.
        assertEquals(" " + counts.getInquiryOverdue() + " ", text(mainActivity, R.id.tv_count_inquiry));
        // The not-processed and awaiting-schedule counts carry an " inquiries" suffix.
        assertEquals(counts.getInquiryNotProcessYet() + " inquiries", text(mainActivity, R.id.tv_count_inquiry_not_process));
        assertEquals(counts.getInquiryAwaitingSchedule() + " inquiries",
                text(mainActivity, R.id.tv_count_inquiry_awaiting_schedule));
    }
}
