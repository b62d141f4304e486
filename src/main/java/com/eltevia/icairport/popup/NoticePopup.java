/*
 * Shows a paged dialog of notice popups taken from DataManager, with one ViewPager page and one
 * dot marker for each notice whose popup flag is enabled. onCreateLayout fills the adapter and the
 * markers. The page-change listener then maps each page back to its list index through toDataIndex
 * and refreshes the title, the two button labels and the "don't show again" checkbox through
 * setPageContent. m_prevPosition holds the current page and is shared by the listener,
 * setNoMoreShowBtn and getPosition. Toggling the checkbox rewrites a comma-terminated id list
 * stored in IIACGuidePreference.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class NoticePopup extends BasePopup implements View.OnClickListener {
    /**
     * Result codes handed to IPopupListener.onEventFromPopup together with the popup's tag id.
     */
    public static final int CENTER_BTN_CLICK = 1;
    public static final int LEFT_BTN_CLICK = 2;
    public static final int RIGHT_BTN_CLICK = 4;

    /**
     * Receives the left and right click events; while it is null, onClick ignores every click.
     */
    public IPopupListener m_popupListener = null;

    private LinearLayout m_llButtonOne;                    // 중앙 배치버튼 레이아웃 ( 기본은 숨김 )
    private LinearLayout m_llButtonTwo;                    // 좌우 배치버튼 레이아웃 ( 기본은 숨김 )


    private boolean isAutoDismissable = true;            // 자동으로 팝업을 닫을것인지
    private boolean m_isNoMoreShow = false;              // 다시 보지않기 여부

    private int m_nPopupCnt = 0;            // 팝업 카운터

    // 새로운 팝업 관련
    private ViewPager m_viewPager;
    private NoticeAdapter m_adapter;
    private LinearLayout m_pageMarker;
    /**
     * Page currently shown. It starts at 0 and is overwritten only after onPageSelected has
     * recolored the markers, so during that callback it still holds the previous page.
     */
    private int m_prevPosition;
    private RelativeLayout m_btnNoMoreShow = null;
    /**
     * Holds the stored preference value while setNoMoreShowBtn edits it; each entry is a notice
     * usid followed by a comma.
     */
    private String m_strNoticeId = "";                            // 다시 보지 않을 공지 id 목록

    private IIACGuidePreference preference;
    /**
     * Refetched from DataManager by setPageContent and setNoMoreShowBtn; toDataIndex reads
     * whichever list was stored last.
     */
    public List<NoticeData.Notice> data = null;



    public NoticePopup(Context m_Context, IPopupListener m_popupListener, int nTagId) {
        super(m_Context, m_popupListener, nTagId);
        this.m_Context = m_Context;
        this.m_popupListener = m_popupListener;
    }



    /* (non-Javadoc)
     * @see com.eltevia.icairport.base.BasePopup#onCreateLayout()
     */
    @Override
    protected void onCreateLayout() {
        Logger.d(">> onCreateLayout()");

        setContentView(R.layout.popup_notice);

        // Both button rows start hidden, and each setButtonText overload shows the row it fills,
        // so the visible row depends on which overload runs.
        m_llButtonOne = (LinearLayout)findViewById(R.id.ll_popup_notice_btn_1);
        m_llButtonOne.setVisibility(View.GONE);

        m_llButtonTwo = (LinearLayout)findViewById(R.id.ll_popup_notice_btn_2);
        m_llButtonTwo.setVisibility(View.GONE);

        m_btnNoMoreShow = (RelativeLayout)findViewById(R.id.rl_no_show);

        // 데이터를 가져온다
        data = DataManager.getInstance(m_Context).getNoticePopupList();
        preference = IIACGuidePreference.getInstance(m_Context);
        // Stays true until the first enabled notice is found, so only that notice fills the title
        // and buttons before any page is selected.
        boolean check = true;

        m_pageMarker = (LinearLayout)findViewById(R.id.ll_popup_notice_page_mark);

        m_viewPager = (ViewPager)findViewById(R.id.vp_popup_notice);
        m_adapter = new NoticeAdapter(m_Context);

        // 아이템을 추가하자
        for(int i = 0; i < data.size(); i++) {
            Logger.d("[%d] - %s", i, StringUtil.translateString(m_Context, data.get(i).getTitle()));

            // 가시사항 사용이여부
            if(data.get(i).isPopupEnabled()) {
                m_adapter.addItem(data.get(i));

                // 페이지 마크
                addPageMark();

                if(check) {
                    // Passes the list index i, not the page number; the two differ when earlier
                    // notices are disabled.
                    setPageContent(i);
                    check = false;
                }
            }
        }

        m_viewPager.setAdapter(m_adapter);
        m_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Logger.d("select page = [%d -> %d]", m_prevPosition, position);

                // m_prevPosition still holds the old page here; it changes only after the new dot
                // is colored and the content is refreshed.
                m_pageMarker.getChildAt(m_prevPosition).setBackgroundResource(R.drawable.page_gray);
                m_pageMarker.getChildAt(position).setBackgroundResource(R.drawable.page_color);

                // Page numbers count only enabled notices, so they are translated back to list
                // indices before data is read.
                setPageContent(toDataIndex(position));

                m_prevPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        // The pager opens on page 0, so the first dot is colored as selected here.
        m_prevPosition = 0;
        m_pageMarker.getChildAt(0).setBackgroundResource(R.drawable.page_color);
    }



    private void setPageContent(int position) {
        Logger.d(">> setPageContent() = [%d]", position);

        // 데이터를 가져온다
        data = DataManager.getInstance(m_Context).getNoticePopupList();

        // setPopupTitle ignores an empty string, so a notice whose translated title is empty keeps
        // the previous page's title.
        this.setPopupTitle(StringUtil.translateString(m_Context, data.get(position).getTitle()));

        // 설정된 값을 가져온다
        m_isNoMoreShow = data.get(position).isPrefPopupEnable();
        ((CheckBox) this.findViewById(R.id.cb_no_show)).setChecked(m_isNoMoreShow);

        // The left button always reads the close label; the right one uses the notice's translated
        // button name when that is non-empty, otherwise the default detail label.
        String title1 = m_Context.getString(R.string.common_close);
        String title2 = m_Context.getString(R.string.popup_notice_detail);

        if(!StringUtil.isEmpty(StringUtil.translateString(m_Context, data.get(position).getButtonName()))) {
            title2 = StringUtil.translateString(m_Context, data.get(position).getButtonName());
        }


        // Both labels are non-empty here, so this call makes the two-button row visible.
        this.setButtonText(title1, title2);
    }



    // 페이지 위치를 목록 위치로 변환한다
    private int toDataIndex(int position) {
        // Returns the list index of the position-th enabled notice. Example: enabled flags [false,
        // true, true] map page 0 to index 1 and page 1 to index 2. If there are fewer than
        // position+1 enabled notices, position itself is returned.
        int count = 0;
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).isPopupEnabled()) {
                if(count == position) {
                    return i;
                }
                count++;
            }
        }
        return position;
    }



    // 페이지 마크
    private void addPageMark() {
        // Adds one gray dot, 7dp square with a 5dp left margin; its child index equals the page
        // number of the notice just added to the adapter.
        ImageView image = new ImageView(m_Context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)m_Context.getResources().getDimension(R.dimen.dimen_7dp), (int)m_Context.getResources().getDimension(R.dimen.dimen_7dp));
        params.leftMargin = (int)m_Context.getResources().getDimension(R.dimen.dimen_5dp);
        image.setLayoutParams(params);
        image.setBackgroundResource(R.drawable.page_gray);
        m_pageMarker.addView(image);
    }



    /* (non-Javadoc)
     * @see com.eltevia.icairport.base.BasePopup#onCreateEvent()
     */
    @Override
    protected void onCreateEvent() {
        this.findViewById(R.id.btn_popup_notice_center).setOnClickListener(this);
        this.findViewById(R.id.btn_popup_notice_left).setOnClickListener(this);
        this.findViewById(R.id.btn_popup_notice_right).setOnClickListener(this);
        // onClick has cases for the left button, the right button and the no-show row.
        m_btnNoMoreShow.setOnClickListener(this);
    }


    /* (non-Javadoc)
     * @see com.eltevia.icairport.base.BasePopup#setPopupTitle(java.lang.String)
     */
    @Override
    public void setPopupTitle(String title) {
        // An empty title leaves the current text untouched rather than clearing it.
        if (StringUtil.isEmpty(title)) {
            return;
        }

        ((TextView) this.findViewById(R.id.tv_popup_notice_title)).setText(title);
    }

    /* (non-Javadoc)
     * @see com.eltevia.icairport.base.BasePopup#setPopupTitle(int)
     */
    @Override
    public void setPopupTitle(int res) {
        // Resource ids below 1 mean "no title" and hide the title view.
        if (res < 1) {
            // 타이틀이 없으니 타이틀 바를 gone 시킨다
            ((TextView) this.findViewById(R.id.tv_popup_notice_title)).setVisibility(View.GONE);
            return;
        }

        ((TextView) this.findViewById(R.id.tv_popup_notice_title)).setText(m_Context.getString(res));
    }


    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Left and right clicks report their code with m_nTagId and then close the dialog; the
        // no-show row toggles the flag and keeps the dialog open.
        if(m_popupListener != null) {
            switch(v.getId()) {
                case R.id.btn_popup_notice_left:
                    m_popupListener.onEventFromPopup(LEFT_BTN_CLICK, m_nTagId);
                    this.dismiss();
                    break;
                case R.id.btn_popup_notice_right:
                    m_popupListener.onEventFromPopup(RIGHT_BTN_CLICK, m_nTagId);
                    this.dismiss();
                    break;
                case R.id.rl_no_show:
                    // 다음에 보지않기 처리
                    setNoMoreShowBtn();
                    break;
            }
        }
    }



    /**
     * Toggles "don't show again" for the notice on the current page. It reads the notice's current
     * flag and flips it. It then either appends "usid," to the stored list or removes that usid
     * through StringUtil.deleteNoticeId with "," as separator. Finally it saves the list and syncs
     * the checkbox. Example: with "a," stored and notice b unchecked, the result is "a,b,".
     */
    public void setNoMoreShowBtn() {
        // 데이터를 가져온다
        data = DataManager.getInstance(m_Context).getNoticePopupList();
        // 설정된 값을 가져온다
        int index = toDataIndex(m_prevPosition);
        boolean isNoMoreShow = data.get(index).isPrefPopupEnable();
        // Starts from the saved value rather than the field's old content, so each toggle edits
        // the latest stored list.
        m_strNoticeId = preference.getNoticePopupUsid();

        // 실제 값을 설정한다
        if(!isNoMoreShow) {
            isNoMoreShow = true;
            data.get(index).setPrefPopupEnable(true);
            m_strNoticeId += data.get(index).getUsid() + ",";
        }else{
            isNoMoreShow = false;
            data.get(index).setPrefPopupEnable(false);
            m_strNoticeId = StringUtil.deleteNoticeId(data.get(index).getUsid(), ",", m_strNoticeId);
        }

        Logger.d(m_strNoticeId);
        preference.setNoticePopupUsid(m_strNoticeId);

        // 표시해준다
        ((CheckBox) this.findViewById(R.id.cb_no_show)).setChecked(isNoMoreShow);
    }


    /**
     * Fills the center button; an empty string is ignored and the row keeps its visibility.
     */
    public void setButtonText(String text) {
        if (StringUtil.isEmpty(text)) {
            return;
        }

        ((TextView) this.findViewById(R.id.btn_popup_notice_center)).setText(text);
        m_llButtonOne.setVisibility(View.VISIBLE);
    }

    public void setButtonText(int res) {
        if (res < 1) {
            return;
        }

        ((TextView) this.findViewById(R.id.btn_popup_notice_center)).setText(m_Context.getString(res));
        m_llButtonOne.setVisibility(View.VISIBLE);
    }

    /**
     * Both labels must be non-empty; if either is empty, neither button changes and the row's
     * visibility is kept.
     */
    public void setButtonText(String text1, String text2) {
        if (StringUtil.isEmpty(text1) || StringUtil.isEmpty(text2)) {
            return;
        }

        ((TextView) this.findViewById(R.id.btn_popup_notice_left)).setText(text1);
        ((TextView) this.findViewById(R.id.btn_popup_notice_right)).setText(text2);

        m_llButtonTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Resource ids below 1 count as absent, the same rule as the string overload.
     */
    public void setButtonText(int res1, int res2) {
        if (res1 < 1 || res2 < 1) {
            return;
        }

        ((TextView) this.findViewById(R.id.btn_popup_notice_left)).setText(m_Context.getString(res1));
        ((TextView) this.findViewById(R.id.btn_popup_notice_right)).setText(m_Context.getString(res2));

        m_llButtonTwo.setVisibility(View.VISIBLE);
    }

    public void setAutoDismissable(boolean isAutoDismissable) {
        this.isAutoDismissable = isAutoDismissable;
    }


    /**
     * Empty text is ignored, leaving earlier content in place.
     */
    public void setContentText(String text) {
        if (StringUtil.isEmpty(text)) {
            return;
        }

        ((TextView) this.findViewById(R.id.tv_popup_notice_content)).setText(text);
    }

    public void setContentText(int res) {
        if (res < 1) {
            return;
        }

        ((TextView) this.findViewById(R.id.tv_popup_notice_content)).setText(m_Context.getString(res));
    }

    public void setContentImage(String strImage) {
        Logger.d(">> setContentImage()");

        if(strImage != null && strImage.length() == 0) {
        }
    }

    /**
     * Makes the no-show row visible; its click listener is attached in onCreateEvent.
     */
    public void showNoMoreShowButton() {
        Logger.d(">> showNoMoreShowButton()");

        // 다시 보지않기 표시
        ((RelativeLayout)this.findViewById(R.id.rl_no_show)).setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies the flag last loaded by setPageContent; setNoMoreShowBtn works on a local copy
     * and does not update m_isNoMoreShow.
     */
    public void setNoMoreButton() {
        ((CheckBox) this.findViewById(R.id.cb_no_show)).setChecked(m_isNoMoreShow);
    }


    /**
     * Parses the string resource as HTML into styled text; ids below 1 are ignored.
     */
    public void setHtmlText(int res) {
        if(res < 1) {
            return;
        }

        ((TextView) this.findViewById(R.id.tv_popup_button_content_area_1)).setText(Html.fromHtml(m_Context.getString(res)));
    }


    public void setSpannableText(SpannableString ss) {
        ((TextView) this.findViewById(R.id.tv_popup_button_content_area_1)).setText(ss);
    }


    /**
     * textsize is applied in raw pixels (COMPLEX_UNIT_PX), so callers convert dp or sp values
     * themselves.
     */
    public void setColorTextSize(String title, int color, float textsize) {
        ((TextView) this.findViewById(R.id.tv_popup_button_content_area_1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        ((TextView) this.findViewById(R.id.tv_popup_button_content_area_1)).setTextColor(color);
        ((TextView) this.findViewById(R.id.tv_popup_button_content_area_1)).setText(title);
    }


    // 포지션값을 반환한다
    public int getPosition() {
        // Returns the page number, not the list index; with disabled notices in the list, the two
        // differ.
        return m_prevPosition;
    }
}
