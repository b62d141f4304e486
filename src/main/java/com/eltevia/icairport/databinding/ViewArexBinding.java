/*
 * Wraps an inflated LinearLayout that exposes no child views, so the binding carries only its
 * root. inflate creates the layout and hands the root to bind, which rejects null and casts to
 * LinearLayout.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class ViewArexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewArexBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewArexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewArexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so root is the inflated LinearLayout rather than parent. parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_arex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewArexBinding bind(@NonNull View rootView) {
        // The only check bind makes, since the layout has no required ids to look up. A root that
        // is not a LinearLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewArexBinding((LinearLayout) rootView);
    }
}
