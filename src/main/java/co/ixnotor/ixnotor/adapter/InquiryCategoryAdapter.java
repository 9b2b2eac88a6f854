/*
 * Shows each inquiry category's label in a list row and reports taps. The adapter keeps the list
 * and listener it is given. Each bind fills the label and sets a click listener that passes that
 * row's category back to the caller.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.inquirycategory.DataInquiryCategoryResponse;
import co.ixnotor.ixnotor.R;

import java.util.List;

/**
 * The inquiry categories to pick from; a tap hands the category to the listener.
 */
public class InquiryCategoryAdapter extends RecyclerView.Adapter<InquiryCategoryAdapter.CategoryViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(DataInquiryCategoryResponse dataInquiryCategoryResponse);
    }

    private final List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList;
    private final OnItemClickListener onItemClickListener;

    public InquiryCategoryAdapter(List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList,
                                  OnItemClickListener onItemClickListener) {
        this.dataInquiryCategoryResponseList = dataInquiryCategoryResponseList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inquiry_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        DataInquiryCategoryResponse category = dataInquiryCategoryResponseList.get(position);
        holder.tvLabelTitle.setText(category.getLabelTitle());
        // The listener is set on every bind, so a recycled row reports the category now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(category));
    }

    @Override
    public int getItemCount() {
        return dataInquiryCategoryResponseList.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLabelTitle;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // The row's root view is cast directly, so item_inquiry_category must have a TextView
            // as its root or this throws ClassCastException.
            tvLabelTitle = (TextView) itemView;
        }
    }
}
