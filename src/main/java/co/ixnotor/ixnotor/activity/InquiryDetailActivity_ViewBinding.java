/*
 * Connects the inquiry detail screen's layout to an activity: it finds each required view by id,
 * stores it in a field of the activity, and routes clicks on the clickable views to that
 * activity's handler methods. The constructor does all the binding in one pass. The private View
 * fields remember every view that got a click listener, so that unbind() can later remove those
 * listeners. unbind() then clears the activity's view fields and these private fields. An instance
 * binds once and can be unbound only once; a second unbind() call throws.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

/**
 * Implements ButterKnife's Unbinder contract: the constructor binds and unbind() releases. The
 * target field doubles as the "still bound" flag.
 */
public class InquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which sets it to null before doing
   * anything else; the null check in unbind() relies on this.
   */
  private InquiryDetailActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, kept apart from the
   * activity's own fields so unbind() can still reach the view to detach its listener. Two of
   * them, ivBackView and btnSaveRemarkView, are the only references this class keeps to views that
   * have no activity field.
   */
  private View ivChatView;

  private View btnEditRemarkView;

  private View ivAddImageView;

  private View linearSeeDetailView;

  private View linearProgressView;

  private View linearNoteView;

  private View linearBillingView;

  private View btnCancelView;

  private View btnProcessView;

  private View btnStartWorkView;

  private View btnFinishWorkView;

  private View btnApproveWorkView;

  private View btnTenantApproveView;

  private View btnTenantRejectView;

  private View btnWorkSummaryView;

  private View ivCloseRemarkView;

  private View tvNonePriorityView;

  private View tvUrgentPriorityView;

  private View tvNoneRemarkView;

  private View tvRequestRemarkView;

  private View tvComplaintRemarkView;

  private View tvNonePaymentMethodView;

  private View tvInvoicePaymentMethodView;

  private View tvCashPaymentMethodView;

  private View ivBackView;

  private View btnSaveRemarkView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity must already have its content view set, or the first required lookup
   * fails with an IllegalStateException.
   */
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a single linear pass; any missing id or wrong view type throws before later fields
   * are assigned. The target is stored first, so the object already counts as bound even if a
   * lookup throws partway through. The quoted strings passed to Utils only serve as error-message
   * text naming the field and method involved.
   */
  public InquiryDetailActivity_ViewBinding(final InquiryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. For example, if the view
    // with id progress_bar_loading were not a ProgressBar, the call throws and names field
    // 'progressBarLoading'.
    target.swipeLayoutInquiryDetail = Utils.findRequiredViewAsType(source, R.id.swipe_layout_inquiry_detail, "field 'swipeLayoutInquiryDetail'", SwipeRefreshLayout.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading, "field 'progressBarLoading'", ProgressBar.class);
    // Reused scratch variable for each clickable view; its value is copied into the matching
    // private field before the variable is overwritten.
    View view;
    // The lookup and the cast are split here because the untyped View is needed twice: once cast
    // for the activity field and once as the holder of the listener. The description names both
    // the field and the handler, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'ivChatClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    // The listener calls the constructor's final target parameter rather than this.target, so
    // clearing this.target does not stop it. unbind() removes the listener itself for that reason.
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable has
    // run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivChatClick();
      }
    });
    // These header and detail views only get fields and no listeners; the activity writes their
    // content itself.
    target.tvWoNumber = Utils.findRequiredViewAsType(source, R.id.tv_wo_number, "field 'tvWoNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTower = Utils.findRequiredViewAsType(source, R.id.tv_tower, "field 'tvTower'", TextView.class);
    target.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_create_at, "field 'tvCreateAt'", TextView.class);
    target.tvPrefTime = Utils.findRequiredViewAsType(source, R.id.tv_pref_time, "field 'tvPrefTime'", TextView.class);
    target.tvTenant = Utils.findRequiredViewAsType(source, R.id.tv_tenant, "field 'tvTenant'", TextView.class);
    target.linearArea = Utils.findRequiredViewAsType(source, R.id.linear_area, "field 'linearArea'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.linearDescription = Utils.findRequiredViewAsType(source, R.id.linear_description, "field 'linearDescription'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.linearEditRemark = Utils.findRequiredViewAsType(source, R.id.linear_edit_remark, "field 'linearEditRemark'", LinearLayout.class);
    // The same find, cast, remember and listen sequence as ivChat; only the id, field type and
    // handler change.
    view = Utils.findRequiredView(source, R.id.btn_edit_remark, "field 'btnEditRemark' and method 'btnEditRemarkClick'");
    target.btnEditRemark = Utils.castView(view, R.id.btn_edit_remark, "field 'btnEditRemark'", Button.class);
    btnEditRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEditRemarkClick();
      }
    });
    // The photo section gets a container and a RecyclerView with no click routing here; only the
    // add-image icon below is clickable.
    target.linearPhoto = Utils.findRequiredViewAsType(source, R.id.linear_photo, "field 'linearPhoto'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'ivAddImageClick'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    ivAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivAddImageClick();
      }
    });
    // Schedule and supervisor/staff rows are plain fields; the clickable rows that follow each
    // send taps to their own handler.
    target.linearSchedule = Utils.findRequiredViewAsType(source, R.id.linear_schedule, "field 'linearSchedule'", LinearLayout.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.linearSpvAndStaff = Utils.findRequiredViewAsType(source, R.id.linear_spv_and_staff, "field 'linearSpvAndStaff'", LinearLayout.class);
    target.tvSpvAndStaff = Utils.findRequiredViewAsType(source, R.id.tv_spv_and_staff, "field 'tvSpvAndStaff'", TextView.class);
    // The whole LinearLayout is the click target, so a tap anywhere on the row reaches
    // linearSeeDetailClick.
    view = Utils.findRequiredView(source, R.id.linear_see_detail, "field 'linearSeeDetail' and method 'linearSeeDetailClick'");
    target.linearSeeDetail = Utils.castView(view, R.id.linear_see_detail, "field 'linearSeeDetail'", LinearLayout.class);
    linearSeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linearSeeDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_progress, "field 'linearProgress' and method 'linearProgressClick'");
    target.linearProgress = Utils.castView(view, R.id.linear_progress, "field 'linearProgress'", LinearLayout.class);
    linearProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linearProgressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNote' and method 'linearNoteClick'");
    target.linearNote = Utils.castView(view, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    linearNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linearNoteClick();
      }
    });
    // Billing gets a clickable row. ivUpdateBilling, bound further down, only gets a field and no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.linear_billing, "field 'linearBilling' and method 'linearBillingClick'");
    target.linearBilling = Utils.castView(view, R.id.linear_billing, "field 'linearBilling'", LinearLayout.class);
    linearBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linearBillingClick();
      }
    });
    // The action container is a plain field with no listener; the buttons inside it are bound one
    // by one below.
    target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
    // Each action button has its own listener and its own handler method; no handler is shared. So
    // renaming a handler means changing exactly one doClick body here.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_process, "field 'btnProcess' and method 'btnProcessClick'");
    target.btnProcess = Utils.castView(view, R.id.btn_process, "field 'btnProcess'", Button.class);
    btnProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnProcessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_work, "field 'btnStartWork' and method 'btnStartWorkClick'");
    target.btnStartWork = Utils.castView(view, R.id.btn_start_work, "field 'btnStartWork'", Button.class);
    btnStartWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnStartWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_work, "field 'btnFinishWork' and method 'btnFinishWorkClick'");
    target.btnFinishWork = Utils.castView(view, R.id.btn_finish_work, "field 'btnFinishWork'", Button.class);
    btnFinishWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnFinishWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approve_work, "field 'btnApproveWork' and method 'btnApproveWorkClick'");
    target.btnApproveWork = Utils.castView(view, R.id.btn_approve_work, "field 'btnApproveWork'", Button.class);
    btnApproveWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnApproveWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tenant_approve, "field 'btnTenantApprove' and method 'btnTenantApproveClick'");
    target.btnTenantApprove = Utils.castView(view, R.id.btn_tenant_approve, "field 'btnTenantApprove'", Button.class);
    btnTenantApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnTenantApproveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tenant_reject, "field 'btnTenantReject' and method 'btnTenantRejectClick'");
    target.btnTenantReject = Utils.castView(view, R.id.btn_tenant_reject, "field 'btnTenantReject'", Button.class);
    btnTenantRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnTenantRejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_summary, "field 'btnWorkSummary' and method 'btnWorkSummaryClick'");
    target.btnWorkSummary = Utils.castView(view, R.id.btn_work_summary, "field 'btnWorkSummary'", Button.class);
    btnWorkSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnWorkSummaryClick();
      }
    });
    // The remark panel container is a plain field; its close icon and option text views are wired
    // separately below.
    target.relativeRemark = Utils.findRequiredViewAsType(source, R.id.relative_remark, "field 'relativeRemark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_remark, "field 'ivCloseRemark' and method 'ivCloseRemarkClick'");
    target.ivCloseRemark = Utils.castView(view, R.id.iv_close_remark, "field 'ivCloseRemark'", ImageView.class);
    ivCloseRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivCloseRemarkClick();
      }
    });
    // The priority options start here. Priority, remark and payment-method choices come as three
    // groups of clickable TextViews, each option with its own handler, and this class does nothing
    // to keep a choice within a group exclusive.
    view = Utils.findRequiredView(source, R.id.tv_none_priority, "field 'tvNonePriority' and method 'tvNonePriorityClick'");
    target.tvNonePriority = Utils.castView(view, R.id.tv_none_priority, "field 'tvNonePriority'", TextView.class);
    tvNonePriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvNonePriorityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgent_priority, "field 'tvUrgentPriority' and method 'tvUrgentPriorityClick'");
    target.tvUrgentPriority = Utils.castView(view, R.id.tv_urgent_priority, "field 'tvUrgentPriority'", TextView.class);
    tvUrgentPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvUrgentPriorityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_none_remark, "field 'tvNoneRemark' and method 'tvNoneRemarkClick'");
    target.tvNoneRemark = Utils.castView(view, R.id.tv_none_remark, "field 'tvNoneRemark'", TextView.class);
    tvNoneRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvNoneRemarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_remark, "field 'tvRequestRemark' and method 'tvRequestRemarkClick'");
    target.tvRequestRemark = Utils.castView(view, R.id.tv_request_remark, "field 'tvRequestRemark'", TextView.class);
    tvRequestRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvRequestRemarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint_remark, "field 'tvComplaintRemark' and method 'tvComplaintRemarkClick'");
    target.tvComplaintRemark = Utils.castView(view, R.id.tv_complaint_remark, "field 'tvComplaintRemark'", TextView.class);
    tvComplaintRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvComplaintRemarkClick();
      }
    });
    // Payment-method options: none, invoice and cash. They follow the same per-option pattern as
    // the priority and remark choices.
    view = Utils.findRequiredView(source, R.id.tv_none_payment_method, "field 'tvNonePaymentMethod' and method 'tvNonePaymentMethodClick'");
    target.tvNonePaymentMethod = Utils.castView(view, R.id.tv_none_payment_method, "field 'tvNonePaymentMethod'", TextView.class);
    tvNonePaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvNonePaymentMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_payment_method, "field 'tvInvoicePaymentMethod' and method 'tvInvoicePaymentMethodClick'");
    target.tvInvoicePaymentMethod = Utils.castView(view, R.id.tv_invoice_payment_method, "field 'tvInvoicePaymentMethod'", TextView.class);
    tvInvoicePaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvInvoicePaymentMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_payment_method, "field 'tvCashPaymentMethod' and method 'tvCashPaymentMethodClick'");
    target.tvCashPaymentMethod = Utils.castView(view, R.id.tv_cash_payment_method, "field 'tvCashPaymentMethod'", TextView.class);
    tvCashPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvCashPaymentMethodClick();
      }
    });
    // Bound as a field only; no listener is set, so nothing in this class forwards its clicks.
    target.ivUpdateBilling = Utils.findRequiredViewAsType(source, R.id.iv_update_billing, "field 'ivUpdateBilling'", ImageView.class);
    // Bound only for its click handler, so the activity has no ivBack field and only ivBackView
    // keeps the view for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivBackClick();
      }
    });
    // Like ivBack, this save button has no activity field; btnSaveRemarkView is this class's only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_save_remark, "method 'btnSaveRemarkClick'");
    btnSaveRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnSaveRemarkClick();
      }
    });
  }

  /**
   * Releases everything the constructor set up, in three stages: mark as unbound, clear the
   * activity's fields, then detach listeners and drop the private references.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, because the rest of the method still
    // needs the activity.
    InquiryDetailActivity target = this.target;
    // Guards against a second unbind(): the first call already set target to null, so the repeat
    // call throws instead of calling setOnClickListener on the now-null View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this class assigned on the activity, so the activity stops holding
    // views after unbind. Code in the activity that touches these fields afterwards gets a
    // NullPointerException.
    target.swipeLayoutInquiryDetail = null;
    target.progressBarLoading = null;
    target.ivChat = null;
    target.tvWoNumber = null;
    target.tvStatus = null;
    target.tvInquiryName = null;
    target.tvUnit = null;
    target.tvTower = null;
    target.tvCreateAt = null;
    target.tvPrefTime = null;
    target.tvTenant = null;
    target.linearArea = null;
    target.tvArea = null;
    target.linearDescription = null;
    target.tvDescription = null;
    target.tvPriority = null;
    target.tvRemark = null;
    target.tvPaymentMethod = null;
    target.linearEditRemark = null;
    target.btnEditRemark = null;
    target.linearPhoto = null;
    target.rvPhoto = null;
    target.ivAddImage = null;
    target.linearSchedule = null;
    target.tvSchedule = null;
    target.linearSpvAndStaff = null;
    target.tvSpvAndStaff = null;
    target.linearSeeDetail = null;
    target.linearProgress = null;
    target.linearNote = null;
    target.linearBilling = null;
    target.linearAction = null;
    target.btnCancel = null;
    target.btnProcess = null;
    target.btnStartWork = null;
    target.btnFinishWork = null;
    target.btnApproveWork = null;
    target.btnTenantApprove = null;
    target.btnTenantReject = null;
    target.btnWorkSummary = null;
    target.relativeRemark = null;
    target.ivCloseRemark = null;
    target.tvNonePriority = null;
    target.tvUrgentPriority = null;
    target.tvNoneRemark = null;
    target.tvRequestRemark = null;
    target.tvComplaintRemark = null;
    target.tvNonePaymentMethod = null;
    target.tvInvoicePaymentMethod = null;
    target.tvCashPaymentMethod = null;
    target.ivUpdateBilling = null;

    // Listeners are removed because each one holds the activity through its captured target;
    // leaving them would keep the activity reachable from the views. Each private View field is
    // then nulled so this object drops its own references.
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    btnEditRemarkView.setOnClickListener(null);
    btnEditRemarkView = null;
    ivAddImageView.setOnClickListener(null);
    ivAddImageView = null;
    linearSeeDetailView.setOnClickListener(null);
    linearSeeDetailView = null;
    linearProgressView.setOnClickListener(null);
    linearProgressView = null;
    linearNoteView.setOnClickListener(null);
    linearNoteView = null;
    linearBillingView.setOnClickListener(null);
    linearBillingView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnProcessView.setOnClickListener(null);
    btnProcessView = null;
    btnStartWorkView.setOnClickListener(null);
    btnStartWorkView = null;
    btnFinishWorkView.setOnClickListener(null);
    btnFinishWorkView = null;
    btnApproveWorkView.setOnClickListener(null);
    btnApproveWorkView = null;
    btnTenantApproveView.setOnClickListener(null);
    btnTenantApproveView = null;
    btnTenantRejectView.setOnClickListener(null);
    btnTenantRejectView = null;
    btnWorkSummaryView.setOnClickListener(null);
    btnWorkSummaryView = null;
    ivCloseRemarkView.setOnClickListener(null);
    ivCloseRemarkView = null;
    tvNonePriorityView.setOnClickListener(null);
    tvNonePriorityView = null;
    tvUrgentPriorityView.setOnClickListener(null);
    tvUrgentPriorityView = null;
    tvNoneRemarkView.setOnClickListener(null);
    tvNoneRemarkView = null;
    tvRequestRemarkView.setOnClickListener(null);
    tvRequestRemarkView = null;
    tvComplaintRemarkView.setOnClickListener(null);
    tvComplaintRemarkView = null;
    tvNonePaymentMethodView.setOnClickListener(null);
    tvNonePaymentMethodView = null;
    tvInvoicePaymentMethodView.setOnClickListener(null);
    tvInvoicePaymentMethodView = null;
    tvCashPaymentMethodView.setOnClickListener(null);
    tvCashPaymentMethodView = null;
    // These two views have no activity field, so this is the only place where their listeners are
    // detached and their last reference from this class dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveRemarkView.setOnClickListener(null);
    btnSaveRemarkView = null;
  }
}
