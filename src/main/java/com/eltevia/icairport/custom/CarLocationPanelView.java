/*
 * Inflates the car-location panel layout into this RelativeLayout, keeps references to its date
 * label, delete area and two divider views, and shows a date string when asked. Click handling is
 * wired only inside setCarLocData, so the date and delete views reach onClick only after a date
 * has been set.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;

public class CarLocationPanelView extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = CarLocationPanelView.class.getSimpleName();

    protected View m_vAboveDivider;
    protected boolean m_visibleAbove;
    protected View m_vBelowDivider;
    protected boolean m_visibleBelow;

    private LinearLayout llDel;
    private TextView tvDate;

    public CarLocationPanelView(Context context) {
        super(context);
        init();
    }

    public CarLocationPanelView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public CarLocationPanelView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    /**
     * Every constructor routes here, so the child references are ready before any public method
     * runs.
     */
    private void init () {
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate adds the panel's children under this view and returns
        // this view, so both layout.findViewById and findViewById search the same tree.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_car_location_panel, this, true);

        tvDate = layout.findViewById(R.id.tv_car_location_date);
        llDel = layout.findViewById(R.id.ll_car_location_delete);
        m_vAboveDivider = findViewById(R.id.above_divider);
        m_vBelowDivider = findViewById(R.id.below_divider);
    }

    private void initEvent() {
        tvDate.setOnClickListener(this);
        llDel.setOnClickListener(this);
    }

    private void setTypeArray(TypedArray array) {
    }

    /**
     * Sets the date text, then registers this view as click listener for the date and delete
     * views; calling it again just re-registers the same listener.
     */
    public void setCarLocData(String strDate) {
        tvDate.setText(strDate);
        initEvent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.ll_car_location_delete:
                break;
            default:
                break;
        }
    }

}
