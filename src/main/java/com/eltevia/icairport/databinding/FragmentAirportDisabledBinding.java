/*
 * Binds the fragment_airport_disabled layout, a RelativeLayout root with a bottom menu, six
 * included sections and a scroll view. Callers get an instance from inflate, which creates the
 * view tree, or from bind on an existing tree. Both end in bind, which resolves each child ID in a
 * fixed order, binds every included section through its own binding class, and returns only after
 * all eight lookups succeed. Any absent ID stops binding with a NullPointerException naming it, so
 * the public fields of a returned binding are never null.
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

public final class FragmentAirportDisabledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each include field is a nested binding whose root is the included view found by ID; its inner
   * views are reached through it.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewDisabledAmenitiesBinding includeAmenitiesT1;

  @NonNull
  public final ViewDisabledElectricCartBinding includeElectricCartT1;

  @NonNull
  public final ViewDisabledEmergencyBinding includeEmergencyT1;

  /**
   * Unlike the other five sections, this include is bound with ViewFastTrackBinding, so the
   * included layout must match what that class expects.
   */
  @NonNull
  public final ViewFastTrackBinding includeFastTrackT1;

  @NonNull
  public final ViewDisabledParkingBinding includeParkingT1;

  @NonNull
  public final ViewDisabledTransportBinding includeTransportT1;

  @NonNull
  public final ScrollView svAirportDisabled;

  private FragmentAirportDisabledBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewDisabledAmenitiesBinding includeAmenitiesT1,
      @NonNull ViewDisabledElectricCartBinding includeElectricCartT1,
      @NonNull ViewDisabledEmergencyBinding includeEmergencyT1,
      @NonNull ViewFastTrackBinding includeFastTrackT1,
      @NonNull ViewDisabledParkingBinding includeParkingT1,
      @NonNull ViewDisabledTransportBinding includeTransportT1,
      @NonNull ScrollView svAirportDisabled) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeAmenitiesT1 = includeAmenitiesT1;
    this.includeElectricCartT1 = includeElectricCartT1;
    this.includeEmergencyT1 = includeEmergencyT1;
    this.includeFastTrackT1 = includeFastTrackT1;
    this.includeParkingT1 = includeParkingT1;
    this.includeTransportT1 = includeTransportT1;
    this.svAirportDisabled = svAirportDisabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but not attached. addView below attaches it
    // only on request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.fragment_airport_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportDisabledBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // id is overwritten before each lookup, so when a break fires it holds the ID that failed. For
    // example, if include_emergency_t1 is absent, ic_bottom_menu, include_amenities_t1 and
    // include_electric_cart_t1 have already passed, and the message names include_emergency_t1.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // Each nested bind runs right after its find. A problem inside an included layout therefore
      // surfaces as that layout's own exception before the later IDs here are tried.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_amenities_t1;
      View includeAmenitiesT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeAmenitiesT1 == null) {
        break missingId;
      }
      ViewDisabledAmenitiesBinding binding_includeAmenitiesT1 = ViewDisabledAmenitiesBinding.bind(includeAmenitiesT1);

      id = R.id.include_electric_cart_t1;
      View includeElectricCartT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeElectricCartT1 == null) {
        break missingId;
      }
      ViewDisabledElectricCartBinding binding_includeElectricCartT1 = ViewDisabledElectricCartBinding.bind(includeElectricCartT1);

      id = R.id.include_emergency_t1;
      View includeEmergencyT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeEmergencyT1 == null) {
        break missingId;
      }
      ViewDisabledEmergencyBinding binding_includeEmergencyT1 = ViewDisabledEmergencyBinding.bind(includeEmergencyT1);

      id = R.id.include_fast_track_t1;
      View includeFastTrackT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeFastTrackT1 == null) {
        break missingId;
      }
      ViewFastTrackBinding binding_includeFastTrackT1 = ViewFastTrackBinding.bind(includeFastTrackT1);

      id = R.id.include_parking_t1;
      View includeParkingT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeParkingT1 == null) {
        break missingId;
      }
      ViewDisabledParkingBinding binding_includeParkingT1 = ViewDisabledParkingBinding.bind(includeParkingT1);

      id = R.id.include_transport_t1;
      View includeTransportT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeTransportT1 == null) {
        break missingId;
      }
      ViewDisabledTransportBinding binding_includeTransportT1 = ViewDisabledTransportBinding.bind(includeTransportT1);

      id = R.id.sv_airport_disabled;
      // The scroll view is looked up last, so its absence is reported only when the bottom bar and
      // all six includes were found.
      ScrollView svAirportDisabled = ViewBindings.findChildViewById(rootView, id);
      if (svAirportDisabled == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a RelativeLayout, even
      // when every child was found.
      return new FragmentAirportDisabledBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeAmenitiesT1, binding_includeElectricCartT1, binding_includeEmergencyT1,
          binding_includeFastTrackT1, binding_includeParkingT1, binding_includeTransportT1,
          svAirportDisabled);
    }
    // Only reached via a break; the resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
