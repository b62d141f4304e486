/*
 * Binds the fragment_airport_tap_1 layout: a RelativeLayout root with a bottom menu, arrival,
 * departure and transfer sections, and a scroll view. inflate creates the tree and defers to bind.
 * bind finds each child by ID in that order, binds the included sections through their own binding
 * classes, and builds the object once all five are present. Otherwise it throws, naming the first
 * absent ID.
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

public final class FragmentAirportTap1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  /**
   * The arrival include is bound with ViewArrivalTravellingBinding. The same include IDs in the
   * tab-2 layout use different binding classes, so the field types differ per screen.
   */
  @NonNull
  public final ViewArrivalTravellingBinding includeArrival;

  @NonNull
  public final ViewDepartureCheckinBinding includeDeparture;

  @NonNull
  public final ViewTransferProcessBinding includeTransfer;

  @NonNull
  public final ScrollView svAirport1;

  private FragmentAirportTap1Binding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewArrivalTravellingBinding includeArrival,
      @NonNull ViewDepartureCheckinBinding includeDeparture,
      @NonNull ViewTransferProcessBinding includeTransfer, @NonNull ScrollView svAirport1) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeArrival = includeArrival;
    this.includeDeparture = includeDeparture;
    this.includeTransfer = includeTransfer;
    this.svAirport1 = svAirport1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportTap1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportTap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_airport_tap_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportTap1Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // Trace with include_departure absent: ic_bottom_menu is found and bound, then include_arrival
    // is found and bound, then id is set to include_departure, the lookup fails, and that name
    // goes into the message.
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
      // Binding each include immediately means an error inside it is thrown from the nested bind,
      // before the remaining IDs are checked.
      ViewArrivalTravellingBinding binding_includeArrival = ViewArrivalTravellingBinding.bind(includeArrival);

      id = R.id.include_departure;
      View includeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (includeDeparture == null) {
        break missingId;
      }
      ViewDepartureCheckinBinding binding_includeDeparture = ViewDepartureCheckinBinding.bind(includeDeparture);

      id = R.id.include_transfer;
      View includeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (includeTransfer == null) {
        break missingId;
      }
      ViewTransferProcessBinding binding_includeTransfer = ViewTransferProcessBinding.bind(includeTransfer);

      id = R.id.sv_airport_1;
      ScrollView svAirport1 = ViewBindings.findChildViewById(rootView, id);
      if (svAirport1 == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a RelativeLayout but
      // has every child present throws ClassCastException here.
      return new FragmentAirportTap1Binding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeArrival, binding_includeDeparture, binding_includeTransfer, svAirport1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
