/*
 * Shows taxi information as four link rows above a bottom menu bar that hides while the user
 * scrolls down. Each row opens a web page in a browser or a call popup, chosen by the Integer tag
 * initEvent sets on it. The bottom menu items open the left menu through homeCallbacks or jump to
 * a main menu through homeViewManager. A scroll listener registered in initView compares each
 * clamped scroll offset with the previous one kept in oldScrollPos to decide whether the bar is
 * visible.
 */
package com.eltevia.icairport.transport;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.util.FirebaseUtil;

public class TaxiInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "TaxiInfoFragment";

    private ToolButton m_tool_1,m_tool_2, m_tool_3, m_tool_4;

    private ScrollView scrollView;
    /**
     * The last clamped scroll offset, compared with the next one to tell scroll direction.
     */
    private int oldScrollPos = 0;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
    // =====================================================================================================================
    // Creator

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new TaxiInfoFragment();
    }
    // =====================================================================================================================
    // LifeCycle
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_taxi_info;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.taxi_link_1, R.color.color_header);

        m_tool_1 = rootView.findViewById(R.id.tool_taxi_arrow_1);


        m_tool_2 = rootView.findViewById(R.id.tool_taxi_arrow_2);
        m_tool_3 = rootView.findViewById(R.id.tool_taxi_arrow_3);
        m_tool_4 = rootView.findViewById(R.id.tool_taxi_arrow_4);

        scrollView = rootView.findViewById(R.id.sv_taxi_info);

        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        // Worked example: last child bottom 2000 and view height 800 give a limit of 1200. A
        // scrollY of 1300 is clamped to 1200, and against an old value of 1100 the change of +100
        // hides the menu.
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                /* 스크롤 상태 변화에 대한 리스너 설정. 각각의 좌표값 구분이 안가서 getScrollY 좌표값만 사용 */
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // The largest offset the content can reach, which is the last child's bottom
                    // minus the visible height.
                    int currentY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight(); //현재 스크롤뷰의 Y 좌표
                    int scrollY = scrollView.getScrollY(); //상하좌우로 스크롤 된 값이 더해진 상태값

                    // Clamps the raw offset to that limit and then to 0, so overscroll past either
                    // end does not count as movement.
                    currentY = scrollY > currentY ? currentY : scrollY;

                    if (currentY < 0) currentY = 0;

                    // Moving down hides the menu and moving up shows it. With no change, the menu
                    // shows only at the very top.
                    if(currentY - oldScrollPos > 0){
                        // 더아래
                        bottomMenu.setVisibility(View.GONE);
                    }else if(currentY - oldScrollPos == 0){
                        // 원위치
                        if(currentY > 0){
                            // 처음 아닌 경우 위로 올라가기
                            bottomMenu.setVisibility(View.GONE);
                        }else{
                            // 처음 인 경우 원위치
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // 위로 올라가기
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // Stored after every event so the next comparison is against the latest
                    // position.
                    oldScrollPos = currentY;
                }
            }
        });

        // Analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Tags 0 to 3 pick each row's action in onClick. The bottom items get tag 0 only so the
        // Integer cast there succeeds, and they are routed by id alone.
        setClickTagListener(m_tool_1, 0);
        setClickTagListener(m_tool_2, 1);
        setClickTagListener(m_tool_3, 2);
        setClickTagListener(m_tool_4, 3);

        setClickTagListener(bottomMenu_1, 0);
        setClickTagListener(bottomMenu_2, 0);
        setClickTagListener(bottomMenu_3, 0);
        setClickTagListener(bottomMenu_4, 0);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause does the same as clear.
        removePollingTask();
    }

    // =====================================================================================================================
    // Polling

    private void removePollingTask() {
        // Only logs; there is no task to cancel here.
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // Every view registered with this listener must carry an Integer tag for this cast;
        // initEvent sets one on each.
        int index = (int) v.getTag();
        switch(v.getId()){
            // Each row case branches on its tag. With the tags from initEvent, rows 1 and 2 open
            // web pages, and rows 3 and 4 open call popups with a label and number from string
            // resources.
            case R.id.tool_taxi_arrow_1:
                if(index == 0){
                    goBrowserUrl("http://www.intltaxi.co.kr");
                }else if(index == 1){
                    goBrowserUrl("http://www.koreataxi.kr/koreataxi/main/mainPage.do");
                }else if(index == 2){
                    goCall(getString(R.string.taxi_info_link_3), getString(R.string.taxi_info_link_call_3));
                }else if(index == 3){
                    goCall(getString(R.string.taxi_info_link_4), getString(R.string.taxi_info_link_call_4));
                }
            break;
            case R.id.tool_taxi_arrow_2:
                if(index == 0){
                    goBrowserUrl("http://www.intltaxi.co.kr");
                }else if(index == 1){
                    goBrowserUrl("http://www.koreataxi.kr/koreataxi/main/mainPage.do");
                }else if(index == 2){
                    goCall(getString(R.string.taxi_info_link_3), getString(R.string.taxi_info_link_call_3));
                }else if(index == 3){
                    goCall(getString(R.string.taxi_info_link_4), getString(R.string.taxi_info_link_call_4));
                }
            break;
            case R.id.tool_taxi_arrow_3:
                if(index == 0){
                    goBrowserUrl("http://www.intltaxi.co.kr");
                }else if(index == 1){
                    goBrowserUrl("http://www.koreataxi.kr/koreataxi/main/mainPage.do");
                }else if(index == 2){
                    goCall(getString(R.string.taxi_info_link_3), getString(R.string.taxi_info_link_call_3));
                }else if(index == 3){
                    goCall(getString(R.string.taxi_info_link_4), getString(R.string.taxi_info_link_call_4));
                }
            break;

            case R.id.tool_taxi_arrow_4:
                if(index == 0){
                    goBrowserUrl("http://www.intltaxi.co.kr");
                }else if(index == 1){
                    goBrowserUrl("http://www.koreataxi.kr/koreataxi/main/mainPage.do");
                }else if(index == 2){
                    goCall(getString(R.string.taxi_info_link_3), getString(R.string.taxi_info_link_call_3));
                }else if(index == 3){
                    goCall(getString(R.string.taxi_info_link_4), getString(R.string.taxi_info_link_call_4));
                }
                break;

            // Bottom items ignore the tag; the first opens the left menu only when homeCallbacks
            // is set.
            case R.id.ll_bottom_menu_1: if(homeCallbacks != null){ homeCallbacks.openLeftMenu(); } break;
            case R.id.ll_bottom_menu_2: goMenu(MenuEnum.SLIDE_HOME); break;
            case R.id.ll_bottom_menu_3: goMenu(MenuEnum.SLIDE_MY_PLAN); break;
            case R.id.ll_bottom_menu_4: goMenu(MenuEnum.SLIDE_FAVORITE); break;
        }
    }

    /**
     * Sets the listener, then the tag; both helpers skip a null view.
     */
    private void setClickTagListener(View view, int index){
        setClickListener(view);
        setIndexTag(view, index);
    }

    private void setClickListener(View view){
        if(view != null){
            view.setOnClickListener(this);
        }
    }

    private void setIndexTag(View view, int index){
        if(view != null){
            view.setTag(index);
        }
    }

    /**
     * ACTION_VIEW lets the system choose an app for the address; startActivity throws
     * ActivityNotFoundException if none can handle it.
     */
    private void goBrowserUrl(String url){
        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Does nothing without homeViewManager; otherwise it shows a popup with the number and its
     * label.
     */
    private void goCall(String linkText, String telNumber){
        if(homeViewManager != null){
            homeViewManager.showCallPopup(telNumber, linkText);
        }
    }

    private void goMenu(MenuEnum menu){
        if(homeViewManager != null){
            homeViewManager.goMainMenu(menu);
        }
    }
}
