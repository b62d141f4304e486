/*
 * Binds the fragment_airport_tap_5 layout to typed fields: the RelativeLayout root, a bottom bar
 * include, an arrival include bound as ViewArrivalBaggageBinding, a departure include bound as
 * ViewDepartureCustomsBinding, and a ScrollView. Callers get an instance from inflate or bind.
 * bind checks the four children in order and either returns an instance with every field set or
 * throws, so no field is null.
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

public final class FragmentAirportTap5Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final ViewArrivalBaggageBinding includeArrival;

    @NonNull
    public final ViewDepartureCustomsBinding includeDeparture;

    @NonNull
    public final ScrollView svAirport5;

    private FragmentAirportTap5Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu,
            @NonNull ViewArrivalBaggageBinding includeArrival,
            @NonNull ViewDepartureCustomsBinding includeDeparture, @NonNull ScrollView svAirport5) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.includeArrival = includeArrival;
        this.includeDeparture = includeDeparture;
        this.svAirport5 = svAirport5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the inflater returns the layout root itself instead of parent,
        // and the root is added separately below when asked.
        View root = inflater.inflate(R.layout.fragment_airport_tap_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap5Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order bottom bar, arrival, departure, scroll view, and the first null
        // breaks out with id set to that view's id.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.include_arrival;
            View includeArrival = ViewBindings.findChildViewById(rootView, id);
            if (includeArrival == null) {
                break missingId;
            }
            // Each include is found as a plain View and then passed to its own binding's bind,
            // which receives the include's root view.
            ViewArrivalBaggageBinding binding_includeArrival = ViewArrivalBaggageBinding.bind(includeArrival);

            id = R.id.include_departure;
            View includeDeparture = ViewBindings.findChildViewById(rootView, id);
            if (includeDeparture == null) {
                break missingId;
            }
            ViewDepartureCustomsBinding binding_includeDeparture = ViewDepartureCustomsBinding.bind(includeDeparture);

            id = R.id.sv_airport_5;
            ScrollView svAirport5 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport5 == null) {
                break missingId;
            }

            // Casting requires the layout root to be a RelativeLayout, matching the type getRoot
            // returns.
            return new FragmentAirportTap5Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    binding_includeArrival, binding_includeDeparture, svAirport5);
        }
        // getResourceName turns the int id into a readable name, so a missing include_arrival is
        // reported by its resource name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
