/*
 * Sets up the main screen with a drawer and a frame that holds one screen at a time. The dashboard
 * goes into the frame without a back-stack entry, so it stays as the base. Every drawer or header
 * choice goes through replaceFragment, which adds an entry. A back-stack listener watches the
 * entry count, and when it drops to zero the add icon, helpdesk and visitor header are restored
 * for the dashboard.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorPermission;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.fragment.HomeFragment;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.ixnotor.fragment.visitor.UpComingFragment;

/**
 * The start screen: hosts the dashboard and the screens its drawer opens.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.iv_add_inquiry)
    public ImageView ivAddInquiry;
    @BindView(R.id.relative_helpdesk)
    public RelativeLayout relativeHelpdesk;
    @BindView(R.id.relative_visitor)
    public RelativeLayout relativeVisitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The lists hide the add icon, helpdesk and visitor header; they come back with Home.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showHomeIcons();
            }
        });
        // Runs only on a fresh start, because after recreation the fragment manager restores its
        // own fragments; opening home again would replace the restored screen with a new
        // dashboard.
        if (savedInstanceState == null) {
            openHome();
        }
    }

    /**
     * Swaps the frame's content and records the step, so Back returns to the previous screen; when
     * the count reaches zero, the listener set in onCreate fires.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openHome() {
        showHomeIcons();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new HomeFragment()).commit();
    }

    private void showHomeIcons() {
        // The add icon is not shown directly but is passed, with the stored profile, to
        // IxnotorPermission; the helpdesk and visitor headers are then made visible without any
        // check.
        new IxnotorPermission(this, new IxnotorPreference(this).getDataProfile())
                .getCreateInternalWorkOrderMenu(ivAddInquiry);
        relativeHelpdesk.setVisibility(View.VISIBLE);
        relativeVisitor.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_nav_inquiry_list)
    void tvNavInquiryListClick() {
        // The drawer is closed before the swap so the new list is not covered, and the list
        // receives formPage = navigationMenu as its argument.
        drawerLayout.closeDrawers();
        InquiryListFragment fragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "navigationMenu");
        fragment.setArguments(args);
        replaceFragment(fragment);
    }

    @OnClick({R.id.tv_nav_visitor, R.id.relative_visitor})
    void relativeVisitorClick() {
        drawerLayout.closeDrawers();
        // Shows and sets the visitor title before the swap; the same handler serves both the
        // drawer entry and the header.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_visitor);
        UpComingFragment fragment = new UpComingFragment();
        Bundle args = new Bundle();
        args.putString("search", "");
        fragment.setArguments(args);
        replaceFragment(fragment);
    }

    @OnClick(R.id.iv_add_inquiry)
    void ivAddInquiryClick() {
        // Starts a separate activity, so the frame and its back stack are left as they are.
        startActivity(new Intent(this, CreateInternalWorkOrderActivity.class));
    }
}
