/*
 * Rows live in an ArrayList that addItem appends to. onCreateViewHolder keeps the parent's
 * Context, which the inner ViewHolder reads at bind time to turn a row's code into a title through
 * StringUtil.
 */
package com.eltevia.icairport.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.SearchData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

/**
 * Adapter for the total search rows: one row per category with hits, its title and count.
 * addItem and clear do not notify the RecyclerView, so the caller must call notifyDataSetChanged afterwards.
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    /**
     * Set from a created holder's parent and read by onBind. It is non-null once
     * onCreateViewHolder has run, which RecyclerView does before any bind.
     */
    private Context context;
    private ArrayList<SearchData.ShowSearchList> list;

    public SearchListAdapter() {
        this.list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_total_search, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addItem(SearchData.ShowSearchList temp) {
        list.add(temp);
    }

    /**
     * Swaps in a fresh list rather than emptying the old one, so getItemCount reports 0 at once.
     */
    public void clear() {
        list = new ArrayList<>();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_total_search_list_title);
            tvCount = itemView.findViewById(R.id.tv_total_search_list_count);
        }

        void onBind(SearchData.ShowSearchList data) {
            tvTitle.setText(StringUtil.getSearchTitle(context, data.getCode()));
            // String.valueOf is needed here: setText(int) would treat the count as a string
            // resource id, so a count of 3 would look up resource 3.
            tvCount.setText(String.valueOf(data.getCount()));
        }
    }
}
