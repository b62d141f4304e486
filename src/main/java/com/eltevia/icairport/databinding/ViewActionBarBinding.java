/*
 * Binds an action-bar layout with left, center and right button panels and three button views.
 * Here the root RelativeLayout is also exposed as rlActionbar, so bind takes it straight from its
 * argument and looks up only the six remaining children. The inflate overloads end in bind. A
 * missing child makes bind throw a NullPointerException naming the first absent id; success yields
 * a binding whose fields never change.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewActionBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView. No lookup is done for it, so it is present whenever
     * bind gets a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlCenterBtnPanel;

    @NonNull
    public final RelativeLayout rlLeftBtnPanel;

    @NonNull
    public final RelativeLayout rlRightBtnPanel;

    /**
     * A plain View, so any widget class under this id satisfies bind.
     */
    @NonNull
    public final View vCenterBtn;

    @NonNull
    public final View vLeftBtn;

    @NonNull
    public final View vRightBtn;

    private ViewActionBarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlCenterBtnPanel,
            @NonNull RelativeLayout rlLeftBtnPanel, @NonNull RelativeLayout rlRightBtnPanel,
            @NonNull View vCenterBtn, @NonNull View vLeftBtn, @NonNull View vRightBtn) {
        this.rootView = rootView;
        this.rlActionbar = rlActionbar;
        this.rlCenterBtnPanel = rlCenterBtnPanel;
        this.rlLeftBtnPanel = rlLeftBtnPanel;
        this.rlRightBtnPanel = rlRightBtnPanel;
        this.vCenterBtn = vCenterBtn;
        this.vLeftBtn = vLeftBtn;
        this.vRightBtn = vRightBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is required when attachToParent is true; with false it only supplies layout params
     * during inflation.
     */
    @NonNull
    public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes inflate return the RelativeLayout root, which bind casts directly.
        View root = inflater.inflate(R.layout.view_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException before any lookup if rootView is not a RelativeLayout, since that
     * cast is its first statement.
     */
    @NonNull
    public static ViewActionBarBinding bind(@NonNull View rootView) {
        // The root layout itself is the action bar; on the first missing child,
        // id holds its resource id for the error below.
        RelativeLayout rlActionbar = (RelativeLayout) rootView;
        int id;
        missingId: {
            id = R.id.rl_center_btn_panel;
            RelativeLayout rlCenterBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlCenterBtnPanel == null) {
                break missingId;
            }

            id = R.id.rl_left_btn_panel;
            RelativeLayout rlLeftBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftBtnPanel == null) {
                break missingId;
            }

            id = R.id.rl_right_btn_panel;
            RelativeLayout rlRightBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlRightBtnPanel == null) {
                break missingId;
            }

            id = R.id.v_center_btn;
            View vCenterBtn = ViewBindings.findChildViewById(rootView, id);
            if (vCenterBtn == null) {
                break missingId;
            }

            id = R.id.v_left_btn;
            View vLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (vLeftBtn == null) {
                break missingId;
            }

            id = R.id.v_right_btn;
            View vRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (vRightBtn == null) {
                break missingId;
            }

            // rootView and rlActionbar are passed as the same reference, so getRoot and
            // rlActionbar return one object.
            return new ViewActionBarBinding((RelativeLayout) rootView, rlActionbar, rlCenterBtnPanel,
                    rlLeftBtnPanel, rlRightBtnPanel, vCenterBtn, vLeftBtn, vRightBtn);
        }
        // For example, if v_left_btn is absent but the three panels and v_center_btn are found,
        // the message names id/v_left_btn and v_right_btn is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
