/*
 * Shows a list of search slides, one title row each, with the title built by
 * StringUtil.getSlideTitle from the page, terminal and slide ids plus the raw title. Callers fill
 * it through addItem and empty it through clear; neither notifies the RecyclerView, so the caller
 * must do that.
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

public class SearchSlideListAdapter extends RecyclerView.Adapter<SearchSlideListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchData.SearchSlide> list;

    public SearchSlideListAdapter() {
        this.list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent here and read later by each ViewHolder when
        // binding, so binding relies on a holder having been created first.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_search_slide, parent, false);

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

    public void addItem(SearchData.SearchSlide temp) {
        list.add(temp);
    }

    /**
     * Leaves a new empty list behind, so addItem and getItemCount keep working after a clear.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            list = null;
        }
        list = new ArrayList<>();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_search_slide_list_title);
        }

        void onBind(SearchData.SearchSlide data) {

            tvTitle.setText(StringUtil.getSlideTitle(context, data.getPageId(), data.getTerminalId(), data.getSlideId(), data.getTitle()));

        }
    }
}
