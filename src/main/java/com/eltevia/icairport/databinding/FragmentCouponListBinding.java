/*
 * Holds the coupon list screen's views: an included bottom bar wrapped in its own binding, a
 * RelativeLayout container, a RecyclerView for the list and a text view for an empty result. bind
 * looks these up in that order beneath the LinearLayout root and throws on the first one absent. A
 * returned holder therefore has all four.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included bottom bar; its inner views are reached through this object.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final RelativeLayout rlCouponList;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvNoResult;

  private FragmentCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull RelativeLayout rlCouponList,
      @NonNull RecyclerView rvCouponList, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.rlCouponList = rlCouponList;
    this.rvCouponList = rvCouponList;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind; attaching happens separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; for example,
    // without rv_coupon_list the message names that id after the first two lookups succeeded.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // Bound as soon as it is found, so any exception from this nested bind propagates before the
      // later ids are looked up.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.rl_coupon_list;
      RelativeLayout rlCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponList == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new FragmentCouponListBinding((LinearLayout) rootView, binding_icBottomMenu,
          rlCouponList, rvCouponList, tvNoResult);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
