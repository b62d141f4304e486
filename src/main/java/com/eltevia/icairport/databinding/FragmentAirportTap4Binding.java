/*
 * Holds typed references to the views of the fragment_airport_tap_4 layout: a RelativeLayout root,
 * three included layouts and a ScrollView. inflate builds the view tree and hands it to bind,
 * which resolves each child by id in a fixed order. The bottom bar, arrival and departure includes
 * are each wrapped by their own binding class before the instance is built.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentAirportTap4Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final ViewArrivalImmigrationBinding includeArrival;

    @NonNull
    public final ViewDepartureQuarantineBinding includeDeparture;

    @NonNull
    public final ScrollView svAirport4;

    private FragmentAirportTap4Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu,
            @NonNull ViewArrivalImmigrationBinding includeArrival,
            @NonNull ViewDepartureQuarantineBinding includeDeparture,
            @NonNull ScrollView svAirport4) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.includeArrival = includeArrival;
        this.includeDeparture = includeDeparture;
        this.svAirport4 = svAirport4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can derive the root's layout params. Attaching
        // happens in the next step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_airport_tap_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap4Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one exit: a null result breaks to the throw below,
        // while id keeps the id that was being searched.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            // This nested bind call runs before the next lookup, so any exception from the bottom
            // bar binding surfaces before the later views are checked.
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.include_arrival;
            View includeArrival = ViewBindings.findChildViewById(rootView, id);
            if (includeArrival == null) {
                break missingId;
            }
            ViewArrivalImmigrationBinding binding_includeArrival = ViewArrivalImmigrationBinding.bind(includeArrival);

            id = R.id.include_departure;
            View includeDeparture = ViewBindings.findChildViewById(rootView, id);
            if (includeDeparture == null) {
                break missingId;
            }
            ViewDepartureQuarantineBinding binding_includeDeparture = ViewDepartureQuarantineBinding.bind(includeDeparture);

            id = R.id.sv_airport_4;
            ScrollView svAirport4 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport4 == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, and another root type would raise
            // ClassCastException here.
            return new FragmentAirportTap4Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    binding_includeArrival, binding_includeDeparture, svAirport4);
        }
        // Example: with the bottom bar and arrival include found but include_departure absent, id
        // equals R.id.include_departure, and its full resource name follows the fixed message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
