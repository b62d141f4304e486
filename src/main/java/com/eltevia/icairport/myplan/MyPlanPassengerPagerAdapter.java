/*
 * Pager adapter with one page per date string added through addItem. Every page inflates the same
 * ticket layout and starts with the ticket block hidden and the no-result block shown. Pages are
 * Views: instantiateItem adds the inflated view to the ViewPager and returns that view as the page
 * key. isViewFromObject matches by identity, and destroyItem removes the view again. The search
 * area on every page uses one shared click listener, which only logs.
 */
package com.eltevia.icairport.myplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;

import java.util.ArrayList;

public class MyPlanPassengerPagerAdapter extends PagerAdapter {

    private Context m_Context;

    // 페이지별 날짜 목록
    private ArrayList<String> dateList;

    private MyPlanRealmController myPlanRealmController;
    private MyPlanRealmData myPlanRealmData;

    public MyPlanPassengerPagerAdapter(Context context) {
        m_Context = context;
        dateList = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Logger.d(">> instantiateItem()");
        // Inflated with no parent, so root layout params from the XML are not applied. ViewPager
        // supplies its own params in addView.
        View view = LayoutInflater.from(m_Context).inflate(R.layout.view_myplan_passenger_ticket, null);
        LinearLayout llTicket = (LinearLayout) view.findViewById(R.id.ll_myplan_passenger_ticket);
        LinearLayout llNoResult = (LinearLayout) view.findViewById(R.id.ll_myplan_passenger_noresult);
        llTicket.setVisibility(View.GONE);
        llNoResult.setVisibility(View.VISIBLE);
        ((ViewPager) container).addView(view);

        LinearLayout llSearch = view.findViewById(R.id.ll_myplan_Passenger_search);
        llSearch.setOnClickListener(onClickListener);

        return view;
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void addItem(String date) {
        Logger.d(">> addItem()");
        dateList.add(date);
        // Notifying on each add lets the pager see the new count. MyPlanPassengerFragment adds all
        // dates before it sets this adapter on the pager.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_myplan_Passenger_search) {
                Logger.d(">> onClick()");
            }
        }
    };
}
