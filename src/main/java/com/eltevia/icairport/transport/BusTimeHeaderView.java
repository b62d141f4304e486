/*
 * A compound header view that inflates its own layout and shows a bus title, an icon and up to two
 * predicted-arrival lines. Each arrival line is filled through one shared formatter that also
 * makes it visible again. Each pair of setters, "predict" and "express", or "predict2" and "all
 * stop", writes to the same text view, so the last call wins.
 */
package com.eltevia.icairport.transport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;

public class BusTimeHeaderView extends LinearLayout {

    /**
     * Kept so that showPredictTime can resolve the format string.
     */
    private Context context;

    private TextView titleView;
    private TextView predictTimeView;
    private TextView predictTime2View;
    private ImageView iconView;

    public BusTimeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusTimeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // The layout is attached to this view, so it must be inflated before the findViewById
        // lookups below can find its children.
        inflate(context, R.layout.fragment_bus_time_header, this);
        this.context = context;

        iconView = (ImageView) findViewById(R.id.iv_bus_time_title);
        titleView = (TextView) findViewById(R.id.tv_bus_name);
        predictTimeView = (TextView) findViewById(R.id.tv_predict_time);
        predictTime2View = (TextView) findViewById(R.id.tv_predict_time2);
    }

    public void setIconTitle(int resId) {
        // Glide loads the drawable resource id into the icon asynchronously.
        Glide.with(getContext()).load(resId).into(iconView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Takes a color resource id, not a packed ARGB value, because it is resolved through
     * getResources().getColor.
     */
    public void setTitleColor(int colorId) {
        titleView.setTextColor(getResources().getColor(colorId));
    }

    public void setPredictTime(long minutes, String hour, String min) {
        showPredictTime(predictTimeView, minutes, hour, min);
    }

    public void setPredictTime2(long minutes, String hour, String min) {
        showPredictTime(predictTime2View, minutes, hour, min);
    }

    public void setExpressPredictTime(long minutes, String hour, String min) {
        showPredictTime(predictTimeView, minutes, hour, min);
    }

    /**
     * Hiding lasts only until the next setter call on the same view, because showPredictTime sets
     * it back to VISIBLE.
     */
    public void hideExpressPredictTime() {
        predictTimeView.setVisibility(GONE);
    }

    public void setAllStopPredictTime(long minutes, String hour, String min) {
        showPredictTime(predictTime2View, minutes, hour, min);
    }

    public void hideAllStopPredictTime() {
        predictTime2View.setVisibility(GONE);
    }

    private void showPredictTime(TextView view, long minutes, String hour, String min) {
        // The arguments go in the order hour, min and then minutes, so the placeholders in the
        // string resource must follow that order and types.
        view.setText(context.getString(R.string.bus_time_predict, hour, min, minutes));
        view.setVisibility(VISIBLE);
    }
}
