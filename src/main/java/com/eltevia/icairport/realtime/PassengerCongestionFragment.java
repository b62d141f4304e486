/*
 * Shows hourly passenger counts for one terminal and one tab (departures or arrivals) on a day
 * picked from a popup list, with a totals row at the end. initView reads the terminal and sub-menu
 * arguments, picks the T1 or T2 header, and sets the tab value sent to the API. initEvent fills
 * the day list, shows the default day and sends the first request. Each successful reply replaces
 * passengerDataList, and setPassengerInfo rebuilds the adapter from it; picking another day
 * repeats the request. The inner adapter draws the T1 or T2 columns and, on the departures tab,
 * colours hour rows by congestion level.
 */
package com.eltevia.icairport.realtime;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Any terminal code other than the T1 code gets the T2 header, columns and thresholds throughout.
 * The tab is chosen by comparing the sub-menu argument with the passenger_category_1 string, so
 * every other sub-menu value is handled as arrivals.
 */
public class PassengerCongestionFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
    public static final String TAG = "PassengerCongestionFragment";
    /**
     * Request code handed to the date popup and checked in onEventFromPopup, so only a choice from
     * that popup triggers a reload.
     */
    private static final int DIALOG_CHOICE_DATE = 1000;

    private RecyclerView recyclerView;
    private PassengerCongestionListAdapter adapter;
    private RetroRealTime realTimeApi;

    /**
     * Both values are read from the fragment arguments in initView and never changed afterwards.
     * Each is dereferenced through equalsIgnoreCase, so both must be present in the arguments.
     */
    private String terminalId, subMenu;
    private TextView btn_choie_date;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
    /**
     * Sent as the tab parameter of getPassengerInfo. initView overwrites it from subMenu before
     * the first request is made.
     */
    private String departures = "departures"; //tab1 : departures, tab2 : arrivals

    /**
     * Entry count passed to DateTimeUtil.getPassengerDays. setInitDate raises it to 10 when the
     * parsed time value exceeds 16.
     */
    private int iDays = 9;
    /**
     * Filled by setInitDate. The popup lists it and onEventFromPopup indexes it by the chosen
     * position, so it must be set before the date button can react.
     */
    private String[] arrDays = null;


    /**
     * Replaced as a whole by each successful reply. setPassengerInfo checks it for null and for
     * size before summing.
     */
    private List<RealTimeData.PassengerData> passengerDataList = new ArrayList<>();

    /**
     * The bundle attached here holds no keys, so the caller must add BUNDLE_KEY_TERMINAL_ID and
     * BUNDLE_KEY_SUB_MENU before initView reads them.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        PassengerCongestionFragment newFragment = new PassengerCongestionFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> realtime initView()");

        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        recyclerView = rootView.findViewById(R.id.rv_passenger_congestion_list);

        // A vertical divider drawn from line_divider separates every row, the totals row included.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same terminal and sub-menu as the header below, so its columns and
        // colouring line up with the titles chosen here.
        adapter = new PassengerCongestionListAdapter();
        adapter.setMenuInfo(terminalId, subMenu);
        recyclerView.setAdapter(adapter);


        // Created once during view setup and reused by every later request, including those made
        // after a new day is picked.
        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        //select date
        btn_choie_date = (TextView) rootView.findViewById(R.id.btn_passenger_date);

        // Both header rows exist in the layout and exactly one is shown. Its title cells are
        // filled in the same column order that ViewHolder.onBind uses when it writes the values.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            ((LinearLayout) rootView.findViewById(R.id.ll_t1_passenger_header)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.ll_t2_passenger_header)).setVisibility(View.GONE);
            if (subMenu.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                departures = "departures";

                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_2)).setText(getString(R.string.passenger_t1_1_table_header_2));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_3)).setText(getString(R.string.passenger_t1_1_table_header_3));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_4)).setText(getString(R.string.passenger_t1_1_table_header_4));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_5)).setText(getString(R.string.passenger_t1_1_table_header_5));

            } else {                                                              //입국장
                // The title resources are taken in the order 2, 4, 5, 3 so they line up with
                // onBind, which writes the east, c-section, d-section and west values in that
                // order. The sums in setPassengerInfo are kept in a different order.
                departures = "arrivals";

                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_2)).setText(getString(R.string.passenger_t1_2_table_header_2));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_3)).setText(getString(R.string.passenger_t1_2_table_header_4));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_4)).setText(getString(R.string.passenger_t1_2_table_header_5));
                ((TextView) rootView.findViewById(R.id.tv_t1_passenger_header_5)).setText(getString(R.string.passenger_t1_2_table_header_3));
            }

        } else {    //T2
            ((LinearLayout) rootView.findViewById(R.id.ll_t1_passenger_header)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.ll_t2_passenger_header)).setVisibility(View.VISIBLE);

            // The T2 header has only two section titles, matching the two section columns onBind
            // fills for T2.
            if (subMenu.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                departures = "departures";

                ((TextView) rootView.findViewById(R.id.tv_t2_passenger_header_2)).setText(getString(R.string.passenger_t2_1_table_header_2));
                ((TextView) rootView.findViewById(R.id.tv_t2_passenger_header_3)).setText(getString(R.string.passenger_t2_1_table_header_3));
            } else {                                                              //입국장
                departures = "arrivals";

                ((TextView) rootView.findViewById(R.id.tv_t2_passenger_header_2)).setText(getString(R.string.passenger_t2_2_table_header_2));
                ((TextView) rootView.findViewById(R.id.tv_t2_passenger_header_3)).setText(getString(R.string.passenger_t2_2_table_header_3));
            }
        }


        //bottom menu
        bottomMenu       = (RelativeLayout)rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1     = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2     = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3     = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4     = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_4);

        //firebase
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "RealTimeFragment");
    }

    /**
     * Uses the views found in initView, so initView must have run first. setInitDate must run
     * before requestPassengerInfo, because the request reads its date from the button text that
     * setInitDate fills.
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        btn_choie_date.setOnClickListener(this);

        setInitDate();

        //bottom menu
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        // Hides the bottom menu while the list scrolls toward later rows (dy > 0). It shows the
        // menu again for any upward scroll and for a zero-distance callback.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.d(dy);
                if(dy > 0){
                    bottomMenu.setVisibility(View.GONE);
                }else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }

            }
        });

        // The first load uses the default day that setInitDate just put on the button.
        requestPassengerInfo();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }


    /**
     * Rebuilds the adapter from passengerDataList. Every hour row is copied in order, and after
     * the last one a new row labelled with the passenger_t1_1_table_header_6 text carries the
     * column sums. For example, T1 departures hours with totals 7,100 and 6,900 get an extra row
     * with total 14,000. The loading popup is hidden whether or not any data arrived.
     */
    private void setPassengerInfo() {
        // clear() already notifies the view, so a null or empty reply leaves an empty table.
        adapter.clear();

        if (passengerDataList != null && passengerDataList.size() > 0) {
            int sum1 = 0;
            int sum2 = 0;
            int sum = 0;
            int sum3 = 0;
            int sum4 = 0;
            for (int i = 0; i < passengerDataList.size(); i++) {
                // Each hour's section values are added in the same terminal and tab branches that
                // onBind reads from, so each sum lands in the column its hour values occupy.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    if (subMenu.equalsIgnoreCase(getResources().getString(R.string.passenger_category_1))) { //출국장
                        sum1 += passengerDataList.get(i).getSection12Passengers();
                        sum2 += passengerDataList.get(i).getSection3Passengers();
                        sum3 += passengerDataList.get(i).getSection4Passengers();
                        sum4 += passengerDataList.get(i).getSection56Passengers();
                        sum += passengerDataList.get(i).getTotalPassengers();
                    } else {                                                              //입국장
                        sum1 += passengerDataList.get(i).getEastSectionPassengers();
                        sum2 += passengerDataList.get(i).getWestSectionPassengers();
                        sum3 += passengerDataList.get(i).getcSectionPassengers();
                        sum4 += passengerDataList.get(i).getdSectionPassengers();
                        sum += passengerDataList.get(i).getTotalPassengers();
                    }

                } else {    //T2
                    if (subMenu.equalsIgnoreCase(getResources().getString(R.string.passenger_category_1))) { //출국장
                        sum1 += passengerDataList.get(i).getSection1Passengers();
                        sum2 += passengerDataList.get(i).getSection2Passengers();
                        sum += passengerDataList.get(i).getTotalPassengers();
                    } else {                                                              //입국장
                        sum1 += passengerDataList.get(i).getEastSectionPassengers();
                        sum2 += passengerDataList.get(i).getWestSectionPassengers();
                        sum += passengerDataList.get(i).getTotalPassengers();
                    }

                }
                adapter.addItem(passengerDataList.get(i));

                //마지막 데이터
                if (i == passengerDataList.size() - 1) {
                    // The totals row is appended inside the loop on its final pass, so it always
                    // follows the last hour row. Its time label is the text onBind checks to skip
                    // time formatting, and the departures colouring treats it as the final
                    // position.
                    RealTimeData.PassengerData realTimeData = new RealTimeData.PassengerData();
                    realTimeData.setTime(getString(R.string.passenger_t1_1_table_header_6));

                    if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                        if (subMenu.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                            realTimeData.setSection12Passengers(sum1);
                            realTimeData.setSection3Passengers(sum2);
                            realTimeData.setSection4Passengers(sum3);
                            realTimeData.setSection56Passengers(sum4);
                            realTimeData.setTotalPassengers(sum);
                        } else {                                                              //입국장
                            realTimeData.setEastSectionPassengers(sum1);
                            realTimeData.setWestSectionPassengers(sum2);
                            realTimeData.setcSectionPassengers(sum3);
                            realTimeData.setdSectionPassengers(sum4);
                            realTimeData.setTotalPassengers(sum);
                        }
                    } else {
                        if (subMenu.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                            realTimeData.setSection1Passengers(sum1);
                            realTimeData.setSection2Passengers(sum2);
                            realTimeData.setTotalPassengers(sum);
                        } else {                                                              //입국장
                            realTimeData.setEastSectionPassengers(sum1);
                            realTimeData.setWestSectionPassengers(sum2);
                            realTimeData.setTotalPassengers(sum);
                        }
                    }
                    adapter.addItem(realTimeData);
                }
            }
            // One refresh after all rows are added; addItem itself sends no notification.
            adapter.notifyDataSetChanged();
        }

        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    /**
     * Shows the loading popup, then asks the API for the current terminal, tab and the date shown
     * on the button. Every callback path hides the popup again; on success this happens through
     * setPassengerInfo.
     */
    private void requestPassengerInfo() {
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        String date = btn_choie_date.getText().toString();
        // Only text longer than ten characters is changed: the first ten characters are kept and
        // every '.' is removed. A ten-character prefix that holds two dots is therefore sent as
        // eight characters. Shorter text is sent unchanged.
        if(date != null && date.length() > 10){
            date = date.substring(0, 10).replace(".", "");
        }
        Logger.d(date);

        realTimeApi.getPassengerInfo(terminalId, departures, date, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The reply object must be a RealTimeResponse.PassengerInfo for this cast to
                // succeed.
                RealTimeResponse.PassengerInfo dataSet = (RealTimeResponse.PassengerInfo) receivedData;
                passengerDataList = dataSet.getData();

                setPassengerInfo();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    /**
     * Bottom menu 1 opens the side menu through homeCallbacks, and menus 2 to 4 switch main
     * screens through goMenu; both host objects are skipped when null. The date button opens the
     * day list.
     */
    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        switch (view.getId()) {
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_3:
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;

            case R.id.btn_passenger_date:
                // The popup is asked to scroll to entry 7, the same index setInitDate shows by
                // default.
                showPopupList(context.getResources().getString(R.string.flight_search_date), arrDays, DIALOG_CHOICE_DATE, 7);

                break;
        }
    }

    /**
     * Builds the day list and shows its entry at index 7 on the date button. When the value parsed
     * from DateTimeUtil.getTodayTime exceeds 16, the list is built with 10 entries instead of 9.
     * Integer.parseInt throws NumberFormatException if that text is not a plain integer.
     */
    private void setInitDate(){
        String strTime = DateTimeUtil.getTodayTime();
        int iTime = Integer.parseInt(strTime);
        if(iTime > 16){
            iDays = 10;
        }

        arrDays = DateTimeUtil.getPassengerDays(context, iDays);
        String strDate = arrDays[7];
        btn_choie_date.setText(strDate);
    }

    /**
     * Only DIALOG_CHOICE_DATE events are handled. The chosen position indexes arrDays, the button
     * shows that entry, and data are then requested for it, because requestPassengerInfo reads the
     * button text.
     */
    @Override
    public void onEventFromPopup(int position, int requestCode) {
        Logger.d(">> onEventFromPopup()");
        if (requestCode == DIALOG_CHOICE_DATE) {
            String selectedDate = arrDays[position];
            btn_choie_date.setText(selectedDate);

            requestPassengerInfo();
        }
    }

    /**
     * Opens a ListPopup over strArray that reports each choice back to this fragment with
     * requestCode. A yPosition of zero or less leaves the list at its top; a positive one is
     * passed to scrollToYPosition.
     */
    public void showPopupList(String title, String[] strArray, int requestCode, int yPosition) {
        Logger.d(">> showPopupList()");

        ListPopup popup = new ListPopup(context, this, requestCode, strArray);
        popup.setPopupTitle(title);
        popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        if (yPosition > 0) {
            popup.scrollToYPosition(yPosition);
        }

        popup.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_passenger_congestion;
    }

    /**
     * Does nothing when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }


    /**
     * Holds the rows built by setPassengerInfo, the last of which is the totals row. It binds them
     * to one row layout that contains both the T1 and the T2 column sets, and the terminal given
     * through setMenuInfo decides which set is visible.
     */
    public class PassengerCongestionListAdapter extends RecyclerView.Adapter<PassengerCongestionListAdapter.ViewHolder> {
        private List<RealTimeData.PassengerData> list = new ArrayList<>();
        private Context context;
        private String terminal = "";
        private String strTab = "";
        /**
         * Background colours indexed by the congestion level 0 to 4 from getBgColorIndex. Index 0
         * is also used for the totals row.
         */
        private final int[] BGCOLOR = {R.color.white, R.color.color_00acff, R.color.color_ffff00, R.color.color_ff6600, R.color.color_ff0000};


        /**
         * Keeps the parent's context in the adapter's own context field before inflating
         * row_passenger.
         */
        @Override
        public PassengerCongestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_passenger, parent, false);
            PassengerCongestionListAdapter.ViewHolder vh = new PassengerCongestionListAdapter.ViewHolder(view);
            return vh;
        }

        /**
         * Writes the values through ViewHolder.onBind first, then chooses the visible column set
         * and legend texts by terminal. On the departures tab each row is coloured from its own
         * total and its neighbours' totals, and the legend block appears only under the last row.
         * On the arrivals tab the legend stays hidden and no background is set.
         */
        @Override
        public void onBindViewHolder(PassengerCongestionListAdapter.ViewHolder holder, int position) {
            holder.onBind(list.get(position), terminal, strTab);

            boolean isT1 = false;
            if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                isT1 = true;
                holder.llT1Row.setVisibility(View.VISIBLE); //passenger-t1
                holder.llT2Row.setVisibility(View.GONE); //passenger-t2
                holder.t1_sub_title.setVisibility(View.VISIBLE);

                holder.desc_text_1.setText(getString(R.string.passenger_t1_desc_1));
                holder.desc_text_2.setText(getString(R.string.passenger_t1_desc_2));
                holder.desc_text_3.setText(getString(R.string.passenger_t1_desc_3));
                holder.desc_text_4.setText(getString(R.string.passenger_t1_desc_4));

            } else {    //T2
                isT1 = false;
                holder.llT1Row.setVisibility(View.GONE);
                holder.llT2Row.setVisibility(View.VISIBLE);
                holder.t1_sub_title.setVisibility(View.GONE);

                holder.desc_text_1.setText(getString(R.string.passenger_t2_desc_1));
                holder.desc_text_2.setText(getString(R.string.passenger_t2_desc_2));
                holder.desc_text_3.setText(getString(R.string.passenger_t2_desc_3));
                holder.desc_text_4.setText(getString(R.string.passenger_t2_desc_4));
            }

            if (strTab.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                RealTimeData.PassengerData passengerData0 = new RealTimeData.PassengerData();
                RealTimeData.PassengerData passengerData2 = new RealTimeData.PassengerData();

                // The first row has no previous row and the last hour row has no next hour row. For those,
                // the neighbour total is read from a newly built PassengerData rather than from
                // the list.
                if(position > 0){
                    passengerData0 = list.get(position - 1);
                }

                // Index getItemCount() - 2 is the last hour row, since the final item is the
                // totals row. With three hours plus totals, positions 0 and 1 read their next row
                // but position 2 does not, so the totals never count as a neighbour.
                if(position < getItemCount() - 2){
                    passengerData2 = list.get(position + 1);
                }

                int level = getBgColorIndex(isT1, passengerData0.getTotalPassengers(), list.get(position).getTotalPassengers(), passengerData2.getTotalPassengers());

                Logger.d(position);
                Logger.d(list.get(position).getTime());
                Logger.d(level);

                // getBgColorIndex returns only 0 to 4, so every level is a valid index into
                // BGCOLOR.
                int color = BGCOLOR[level];
                // The totals row also gets a level computed, but it is drawn white and carries the
                // legend instead.
                if (position != getItemCount() - 1) {
                    holder.itemView.setBackgroundResource(color);
                    holder.desc.setVisibility(View.GONE);
                }else{
                    holder.itemView.setBackgroundResource(BGCOLOR[0]);
                    holder.desc.setVisibility(View.VISIBLE);
                }
            } else { //입국장
                holder.desc.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Sets the terminal and tab used by every later bind. It does not refresh rows that are
         * already shown.
         */
        public void setMenuInfo(String terminal, String strTab) {
            this.terminal = terminal;
            this.strTab = strTab;
        }

        public void addItem(RealTimeData.PassengerData realTimeData) {
            this.list.add(realTimeData);
        }

        /**
         * Empties the list and notifies the view, then starts a new list, so later addItem calls
         * never add to the old list object.
         */
        public void clear() {
            Logger.d(">> clear()");
            if (this.list != null) {
                this.list.clear();
                this.list = null;
            }
            notifyDataSetChanged();
            this.list = new ArrayList<>();
        }

        /**
         * Holds the views of both column sets. The adapter shows one set per terminal, so onBind
         * writes values only into the visible set.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView time, passenger1, passenger2, passenger3, passenger4, total;
            TextView t2_time, t2_passenger1, t2_passenger2, t2_sum;
            TextView desc_text_1, desc_text_2, desc_text_3, desc_text_4;
            LinearLayout llT1Row, llT2Row, desc;
            LinearLayout t1_sub_title;


            ViewHolder(View itemView) {
                super(itemView);

                llT1Row = (LinearLayout) itemView.findViewById(R.id.ll_t1_passenger);
                llT2Row = (LinearLayout) itemView.findViewById(R.id.ll_t2_passenger);

                time = (TextView) itemView.findViewById(R.id.tv_time);
                passenger1 = (TextView) itemView.findViewById(R.id.tv_passenger_1);
                passenger2 = (TextView) itemView.findViewById(R.id.tv_passenger_2);
                passenger3 = (TextView) itemView.findViewById(R.id.tv_passenger_3);
                passenger4 = (TextView) itemView.findViewById(R.id.tv_passenger_4);
                total = (TextView) itemView.findViewById(R.id.tv_sum);
                desc = (LinearLayout) itemView.findViewById(R.id.ll_passenger_desc);

                t2_time = (TextView) itemView.findViewById(R.id.tv_t2_time);
                t2_passenger1 = (TextView) itemView.findViewById(R.id.tv_t2_passenger_1);
                t2_passenger2 = (TextView) itemView.findViewById(R.id.tv_t2_passenger_2);
                t2_sum = (TextView) itemView.findViewById(R.id.tv_t2_sum);

                t1_sub_title = (LinearLayout) itemView.findViewById(R.id.tv_passenger_t1_sub_title_2);

                desc_text_1 = (TextView) itemView.findViewById(R.id.tv_passenger_desc_1);
                desc_text_2 = (TextView) itemView.findViewById(R.id.tv_passenger_desc_2);
                desc_text_3 = (TextView) itemView.findViewById(R.id.tv_passenger_desc_3);
                desc_text_4 = (TextView) itemView.findViewById(R.id.tv_passenger_desc_4);
            }

            /**
             * A row whose time equals the passenger_t1_1_table_header_6 text is the totals row and
             * keeps that label. Every other time goes through StringUtil.getPassengerTime. All
             * counts are shown through StringUtil.getCommaText.
             */
            void onBind(RealTimeData.PassengerData realTimeData, String terminal, String strTab) {
                String strTime = realTimeData.getTime();

                if (!strTime.equalsIgnoreCase(getString(R.string.passenger_t1_1_table_header_6))) {
                    strTime = StringUtil.getPassengerTime(realTimeData.getTime());
                }

                if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    time.setText(strTime);
                    if (strTab.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                        passenger1.setText(StringUtil.getCommaText(realTimeData.getSection12Passengers()));
                        passenger2.setText(StringUtil.getCommaText(realTimeData.getSection3Passengers()));
                        passenger3.setText(StringUtil.getCommaText(realTimeData.getSection4Passengers()));
                        passenger4.setText(StringUtil.getCommaText(realTimeData.getSection56Passengers()));
                    } else {                                                              //입국장
                        // The order east, c-section, d-section, west matches the title order that
                        // initView sets for T1 arrivals.
                        passenger1.setText(StringUtil.getCommaText(realTimeData.getEastSectionPassengers()));
                        passenger2.setText(StringUtil.getCommaText(realTimeData.getcSectionPassengers()));
                        passenger3.setText(StringUtil.getCommaText(realTimeData.getdSectionPassengers()));
                        passenger4.setText(StringUtil.getCommaText(realTimeData.getWestSectionPassengers()));
                    }
                    total.setText(StringUtil.getCommaText(realTimeData.getTotalPassengers()));

                } else {    //T2
                    t2_time.setText(strTime);

                    if (strTab.equalsIgnoreCase(getString(R.string.passenger_category_1))) { //출국장
                        t2_passenger1.setText(StringUtil.getCommaText(realTimeData.getSection1Passengers()));
                        t2_passenger2.setText(StringUtil.getCommaText(realTimeData.getSection2Passengers()));
                    } else {   //입국장
                        t2_passenger1.setText(StringUtil.getCommaText(realTimeData.getEastSectionPassengers()));
                        t2_passenger2.setText(StringUtil.getCommaText(realTimeData.getWestSectionPassengers()));
                    }
                    t2_sum.setText(StringUtil.getCommaText(realTimeData.getTotalPassengers()));
                }
            }
        }

        /**
         * value1 is the previous row's total, value2 this hour's total and value3 the next hour's
         * total, or totals from new PassengerData objects at the list ends. The result is the band
         * of value2, possibly raised by the neighbour rules below.
         */
        private int getBgColorIndex(boolean isT1, int value1, int value2, int value3){
            int level = 0;

            /*
            T1 levels by passengers of the hour
            0 : 0~7000
            1 : 7000~7600
            2 : 7600~8200
            3 : 8200~8600
            4 : 8600 and more
            T2 levels by passengers of the hour
            0 : 0~3200
            1 : 3200~3500
            2 : 3500~3800
            3 : 3800~4000
            4 : 4000 and more
            Neighbouring hours included:
            the hour and the hour before or after both over level 3 threshold -> 4
            the hour and the hour before or after both over level 2 threshold -> 3
            */

            int valueLevel_1=7000;
            int valueLevel_2=7600;
            int valueLevel_3=8200;
            int valueLevel_4=8600;

            // Any terminal other than T1 uses the lower T2 thresholds.
            if(!isT1){  //T2
                valueLevel_1=3200;
                valueLevel_2=3500;
                valueLevel_3=3800;
                valueLevel_4=4000;
            }

            // The band checks use <, so a total exactly on an edge falls in the higher band. For
            // T1, a total of exactly 7600 gives level 2 here.
            if(value2 < valueLevel_1){
                level =0;
            }else if(value2 < valueLevel_2){
                level =1;
            }else if(value2 < valueLevel_3){
                level =2;
            }else if(value2 < valueLevel_4){
                level =3;
            }else{
                level =4;
            }

            //1
            if(value2 > valueLevel_3 && value1 > valueLevel_3){
                // This is checked first in an else-if chain, so once a level-4 pair matches, the
                // level-3 pairs below are not tested.
                level = 4;
            }else if(value2 > valueLevel_3 && value3 > valueLevel_3){
                level = 4;
            }
            //2
            else if(value2 > valueLevel_2 && value1 > valueLevel_2){
                // Example for T2: value1 = 3600, value2 = 3550 and value3 = 0 give band 2. Neither
                // total exceeds 3800, but both exceed 3500, so the level becomes 3. For T1, value2
                // = 8700 with both neighbours at 7700 also reaches this branch and stays 4.
                level = Math.max(level, 3);
            }else if(value2 > valueLevel_2 && value3 > valueLevel_2){
                level = Math.max(level, 3);
            }

            // The neighbour checks above use a strict >, unlike the band checks, so a total
            // exactly on an edge does not count there. When one of them matches, its result
            // raises the band level but never lowers it. For example, for T1 with value1 = 8300, value2 =
            // 8250 and value3 = 0, the band is 3, but both 8250 and 8300 exceed 8200, so 4 is
            // returned.
            return level;
        }
    }
}
