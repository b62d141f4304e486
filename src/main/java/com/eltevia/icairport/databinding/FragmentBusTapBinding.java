/*
 * Collects the views of the bus tab layout: one scroll view plus seven included sub-layouts, each
 * wrapped in its own binding object. bind looks them up under the RelativeLayout root in a fixed
 * order and binds each included layout as soon as it is found. The holder is built only after all
 * eight lookups succeed, and the first failure stops the rest and throws naming that id.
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

public final class FragmentBusTapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included bottom bar; its inner views are reached through this nested object,
   * not directly.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewArexBinding llArex;

  @NonNull
  public final ViewBusBinding llBus;

  @NonNull
  public final ViewMaglevBinding llMaglev;

  @NonNull
  public final ViewSelfdrivingBinding llSelfdriving;

  @NonNull
  public final ViewShuttleBusBinding llShuttleBus;

  @NonNull
  public final ViewTaxiBinding llTaxi;

  /**
   * The only plain view held here; every other public field is a nested binding.
   */
  @NonNull
  public final ScrollView svBusTap;

  private FragmentBusTapBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull ViewArexBinding llArex,
      @NonNull ViewBusBinding llBus, @NonNull ViewMaglevBinding llMaglev,
      @NonNull ViewSelfdrivingBinding llSelfdriving, @NonNull ViewShuttleBusBinding llShuttleBus,
      @NonNull ViewTaxiBinding llTaxi, @NonNull ScrollView svBusTap) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.llArex = llArex;
    this.llBus = llBus;
    this.llMaglev = llMaglev;
    this.llSelfdriving = llSelfdriving;
    this.llShuttleBus = llShuttleBus;
    this.llTaxi = llTaxi;
    this.svBusTap = svBusTap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusTapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent; for
    // example, a layout lacking ll_maglev stops at the fourth lookup and reports that id.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // Included layouts are bound immediately, so any exception from a nested bind propagates
      // before the remaining ids here are checked.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.ll_arex;
      View llArex = ViewBindings.findChildViewById(rootView, id);
      if (llArex == null) {
        break missingId;
      }
      ViewArexBinding binding_llArex = ViewArexBinding.bind(llArex);

      id = R.id.ll_bus;
      View llBus = ViewBindings.findChildViewById(rootView, id);
      if (llBus == null) {
        break missingId;
      }
      ViewBusBinding binding_llBus = ViewBusBinding.bind(llBus);

      id = R.id.ll_maglev;
      View llMaglev = ViewBindings.findChildViewById(rootView, id);
      if (llMaglev == null) {
        break missingId;
      }
      ViewMaglevBinding binding_llMaglev = ViewMaglevBinding.bind(llMaglev);

      id = R.id.ll_selfdriving;
      View llSelfdriving = ViewBindings.findChildViewById(rootView, id);
      if (llSelfdriving == null) {
        break missingId;
      }
      ViewSelfdrivingBinding binding_llSelfdriving = ViewSelfdrivingBinding.bind(llSelfdriving);

      id = R.id.ll_shuttle_bus;
      View llShuttleBus = ViewBindings.findChildViewById(rootView, id);
      if (llShuttleBus == null) {
        break missingId;
      }
      ViewShuttleBusBinding binding_llShuttleBus = ViewShuttleBusBinding.bind(llShuttleBus);

      id = R.id.ll_taxi;
      View llTaxi = ViewBindings.findChildViewById(rootView, id);
      if (llTaxi == null) {
        break missingId;
      }
      ViewTaxiBinding binding_llTaxi = ViewTaxiBinding.bind(llTaxi);

      id = R.id.sv_bus_tap;
      // The lookup's type is inferred as ScrollView, so a view of another type under this id
      // throws ClassCastException instead of taking the break.
      ScrollView svBusTap = ViewBindings.findChildViewById(rootView, id);
      if (svBusTap == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new FragmentBusTapBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_llArex, binding_llBus, binding_llMaglev, binding_llSelfdriving,
          binding_llShuttleBus, binding_llTaxi, svBusTap);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
