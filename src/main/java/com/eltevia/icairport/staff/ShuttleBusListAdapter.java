/*
 * Shows shuttle stops as rows in a RecyclerView, each row holding only a title. Callers fill it
 * with addItem and must then call notifyDataSetChanged themselves. The Context is cached in
 * onCreateViewHolder, and ViewHolder.onBind uses it to translate each stop's name.
 */
package com.eltevia.icairport.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class ShuttleBusListAdapter extends RecyclerView.Adapter<ShuttleBusListAdapter.ViewHolder> {

    /**
     * Backing list in display order, so a RecyclerView position is an index into it.
     */
    private ArrayList<TransportData.ShuttleStop> stopList;
    private Context context;

    public ShuttleBusListAdapter() {
        stopList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached for onBind's translation; it is always set before binding, because a holder has
        // to be created before it can be bound.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemLayout = inflater.inflate(R.layout.list_item_shuttle, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransportData.ShuttleStop shuttleStop = stopList.get(position);
        holder.onBind(shuttleStop);
    }

    @Override
    public int getItemCount() {
        return stopList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_list_shuttle_stop_title);
        }

        void onBind(TransportData.ShuttleStop shuttleStop) {
            String ssName = StringUtil.translateString(context, shuttleStop.getName());
            // setText always runs, even with an empty string, so a recycled row never keeps the
            // previous stop's title.
            tvTitle.setText(!StringUtil.isEmpty(ssName) ? ssName : "");
        }
    }


    /**
     * Does not notify the RecyclerView; setShuttleBusStop adds every stop first and then calls
     * notifyDataSetChanged once.
     */
    public void addItem(TransportData.ShuttleStop shuttleStop) {
        stopList.add(shuttleStop);
    }

    /**
     * Swaps in a fresh empty list but does not notify, so the caller must refresh the view.
     */
    public void clear() {
        if (stopList != null) {
            stopList.clear();
            stopList = null;
        }
        stopList = new ArrayList<>();

    }
}
