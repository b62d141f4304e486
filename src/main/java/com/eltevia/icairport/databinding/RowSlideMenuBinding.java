/*
 * Binds the row_slide_menu layout: a LinearLayout root holding ten named children. They are two
 * RelativeLayout rows, a LinearLayout group, four ImageViews, two TextViews and a plain View.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves the ten ids
 * in a fixed order and stops at the first one not found, throwing with its resource name. On
 * success every field is non-null and final, set once by the private constructor.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class RowSlideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivMainArrow;

  @NonNull
  public final ImageView ivSubArrow;

  @NonNull
  public final LinearLayout llMenuMultiRow;

  @NonNull
  public final RelativeLayout rlMenuRow;

  @NonNull
  public final RelativeLayout rlSubMenuRow;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View vMultiDiv;

  private RowSlideMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivMainArrow, @NonNull ImageView ivSubArrow,
      @NonNull LinearLayout llMenuMultiRow, @NonNull RelativeLayout rlMenuRow,
      @NonNull RelativeLayout rlSubMenuRow, @NonNull ImageView subIcon, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View vMultiDiv) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivMainArrow = ivMainArrow;
    this.ivSubArrow = ivSubArrow;
    this.llMenuMultiRow = llMenuMultiRow;
    this.rlMenuRow = rlMenuRow;
    this.rlSubMenuRow = rlSubMenuRow;
    this.subIcon = subIcon;
    this.subTitle = subTitle;
    this.title = title;
    this.vMultiDiv = vMultiDiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the row root, not the parent. The parent, if
    // given, still supplies the root's layout params, and the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.row_slide_menu, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSlideMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, so when several ids are absent the message names the
    // earliest. For example, if both sub_icon and title are missing, id is R.id.sub_icon when the
    // break happens.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_main_arrow;
      ImageView ivMainArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMainArrow == null) {
        break missingId;
      }

      id = R.id.iv_sub_arrow;
      ImageView ivSubArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubArrow == null) {
        break missingId;
      }

      id = R.id.ll_menu_multi_row;
      LinearLayout llMenuMultiRow = ViewBindings.findChildViewById(rootView, id);
      if (llMenuMultiRow == null) {
        break missingId;
      }

      id = R.id.rl_menu_row;
      RelativeLayout rlMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuRow == null) {
        break missingId;
      }

      id = R.id.rl_sub_menu_row;
      RelativeLayout rlSubMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (rlSubMenuRow == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_multi_div;
      // Any view type satisfies this lookup, since the target type is View.
      View vMultiDiv = ViewBindings.findChildViewById(rootView, id);
      if (vMultiDiv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      return new RowSlideMenuBinding((LinearLayout) rootView, icon, ivMainArrow, ivSubArrow,
          llMenuMultiRow, rlMenuRow, rlSubMenuRow, subIcon, subTitle, title, vMultiDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
