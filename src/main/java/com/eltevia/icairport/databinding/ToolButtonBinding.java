/*
 * Binds a tool-button layout whose LinearLayout root has two divider views, an icon, a
 * RelativeLayout container and a title TextView beneath it. inflate creates the layout and passes
 * its root to bind. bind resolves the five children by id in a fixed order and constructs the
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ToolButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View aboveDivider;

    @NonNull
    public final View belowDivider;

    @NonNull
    public final ImageView ivToolBtn;

    /**
     * bind types this child as a RelativeLayout, so the layout must declare it with that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llToolBtn;

    @NonNull
    public final TextView tvToolTitle;

    private ToolButtonBinding(@NonNull LinearLayout rootView, @NonNull View aboveDivider,
            @NonNull View belowDivider, @NonNull ImageView ivToolBtn,
            @NonNull RelativeLayout llToolBtn, @NonNull TextView tvToolTitle) {
        this.rootView = rootView;
        this.aboveDivider = aboveDivider;
        this.belowDivider = belowDivider;
        this.ivToolBtn = ivToolBtn;
        this.llToolBtn = llToolBtn;
        this.tvToolTitle = tvToolTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ToolButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root comes back instead of parent and can be cast
        // to LinearLayout in bind.
        View root = inflater.inflate(R.layout.tool_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order above_divider, below_divider, iv_tool_btn, ll_tool_btn,
     * tv_tool_title, and the first null stops the scan.
     */
    @NonNull
    public static ToolButtonBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.above_divider;
            View aboveDivider = ViewBindings.findChildViewById(rootView, id);
            if (aboveDivider == null) {
                break missingId;
            }

            id = R.id.below_divider;
            View belowDivider = ViewBindings.findChildViewById(rootView, id);
            if (belowDivider == null) {
                break missingId;
            }

            id = R.id.iv_tool_btn;
            ImageView ivToolBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivToolBtn == null) {
                break missingId;
            }

            id = R.id.ll_tool_btn;
            RelativeLayout llToolBtn = ViewBindings.findChildViewById(rootView, id);
            if (llToolBtn == null) {
                break missingId;
            }

            id = R.id.tv_tool_title;
            TextView tvToolTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolTitle == null) {
                break missingId;
            }

            return new ToolButtonBinding((LinearLayout) rootView, aboveDivider, belowDivider,
                    ivToolBtn, llToolBtn, tvToolTitle);
        }
        // For example, a layout lacking only the icon yields a message ending in id/iv_tool_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
