/*
 * Binds the fragment_flight_dep layout, keeping its LinearLayout root and one SmartTabLayout found
 * by id. Both inflate overloads finish in bind, which refuses to build an instance unless that tab
 * view exists, so stlFlightSubInfo is never null on a returned binding.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltevia.icairport.R;

public final class FragmentFlightDepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlFlightSubInfo;

  private FragmentFlightDepBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlFlightSubInfo) {
    this.rootView = rootView;
    this.stlFlightSubInfo = stlFlightSubInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightDepBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightDepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_flight_dep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightDepBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.stl_flight_sub_info;
      SmartTabLayout stlFlightSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (stlFlightSubInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentFlightDepBinding((LinearLayout) rootView, stlFlightSubInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
