/*
 * Shows the arrival side of My Plan as a pager of fourteen date tabs. Each tab is an arrival list
 * fragment that gets its tab index through a bundle. Before the tabs are built, initView purges
 * old entries. It fetches past arrival records from the Realm controller using the offset -7
 * cutoff, then deletes each one locally and asks the server to delete the bookmark with the same
 * usid. When auto delete is on, it does this again with a null flight type and offset 0. passList
 * hands data from each query to deleteMyPlan, so it must be reassigned before each deleteMyPlan
 * call.
 */
package com.eltevia.icairport.myplan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPlanArrTabFragment extends BaseFragment {

    public static final String TAG = "MyPlanArrTabFragment";

    private RetroBookmark bookmarkApi; //즐겨찾기 삭제
    private IIACGuidePreference preference;
    /**
     * Filled by getPages from DateTimeUtil.getMyPlanDays; it must hold at least 14 entries,
     * because indexes 0 to 13 are read unconditionally.
     */
    private String[] dateList;  //날짜 리스트

    private int nOldTabIndex = 0;
    private MyPlanRealmController myPlanRealmController; //mplan realm

    /**
     * Each purge query replaces this list rather than appending to it; deleteMyPlan walks whatever
     * list it points at when called.
     */
    private List<MyPlanRealmData> passList   = new ArrayList<>(); //지난 비행편 리스트

    public static Fragment newInstance() {
        return new MyPlanArrTabFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_myplan_arr_tab;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Needed below for the auto delete check.
        preference = IIACGuidePreference.getInstance(context);

        ViewPager tabPager = rootView.findViewById(R.id.vp_myplan_arr);
        bookmarkApi = RetroBookmark.getInstance( context ).createBookmarkApi();
        myPlanRealmController = new MyPlanRealmController(context);

        // Logs the same cutoff value that the arrival purge query below receives.
        Logger.d(DateTimeUtil.getMyPlanPass( context , -7  ));

        //지난 비행편 리스트 가져오기, 리스트가 존재하면 지난 비행 편 삭제 API 호출
        passList = myPlanRealmController.getMyPlanPassList(FlightEnum.ARRIVAL.getCode(), DateTimeUtil.getMyPlanPass( context , -7  ));
        // Runs before the adapter exists, so the local deletions are issued before any tab
        // fragment is created.
        deleteMyPlan();

        //지난 일정 자동 삭제가 설정되어 있다면, 오늘 이전 모든 데이터를 가져와 삭제한다.
        if (preference.getAutoDelete()) {
            // Passes null instead of the arrival code, with offset 0, and replaces passList so the
            // second deleteMyPlan works only on this wider result.
            passList = myPlanRealmController.getMyPlanPassList(null, DateTimeUtil.getMyPlanPass(context,0));

            deleteMyPlan();
        }

        SmartTabLayout viewPagerTab = (SmartTabLayout)rootView.findViewById(R.id.stl_myplan_arr);
        // Returning POSITION_NONE makes ViewPager treat every page as changed, so a
        // notifyDataSetChanged rebuilds all tab fragments instead of keeping the old ones.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()){
            @Override
            public int getItemPosition(Object object)
            {
                return POSITION_NONE;
            }
        };

        tabPager.setAdapter(adapter);
        // Index 7 is the eighth of the fourteen tabs (0 to 13), so the pager opens with seven tabs
        // before it and six after.
        tabPager.setCurrentItem(7);
        // SmartTabLayout builds its tab titles from the pager's adapter, so the adapter must be
        // set before this call.
        viewPagerTab.setViewPager(tabPager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]",nOldTabIndex,position);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private FragmentPagerItems getPages() {
        // Called once from the adapter constructor; any index from 0 to 13 missing from the
        // returned array throws before the pager is built.
        dateList = DateTimeUtil.getMyPlanDays(context);

        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        Bundle bundle5 = new Bundle();
        Bundle bundle6 = new Bundle();
        Bundle bundle7 = new Bundle();
        Bundle bundle8 = new Bundle();
        Bundle bundle9 = new Bundle();
        Bundle bundle10 = new Bundle();
        Bundle bundle11 = new Bundle();
        Bundle bundle12 = new Bundle();
        Bundle bundle13 = new Bundle();

        // Each bundle carries its own tab index, so the fragment built for dateList[3], for
        // example, reads 3 back under BUNDLE_KEY_SUB_MENU.
        bundle0.putInt("BUNDLE_KEY_SUB_MENU", 0);
        bundle1.putInt("BUNDLE_KEY_SUB_MENU", 1);
        bundle2.putInt("BUNDLE_KEY_SUB_MENU", 2);
        bundle3.putInt("BUNDLE_KEY_SUB_MENU", 3);
        bundle4.putInt("BUNDLE_KEY_SUB_MENU", 4);
        bundle5.putInt("BUNDLE_KEY_SUB_MENU", 5);
        bundle6.putInt("BUNDLE_KEY_SUB_MENU", 6);
        bundle7.putInt("BUNDLE_KEY_SUB_MENU", 7);
        bundle8.putInt("BUNDLE_KEY_SUB_MENU", 8);
        bundle9.putInt("BUNDLE_KEY_SUB_MENU", 9);
        bundle10.putInt("BUNDLE_KEY_SUB_MENU", 10);
        bundle11.putInt("BUNDLE_KEY_SUB_MENU", 11);
        bundle12.putInt("BUNDLE_KEY_SUB_MENU", 12);
        bundle13.putInt("BUNDLE_KEY_SUB_MENU", 13);

        // Titles are the dateList entries formatted by StringUtil.myPlanUpdateDateFormat.
        // newInstance() serves only to obtain the class; the pager items create each page fragment
        // from that class and its bundle when the page is needed.
        return FragmentPagerItems.with(getContext())
                .add(StringUtil.myPlanUpdateDateFormat(dateList[0]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle0)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[1]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle1)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[2]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle2)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[3]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle3)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[4]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle4)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[5]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle5)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[6]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle6)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[7]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle7)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[8]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle8)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[9]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle9)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[10]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle10)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[11]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle11)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[12]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle12)
                .add(StringUtil.myPlanUpdateDateFormat(dateList[13]), MyPlanPassengerArrListFragment.newInstance().getClass(), bundle13)
                .create();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    /**
     * 지난 비행편을 로컬에서 지우고 즐겨찾기 삭제를 요청한다.
     */
    private void deleteMyPlan() {
        // A null or empty list does nothing.
        if (passList != null && passList.size() > 0) {
            for (int i = 0; i < passList.size(); i++) {
                String usid = passList.get(i).getUsid();
                Logger.d(usid);

                // The local record is removed before the server call and regardless of its
                // outcome, so a failed remote delete still leaves the entry gone locally.
                myPlanRealmController.delete(usid);
                requestDeleteBookmark(usid);
            }
        }
    }

    /**
     * 즐겨찾기를 삭제 한다.
     */
    private void requestDeleteBookmark(String bid) {
        Logger.d(">> requestRegisterBookmark()");

        // Sends the HardwareUtil device id with the usid passed in from deleteMyPlan. All three
        // callbacks only log, so nothing retries or changes the screen.
        bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), bid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // Expects receivedData to be a BookmarkResponse.PostInfo and logs its code.
                BookmarkResponse.PostInfo data = (BookmarkResponse.PostInfo) receivedData;
                Logger.d(data.getCode());
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });
    }
}
