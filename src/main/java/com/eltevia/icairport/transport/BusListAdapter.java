/*
 * Binds a list of bus entries to RecyclerView rows. Each row shows a title built from the bus
 * number and translated name, a line with the depot and the dispatch interval, and a terminal
 * label. The owner fills the list through addItem and must then call notifyDataSetChanged itself,
 * because neither addItem nor clear notifies the RecyclerView. The Context is captured in
 * onCreateViewHolder and reused by every bind, so binding depends on a view holder having been
 * created first.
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
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class BusListAdapter  extends RecyclerView.Adapter<BusListAdapter.ViewHolder> {

    /**
     * Taken from the parent view in onCreateViewHolder; it is null until the first row is created.
     */
    private Context context;
    private ArrayList<TransportData.BusData> busList = new ArrayList<>();
    /**
     * Read at bind time. When true, each bind makes the terminal label visible, so set it before
     * rows are bound for it to take effect.
     */
    private boolean isShowTerminal = false;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_bus, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusListAdapter.ViewHolder holder, int position) {
        holder.onBind(busList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.busList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvTerminal;


        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_list_bus_title);
            tvInfo = itemView.findViewById(R.id.tv_list_bus_info);
            tvTerminal = itemView.findViewById(R.id.tv_search_result_list_bus_terminal);
        }

        /**
         * The title is the translated bus name, or "number(name)" when a bus number exists, e.g.
         * "6001(name)". An empty title clears the TextView's text.
         */
        void onBind(TransportData.BusData data) {
            String title = StringUtil.translateString(context, data.getBusName());

            if (!StringUtil.isEmpty(data.getBusNo())) {
                title = data.getBusNo() + "(" + StringUtil.translateString(context, data.getBusName()) + ")";
            }

            if (!StringUtil.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText("");
            }
            // 배차지 + 배차간격 처리
            String startStop = StringUtil.getBusDepot(context, true, data.getDepots());
            // Tries the weekday off-peak interval first.
            String interval = StringUtil.getBusInterval(context, data.getWeekdayOffPeakAllocationTime());

            if (StringUtil.isEmpty(interval)) {
                // The weekday peak interval is used only when the off-peak interval produces an
                // empty string.
                interval = StringUtil.getBusInterval(context, data.getWeekdayPeakAllocationTime());
            }

            // The info line is the depot text, then the interval label, a space and the interval.
            // If both intervals are empty, the line ends with the label and a trailing space.
            String info = startStop + context.getString(R.string.bus_list_interval) + " " + interval;
            tvInfo.setText(info);

            String t1Svc = context.getString(R.string.flights_list_t1);
            String t2Svc = context.getString(R.string.flights_list_t2);
            // Any terminal id other than T1's code, compared without case, gets the T2 label.
            // getTerminalId must be non-null here.
            if (!data.getTerminalId().equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                t1Svc = t2Svc;
            }

            tvTerminal.setText(t1Svc);
            if (isShowTerminal) {
                tvTerminal.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Appends without notifying, so the caller batches adds and calls notifyDataSetChanged once.
     */
    public void addItem(TransportData.BusData item) {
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

        this.busList = new ArrayList<TransportData.BusData>();
    }

    public void setShowTerminal(boolean isShowTerminal) {
        this.isShowTerminal = isShowTerminal;
    }

}
