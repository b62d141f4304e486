/*
 * Binds the row_myplan_coupon_image_list layout. inflate builds the tree from a LinearLayout root
 * and hands it to bind. bind resolves two ImageViews in order and returns a binding holding both,
 * or throws naming whichever id it could not find first.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class RowMyplanCouponImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyplanCouponList1;

  @NonNull
  public final ImageView ivMyplanCouponList2;

  private RowMyplanCouponImageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMyplanCouponList1, @NonNull ImageView ivMyplanCouponList2) {
    this.rootView = rootView;
    this.ivMyplanCouponList1 = ivMyplanCouponList1;
    this.ivMyplanCouponList2 = ivMyplanCouponList2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyplanCouponImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyplanCouponImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, gives the root its layout params, while attach stays false so bind
    // always receives the row root; attaching is done below.
    View root = inflater.inflate(R.layout.row_myplan_coupon_image_list, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyplanCouponImageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the first image is missing, the second is never searched for. If only the second is
    // missing, id holds R.id.iv_myplan_coupon_list_2 when the block is left, so the message names
    // it.
    missingId: {
      id = R.id.iv_myplan_coupon_list_1;
      ImageView ivMyplanCouponList1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMyplanCouponList1 == null) {
        break missingId;
      }

      id = R.id.iv_myplan_coupon_list_2;
      ImageView ivMyplanCouponList2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMyplanCouponList2 == null) {
        break missingId;
      }

      return new RowMyplanCouponImageListBinding((LinearLayout) rootView, ivMyplanCouponList1,
          ivMyplanCouponList2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
