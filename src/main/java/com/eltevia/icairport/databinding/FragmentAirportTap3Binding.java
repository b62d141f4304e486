/*
 * Holds typed references to the views of the fragment_airport_tap_3 layout: its RelativeLayout
 * root, a bottom bar include, a LinearLayout and a ScrollView. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by id, wraps the bottom bar in its own
 * binding and builds the instance once, and every field is final after that.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentAirportTap3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final LinearLayout llAirport3;

    @NonNull
    public final ScrollView svAirport3;

    private FragmentAirportTap3Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu, @NonNull LinearLayout llAirport3,
            @NonNull ScrollView svAirport3) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.llAirport3 = llAirport3;
        this.svAirport3 = svAirport3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent without adding it to parent, which happens in the next step.
        View root = inflater.inflate(R.layout.fragment_airport_tap_3, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap3Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, and id still holds the
        // id that failed, so the message names the first absent view in lookup order.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.ll_airport_3;
            LinearLayout llAirport3 = ViewBindings.findChildViewById(rootView, id);
            if (llAirport3 == null) {
                break missingId;
            }

            id = R.id.sv_airport_3;
            ScrollView svAirport3 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport3 == null) {
                break missingId;
            }

            return new FragmentAirportTap3Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    llAirport3, svAirport3);
        }
        // If only ll_airport_3 is absent, id is R.id.ll_airport_3 here and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
