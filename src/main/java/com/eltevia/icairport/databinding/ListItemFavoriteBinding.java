/*
 * Binds the ten required children of list_item_favorite to typed public fields. The layout holds
 * one set of views named for facilities and another for transport, and both sets are looked up
 * together. inflate builds the tree, adds it to a parent only when asked, then calls bind. bind
 * looks up the ten ids in a fixed order and either returns a complete binding or throws, naming
 * the first id not found. The binding keeps only references, so both sets must be present even
 * when a caller fills just one.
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
 * With a private constructor reached only from bind, every field, both facility and transport,
 * always refers to an existing view.
 */
public final class ListItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavoriteFacility;

  @NonNull
  public final ImageView ivFavoriteFacilityCoupon;

  @NonNull
  public final LinearLayout llFavoriteFacilityArea;

  @NonNull
  public final LinearLayout llFavoriteFacilityList;

  @NonNull
  public final LinearLayout llFavoriteTransportList;

  @NonNull
  public final TextView tvFavoriteFacilityArea;

  @NonNull
  public final TextView tvFavoriteFacilityLocation;

  @NonNull
  public final TextView tvFavoriteFacilityTitle;

  @NonNull
  public final TextView tvFavoriteTransportLocation;

  @NonNull
  public final TextView tvFavoriteTransportTitle;

  /**
   * Takes the root and all ten children already checked by bind, and stores them unchanged.
   */
  private ListItemFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavoriteFacility, @NonNull ImageView ivFavoriteFacilityCoupon,
      @NonNull LinearLayout llFavoriteFacilityArea, @NonNull LinearLayout llFavoriteFacilityList,
      @NonNull LinearLayout llFavoriteTransportList, @NonNull TextView tvFavoriteFacilityArea,
      @NonNull TextView tvFavoriteFacilityLocation, @NonNull TextView tvFavoriteFacilityTitle,
      @NonNull TextView tvFavoriteTransportLocation, @NonNull TextView tvFavoriteTransportTitle) {
    this.rootView = rootView;
    this.ivFavoriteFacility = ivFavoriteFacility;
    this.ivFavoriteFacilityCoupon = ivFavoriteFacilityCoupon;
    this.llFavoriteFacilityArea = llFavoriteFacilityArea;
    this.llFavoriteFacilityList = llFavoriteFacilityList;
    this.llFavoriteTransportList = llFavoriteTransportList;
    this.tvFavoriteFacilityArea = tvFavoriteFacilityArea;
    this.tvFavoriteFacilityLocation = tvFavoriteFacilityLocation;
    this.tvFavoriteFacilityTitle = tvFavoriteFacilityTitle;
    this.tvFavoriteTransportLocation = tvFavoriteTransportLocation;
    this.tvFavoriteTransportTitle = tvFavoriteTransportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; it is the view to add to a list or parent.
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params and is not in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays optional and separate; parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a LinearLayout containing all ten ids; the result does not depend on
   * how that root was created.
   */
  @NonNull
  public static ListItemFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first id checked: if it is missing, none of the other nine is looked up and this one
      // is reported.
      id = R.id.iv_favorite_facility;
      ImageView ivFavoriteFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteFacility == null) {
        break missingId;
      }

      id = R.id.iv_favorite_facility_coupon;
      ImageView ivFavoriteFacilityCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteFacilityCoupon == null) {
        break missingId;
      }

      id = R.id.ll_favorite_facility_area;
      LinearLayout llFavoriteFacilityArea = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteFacilityArea == null) {
        break missingId;
      }

      id = R.id.ll_favorite_facility_list;
      LinearLayout llFavoriteFacilityList = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteFacilityList == null) {
        break missingId;
      }

      // The transport views are looked up in the same block as the facility views, so a layout
      // without them fails just as it would without a facility view.
      id = R.id.ll_favorite_transport_list;
      LinearLayout llFavoriteTransportList = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteTransportList == null) {
        break missingId;
      }

      id = R.id.tv_favorite_facility_area;
      TextView tvFavoriteFacilityArea = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteFacilityArea == null) {
        break missingId;
      }

      id = R.id.tv_favorite_facility_location;
      TextView tvFavoriteFacilityLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteFacilityLocation == null) {
        break missingId;
      }

      id = R.id.tv_favorite_facility_title;
      TextView tvFavoriteFacilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteFacilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_favorite_transport_location;
      TextView tvFavoriteTransportLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteTransportLocation == null) {
        break missingId;
      }

      id = R.id.tv_favorite_transport_title;
      TextView tvFavoriteTransportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteTransportTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the cast throws ClassCastException if the inflated
      // root is not a LinearLayout.
      return new ListItemFavoriteBinding((LinearLayout) rootView, ivFavoriteFacility,
          ivFavoriteFacilityCoupon, llFavoriteFacilityArea, llFavoriteFacilityList,
          llFavoriteTransportList, tvFavoriteFacilityArea, tvFavoriteFacilityLocation,
          tvFavoriteFacilityTitle, tvFavoriteTransportLocation, tvFavoriteTransportTitle);
    }
    // id holds whichever lookup failed last, for example R.id.tv_favorite_transport_title if only
    // that view is missing, and getResourceName turns it into text.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the readable resource name, so the failure points to
    // the exact view absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
