/*
 * RecyclerView adapter for the excluded-flight list. Each row shows the schedule date, flight type
 * and IATA flight name of one item. The adapter owns its own list, which the fragment fills
 * through clear and addItem. After filling it, the fragment calls notifyDataSetChanged, because
 * neither method refreshes the view.
 */
package com.eltevia.icairport.setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.FlightInfo;

import java.util.ArrayList;

public class FlightExceptAdapter extends RecyclerView.Adapter<FlightExceptAdapter.ViewHolder> {
    /**
     * Rows are read from this list by position. clear replaces it with a new empty list, so it is
     * never null between calls.
     */
    private ArrayList<FlightInfo.FlightExcept> flightList = new ArrayList<>();
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The context is taken from the parent each time a holder is created and is used to get
        // the inflater.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.list_item_flight_except, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.onBind(flightList.get(i));
    }

    @Override
    public int getItemCount() {
        return flightList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvDate, tvFlightType, tvFlightNum;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_flight_except_date);
            tvFlightType = (TextView) itemView.findViewById(R.id.tv_flight_except_type);
            tvFlightNum = (TextView) itemView.findViewById(R.id.tv_flight_except_iata_nm);
        }

        void onBind(FlightInfo.FlightExcept info){
            tvDate.setText(info.getScheduleDate());
            tvFlightType.setText(info.getFlightType());
            tvFlightNum.setText(info.getFlightIataName());
        }
    }

    /**
     * Adds the item to the end of the list without notifying the RecyclerView. The caller must
     * refresh the view after adding.
     */
    public void addItem(FlightInfo.FlightExcept item) {
		flightList.add(item);
	}

    /**
     * Leaves an empty, non-null list behind, so getItemCount returns 0 and nothing is bound until
     * new items are added.
     */
    public void clear(){
        if(flightList != null){
            flightList.clear();
            flightList = null;
        }
        flightList = new ArrayList<>();
    }
}
