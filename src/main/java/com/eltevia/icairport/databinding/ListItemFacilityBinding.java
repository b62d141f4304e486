/*
 * Maps the eight required children of list_item_facility (two image views, three linear layouts
 * and three text views) onto public final fields. The two inflate overloads differ only in parent
 * handling; both end in bind. bind checks each child in turn and either builds the binding or
 * stops at the first missing view and throws with its resource name. No state is kept beyond the
 * stored references.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * Instances exist only through bind, which guarantees that all eight fields and the root are
 * non-null.
 */
public final class ListItemFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListFacility;

  @NonNull
  public final ImageView ivListFacilityCoupon;

  @NonNull
  public final LinearLayout llListFacilityArea;

  @NonNull
  public final LinearLayout llListFacilityDesc;

  @NonNull
  public final LinearLayout llListFacilityInfo;

  @NonNull
  public final TextView tvListFacilityArea;

  @NonNull
  public final TextView tvListFacilityLocation;

  @NonNull
  public final TextView tvListFacilityTitle;

  /**
   * The private constructor just copies references; bind is the one place that validates them.
   */
  private ListItemFacilityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListFacility, @NonNull ImageView ivListFacilityCoupon,
      @NonNull LinearLayout llListFacilityArea, @NonNull LinearLayout llListFacilityDesc,
      @NonNull LinearLayout llListFacilityInfo, @NonNull TextView tvListFacilityArea,
      @NonNull TextView tvListFacilityLocation, @NonNull TextView tvListFacilityTitle) {
    this.rootView = rootView;
    this.ivListFacility = ivListFacility;
    this.ivListFacilityCoupon = ivListFacilityCoupon;
    this.llListFacilityArea = llListFacilityArea;
    this.llListFacilityDesc = llListFacilityDesc;
    this.llListFacilityInfo = llListFacilityInfo;
    this.tvListFacilityArea = tvListFacilityArea;
    this.tvListFacilityLocation = tvListFacilityLocation;
    this.tvListFacilityTitle = tvListFacilityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form called with parent null and attachToParent false, so the result is
    // detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added by hand on the
    // next line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, so the lookups do not depend on
    // attachment.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that root is a LinearLayout and has all
   * eight ids below it.
   */
  @NonNull
  public static ListItemFacilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById is generic, so a view with this id but of a type other than ImageView
      // fails with ClassCastException on assignment rather than yielding null.
      id = R.id.iv_list_facility;
      ImageView ivListFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivListFacility == null) {
        break missingId;
      }

      id = R.id.iv_list_facility_coupon;
      ImageView ivListFacilityCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivListFacilityCoupon == null) {
        break missingId;
      }

      id = R.id.ll_list_facility_area;
      LinearLayout llListFacilityArea = ViewBindings.findChildViewById(rootView, id);
      if (llListFacilityArea == null) {
        break missingId;
      }

      id = R.id.ll_list_facility_desc;
      LinearLayout llListFacilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (llListFacilityDesc == null) {
        break missingId;
      }

      id = R.id.ll_list_facility_info;
      LinearLayout llListFacilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llListFacilityInfo == null) {
        break missingId;
      }

      id = R.id.tv_list_facility_area;
      TextView tvListFacilityArea = ViewBindings.findChildViewById(rootView, id);
      if (tvListFacilityArea == null) {
        break missingId;
      }

      id = R.id.tv_list_facility_location;
      TextView tvListFacilityLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvListFacilityLocation == null) {
        break missingId;
      }

      id = R.id.tv_list_facility_title;
      TextView tvListFacilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListFacilityTitle == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the cast requires the layout's root to be
      // a LinearLayout.
      return new ListItemFacilityBinding((LinearLayout) rootView, ivListFacility,
          ivListFacilityCoupon, llListFacilityArea, llListFacilityDesc, llListFacilityInfo,
          tvListFacilityArea, tvListFacilityLocation, tvListFacilityTitle);
    }
    // If, for example, ll_list_facility_desc is absent, id still holds that id, the later five
    // lookups never run, and the message names ll_list_facility_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
