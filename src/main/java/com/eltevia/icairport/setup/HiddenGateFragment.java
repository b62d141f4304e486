/*
 * A form for gate operator times: it loads the open time, close time and finished flag for six T1
 * gates and two T2 gates from the real-time API, shows them in EditTexts, and sends all eight back
 * when Apply is pressed with a matching key. initView binds the views and locks the fields, and
 * initEvent attaches the button listeners and starts one request per terminal. Each response is
 * routed by the terminal code inside its data into arrT1GateData or arrT2GateData, and
 * setGateOperatorTime copies that list into the matching fields. Change unlocks the fields, and
 * Apply rebuilds the whole payload from the field text and reports the outcome in tvResult.
 */
package com.eltevia.icairport.setup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.RealTimeData.GateOperatorTime;
import com.eltevia.icairport.retrofit.response.RealTimeData.GateOperatorTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse.GateOperatorTimeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment keeps all shown values in its EditTexts, so the text on screen is the only source
 * for the update payload.
 */
public class HiddenGateFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "HiddenGateFragment";

    private Button btnChange;
    private Button btnApply;
    private TextView tvResult;
    /**
     * Holds the key typed by the user; its text is both compared in onClick and copied into
     * applyData as the request key.
     */
    private EditText et_key;
    /**
     * The fields follow et_t<terminal>_<gate>_<open|close|finish>; each terminal and gate pair has
     * three fields, filled from getOpenTime, getCloseTime and getCloseYn.
     */
    private EditText et_t1_1_open;
    private EditText et_t1_1_close;
    private EditText et_t1_1_finish;
    private EditText et_t1_2_open;
    private EditText et_t1_2_close;
    private EditText et_t1_2_finish;
    private EditText et_t1_3_open;
    private EditText et_t1_3_close;
    private EditText et_t1_3_finish;
    private EditText et_t1_4_open;
    private EditText et_t1_4_close;
    private EditText et_t1_4_finish;
    private EditText et_t1_5_open;
    private EditText et_t1_5_close;
    private EditText et_t1_5_finish;
    private EditText et_t1_6_open;
    private EditText et_t1_6_close;
    private EditText et_t1_6_finish;
    private EditText et_t2_1_open;
    private EditText et_t2_1_close;
    private EditText et_t2_1_finish;
    private EditText et_t2_2_open;
    private EditText et_t2_2_close;
    private EditText et_t2_2_finish;

    /**
     * Created in initView; every request in this class goes through it, so none may run before
     * initView.
     */
    private RetroRealTime realTimeApi;
    /**
     * Replaced by the list from the latest T1 response, not appended to; the initial empty list
     * means no T1 data yet.
     */
    private List<GateOperatorTime> arrT1GateData = new ArrayList<>();
    private List<GateOperatorTime> arrT2GateData = new ArrayList<>();
    /**
     * One instance is reused for every Apply; each press overwrites its key and its data list.
     */
    private GateOperatorTimeData applyData = new GateOperatorTimeData();

    /**
     * Takes no arguments; the fragment loads everything it shows itself.
     */
    public static Fragment newInstance() {
        return new HiddenGateFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hidden_gate;
    }

    @Override
    protected void initView() {
        // The action bar's click callbacks come back through onActionBarClick.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_SEARCH, "Gate Operator Time", R.color.color_header);

        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        btnChange = rootView.findViewById(R.id.btn_hidden_change);
        et_key = rootView.findViewById(R.id.et_hidden_key);
        btnApply = rootView.findViewById(R.id.btn_hidden_apply);
        tvResult = rootView.findViewById(R.id.tv_hidden_result);
        // The result line stays hidden until the first Apply attempt, whether the key matches or
        // not.
        tvResult.setVisibility(View.GONE);
        et_t1_1_open = rootView.findViewById(R.id.et_hidden_t1_1_open);
        et_t1_1_close = rootView.findViewById(R.id.et_hidden_t1_1_close);
        et_t1_1_finish = rootView.findViewById(R.id.et_hidden_t1_1_finish);
        et_t1_2_open = rootView.findViewById(R.id.et_hidden_t1_2_open);
        et_t1_2_close = rootView.findViewById(R.id.et_hidden_t1_2_close);
        et_t1_2_finish = rootView.findViewById(R.id.et_hidden_t1_2_finish);
        et_t1_3_open = rootView.findViewById(R.id.et_hidden_t1_3_open);
        et_t1_3_close = rootView.findViewById(R.id.et_hidden_t1_3_close);
        et_t1_3_finish = rootView.findViewById(R.id.et_hidden_t1_3_finish);
        et_t1_3_open = rootView.findViewById(R.id.et_hidden_t1_3_open);
        et_t1_3_close = rootView.findViewById(R.id.et_hidden_t1_3_close);
        et_t1_3_finish = rootView.findViewById(R.id.et_hidden_t1_3_finish);
        et_t1_4_open = rootView.findViewById(R.id.et_hidden_t1_4_open);
        et_t1_4_close = rootView.findViewById(R.id.et_hidden_t1_4_close);
        et_t1_4_finish = rootView.findViewById(R.id.et_hidden_t1_4_finish);
        et_t1_5_open = rootView.findViewById(R.id.et_hidden_t1_5_open);
        et_t1_5_close = rootView.findViewById(R.id.et_hidden_t1_5_close);
        et_t1_5_finish = rootView.findViewById(R.id.et_hidden_t1_5_finish);
        et_t1_6_open = rootView.findViewById(R.id.et_hidden_t1_6_open);
        et_t1_6_close = rootView.findViewById(R.id.et_hidden_t1_6_close);
        et_t1_6_finish = rootView.findViewById(R.id.et_hidden_t1_6_finish);
        et_t2_1_open = rootView.findViewById(R.id.et_hidden_t2_1_open);
        et_t2_1_close = rootView.findViewById(R.id.et_hidden_t2_1_close);
        et_t2_1_finish = rootView.findViewById(R.id.et_hidden_t2_1_finish);
        et_t2_2_open = rootView.findViewById(R.id.et_hidden_t2_2_open);
        et_t2_2_close = rootView.findViewById(R.id.et_hidden_t2_2_close);
        et_t2_2_finish = rootView.findViewById(R.id.et_hidden_t2_2_finish);

        // Fields start read-only and become editable only through the Change button.
        setEditEnable(false);
    }

    @Override
    protected void initEvent() {
        // initEvent uses views bound in initView, so initView has to run first.
        btnChange.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        // The two requests run on their own and may finish in either order; onSuccess decides
        // where each result goes from its content, not from which call was made.
        requestGateOperatorTime(TerminalEnum.T1.getCode());
        requestGateOperatorTime(TerminalEnum.T2.getCode());
    }

    /**
     * Toggles all 24 gate fields together; et_key is not touched, so its state comes from the
     * layout.
     */
    private void setEditEnable(boolean enable) {
        et_t1_1_open.setEnabled(enable);
        et_t1_1_close.setEnabled(enable);
        et_t1_2_open.setEnabled(enable);
        et_t1_2_close.setEnabled(enable);
        et_t1_3_open.setEnabled(enable);
        et_t1_3_close.setEnabled(enable);
        et_t1_4_open.setEnabled(enable);
        et_t1_4_close.setEnabled(enable);
        et_t1_5_open.setEnabled(enable);
        et_t1_5_close.setEnabled(enable);
        et_t1_6_open.setEnabled(enable);
        et_t1_6_close.setEnabled(enable);
        et_t2_1_open.setEnabled(enable);
        et_t2_1_close.setEnabled(enable);
        et_t2_2_open.setEnabled(enable);
        et_t2_2_close.setEnabled(enable);

        et_t1_1_finish.setEnabled(enable);
        et_t1_2_finish.setEnabled(enable);
        et_t1_3_finish.setEnabled(enable);
        et_t1_4_finish.setEnabled(enable);
        et_t1_5_finish.setEnabled(enable);
        et_t1_6_finish.setEnabled(enable);
        et_t2_1_finish.setEnabled(enable);
        et_t2_2_finish.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hidden_change:
                // Nothing in this class sets the fields back to read-only, so they stay editable
                // after the first press.
                setEditEnable(true);
                break;

            case R.id.btn_hidden_apply:
                // only send the update when the entered key matches
                if (et_key.getText().toString().equalsIgnoreCase("YOUR_GATE_ADMIN_KEY")) {
                    updateGateOperatorTimeData();
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    // On a wrong key nothing is sent; only the error text is shown.
                    tvResult.setText("Key값이 틀렸습니다!");
                }
                break;

        }
    }

    @Override
    public void onActionBarClick(int which) {
        // Only action 1 opens the left menu, and only when homeCallbacks is set; every other value
        // is ignored.
        if (which == 1 && homeCallbacks != null) {
            homeCallbacks.openLeftMenu();
        }
    }

    /**
     * terminalType is sent as given; the callback does not use it and routes by the terminal in
     * the returned data.
     */
    private void requestGateOperatorTime(String terminalType) {

        if (homeViewManager != null) {
            // Called once per request, so initEvent shows the popup twice in a row.
            homeViewManager.showLoadingPopup();
        }

        realTimeApi.getGateOperatorTimeInfo(terminalType, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoading();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {

                // The cast assumes this call always delivers a GateOperatorTimeInfo.
                GateOperatorTimeInfo gateOperatorTimeInfo = (GateOperatorTimeInfo) receivedData;
                if (gateOperatorTimeInfo.getData() != null && gateOperatorTimeInfo.getData().size() > 0) {
                    // Only the first entry's terminal is checked, and the whole list is stored
                    // under that terminal; any code other than T1's, including unexpected ones,
                    // goes to the T2 list.
                    if (gateOperatorTimeInfo.getData().get(0).getTerminal().equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                        arrT1GateData = gateOperatorTimeInfo.getData();
                        setGateOperatorTime(TerminalEnum.T1.getCode());
                    } else {
                        arrT2GateData = gateOperatorTimeInfo.getData();
                        setGateOperatorTime(TerminalEnum.T2.getCode());
                    }
                } else {
                    // With null or empty data the fields keep whatever they showed before and only
                    // the popup is dismissed.
                    hideLoading();
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                // Non-success codes are logged and leave the fields as they were.
                hideLoading();
            }
        });
    }

    /**
     * Gates are matched by their text "1" to "6" for T1 and "1" to "2" for T2; entries with any
     * other gate text are skipped, and a repeated gate number overwrites the fields written by the
     * earlier entry.
     */
    private void setGateOperatorTime(String terminalType) {
        if (terminalType.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (arrT1GateData != null && arrT1GateData.size() > 0) {
                for (GateOperatorTime gateTime : arrT1GateData) {
                    if (gateTime.getGate().equalsIgnoreCase("1")) {
                        et_t1_1_open.setText(gateTime.getOpenTime());
                        et_t1_1_close.setText(gateTime.getCloseTime());
                        // The finished field gets the raw getCloseYn text, and the same text is
                        // read back as the close flag on Apply.
                        et_t1_1_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("2")) {
                        et_t1_2_open.setText(gateTime.getOpenTime());
                        et_t1_2_close.setText(gateTime.getCloseTime());
                        et_t1_2_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("3")) {
                        et_t1_3_open.setText(gateTime.getOpenTime());
                        et_t1_3_close.setText(gateTime.getCloseTime());
                        et_t1_3_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("4")) {
                        et_t1_4_open.setText(gateTime.getOpenTime());
                        et_t1_4_close.setText(gateTime.getCloseTime());
                        et_t1_4_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("5")) {
                        et_t1_5_open.setText(gateTime.getOpenTime());
                        et_t1_5_close.setText(gateTime.getCloseTime());
                        et_t1_5_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("6")) {
                        et_t1_6_open.setText(gateTime.getOpenTime());
                        et_t1_6_close.setText(gateTime.getCloseTime());
                        et_t1_6_finish.setText(gateTime.getCloseYn());
                    }
                }
            }
        } else {
            if (arrT2GateData != null && arrT2GateData.size() > 0) {
                for (GateOperatorTime gateTime : arrT2GateData) {
                    if (gateTime.getGate().equalsIgnoreCase("1")) {
                        et_t2_1_open.setText(gateTime.getOpenTime());
                        et_t2_1_close.setText(gateTime.getCloseTime());
                        et_t2_1_finish.setText(gateTime.getCloseYn());
                    } else if (gateTime.getGate().equalsIgnoreCase("2")) {
                        et_t2_2_open.setText(gateTime.getOpenTime());
                        et_t2_2_close.setText(gateTime.getCloseTime());
                        et_t2_2_finish.setText(gateTime.getCloseYn());
                    }
                }
            }

            // Only the T2 branch hides the loading popup, so a T1 success leaves hiding to another
            // callback.
            hideLoading();
        }
    }

    /**
     * Builds all eight entries in a fixed order (T1 gates 1 to 6, then T2 gates 1 to 2) from the
     * current field text, so fields never loaded or left blank are sent as empty strings.
     */
    private void updateGateOperatorTimeData() {
        List<GateOperatorTime> arrData = new ArrayList<>();

        GateOperatorTime gate1 = new GateOperatorTime();
        // The key is copied on every Apply, so the request carries exactly what is in et_key at
        // that moment.
        applyData.setKey(et_key.getText().toString());
        gate1.setTerminal(TerminalEnum.T1.getCode());
        gate1.setGate("1");
        gate1.setOpenTime(et_t1_1_open.getText().toString());
        gate1.setCloseTime(et_t1_1_close.getText().toString());
        gate1.setCloseYn(et_t1_1_finish.getText().toString());
        arrData.add(gate1);

        GateOperatorTime gate2 = new GateOperatorTime();
        gate2.setTerminal(TerminalEnum.T1.getCode());
        gate2.setGate("2");
        gate2.setOpenTime(et_t1_2_open.getText().toString());
        gate2.setCloseTime(et_t1_2_close.getText().toString());
        gate2.setCloseYn(et_t1_2_finish.getText().toString());
        arrData.add(gate2);

        GateOperatorTime gate3 = new GateOperatorTime();
        gate3.setTerminal(TerminalEnum.T1.getCode());
        gate3.setGate("3");
        gate3.setOpenTime(et_t1_3_open.getText().toString());
        gate3.setCloseTime(et_t1_3_close.getText().toString());
        gate3.setCloseYn(et_t1_3_finish.getText().toString());
        arrData.add(gate3);

        GateOperatorTime gate4 = new GateOperatorTime();
        gate4.setTerminal(TerminalEnum.T1.getCode());
        gate4.setGate("4");
        gate4.setOpenTime(et_t1_4_open.getText().toString());
        gate4.setCloseTime(et_t1_4_close.getText().toString());
        gate4.setCloseYn(et_t1_4_finish.getText().toString());
        arrData.add(gate4);

        GateOperatorTime gate5 = new GateOperatorTime();
        gate5.setTerminal(TerminalEnum.T1.getCode());
        gate5.setGate("5");
        gate5.setOpenTime(et_t1_5_open.getText().toString());
        gate5.setCloseTime(et_t1_5_close.getText().toString());
        gate5.setCloseYn(et_t1_5_finish.getText().toString());
        arrData.add(gate5);

        GateOperatorTime gate6 = new GateOperatorTime();
        gate6.setTerminal(TerminalEnum.T1.getCode());
        gate6.setGate("6");
        gate6.setOpenTime(et_t1_6_open.getText().toString());
        gate6.setCloseTime(et_t1_6_close.getText().toString());
        gate6.setCloseYn(et_t1_6_finish.getText().toString());
        arrData.add(gate6);

        // gate7 and gate8 reuse gate numbers 1 and 2; the terminal code is what tells them apart
        // from T1's first two gates.
        GateOperatorTime gate7 = new GateOperatorTime();
        gate7.setTerminal(TerminalEnum.T2.getCode());
        gate7.setGate("1");
        gate7.setOpenTime(et_t2_1_open.getText().toString());
        gate7.setCloseTime(et_t2_1_close.getText().toString());
        gate7.setCloseYn(et_t2_1_finish.getText().toString());
        arrData.add(gate7);

        GateOperatorTime gate8 = new GateOperatorTime();
        gate8.setTerminal(TerminalEnum.T2.getCode());
        gate8.setGate("2");
        gate8.setOpenTime(et_t2_2_open.getText().toString());
        gate8.setCloseTime(et_t2_2_close.getText().toString());
        gate8.setCloseYn(et_t2_2_finish.getText().toString());
        arrData.add(gate8);

        // setData replaces the list from any earlier Apply, so only this press's eight entries are
        // sent.
        applyData.setData(arrData);

        // Shown before the call returns, so until a callback sets new text it shows the message
        // from the last attempt, or the layout text on the first.
        tvResult.setVisibility(View.VISIBLE);
        realTimeApi.updateGateOperatorTime(applyData, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                tvResult.setText("실패!");
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // A success callback with a code other than 200 changes nothing, so the earlier
                // message stays on screen.
                if (code == 200) {
                    tvResult.setText("성공!");
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                // Non-success responses show the same failure text as errors; the code goes only
                // to the log.
                tvResult.setText("실패!");
            }
        });
    }

    /**
     * Safe to call when no homeViewManager is attached; the popup call is skipped then.
     */
    private void hideLoading() {
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Empty: the fragment holds no resources here that need releasing.
     */
    @Override
    protected void clear() {

    }
}
