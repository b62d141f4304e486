/*
 * Displays one map image, loaded with Glide from a fixed server base plus a file path taken from
 * the arguments, and opens an enlarged view when the image is tapped. initView reads the path and
 * starts the load, and initEvent attaches the tap listener. goImageBlowUp then passes the full
 * address on through homeViewManager.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.util.FirebaseUtil;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.util.StringUtil;

public class FacilityMap extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "FacilityMap";
    private ImageView m_mapImage;
    private String	 m_imageFileName;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new FacilityMap();
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        FacilityMap fragment = new FacilityMap();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_map;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        m_mapImage = (ImageView)rootView.findViewById(R.id.iv_map);
        // Null when the fragment has no arguments, as with the no-argument newInstance;
        // setMapImage then loads nothing.
        m_imageFileName = getArguments() != null ? getArguments().getString("BUNDLE_KEY_MAP_IMAGE") : null;
        setMapImage();

        // Logs the same analytics screen name as the list fragment.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FacilityFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        m_mapImage.setOnClickListener(this);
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

    @Override
    protected void onHandleMessage(Message msg) {

        // No message types are handled, so every message is ignored.
        switch (msg.what){
            default:
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.iv_map:

                Logger.d(m_imageFileName);

                goImageBlowUp();
                break;
            default:
                break;

        }
    }

    public void setMapImage(){

        // The path is appended to the server base with no separator added. An empty or null name
        // skips loading and leaves the ImageView as the layout set it.
        if(!StringUtil.isEmpty(m_imageFileName)){

            Glide.with(context)
                    .load("https://mapserver.example:11010" + m_imageFileName)
                    .into(m_mapImage);
        }
    }

    public void goImageBlowUp(){

        Bundle bundle = new Bundle();
        // The enlarged view receives the complete address, not the bare path this fragment keeps,
        // together with the SLIDE_SUB_SHOP2 menu value. It is skipped when homeViewManager is
        // null.
        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_SHOP2);
        bundle.putString("BUNDLE_KEY_MAP_IMAGE", "https://mapserver.example:11010" + m_imageFileName);

        if(homeViewManager != null){
            homeViewManager.goImageBlowUp(bundle);
        }
    }
}
