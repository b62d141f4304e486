/*
 * Binds the fragment_facility_t1_tab layout, giving direct access to two SmartTabLayout strips and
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

public final class FragmentFacilityT1TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlFacilitySubInfoT1;

  @NonNull
  public final SmartTabLayout stlFacilitySubMeticalInfoT1;

  @NonNull
  public final ViewPager vpFacilityT1;

  private FragmentFacilityT1TabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlFacilitySubInfoT1,
      @NonNull SmartTabLayout stlFacilitySubMeticalInfoT1, @NonNull ViewPager vpFacilityT1) {
    this.rootView = rootView;
    this.stlFacilitySubInfoT1 = stlFacilitySubInfoT1;
    this.stlFacilitySubMeticalInfoT1 = stlFacilitySubMeticalInfoT1;
    this.vpFacilityT1 = vpFacilityT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacilityT1TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacilityT1TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facility_t1_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacilityT1TabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.stl_facility_sub_info_t1;
      SmartTabLayout stlFacilitySubInfoT1 = ViewBindings.findChildViewById(rootView, id);
      if (stlFacilitySubInfoT1 == null) {
        break missingId;
      }

      // Ids are checked in declaration order, so if both this id and vp_facility_t1 are absent,
      // only stl_facility_sub_metical_info_t1 appears in the message.
      id = R.id.stl_facility_sub_metical_info_t1;
      SmartTabLayout stlFacilitySubMeticalInfoT1 = ViewBindings.findChildViewById(rootView, id);
      if (stlFacilitySubMeticalInfoT1 == null) {
        break missingId;
      }

      id = R.id.vp_facility_t1;
      ViewPager vpFacilityT1 = ViewBindings.findChildViewById(rootView, id);
      if (vpFacilityT1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFacilityT1TabBinding((LinearLayout) rootView, stlFacilitySubInfoT1,
          stlFacilitySubMeticalInfoT1, vpFacilityT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
