/*
 * Binds a list of bus route stops to RecyclerView rows, each showing the stop's translated name.
 * The owner adds stops through addItem and then calls notifyDataSetChanged itself, because neither
 * addItem nor clear notifies. The Context used while binding is taken from the parent view in
 * onCreateViewHolder.
 */
package com.eltevia.icairport.transport;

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

public class BusRouteStopListAdapter extends RecyclerView.Adapter<BusRouteStopListAdapter.ViewHolder> {
    /**
     * Null until the first row is created; every bind uses it to translate the name.
     */
    private Context context;
    private ArrayList<TransportData.BusRouteStop> busList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_route_stop, parent, false);

        return new BusRouteStopListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusRouteStopListAdapter.ViewHolder holder, int position) {
        holder.onBind(busList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.busList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_list_route_stop_name);
        }

        void onBind(TransportData.BusRouteStop data) {
            // data.getStop() must be non-null. An empty translated name clears the TextView's
            // current text.
            String name = StringUtil.translateString(context, data.getStop().getName());

            if (!StringUtil.isEmpty(name)) {
                tvName.setText(name);
            } else {
                tvName.setText("");
            }

        }
    }

    /**
     * Appends without notifying, so the caller adds every stop and then notifies once.
     */
    public void addItem(TransportData.BusRouteStop item) {
        this.busList.add(item);
    }

    /**
     * Leaves the adapter with a fresh empty list. Callers must call notifyDataSetChanged
     * afterwards so the RecyclerView stops drawing the old rows.
     */
    public void clear() {
        if (this.busList != null) {
            this.busList.clear();
            this.busList = null;
        }

        this.busList = new ArrayList<TransportData.BusRouteStop>();
    }
}
