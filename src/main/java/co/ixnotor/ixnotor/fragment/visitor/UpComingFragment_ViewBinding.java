/*
 * Finds each view the fragment needs in the inflated layout, stores it in the matching field and
 * sends button taps to addVisitorClick, and unbind later nulls those fields again. The constructor
 * must run before unbind, and unbind works only once.
 */
package co.ixnotor.ixnotor.fragment.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class UpComingFragment_ViewBinding implements Unbinder {
  private UpComingFragment target;

  private View btnAddVisitorView;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the message names the
   * field.
   */
  public UpComingFragment_ViewBinding(final UpComingFragment target, final View source) {
    this.target = target;
    target.rvUpComing = Utils.findRequiredViewAsType(source, R.id.rv_up_coming, "field 'rvUpComing'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_visitor, "field 'btnAddVisitor' and method 'addVisitorClick'");
    target.btnAddVisitor = Utils.castView(view, R.id.btn_add_visitor, "field 'btnAddVisitor'", Button.class);
    // The button is kept so unbind can take its click listener off.
    btnAddVisitorView = view;
    // The debouncing listener ignores taps that follow too closely on one another, so one burst
    // opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.addVisitorClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    final UpComingFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUpComing = null;
    target.tvNoData = null;
    target.linearEmpty = null;
    target.btnAddVisitor = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    // Clearing the listener drops its hold on the fragment.
    btnAddVisitorView.setOnClickListener(null);
    btnAddVisitorView = null;
  }
}
