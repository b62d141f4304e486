/*
 * Shows the user's excluded flights in a list and lets the user tap one to remove it from that
 * list after confirming. initView builds the RecyclerView, its FlightExceptAdapter and the flight
 * API. initEvent loads the list from the server and attaches the tap listener. A tap stores the
 * row's fimsId and opens a confirm popup, whose confirm button leads to onEventFromPopup and then
 * to deleteFlightExcept. A successful delete fetches the list again, so the screen always shows
 * the server's current list and never edits the adapter locally.
 */
package com.eltevia.icairport.setup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;

import java.util.List;

/**
 * 항공편 제외 목록
 */

public class FlightExcept extends BaseFragment implements IPopupListener, View.OnClickListener {

	public static final String TAG = FlightExcept.class.getSimpleName();
	private RecyclerView recyclerView;
	private FlightExceptAdapter adapter;
	/**
	 * Last list returned by the server. Tap positions index straight into it, which only works
	 * because setFlightExcept adds these items to the adapter in the same order.
	 */
	private List<FlightInfo.FlightExcept> flightList;
	private RetroFlight flightApi;
	/**
	 * Id of the most recently tapped row. It is set on tap and read later by deleteFlightExcept
	 * once the popup is confirmed, so it is the empty string until a row has been tapped.
	 */
	private String fimsId = "";
	// 팝업
	private static final int POPUP_SELECT = 1000;

	public static Fragment newInstance() {
		FlightExcept fragment = new FlightExcept();
		// An empty arguments Bundle is attached so that getArguments() returns a bundle rather
		// than null.
		fragment.setArguments(new Bundle());
		return fragment;
	}

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_except;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.NONE, R.string.slide_main_menu_setting, R.color.color_header);


        // recyclerView, adapter and flightApi created in this method are used later by initEvent,
        // the request method and the delete method.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_except_list);


        // 디바이더
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The line_divider drawable replaces the default divider drawn between vertical rows.
        Drawable divider = context.getResources().getDrawable(R.drawable.line_divider);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // LayoutManager 설정
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FlightExceptAdapter();
        recyclerView.setAdapter(adapter);
        flightApi = RetroFlight.getInstance(context).createFlightApi();
    }

    @Override
    protected void initEvent() {
        // The list request is asynchronous, so the touch listener is attached before any rows
        // exist; taps can only arrive once rows have been bound.
        requestFlightExceptList();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {

                Logger.d("position = [%d]", position);
                Logger.d(flightList.get(position).getFlightIataName());
                Logger.d(flightList.get(position).getFimsId());
                fimsId = flightList.get(position).getFimsId();
                showSelectDeletePopup();
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    private void requestFlightExceptList() {
        Logger.d(">> requestFlightList()");
        // homeViewManager may be null, so every show or hide of the loading popup is guarded.
        if(homeViewManager != null){
            homeViewManager.showLoadingPopup();
        }
        // A loading popup is shown before the call, and each outcome hides it: onError and
        // onFailure do so directly, and onSuccess does so through setFlightExcept.
        flightApi.getFlightExcept("", new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if(homeViewManager != null){
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The payload is cast to FlightExceptInfo. Its data may be null, and
                // setFlightExcept handles that case.
                FlightResponse.FlightExceptInfo response = (FlightResponse.FlightExceptInfo) receivedData;
                flightList = response.getData();
                setFlightExcept();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if(homeViewManager != null){
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
	}

	/**
	 * Rebuilds the adapter from flightList. For example, with 3 items it clears the adapter, adds
	 * 3 items and refreshes the view. With a null or empty list it leaves the adapter empty and
	 * the list shows no rows.
	 */
	private void  setFlightExcept(){
        adapter.clear();
        if(flightList != null && flightList.size() > 0){
            for(int i = 0; i < flightList.size(); i++){
                adapter.addItem(flightList.get(i));
            }
        }

        // This refresh is required because the adapter's clear and addItem do not notify the
        // RecyclerView themselves.
        adapter.notifyDataSetChanged();
        if(homeViewManager != null){
            homeViewManager.hideLoadingPopup();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");
	    switch (v.getId()) {

		    default:
				break;
		}
	}

	@Override
	public void onEventFromPopup(int command, int popupId) {

        Logger.d(">> onEventFromPopup()");

        // Events are routed by popup id first and then by button. Only the confirm button of the
        // POPUP_SELECT popup triggers a delete; the close button is ignored.
        switch (popupId) {
            case POPUP_SELECT:
                switch (command) {
                    // 확인 버튼
                    case ButtonPopup.RIGHT_BTN_CLICK:
                    	deleteFlightExcept();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the delete for the stored fimsId. On success the whole list is requested again. Errors
     * and failures are only logged, and the list stays as it was.
     */
    private void deleteFlightExcept(){
        Logger.d(">> deleteFlightExcept");
        Logger.d(fimsId);

        flightApi.deleteFlightExcept(fimsId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                BookmarkResponse.PostInfo data = (BookmarkResponse.PostInfo) receivedData;
                // Reloading shows the loading popup again and rebinds the adapter with the
                // server's list after the delete.
                requestFlightExceptList();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });
    }

	private void showSelectDeletePopup(){
        // POPUP_SELECT is passed in as the popup id so that this popup's button events reach the
        // POPUP_SELECT case in onEventFromPopup.
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_SELECT);
        buttonPopup.setPopupTitle(R.string.slide_main_menu_setting);
        buttonPopup.setContentText("선택 항공편을 표출 하시겠습니까?");
	    // The left button is close and the right button is confirm. A press on the right button
	    // arrives as RIGHT_BTN_CLICK.
	    buttonPopup.setButtonText(R.string.common_close, R.string.common_confirm);


        buttonPopup.setCancelable(false);
        buttonPopup.show();
	}
}
