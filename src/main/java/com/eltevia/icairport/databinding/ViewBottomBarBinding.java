/*
 * Inflates or adopts the view_bottom_bar layout, whose root is a RelativeLayout, and looks up four
 * LinearLayout children by id. bind finds all four before it builds the binding, so a binding
 * exists only when every child was found; otherwise bind throws and names the first missing id.
 * The root is also exposed as rlActionbar.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomMenu1;

  @NonNull
  public final LinearLayout llBottomMenu2;

  @NonNull
  public final LinearLayout llBottomMenu3;

  @NonNull
  public final LinearLayout llBottomMenu4;

  /**
   * Same object as the root view; bind takes it from rootView rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlActionbar;

  private ViewBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottomMenu1,
      @NonNull LinearLayout llBottomMenu2, @NonNull LinearLayout llBottomMenu3,
      @NonNull LinearLayout llBottomMenu4, @NonNull RelativeLayout rlActionbar) {
    this.rootView = rootView;
    this.llBottomMenu1 = llBottomMenu1;
    this.llBottomMenu2 = llBottomMenu2;
    this.llBottomMenu3 = llBottomMenu3;
    this.llBottomMenu4 = llBottomMenu4;
    this.rlActionbar = rlActionbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the root's layout params; addView below attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block. For example, if ll_bottom_menu_3 is absent, menus
    // 1 and 2 are found and then dropped, and the message names ll_bottom_menu_3.
    missingId: {
      id = R.id.ll_bottom_menu_1;
      LinearLayout llBottomMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu_2;
      LinearLayout llBottomMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu_3;
      LinearLayout llBottomMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu_4;
      LinearLayout llBottomMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu4 == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is the RelativeLayout stored as
      // rlActionbar.
      RelativeLayout rlActionbar = (RelativeLayout) rootView;

      return new ViewBottomBarBinding((RelativeLayout) rootView, llBottomMenu1, llBottomMenu2,
          llBottomMenu3, llBottomMenu4, rlActionbar);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
