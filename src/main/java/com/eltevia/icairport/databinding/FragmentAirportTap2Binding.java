/*
 * Binds the fragment_airport_tap_2 layout. It has the same shape as the first airport tab, a
 * RelativeLayout root with a bottom menu, arrival, departure and transfer includes and a scroll
 * view, but binds those includes with the quarantine, baggage and second-tour classes. bind
 * resolves the IDs in a fixed order and throws naming the first missing one, so every field of a
 * returned binding is set.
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

public final class FragmentAirportTap2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  /**
   * Uses the same include_arrival ID as the tab-1 layout. The ID is looked up only within this
   * root, so the two screens do not clash.
   */
  @NonNull
  public final ViewArrivalQuarantineBinding includeArrival;

  @NonNull
  public final ViewDepartureBaggageBinding includeDeparture;

  @NonNull
  public final ViewTransferTour2Binding includeTransfer;

  @NonNull
  public final ScrollView svAirport2;

  private FragmentAirportTap2Binding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewArrivalQuarantineBinding includeArrival,
      @NonNull ViewDepartureBaggageBinding includeDeparture,
      @NonNull ViewTransferTour2Binding includeTransfer, @NonNull ScrollView svAirport2) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeArrival = includeArrival;
    this.includeDeparture = includeDeparture;
    this.includeTransfer = includeTransfer;
    this.svAirport2 = svAirport2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportTap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportTap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below attaches on request, and a null parent
    // there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_airport_tap_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportTap2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // Because id is set before each find, a layout lacking only sv_airport_2 reports sv_airport_2,
    // after all four earlier views were found and bound.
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
      ViewArrivalQuarantineBinding binding_includeArrival = ViewArrivalQuarantineBinding.bind(includeArrival);

      id = R.id.include_departure;
      View includeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (includeDeparture == null) {
        break missingId;
      }
      ViewDepartureBaggageBinding binding_includeDeparture = ViewDepartureBaggageBinding.bind(includeDeparture);

      id = R.id.include_transfer;
      View includeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (includeTransfer == null) {
        break missingId;
      }
      // The transfer include is bound last of the three sections. Any failure in this nested bind
      // stops the method before sv_airport_2 is checked.
      ViewTransferTour2Binding binding_includeTransfer = ViewTransferTour2Binding.bind(includeTransfer);

      id = R.id.sv_airport_2;
      ScrollView svAirport2 = ViewBindings.findChildViewById(rootView, id);
      if (svAirport2 == null) {
        break missingId;
      }

      return new FragmentAirportTap2Binding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeArrival, binding_includeDeparture, binding_includeTransfer, svAirport2);
    }
    // Reached only by a break; getResourceName maps the numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
