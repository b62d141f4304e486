/*
 * Binds the staff-bus layout: bind looks up six required children under a relative-layout root,
 * wraps the five included layouts in their own bindings and keeps the scroll view as a widget.
 * inflate creates the tree from the layout resource, optionally attaches it and always ends in
 * bind, so both entry points share the same checks. Fields are final and set once in the private
 * constructor, so a binding either holds every child or is never created.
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

public final class FragmentStaffBusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewStaffBusHelpBinding includeBusHelp;

  @NonNull
  public final ViewStaffBusInfoBinding includeBusInfo;

  @NonNull
  public final ViewStaffBusReserveBinding includeBusReserve;

  @NonNull
  public final ViewStaffBusRouteInfoBinding includeBusRouteInfo;

  @NonNull
  public final ScrollView svStaffBus;

  private FragmentStaffBusBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewStaffBusHelpBinding includeBusHelp,
      @NonNull ViewStaffBusInfoBinding includeBusInfo,
      @NonNull ViewStaffBusReserveBinding includeBusReserve,
      @NonNull ViewStaffBusRouteInfoBinding includeBusRouteInfo, @NonNull ScrollView svStaffBus) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeBusHelp = includeBusHelp;
    this.includeBusInfo = includeBusInfo;
    this.includeBusReserve = includeBusReserve;
    this.includeBusRouteInfo = includeBusRouteInfo;
    this.svStaffBus = svStaffBus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaffBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaffBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_staff_bus, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView. With false,
    // the parent only lends layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaffBusBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Lookups go in field order and each rewrites id first, so the exception names the first
      // absent child. With include_bus_info and sv_staff_bus both missing, id is left at
      // R.id.include_bus_info and the message reads "Missing required view with ID:
      // com.eltevia.icairport:id/include_bus_info".
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_bus_help;
      View includeBusHelp = ViewBindings.findChildViewById(rootView, id);
      if (includeBusHelp == null) {
        break missingId;
      }
      // Each include's root goes to that layout's own bind before the next lookup, so its children
      // are reached through the nested binding field.
      ViewStaffBusHelpBinding binding_includeBusHelp = ViewStaffBusHelpBinding.bind(includeBusHelp);

      id = R.id.include_bus_info;
      View includeBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeBusInfo == null) {
        break missingId;
      }
      ViewStaffBusInfoBinding binding_includeBusInfo = ViewStaffBusInfoBinding.bind(includeBusInfo);

      id = R.id.include_bus_reserve;
      View includeBusReserve = ViewBindings.findChildViewById(rootView, id);
      if (includeBusReserve == null) {
        break missingId;
      }
      ViewStaffBusReserveBinding binding_includeBusReserve = ViewStaffBusReserveBinding.bind(includeBusReserve);

      id = R.id.include_bus_route_info;
      View includeBusRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeBusRouteInfo == null) {
        break missingId;
      }
      ViewStaffBusRouteInfoBinding binding_includeBusRouteInfo = ViewStaffBusRouteInfoBinding.bind(includeBusRouteInfo);

      id = R.id.sv_staff_bus;
      ScrollView svStaffBus = ViewBindings.findChildViewById(rootView, id);
      if (svStaffBus == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new FragmentStaffBusBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeBusHelp, binding_includeBusInfo, binding_includeBusReserve,
          binding_includeBusRouteInfo, svStaffBus);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
