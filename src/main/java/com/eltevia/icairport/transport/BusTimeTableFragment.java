/*
 * Shows the departure timetable for one bus or shuttle stop, plus the minutes until its next two
 * departures. initView reads the arguments, and initEvent picks the source of the rows by usid:
 * four ids take a stop list held by DataManager, five ids fetch one shuttle stop from the server,
 * and any other id fetches a bus timetable for terminalId. Each path fills busTimeList with one
 * row per hour, holding weekday and weekend minutes. getHightlight then sets rowIndex and colIndex
 * to the next departure for the current time, and only after that does setBusTime render the table
 * and the header countdowns. The refresh button in onActionBarClick repeats the same branch, so
 * the highlight follows the clock.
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
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BusTimeTableFragment extends BaseFragment {
    public static final String TAG = "BusTimeTableFragment";
    private BusTimeHeaderView pvBusTimeHeader;

    /**
     * Stops of a locally held route; initBusTimeTable and setBusTimeTableRow(false) read the entry
     * at iPos, so iPos must be within its size.
     */
    private List<TransportData.ShuttleStop> stopList = new ArrayList<>();
    /**
     * Rows handed to CustomTimeTable and used for the countdowns; each setBusTimeTableRow replaces
     * the whole list, so a refresh never keeps old hours.
     */
    private List<TransportData.BusTimetableRow> busTimeList = new ArrayList<>();
    private String strBusName;
    private String usid;
    private String terminalId;
    /**
     * Index of the shown stop within stopList; getInt gives 0 when the argument is absent.
     */
    private int iPos;

    /**
     * Stay -1 until getHightlight runs; setBusTime indexes with them, so it must not run before
     * that. rowIndex stays -1 when no hour has a bus on this day.
     */
    private int rowIndex = -1;
    private int colIndex = -1;

    /**
     * Hour entries from the bus timetable response, whose minute strings are separated by "/".
     */
    private List<TransportData.TimeTableData> timeTableList = new ArrayList<>();

    /**
     * Stop returned by the last successful shuttle request; it starts empty and is replaced on
     * each success.
     */
    private TransportData.ShuttleStop shuttleStop = new TransportData.ShuttleStop();

    private RetroTransport transportApi;

    public BusTimeTableFragment() {
    }

    public static Fragment newInstance() {
        return new BusTimeTableFragment();
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        BusTimeTableFragment fragment = new BusTimeTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the shuttle id is stored, so initView finds no bus name, keeps this id, shows the staff
     * menu title and leaves iPos at 0.
     */
    public static Fragment newInstance(String usid) {
        Logger.d(">> newInstance()");
        BusTimeTableFragment fragment = new BusTimeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", usid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        usid = getArguments().getString("BUNDLE_KEY_SHUTTLE_BUS_ID");
        iPos = getArguments().getInt("BUNDLE_KEY_SHUTTLE_BUS_STOP_POS");
        strBusName = getArguments().getString("BUNDLE_KEY_BUS_NAME");
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        // With a bus name present, the id comes from the bus key instead, and initEvent's last
        // branch sends it with terminalId in the bus timetable request.
        if (!StringUtil.isEmpty(strBusName)) {
            usid = getArguments().getString("BUNDLE_KEY_BUS_ID");
        }

        int title = R.string.slide_staff_sub_menu_1;

        if (!StringUtil.isEmpty(strBusName)) {
            title = R.string.bus_detail_link_2;
        }

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK_REFRESH, title, R.color.color_header);
        pvBusTimeHeader = (BusTimeHeaderView) rootView.findViewById(R.id.bus_header_time_view);

        transportApi = RetroTransport.getInstance(context).createTransportApi();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Nothing is loaded when usid is empty, so the header and table stay as they are.
        if (!StringUtil.isEmpty(usid)) {
            if (usid.equalsIgnoreCase("00002")) {
                // The four local routes need no request; the table is built at once from the list
                // DataManager returns.
                stopList = DataManager.getInstance(context).getT1ParkingList();
                initBusTimeTable();
            } else if (usid.equalsIgnoreCase("00000")) {
                stopList = DataManager.getInstance(context).getAiccList();
                initBusTimeTable();
            } else if (usid.equalsIgnoreCase("00001")) {
                stopList = DataManager.getInstance(context).getCargoList();
                initBusTimeTable();
            } else if (usid.equalsIgnoreCase("00004")) {
                stopList = DataManager.getInstance(context).getT2ParkingList();
                initBusTimeTable();
            } else if (usid.equalsIgnoreCase("00002011")
                    || usid.equalsIgnoreCase("00000013")
                    || usid.equalsIgnoreCase("00000020")
                    || usid.equalsIgnoreCase("00004001")
                    || usid.equalsIgnoreCase("00000017")) {
                // These ids are single shuttle stops whose times come from the server; their title
                // is set from the response.
                requestShuttleTime();
            } else {
                // Any other id is a bus line, so the header shows the bus name passed in the
                // arguments.
                pvBusTimeHeader.setTitle(strBusName);
                requestBusTimeTable();
            }

        }
    }

    /**
     * 本送り駐車場, 貨物ターミナル, T1駐車場
     */
    private void initBusTimeTable() {
        // The title comes from the selected stop. The rows must be built before setBusTime,
        // because building them runs getHightlight, which sets the indexes setBusTime reads.
        pvBusTimeHeader.setTitle(StringUtil.translateString(context, stopList.get(iPos).getName()));
        setBusTimeTableRow(false);
        setBusTime();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        // clear and onPause both call removePollingTask, which only writes a log line.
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

    /**
     * バス時刻表取得
     */
    private void requestBusTimeTable() {
        Logger.d(">> requestBusTimeTable");
        // The popup is hidden in each of the three callbacks; on error or failure the table keeps
        // whatever it showed before.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        transportApi.getBusTimeTableInfo(terminalId, usid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.BusTimeTableInfo response = (TransportResponse.BusTimeTableInfo) receivedData;
                // A null or empty timetable leaves busTimeList empty, and setBusTime then shows an
                // empty container with no countdowns.
                timeTableList = response.getData().getTimeTable();
                setBusTimeTableRow();
                setBusTime();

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

    private void requestShuttleTime() {
        Logger.d(">> requestShuttleTime()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        transportApi.getShuttleBusStopTimeInfo(usid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.ShuttleStopInfo response = (TransportResponse.ShuttleStopInfo) receivedData;
                shuttleStop = response.getData();
                // Only on success are the title, rows and countdowns replaced, using the shuttle
                // stop's weekday and weekend times.
                pvBusTimeHeader.setTitle(StringUtil.translateString(context, shuttleStop.getName()));
                setBusTimeTableRow(true);
                setBusTime();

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

    private void setBusTimeTableRow() {
        // Each entry already holds one hour. The "/" separators become ", " so the split and the
        // same-check match the shuttle rows; for example "10/40" gives minRow1 "10, 40" and row1
        // ["10", "40"].
        busTimeList = new ArrayList<>();
        if (timeTableList != null && timeTableList.size() > 0) {

            for (int i = 0; i < timeTableList.size(); i++) {
                TransportData.BusTimetableRow row = new TransportData.BusTimetableRow();
                row.setHour(timeTableList.get(i).getHour());

                String min1 = timeTableList.get(i).getFirstMins();
                String min2 = timeTableList.get(i).getSecondMins();
                min1 = min1.replaceAll("/", ", ");
                min2 = min2.replaceAll("/", ", ");

                row.setMinRow1(min1);
                row.setMinRow2(min2);

                row.setRow1(min1.split(", "));
                row.setRow2(min2.split(", "));

                // setSame is true when the weekday and weekend minute strings match, ignoring
                // case.
                row.setSame(min1.equalsIgnoreCase(min2));
                busTimeList.add(row);
            }

            // This runs only when entries exist. With an empty response, rowIndex and colIndex
            // keep their earlier values, which setBusTime never reads because it returns on an
            // empty list.
            getHightlight(busTimeList);
        }
    }

    /**
     * 本送り駐車場, 貨物ターミナル, T1駐車場
     */
    private void setBusTimeTableRow(boolean isShuttle) {
        Logger.d(">> setBusTimeTableRow()");

        List<TransportData.ShuttleTimes> weekdayRow1 = new ArrayList<>();
        List<TransportData.ShuttleTimes> weekendRow1 = new ArrayList<>();
        if (isShuttle) {
            weekdayRow1 = shuttleStop.getWeekdayTimes();
            weekendRow1 = shuttleStop.getWeekendTimes();
        } else {
            weekdayRow1 = stopList.get(iPos).getWeekdayTimes();
            weekendRow1 = stopList.get(iPos).getWeekendTimes();
        }
        busTimeList = new ArrayList<>();

        // hourTemp and minTemp hold the hour group being collected, reset before the weekend pass.
        String hourTemp = "";
        String minTemp = "";

        List<TransportData.ShuttleTimeData> list_row1 = new ArrayList<>();
        List<TransportData.ShuttleTimeData> list_row2 = new ArrayList<>();

        // Times must be in order and at least two characters long: the first two characters are
        // the hour and the rest are the minutes. Consecutive times with the same hour are joined,
        // so "0510", "0540", "0605" give hour 05 with "10, 40" and hour 06 with "05".
        for (int i = 0; i < weekdayRow1.size(); i++) {
            String hour = weekdayRow1.get(i).getTime().substring(0, 2);

            if (hourTemp.equalsIgnoreCase(hour)) {
                String time = weekdayRow1.get(i).getTime();
                minTemp += ", " + time.substring(2, time.length());

            } else {
                // The empty check skips the first pass, when no group has been started yet.
                if (!StringUtil.isEmpty(minTemp)) {
                    TransportData.ShuttleTimeData shuttleTimeData = new TransportData.ShuttleTimeData();
                    shuttleTimeData.setHour(hourTemp);
                    shuttleTimeData.setMin(minTemp);
                    list_row1.add(shuttleTimeData);
                }
                String time = weekdayRow1.get(i).getTime();
                minTemp = time.substring(2, time.length());
                hourTemp = hour;
            }

            // add last item
            if (i == weekdayRow1.size() - 1 && !StringUtil.isEmpty(minTemp)) {
                // The final time is never followed by a change of hour, so its group is saved here
                // instead of in the else branch.
                TransportData.ShuttleTimeData shuttleTimeData = new TransportData.ShuttleTimeData();
                shuttleTimeData.setHour(hourTemp);
                shuttleTimeData.setMin(minTemp);
                list_row1.add(shuttleTimeData);
            }
        }

        hourTemp = "";
        minTemp = "";

        // Same grouping as above, for weekend times into list_row2.
        for (int i = 0; i < weekendRow1.size(); i++) {
            String hour = weekendRow1.get(i).getTime().substring(0, 2);
            if (hourTemp.equalsIgnoreCase(hour)) {
                String time = weekendRow1.get(i).getTime();
                minTemp += ", " + time.substring(2, time.length());

            } else {
                if (!StringUtil.isEmpty(minTemp)) {
                    TransportData.ShuttleTimeData shuttleTimeData = new TransportData.ShuttleTimeData();
                    shuttleTimeData.setHour(hourTemp);
                    shuttleTimeData.setMin(minTemp);
                    list_row2.add(shuttleTimeData);
                }
                String time = weekendRow1.get(i).getTime();
                minTemp = time.substring(2, time.length());
                hourTemp = hour;
            }

            // add last item
            if (i == weekendRow1.size() - 1 && !StringUtil.isEmpty(minTemp)) {
                TransportData.ShuttleTimeData shuttleTimeData = new TransportData.ShuttleTimeData();
                shuttleTimeData.setHour(hourTemp);
                shuttleTimeData.setMin(minTemp);
                list_row2.add(shuttleTimeData);
            }
        }

        // Weekday and weekend groups are paired by position: each list first gets an empty group for
        // every hour that only the other has, so both hold the same hours in the same order.
        addMissingHours(list_row1, list_row2);
        // The first call makes list_row1 hold every hour of both lists; the second fills list_row2
        // from that union, so both end the same size, which the loop below relies on.
        addMissingHours(list_row2, list_row1);
        for (int i = 0; i < list_row1.size(); i++) {
            TransportData.BusTimetableRow row = new TransportData.BusTimetableRow();
            row.setHour(list_row1.get(i).getHour());

            // weekday minutes, weekend minutes
            String min1 = list_row1.get(i).getMin();
            // A filler group has minutes "", and "".split(", ") gives a single empty string;
            // getHightlight and rowWithBus read that element 0 as "no bus this hour".
            String min2 = list_row2.get(i).getMin();
            row.setMinRow1(min1);
            row.setMinRow2(min2);

            row.setRow1(min1.split(", "));
            row.setRow2(min2.split(", "));

            row.setSame(min1.equalsIgnoreCase(min2));
            busTimeList.add(row);
        }

        getHightlight(busTimeList);
    }

    /**
     * Gives list an empty group, in hour order, for each hour of other that it lacks. Both lists
     * must be in hour order.
     */
    private void addMissingHours(List<TransportData.ShuttleTimeData> list, List<TransportData.ShuttleTimeData> other) {
        // Example: with list 05, 06, 07 and other 06, 08, hour 06 is found and 08 is appended. Run
        // the other way on 06, 08, hour 05 is inserted at 0 and 07 before 08.
        for (TransportData.ShuttleTimeData group : other) {
            int at = 0;
            // Hours are compared as strings, which orders them correctly only when they have two
            // digits, such as "05" and "12".
            while (at < list.size() && list.get(at).getHour().compareTo(group.getHour()) < 0) {
                at++;
            }
            if (at == list.size() || !list.get(at).getHour().equals(group.getHour())) {
                TransportData.ShuttleTimeData shuttleTimeData = new TransportData.ShuttleTimeData();
                shuttleTimeData.setHour(group.getHour());
                shuttleTimeData.setMin("");
                list.add(at, shuttleTimeData);
            }
        }
    }

    /**
     * バス時刻表を生成
     */
    private void setBusTime() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The table layout is inflated into rootView only on the first call; later refreshes find
        // it and reuse it.
        if (rootView.findViewById(R.id.sv_bus_time_table) == null) {
            layoutInflater.inflate(R.layout.fragment_bus_time_table, (ViewGroup) rootView, true);
        }
        LinearLayout containerLayout = rootView.findViewById(R.id.ll_table_base);
        // Old tables are removed so a refresh replaces the table rather than stacking another one.
        containerLayout.removeAllViews();
        if (busTimeList.isEmpty()) {
            return;
        }

        // Saturday and Sunday read weekend minutes, the same rule getHightlight uses, so the
        // indexes point into the same minute array.
        Calendar calendar = getCurrentTime();
        final int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        boolean isWeekEnd;
        if (dayWeek == Calendar.SUNDAY || dayWeek == Calendar.SATURDAY) {
            isWeekEnd = true;
        } else {
            isWeekEnd = false;
        }

        // バス時刻表を生成
        CustomTimeTable customTimetable = new CustomTimeTable(context);
        // createTable receives the highlight indexes, with rowIndex -1 when no hour has a bus on
        // this day.
        customTimetable.createTable(new Integer[]{rowIndex, colIndex}, busTimeList, isWeekEnd);

        containerLayout.addView(customTimetable);
        // No bus on this day: the table is shown without a next departure.
        if (rowIndex == -1) {
            return;
        }

        TransportData.BusTimetableRow currentItem = busTimeList.get(rowIndex);
        String[] minArray = currentItem.getMinArray(isWeekEnd);
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);

        // default index and the first hour has already passed: the next bus is tomorrow's
        boolean isTorutto = false;
        // Column 0 of an hour the current hour is past can only be the first bus, wrapped to, so it
        // means tomorrow. At 23:10 with a first hour of 05 the gap runs to 05:xx the next day; at
        // 04:00 it stays today.
        if (colIndex == 0) {
            String busTime = currentItem.getHour();
            // The hour string of the row is parsed as a number for the comparison with the current
            // hour.
            int bustime = Integer.parseInt(busTime);
            if (currentTime > bustime) {
                isTorutto = true;
            }
        }

        String hour = currentItem.getHour();
        String min = minArray[colIndex];
        // A minute entry longer than two characters is cut to its first two before parsing.
        if (min.length() > 2) {
            min = min.substring(0, 2);
        }
        // Example: at 10:25 in a row for hour 10 holding "20, 50", colIndex 1 gives 10:50 and a
        // gap of 25 minutes.
        long predictTime = getTimeGap(calendar, Integer.parseInt(hour), Integer.parseInt(min), isTorutto);
        pvBusTimeHeader.setPredictTime(predictTime, hour, min);

        long predictTime_2;
        String hour_2;
        String min_2;
        // The second departure is on the next day whenever the first one is.
        boolean isTorutto_2 = isTorutto;

        // The second departure is the next minute in the same row, else the first minute of the
        // next row with a bus on this day, else the first bus of the list on the next day.
        if (minArray.length <= (colIndex + 1)) {
            // rowIndex is not -1 here, so some row has a bus and nextIndex is never -1. Example:
            // the only hour is 22 with "10", at 21:30; the first bus is 22:10 in 40 minutes, and
            // the search wraps back to the same row, so the second is 22:10 tomorrow, 1480 minutes
            // away.
            int nextIndex = rowWithBus(busTimeList, rowIndex + 1, isWeekEnd);
            if (nextIndex <= rowIndex) {
                TransportData.BusTimetableRow rowFirst = busTimeList.get(nextIndex);
                String[] minFirstArray = rowFirst.getMinArray(isWeekEnd);
                hour_2 = rowFirst.getHour();
                min_2 = minFirstArray[0];
                isTorutto_2 = true;

            } else {
                TransportData.BusTimetableRow nextRow = busTimeList.get(nextIndex);
                String[] minNextArray = nextRow.getMinArray(isWeekEnd);
                hour_2 = nextRow.getHour();
                min_2 = minNextArray[0];
            }
        } else {
            hour_2 = currentItem.getHour();
            // The following minute of the same hour is the second departure.
            min_2 = minArray[colIndex + 1];
        }
        if (min_2.length() > 2) {
            min_2 = min_2.substring(0, 2);
        }
        predictTime_2 = getTimeGap(calendar, Integer.parseInt(hour_2), Integer.parseInt(min_2), isTorutto_2);
        pvBusTimeHeader.setPredictTime2(predictTime_2, hour_2, min_2);
    }

    /**
     * Minutes from startTime until the given bus time (on the next day if isTorto)
     */
    private long getTimeGap(Calendar startTime, int busHour, int busMin, boolean isTorto) {
        // Only the hour and minute are set; the day, seconds and milliseconds come from now, so
        // the division truncates to whole minutes. Example: at 23:10, a bus at 05:10 with isTorto
        // lands on the next day and gives 360.
        Calendar calToTime = getCurrentTime();
        calToTime.set(Calendar.HOUR_OF_DAY, busHour);
        calToTime.set(Calendar.MINUTE, busMin);

        if (isTorto) {
            // 日単位で変更
            calToTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        long minDiff = (calToTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000 / 60;
        return minDiff;
    }

    private Calendar getCurrentTime() {
        // Locale.KOREAN only affects locale-dependent calendar data; the time zone is the device
        // default.
        Calendar calendar = Calendar.getInstance(Locale.KOREAN);
        return calendar;
    }

    /**
     * Current Time with Bus time 체크 후 시간 색 변환을 위한 어레이 인덱스 위치를 잡아줌
     */
    private void getHightlight(List<TransportData.BusTimetableRow> alBusTime) {
        int iCol;

        int row = -1;
        int col = -1;

        Calendar calendar = getCurrentTime();
        final int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        boolean isWeekEnd;
        if (dayWeek == Calendar.SUNDAY || dayWeek == Calendar.SATURDAY) {
            isWeekEnd = true;
        } else {
            isWeekEnd = false;
        }

        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);

        // Example at 10:25 with hours 09 "10, 40", 10 "20, 50", 11 "05": hour 09 is skipped, and
        // hour 10 matches the current hour, so row is 1 and col is left for the minute search.
        for (int i = 0; i < alBusTime.size(); i++) {
            int busTime = Integer.parseInt(alBusTime.get(i).getHour());

            // An hour with no bus on this day is passed over like one already gone.
            if (currentTime > busTime || StringUtil.isEmpty(alBusTime.get(i).getMinArray(isWeekEnd)[0])) {
                continue;
            } else if (currentTime < busTime) {
                // A later hour means its first minute is the next bus.
                row = i;
                col = 0;
                break;
            } else {
                // Same hour: col stays -1, so the loop below chooses the column.
                row = i;
                break;
            }
        }

        int currentMin = calendar.get(Calendar.MINUTE);

        if (row != -1) {
            String[] minArray = alBusTime.get(row).getMinArray(isWeekEnd);
            if (col == -1) {
                // The first minute strictly greater than the current one is taken, so a bus at the
                // current minute counts as gone; at 10:20, "20" is passed over and "50" gives
                // column 1.
                for (int i = 0; i < minArray.length; i++) {
                    String min = minArray[i];
                    if (minArray[i].length() > 2) {
                        min = minArray[i].substring(0, 2);
                    }

                    if (Integer.parseInt(min) > currentMin) {
                        iCol = i;
                        col = iCol;
                        break;
                    }
                }
            }
        } else {
            // Every hour has passed or has no bus on this day, so the first departure of the list
            // is taken, which setBusTime counts as tomorrow's.
            row = 0;
            col = 0;
        }

        // No later minute in the current hour, so the first minute of the next row is taken;
        // below, hours with no bus on this day are stepped over and past the last row it wraps to 0.
        if (col == -1) {
            // Example: at 10:55 no minute of hour 10 is later, so row becomes 2 with column 0,
            // which is 11:05.
            row++;
            col = 0;
        }

        // rowWithBus also moves a row chosen with column 0 past hours without a bus, and returns
        // -1 only when no row has a bus on this day.
        rowIndex = rowWithBus(alBusTime, row, isWeekEnd);
        colIndex = col;
    }

    /**
     * The first row from index on, past the last row going on from the first, that has a bus on
     * this day; -1 when none has.
     */
    private int rowWithBus(List<TransportData.BusTimetableRow> rows, int index, boolean isWeekEnd) {
        for (int i = 0; i < rows.size(); i++) {
            // The modulo wraps the search; with 4 rows and index 4, rows 0, 1, 2 and 3 are checked
            // in that order.
            int row = (index + i) % rows.size();
            if (!StringUtil.isEmpty(rows.get(row).getMinArray(isWeekEnd)[0])) {
                return row;
            }
        }
        return -1;
    }

    @Override
    public void onActionBarClick(int flag) {
        // Flag 1 closes the screen. Flag 3 refreshes using the same branching as initEvent; local
        // routes rebuild from the stopList already loaded, without asking DataManager again.
        switch (flag) {
            case 1:
                finish();
                break;
            case 3:
                if (usid.equalsIgnoreCase("00002")
                        || usid.equalsIgnoreCase("00001")
                        || usid.equalsIgnoreCase("00004")
                        || usid.equalsIgnoreCase("00000")) {
                    initBusTimeTable();

                } else if (usid.equalsIgnoreCase("00002011")
                        || usid.equalsIgnoreCase("00000013")
                        || usid.equalsIgnoreCase("00000020")
                        || usid.equalsIgnoreCase("00004001")
                        || usid.equalsIgnoreCase("00000017")) {
                    requestShuttleTime();

                } else {
                    requestBusTimeTable();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        // Base layout; setBusTime inflates the timetable layout into it on its first call.
        return R.layout.fragment_bus_time_table_base;
    }
}
