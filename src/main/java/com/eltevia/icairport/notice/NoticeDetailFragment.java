/*
 * Shows the detail of one notice. initView takes the notice id from the required arguments, finds
 * the views, and fills them from DataManager's intro notice list through setNoticeDetailInfo. It
 * then adds a scroll listener that hides the bottom menu while content scrolls down and shows it
 * when scrolling up or resting at the top. initEvent registers clicks on views found in initView,
 * so it must run after initView. The image opens an enlarged view, the link button forwards the
 * stored link URL, and the four bottom entries open the left menu or switch the main menu.
 */
package com.eltevia.icairport.notice;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = NoticeDetailFragment.class.getSimpleName();
    private Button m_btnLink;
    private TextView m_tvtitle, m_tvDate, m_tvContent;
    private ImageView m_ivNotice;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
    private ScrollView scrollView;
    private int position;
    /**
     * usid selects the notice. imageFile and linkUrl are set in setNoticeDetailInfo and read later
     * by the click handlers. linkUrl is set only when the notice has a button name.
     */
    private String usid, imageFile, linkUrl;
    /**
     * Last clamped scroll offset seen by the listener; comparing it with the new offset gives the
     * scroll direction.
     */
    private int oldScrollPos = 0;

    public static Fragment newInstance() {
        return new NoticeDetailFragment();
    }

    public static Fragment newInstance(Bundle b) {
        Logger.d(">> newInstance()");
        NoticeDetailFragment fragment = null;
        fragment = new NoticeDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice_detail;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Both keys are written by NoticeListFragment.goNoticeDetailPage; getArguments() must not
        // be null here.
        usid = getArguments().getString("BUNDLE_KEY_NOTICE_ID");
        position = getArguments().getInt("BUNDLE_KEY_NOTICE_POS");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.slide_main_menu_notice, R.color.color_header);

        m_tvtitle = (TextView) rootView.findViewById(R.id.tv_notice_detail_title);
        m_tvDate = (TextView) rootView.findViewById(R.id.tv_notice_detail_date);
        m_ivNotice = (ImageView) rootView.findViewById(R.id.iv_notice);
        m_tvContent = (TextView) rootView.findViewById(R.id.tv_notice_detail_content);
        m_btnLink = (Button) rootView.findViewById(R.id.btn_notice);

        // Uses only the title, date, image, content and link views found just above.
        setNoticeDetailInfo();

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_notice_detail);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // Maximum scroll is the bottom of the last child minus the view height; for
                    // example, 1500 px of content in a 1000 px view gives 500.
                    int scrollViewMaxScrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollViewScrollY = scrollView.getScrollY();
                    // Clamps the offset to 0..max so overscroll past either end does not count as
                    // movement; for example, scrollY 520 with max 500 becomes 500, and -10 becomes
                    // 0.
                    int nowScrollViewScrollY = scrollViewMaxScrollY > scrollViewScrollY ? scrollViewScrollY : scrollViewMaxScrollY;
                    nowScrollViewScrollY = nowScrollViewScrollY < 0 ? 0 : nowScrollViewScrollY;

                    // A positive difference means scrolling down, so the menu hides. With no
                    // change, the menu shows only at offset 0. A negative difference shows it; for
                    // example, old 200 and new 180 gives -20, which shows the menu.
                    if (nowScrollViewScrollY - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (nowScrollViewScrollY - oldScrollPos == 0) {
                        if (nowScrollViewScrollY > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    // Saves the clamped value, not the raw scrollY, so the next comparison uses
                    // the same range.
                    oldScrollPos = nowScrollViewScrollY;
                }
            }
        });
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "NoticeFragment");
    }

    /**
     * Searches the intro list linearly for the id. If nothing matches, notice stays the new empty
     * Notice created here.
     */
    private void setNoticeDetailInfo() {
        List<NoticeData.Notice> noticeArr = new ArrayList<>();
        noticeArr = DataManager.getInstance(context).getIntroNoticeList();
        NoticeData.Notice notice = new NoticeData.Notice();
        for(int i=0; i<noticeArr.size(); i++)
        {
            // The id comparison ignores case, and the first match wins.
            if(usid.equalsIgnoreCase(noticeArr.get(i).getUsid()))
            {
                notice = noticeArr.get(i);
                break;
            }
        }

        Logger.d(notice.getUsid());
        Logger.d(notice.getTitle().getEn());

        String title = StringUtil.translateString(context, notice.getTitle());
        // An empty title or start date leaves that view's layout text unchanged.
        if(!StringUtil.isEmpty(title)) {
            m_tvtitle.setText(title);
        }

        String date = "";
        if(!StringUtil.isEmpty(notice.getStartDate())) {
            date = StringUtil.dateFormat(notice.getStartDate());
            m_tvDate.setText(date);
        }

        String content = StringUtil.translateString(context, notice.getContent());
        if(!StringUtil.isEmpty(content)) {
            m_tvContent.setVisibility(View.VISIBLE);

            // Content with HTML markup is rendered through Html.fromHtml, and plain text is set as
            // is. Empty content hides the view entirely.
            if (StringUtil.isHtmlText(content)) {
                m_tvContent.setText(Html.fromHtml(content));
            } else {
                m_tvContent.setText(content);
            }
        } else {
            m_tvContent.setVisibility(View.GONE);
        }

        Logger.d(notice.getMainImageFile().getEn());
        // imageFile is a path that is appended to the server base address. If it is empty, the
        // image view is hidden, so it cannot be tapped.
        imageFile = StringUtil.translateString(context, notice.getMainImageFile());
        if(!StringUtil.isEmpty(imageFile)) {
            Logger.d(imageFile);
            Glide.with(context).load("https://guide-server.example:11010"+imageFile).into(m_ivNotice);
        } else {
            Logger.d("++ notice detail image not exist!!");
            m_ivNotice.setVisibility(View.GONE);
        }

        String linkBtnName = StringUtil.translateString(context, notice.getButtonName());
        // The button appears only with a non-empty translated name, and only then is linkUrl
        // filled for the click handler.
        if(!StringUtil.isEmpty(linkBtnName)) {
            m_btnLink.setVisibility(View.VISIBLE);
            m_btnLink.setText(linkBtnName);

            linkUrl = StringUtil.translateString(context, notice.getLinkUrl());
        } else {
            m_btnLink.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        m_ivNotice.setOnClickListener(this);
        m_btnLink.setOnClickListener(this);
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        // Both clear and onPause go through removePollingTask.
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

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        switch (v.getId()) {
            case R.id.iv_notice:
                goImageBlowUp();
                break;
            case R.id.btn_notice:
                // Clicks are ignored while no homeViewManager is attached; goImageBlowUp and
                // goMenu apply the same check.
                if (homeViewManager != null) {
                    homeViewManager.goNoticeDetailLink(MenuEnum.NOTICE_DETAIL, linkUrl);
                }
                break;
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
     * Passes NOTICE_DETAIL as the menu and the full image address, built from the same base and
     * imageFile as the image loaded in setNoticeDetailInfo.
     */
    private void goImageBlowUp() {
        if (homeViewManager != null) {
            Bundle b = new Bundle();
            b.putSerializable("BUNDLE_KEY_MENU", MenuEnum.NOTICE_DETAIL);
            b.putString("BUNDLE_KEY_MAP_IMAGE", "https://guide-server.example:11010"+imageFile);
            homeViewManager.goImageBlowUp(b);
        }
    }

    /**
     * Switches the main menu to the given entry through homeViewManager.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }

}
