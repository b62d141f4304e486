/*
 * Exposes the seven required children of list_item_coupon (one image view, two linear layouts and
 * four text views) as public final fields on a single object. inflate builds the tree, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each child in the order written
 * and either returns a complete binding or throws naming the first absent id. Callers set text and
 * images through the fields; the binding itself changes nothing in the views.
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
 * Every field is non-null by construction, because the only caller of the private constructor is
 * bind, after its null checks.
 */
public final class ListItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListCoupon;

  @NonNull
  public final LinearLayout llListCouponDesc;

  @NonNull
  public final LinearLayout llListCouponInfo;

  @NonNull
  public final TextView tvListCouponArea;

  @NonNull
  public final TextView tvListCouponEndDate;

  @NonNull
  public final TextView tvListCouponPublisher;

  @NonNull
  public final TextView tvListCouponTitle;

  /**
   * Stores the references as given; no checks are needed here because bind has already rejected
   * nulls.
   */
  private ListItemCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivListCoupon,
      @NonNull LinearLayout llListCouponDesc, @NonNull LinearLayout llListCouponInfo,
      @NonNull TextView tvListCouponArea, @NonNull TextView tvListCouponEndDate,
      @NonNull TextView tvListCouponPublisher, @NonNull TextView tvListCouponTitle) {
    this.rootView = rootView;
    this.ivListCoupon = ivListCoupon;
    this.llListCouponDesc = llListCouponDesc;
    this.llListCouponInfo = llListCouponInfo;
    this.tvListCouponArea = tvListCouponArea;
    this.tvListCouponEndDate = tvListCouponEndDate;
    this.tvListCouponPublisher = tvListCouponPublisher;
    this.tvListCouponTitle = tvListCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the root gets no layout params from a
    // parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done separately by addView
    // below, and a null parent with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both
      // iv_list_coupon and tv_list_coupon_title are absent, only iv_list_coupon is named.
      id = R.id.iv_list_coupon;
      ImageView ivListCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivListCoupon == null) {
        break missingId;
      }

      id = R.id.ll_list_coupon_desc;
      LinearLayout llListCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (llListCouponDesc == null) {
        break missingId;
      }

      id = R.id.ll_list_coupon_info;
      LinearLayout llListCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llListCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_list_coupon_area;
      TextView tvListCouponArea = ViewBindings.findChildViewById(rootView, id);
      if (tvListCouponArea == null) {
        break missingId;
      }

      id = R.id.tv_list_coupon_end_date;
      TextView tvListCouponEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListCouponEndDate == null) {
        break missingId;
      }

      id = R.id.tv_list_coupon_publisher;
      TextView tvListCouponPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvListCouponPublisher == null) {
        break missingId;
      }

      id = R.id.tv_list_coupon_title;
      TextView tvListCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListCouponTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here; casting rootView fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ListItemCouponBinding((LinearLayout) rootView, ivListCoupon, llListCouponDesc,
          llListCouponInfo, tvListCouponArea, tvListCouponEndDate, tvListCouponPublisher,
          tvListCouponTitle);
    }
    // getResourceName turns the int kept in id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
