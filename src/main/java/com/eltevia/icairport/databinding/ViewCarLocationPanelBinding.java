/*
 * Binds the view_car_location_panel layout: a LinearLayout root holding two divider views, a
 * LinearLayout with id ll_car_location_delete and a TextView with id tv_car_location_date. bind
 * looks up all four children in order and builds the binding only if each one is found, so every
 * public field is non-null. The first missing id ends the lookups and is named in the thrown
 * exception.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewCarLocationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aboveDivider;

  @NonNull
  public final View belowDivider;

  @NonNull
  public final LinearLayout llCarLocationDelete;

  @NonNull
  public final TextView tvCarLocationDate;

  private ViewCarLocationPanelBinding(@NonNull LinearLayout rootView, @NonNull View aboveDivider,
      @NonNull View belowDivider, @NonNull LinearLayout llCarLocationDelete,
      @NonNull TextView tvCarLocationDate) {
    this.rootView = rootView;
    this.aboveDivider = aboveDivider;
    this.belowDivider = belowDivider;
    this.llCarLocationDelete = llCarLocationDelete;
    this.tvCarLocationDate = tvCarLocationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarLocationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarLocationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the root's layout params; addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_car_location_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarLocationPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A failed lookup leaves id set to that child's id. For example, if tv_car_location_date is
    // missing, the three earlier views are found and discarded, and the error names
    // tv_car_location_date.
    missingId: {
      id = R.id.above_divider;
      View aboveDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboveDivider == null) {
        break missingId;
      }

      id = R.id.below_divider;
      View belowDivider = ViewBindings.findChildViewById(rootView, id);
      if (belowDivider == null) {
        break missingId;
      }

      id = R.id.ll_car_location_delete;
      LinearLayout llCarLocationDelete = ViewBindings.findChildViewById(rootView, id);
      if (llCarLocationDelete == null) {
        break missingId;
      }

      id = R.id.tv_car_location_date;
      TextView tvCarLocationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLocationDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ViewCarLocationPanelBinding((LinearLayout) rootView, aboveDivider, belowDivider,
          llCarLocationDelete, tvCarLocationDate);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
