/*
 * Wraps the fragment_airport_tap_8 layout, whose binding exposes only its RelativeLayout root with
 * no child view fields. inflate inflates the layout, adds it to parent if asked, and passes the
 * root to bind.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class FragmentAirportTap8Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentAirportTap8Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the root itself, and a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_airport_tap_8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap8Binding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null rootView is rejected explicitly with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentAirportTap8Binding((RelativeLayout) rootView);
    }
}
