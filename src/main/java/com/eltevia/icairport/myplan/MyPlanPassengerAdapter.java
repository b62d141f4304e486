/*
 * Inflates one passenger-list layout per entry and keeps the entries in an internal list, filled
 * by addItem and reset by clear. Binding writes no view. onBind copies the bound entry's flight
 * type into the adapter-wide m_strFlightType, the same field that setFlightType writes. After
 * scrolling, that field therefore holds the type of whichever entry was bound last.
 */
package com.eltevia.icairport.myplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.realm.data.MyPlanRealmData;

import java.util.ArrayList;

public class MyPlanPassengerAdapter extends RecyclerView.Adapter<MyPlanPassengerAdapter.ViewHolder> {

    private Context context;

    private ArrayList<MyPlanRealmData> myPlanList = new ArrayList<>();
    /**
     * Holds the departure code until setFlightType or a bind replaces it.
     */
    private String m_strFlightType = FlightEnum.DEPARTURE.getCode();
    private boolean isShowCheckBox = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_myplan_passenger_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(myPlanList.get(position));
    }

    @Override
    public int getItemCount() {
        return myPlanList.size();
    }

    public void addItem(MyPlanRealmData data) {
        myPlanList.add(data);
    }

    public void setFlightType(String type) {
        m_strFlightType = type;
    }

    /**
     * Leaves a fresh empty list, so the count drops to 0. The caller must notify the adapter.
     */
    public void clear() {
        if (myPlanList != null) {
            myPlanList.clear();
            myPlanList = null;
        }
        myPlanList = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTicket;

        ViewHolder(View itemView) {
            super(itemView);
            llTicket = itemView.findViewById(R.id.ic_myplan_ticket);
        }

        void onBind(MyPlanRealmData data) {
            m_strFlightType = data.getFlightType();
        }
    }
}
