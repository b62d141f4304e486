/*
 * Sets up a vertical list for one tab, chosen by the BUNDLE_KEY_TAP_TYPE argument, reusing the
 * flight list layout and its RecyclerView. initView reads the tab type and prepares the list.
 * initEvent compares that type with four shop-menu ids and then calls setTab. The only polling
 * state is a MSG_REFRESH message on the inherited handler m_hThisHandler, and removePollingTask
 * cancels it on setTab, on refresh, on pause and on clear.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;

public class FacilityTap1 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "FacilityTap1";
    private Handler handler = new Handler();

    private RecyclerView recyclerView;

    /**
     * Identifies refresh messages in both onHandleMessage and removePollingTask, so both must use
     * this same value.
     */
    private static final int MSG_REFRESH = 0;

    private Bundle m_bundle;
    private String m_strTapType;

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        FacilityTap1 fragment = new FacilityTap1();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep_all;
    }

    /**
     * Requires non-null arguments. A missing tab type leaves m_strTapType null, and initEvent then
     * throws when it calls equalsIgnoreCase.
     */
    protected void handleBundle() {
        m_bundle = getArguments();
        m_strTapType = m_bundle.getString("BUNDLE_KEY_TAP_TYPE");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        handleBundle();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_info_list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Each comparison against a MenuEnum id ignores case.
        if(m_strTapType.equalsIgnoreCase(MenuEnum.SLIDE_SUB_SHOP.getId())){
        }
        else if(m_strTapType.equalsIgnoreCase(MenuEnum.SLIDE_SUB_SHOP1.getId())){
        }
        else if(m_strTapType.equalsIgnoreCase(MenuEnum.SLIDE_SUB_SHOP2.getId())){
        }
        else if(m_strTapType.equalsIgnoreCase(MenuEnum.SLIDE_SUB_SHOP3.getId())){
        }

       setTab();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();

        // Besides cancelling refresh messages, clear hides the loading popup; that step is skipped
        // when homeViewManager is null.
        if(homeViewManager != null){
            homeViewManager.hideLoadingPopup();
        }
    }

    private void setTab(){
        removePollingTask();
        // getActivity() must be non-null here, meaning the fragment is attached, when initEvent
        // reaches setTab.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    @Override
    protected void onHandleMessage(Message msg) {

        switch (msg.what){
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");

                // A refresh message clears any further queued refresh messages rather than
                // scheduling another one.
                removePollingTask();

                break;
            default:
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        // removeMessages drops only queued messages whose what equals MSG_REFRESH; it does not
        // affect a message already being handled.
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            default:
                break;

        }
    }
}
