/*
 * Provides a binding for a layout with a LinearLayout root and no id-bearing children to expose.
 * Both inflate overloads end in bind, which checks the root for null and casts it. getRoot then
 * returns exactly the view that was inflated or passed in.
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

public final class ViewArrivalAnimalQuarantineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewArrivalAnimalQuarantineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewArrivalAnimalQuarantineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewArrivalAnimalQuarantineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using false for attachToRoot returns the layout root, not parent. The optional addView
        // below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_arrival_animal_quarantine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewArrivalAnimalQuarantineBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView here, instead of
        // failing at a later getRoot use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewArrivalAnimalQuarantineBinding((LinearLayout) rootView);
    }
}
