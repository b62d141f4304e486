/*
 * Shows one tab's list of coupons in a RecyclerView. The tab is chosen by a tap-type argument: a
 * match with the general campaign code picks the general list, and any other value picks the
 * duty-free list. initView reads that argument and builds the list, adapter, bottom-menu views and
 * API client. initEvent then loads the coupons from DataManager, fills the adapter and wires taps,
 * scrolling and the bottom menu, so it relies on initView having run first. A tapped row opens the
 * coupon detail page with the tab type and that row's campaign id, and scrolling down hides the
 * bottom menu while scrolling up shows it again.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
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
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFacility;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FacilityResponse;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.List;

public class CouponListFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "CouponListFragment";
	private RecyclerView recyclerView;
	private Handler handler = new Handler();	
	/**
	 * Coupons for this tab. Adapter rows follow this list's order, so goCouponDetailPage can index
	 * it directly by the clicked position.
	 */
	private List<FacilityData.Coupon> couponList;
	
	private List<CouponData> couponDataList;
	private CouponRealmController couponRealmController;

	private RetroFacility facilityApi;
	private String m_strTapType;
	private CouponInfoAdapter adapter;
	private TextView tvNoResult;	
	private RelativeLayout bottomMenu;	
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	
	/**
	 * Time of the last item tap in elapsedRealtime milliseconds, updated for ignored taps too.
	 * Starting at 0 normally lets the first tap through, because the time since boot is far larger
	 * than the interval.
	 */
	private long mLastClickTime = 0;
	
	public CouponListFragment() {		
	}
	
    public static Fragment newInstance() {
    	Logger.d(">> newInstance()");
    	CouponListFragment fragment = new CouponListFragment();

    	Bundle bundle = new Bundle();
    	fragment.setArguments(bundle);
    	
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView() {		
		Logger.d(">> initView()");	
		
		// Each pager page supplies this argument. initEvent and goCouponDetailPage both read it
		// later.
		m_strTapType = getArguments().getString("BUNDLE_KEY_TAP_TYPE");
		Logger.d(m_strTapType);
		
		recyclerView = rootView.findViewById(R.id.rv_coupon_list);
		DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		divider.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
		recyclerView.addItemDecoration(divider);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));		
		adapter = new CouponInfoAdapter();
		recyclerView.setAdapter(adapter);
		
		tvNoResult = rootView.findViewById(R.id.tv_no_result);		
		
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);		
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
		
		
		facilityApi = RetroFacility.getInstance(context).createFacilityApi();

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "CouponFragment");
    }

    @Override
    protected void initEvent() {    	
		Logger.d(">> initEvent()");
		
		// The case-insensitive match on the general campaign code selects the general list, and
		// every other code falls through to the duty-free list.
		if(m_strTapType.equalsIgnoreCase(CampaignType.General.getCode())) {
			couponList = DataManager.getInstance(context).getGeneralCouponList();
		} else {
			couponList = DataManager.getInstance(context).getDutyfreeCouponList();			
		}
		
		bottomMenu_1.setOnClickListener(this);     
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

        // This must run after couponList is assigned above, because it reads that field to fill
        // the adapter.
        setCouponList();
        
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				
				// 연속클릭 방지 - 600msec 내 연속 이벤트 무시
                long currentClickTime = SystemClock.elapsedRealtime();
                long elapsedTime = currentClickTime - mLastClickTime;
                // The timestamp is stored before the check, so every tap, even an ignored one,
                // restarts the window. If the interval is 600 ms, taps at 1000 and 1300 ms leave
                // the second one ignored. A third tap at 1700 ms is ignored too, because it is
                // measured from 1300.
                mLastClickTime = currentClickTime;
                if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL)
                    return;
                // ..연속클릭 방지 끝
				
				Logger.d("position = [%d]", position);				
				goCouponDetailPage(position);
			}
			
			@Override
			public void onLongItemClick(View view, int position) {
				Logger.d("long click position = [%d]", position);
			}
		}));

        // Add scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {

                case RecyclerView.SCROLL_STATE_IDLE :
                    Logger.d("SCROLL_STATE_IDLE");
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Logger.d("SCROLL_STATE_DRAGGING");
                    break;

                case RecyclerView.SCROLL_STATE_SETTLING:
                    Logger.d("SCROLL_STATE_SETTLING");
                    break;
                }


                // If you want to check scroll is reached at the top or bottom, use canScrollVertically method.
                if (!recyclerView.canScrollVertically(-1)) {
                    Logger.d("++ top");
                }
                if (!recyclerView.canScrollVertically(1)) {
                    Logger.d("++ bottom");
                }
                // Compares the last fully visible position with the last index, which is the item
                // count minus one. With 10 items totalCount is 9, so equal values mean the final
                // row is fully on screen. These values and the edge checks above are only logged.
                int visibleTotal = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int totalCount = recyclerView.getAdapter().getItemCount() -1;
                Logger.d("[Total : %d, visibleTotal : %d]", totalCount, visibleTotal);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.d(dy);

                // A positive dy means the content moved toward later rows, which hides the menu.
                // Zero or negative dy shows it, including the zero-dy call RecyclerView makes
                // after a layout pass.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                }
                else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }
	
	/**
	 * Nothing happens when homeViewManager is null. Otherwise the detail page receives the same
	 * tab type plus the campaign id of the couponList entry at the clicked position.
	 */
	private void goCouponDetailPage(int position) {
		
		if(homeViewManager != null) {			
			Bundle bundle = new Bundle();			
			bundle.putString("BUNDLE_KEY_TAP_TYPE", m_strTapType);
			bundle.putString("BUNDLE_KEY_CAMPAIGN_ID", couponList.get(position).getCampaignId());
			homeViewManager.goCouponDetail(bundle);
		}
	}


	@Override
	protected void clear() {
		Logger.d(">> clear()");
		
		removePollingTask();
	}

    private void setCouponList() {
    	Logger.d(m_strTapType);

    	// A null or empty list shows the no-result text in place of the RecyclerView. Otherwise
    	// items are appended to the adapter without clearing it first, so a second call adds after
    	// the existing rows. A single notifyDataSetChanged then refreshes the whole list.
    	if (couponList != null && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                adapter.addCouponItem(couponList.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }
    }

    /**
     * Exactly one of the no-result text and the list is visible after this call.
     */
    private void showNoResult(boolean bEnable) {
        tvNoResult.setVisibility(bEnable ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(bEnable ? View.GONE : View.VISIBLE);
    }

    private void requestCouponList() {
        if (homeViewManager != null) {
        	homeViewManager.showLoadingPopup();
        }
        facilityApi.getCampaign(
                null, null, null, null, null, null, null,
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);
                        if (homeViewManager != null) {
                        	homeViewManager.hideLoadingPopup();
                        }
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                    	FacilityResponse.Coupon data = (FacilityResponse.Coupon) receivedData;

                    	couponList = data.getData();
                        setCouponList();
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

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
    	Logger.d(">> removePollingTask()");
    }

	@Override
	public void onClick(View view) {
		Logger.d(">> onClick()");
		// The first bottom-menu item opens the left menu through homeCallbacks, and the other
		// three open home, my plan and favourite through goMenu. Any other id is ignored.
		switch (view.getId()) {
		case R.id.ll_bottom_menu_1:
			Logger.d("++ menu_1");
			if (homeCallbacks != null) {
                homeCallbacks.openLeftMenu();
            }
			break;
		case R.id.ll_bottom_menu_2:
			Logger.d("++ menu_2");
			goMenu(MenuEnum.SLIDE_HOME);
			break;
		case R.id.ll_bottom_menu_3:
			Logger.d("++ menu_3");
			goMenu(MenuEnum.SLIDE_MY_PLAN);
			break;
		case R.id.ll_bottom_menu_4:
			Logger.d("++ menu_4");
			goMenu(MenuEnum.SLIDE_FAVORITE);
			break;
		}
	}
	
	/**
	 * Navigation is skipped silently when homeViewManager is null.
	 */
	private void goMenu(MenuEnum menuEnum) {
		if(homeViewManager != null) {
			homeViewManager.goMainMenu(menuEnum);
		}
	}
}
