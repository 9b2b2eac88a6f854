/*
 * Binds inquiry summaries into rows and grows or empties the list on request. Each row is filled
 * through InquiryViewHolder.bind. When tapped, a row checks the filter and sort backgrounds at
 * that moment before opening the detail through openDetail. addItems, removeLoading and clear
 * change the list held by the adapter and send the matching change notice, so the RecyclerView
 * stays in step with it. The holder's bind and openDetail are shared with the dashboard's
 * scheduled list.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.cloud.response.listinquiry.DataListInquiryResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import java.util.List;

/**
 * The inquiry list's rows. A row opens the inquiry's detail unless the filter or the sort panel
 * is open over the list.
 */
public class InquiryListAdapter extends RecyclerView.Adapter<InquiryListAdapter.InquiryViewHolder> {

    private final Context context;
    private final RelativeLayout relativeBackgroundFilter;
    private final RelativeLayout relativeBackgroundSort;
    /**
     * The caller's list is stored as given, and the add, remove and clear methods change it in
     * place.
     */
    private final List<DataListInquiryResponse> dataListInquiryResponseList;

    public InquiryListAdapter(Context context, RelativeLayout relativeBackgroundFilter, RelativeLayout relativeBackgroundSort,
                              NotesHelperRealm notesHelperRealm, AttachmentHelperRealm attachmentHelperRealm,
                              StartHelperRealm startHelperRealm, FinishHelperRealm finishHelperRealm,
                              List<DataListInquiryResponse> dataListInquiryResponseList) {
        this.context = context;
        this.relativeBackgroundFilter = relativeBackgroundFilter;
        this.relativeBackgroundSort = relativeBackgroundSort;
        this.dataListInquiryResponseList = dataListInquiryResponseList;
    }

    @Override
    public InquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InquiryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(InquiryViewHolder holder, int position) {
        DataListInquiryResponse inquiry = dataListInquiryResponseList.get(position);
        holder.bind(inquiry.getWoNumber(), inquiry.getTypeName(), inquiry.getStatus(), inquiry.getRequesterName(),
                inquiry.getPrefTime());
        holder.itemView.setOnClickListener(v -> {
            // Visibility is read at tap time, so a row bound while both panels were closed still
            // ignores taps once a panel opens.
            if (relativeBackgroundFilter.getVisibility() != View.VISIBLE
                    && relativeBackgroundSort.getVisibility() != View.VISIBLE) {
                // The request type id goes out under the "inquiryType" key, together with the
                // request id.
                InquiryViewHolder.openDetail(context, inquiry.getRequestTypeId(), inquiry.getRequestId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataListInquiryResponseList.size();
    }

    public void addItems(List<DataListInquiryResponse> items) {
        int start = dataListInquiryResponseList.size();
        dataListInquiryResponseList.addAll(items);
        // The range starts at the old size; with 20 rows and 10 new items, rows 20 to 29 are
        // reported as inserted. New items land after any trailing loading row, so removeLoading
        // has to run first to keep that row out of the middle.
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Drops a trailing loading row (a null item) if the list ends with one.
     */
    public void removeLoading() {
        int last = dataListInquiryResponseList.size() - 1;
        // The size check covers an empty list, where last is -1. With 21 entries whose last is
        // null, index 20 is removed and reported.
        if (last >= 0 && dataListInquiryResponseList.get(last) == null) {
            dataListInquiryResponseList.remove(last);
            notifyItemRemoved(last);
        }
    }

    public void clear() {
        dataListInquiryResponseList.clear();
        // Sends a full refresh, since every position is gone at once.
        notifyDataSetChanged();
    }

    /**
     * One inquiry row, also used by today's schedule.
     */
    public static class InquiryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wo_number)
        TextView tvWoNumber;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_inquiry_status)
        TextView tvStatus;
        @BindView(R.id.tv_requester_name)
        TextView tvRequesterName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        InquiryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The last parameter is whatever time the caller picks; the inquiry list passes the
         * preferred time.
         */
        void bind(String woNumber, String typeName, String status, String requesterName, String time) {
            tvWoNumber.setText(woNumber);
            tvTypeName.setText(typeName);
            tvStatus.setText(status);
            tvRequesterName.setText(requesterName);
            tvTime.setText(time);
        }

        /**
         * Static so both adapters open the same detail screen with the same extras; each adapter
         * passes the context it was given.
         */
        static void openDetail(Context context, String inquiryType, String requestId) {
            Intent intent = new Intent(context, InquiryDetailActivity.class);
            intent.putExtra("inquiryType", inquiryType);
            intent.putExtra("requestId", requestId);
            context.startActivity(intent);
        }
    }
}
