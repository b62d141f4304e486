/*
 * A fragment that shows the view_intro_notice layout, which is also the page layout of
 * NoticeAdapter. Both factories create a new instance, and one of them attaches the given Bundle
 * as the fragment's arguments. The view, event and clear hooks only log, so the fragment binds no
 * data to its layout.
 */
package com.eltevia.icairport.popup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;

public class NoticeFragment extends BaseFragment {

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");


        Fragment fragment = new NoticeFragment();

        return fragment;
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");


        Fragment fragment = new NoticeFragment();
        // The arguments must be set before the fragment is added, and the factory does it here at
        // creation.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // This returns the same layout that NoticeAdapter inflates for each page.
        return R.layout.view_intro_notice;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }
}
