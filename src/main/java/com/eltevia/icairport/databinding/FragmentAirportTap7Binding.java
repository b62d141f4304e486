/*
 * Maps the fragment_airport_tap_7 layout to typed fields: the RelativeLayout root, the bottom bar
 * include, an arrival include bound as ViewArrivalAnimalQuarantineBinding, a departure include
 * bound as ViewDepartureImmigrationBinding, and a ScrollView. Control flows from inflate into
 * bind, which finds the four children in a fixed order and stops at the first one not found.
 * Construction happens only after all four succeed.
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

public final class FragmentAirportTap7Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final ViewArrivalAnimalQuarantineBinding includeArrival;

    @NonNull
    public final ViewDepartureImmigrationBinding includeDeparture;

    @NonNull
    public final ScrollView svAirport7;

    private FragmentAirportTap7Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu,
            @NonNull ViewArrivalAnimalQuarantineBinding includeArrival,
            @NonNull ViewDepartureImmigrationBinding includeDeparture,
            @NonNull ScrollView svAirport7) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.includeArrival = includeArrival;
        this.includeDeparture = includeDeparture;
        this.svAirport7 = svAirport7;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap7Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the inflated root rather than parent,
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_airport_tap_7, parent, false);
        // This needs a non-null parent when true, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap7Binding bind(@NonNull View rootView) {
        int id;
        // Every break in this block leads to the single throw after it, so the error code is not
        // repeated for each lookup.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.include_arrival;
            // Includes are read as a plain View and get their type only through their binding's
            // bind.
            View includeArrival = ViewBindings.findChildViewById(rootView, id);
            if (includeArrival == null) {
                break missingId;
            }
            ViewArrivalAnimalQuarantineBinding binding_includeArrival = ViewArrivalAnimalQuarantineBinding.bind(includeArrival);

            id = R.id.include_departure;
            View includeDeparture = ViewBindings.findChildViewById(rootView, id);
            if (includeDeparture == null) {
                break missingId;
            }
            ViewDepartureImmigrationBinding binding_includeDeparture = ViewDepartureImmigrationBinding.bind(includeDeparture);

            id = R.id.sv_airport_7;
            ScrollView svAirport7 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport7 == null) {
                break missingId;
            }

            // The constructor receives the child bindings, not the raw include views, so callers
            // reach include contents through includeArrival and includeDeparture.
            return new FragmentAirportTap7Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    binding_includeArrival, binding_includeDeparture, svAirport7);
        }
        // If include_arrival is absent, lookups stop there: id is R.id.include_arrival, and
        // include_departure and sv_airport_7 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
