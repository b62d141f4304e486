/*
 * Binds the fragment_facility_t2_tab layout, giving direct access to two SmartTabLayout strips and
 * one ViewPager under a LinearLayout root. Both inflate overloads inflate the layout and hand the
 * root to bind. bind searches the root's descendants for the three ids in order and builds the
 * instance only when all of them are found. A missing id ends in a NullPointerException carrying
 * that id's resource name, so no returned binding has a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltevia.icairport.R;

public final class FragmentFacilityT2TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlFacilitySubInfoT2;

  @NonNull
  public final SmartTabLayout stlFacilitySubMeticalInfoT2;

  @NonNull
  public final ViewPager vpFacilityT2;

  private FragmentFacilityT2TabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlFacilitySubInfoT2,
      @NonNull SmartTabLayout stlFacilitySubMeticalInfoT2, @NonNull ViewPager vpFacilityT2) {
    this.rootView = rootView;
    this.stlFacilitySubInfoT2 = stlFacilitySubInfoT2;
    this.stlFacilitySubMeticalInfoT2 = stlFacilitySubMeticalInfoT2;
    this.vpFacilityT2 = vpFacilityT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacilityT2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacilityT2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facility_t2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacilityT2TabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.stl_facility_sub_info_t2;
      SmartTabLayout stlFacilitySubInfoT2 = ViewBindings.findChildViewById(rootView, id);
      if (stlFacilitySubInfoT2 == null) {
        break missingId;
      }

      // Ids are checked in declaration order, so if both this id and vp_facility_t2 are absent,
      // only stl_facility_sub_metical_info_t2 appears in the message.
      id = R.id.stl_facility_sub_metical_info_t2;
      SmartTabLayout stlFacilitySubMeticalInfoT2 = ViewBindings.findChildViewById(rootView, id);
      if (stlFacilitySubMeticalInfoT2 == null) {
        break missingId;
      }

      id = R.id.vp_facility_t2;
      ViewPager vpFacilityT2 = ViewBindings.findChildViewById(rootView, id);
      if (vpFacilityT2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFacilityT2TabBinding((LinearLayout) rootView, stlFacilitySubInfoT2,
          stlFacilitySubMeticalInfoT2, vpFacilityT2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
