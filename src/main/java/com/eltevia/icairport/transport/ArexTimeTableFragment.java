/*
 * Loads the airport railroad timetable for one terminal and today's date, draws it as a table, and
 * predicts the minutes until the next express and next all-stop departures. initEvent sets the
 * header and calls requestArexTime. On success, each hour record becomes a row with two minute
 * lists, and getHightlight finds the next-departure cell in each list. setArexTime then renders
 * the table and the header predictions from those four index fields. The loading popup is shown
 * before each request and hidden on success, error and failure alike.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.CustomTimeTable;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ArexTimeTableFragment extends BaseFragment {
    public static final String TAG = "ArexTimeTableFragment";

    private BusTimeHeaderView pvBusTimeHeader;
    private String m_strTerminalId;
    private RetroTransport transportApi;
    private List<TransportData.TimeTableData> timeList = new ArrayList<>();
    /**
     * Rows built from timeList. setArexTime only runs while this list is non-empty, which keeps
     * rowIndex and rowIndex2 valid for get().
     */
    private List<TransportData.BusTimetableRow> busTimeList = new ArrayList<>();

    private int rowIndex = -1; //급행 노선 시작 시간
    /**
     * Column of the highlighted express minute within row1 of the rowIndex row; it is -1 until
     * getHightlight runs.
     */
    private int colIndex = -1;
    private int rowIndex2 = -1; //전체정차 노선 시작 시간
    private int colIndex2 = -1;

    public static Fragment newInstance() {
        return new ArexTimeTableFragment();
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        ArexTimeTableFragment fragment = new ArexTimeTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bus_time_table_base;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK_REFRESH, R.string.arex_link_2, R.color.color_header);
        m_strTerminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");

        pvBusTimeHeader = rootView.findViewById(R.id.bus_header_time_view);

        // Must exist before initEvent, which issues the first request.
        transportApi = RetroTransport.getInstance(context).createTransportApi();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            pvBusTimeHeader.setTitle(getString(R.string.arex_time_title_t1));
        } else {
            pvBusTimeHeader.setTitle(getString(R.string.arex_time_title_t2));
        }
        pvBusTimeHeader.setIconTitle(R.drawable.icon_arex_title);
        pvBusTimeHeader.setTitleColor(R.color.color_459197);
        // Today's date from DateTimeUtil selects the timetable, while the highlights are computed
        // against the current time when the response arrives.
        requestArexTime(DateTimeUtil.getTodayDate());
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    private void requestArexTime(String date) {
        Logger.d(">> requestArexTime()");
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        transportApi.getArexTimeInfo(m_strTerminalId, date, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receiveData) {
                TransportResponse.ArexTimeInfo info = (TransportResponse.ArexTimeInfo) receiveData;
                timeList = info.getData().getTimeTable();
                setArexTimeTableRow();
                // An empty or null timeList leaves busTimeList unchanged, and the table is drawn
                // only if busTimeList holds rows.
                if (!busTimeList.isEmpty()) {
                    setArexTime();
                }
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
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

    private void setArexTimeTableRow() {
        TransportData.BusTimetableRow timetableRow;

        if (timeList != null && timeList.size() > 0) {
            busTimeList = new ArrayList<>();
            for (int i = 0; i < timeList.size(); i++) {
                timetableRow = new TransportData.BusTimetableRow();
                timetableRow.setHour(timeList.get(i).getHour());
                // Slashes become comma separators, so "05/20/35" turns into the display text "05,
                // 20, 35" and splits into ["05", "20", "35"]. Row1 feeds the express prediction
                // and row2 feeds the all-stop prediction.
                String firstMins = timeList.get(i).getFirstMins().replaceAll("/", ", ");
                String secondMins = timeList.get(i).getSecondMins().replaceAll("/", ", ");
                timetableRow.setMinRow1(firstMins);
                timetableRow.setMinRow2(secondMins);
                timetableRow.setRow1(firstMins.split(", "));
                timetableRow.setRow2(secondMins.split(", "));
                // Marks hours whose two minute lists match, ignoring case.
                timetableRow.setSame(firstMins.equalsIgnoreCase(secondMins));
                busTimeList.add(timetableRow);
            }

            //두 테이블에서 하이라이트 할 인덱스들 강구
            getHightlight(busTimeList);
        }
    }

    private void setArexTime() {
        // The table layout is inflated into rootView only on the first draw. A refresh finds and
        // reuses it, and clearing ll_table_base keeps tables from stacking.
        if (rootView.findViewById(R.id.sv_bus_time_table) == null) {
            LayoutInflater.from(context).inflate(R.layout.fragment_bus_time_table, (ViewGroup) rootView, true);
        }

        LinearLayout baseLayout = rootView.findViewById(R.id.ll_table_base);
        baseLayout.removeAllViews();

        Calendar currentTime = getCurrentTime();
        CustomTimeTable timeTable = new CustomTimeTable(context);
        timeTable.createTable(new Integer[]{rowIndex, colIndex}, new Integer[]{rowIndex2, colIndex2}, busTimeList);
        baseLayout.addView(timeTable);

        TransportData.BusTimetableRow timeTableRow1 =  busTimeList.get(rowIndex);
        String[] totalTime = timeTableRow1.getRow1();
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);

        boolean isToday1 = true;

        // Only the first cell of the first row can be a wrap-around from the end of the timetable.
        // If the current hour is later than that row's hour, the departure is tomorrow. For
        // example, at 23:40 with every minute of hour 23 passed, getHightlight wraps to row 0, say
        // hour 05, and 23 > 5 marks it as tomorrow.
        if (rowIndex == 0 && colIndex == 0) {
            if (currentHour > Integer.parseInt(timeTableRow1.getHour())) {
                isToday1 = false;
            }
        }

        String nextHour = timeTableRow1.getHour();
        String nowMin = totalTime[colIndex];
        if (nowMin.length() > 2) {  // 분 두 자리만 사용
            nowMin = nowMin.substring(0,2);
        }

        // An empty minute cell hides the express prediction instead of being parsed.
        if (!StringUtil.isEmpty(nowMin)) {
            long time = getTimeGap(currentTime, Integer.parseInt(nextHour), Integer.parseInt(nowMin), isToday1);
            pvBusTimeHeader.setExpressPredictTime(time, nextHour, nowMin);
        } else {
            pvBusTimeHeader.hideExpressPredictTime();
        }

        TransportData.BusTimetableRow timeTableRow2 = busTimeList.get(rowIndex2);
        String[] fastTime = timeTableRow2.getRow2();

        boolean isToday2 = true;

        if (rowIndex2 == 0 && colIndex2 == 0) {
            if (currentHour > Integer.parseInt(timeTableRow2.getHour())) {
                isToday2 = false;
            }
        }

        nextHour = timeTableRow2.getHour();
        nowMin = fastTime[colIndex2];
        if (nowMin.length() > 2) {  // 분 두 자리만 사용
            nowMin = nowMin.substring(0,2);
        }

        // An empty all-stop slot hides the all-stop prediction, as the express path does.
        if (!StringUtil.isEmpty(nowMin)) {
            long time = getTimeGap(currentTime, Integer.parseInt(nextHour), Integer.parseInt(nowMin),isToday2);
            pvBusTimeHeader.setAllStopPredictTime(time, nextHour, nowMin);
        } else {
            pvBusTimeHeader.hideAllStopPredictTime();
        }
    }

    /**
     * Builds the target from a fresh Calendar, so its seconds and milliseconds stay close to the
     * current ones, and moves it a day ahead when isToday is false. Integer division truncates the
     * result to whole minutes; for example, 23:40 to 05:20 the next day gives 340.
     */
    private long getTimeGap(Calendar currentDateTime, int hour, int minute, boolean isToday) {
        Calendar nextDateTime = getCurrentTime();
        nextDateTime.set(Calendar.HOUR_OF_DAY, hour);
        nextDateTime.set(Calendar.MINUTE, minute);

        if (!isToday) {
            nextDateTime.add(Calendar.DATE, 1);
        }

        return (nextDateTime.getTimeInMillis() - currentDateTime.getTimeInMillis()) / 1000 / 60;
    }

    /**
     * Calendar.getInstance with a locale still uses the device's default time zone; the locale
     * only sets calendar conventions.
     */
    private Calendar getCurrentTime() {
        return Calendar.getInstance(Locale.KOREAN);
    }

    /**
     * Finds the next departure in each minute list. The scan takes the first row, in list order,
     * whose hour is not earlier than the current hour. A later hour puts the highlight at column
     * 0, while the same hour searches its minutes for the first value above the current minute. If
     * no minute qualifies, the highlight moves to column 0 of the next row, and past the last row
     * it wraps to row 0. If no row qualifies at all, the highlight starts at row 0.
     */
    private void getHightlight (List<TransportData.BusTimetableRow> busTimetableRowList) {
        Calendar cal = getCurrentTime();

        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int hourIndex = -1;
        int hourIndex2 = -1;
        int minIndex = -1;
        int minIndex2 = -1;

        for (int i = 0; i < busTimetableRowList.size(); i++) {
            int targetHour = Integer.parseInt(busTimetableRowList.get(i).getHour());
            if (currentHour > targetHour) {
                continue;
            }

            if (currentHour < targetHour) {
                hourIndex = i;
                hourIndex2 = i;
                minIndex = 0;
                minIndex2 = 0;
                break;
            }

            if (currentHour == targetHour) {
                hourIndex = i;
                hourIndex2 = i;
                break;
            }
        }

        int currentMin = cal.get(Calendar.MINUTE);

        if (hourIndex != -1) {
            String[]  min = busTimetableRowList.get(hourIndex).getRow1();

            if (minIndex == -1) {
                for (int i = 0; i < min.length; i++) {
                    // An empty entry ends the scan, so minutes after a blank cell are never
                    // considered.
                    if (StringUtil.isEmpty(min[i])) {
                        break;
                    }

                    String timeTemp = min[i];

                    if (min[i].length() > 2) {
                        timeTemp = min[i].substring(0,2);
                    }

                    // The comparison is strictly greater, so a train at the current minute counts
                    // as gone. For example, at 14:50 with row1 ["05", "20", "35", "52"], index 3
                    // is chosen, while at 14:55 no entry qualifies.
                    if (Integer.parseInt(timeTemp) > currentMin) {
                        minIndex = i;
                        break;
                    }
                }
            }

        } else {
            hourIndex = 0;
            minIndex = 0;
        }

        // No later minute remains in this hour, so the highlight moves to the first departure of
        // the following row.
        if (minIndex == -1) {
            minIndex = 0;
            hourIndex++;
        }

        // Wraps to row 0 when hourIndex ran past the end, as after the last hour of the day;
        // setArexTime treats row 0 column 0 as a possible next-day departure.
        rowIndex = busTimetableRowList.size() > hourIndex ? hourIndex : 0;
        colIndex = minIndex;

        //전체정차

        if (hourIndex2 != -1) {
            // The all-stop search repeats the express search on row2 of the same starting row, so
            // the two highlights can end up in different rows.
            String[]  min2 = busTimetableRowList.get(hourIndex2).getRow2();

            if (minIndex2 == -1) {
                for (int i = 0; i < min2.length; i++) {
                    if (StringUtil.isEmpty(min2[i])) {
                        break;
                    }

                    String timeTemp = min2[i];

                    if (min2[i].length() > 2) {
                        timeTemp = min2[i].substring(0,2);
                    }

                    if (Integer.parseInt(timeTemp) > currentMin) {
                        minIndex2 = i;
                        break;
                    }
                }
            }

        } else {
            hourIndex2 = 0;
            minIndex2 = 0;
        }

        if (minIndex2 == -1) {
            minIndex2 = 0;
            hourIndex2++;
        }

        rowIndex2 = busTimetableRowList.size() > hourIndex2 ? hourIndex2 : 0;
        colIndex2 = minIndex2;
    }

    @Override
    public void onActionBarClick(int actionCode) {
        switch (actionCode) {
            // Code 3 re-requests today's timetable, which also recomputes the highlights from the
            // current time; every other code goes to the base class.
            case 3:
                requestArexTime(DateTimeUtil.getTodayDate());
                break;
            default:
                super.onActionBarClick(actionCode);
                break;
        }
    }
}
