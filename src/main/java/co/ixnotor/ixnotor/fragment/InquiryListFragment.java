/*
 * Every load follows the same path: a trigger picks a request by fromPage, and the reply appends
 * items to inquiryListAdapter and updates the paging flags. The triggers are the first view
 * creation, a scroll near the end, pull-to-refresh, a search, or the sort or filter apply buttons.
 * getAllInquiry serves the full list and getInquiryFromDashboard serves seven named reports, each
 * with its own report key and its own per-page cache getter and saver. The fields page, isLoading
 * and isLastPage are shared between the scroll listener and the Retrofit callbacks, and
 * askAgainFor steps page back after a failure. The sort rows and the status, attribute, creator
 * and category dialogs only store values in fields, which the next request then sends.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.InquiryCategoryAdapter;
import co.ixnotor.ixnotor.adapter.InquiryListAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a paged list of inquiries, either the full list ("navigationMenu") or one dashboard
 * report. It supports search, sort and filter panels and pull-to-refresh. When offline it falls
 * back to pages cached per page number in IxnotorPreference, and it shows a snackbar when
 * connectivity changes. The host activity must be MainActivity, because onCreateView casts to it.
 */
public class InquiryListFragment extends IxnotorFragment implements InternetConnectivityListener {
    /**
     * Tapping this row runs relativeFilterClick, which shows relativeBackgroundFilter and disables
     * scrolling and refreshing behind it.
     */
    @BindView(R.id.relative_filter)
    RelativeLayout relativeFilter;
    /**
     * Tapping this row runs relativeSortClick, which shows relativeBackgroundSort.
     */
    @BindView(R.id.relative_sort)
    RelativeLayout relativeSort;
    /**
     * Filter overlay. onCreateView reads its visibility once to decide whether to attach the
     * refresh listener, and every InquiryListAdapter built here receives it.
     */
    @BindView(R.id.relative_background_filter)
    RelativeLayout relativeBackgroundFilter;
    /**
     * Sort overlay, also handed to every InquiryListAdapter built here. It is hidden by
     * ivCloseSortClick and by btnSetResultSortClick.
     */
    @BindView(R.id.relative_background_sort)
    RelativeLayout relativeBackgroundSort;
    @BindView(R.id.iv_close_filter)
    ImageView ivCloseFilter;
    @BindView(R.id.iv_close_sort)
    ImageView ivCloseSort;
    /**
     * Runs btnSetResultFilterClick, which restarts the list from page 1 with the stored filters.
     */
    @BindView(R.id.btn_set_result_filter)
    Button btnSetResultFilter;
    /**
     * Runs btnSetResultSortClick, which restarts the list from page 1 with the stored sort.
     */
    @BindView(R.id.btn_set_result_sort)
    Button btnSetResultSort;
    /**
     * Its displayed text is sent as startDate by full-list load-more, refresh, search and apply
     * requests. The first request in onCreateView sends an empty string instead.
     */
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    /**
     * Its displayed text is sent as endDate under the same rules as tvStartDate.
     */
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    /**
     * One of four sort rows. Each row writes sort and shows its own check mark while hiding the
     * other three.
     */
    @BindView(R.id.relative_tenant_name)
    RelativeLayout relativeTenantName;
    @BindView(R.id.iv_tenant_name_check)
    ImageView ivTenantNameCheck;
    @BindView(R.id.relative_last_update)
    RelativeLayout relativeLastUpdate;
    @BindView(R.id.iv_last_update_check)
    ImageView ivLastUpdateCheck;
    @BindView(R.id.relative_schedule)
    RelativeLayout relativeSchedule;
    @BindView(R.id.iv_schedule_check)
    ImageView ivScheduleCheck;
    @BindView(R.id.relative_problem)
    RelativeLayout relativeProblem;
    @BindView(R.id.iv_problem_check)
    ImageView ivProblemCheck;
    /**
     * Disabled while a sort or filter panel is open and while the connectivity listener reports
     * offline. Its spinner is stopped by each reply that adds items and by askAgainFor.
     */
    @BindView(R.id.swipe_layout_inquiry_list)
    SwipeRefreshLayout swipeLayoutInquiryList;
    /**
     * Shows inquiryListAdapter. Search and apply swap in a new adapter, while refresh keeps the
     * current one.
     */
    @BindView(R.id.rv_inquiry_list)
    RecyclerView rvInquiryList;
    /**
     * Its text is read at request time on every path except searchInquiryList, which receives the
     * text as an argument.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_filter_active)
    CircleImageView ivFilterActive;
    @BindView(R.id.iv_sort_active)
    CircleImageView ivSortActive;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    /**
     * Date-range row. It is visible on the navigationMenu path, whose requests carry dates, and
     * hidden on dashboard paths, which send none.
     */
    @BindView(R.id.linear_filter_not_attribute_from_date_end_date)
    LinearLayout linearFilterNotAttributeFromDateEndDate;
    @BindView(R.id.linear_offline)
    LinearLayout linearOffline;
    @BindView(R.id.tv_count_inquiry_offline)
    TextView tvCountInquiryOffline;
    /**
     * Shown when either list request or the category request starts, and hidden in their
     * callbacks, whatever the page number.
     */
    @BindView(R.id.progress_bar_top)
    ProgressBar progressBarTop;
    /**
     * Shows the label of the category chosen in tvAllCategoryClick.
     */
    @BindView(R.id.tv_all_category)
    TextView tvAllCategory;
    @BindView(R.id.tv_create_by)
    TextView tvCreateBy;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    /**
     * The current adapter. The callbacks read this field when the reply arrives, so after a search
     * or apply swaps adapters, items go into the new one.
     */
    private InquiryListAdapter inquiryListAdapter;
    /**
     * Holds the token used in every request header, the cached category list, and one cache per
     * list kind keyed by the page number as a string, e.g. "2".
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * This helper and the next three wrap the single Realm instance opened in onCreateView and are
     * passed into every adapter built here.
     */
    private NotesHelperRealm notesHelperRealm;
    private AttachmentHelperRealm attachmentHelperRealm;
    private StartHelperRealm startHelperRealm;
    private FinishHelperRealm finishHelperRealm;
    /**
     * Kept so that a later online event can dismiss the offline bar. It stays null until the first
     * offline event.
     */
    private Snackbar snackbar;
    /**
     * Compared only with "19" in tvAttributeClick to choose the label for the showtenant
     * attribute. tvAllCategoryClick overwrites it.
     */
    private String typeId = "13";
    /**
     * Sent as the category with every list request. An empty value means no category is chosen,
     * and both cache checks require it.
     */
    private String requestTypeId = "";
    /**
     * Status sent to dashboard requests. The dashboard cache check requires it to equal "all".
     */
    private String status = "all";
    /**
     * Creator filter sent to full-list requests: "all", "self", "bm" or "tenant". Only "all" lets
     * a page be cached.
     */
    private String createBy = "all";
    /**
     * Status sent to full-list requests. It is "" when "all" is chosen and otherwise matches
     * status.
     */
    private String multipleStatus = "";
    private String attr = "all";
    /**
     * Attribute sent to full-list requests. It is "" for all attributes, which the all-inquiry
     * cache check requires.
     */
    private String multipleAttr = "";
    /**
     * Sort in the form field|direction, e.g. "updated_at|dsc". It stays "" until a sort row is
     * tapped.
     */
    private String sort = "";
    /**
     * Direction suffix that each sort row appends after the "|" separator.
     */
    private String sortBy = "dsc";
    /**
     * Selects the list kind in every switch here. A value that matches no case leaves those
     * switches doing nothing.
     */
    private String fromPage = "";
    /**
     * Set true by loadMoreItems before the request starts. Set false again when a page adds items,
     * and by askAgainFor.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a reply's currentPage reaches its lastPage. Refresh, search and both apply
     * buttons reset it to false.
     */
    private boolean isLastPage = false;
    /**
     * Number of the page most recently asked for. loadMoreItems increments it, resets set it to 1,
     * askAgainFor decrements it, and the callbacks compare it against their own page to drop stale
     * replies.
     */
    private int page = 1;
    /**
     * Shared checker instance. This fragment registers itself in onCreateView and removes itself
     * in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;

    /**
     * Android recreates fragments through a public no-argument constructor, so state arrives
     * through the arguments bundle instead.
     */
    public InquiryListFragment() {
    }

    /**
     * Sets up views, helpers, Realm and the first load, then attaches the scroll, refresh and
     * search listeners. It fetches the category list only if none is cached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_list, container, false);
        // Must run before any bound field is touched. Every view access after this line depends on
        // the binding.
        ButterKnife.bind(this, view);
        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());

        //set icon add inquiry dan helpdesk visible gone ada pada main activity
        ((MainActivity) Objects.requireNonNull(getActivity())).ivAddInquiry.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeHelpdesk.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeVisitor.setVisibility(View.GONE);

        //fromPage untuk navigation bar menu (drawer)
        fromPage = getArguments().getString("formPage");

        // This same layout manager is handed to PaginationLinearScrollListener further down, so
        // both work on one set of positions.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvInquiryList.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size.
        rvInquiryList.setHasFixedSize(true);

        //realm local database
        Realm.init(getActivity());
        // Realm.init, called just above, must run before a configuration is built or an instance
        // is opened. The builder here uses Realm's defaults.
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        // One Realm instance is shared by the four helpers below and, through them, by every
        // adapter built in this class.
        Realm realmDb = Realm.getInstance(config);
        notesHelperRealm = new NotesHelperRealm(realmDb);
        attachmentHelperRealm = new AttachmentHelperRealm(realmDb);
        startHelperRealm = new StartHelperRealm(realmDb);
        finishHelperRealm = new FinishHelperRealm(realmDb);

        // Registering here means onInternetConnectivityChanged can fire while the view exists.
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // An exception in adapter setup, the first load or the scroll listener is logged in the
        // catch below. The refresh listener, search listener and category fetch that follow still
        // run.
        try {
            // The adapter starts empty, and pages are appended to it as replies or cached pages
            // arrive.
            inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter,
                    relativeBackgroundSort, notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm,
                    new ArrayList<>());
            rvInquiryList.setAdapter(inquiryListAdapter);

            // Switching on a null String throws NullPointerException, which lands in the catch
            // below. In that case no first load happens and no scroll listener is attached.
            switch (fromPage) {
                // Full list. Its online request sends empty date strings, and its offline branch
                // reads the all-inquiry cache for page 1.
                case "navigationMenu": //dari navigation menu semua inquiry list
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.title_inquiry_list));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                    // The connectivity check is made once, at view creation. Online, only the
                    // server is asked; offline, only the cache is read.
                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort,
                                "", "", multipleStatus, multipleAttr, createBy);
                    } else { //kondisi offline
                        // page is 1 here, so this reads the first cached page of the full list.
                        // With nothing cached the list stays empty and no flag changes.
                        if (ixnotorPreference.getAllInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            // removeLoading runs only for pages after the first, the same test the
                            // server callbacks use.
                            if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            // Appends the cached page's items through the same adapter call the
                            // server callbacks use.
                            inquiryListAdapter.addItems(ixnotorPreference.getAllInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            // Example: a cached page with currentPage 4 and lastPage 4 sets
                            // isLastPage, so load-more stops asking.
                            if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getAllInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_not_processed_yet" pairs with the getNotProcessInquiryList
                // cache. getInquiryFromDashboard saves under that same pairing.
                case "notProcess": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_process));
                    // Dashboard requests carry no dates, so the date row is hidden.
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        // Dashboard requests send the sort, page, an empty km, status, search
                        // text, report key and category. They send no creator or attribute.
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_not_processed_yet", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getNotProcessInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_awaiting_schedule" pairs with
                // getAwaitingScheduleInquiryList.
                case "awaitingSchedule": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_schedule));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_schedule", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_not_started_yet" pairs with getNotStartAndFinishInquiryList.
                case "notStartAndFinish": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_not_start_and_finish));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_not_started_yet", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_billing_pending" pairs with
                // getAwaitingApproveBillingInquiryList.
                case "awaitingApproveBilling": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_approve_billing));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_pending", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_past_its_schedule" pairs with getPastItsScheduleInquiryList.
                case "inquiryPastItsSchedule": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_inquiry_past_its_schedule));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_past_its_schedule", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_awaiting_approval" pairs with
                // getAwaitingApprovalInquiryList.
                case "awaitingApproval": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_approve));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_approval", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Report key "inquiry_overdue" pairs with getOverdueInquiryList.
                case "inquiryOverdue": //dari dashboard
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_inquiries_overdue));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                    if (ixnotorFunction.checkInternet()) { //kondisi online
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_overdue", requestTypeId);
                    } else { //kondisi offline
                        if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)) == null) { //kondisi inquiry list kosong
                        } else { //kondisi daftar inquiry list tidak kosong
                            if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(ixnotorPreference.getOverdueInquiryList(String.valueOf(page))
                                    .getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() >=
                                    ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
            }

            //pagination load more
            rvInquiryList.addOnScrollListener(new PaginationLinearScrollListener(mLayoutManager) {
                // Runs when the listener wants the next page. The isLastPage() and isLoading()
                // overrides below give it the fragment's flags.
                @Override
                protected void loadMoreItems() {
                    //get list inquiry with load more
                    isLoading = true;
                    // isLoading is raised before this increment, so it already reads true while
                    // the new page is pending. Example: after page 2 this asks for page 3, and
                    // cache key "3" on the offline path.
                    page++;

                    // Each case repeats the initial-load logic for the incremented page. Unlike
                    // the first load, connectivity is checked again on every scroll.
                    switch (fromPage) {
                        case "navigationMenu":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                            // Online, load-more asks the server with the list's whole current
                            // query. Offline, it reads the cached page with this number, as the
                            // offline start does, and asks the server only if none is stored.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getAllInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                // Unlike the first load, load-more sends the date text views'
                                // text, so any picked range applies to later pages.
                                getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort,
                                        tvStartDate.getText().toString(), tvEndDate.getText().toString(), multipleStatus,
                                        multipleAttr, createBy);
                            } else { //kondisi daftar inquiry list tidak kosong
                                // The cached branch mirrors the offline start: it drops the
                                // loading row after page 1, appends, stops the spinner and updates
                                // the flags.
                                if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getAllInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getAllInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "notProcess":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Offline with no cached page, the request still goes out. If it
                            // fails, onFailure runs askAgainFor so the same page is tried on the
                            // next scroll.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                // Uses the current status and search box text, so a filter applied
                                // earlier carries into later pages.
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_not_processed_yet", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getNotProcessInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingSchedule":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same online-or-missing-cache rule, read from the awaiting-schedule
                            // cache for this page number.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_awaiting_schedule", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "notStartAndFinish":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same rule, read from the not-start-and-finish cache.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_not_started_yet", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingApproveBilling":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same rule, read from the awaiting-approve-billing cache.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_billing_pending", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "inquiryPastItsSchedule":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same rule, read from the past-its-schedule cache.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_past_its_schedule", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingApproval":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same rule, read from the awaiting-approval cache.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_awaiting_approval", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "inquiryOverdue":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                            // Same rule, read from the overdue cache.
                            if (ixnotorFunction.checkInternet() || ixnotorPreference.getOverdueInquiryList(String.valueOf(page)) == null) { //kondisi online atau inquiry list kosong
                                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                        "inquiry_overdue", requestTypeId);
                            } else { //kondisi daftar inquiry list tidak kosong
                                if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }
                                inquiryListAdapter.addItems(ixnotorPreference.getOverdueInquiryList(String.valueOf(page))
                                        .getDataListInquiryResponseList());
                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() >=
                                        ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                    }
                }

                @Override
                public boolean isLastPage() {
                    // Reads the field at call time, so resets made by refresh, search or apply
                    // take effect at once.
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    // True from the start of a load-more until a page adds items or askAgainFor
                    // runs.
                    return isLoading;
                }
            });
        } catch (Exception e) {
            // Logs only. The list may then have no adapter or no scroll listener.
            IxnotorLog.printStackTrace(e);
        }

        // Checked once here. The refresh listener is attached only if the filter overlay is not
        // visible at this point.
        if (relativeBackgroundFilter.getVisibility() != View.VISIBLE) {
            //swipe refresh
            swipeLayoutInquiryList.setOnRefreshListener(() -> {
                // Refresh keeps the same adapter and clears it in place. It reloads from page 1
                // with the search text, the sort, the date range and the status, attribute,
                // creator and category filters.
                page = 1;
                // Cleared so that a list which had reached its end can page again after refresh.
                isLastPage = false;
                // Clears the current adapter in place. Unlike search and apply, refresh keeps the
                // same adapter object.
                inquiryListAdapter.clear();

                switch (fromPage) {
                    case "navigationMenu":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                        // Refresh does not check connectivity. Offline, the request goes out, and
                        // a failure steps page back through askAgainFor.
                        getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort,
                                tvStartDate.getText().toString(), tvEndDate.getText().toString(), multipleStatus,
                                multipleAttr, createBy);
                        break;
                    case "notProcess":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        // Dashboard refresh sends the stored status and the search box text, as
                        // the first load does.
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_not_processed_yet", requestTypeId);
                        break;
                    case "awaitingSchedule":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_schedule", requestTypeId);
                        break;
                    case "notStartAndFinish":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_not_started_yet", requestTypeId);
                        break;
                    case "awaitingApproveBilling":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_pending", requestTypeId);
                        break;
                    case "inquiryPastItsSchedule":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_past_its_schedule", requestTypeId);
                        break;
                    case "awaitingApproval":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_approval", requestTypeId);
                        break;
                    case "inquiryOverdue":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_overdue", requestTypeId);
                        break;
                }
            });
        }

        //search list inquiry
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a search. Returning true marks the action
            // as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInquiryList(etSearch.getText().toString());
                return true;
            }
            // Other editor actions keep their default handling.
            return false;
        });

        //global get list inquiry category setting
        if (ixnotorPreference.getInquiryCategory() == null) {
            // The category list is fetched only when none is cached. tvAllCategoryClick reads it
            // from the preference later.
            getInquiryCategory();
        }

        return view;
    }

    @OnClick(R.id.iv_search)
    void ivSearchClick() {
        // The search icon and the keyboard search action share one path.
        searchInquiryList(etSearch.getText().toString());
    }

    /**
     * A search starts over from page 1 on a new empty adapter. It sends the given text together
     * with the sort, the date range and the status, attribute, creator and category filters.
     */
    private void searchInquiryList(String search) {
        // Resetting page to 1 also turns any reply still pending for an older page into a stale
        // one that the callbacks drop.
        page = 1;
        isLastPage = false;
        // The old adapter is emptied before a fresh one replaces it.
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter,
                relativeBackgroundSort, notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm,
                new ArrayList<>());
        // The swapped-in adapter is the one the callbacks will fill, since they read the field.
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                // The full-list search sends the passed text with the sort, date text,
                // multipleStatus, multipleAttr, createBy and the category.
                getAllInquiry(requestTypeId, "", page, search, sort, tvStartDate.getText().toString(),
                        tvEndDate.getText().toString(), multipleStatus, multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                // Dashboard search sends the passed text with status, sort and category. Dates,
                // creator and attribute are not sent.
                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_not_processed_yet", requestTypeId);
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, search,
                        "inquiry_overdue", requestTypeId);
                break;
        }
    }

    /**
     * Fetches the category list once, with the same Bearer token and JSON accept header as the
     * list requests.
     */
    private void getInquiryCategory() {
        // The same top bar shows progress for this request and the list requests.
        progressBarTop.setVisibility(View.VISIBLE);

        Call<InquiryCategoryResponse> call = IxnotorApp.getApiIxnotor().inquiryCategoryApi(
                "Bearer " + ixnotorPreference.getToken(), "application/json");

        call.enqueue(new Callback<InquiryCategoryResponse>() {
            @Override
            public void onResponse(Call<InquiryCategoryResponse> call, Response<InquiryCategoryResponse> response) {
                progressBarTop.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        // Only a non-empty list is saved. An empty reply leaves the preference as
                        // it was.
                        if (!response.body().getDataInquiryCategoryResponseList().isEmpty()) {
                            ixnotorPreference.saveInquiryCategory(response.body());
                        }
                    } else { //failed response
                        // A non-2xx reply reports its HTTP code. A null body on success throws and
                        // is logged by the catch.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_list_inquiry), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryCategoryResponse> call, Throwable t) {
                // The bar is hidden before the error message is shown.
                progressBarTop.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // A screen that was left meanwhile shows no message.
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_inquiry),
                            getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Closing the sort panel without applying keeps the stored sort. It will be sent by the next
     * request.
     */
    @OnClick(R.id.iv_close_sort)
    void ivCloseSortClick() {
        // Restores scrolling and refreshing that relativeSortClick turned off.
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundSort.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_sort)
    void relativeSortClick() {
        // Disabled so the list behind the overlay cannot be pulled or scrolled while it is open.
        swipeLayoutInquiryList.setEnabled(false);
        rvInquiryList.setEnabled(false);
        relativeBackgroundSort.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close_filter)
    void ivCloseFilterClick() {
        // Restores scrolling and refreshing that relativeFilterClick turned off. Both apply
        // buttons also call this method.
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundFilter.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_filter)
    void relativeFilterClick() {
        swipeLayoutInquiryList.setEnabled(false);
        rvInquiryList.setEnabled(false);
        relativeBackgroundFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Applying a sort also sends the search box text. Start and end dates are sent only on the
     * "navigationMenu" path, as the exact text shown in their text views.
     */
    @OnClick(R.id.btn_set_result_sort)
    void btnSetResultSortClick() {
        // Restarts paging from 1 and clears the end flag, so later pages can load under the new
        // sort.
        page = 1;
        isLastPage = false;
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundSort.setVisibility(View.GONE);
        // Empties the old adapter, then replaces it with a new empty one.
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter,
                relativeBackgroundSort, notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm,
                new ArrayList<>());
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                // The full-list request sends the new sort with the stored filters and the date
                // text.
                getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort,
                        tvStartDate.getText().toString(), tvEndDate.getText().toString(), multipleStatus,
                        multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                // Dashboard requests send the new sort with the stored status and the search text.
                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_not_processed_yet", requestTypeId);
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_overdue", requestTypeId);
                break;
        }

        // Also hides the filter overlay and re-enables the list, so both panels end up closed.
        ivCloseFilterClick();
    }

    @OnClick(R.id.relative_problem)
    void relativeProblemClick() {
        // Picking a row only stores the sort, e.g. "type_name|dsc". It is sent once
        // btnSetResultSortClick or btnSetResultFilterClick runs, and with every request after that.
        // The check marks keep exactly one row marked.
        sort = "type_name" + "|" + sortBy;
        ivProblemCheck.setVisibility(View.VISIBLE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_schedule)
    void relativeScheduleClick() {
        // Example: with sortBy "dsc" this stores "pref_time|dsc".
        sort = "pref_time" + "|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.VISIBLE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_last_update)
    void relativeLastUpdateClick() {
        // Example: "updated_at|dsc".
        sort = "updated_at" + "|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.VISIBLE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_tenant_name)
    void relativeTenantNameClick() {
        // Example: "requester_name|dsc".
        sort = "requester_name" + "|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Applying filters also sends the current sort and, as with the sort panel, the search box
     * text. Dates apply only to the full list.
     */
    @OnClick(R.id.btn_set_result_filter)
    void btnSetResultFilterClick() {
        // Same reset as the sort apply: page 1, end flag cleared, and a new empty adapter.
        page = 1;
        isLastPage = false;
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        // Hidden here, and hidden again by ivCloseFilterClick at the end of this method.
        relativeBackgroundFilter.setVisibility(View.GONE);
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter,
                relativeBackgroundSort, notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm,
                new ArrayList<>());
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);

                // Stored status, attribute, creator, category and date choices take effect with
                // this request.
                getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort,
                        tvStartDate.getText().toString(), tvEndDate.getText().toString(), multipleStatus,
                        multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                // Dashboard paths send only status from the filter panel, together with sort,
                // search text and category.
                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_not_processed_yet", requestTypeId);
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);

                getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                        "inquiry_overdue", requestTypeId);
                break;
        }

        // Re-enables the swipe layout and the list and hides the filter overlay.
        ivCloseFilterClick();
    }

    @OnClick(R.id.tv_all_category)
    void tvAllCategoryClick() {
        try {
            // If no category list is cached, the chained call below throws. The catch logs it and
            // no dialog appears.
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_inquiry_category);

            RecyclerView rv = dialog.findViewById(R.id.rv_inquiry_category);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Each tap on a category row runs the lambda with that row's data.
            InquiryCategoryAdapter inquiryCategoryAdapter = new InquiryCategoryAdapter(
                    ixnotorPreference.getInquiryCategory().getDataInquiryCategoryResponseList(), dataInquiryCategoryResponse -> {
                // requestTypeId is what requests send. A non-empty value also stops dashboard
                // and all-inquiry pages from being cached. typeId only
                // affects the label chosen in tvAttributeClick. Neither takes effect until the
                // next apply, search or refresh.
                typeId = dataInquiryCategoryResponse.getTypeId();
                // Choosing any category makes requestTypeId non-empty, so no later page is cached
                // until the fragment is recreated with an empty value.
                requestTypeId = dataInquiryCategoryResponse.getTypeId();
                tvAllCategory.setText(dataInquiryCategoryResponse.getLabelTitle());
                dialog.dismiss();
            });

            rv.setAdapter(inquiryCategoryAdapter);
            inquiryCategoryAdapter.notifyDataSetChanged();

            // The dialog stays open until a category is chosen.
            dialog.show();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @OnClick(R.id.tv_create_by)
    void tvCreateByClick() {
        // Each row stores a creator value, updates the label and closes the dialog. The value is
        // sent only by full-list requests.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_create_by);

        RelativeLayout relativeCreateByAll = dialog.findViewById(R.id.relative_create_by_all);
        RelativeLayout relativeCreateByAlone = dialog.findViewById(R.id.relative_create_by_alone);
        RelativeLayout relativeCreateByBuildingManagement = dialog.findViewById(R.id.relative_create_by_building_management);
        RelativeLayout relativeCreateByTenant = dialog.findViewById(R.id.relative_create_by_tenant);

        relativeCreateByAll.setOnClickListener(v -> {
            // "all" is the only creator value that lets a full-list page be cached.
            createBy = "all";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_all));
        });

        relativeCreateByAlone.setOnClickListener(v -> {
            // Sends "self" as the creator on the next full-list request.
            createBy = "self";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_alone));
        });

        relativeCreateByBuildingManagement.setOnClickListener(v -> {
            // Sends "bm" as the creator.
            createBy = "bm";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_building_management));
        });

        relativeCreateByTenant.setOnClickListener(v -> {
            // Sends "tenant" as the creator.
            createBy = "tenant";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_tenant));
        });

        dialog.show();
    }

    @OnClick(R.id.tv_status)
    void tvStatusClick() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_status);

        RelativeLayout relativeStatusAll = dialog.findViewById(R.id.relative_status_all);
        RelativeLayout relativeStatusNew = dialog.findViewById(R.id.relative_status_new);
        RelativeLayout relativeStatusReceive = dialog.findViewById(R.id.relative_status_received);
        RelativeLayout relativeStatusInProgress = dialog.findViewById(R.id.relative_status_in_progress);
        RelativeLayout relativeStatusCompleted = dialog.findViewById(R.id.relative_status_completed);
        RelativeLayout relativeStatusCancelled = dialog.findViewById(R.id.relative_status_cancelled);

        // "all" clears multipleStatus to "" so that the all-inquiry request applies no status
        // filter, while status keeps "all" for dashboard requests and their cache check.
        relativeStatusAll.setOnClickListener(v -> {
            status = "all";
            multipleStatus = "";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_all));
        });

        relativeStatusNew.setOnClickListener(v -> {
            // Any status other than "all" stops pages from being cached on both paths.
            status = "new";
            multipleStatus = "new";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_new));
        });

        relativeStatusReceive.setOnClickListener(v -> {
            status = "received";
            multipleStatus = "received";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_receive));
        });

        relativeStatusInProgress.setOnClickListener(v -> {
            status = "in-progress";
            multipleStatus = "in-progress";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_in_progress));
        });

        relativeStatusCompleted.setOnClickListener(v -> {
            status = "completed";
            multipleStatus = "completed";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_completed));
        });

        relativeStatusCancelled.setOnClickListener(v -> {
            status = "cancelled";
            multipleStatus = "cancelled";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_cancelled));
        });

        dialog.show();
    }

    @OnClick(R.id.tv_attribute)
    void tvAttributeClick() {
        // Each row sets attr and multipleAttr together. multipleAttr is the value that full-list
        // requests send.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_attribute);

        RelativeLayout relativeAll = dialog.findViewById(R.id.relative_all_attribute);
        RelativeLayout relativeNoSpv = dialog.findViewById(R.id.relative_no_spv_attribute);
        RelativeLayout relativeNoStaff = dialog.findViewById(R.id.relative_no_staff_attribute);
        RelativeLayout relativeBillingPending = dialog.findViewById(R.id.relative_billing_pending_attribute);
        RelativeLayout relativeWorkDone = dialog.findViewById(R.id.relative_work_done_attribute);
        RelativeLayout relativeNeedApprovalTenant = dialog.findViewById(R.id.relative_need_approval_tenant_attribute);
        RelativeLayout relativeWorkReject = dialog.findViewById(R.id.relative_work_reject_attribute);

        relativeAll.setOnClickListener(v -> {
            attr = "all";
            // "" is the value that requests send for all attributes and that the cache check
            // requires.
            multipleAttr = "";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_all_attribute));
        });

        relativeNoSpv.setOnClickListener(v -> {
            // Any non-empty multipleAttr stops full-list pages from being cached.
            attr = "spv";
            multipleAttr = "spv";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_no_spv));
        });

        relativeNoStaff.setOnClickListener(v -> {
            attr = "staff";
            multipleAttr = "staff";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_no_staff));
        });

        relativeBillingPending.setOnClickListener(v -> {
            attr = "bill";
            multipleAttr = "bill";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_billing_pending));
        });

        relativeWorkDone.setOnClickListener(v -> {
            attr = "workdone";
            multipleAttr = "workdone";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_work_done));
        });

        relativeNeedApprovalTenant.setOnClickListener(v -> {
            // Only this row chooses its label by the current typeId.
            attr = "showtenant";
            multipleAttr = "showtenant";
            dialog.dismiss();
            // typeId "19" picks the reporter label. Any other value, including the initial "13",
            // picks the tenant label.
            if (typeId.equals("19")) {
                tvAttribute.setText(getString(R.string.tv_need_approval_reporter));
            } else {
                tvAttribute.setText(getString(R.string.tv_need_approval_tenant));
            }
        });

        relativeWorkReject.setOnClickListener(v -> {
            attr = "workreject";
            multipleAttr = "workreject";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_work_reject));
        });

        dialog.show();
    }

    @OnClick(R.id.tv_start_date)
    void tvStartDateClick() {
        // tvStartDate is handed to the picker. Later requests read its displayed text as the start
        // date.
        ixnotorFunction.showDatePickerNoLimit(tvStartDate);
    }

    @OnClick(R.id.tv_end_date)
    void tvEndDateClick() {
        // Same as the start date, for tvEndDate.
        ixnotorFunction.showDatePickerNoLimit(tvEndDate);
    }

    /**
     * Requests one full-list page. The reply updates inquiryListAdapter and the paging flags, and
     * may write the page to the all-inquiry cache.
     */
    private void getAllInquiry(String requestTypeId, String km, int page, String search, String sort,
                               String startDate, String endDate, String status, String attr, String createBy) {
        // Both branches show the bar, so it appears for every page.
        if (page == 1) {
            progressBarTop.setVisibility(View.VISIBLE);
        } else {
            progressBarTop.setVisibility(View.VISIBLE);
        }

        // Every argument is passed straight to the API call. km is "" at each call site in this
        // class.
        Call<ListInquiryResponse> call = IxnotorApp.getApiIxnotor().allInquiryApi(
                "Bearer " + ixnotorPreference.getToken(), "application/json", requestTypeId,
                km, page, search, sort, startDate, endDate, status, attr, createBy);

        call.enqueue(new Callback<ListInquiryResponse>() {
            @Override
            public void onResponse(@NonNull Call<ListInquiryResponse> call, @NonNull Response<ListInquiryResponse> response) {
                // page here is the method parameter captured when the request was made, not the
                // field. The cache key and the page checks therefore match the page that was
                // requested. A page the list no longer waits for, because a search, sort, filter
                // or refresh started since, is dropped.
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                // Example: page 2 is pending, then a refresh sets the field to 1. The page-2 reply
                // fails this check and is dropped.
                if (page != InquiryListFragment.this.page) {
                    return;
                }

                try {
                    // A successful reply with an empty list adds nothing and changes no flag.
                    if (response.isSuccessful()) {
                        //save to preference
                        if (!response.body().getDataListInquiryResponseList().isEmpty()) {
                            // A page goes into the all-inquiry cache only when no category, search
                            // text, status, attribute, creator or date range is set, so the offline
                            // start and load-more read the plain list. status and attr carry
                            // multipleStatus and multipleAttr, which are "" when "all" is chosen.
                            if (requestTypeId.equals("") && search.equals("") && status.equals("")
                                    && attr.equals("") && createBy.equals("all")
                                    && startDate.equals("") && endDate.equals("")) {
                                // Stored under the requested page number, which the offline start
                                // and load-more read back with String.valueOf(page).
                                ixnotorPreference.saveAllInquiryList(String.valueOf(page), response.body());
                            }

                            // The server's currentPage, not the requested page, decides whether
                            // the loading row is removed.
                            if (response.body().getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(response.body().getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            // Example: currentPage 3 with lastPage 5 leaves paging open.
                            // currentPage 5 with lastPage 5 ends it.
                            if (response.body().getCurrentPage() >= response.body().getLastPage()) {
                                isLastPage = true;
                            }
                            // Cleared last, after the items and the end flag are set.
                            isLoading = false;
                        }
                    } else { //failed response
                        // A non-2xx response is reported with its HTTP code. Nothing is added and
                        // no cache entry is written. The spinner stops and the failed page is
                        // asked for again by the next scroll.
                        askAgainFor(page);
                        ixnotorFunction.errorFailed(getString(R.string.title_error_list_inquiry), response.code());
                    }
                } catch (Exception e) {
                    // A null body or a detached fragment throws here. The exception is logged and
                    // the flags stay as they were.
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListInquiryResponse> call, @NonNull Throwable t) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }

                // Logged before the stale check, so even dropped failures reach the log.
                IxnotorLog.printStackTrace(t);
                if (page != InquiryListFragment.this.page) {
                    return;
                }
                // A transport failure shows the server error message, unless the screen was left
                // meanwhile. The list and cache are left unchanged, the spinner stops and the
                // failed page is asked for again by the next scroll.
                askAgainFor(page);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_list_inquiry),
                            getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Requests one page of a dashboard report. It shares the reply handling of getAllInquiry but
     * uses a different cache check and one save method per report.
     */
    private void getInquiryFromDashboard(String sort, int page, String km, String status, String search,
                                         String report, String requestTypeId) {
        if (page == 1) {
            progressBarTop.setVisibility(View.VISIBLE);
        } else {
            progressBarTop.setVisibility(View.VISIBLE);
        }

        // Same headers as the other requests. There are no date, creator or attribute parameters.
        Call<ListInquiryResponse> call = IxnotorApp.getApiIxnotor().inquiryFromDashboardApi(
                "Bearer " + ixnotorPreference.getToken(), "application/json", sort, page, km, status, search, report,
                requestTypeId);

        call.enqueue(new Callback<ListInquiryResponse>() {
            @Override
            public void onResponse(@NonNull Call<ListInquiryResponse> call, @NonNull Response<ListInquiryResponse> response) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                // As in getAllInquiry, a page the list no longer waits for is dropped.
                if (page != InquiryListFragment.this.page) {
                    return;
                }

                try {
                    if (response.isSuccessful()) {
                        //save to preference
                        if (!response.body().getDataListInquiryResponseList().isEmpty()) {
                            // Dashboard pages are cached only without search text, with status
                            // "all" and with no category. The sort is not part of this check.
                            if (search.equals("") && status.equals("all") && requestTypeId.equals("")) {
                                // Each report key saves through the method whose getter the same
                                // fromPage case reads offline. A report key not listed here is not
                                // cached.
                                switch (report) {
                                    case "inquiry_not_processed_yet":
                                        ixnotorPreference.saveNotProcessInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_awaiting_schedule":
                                        ixnotorPreference.saveAwaitingScheduleInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_not_started_yet":
                                        ixnotorPreference.saveNotStartAndFinishInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_billing_pending":
                                        ixnotorPreference.saveAwaitingApproveBillingInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_past_its_schedule":
                                        ixnotorPreference.savePastItsScheduleInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_awaiting_approval":
                                        ixnotorPreference.saveAwaitingApprovalInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_overdue":
                                        ixnotorPreference.saveOverdueInquiryList(String.valueOf(page), response.body());
                                        break;
                                }
                            }

                            // The same first-page test as the full-list callback decides whether
                            // the loading row is removed.
                            if (response.body().getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }
                            inquiryListAdapter.addItems(response.body().getDataListInquiryResponseList());
                            swipeLayoutInquiryList.setRefreshing(false);

                            // Example: currentPage 2 and lastPage 2 set isLastPage.
                            if (response.body().getCurrentPage() >= response.body().getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    } else { //failed response
                        // As in getAllInquiry, the failed page is asked for again by the next scroll.
                        askAgainFor(page);
                        // Uses the dashboard error title with the HTTP code.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_dashboard), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListInquiryResponse> call, @NonNull Throwable t) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }

                IxnotorLog.printStackTrace(t);
                if (page != InquiryListFragment.this.page) {
                    return;
                }
                // Only the page still awaited is stepped back. Stale failures return above and
                // leave page alone.
                askAgainFor(page);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiry_dashboard),
                            getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * After a page failed, the refresh spinner stops and the next scroll asks for that page again.
     */
    private void askAgainFor(int failedPage) {
        // Example: page 3 fails, so page becomes 2, and the next loadMoreItems increments it back
        // to 3. A failed page 1 leaves page at 0 until that next increment.
        page = failedPage - 1;
        // Cleared so the scroll listener can start the repeat request.
        isLoading = false;
        // Stops the pull-to-refresh spinner that a refresh started.
        swipeLayoutInquiryList.setRefreshing(false);
    }

    /**
     * Online, it dismisses any offline bar and re-enables pull-to-refresh. Offline, it disables
     * pull-to-refresh and shows a bar that stays until dismissed or replaced.
     */
    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) { //kondisi online
            // snackbar is null if no offline event has happened yet.
            if (snackbar != null) {
                snackbar.dismiss();
            }

            // Turning it back on lets a refresh load fresh data after reconnecting.
            swipeLayoutInquiryList.setEnabled(true);
        } else { //kondisi offline
            // Without refresh, offline users see only what is already loaded or cached.
            swipeLayoutInquiryList.setEnabled(false);
            String message = getString(R.string.snack_bar_error_network_offline);

            // Each offline event builds a new bar on the activity's content root. The action's
            // empty handler still lets a tap dismiss the bar.
            snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), view -> {
                    });

            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            // The message text is coloured white through the snackbar's own text view.
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Unregisters from the shared checker so it stops calling this fragment. A failure
            // here is logged.
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Passes the new connectivity state straight to the snackbar and refresh toggling.
        showSnackBarConnection(isConnected);
    }
}
