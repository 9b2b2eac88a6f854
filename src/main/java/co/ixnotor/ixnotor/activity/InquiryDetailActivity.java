/*
 * Shows one inquiry and turns taps into presenter calls. onCreate reads inquiryType and requestId
 * from the intent and opens the default Realm. It builds InquiryDetailPresenterImp with the Realm
 * helpers and any stored start and finish records for this requestId, then requests the detail;
 * pull-to-refresh repeats that request. Replies return through the InquiryDetailView callbacks:
 * loadInquiryDetailSuccess keeps the data, seeds urgent, remark and payment, and has the presenter
 * fill the views, while note and photo successes reload with "1" as the first argument instead of
 * the "0" that onCreate and refresh use. Actions that need text collect it through askText, and
 * the remark panel edits the three local choices until save sends them.
 */
package co.ixnotor.ixnotor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.AssignStaffPicResponse;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.implement.InquiryDetailPresenterImp;
import co.ixnotor.ixnotor.presenter.InquiryDetailPresenter;
import co.ixnotor.ixnotor.view.InquiryDetailView;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One inquiry, opened with its "inquiryType" and "requestId". The views and click handlers are
 * bound by InquiryDetailActivity_ViewBinding; InquiryDetailPresenterImp loads, shows and acts.
 */
public class InquiryDetailActivity extends AppCompatActivity implements InquiryDetailView {

    /**
     * Request code checked in onActivityResult, so only the image picker's result leads to an
     * upload.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * These views, like the click methods below, are assigned by the binding class named above, so
     * they stay null until ButterKnife.bind returns in onCreate.
     */
    SwipeRefreshLayout swipeLayoutInquiryDetail;
    ProgressBar progressBarLoading;
    ImageView ivChat;
    TextView tvWoNumber;
    TextView tvStatus;
    TextView tvInquiryName;
    TextView tvUnit;
    TextView tvTower;
    TextView tvCreateAt;
    TextView tvPrefTime;
    TextView tvTenant;
    LinearLayout linearArea;
    TextView tvArea;
    LinearLayout linearDescription;
    TextView tvDescription;
    TextView tvPriority;
    TextView tvRemark;
    TextView tvPaymentMethod;
    LinearLayout linearEditRemark;
    Button btnEditRemark;
    LinearLayout linearPhoto;
    RecyclerView rvPhoto;
    ImageView ivAddImage;
    LinearLayout linearSchedule;
    TextView tvSchedule;
    LinearLayout linearSpvAndStaff;
    TextView tvSpvAndStaff;
    LinearLayout linearSeeDetail;
    LinearLayout linearProgress;
    LinearLayout linearNote;
    LinearLayout linearBilling;
    LinearLayout linearAction;
    Button btnCancel;
    Button btnProcess;
    Button btnStartWork;
    Button btnFinishWork;
    Button btnApproveWork;
    Button btnTenantApprove;
    Button btnTenantReject;
    Button btnWorkSummary;
    RelativeLayout relativeRemark;
    ImageView ivCloseRemark;
    TextView tvNonePriority;
    TextView tvUrgentPriority;
    TextView tvNoneRemark;
    TextView tvRequestRemark;
    TextView tvComplaintRemark;
    TextView tvNonePaymentMethod;
    TextView tvInvoicePaymentMethod;
    TextView tvCashPaymentMethod;
    ImageView ivUpdateBilling;

    private Unbinder unbinder;
    private InquiryDetailPresenter inquiryDetailPresenter;
    private DataInquiryDetailResponse dataInquiryDetailResponse;
    private String inquiryType;
    private String requestId;
    /**
     * The three remark-panel choices start as "none" and are overwritten by each loaded detail;
     * panel taps change them locally, and only btnSaveRemarkClick sends them.
     */
    private String urgent = "none";
    private String remark = "none";
    private String payment = "none";

    /**
     * Receives the dialog's trimmed texts in the same order as the hints.
     */
    private interface TextInput {
        void onInput(String[] values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        unbinder = ButterKnife.bind(this);
        inquiryType = getIntent().getStringExtra("inquiryType");
        requestId = getIntent().getStringExtra("requestId");

        // Realm must be initialised before a configuration is built; the default configuration
        // opens the app's default database.
        Realm.init(this);
        Realm realmDb = Realm.getInstance(new RealmConfiguration.Builder().build());
        StartHelperRealm startHelperRealm = new StartHelperRealm(realmDb);
        FinishHelperRealm finishHelperRealm = new FinishHelperRealm(realmDb);
        // The start and finish records for this requestId are looked up once, here, and handed to
        // the presenter together with both helpers.
        inquiryDetailPresenter = new InquiryDetailPresenterImp(this, this, progressBarLoading, startHelperRealm,
                finishHelperRealm, startHelperRealm.getStartInquiryById(requestId),
                finishHelperRealm.getFinishInquiryById(requestId));

        swipeLayoutInquiryDetail.setOnRefreshListener(() -> {
            // Turns the swipe spinner off at once; the reload itself goes through the same
            // presenter call as onCreate.
            swipeLayoutInquiryDetail.setRefreshing(false);
            inquiryDetailPresenter.inquiryDetailApi("0", inquiryType, requestId);
        });
        inquiryDetailPresenter.inquiryDetailApi("0", inquiryType, requestId);
    }

    @Override
    protected void onDestroy() {
        // Unbinding releases the bound views before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void loadInquiryDetailSuccess(DataInquiryDetailResponse dataInquiryDetailResponse) {
        // Kept for the see-detail and progress dialogs, which do nothing until a detail has
        // loaded.
        this.dataInquiryDetailResponse = dataInquiryDetailResponse;
        // Null values become "none" so markRemarkPanel can call equals on all three without a null
        // check.
        urgent = dataInquiryDetailResponse.getUrgent() == null ? "none" : dataInquiryDetailResponse.getUrgent();
        remark = dataInquiryDetailResponse.getRemark() == null ? "none" : dataInquiryDetailResponse.getRemark();
        payment = dataInquiryDetailResponse.getPayment() == null ? "none" : dataInquiryDetailResponse.getPayment();
        // findViewById supplies the status container, which has no field of its own.
        inquiryDetailPresenter.loadInquiryDetail(dataInquiryDetailResponse, ivChat, tvWoNumber, tvStatus, tvInquiryName,
                tvTower, tvUnit, tvCreateAt, tvPrefTime, tvTenant, linearArea, tvArea, linearDescription, tvDescription,
                linearEditRemark, btnEditRemark, tvPriority, tvRemark, tvPaymentMethod, rvPhoto, ivAddImage, tvSchedule,
                tvSpvAndStaff, linearAction, findViewById(R.id.linear_status), btnProcess, btnCancel, btnStartWork,
                btnFinishWork, btnApproveWork, btnTenantReject, btnTenantApprove, btnWorkSummary);
    }

    @Override
    public void addNotesSuccess() {
        Toast.makeText(this, R.string.message_note_added, Toast.LENGTH_SHORT).show();
        inquiryDetailPresenter.inquiryDetailApi("1", inquiryType, requestId);
    }

    @Override
    public void addAttachmentSuccess() {
        Toast.makeText(this, R.string.message_photo_uploaded, Toast.LENGTH_SHORT).show();
        inquiryDetailPresenter.inquiryDetailApi("1", inquiryType, requestId);
    }

    /**
     * Asks for one text per hint, then hands them on when OK is tapped.
     */
    private void askText(int title, int[] hints, TextInput textInput) {
        // One EditText per hint, stacked vertically, so values[i] always pairs with hints[i].
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        EditText[] editTexts = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            editTexts[i] = new EditText(this);
            editTexts[i].setHint(hints[i]);
            linearLayout.addView(editTexts[i]);
        }
        // Cancel has no listener, so textInput runs only when OK is tapped.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(linearLayout)
                .setNegativeButton(R.string.tv_cancel, null)
                .setPositiveButton(R.string.tv_ok, (dialog, which) -> {
                    // Each value is trimmed; an empty field still arrives as an empty string,
                    // never null.
                    String[] values = new String[editTexts.length];
                    for (int i = 0; i < editTexts.length; i++) {
                        values[i] = editTexts[i].getText().toString().trim();
                    }
                    textInput.onInput(values);
                })
                .show();
    }

    private String timeStamp() {
        // Formats the device's local time with the US locale, so the digits stay ASCII whatever
        // the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Marks the chosen text of one remark-panel group and unmarks the others.
     */
    private void mark(TextView chosen, TextView... group) {
        for (TextView textView : group) {
            // Selection and tint both follow identity with chosen; e.g. mark(tvUrgentPriority,
            // tvNonePriority, tvUrgentPriority) selects and tints the urgent text and clears the
            // none text.
            textView.setSelected(textView == chosen);
            textView.setBackgroundColor(textView == chosen ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        }
    }

    private void markRemarkPanel() {
        // Each group falls back to its none text: any urgent other than "urgent" marks none, any
        // remark other than "request" or "complaint" marks none, and payment works the same with
        // "invoice" and "cash".
        mark(urgent.equals("urgent") ? tvUrgentPriority : tvNonePriority, tvNonePriority, tvUrgentPriority);
        mark(remark.equals("request") ? tvRequestRemark : remark.equals("complaint") ? tvComplaintRemark : tvNoneRemark,
                tvNoneRemark, tvRequestRemark, tvComplaintRemark);
        mark(payment.equals("invoice") ? tvInvoicePaymentMethod : payment.equals("cash") ? tvCashPaymentMethod
                : tvNonePaymentMethod, tvNonePaymentMethod, tvInvoicePaymentMethod, tvCashPaymentMethod);
    }

    void ivChatClick() {
        // Chat goes through the notes call with "1" and "chat", while linearNoteClick uses "0" and
        // "note" for the same call.
        askText(R.string.title_chat_tenant, new int[]{R.string.hint_message}, values ->
                inquiryDetailPresenter.addNotesApi(requestId, values[0], timeStamp(), "1", "chat"));
    }

    void btnEditRemarkClick() {
        // Marks the current choices before showing the panel, so it opens on the last loaded or
        // picked values.
        markRemarkPanel();
        relativeRemark.setVisibility(View.VISIBLE);
    }

    void ivAddImageClick() {
        // ACTION_GET_CONTENT with an image type lets any content provider return one image URI.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code with RESULT_OK and a non-null URI; a cancelled pick does
        // nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked image is copied to a file, which the presenter compresses and uploads.
            File file = new File(getCacheDir(), "attachment_" + System.currentTimeMillis());
            // try-with-resources closes both streams even when the copy fails; on IOException the
            // method returns and nothing is uploaded.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                 OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1, writing only the bytes read in each
                // pass.
                for (int read; (read = inputStream.read(buffer)) != -1; ) {
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                IxnotorLog.printStackTrace(e);
                return;
            }
            // Each pick writes a new cache file named with the current milliseconds; its path, an
            // empty second argument and the timestamp go to the presenter.
            inquiryDetailPresenter.addAttachmentApi(requestId, "", file.getPath(), timeStamp());
        }
    }

    void linearSeeDetailClick() {
        // Does nothing until a detail has loaded; the dialog's title is the work order number and
        // its message the description.
        if (dataInquiryDetailResponse != null) {
            new AlertDialog.Builder(this)
                    .setTitle(dataInquiryDetailResponse.getWoNumber())
                    .setMessage(dataInquiryDetailResponse.getDescription())
                    .setPositiveButton(R.string.tv_ok, null)
                    .show();
        }
    }

    void linearProgressClick() {
        // Lists only the staff assignments, not the supervisors, as one "name: start - finish"
        // line each; e.g. two assignments give two lines, and trim removes the final newline.
        if (dataInquiryDetailResponse != null && dataInquiryDetailResponse.getAssignStaffPicList() != null) {
            StringBuilder progress = new StringBuilder();
            for (AssignStaffPicResponse staff : dataInquiryDetailResponse.getAssignStaffPicList()) {
                progress.append(staff.getAssignStaffPicDetail().getUser().getFullName())
                        .append(": ").append(staff.getStartDate()).append(" - ").append(staff.getFinishDate()).append('\n');
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tv_progress)
                    .setMessage(progress.toString().trim())
                    .setPositiveButton(R.string.tv_ok, null)
                    .show();
        }
    }

    void linearNoteClick() {
        askText(R.string.tv_note, new int[]{R.string.hint_note}, values ->
                inquiryDetailPresenter.addNotesApi(requestId, values[0], timeStamp(), "0", "note"));
    }

    void linearBillingClick() {
        // Billing opens the same remark panel, which holds the payment choice.
        btnEditRemarkClick();
    }

    void btnCancelClick() {
        // The typed reason goes to the cancel call as its text; an empty reason is still sent.
        askText(R.string.btn_cancel, new int[]{R.string.hint_reason}, values ->
                inquiryDetailPresenter.cancelWorkApi(inquiryType, requestId, values[0]));
    }

    void btnProcessClick() {
        // Process and start send an empty third argument without asking for any text.
        inquiryDetailPresenter.processWorkApi(inquiryType, requestId, "");
    }

    void btnStartWorkClick() {
        inquiryDetailPresenter.startWorkApi(inquiryType, requestId, "");
    }

    void btnFinishWorkClick() {
        // Two fields: values[0] comes from the work text hint and values[1] from the note hint, in
        // that order.
        askText(R.string.btn_finish_work, new int[]{R.string.hint_work_text, R.string.hint_note}, values ->
                inquiryDetailPresenter.finishWorkAndWorkSummaryApi(inquiryType, requestId, values[0], values[1]));
    }

    void btnApproveWorkClick() {
        // Approves at once, with no dialog and no text.
        inquiryDetailPresenter.approveWorkApi(inquiryType, requestId);
    }

    void btnTenantApproveClick() {
        // Approve and reject both send the typed remark and differ only in the presenter call they
        // make.
        askText(R.string.btn_tenant_approve, new int[]{R.string.hint_remark}, values ->
                inquiryDetailPresenter.tenantApproveApi(inquiryType, requestId, values[0]));
    }

    void btnTenantRejectClick() {
        askText(R.string.btn_tenant_reject, new int[]{R.string.hint_remark}, values ->
                inquiryDetailPresenter.tenantRejectApi(inquiryType, requestId, values[0]));
    }

    void btnWorkSummaryClick() {
        // The same two-field form as finish work, but it calls workSummaryApi instead of
        // finishWorkAndWorkSummaryApi.
        askText(R.string.btn_work_summary, new int[]{R.string.hint_work_text, R.string.hint_note}, values ->
                inquiryDetailPresenter.workSummaryApi(inquiryType, requestId, values[0], values[1]));
    }

    void ivCloseRemarkClick() {
        // Hides the panel without sending; picked values stay in the fields and show again the
        // next time the panel opens, unless a reload overwrites them first.
        relativeRemark.setVisibility(View.GONE);
    }

    void tvNonePriorityClick() {
        // Each panel tap only changes the local value and redraws the marks; nothing is sent until
        // save.
        urgent = "none";
        markRemarkPanel();
    }

    void tvUrgentPriorityClick() {
        urgent = "urgent";
        markRemarkPanel();
    }

    void tvNoneRemarkClick() {
        remark = "none";
        markRemarkPanel();
    }

    void tvRequestRemarkClick() {
        remark = "request";
        markRemarkPanel();
    }

    void tvComplaintRemarkClick() {
        remark = "complaint";
        markRemarkPanel();
    }

    void tvNonePaymentMethodClick() {
        payment = "none";
        markRemarkPanel();
    }

    void tvInvoicePaymentMethodClick() {
        payment = "invoice";
        markRemarkPanel();
    }

    void tvCashPaymentMethodClick() {
        payment = "cash";
        markRemarkPanel();
    }

    void ivBackClick() {
        finish();
    }

    void btnSaveRemarkClick() {
        relativeRemark.setVisibility(View.GONE);
        // Passes remark before urgent, then payment, which differs from the order the fields are
        // declared in this class.
        inquiryDetailPresenter.remarkApi(inquiryType, requestId, remark, urgent, payment);
    }
}
