/*
 * Shows a share dialog that sends a prepared text either as a KakaoLink feed message or as an SMS
 * draft. onCreateLayout inflates the layout, looks up the icons and hides the Facebook and Twitter
 * ones. onCreateEvent then attaches this class as click listener to those views, so it needs
 * onCreateLayout to have run first. onClick routes icon taps to shareKakao or shareSms when a
 * listener was supplied, and otherwise just closes the dialog. The share text, page code and usid
 * given to the seven-argument constructor decide the message body and the deep-link parameters of
 * the in-app button.
 */
package com.eltevia.icairport.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.data.code.SharePageEnum;
import com.eltevia.icairport.util.StringUtil;

/**
 * 공유 팝업 <br>
 */
public class SharePopup extends BasePopup implements View.OnClickListener {
    public static final int CENTER_BTN_CLICK = 1;
    
    /**
     * Button row that closes the dialog, like the center button, when a listener is set.
     */
    private LinearLayout m_llButtonOne;
    
    private ImageView ivFacebook;
    
    private ImageView ivTwitter;
    
    private ImageView ivKakao;
    
    private ImageView ivSms;
    
    /**
     * Text that becomes the KakaoLink description and the SMS body; it stays empty unless the
     * four- or seven-argument constructor sets it.
     */
    private String m_share = "";
    
    /**
     * Compared case-insensitively in shareKakao against two SharePageEnum codes to pick the
     * deep-link parameters; any other code leaves them empty.
     */
    private String shareCode = ""; //공유 페이지 코드 
    
    private String terminalId = "";
    
    /**
     * Appended after "usid@" in the value parameter of the in-app button's execution params.
     */
    private String usid = ""; //상세 페이지 링크 클릭 이벤트를 위해 
    
    /**
     * Never invoked here; only its null check in onClick matters, and a non-null value turns on
     * per-button handling.
     */
    public IPopupListener m_popupListener = null;
    
    /**
     * With no listener and tag -1, every click in this popup only dismisses it, so neither share
     * action can run.
     */
    public SharePopup(Context context) {
        this(context, null, -1);
        this.m_Context = context;
    }
    
    public SharePopup(Context context, IPopupListener popupListener, int nTagID) {
        super(context, popupListener, nTagID);
        this.m_Context = context;
        this.m_popupListener = popupListener;
    }
    
    public SharePopup(Context context, IPopupListener popupListener, int nTagID, String share) {
        super(context, popupListener, nTagID, share);
        this.m_Context = context;
        this.m_popupListener = popupListener;
        this.m_share = share;
    }
    
    /**
     * Only constructor that sets shareCode and usid; with the others both stay empty, so the
     * in-app button gets empty execution params.
     */
    public SharePopup(Context context,
                      IPopupListener popupListener,
                      int nTagID,
                      String share,
                      String shareCode,
                      String terminalId,
                      String usid) {
        super(context, popupListener, nTagID, share);
        this.m_Context = context;
        this.m_popupListener = popupListener;
        this.m_share = share;
        this.shareCode = shareCode;
        this.terminalId = terminalId;
        this.usid = usid;
    }
    
    @Override
    protected void onCreateLayout() {
        setContentView(R.layout.popup_share);
        
        m_llButtonOne = (LinearLayout) findViewById(R.id.ll_popup_share_button_1);
        ivFacebook = (ImageView) findViewById(R.id.iv_popup_share_facebook);
        ivTwitter = (ImageView) findViewById(R.id.iv_popup_share_twitter);
        ivKakao = (ImageView) findViewById(R.id.iv_popup_share_kakao);
        ivSms = (ImageView) findViewById(R.id.iv_popup_share_sms);
        
        ((TextView) findViewById(R.id.btn_popup_share_center_btn)).setText(m_Context.getResources()
                                                                                     .getString(R.string.common_close));
        
        //Facebook, Twitter 숨김
        ivFacebook.setVisibility(View.GONE);
        ivTwitter.setVisibility(View.GONE);
        
    }
    
    @Override
    protected void onCreateEvent() {
        // The views used below are assigned in onCreateLayout, so that method must have run before
        // this one.
        findViewById(R.id.btn_popup_share_center_btn).setOnClickListener(this);
        
        m_llButtonOne.setOnClickListener(this);
        
        ((TextView) findViewById(R.id.btn_popup_share_center_btn)).setOnClickListener(this);
        
        ivFacebook.setOnClickListener(this);
        
        ivTwitter.setOnClickListener(this);
        
        ivKakao.setOnClickListener(this);
        
        ivSms.setOnClickListener(this);
        
    }
    
    @Override
    public void setPopupTitle(String title) {
        // A null or empty title leaves the layout's current title in place.
        if (StringUtil.isEmpty(title)) {
            return;
        }
        ((TextView) findViewById(R.id.tv_popup_share_title)).setText(title);
    }
    
    @Override
    public void setPopupTitle(int resId) {
        // Resource ids are positive, so 0 or -1 hides the title view instead of loading a string.
        if (resId < 1) {
            ((TextView) findViewById(R.id.tv_popup_share_title)).setVisibility(View.GONE);
            return;
        }
        
        ((TextView) findViewById(R.id.tv_popup_share_title)).setText(m_Context.getString(resId));
    }
    
    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        
        // With a listener each id is handled below; without one, any tap, including on the Kakao
        // and SMS icons, just closes the dialog.
        if (m_popupListener != null) {
            switch (v.getId()) {
            
                case R.id.ll_popup_share_button_1:
                case R.id.btn_popup_share_center_btn:
                    dismiss();
                    break;
                // Kakao sharing leaves the dialog open, while shareSms dismisses it after starting
                // the SMS app.
                case R.id.iv_popup_share_kakao:
                    shareKakao();
                    break;
                case R.id.iv_popup_share_sms:
                    shareSms();
                    break;
                // The hidden Facebook and Twitter icons land here and do nothing.
                default:
                    break;
            }
        } else {
            dismiss();
        }
    }
    
    private void shareKakao() {
        Logger.d(">> shareKakao()");
        
        // Stays empty when shareCode matches neither detail-page code, and the in-app button then
        // carries empty execution params.
        String params = "";
        
        if (shareCode.equalsIgnoreCase(SharePageEnum.FlightDetailPage.getCode())) {
            // For example, usid "X1" gives "pageName=" plus the FlightDetailPage code plus
            // "&value=usid@X1".
            params = "pageName=" + SharePageEnum.FlightDetailPage.getCode() + "&value=usid@" + usid;
        } else if (shareCode.equalsIgnoreCase(SharePageEnum.FlightsArrivalsDetailPage.getCode())) {
            params = "pageName=" + SharePageEnum.FlightsArrivalsDetailPage.getCode() + "&value=usid@" + usid;
        }
        
        // Checks whether this device can receive a KakaoLink v2 message; if not, the else branch
        // sends the user to the KakaoTalk store listing.
        if (KakaoLinkService.getInstance().isKakaoLinkV2Available(m_Context)) {
            FeedTemplate feedTemplate;
            
            // Feed card: app name as title, image and web URLs from string resources, m_share as
            // description, then two buttons, one opening the mobile web URL and one launching the
            // app on Android or iOS with params.
            feedTemplate = FeedTemplate.newBuilder(ContentObject.newBuilder(m_Context.getResources()
                                                                                .getString(R.string.app_name),
                                                                       m_Context.getResources()
                                                                                .getString(R.string.popup_share_content_image_url),
                                                                       LinkObject.newBuilder()
                                                                                 .setWebUrl(m_Context.getResources()
                                                                                                     .getString(R.string.popup_share_content_web_url))
                                                                                 .setMobileWebUrl(m_Context.getResources()
                                                                                                           .getString(R.string.popup_share_content_web_url))
                                                                                 .build())
                                         .setDescrption(m_share)
                                         .build())
                             .addButton(new ButtonObject(m_Context.getResources()
                                                                  .getString(R.string.popup_share_show_web),
                                                         LinkObject.newBuilder()
                                                                   .setMobileWebUrl(m_Context.getResources()
                                                                                             .getString(R.string.popup_share_show_web_url))
                                                                   .build()))
                             .addButton(new ButtonObject(m_Context.getResources()
                                                                  .getString(R.string.popup_share_show_app),
                                                         LinkObject.newBuilder()
                                                                   .setAndroidExecutionParams(params)
                                                                   .setIosExecutionParams(params)
                                                                   .build()))
                             .build();
            
            // Passes null for the extra template arguments; both callbacks only log the outcome.
            KakaoLinkService.getInstance()
                            .sendDefault(m_Context, feedTemplate, null, new ResponseCallback<KakaoLinkResponse>() {
                            
                                @Override
                                public void onFailure(ErrorResult errorResult) {
                                    Logger.d("++ kakao send fail!!");
                                }
                                
                                @Override
                                public void onSuccess(KakaoLinkResponse result) {
                                    Logger.d("++ kakao send succ!!");
                                }
                            });
        } else {
            // Store page for the KakaoTalk package, opened through the market: scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"));
            m_Context.startActivity(intent);
        }
    }
    
    private void shareFacebook() {
    }
    
    private void shareTwitter() {
    }
    
    private void shareSms() {
        // The bare "smsto:" URI leaves the recipient blank for the user to fill in, and the
        // sms_body extra pre-fills the message with m_share.
        Intent intentSms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intentSms.putExtra("sms_body", m_share); // 보낼 내용
        // Without an SMS app, startActivity throws ActivityNotFoundException; it is logged and the
        // dialog still closes below.
        try {
            m_Context.startActivity(intentSms);
        } catch (ActivityNotFoundException e) {
            Logger.d("++ no sms app");
        }
        
        dismiss();
    }
    
}
