/*
 * Binds an action bar built around a SmartTabLayout. Beneath a LinearLayout root sit an inner
 * RelativeLayout bar, left and right button panels with their button views, a left title and the
 * tab strip. bind resolves all seven children by id in declaration order and constructs the
 * binding only when each one exists. The first null lookup ends the search and is reported by
 * resource name in a NullPointerException. inflate creates the view tree and delegates to bind, so
 * both entry points share the same checks, and the private constructor sets each final field once.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltevia.icairport.R;

public final class ViewActionBarSmartTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike rootView, this bar is looked up as a child beneath the LinearLayout root, not taken
     * from the root itself.
     */
    @NonNull
    public final RelativeLayout rlStActionbar;

    @NonNull
    public final RelativeLayout rlStLeftBtnPanel;

    @NonNull
    public final RelativeLayout rlStRightBtnPanel;

    /**
     * Comes from the smarttablayout library; bind needs the view under this id to be a
     * SmartTabLayout or the assignment throws ClassCastException.
     */
    @NonNull
    public final SmartTabLayout stlStMainTab;

    @NonNull
    public final TextView tvStLeftTitle;

    @NonNull
    public final View vStLeftBtn;

    @NonNull
    public final View vStRightBtn;

    private ViewActionBarSmartTabBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlStActionbar, @NonNull RelativeLayout rlStLeftBtnPanel,
            @NonNull RelativeLayout rlStRightBtnPanel, @NonNull SmartTabLayout stlStMainTab,
            @NonNull TextView tvStLeftTitle, @NonNull View vStLeftBtn,
            @NonNull View vStRightBtn) {
        this.rootView = rootView;
        this.rlStActionbar = rlStActionbar;
        this.rlStLeftBtnPanel = rlStLeftBtnPanel;
        this.rlStRightBtnPanel = rlStRightBtnPanel;
        this.stlStMainTab = stlStMainTab;
        this.tvStLeftTitle = tvStLeftTitle;
        this.vStLeftBtn = vStLeftBtn;
        this.vStRightBtn = vStRightBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): a detached root with no container layout
     * params.
     */
    @NonNull
    public static ViewActionBarSmartTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActionBarSmartTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind casts.
        // Attaching happens next, and only if requested.
        View root = inflater.inflate(R.layout.view_action_bar_smart_tab, parent, false);
        // With a null parent this call would throw, so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException at the final cast if the root is not a LinearLayout, but only
     * after all seven lookups have succeeded.
     */
    @NonNull
    public static ViewActionBarSmartTabBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.rl_st_actionbar;
            RelativeLayout rlStActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlStActionbar == null) {
                break missingId;
            }

            id = R.id.rl_st_left_btn_panel;
            RelativeLayout rlStLeftBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlStLeftBtnPanel == null) {
                break missingId;
            }

            id = R.id.rl_st_right_btn_panel;
            RelativeLayout rlStRightBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (rlStRightBtnPanel == null) {
                break missingId;
            }

            id = R.id.stl_st_main_tab;
            SmartTabLayout stlStMainTab = ViewBindings.findChildViewById(rootView, id);
            if (stlStMainTab == null) {
                break missingId;
            }

            id = R.id.tv_st_left_title;
            TextView tvStLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStLeftTitle == null) {
                break missingId;
            }

            id = R.id.v_st_left_btn;
            View vStLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (vStLeftBtn == null) {
                break missingId;
            }

            id = R.id.v_st_right_btn;
            View vStRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (vStRightBtn == null) {
                break missingId;
            }

            return new ViewActionBarSmartTabBinding((LinearLayout) rootView, rlStActionbar,
                    rlStLeftBtnPanel, rlStRightBtnPanel, stlStMainTab, tvStLeftTitle, vStLeftBtn,
                    vStRightBtn);
        }
        // For instance, a layout whose tab strip is missing produces a message ending in
        // id/stl_st_main_tab, and the title and button views after it are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
