/*
 * A ViewPager whose swiping can be turned off. While setEnableScroll(false) holds, both touch
 * callbacks return false, so the pager neither steals touches from its children nor pages by drag.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * True by default, so the pager pages normally until disabled.
     */
    private boolean isPagingEnableFlag = true;
    public CustomViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!isPagingEnableFlag) {
            return false;
        }


        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isPagingEnableFlag) {
            return false;
        }

        return super.onTouchEvent(event);
    }

    public void setEnableScroll(boolean enable) {
        isPagingEnableFlag = enable;
    }
}
