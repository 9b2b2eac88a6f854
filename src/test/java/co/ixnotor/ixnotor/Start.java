/*
 * Starts MainActivity signed in against the local server and prints the home screen to standard
 * output: each count row that is shown, then the scheduled-today list, or its empty-state block
 * when the list is hidden.
 */
package co.ixnotor.ixnotor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: the stand-in server on the base-URL setting, the signed-in state,
 * then MainActivity under Robolectric; prints what the home screen shows. Run it with
 * `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends ServerTestBase {

    @Test
    public void start() {
        MainActivity mainActivity = startMain();
        System.out.println("==== Home screen ====");
        System.out.println(text(mainActivity, R.id.tv_full_name));
        // These are the home screen's count rows, and only the ones shown are printed.
        int[] countRows = {R.id.card_inquiry_overdue, R.id.linear_not_process, R.id.linear_awaiting_schedule,
                R.id.linear_not_start_and_finish, R.id.linear_awaiting_approve_billing,
                R.id.linear_inquiry_past_its_schedule, R.id.linear_awaiting_approval, R.id.linear_inquiry_overdue};
        for (int id : countRows) {
            printVisible(mainActivity.findViewById(id));
        }
        System.out.println("---- Scheduled today ----");
        RecyclerView rvInquiryList = mainActivity.findViewById(R.id.rv_inquiry_list);
        // A hidden list means there are no scheduled rows, so the empty-state block is printed
        // instead.
        if (rvInquiryList.getVisibility() != View.VISIBLE) {
            printVisible(mainActivity.findViewById(R.id.linear_no_inquiry));
        } else {
            for (int i = 0; i < rvInquiryList.getAdapter().getItemCount(); i++) {
                // Each row is created and bound straight from the adapter, so every item prints,
                // not only the rows laid out on screen.
                RecyclerView.ViewHolder holder = rvInquiryList.getAdapter()
                        .createViewHolder(rvInquiryList, rvInquiryList.getAdapter().getItemViewType(i));
                rvInquiryList.getAdapter().bindViewHolder(holder, i);
                System.out.println(String.join(" | ", texts(holder.itemView)));
            }
        }
    }

    private static void printVisible(View view) {
        // isShown is false when the view or any ancestor is hidden.
        if (view.isShown()) {
            // All the view's texts go on one line, separated by spaces and trimmed at the ends.
            System.out.println(String.join(" ", texts(view)).trim());
        }
    }
}
