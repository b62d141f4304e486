/*
 * Keeps the views of the fragment_airport_tap_6 layout together: the RelativeLayout root, a bottom
 * bar include, an arrival include (ViewArrivalCustomBinding), a departure include
 * (ViewDepartureSecurityBinding) and a ScrollView. The no-parent inflate delegates to the
 * three-argument form, which inflates and calls bind. bind validates every required child before
 * the private constructor runs, so an instance exists only with all references set.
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

public final class FragmentAirportTap6Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final ViewArrivalCustomBinding includeArrival;

    @NonNull
    public final ViewDepartureSecurityBinding includeDeparture;

    @NonNull
    public final ScrollView svAirport6;

    private FragmentAirportTap6Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu,
            @NonNull ViewArrivalCustomBinding includeArrival,
            @NonNull ViewDepartureSecurityBinding includeDeparture,
            @NonNull ScrollView svAirport6) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.includeArrival = includeArrival;
        this.includeDeparture = includeDeparture;
        this.svAirport6 = svAirport6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap6Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_airport_tap_6, parent, false);
        // Adding is done here rather than through the inflater so the inflated value stays the
        // layout root, and a true flag with a null parent fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap6Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a null result breaks out, the code after
        // the block knows which id was absent.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            // The bottom bar include is bound here by its own binding class, before the remaining
            // lookups.
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.include_arrival;
            View includeArrival = ViewBindings.findChildViewById(rootView, id);
            if (includeArrival == null) {
                break missingId;
            }
            ViewArrivalCustomBinding binding_includeArrival = ViewArrivalCustomBinding.bind(includeArrival);

            id = R.id.include_departure;
            View includeDeparture = ViewBindings.findChildViewById(rootView, id);
            if (includeDeparture == null) {
                break missingId;
            }
            ViewDepartureSecurityBinding binding_includeDeparture = ViewDepartureSecurityBinding.bind(includeDeparture);

            id = R.id.sv_airport_6;
            ScrollView svAirport6 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport6 == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout, and any other root type throws
            // ClassCastException.
            return new FragmentAirportTap6Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    binding_includeArrival, binding_includeDeparture, svAirport6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if sv_airport_6 is absent but the other three are found, the message ends
        // with the resource name of sv_airport_6.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
