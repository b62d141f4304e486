/*
 * Binds one row of the popup_list_button_row layout, whose root is a RelativeLayout. bind looks up
 * a CheckBox, an ImageView, a LinearLayout and a RadioButton in that order, and throws naming the
 * first one missing. The row panel field is not looked up by ID: it is the root itself. So
 * rlRowPanel and getRoot() always return the same object.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupListButtonRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbBtn;

  @NonNull
  public final ImageView ivLangIcon;

  @NonNull
  public final LinearLayout llLangPanel;

  @NonNull
  public final RadioButton rdBtn;

  /**
   * Same object as rootView, taken from the cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlRowPanel;

  private PopupListButtonRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBtn,
      @NonNull ImageView ivLangIcon, @NonNull LinearLayout llLangPanel, @NonNull RadioButton rdBtn,
      @NonNull RelativeLayout rlRowPanel) {
    this.rootView = rootView;
    this.cbBtn = cbBtn;
    this.ivLangIcon = ivLangIcon;
    this.llLangPanel = llLangPanel;
    this.rdBtn = rdBtn;
    this.rlRowPanel = rlRowPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row's root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_list_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListButtonRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup makes a break report exactly the view that was not found,
      // the first in this order.
      id = R.id.cb_btn;
      CheckBox cbBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbBtn == null) {
        break missingId;
      }

      id = R.id.iv_lang_icon;
      ImageView ivLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLangIcon == null) {
        break missingId;
      }

      id = R.id.ll_lang_panel;
      LinearLayout llLangPanel = ViewBindings.findChildViewById(rootView, id);
      if (llLangPanel == null) {
        break missingId;
      }

      id = R.id.rd_btn;
      RadioButton rdBtn = ViewBindings.findChildViewById(rootView, id);
      if (rdBtn == null) {
        break missingId;
      }

      // No lookup or null check is needed, since rootView was declared non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRowPanel = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as rlRowPanel.
      return new PopupListButtonRowBinding((RelativeLayout) rootView, cbBtn, ivLangIcon, llLangPanel,
          rdBtn, rlRowPanel);
    }
    // Reached only after a break; the failing ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
