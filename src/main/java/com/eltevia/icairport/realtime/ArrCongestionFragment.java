/*
 * Shows arrival congestion for one terminal: initView reads the terminal code and builds either
 * the T1 or the T2 set of views, and initEvent then requests entry move times and congestion rows
 * through asynchronous callbacks. Each congestion response replaces arrCongestionList, which
 * checkList filters by the selected zone checkboxes into the RecyclerView adapter. For T1,
 * setT1Sum also adds up waiting passengers per zone within two time windows. Those sums shift each
 * row's estimated time by a per-gate move time taken from entryMoveTimeList, which the move-time
 * callbacks fill. initEvent reads views that initView binds, so initView must run first.
 */
package com.eltevia.icairport.realtime;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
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
 * Also acts as the click listener for the update bar, the zone rows and checkboxes, and the bottom
 * menu, all routed through onClick.
 */
public class ArrCongestionFragment extends BaseFragment implements View.OnClickListener {

    public final static String TAG = "ArrCongestionFragment";

    /**
     * Read from the arguments in initView. Every T1/T2 branch compares it with the T1 code, so any
     * other value takes the T2 path. If it is null, the first equalsIgnoreCase call throws.
     */
    private String terminalId;
    private String subMenu;

    private RetroRealTime realTimeApi;

    /**
     * Re-created in initEvent and filled by the move-time callbacks. getAreaEntTimePlus searches
     * it by gate, so its order decides which entry wins when a gate appears more than once.
     */
    private List<RealTimeData.EntryMoveTime> entryMoveTimeList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Holds the latest unfiltered congestion response. checkList filters it for display, while
     * setT1Sum reads it whole, so the checkboxes do not change the totals.
     */
    private List<RealTimeData.ArrCongestion> arrCongestionList = new ArrayList<>();
    /**
     * Rebuilt on each checkList call. It holds only the rows whose zone is currently selected.
     */
    private List<RealTimeData.ArrCongestion> arrCongestionCheckList;
    private ArrCongestionListAdapter adapter;

    private RelativeLayout rlUpdate;
    private TextView tvUpdateDate;

    /**
     * For each T1 zone, the _1 view shows the Korean waiting count and the _2 view shows the
     * foreign waiting count. The 5 fields take the window up to getArrCongestionTime(5), and the
     * 10 fields take the window up to getArrCongestionTime(10). All are bound only on the T1 path.
     */
    private TextView tvArrB5_1;
    private TextView tvArrB5_2;

    private TextView tvArrC5_1;
    private TextView tvArrC5_2;

    private TextView tvArrD5_1;
    private TextView tvArrD5_2;

    private TextView tvArrE5_1;
    private TextView tvArrE5_2;

    private TextView tvArrB10_1;
    private TextView tvArrB10_2;

    private TextView tvArrC10_1;
    private TextView tvArrC10_2;

    private TextView tvArrD10_1;
    private TextView tvArrD10_2;

    private TextView tvArrE10_1;
    private TextView tvArrE10_2;

    /**
     * T2 counterparts, bound only on the T2 path. On T1 they stay null, just as the T1 fields do
     * on T2.
     */
    private TextView tvArrT2A5_1;
    private TextView tvArrT2A5_2;

    private TextView tvArrT2B5_1;
    private TextView tvArrT2B5_2;

    private TextView tvArrT2A10_1;
    private TextView tvArrT2A10_2;

    private TextView tvArrT2B10_1;
    private TextView tvArrT2B10_2;

    /**
     * Hidden while the list scrolls down and shown again otherwise, by the scroll listener set in
     * initEvent.
     */
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    /**
     * Tapping a zone row flips its checkbox in code, and tapping the checkbox itself lets the
     * widget toggle. Both paths then copy the checkbox state into the matching flag.
     */
    private LinearLayout llAreaT2A;
    private LinearLayout llAreaT2B;
    private CheckBox cbAreaT2A;
    private CheckBox cbAreaT2B;

    private LinearLayout llAreaB;
    private LinearLayout llAreaC;
    private LinearLayout llAreaD;
    private LinearLayout llAreaE;

    private CheckBox cbAreaB;
    private CheckBox cbAreaC;
    private CheckBox cbAreaD;
    private CheckBox cbAreaE;

    /**
     * All zones start selected. The flags are read only by checkList, which runs after a
     * checkbox or row tap and after each congestion response.
     */
    private boolean isAreaB = true;
    private boolean isAreaC = true;
    private boolean isAreaD = true;
    private boolean isAreaE = true;
    private boolean isAreaT2A = true;
    private boolean isAreaT2B = true;

    public ArrCongestionFragment() {
    }

    /**
     * Sets an empty Bundle. initView later reads the terminal and sub-menu keys from it, so the
     * caller must put those entries in before the views are built. A missing key yields null from
     * getString and makes initView throw on the terminal comparison.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        ArrCongestionFragment fragment = new ArrCongestionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_arrival_congestion;
    }

    @Override
    protected void initView() {
        Logger.d(">> realtime initView()");

        // These keys must match what the caller stores. terminalId drives every branch below.
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_arr_congestion_list);
        // Draws the line_divider drawable between rows of the vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArrCongestionListAdapter();
        recyclerView.setAdapter(adapter);

        // All requests in this fragment go through this API object. Its calls report back through
        // RetroCallback.
        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        rlUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_arr_congestion_update);
        tvUpdateDate = (TextView) rootView.findViewById(R.id.tv_arr_congestion_update_date);

        // T1 shows the four-zone layout and hides the T2 one, and the else branch does the
        // reverse. Only the fields for the visible layout are bound.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {

            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_t1)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_t2)).setVisibility(View.GONE);

            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_check_t1)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_check_t2)).setVisibility(View.GONE);

            // The _1/_2 view ids map to the 5 fields, and the _3/_4 ids map to the 10 fields of
            // the same zone.
            tvArrB5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_1);
            tvArrB5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_2);

            tvArrC5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_1);
            tvArrC5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_2);

            tvArrD5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_1);
            tvArrD5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_2);

            tvArrE5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_1);
            tvArrE5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_2);

            tvArrB10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_3);
            tvArrB10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_4);

            tvArrC10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_3);
            tvArrC10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_4);

            tvArrD10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_3);
            tvArrD10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_4);

            tvArrE10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_3);
            tvArrE10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_4);

            llAreaB = (LinearLayout) rootView.findViewById(R.id.ll_area_b);
            llAreaC = (LinearLayout) rootView.findViewById(R.id.ll_area_c);
            llAreaD = (LinearLayout) rootView.findViewById(R.id.ll_area_d);
            llAreaE = (LinearLayout) rootView.findViewById(R.id.ll_area_e);

            cbAreaB = (CheckBox) rootView.findViewById(R.id.cb_area_b);
            cbAreaC = (CheckBox) rootView.findViewById(R.id.cb_area_c);
            cbAreaD = (CheckBox) rootView.findViewById(R.id.cb_area_d);
            cbAreaE = (CheckBox) rootView.findViewById(R.id.cb_area_e);

        } else {

            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_t1)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_t2)).setVisibility(View.VISIBLE);

            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_check_t1)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.ll_arr_congestion_check_t2)).setVisibility(View.VISIBLE);

            tvArrT2A5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_a_1);
            tvArrT2A5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_a_2);
            tvArrT2B5_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_b_1);
            tvArrT2B5_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_b_2);

            tvArrT2A10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_a_3);
            tvArrT2A10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_a_4);
            tvArrT2B10_1   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_b_3);
            tvArrT2B10_2   = (TextView) rootView.findViewById(R.id.tv_arr_congestion_t2_b_4);

            llAreaT2A = (LinearLayout) rootView.findViewById(R.id.ll_area_t2_a);
            llAreaT2B = (LinearLayout) rootView.findViewById(R.id.ll_area_t2_b);

            cbAreaT2A = (CheckBox) rootView.findViewById(R.id.cb_area_t2_a);
            cbAreaT2B = (CheckBox) rootView.findViewById(R.id.cb_area_t2_b);
        }

        // The bottom menu is bound on both paths, because the scroll listener and onClick use it
        // for every terminal.
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        // Logs a menu analytics event each time the views are built.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "RealTimeFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // A fresh list ensures that a repeated initEvent does not stack new move-time entries on
        // top of old ones.
        entryMoveTimeList = new ArrayList<>();
        // For T1, move times come from two requests, the T1 code and the CON code, and both merge
        // into one list. Any other terminal makes a single T2 request.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            requestEntryMoveTime(TerminalEnum.T1.getCode());
            requestEntryMoveTime(TerminalEnum.CON.getCode());
        } else {
            requestEntryMoveTime(TerminalEnum.T2.getCode());
        }

        rlUpdate.setOnClickListener(this);

        // Listeners go only on the zone views bound for this terminal. Touching the other set
        // would hit null fields.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            llAreaB.setOnClickListener(this);
            llAreaC.setOnClickListener(this);
            llAreaD.setOnClickListener(this);
            llAreaE.setOnClickListener(this);

            cbAreaB.setOnClickListener(this);
            cbAreaC.setOnClickListener(this);
            cbAreaD.setOnClickListener(this);
            cbAreaE.setOnClickListener(this);
        } else {
            llAreaT2A.setOnClickListener(this);
            llAreaT2B.setOnClickListener(this);

            cbAreaT2A.setOnClickListener(this);
            cbAreaT2B.setOnClickListener(this);
        }

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.d(dy);

                // A positive dy means the list moved toward its end, which hides the bottom menu.
                // Zero or negative dy shows it again.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sent right after the move-time requests without waiting for them. If congestion data
        // arrives first, getAreaEntTimePlus finds no entries and uses its fixed fallbacks.
        requestArrCongestion();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        // Called from clear, just as onPause calls it.
        removePollingTask();
    }

    /**
     * Replaces the adapter contents with the given rows. A null or empty list leaves the list
     * empty. It also hides the loading popup that requestEntryMoveTime showed.
     */
    private void setArrCongestion(List<RealTimeData.ArrCongestion> result) {
        adapter.clear();

        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                RealTimeData.ArrCongestion data = result.get(i);
                adapter.addItem(data);
            }
        }

        adapter.notifyDataSetChanged();

        if (homeViewManager != null)
            homeViewManager.hideLoadingPopup();
    }

    /**
     * Two accumulators per zone and window start at zero, and each qualifying row adds
     * getStandByPeople for Korean and foreign passengers. For example, a zone C row with Korean
     * total 40 and judged 15 that passes both time checks adds 25 to c5_korean and to c10_korean.
     * A row that passes only the 10 check adds only to the 10 sums.
     */
    private void setT1Sum() {
        int b5_korean           = 0;
        int b5_foreign          = 0;

        int c5_korean           = 0;
        int c5_foreign          = 0;

        int d5_korean           = 0;
        int d5_foreign          = 0;

        int e5_korean           = 0;
        int e5_foreign          = 0;

        int b10_korean          = 0;
        int b10_foreign         = 0;

        int c10_korean          = 0;
        int c10_foreign         = 0;

        int d10_korean          = 0;
        int d10_foreign         = 0;

        int e10_korean          = 0;
        int e10_foreign         = 0;

        for (int i = 0; i < arrCongestionList.size(); i++) {
            RealTimeData.ArrCongestion data = arrCongestionList.get(i);

            // Rows without an estimated time are skipped. A non-empty value must parse as a long,
            // or parseLong throws.
            if (!StringUtil.isEmpty(data.getEstimatedDateTime())) {
                long etime = Long.parseLong(data.getEstimatedDateTime());
                // The estimated time is moved forward by the gate's move time before it is
                // compared with the window bounds.
                etime = getAreaEntTimePlus(data.getGate(), etime);
                String zone = data.getZone();

                long stimeTemp = DateTimeUtil.getArrCongestionTime(0);
                // Both bounds are inclusive. The lower bound for both windows comes from
                // getArrCongestionTime(0).
                if (etime >= stimeTemp && etime <= DateTimeUtil.getArrCongestionTime(5)) {
                    // Zone matching ignores case, and zones other than B to E add nothing. The
                    // zone must be non-null here.
                    if (zone.equalsIgnoreCase("B")) {
                        b5_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        b5_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("C")) {
                        c5_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        c5_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("D")) {
                        d5_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        d5_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("E")) {
                        e5_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        e5_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    }
                }

                if (etime >= DateTimeUtil.getArrCongestionTime(0) && etime <= DateTimeUtil.getArrCongestionTime(10)) {
                    if (zone.equalsIgnoreCase("B")) {
                        b10_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        b10_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("C")) {
                        c10_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        c10_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("D")) {
                        d10_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        d10_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    } else if (zone.equalsIgnoreCase("E")) {
                        e10_korean += getStandByPeople(data.getKoreanTotalCount(), data.getKoreanJudgeCount());
                        e10_foreign += getStandByPeople(data.getForeignerTotalCount(), data.getForeignerJudgeCount());
                    }
                }
            }
        }

        // Every view is written even when its count is zero, so values from an earlier response do
        // not linger.
        tvArrB5_1.setText(String.valueOf(b5_korean));
        tvArrB5_2.setText(String.valueOf(b5_foreign));

        tvArrC5_1.setText(String.valueOf(c5_korean));
        tvArrC5_2.setText(String.valueOf(c5_foreign));

        tvArrD5_1.setText(String.valueOf(d5_korean));
        tvArrD5_2.setText(String.valueOf(d5_foreign));

        tvArrE5_1.setText(String.valueOf(e5_korean));
        tvArrE5_2.setText(String.valueOf(e5_foreign));

        tvArrB10_1.setText(String.valueOf(b10_korean));
        tvArrB10_2.setText(String.valueOf(b10_foreign));

        tvArrC10_1.setText(String.valueOf(c10_korean));
        tvArrC10_2.setText(String.valueOf(c10_foreign));

        tvArrD10_1.setText(String.valueOf(d10_korean));
        tvArrD10_2.setText(String.valueOf(d10_foreign));

        tvArrE10_1.setText(String.valueOf(e10_korean));
        tvArrE10_2.setText(String.valueOf(e10_foreign));
    }

    private void setT2Sum() {

    }

    /**
     * Uses the first entry whose gate, as a string, equals the given gate ignoring case. If no
     * entry matches, or the match has time 0, a fixed fallback applies. On T1, a gate below 100
     * gets 16*60+21 = 981, and any other or empty gate gets 30*60+48 = 1848. Other terminals get
     * 15*60+55 = 955.
     */
    private long getAreaEntTimePlus(String gate, long etime) {
        int moveTime = 0;

        if (!StringUtil.isEmpty(gate)) {
            for (RealTimeData.EntryMoveTime data : entryMoveTimeList) {
                if (gate.equalsIgnoreCase(String.valueOf(data.getGate()))) {
                    moveTime = data.getTime();
                    break;
                }
            }
        }

        if (moveTime == 0) {
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                // This check is reached only when no move time was found. The gate must be numeric
                // here, or parseInt throws NumberFormatException.
                if (!StringUtil.isEmpty(gate) && Integer.parseInt(gate) < 100) {
                    moveTime = 16 * 60 + 21;
                } else {
                    moveTime = 30 * 60 + 48;
                }
            } else {
                moveTime = 15 * 60 + 55;
            }
        }

        // Passes etime multiplied by 100, as a string, together with the move time. The returned
        // value replaces etime in the window checks of setT1Sum.
        return DateTimeUtil.getAfterAreaEntTime(Long.toString(etime * 100), moveTime);
    }

    /**
     * The parameter hides the terminalId field, so the callback's CON test looks at the code being
     * requested, not at the fragment's terminal.
     */
    private void requestEntryMoveTime(String terminalId) {
        // Each call shows the popup. It is hidden in setArrCongestion, or on a congestion error or
        // failure.
        if (homeViewManager != null)
            homeViewManager.showLoadingPopup();

        RetroCallback entryMoveTimeCallback = new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                // Errors and failures here are only logged, and the list keeps whatever entries it
                // already has.
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {

                RealTimeResponse.EntryMoveTimeInfo result = (RealTimeResponse.EntryMoveTimeInfo) receivedData;
                // Results for CON are appended, while any other terminal's results are put in
                // front. For T1, both T1 and CON are requested, so the combined list keeps the
                // T1 entries first whichever response arrives first.
                if (terminalId.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                    List<RealTimeData.EntryMoveTime> arrList = result.getData();
                    for (int i = 0; i < arrList.size(); i++) {
                        entryMoveTimeList.add(arrList.get(i));
                    }
                } else {
                    // Appending CON results and prepending others gives the order T1 entries, then
                    // CON entries. getAreaEntTimePlus relies on that order because it stops at the
                    // first matching gate.
                    entryMoveTimeList.addAll(0, result.getData());
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        };

        // Returns at once, and the callback runs later when the response arrives.
        realTimeApi.getEntryMoveTimeInfo(terminalId, entryMoveTimeCallback);
    }

    /**
     * Called once from initEvent and again each time the update bar is tapped. Every response
     * replaces the list and refreshes the sums.
     */
    private void requestArrCongestion() {
        Logger.d(">> requestArrCongestion()");

        RetroCallback arrCongestionCallback = new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                // On an error or failure, the list and sums keep their last values, and only the
                // popup is hidden.
                if (homeViewManager != null)
                    homeViewManager.hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.ArrCongestionInfo result = (RealTimeResponse.ArrCongestionInfo) receivedData;
                // The full response replaces the list, and its rows are shown filtered by the
                // current checkbox state.
                arrCongestionList = result.getData();
                checkList();

                // The update label is set only after a successful response, so it shows when the
                // data was last refreshed.
                String currentTime = DateTimeUtil.getFlightUpdateTime();
                tvUpdateDate.setText(currentTime);

                // Runs after checkList. The sums still read the full arrCongestionList, so the
                // totals cover every zone whatever is checked.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode()))
                    setT1Sum();
                else
                    setT2Sum();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);

                if (homeViewManager != null)
                    homeViewManager.hideLoadingPopup();
            }
        };

        realTimeApi.getArrCongestionInfo(terminalId, arrCongestionCallback);
    }

    /**
     * Clamps at zero. For example, total 30 and judged 18 give 12, while total 12 and judged 20
     * give 0 instead of -8.
     */
    private int getStandByPeople(int totalCount, int judgeCount) {
        int result = totalCount - judgeCount;
        if (result < 0)
            return 0;
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Called on each pause, just as it is from clear.
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // T1 and T2 view ids share one switch. Only the ids for the current terminal have
        // listeners, so the other cases are not reached.
        switch (v.getId()) {
            case R.id.rl_arr_congestion_update:
                requestArrCongestion();
                break;
            // A CheckBox flips its own state before the listener runs, so setArea reads the new
            // value.
            case R.id.cb_area_b:
                setArea(true, 1);
                break;
            case R.id.cb_area_c:
                setArea(true, 2);
                break;
            case R.id.cb_area_d:
                setArea(true, 3);
                break;
            case R.id.cb_area_e:
                setArea(true, 4);
                break;
            // Row taps flip the checkbox in code first, so setArea sees the same state it would
            // after a direct checkbox tap.
            case R.id.ll_area_b:
                cbAreaB.setChecked(!cbAreaB.isChecked());
                setArea(true, 1);
                break;
            case R.id.ll_area_c:
                cbAreaC.setChecked(!cbAreaC.isChecked());
                setArea(true, 2);
                break;
            case R.id.ll_area_d:
                cbAreaD.setChecked(!cbAreaD.isChecked());
                setArea(true, 3);
                break;
            case R.id.ll_area_e:
                cbAreaE.setChecked(!cbAreaE.isChecked());
                setArea(true, 4);
                break;
            case R.id.cb_area_t2_a:
                setArea(false, 1);
                break;
            case R.id.cb_area_t2_b:
                setArea(false, 2);
                break;
            case R.id.ll_area_t2_a:
                cbAreaT2A.setChecked(!cbAreaT2A.isChecked());
                setArea(false, 1);
                break;
            case R.id.ll_area_t2_b:
                cbAreaT2B.setChecked(!cbAreaT2B.isChecked());
                setArea(false, 2);
                break;
            // Opens the side menu when homeCallbacks is set. The other three items switch the main
            // menu through goMenu.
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
            default:
                break;
        }
    }

    /**
     * Builds a string of selected zone letters and keeps the rows whose zone it contains. For
     * example, with B and D checked on T1, checkTxt is "BD", a zone D row stays and a zone C row
     * is dropped. This test is case-sensitive, unlike the zone checks in setT1Sum.
     */
    private void checkList() {
        arrCongestionCheckList = new ArrayList<>();

        // zones selected by the checkboxes
        String checkTxt = "";

        // Each terminal adds the letters of its own selected zones.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (isAreaB)
                checkTxt += "B";

            if (isAreaC)
                checkTxt += "C";

            if (isAreaD)
                checkTxt += "D";

            if (isAreaE)
                checkTxt += "E";
        } else {
            if (isAreaT2A)
                checkTxt += "A";

            if (isAreaT2B)
                checkTxt += "B";
        }

        for (RealTimeData.ArrCongestion data : arrCongestionList) {
            if (checkTxt.contains(data.getZone()))
                arrCongestionCheckList.add(data);
        }

        // setArrCongestion clears the adapter again, then fills it with the filtered rows and
        // notifies.
        adapter.clear();
        setArrCongestion(arrCongestionCheckList);
    }

    /**
     * t1 picks the T1 or T2 flag set. num 1 to 4 maps to zones B to E on T1, and 1 to 2 maps to A
     * and B on T2. Any other num leaves every flag unchanged, but the list is still filtered
     * again.
     */
    private void setArea(boolean t1, int num) {
        if (t1) {

            switch (num) {
                case 1:
                    if (cbAreaB.isChecked())
                        isAreaB = true;
                    else
                        isAreaB = false;
                    break;
                case 2:
                    if (cbAreaC.isChecked())
                        isAreaC = true;
                    else
                        isAreaC = false;
                    break;
                case 3:
                    if (cbAreaD.isChecked())
                        isAreaD = true;
                    else
                        isAreaD = false;
                    break;
                case 4:
                    if (cbAreaE.isChecked())
                        isAreaE = true;
                    else
                        isAreaE = false;
                    break;
            }
        } else {

            switch (num) {
                case 1:
                    if (cbAreaT2A.isChecked())
                        isAreaT2A = true;
                    else
                        isAreaT2A = false;
                    break;
                case 2:
                    if (cbAreaT2B.isChecked())
                        isAreaT2B = true;
                    else
                        isAreaT2B = false;
                    break;
            }
        }

        checkList();
    }

    /**
     * Does nothing when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null)
            homeViewManager.goMainMenu(menu);
    }

    /**
     * Owns its own row list. addItem does not notify, so callers must call notifyDataSetChanged
     * after adding rows, as setArrCongestion does.
     */
    public class ArrCongestionListAdapter extends RecyclerView.Adapter<ArrCongestionListAdapter.ViewHolder> {

        private List<RealTimeData.ArrCongestion> list = new ArrayList<>();
        private Context context;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Keeps the parent's context for inflation. It hides the fragment's context field
            // inside the adapter.
            context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_arrival_congestion, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RealTimeData.ArrCongestion data = list.get(position);
            holder.onBind(data);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void addItem(RealTimeData.ArrCongestion data) {
            list.add(data);
        }

        /**
         * Empties the list, notifies, and then installs a fresh empty list, so rows added later go
         * into the new list.
         */
        public void clear() {
            Logger.d(">> clear()");

            if (list != null) {
                list.clear();
                list = null;
            }

            notifyDataSetChanged();
            list = new ArrayList<>();
        }

        /**
         * Binds the eight text views of one row_arrival_congestion row once, so onBind only sets
         * their text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView area;
            TextView origin;
            TextView publicId;
            TextView sTime;
            TextView eTime;
            TextView korean;
            TextView foreign;
            TextView gate;

            ViewHolder(View itemView) {
                super(itemView);

                area = (TextView) itemView.findViewById(R.id.tv_area);
                origin = (TextView) itemView.findViewById(R.id.tv_origin);
                publicId = (TextView) itemView.findViewById(R.id.tv_public);
                sTime = (TextView) itemView.findViewById(R.id.tv_stime);
                eTime = (TextView) itemView.findViewById(R.id.tv_etime);
                korean = (TextView) itemView.findViewById(R.id.tv_korean);
                foreign = (TextView) itemView.findViewById(R.id.tv_foreign);
                gate = (TextView) itemView.findViewById(R.id.tv_gate);
            }

            /**
             * StringUtil formats the scheduled and estimated times. The estimated time and the
             * public id are wrapped in parentheses.
             */
            void onBind(RealTimeData.ArrCongestion data) {
                area.setText(data.getZone());
                origin.setText(data.getOriginIataCode());
                publicId.setText("(" + data.getPublicPId() + ")");
                sTime.setText(StringUtil.getArrCongestionTime(data.getScheduledDateTime()));
                eTime.setText("(" + StringUtil.getArrCongestionTime(data.getEstimatedDateTime()) + ")");

                // 한국인 = 전체 인원 - 심사 인원
                int kor = data.getKoreanTotalCount() - data.getKoreanJudgeCount();
                if (kor > 0)
                    korean.setText(String.valueOf(kor));
                else
                    korean.setText("0");

                // 외국인
                int foreigner = data.getForeignerTotalCount() - data.getForeignerJudgeCount();
                if (foreigner > 0)
                    foreign.setText(String.valueOf(foreigner));
                else
                    foreign.setText("0");

                // Shows the gate string as received, without the numeric parsing that
                // getAreaEntTimePlus applies.
                gate.setText(data.getGate());
            }
        }
    }
}
