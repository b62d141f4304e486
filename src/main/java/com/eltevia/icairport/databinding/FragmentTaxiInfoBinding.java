/*
 * Wraps the fragment_taxi_info layout, a LinearLayout root holding an included bottom bar and a
 * ScrollView, in a binding object. inflate creates the views and passes the root to bind, which
 * looks up each required child by ID in a fixed order and fails on the first one it cannot find.
 * The bottom bar is exposed as its own ViewBottomBarBinding rather than as a plain view.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentTaxiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ScrollView svTaxiInfo;

  private FragmentTaxiInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull ScrollView svTaxiInfo) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.svTaxiInfo = svTaxiInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_taxi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this block skips the return and reaches the throw below, with id still
    // holding the ID that was being looked up.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // The nested binding is built before sv_taxi_info is checked, so anything it throws surfaces
      // first.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.sv_taxi_info;
      ScrollView svTaxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (svTaxiInfo == null) {
        break missingId;
      }

      return new FragmentTaxiInfoBinding((LinearLayout) rootView, binding_icBottomMenu,
          svTaxiInfo);
    }
    // Example: if ic_bottom_menu is found but sv_taxi_info is not, id equals R.id.sv_taxi_info
    // here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
