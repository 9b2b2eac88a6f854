package co.ixnotor.ixnotor.fragment.visitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.adapter.UpComingAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists upcoming visitors page by page. Pages come from the visitor list API when online and from
 * pages cached in IxnotorPreference otherwise.
 */
public class UpComingFragment extends Fragment {

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private UpComingAdapter upComingAdapter;
    /**
     * The scroll listener reads isLoading and isLastPage to decide whether to ask for another
     * page. Both change after a page has been added, and refresh() lets paging start again.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page numbers start at 1 and double as the cache key, so page 2 is stored and looked up under
     * "2".
     */
    private int page = 1;
    private String search = "";
    private String sort = "";

    @BindView(R.id.rv_up_coming)
    RecyclerView rvUpComing;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.btn_add_visitor)
    Button btnAddVisitor;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttachFragment(final Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_up_coming, container, false);
        ButterKnife.bind(this, view);
        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvUpComing.setLayoutManager(linearLayoutManager);
        rvUpComing.setHasFixedSize(true);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced directly.
        search = getArguments().getString("search");
        try {
            upComingAdapter = new UpComingAdapter(getActivity(), new ArrayList<DataVisitorListResponse>(),
                    new UpComingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final DataVisitorListResponse visitor) {
                    Intent intent = new Intent(getActivity(), VisitorDetailActivity.class);
                    intent.putExtra("visitorId", visitor.getId());
                    intent.putExtra("visitorType", visitor.getType().toUpperCase());
                    // Request code 18 is matched in onActivityResult to react to what the detail
                    // screen did.
                    startActivityForResult(intent, 18);
                }
            });
            // set the adapter object to the RecyclerView
            rvUpComing.setAdapter(upComingAdapter);
            if (ixnotorFunction.checkInternet()) {
                getVisitorUpComing(sort, page, "", "upcoming", search);
            } else {
                // Offline, only the cached copy of the current page is shown. If that page was
                // never cached, nothing is loaded and no error is shown.
                if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)) != null) {
                    // Every page after the first follows a loading footer row, which has to be
                    // removed before its items are appended.
                    if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() != 1) {
                        upComingAdapter.removeLoading();
                    }
                    upComingAdapter.addItems(ixnotorPreference.getVisitorUpComingList(String.valueOf(page))
                            .getDataVisitorListResponseList());
                    swipeRefreshLayout.setRefreshing(false);
                    // If more pages remain, a footer is added so the next scroll loads more.
                    // Otherwise pull-to-refresh is disabled and paging stops for good.
                    if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() <
                            ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getLastPage()) {
                        upComingAdapter.addLoading();
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }
            rvUpComing.addOnScrollListener(new PaginationLinearScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // This is set before fetching so the listener does not request another page
                    // while this one is pending.
                    isLoading = true;
                    // The page number advances before the lookup, so both the cache and the API
                    // are asked for the next page, e.g. 1 becomes 2.
                    page++;
                    // Online, the server is asked for the page. Offline, a cached page is used when
                    // it exists, as the offline start does.
                    if (ixnotorFunction.checkInternet() || ixnotorPreference.getVisitorUpComingList(String.valueOf(page)) == null) {
                        getVisitorUpComing(sort, page, "", "upcoming", search);
                    } else {
                        if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() != 1) {
                            upComingAdapter.removeLoading();
                        }
                        upComingAdapter.addItems(ixnotorPreference.getVisitorUpComingList(String.valueOf(page))
                                .getDataVisitorListResponseList());
                        swipeRefreshLayout.setRefreshing(false);
                        if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() <
                                ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getLastPage()) {
                            upComingAdapter.addLoading();
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                            isLastPage = true;
                        }
                        isLoading = false;
                    }
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (final Exception e) {
            IxnotorLog.printStackTrace(e);
        }

        // Pull-to-refresh restarts from page 1 with an empty list and sends the current search.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            upComingAdapter.clear();
            getVisitorUpComing(sort, page, "", "upcoming", search);
        });
        return view;
    }

    /**
     * Reloads from page 1 with the current search term, used after the detail screen reports a
     * change. Pull-to-refresh works again until the last page is in.
     */
    private void refresh() {
        page = 1;
        isLastPage = false;
        swipeRefreshLayout.setEnabled(true);
        upComingAdapter.clear();
        getVisitorUpComing(sort, page, "", "upcoming", search);
    }

    /**
     * Callers pass an empty per_page and the status "upcoming". The progress bar stays visible
     * until one of the callbacks runs.
     */
    private void getVisitorUpComing(String sort, int page, String per_page, String status, String filter) {
        progressBar.setVisibility(View.VISIBLE);
        // The stored token is sent as a Bearer authorization header.
        IxnotorApp.getApiIxnotor().getVisitorListApi("Bearer " + ixnotorPreference.getToken(), "application/json", sort,
                page, per_page, status, filter).enqueue(new Callback<GeneralVisitorResponse>() {
            @Override
            public void onResponse(Call<GeneralVisitorResponse> call, Response<GeneralVisitorResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A page the list no longer waits for, because a refresh started since, is dropped.
                if (page != UpComingFragment.this.page) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        // A null or empty list shows the empty view, stops the refresh spinner and
                        // leaves the adapter as it was.
                        if (response.body().getVisitorListResponse().getDataVisitorListResponseList() != null
                                && !response.body().getVisitorListResponse().getDataVisitorListResponseList()
                                .isEmpty()) {
                            linearEmpty.setVisibility(View.GONE);
                            // A page is cached only when no filter was sent with the request,
                            // as the offline start and load-more read it as the plain list.
                            if (filter.equals("")) {
                                ixnotorPreference.saveVisitorUpComingList(String.valueOf(page), response.body()
                                        .getVisitorListResponse());
                            }
                            // Pages after the first replace the loading footer that was added when
                            // the previous page arrived.
                            if (response.body().getVisitorListResponse().getCurrentPage() != 1) {
                                upComingAdapter.removeLoading();
                            }
                            upComingAdapter.addItems(response.body().getVisitorListResponse()
                                    .getDataVisitorListResponseList());
                            swipeRefreshLayout.setRefreshing(false);
                            if (response.body().getVisitorListResponse().getCurrentPage() <
                                    response.body().getVisitorListResponse().getLastPage()) {
                                upComingAdapter.addLoading();
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            linearEmpty.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // An HTTP error is reported with its status code. The spinner stops and the
                        // failed page is asked for again by the next scroll.
                        UpComingFragment.this.page = page - 1;
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        ixnotorFunction.errorFailed(getString(R.string.title_error_visitor_list), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }

            }

            @Override
            public void onFailure(Call<GeneralVisitorResponse> call, Throwable t) {
                // On a network failure the progress bar and the spinner are hidden, the failed page
                // is asked for again by the next scroll, and a server error message is shown
                // instead of list data unless the screen was left meanwhile.
                progressBar.setVisibility(View.GONE);
                if (page != UpComingFragment.this.page) {
                    return;
                }
                UpComingFragment.this.page = page - 1;
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                IxnotorLog.printStackTrace(t);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_visitor_list),
                            getString(R.string.null_server));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_add_visitor)
    void addVisitorClick() {
        // Request code 18 brings its "Create" result to onActivityResult.
        startActivityForResult(new Intent(getActivity(), AddVisitorActivity.class), 18);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail and add screens is handled. The intent must carry a
        // "data" extra, because switching on a null string throws.
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            // Each known action reloads the list from page 1 before showing its confirmation
            // snackbar. Unknown values are ignored.
            switch (data.getStringExtra("data")) {
                case "CheckIn":
                    refresh();
                    final Snackbar successCheckIn = Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.snack_bar_success_check_in, Snackbar.LENGTH_LONG);
                    successCheckIn.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    successCheckIn.show();
                    break;
                case "Delete":
                    refresh();
                    final Snackbar successDelete = Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.snack_bar_delete_visitor_success, Snackbar.LENGTH_LONG);
                    successDelete.getView().setBackgroundColor(getResources().getColor(R.color.colorThemeApps));
                    successDelete.show();
                    break;
                case "Create":
                    refresh();
                    final Snackbar successCreate = Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.snack_bar_add_visitor_success, Snackbar.LENGTH_LONG);
                    successCreate.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    successCreate.show();
                    break;
                case "CheckOut":
                    refresh();
                    final Snackbar successCheckOut = Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.snack_bar_success_check_out, Snackbar.LENGTH_LONG);
                    successCheckOut.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    successCheckOut.show();
                    break;
                default:

                    break;
            }
        }
    }

}
