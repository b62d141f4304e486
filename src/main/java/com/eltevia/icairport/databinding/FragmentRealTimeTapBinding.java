/*
 * Binds the views of the real-time tab layout. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up six required children and returns them as
 * final fields. Five of those children are included layouts, each wrapped in its own binding
 * class, and the scroll view is kept as a plain widget. A missing child makes bind throw with that
 * child's ID, so a half-filled binding is never returned.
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

public final class FragmentRealTimeTapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewTaxiBinding llArrCon;

  @NonNull
  public final ViewDepCongestionBinding llDepCon;

  @NonNull
  public final ViewParkingStatusBinding llParkCon;

  @NonNull
  public final ViewShuttleBusBinding llTraffic;

  @NonNull
  public final ScrollView svRealTime;

  private FragmentRealTimeTapBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull ViewTaxiBinding llArrCon,
      @NonNull ViewDepCongestionBinding llDepCon, @NonNull ViewParkingStatusBinding llParkCon,
      @NonNull ViewShuttleBusBinding llTraffic, @NonNull ScrollView svRealTime) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.llArrCon = llArrCon;
    this.llDepCon = llDepCon;
    this.llParkCon = llParkCon;
    this.llTraffic = llTraffic;
    this.svRealTime = svRealTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimeTapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimeTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag fixed at false so the parent still supplies layout params,
    // then attaches by hand below. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_real_time_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimeTapBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Each step writes id before its lookup, so on a break id still holds the failing child. If
      // ll_dep_con is absent, id stays R.id.ll_dep_con and the message ends with
      // com.eltevia.icairport:id/ll_dep_con.
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // The included layout's root is passed to its own binding's bind, so its children are
      // reached through icBottomMenu rather than through this class.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.ll_arr_con;
      View llArrCon = ViewBindings.findChildViewById(rootView, id);
      if (llArrCon == null) {
        break missingId;
      }
      ViewTaxiBinding binding_llArrCon = ViewTaxiBinding.bind(llArrCon);

      id = R.id.ll_dep_con;
      View llDepCon = ViewBindings.findChildViewById(rootView, id);
      if (llDepCon == null) {
        break missingId;
      }
      ViewDepCongestionBinding binding_llDepCon = ViewDepCongestionBinding.bind(llDepCon);

      id = R.id.ll_park_con;
      View llParkCon = ViewBindings.findChildViewById(rootView, id);
      if (llParkCon == null) {
        break missingId;
      }
      ViewParkingStatusBinding binding_llParkCon = ViewParkingStatusBinding.bind(llParkCon);

      id = R.id.ll_traffic;
      View llTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llTraffic == null) {
        break missingId;
      }
      ViewShuttleBusBinding binding_llTraffic = ViewShuttleBusBinding.bind(llTraffic);

      id = R.id.sv_real_time;
      ScrollView svRealTime = ViewBindings.findChildViewById(rootView, id);
      if (svRealTime == null) {
        break missingId;
      }

      return new FragmentRealTimeTapBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_llArrCon, binding_llDepCon, binding_llParkCon, binding_llTraffic, svRealTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
