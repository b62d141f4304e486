/*
 * Hosts the arrival map view for one terminal and supplies its data. The terminal comes from the
 * arguments, with T1 as the default and T2 chosen only on a match. The view calls
 * requestArrivalWelcomeList, and the answer comes back to updateArrivalWelcomeInfo: the list on
 * code 200, otherwise null. The view then schedules the next request itself. clear detaches and
 * releases the view, which stops the loop.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData.ArrivalWelcome;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeResponse.ArrivalWelcomeInfo;

import java.util.List;

public class ArrivalWelcomeFragment extends BaseFragment {
    public static final String TAG = "ArrivalWelcomeFragment";

    private FrameLayout fl_arrival_map;

    private ArrivalMapView arrivalMapView = null;

    private RetroRealTime realTimeApi;
    private List<ArrivalWelcome> arrivalWelcomeList;

    private String terminalId = TerminalEnum.T1.getCode();

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        Fragment fragment = new ArrivalWelcomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_arrival_welcome;
    }

    @Override
    protected void initView() {
        Bundle arg = getArguments();

        // A missing argument or any code other than T2 keeps the T1 default.
        String terminalCode = arg.getString("BUNDLE_KEY_TERMINAL_ID");
        if (TerminalEnum.T2.getCode().equalsIgnoreCase(terminalCode)) {
            terminalId = TerminalEnum.T2.getCode();
        }

        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        fl_arrival_map = (FrameLayout) rootView.findViewById(R.id.fl_arrival_welcome_map);

        // Creates the view once per fragment instance; clear nulls it, so a later initView builds
        // a new one.
        if (arrivalMapView == null) {
            arrivalMapView = new ArrivalMapView(context, this, terminalId);
            fl_arrival_map.addView(arrivalMapView);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // release also nulls the view's owner, so delayed requests posted by the view no longer
        // reach this fragment.
        fl_arrival_map.removeAllViews();
        if (arrivalMapView != null) {
            arrivalMapView.release();
            arrivalMapView = null;
        }
    }

    /**
     * 인천공항 실시간 입국 환영 정보 요청
     */
    public void requestArrivalWelcomeList() {
        Logger.d(">> requestArrivalWelcomeList() - " + terminalId);

        // onError and onFailure log and pass on null, so the view waits and requests again.
        realTimeApi.getArrivalWelcome(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                setArrivalWelcomeData(null);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                ArrivalWelcomeInfo response = (ArrivalWelcomeInfo) receivedData;
                Logger.d(response.getCode());
                // Any response code other than 200 is handled like a failure and passes on null.
                if(response.getCode() == 200) {
                    setArrivalWelcomeData(response.getData());
                } else {
                    setArrivalWelcomeData(null);
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                setArrivalWelcomeData(null);
            }
        });
    }

    /**
     * 인천공항 실시간 입국 환영 정보를 수신 후 처리
     */
    private void setArrivalWelcomeData(List<ArrivalWelcome> list) {
        // An empty list is handled like null; if the view is gone nothing is forwarded, so no
        // further request is scheduled.
        if (list != null && list.size() > 0) {
            Logger.d(list.size());
            if (arrivalMapView != null) {
                arrivalMapView.updateArrivalWelcomeInfo(list);
            } else {
                Logger.d("arrivalMapView is null!!");
            }
        } else {
            if (arrivalMapView != null) {
                arrivalMapView.updateArrivalWelcomeInfo(null);
            }
        }
    }
}
