/*
 * Wraps the fragment_arex_fare layout, exposing only its LinearLayout root and no child views.
 * inflate creates the view tree and bind wraps its root.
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

public final class FragmentArexFareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentArexFareBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArexFareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArexFareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root rather than parent, which
        // bind needs. Attaching, when asked, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_arex_fare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArexFareBinding bind(@NonNull View rootView) {
        // A null rootView is rejected with the message rootView, since @NonNull is not checked at
        // run time, and a root that is not a LinearLayout fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentArexFareBinding((LinearLayout) rootView);
    }
}
