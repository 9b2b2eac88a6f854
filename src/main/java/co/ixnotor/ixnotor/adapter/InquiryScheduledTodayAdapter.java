/*
 * Shows today's scheduled inquiries using the inquiry list's row holder and layout. Each bind
 * fills the row and sets a tap that opens the detail through the shared openDetail, with no check
 * for filter or sort panels. The list is kept as given, and this class has no methods to change
 * it.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.inquiryscheduledtoday.DataInquiryScheduledTodayResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryListAdapter.InquiryViewHolder;

import java.util.List;

/**
 * Today's scheduled inquiries on the dashboard; a row opens the inquiry's detail.
 */
public class InquiryScheduledTodayAdapter extends RecyclerView.Adapter<InquiryViewHolder> {

    private final Context context;
    private final List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList;

    public InquiryScheduledTodayAdapter(Context context,
                                        List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList) {
        this.context = context;
        this.dataInquiryScheduledTodayResponseList = dataInquiryScheduledTodayResponseList;
    }

    @Override
    public InquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InquiryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(InquiryViewHolder holder, int position) {
        DataInquiryScheduledTodayResponse inquiry = dataInquiryScheduledTodayResponseList.get(position);
        // Uses the same fields and order as the inquiry list; only the last one, the time, comes
        // from getScheduleTime instead of the preferred time.
        holder.bind(inquiry.getWoNumber(), inquiry.getTypeName(), inquiry.getStatus(), inquiry.getRequesterName(),
                inquiry.getScheduleTime());
        // Set per bind, so a recycled row opens the inquiry now at its position.
        holder.itemView.setOnClickListener(v ->
                InquiryViewHolder.openDetail(context, inquiry.getRequestTypeId(), inquiry.getRequestId()));
    }

    @Override
    public int getItemCount() {
        return dataInquiryScheduledTodayResponseList.size();
    }
}
