/*
 * Shows one zoomable image in a PhotoView under a back-style action bar, set up entirely from the
 * arguments Bundle. initView reads the menu, an image file name and an image resource id. It then
 * loads the file through Glide at full size or, when no name is given, shows the resource id
 * instead.
 */
package com.eltevia.icairport.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.util.StringUtil;

/**
 * 지도 상세 화면
 */
public class ImageBlowUpFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = ImageBlowUpFragment.class.getSimpleName();


    private String m_imageFileName;
    private Bundle m_bundle;
    private String m_strMenuId;

    private PhotoView photoView;
    private MenuEnum menu;

    /**
     * -1 means no resource; initView checks it with > -1.
     */
    private int m_resId = -1;

    private Handler handler = new Handler();


    public static Fragment newInstance() {
        ImageBlowUpFragment fragment = new ImageBlowUpFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        ImageBlowUpFragment fragment = new ImageBlowUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_photo_view;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_imageFileName = getArguments().getString("BUNDLE_KEY_MAP_IMAGE");   // 이미지
        // getInt yields 0 when the key is missing, which replaces the -1 field default.
        m_resId = getArguments().getInt("BUNDLE_KEY_IMAGE_RES");        // 이미지 리소스 ID.

        Logger.d(m_resId);


        // The title comes from the menu when one is given, otherwise from the
        // BUNDLE_KEY_FACILITY_NAME int, which is 0 if absent.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, menu != null ? menu.getTitleResId() : getArguments().getInt("BUNDLE_KEY_FACILITY_NAME"), R.color.color_header);

        photoView = (PhotoView) rootView.findViewById(R.id.photo_view);

        /** Glide 이미지 호출 */
        if( !StringUtil.isEmpty(m_imageFileName) ) {
            // SIZE_ORIGINAL keeps full resolution and ARGB_8888 full colour so zooming stays
            // sharp, at the cost of more memory.
            Glide.with(context)
                    .load(m_imageFileName)
                    .override(Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(photoView);
        }else {
            if( m_resId > -1 ) {
                photoView.setImageResource(m_resId);
            }
        }
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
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
    public void onClick(View view) {
        Logger.d(">> onClick()");
    }
}
