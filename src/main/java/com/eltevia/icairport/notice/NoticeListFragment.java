/*
 * Lists the notices from DataManager's intro notice list that have a non-empty translated title,
 * and opens the detail page for a tapped row. initView finds the views and sets up the recycler;
 * initEvent then fills the list through setNotice before wiring the listeners, so initView must
 * come first. noticeShowList holds the same notices in the same order as the adapter, so a tapped
 * row position indexes it to get the notice id; it is also stored back in DataManager. The bottom
 * menu hides on downward scroll and shows otherwise.
 */
package com.eltevia.icairport.notice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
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
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = NoticeListFragment.class.getSimpleName();
    private MenuEnum menu;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
    private RecyclerView recyclerView;
    private NoticeListAdapter adapter;
    private TextView tvNoResult;
    /**
     * noticeList is the full source list. noticeShowList keeps only the shown notices, in adapter
     * order, so click positions index into it.
     */
    private List<NoticeData.Notice> noticeList, noticeShowList;

    /**
     * Both lists start empty so setNotice can add to noticeShowList directly.
     */
    public NoticeListFragment() {
        noticeList = new ArrayList<>();
        noticeShowList = new ArrayList<>();
    }

    /**
     * An empty Bundle keeps getArguments() non-null in initView; BUNDLE_KEY_MENU is absent from
     * it, so menu reads as null.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        NoticeListFragment fragment = null;
        fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // Read only to be forwarded to the detail page in goNoticeDetailPage.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");

        actionbar.setTitleMode(
                ActionBarView.ActionBarMode.BACK, R.string.slide_main_menu_notice, R.color.color_header);

        recyclerView = rootView.findViewById(R.id.rv_notice_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider look with the app's line drawable for the vertical list.
        Drawable dividerDrawable = context.getResources().getDrawable(R.drawable.line_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NoticeListAdapter();
        recyclerView.setAdapter(adapter);

        tvNoResult = rootView.findViewById(R.id.tv_no_result);

        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "NoticeFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // setNotice uses the adapter, recycler and tvNoResult set up in initView.
        setNotice();

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        // A tap opens the detail page for that row; a long tap only logs.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView
                , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                goNoticeDetailPage(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }
        ));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.d(dy);
                // Any positive dy (downward content scroll) hides the menu; zero or upward
                // movement shows it.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * position is the adapter position, which equals the noticeShowList index because setNotice
     * fills both in the same loop.
     */
    private void goNoticeDetailPage(int position) {

        if (homeViewManager != null) {
            Bundle b = new Bundle();
            b.putSerializable("BUNDLE_KEY_MENU", menu);
            b.putString("BUNDLE_KEY_NOTICE_ID", noticeShowList.get(position).getUsid());
            // The detail page reads this as BUNDLE_KEY_NOTICE_POS, and it reads the id above as
            // BUNDLE_KEY_NOTICE_ID.
            b.putInt("BUNDLE_KEY_NOTICE_POS", position);
            homeViewManager.goNoticeDetail(b);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();

        if(homeViewManager != null) {
            // Hides any loading popup still open when the fragment is torn down.
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Keeps only notices whose translated title is non-empty. For example, titles "A", "" and "C"
     * give two rows, with rows 0 and 1 mapping to the first and third notices. A null or empty
     * source list shows the no-result text.
     */
    private void setNotice() {
        noticeList = DataManager.getInstance(context).getIntroNoticeList();
        if(noticeList != null && noticeList.size() > 0) {
            boolean isNotice = false;
            for (int i = 0; i < noticeList.size(); i++) {
                String title = StringUtil.translateString(context, noticeList.get(i).getTitle());
                if(!StringUtil.isEmpty(title)) {
                    noticeShowList.add(noticeList.get(i));
                    adapter.addItem(noticeList.get(i));
                    isNotice = true;
                }
            }

            // DataManager's show list is replaced only when at least one notice passed the filter.
            if(noticeShowList != null && noticeShowList.size() > 0) {
                DataManager.getInstance(context).setNoticeShowList(noticeShowList);
            }


            // isNotice is true exactly when the loop added at least one item.
            if (isNotice) {
                showNoResult(false);
                adapter.notifyDataSetChanged();
            } else {
                showNoResult(true);
            }
        } else {
            showNoResult(true);
        }
    }

    private void showNoResult(boolean isShow) {
        // The no-result text and the list are shown one at a time, never both.
        tvNoResult.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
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
    public void onClick(View v) {
        Logger.d(">> onClick()");

        switch (v.getId()) {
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
     * Switches the main menu through homeViewManager, and does nothing while none is attached.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
