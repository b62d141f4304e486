/*
 * Wraps the parking screen layout: a RelativeLayout root that holds a bottom bar, five
 * parking-related include bindings and a ScrollView. Both inflate overloads pass the inflated root
 * to bind. bind finds each child by id in a fixed order, wraps the includes in their own binding
 * classes and hands the results to the private constructor. Fields are final and set once. A
 * missing child stops bind with an exception that names that child's id.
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

public final class FragmentParkingBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public final so callers reach the views inside each include directly through its nested
   * binding.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewParkingStatusBinding llParkCon;

  @NonNull
  public final ViewParkingFeePaymentCarNumberBinding llParkingFee;

  @NonNull
  public final ViewParkingCarLocationNumberBinding llParkingLocation;

  @NonNull
  public final ViewParkingCarLocationRegisterBinding llParkingLocationRegister;

  @NonNull
  public final ViewValetParkingBinding llValetParking;

  @NonNull
  public final ScrollView svParking;

  /**
   * Only bind calls this private constructor, and only after confirming that each lookup found a
   * view, so the fields are stored without further checks.
   */
  private FragmentParkingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull ViewParkingStatusBinding llParkCon,
      @NonNull ViewParkingFeePaymentCarNumberBinding llParkingFee,
      @NonNull ViewParkingCarLocationNumberBinding llParkingLocation,
      @NonNull ViewParkingCarLocationRegisterBinding llParkingLocationRegister,
      @NonNull ViewValetParkingBinding llValetParking, @NonNull ScrollView svParking) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.llParkCon = llParkCon;
    this.llParkingFee = llParkingFee;
    this.llParkingLocation = llParkingLocation;
    this.llParkingLocationRegister = llParkingLocationRegister;
    this.llValetParking = llValetParking;
    this.svParking = svParking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root that bind needs; passing parent still
    // lets the root's layout params be generated for that container.
    View root = inflater.inflate(R.layout.fragment_parking, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the failed lookup and skips the return to reach the throw below. For
    // example, if ll_parking_fee is absent, ll_park_con has already been found and bound, and
    // ll_parking_location is never looked up.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.ll_park_con;
      View llParkCon = ViewBindings.findChildViewById(rootView, id);
      if (llParkCon == null) {
        break missingId;
      }
      ViewParkingStatusBinding binding_llParkCon = ViewParkingStatusBinding.bind(llParkCon);

      id = R.id.ll_parking_fee;
      View llParkingFee = ViewBindings.findChildViewById(rootView, id);
      if (llParkingFee == null) {
        break missingId;
      }
      ViewParkingFeePaymentCarNumberBinding binding_llParkingFee = ViewParkingFeePaymentCarNumberBinding.bind(llParkingFee);

      id = R.id.ll_parking_location;
      View llParkingLocation = ViewBindings.findChildViewById(rootView, id);
      if (llParkingLocation == null) {
        break missingId;
      }
      ViewParkingCarLocationNumberBinding binding_llParkingLocation = ViewParkingCarLocationNumberBinding.bind(llParkingLocation);

      id = R.id.ll_parking_location_register;
      View llParkingLocationRegister = ViewBindings.findChildViewById(rootView, id);
      if (llParkingLocationRegister == null) {
        break missingId;
      }
      ViewParkingCarLocationRegisterBinding binding_llParkingLocationRegister = ViewParkingCarLocationRegisterBinding.bind(llParkingLocationRegister);

      id = R.id.ll_valet_parking;
      View llValetParking = ViewBindings.findChildViewById(rootView, id);
      if (llValetParking == null) {
        break missingId;
      }
      ViewValetParkingBinding binding_llValetParking = ViewValetParkingBinding.bind(llValetParking);

      id = R.id.sv_parking;
      // The generic lookup result is cast to ScrollView on assignment, so a view of another type
      // under sv_parking throws ClassCastException rather than taking the break.
      ScrollView svParking = ViewBindings.findChildViewById(rootView, id);
      if (svParking == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other root class throws ClassCastException
      // here.
      return new FragmentParkingBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_llParkCon, binding_llParkingFee, binding_llParkingLocation,
          binding_llParkingLocationRegister, binding_llValetParking, svParking);
    }
    // The full resource name, in package:type/entry form, makes the message point at the exact
    // child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
