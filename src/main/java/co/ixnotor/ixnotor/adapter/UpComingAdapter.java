/*
 * Shows visitors in rows and uses a null entry in the list as the placeholder for a loading row.
 * getItemViewType maps each entry to a visitor or loading view, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills only visitor rows. The paging methods change the
 * shared list in place and send the matching notices; addLoading and removeLoading put the
 * placeholder at the end and take it off again.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;
import co.ixnotor.ixnotor.R;

import java.util.List;

/**
 * The upcoming visitors, with a loading row (a null item) at the end while another page is due.
 */
public class UpComingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(DataVisitorListResponse visitor);
    }

    private static final int VIEW_TYPE_VISITOR = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    private final List<DataVisitorListResponse> dataVisitorListResponseList;
    private final OnItemClickListener onItemClickListener;

    public UpComingAdapter(Context context, List<DataVisitorListResponse> dataVisitorListResponseList,
                           OnItemClickListener onItemClickListener) {
        this.context = context;
        this.dataVisitorListResponseList = dataVisitorListResponseList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on whether the entry is null, so a null anywhere in the list
        // shows as a loading row.
        return dataVisitorListResponseList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_VISITOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the loading
            // row has nothing to bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new VisitorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_up_coming, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataVisitorListResponse visitor = dataVisitorListResponseList.get(position);
        // Loading rows are skipped. A non-null entry always gets a VisitorViewHolder from the view
        // type above, so the cast holds.
        if (visitor != null) {
            VisitorViewHolder visitorViewHolder = (VisitorViewHolder) holder;
            visitorViewHolder.tvVisitorName.setText(visitor.getName());
            visitorViewHolder.tvVisitorType.setText(visitor.getType());
            visitorViewHolder.tvVisitDate.setText(visitor.getVisitDate());
            visitorViewHolder.tvVisitorStatus.setText(visitor.getStatus());
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(visitor));
        }
    }

    @Override
    public int getItemCount() {
        return dataVisitorListResponseList.size();
    }

    public void addItems(List<DataVisitorListResponse> items) {
        int start = dataVisitorListResponseList.size();
        dataVisitorListResponseList.addAll(items);
        // Appends after any loading row still at the end, so removeLoading must run first to keep
        // the placeholder last. With 10 rows, 5 new items are reported at positions 10 to 14.
        notifyItemRangeInserted(start, items.size());
    }

    public void addLoading() {
        dataVisitorListResponseList.add(null);
        // Each call appends another null; with 10 visitors, the placeholder goes in at position
        // 10.
        notifyItemInserted(dataVisitorListResponseList.size() - 1);
    }

    public void removeLoading() {
        int last = dataVisitorListResponseList.size() - 1;
        // Removes only a trailing null, and does nothing on an empty list or when the last entry
        // is a visitor.
        if (last >= 0 && dataVisitorListResponseList.get(last) == null) {
            dataVisitorListResponseList.remove(last);
            notifyItemRemoved(last);
        }
    }

    public void clear() {
        dataVisitorListResponseList.clear();
        notifyDataSetChanged();
    }

    static class VisitorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_visitor_name)
        TextView tvVisitorName;
        @BindView(R.id.tv_visitor_type)
        TextView tvVisitorType;
        @BindView(R.id.tv_visit_date)
        TextView tvVisitDate;
        @BindView(R.id.tv_visitor_status)
        TextView tvVisitorStatus;

        VisitorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
