/*
 * Robolectric tests of InquiryDetailActivity against the test server from ServerTestBase. Screens
 * are opened through open, either from a captured intent or from a request id. Buttons are tapped
 * with click, input dialogs are filled with answer, and the results are checked on the screen or
 * in server.inquiry's JSON. The tests cover the status buttons each inquiry state shows and the
 * process, cancel, start, finish, approve, work summary and tenant approve or reject actions. They
 * also cover remarks, notes and chat, photo upload, the detail dialogs, refresh, back, and HTTP
 * error dialogs.
 */
package co.ixnotor.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.realm.startwork.StartHelperRealm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InquiryDetailActivityTest extends ServerTestBase {

    /**
     * setup runs create, start and resume. settle then lets the detail request finish, so callers
     * see loaded views.
     */
    private InquiryDetailActivity open(Intent intent) {
        InquiryDetailActivity activity = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Opens an inquiry the way a list row does.
     */
    private InquiryDetailActivity open(String requestId) {
        // Uses the same extra keys as the home list's intent. The inquiry type is the server's
        // request_type_id for that id.
        return open(new Intent(context, InquiryDetailActivity.class)
                .putExtra("inquiryType", server.inquiry(requestId).get("request_type_id").getAsString())
                .putExtra("requestId", requestId));
    }

    /**
     * The loop condition re-checks isShown each time, so a hidden linear_status gives an empty
     * list. Only VISIBLE children are counted, in layout order, using each one's first text, so
     * the assertions compare button order too.
     */
    private static List<String> shownButtons(Activity activity) {
        ViewGroup linearStatus = activity.findViewById(R.id.linear_status);
        List<String> buttons = new ArrayList<>();
        for (int i = 0; linearStatus.isShown() && i < linearStatus.getChildCount(); i++) {
            if (linearStatus.getChildAt(i).getVisibility() == View.VISIBLE) {
                buttons.add(texts(linearStatus.getChildAt(i)).get(0));
            }
        }
        return buttons;
    }

    /**
     * Fills the texts of the latest input dialog and taps OK.
     */
    private void answer(String... values) {
        // Value i goes into child i of the dialog's view, which must be an EditText. Fields
        // without a value are left as they are.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Returns the message of the newest alert, which is used for validation messages and detail
     * dialogs.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void todayRowOpensTheDetailWithItsButtons() {
        MainActivity mainActivity = startMain();
        RecyclerView today = mainActivity.findViewById(R.id.rv_inquiry_list);
        // Row 0 of the home today list. Its intent is opened here, so the detail is reached as a
        // user would reach it.
        today.findViewHolderForAdapterPosition(0).itemView.performClick();
        InquiryDetailActivity detail = open(shadowOf(mainActivity).getNextStartedActivity());

        assertEquals("WO-0011", text(detail, R.id.tv_wo_number));
        assertEquals("received", text(detail, R.id.tv_status));
        assertEquals("Public Area - Floor", text(detail, R.id.tv_inquiry_name));
        assertEquals("Tower A, Floor 2", text(detail, R.id.tv_tower));
        // This inquiry hides unit and tenant, while booking 1013 below shows a tenant.
        assertFalse(detail.findViewById(R.id.tv_unit).isShown());
        assertFalse(detail.findViewById(R.id.tv_tenant).isShown());
        assertEquals("Lift Lobby", text(detail, R.id.tv_area));
        assertEquals("A broken floor tile near the lift lobby.", text(detail, R.id.tv_description));
        assertTrue(text(detail, R.id.tv_schedule).endsWith("11:00:00"));
        // The expected staff text ends with a space.
        assertEquals("Budi Santoso (S), Rina Kusuma (L) ", text(detail, R.id.tv_spv_and_staff));
        assertEquals(Arrays.asList("Cancel inquiry", "Start work"), shownButtons(detail));

        InquiryDetailActivity booking = open("1013");
        assertEquals("Facility Booking - Function Room B", text(booking, R.id.tv_inquiry_name));
        assertEquals("PT Sinar Jaya", text(booking, R.id.tv_tenant));
        assertEquals(Arrays.asList("Cancel inquiry"), shownButtons(booking));
        // Inquiry 1016 hides the whole status panel.
        assertTrue(open("1016").findViewById(R.id.linear_status).getVisibility() != View.VISIBLE);
    }

    @Test
    public void processAndCancelChangeTheInquiry() {
        // Inquiry 1001 starts with Process and Cancel. Processing sets the status to "received"
        // and leaves only Cancel.
        InquiryDetailActivity detail = open("1001");
        assertEquals(Arrays.asList("Process", "Cancel inquiry"), shownButtons(detail));
        click(detail, R.id.btn_process);
        assertEquals("received", text(detail, R.id.tv_status));
        assertEquals(Arrays.asList("Cancel inquiry"), shownButtons(detail));

        click(detail, R.id.btn_cancel);
        // An empty reason gives the validation message. Only the second, filled answer cancels the
        // inquiry on the server and clears every button.
        answer("");
        assertEquals("A reason is required to cancel the inquiry.", message());
        click(detail, R.id.btn_cancel);
        answer("Reported twice");
        assertEquals("cancelled", server.inquiry("1001").get("status").getAsString());
        assertEquals(Arrays.asList(), shownButtons(detail));
    }

    @Test
    public void startFinishAndApproveWork() {
        // Starting work sets "in-progress" and swaps Start for Finish.
        InquiryDetailActivity detail = open("1011");
        click(detail, R.id.btn_start_work);
        assertEquals("in-progress", text(detail, R.id.tv_status));
        assertEquals(Arrays.asList("Cancel inquiry", "Finish work"), shownButtons(detail));
        // Also checks that exactly one local start record for 1011 exists in the default Realm
        // configuration.
        assertEquals(1, new StartHelperRealm(Realm.getInstance(new RealmConfiguration.Builder().build()))
                .getStartInquiryById("1011").size());

        click(detail, R.id.btn_finish_work);
        // The finish dialog has two fields: the work text, saved as work_text, and a note.
        // Afterwards Work summary and Approve work appear.
        answer("Replaced the tile", "Grout dries overnight");
        assertEquals("Replaced the tile", server.inquiry("1011").get("work_text").getAsString());
        assertEquals(Arrays.asList("Cancel inquiry", "Work summary", "Approve work"), shownButtons(detail));

        // Approval completes the inquiry on the server and leaves no buttons.
        click(detail, R.id.btn_approve_work);
        assertEquals("completed", server.inquiry("1011").get("status").getAsString());
        assertEquals(Arrays.asList(), shownButtons(detail));
    }

    @Test
    public void workSummaryHandsOverToTheTenantWhoApprovesOrRejects() {
        InquiryDetailActivity detail = open("1015");
        click(detail, R.id.btn_work_summary);
        // An empty second field still goes through, and the buttons switch to the tenant's approve
        // and reject.
        answer("Carpet shampooed again", "");
        assertEquals(Arrays.asList("Tenant approves", "Tenant rejects"), shownButtons(detail));
        click(detail, R.id.btn_tenant_approve);
        answer("Looks clean");
        assertEquals("completed", server.inquiry("1015").get("status").getAsString());

        // Inquiry 1014 needs a remark to reject. A rejection with a remark sets
        // inquiry_is_work_done to "0", and reopening shows Cancel and Work summary again.
        InquiryDetailActivity rejected = open("1014");
        click(rejected, R.id.btn_tenant_reject);
        answer("");
        assertEquals("A remark is required to reject the work.", message());
        click(rejected, R.id.btn_tenant_reject);
        answer("Still leaking");
        assertEquals("0", server.inquiry("1014").get("inquiry_is_work_done").getAsString());
        assertEquals(Arrays.asList("Cancel inquiry", "Work summary"), shownButtons(open("1014")));
    }

    @Test
    public void remarkPanelMarksChoicesAndSavesThem() {
        // For 1006 the remark panel opens with the invoice payment preselected. The close icon
        // hides it, and linear_billing opens it again.
        InquiryDetailActivity detail = open("1006");
        click(detail, R.id.btn_edit_remark);
        assertTrue(detail.findViewById(R.id.relative_remark).isShown());
        assertTrue(detail.findViewById(R.id.tv_invoice_payment_method).isSelected());
        click(detail, R.id.iv_close_remark);
        assertFalse(detail.findViewById(R.id.relative_remark).isShown());

        click(detail, R.id.linear_billing);
        assertTrue(detail.findViewById(R.id.relative_remark).isShown());
        click(detail, R.id.tv_urgent_priority);
        click(detail, R.id.tv_complaint_remark);
        // Choosing cash deselects invoice, so only one payment method is selected at a time.
        click(detail, R.id.tv_cash_payment_method);
        assertTrue(detail.findViewById(R.id.tv_cash_payment_method).isSelected());
        assertFalse(detail.findViewById(R.id.tv_invoice_payment_method).isSelected());
        // Saving hides the panel and shows the chosen texts in the detail.
        click(detail, R.id.btn_save_remark);
        assertFalse(detail.findViewById(R.id.relative_remark).isShown());
        assertEquals("Urgent", text(detail, R.id.tv_priority));
        assertEquals("Complaint", text(detail, R.id.tv_remark));
        assertEquals("Cash", text(detail, R.id.tv_payment_method));
        assertTrue(detail.findViewById(R.id.tv_priority).isShown());
    }

    @Test
    public void noteAndTenantChatAreAddedOnTheServer() {
        // The note from linear_note is stored with client_status "0". The chat message from
        // iv_chat goes into the same notes list with client_status "1".
        InquiryDetailActivity detail = open("1008");
        click(detail, R.id.linear_note);
        answer("Ladder needed");
        assertEquals("Note added.", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_chat);
        answer("We will arrive at 2 pm");
        JsonArray notes = server.inquiry("1008").getAsJsonArray("notes");
        assertEquals("Ladder needed", notes.get(0).getAsJsonObject().get("note").getAsString());
        assertEquals("0", notes.get(0).getAsJsonObject().get("client_status").getAsString());
        assertEquals("1", notes.get(1).getAsJsonObject().get("client_status").getAsString());
    }

    @Test
    public void pickedPhotoIsCompressedAndUploaded() throws IOException {
        InquiryDetailActivity detail = open("1008");
        // The add-image icon fires ACTION_GET_CONTENT, and its intent is kept so results can be
        // fed back twice.
        click(detail, R.id.iv_add_image);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = new File(context.getCacheDir(), "meter.png");
        // A 64×48 PNG is written to the cache dir to serve as the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // try-with-resources closes the stream before the file is read.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file where the compressor keeps its copies: the compression fails.
        File images = new File(context.getCacheDir(), "images");
        assertTrue(images.createNewFile());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        // Failure shows the attachment error title, and no ProgressDialog may remain showing.
        assertEquals(context.getString(R.string.title_error_add_attachment),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog
                && dialog.isShowing()));
        // Once the blocking file is deleted, the same result uploads, shows the toast, and gives a
        // server attachment with size above 0.
        assertTrue(images.delete());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        assertEquals("Photo uploaded.", ShadowToast.getTextOfLatestToast());
        JsonObject attachment = server.inquiry("1008").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertTrue(attachment.get("size").getAsInt() > 0);
    }

    @Test
    public void seeDetailProgressRefreshAndBack() throws Exception {
        // For 1009, see-detail shows the description. Progress shows "name: start - finish" built
        // from the first assign_staff_pic entry.
        InquiryDetailActivity detail = open("1009");
        click(detail, R.id.linear_see_detail);
        assertEquals("The bathroom floor drain is clogged.", message());
        click(detail, R.id.linear_progress);
        JsonObject staff = server.inquiry("1009").getAsJsonArray("assign_staff_pic").get(0).getAsJsonObject();
        assertEquals("Rina Kusuma: " + staff.get("start_date").getAsString() + " - "
                + staff.get("finish_date").getAsString(), message());

        // Approves through the API outside the screen, so only the pull-to-refresh can bring
        // "completed" onto it.
        IxnotorApp.getApiIxnotor().approveWorkApi("Bearer " + server.token(), "application/json", "2", "1009").execute();
        pullToRefresh(detail, R.id.swipe_layout_inquiry_detail);
        assertEquals("completed", text(detail, R.id.tv_status));
        // The back icon finishes the activity.
        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void httpErrorShowsTheActionTitleAndTheCode() {
        InquiryDetailActivity detail = open("1006");
        // The failed start-work request shows the start-work error title and "Server error (500)".
        server.failNext("inquiry/start-work", 500);
        click(detail, R.id.btn_start_work);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title_error_start_work), shadowOf(error).getTitle().toString());
        assertEquals("Server error (500)", message());
    }
}
