/*
 * Holds typed, non-null references to fourteen views of the popup_button layout, so callers reach
 * them without repeated ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up every required ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. An instance keeps only these final references,
 * set once in the private constructor, and its root must be a FrameLayout.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupButtonBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupButtonCenterBtn;

  @NonNull
  public final TextView btnPopupButtonLeftBtn;

  @NonNull
  public final TextView btnPopupButtonRightBtn;

  @NonNull
  public final LinearLayout llPopupButtonButton1;

  @NonNull
  public final LinearLayout llPopupButtonButton2;

  @NonNull
  public final LinearLayout llPopupButtonLayout;

  @NonNull
  public final RelativeLayout rlPopupButtonBtnArea;

  @NonNull
  public final RelativeLayout rlPopupButtonContentArea1;

  @NonNull
  public final RelativeLayout rlPopupButtonTextArea;

  @NonNull
  public final ScrollView svPopupButtonTextArea;

  @NonNull
  public final TextView tvPopupButtonCallNumber;

  @NonNull
  public final TextView tvPopupButtonContent2;

  @NonNull
  public final TextView tvPopupButtonContentArea1;

  @NonNull
  public final TextView tvPopupButtonTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private PopupButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPopupButtonCenterBtn,
      @NonNull TextView btnPopupButtonLeftBtn, @NonNull TextView btnPopupButtonRightBtn,
      @NonNull LinearLayout llPopupButtonButton1, @NonNull LinearLayout llPopupButtonButton2,
      @NonNull LinearLayout llPopupButtonLayout, @NonNull RelativeLayout rlPopupButtonBtnArea,
      @NonNull RelativeLayout rlPopupButtonContentArea1, @NonNull RelativeLayout rlPopupButtonTextArea,
      @NonNull ScrollView svPopupButtonTextArea, @NonNull TextView tvPopupButtonCallNumber,
      @NonNull TextView tvPopupButtonContent2, @NonNull TextView tvPopupButtonContentArea1,
      @NonNull TextView tvPopupButtonTitle) {
    this.rootView = rootView;
    this.btnPopupButtonCenterBtn = btnPopupButtonCenterBtn;
    this.btnPopupButtonLeftBtn = btnPopupButtonLeftBtn;
    this.btnPopupButtonRightBtn = btnPopupButtonRightBtn;
    this.llPopupButtonButton1 = llPopupButtonButton1;
    this.llPopupButtonButton2 = llPopupButtonButton2;
    this.llPopupButtonLayout = llPopupButtonLayout;
    this.rlPopupButtonBtnArea = rlPopupButtonBtnArea;
    this.rlPopupButtonContentArea1 = rlPopupButtonContentArea1;
    this.rlPopupButtonTextArea = rlPopupButtonTextArea;
    this.svPopupButtonTextArea = svPopupButtonTextArea;
    this.tvPopupButtonCallNumber = tvPopupButtonCallNumber;
    this.tvPopupButtonContent2 = tvPopupButtonContent2;
    this.tvPopupButtonContentArea1 = tvPopupButtonContentArea1;
    this.tvPopupButtonTitle = tvPopupButtonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent-based layout params and leaves it
    // detached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always passed as false, because with true the inflater would return the parent
    // instead of the layout's root. Passing parent still lets the inflater build layout params
    // suited to it. The attach happens by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.popup_button, parent, false);
    // If attachToParent is true, parent must be non-null. The one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed. If
      // several views are missing, only the first in this order is reported.
      id = R.id.btn_popup_button_center_btn;
      // findChildViewById returns null rather than throwing when no view with this ID is found,
      // which is what each check below relies on.
      TextView btnPopupButtonCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupButtonCenterBtn == null) {
        break missingId;
      }

      id = R.id.btn_popup_button_left_btn;
      TextView btnPopupButtonLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupButtonLeftBtn == null) {
        break missingId;
      }

      id = R.id.btn_popup_button_right_btn;
      TextView btnPopupButtonRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupButtonRightBtn == null) {
        break missingId;
      }

      id = R.id.ll_popup_button_button_1;
      LinearLayout llPopupButtonButton1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonButton1 == null) {
        break missingId;
      }

      id = R.id.ll_popup_button_button_2;
      LinearLayout llPopupButtonButton2 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonButton2 == null) {
        break missingId;
      }

      id = R.id.ll_popup_button_layout;
      LinearLayout llPopupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonLayout == null) {
        break missingId;
      }

      id = R.id.rl_popup_button_btn_area;
      RelativeLayout rlPopupButtonBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupButtonBtnArea == null) {
        break missingId;
      }

      id = R.id.rl_popup_button_content_area_1;
      RelativeLayout rlPopupButtonContentArea1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupButtonContentArea1 == null) {
        break missingId;
      }

      id = R.id.rl_popup_button_text_area;
      RelativeLayout rlPopupButtonTextArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupButtonTextArea == null) {
        break missingId;
      }

      id = R.id.sv_popup_button_text_area;
      ScrollView svPopupButtonTextArea = ViewBindings.findChildViewById(rootView, id);
      if (svPopupButtonTextArea == null) {
        break missingId;
      }

      id = R.id.tv_popup_button_call_number;
      TextView tvPopupButtonCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupButtonCallNumber == null) {
        break missingId;
      }

      id = R.id.tv_popup_button_content_2;
      TextView tvPopupButtonContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupButtonContent2 == null) {
        break missingId;
      }

      id = R.id.tv_popup_button_content_area_1;
      TextView tvPopupButtonContentArea1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupButtonContentArea1 == null) {
        break missingId;
      }

      id = R.id.tv_popup_button_title;
      TextView tvPopupButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupButtonTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a FrameLayout. Any other root type fails here with
      // ClassCastException, after every child lookup has succeeded.
      return new PopupButtonBinding((FrameLayout) rootView, btnPopupButtonCenterBtn, btnPopupButtonLeftBtn,
          btnPopupButtonRightBtn, llPopupButtonButton1, llPopupButtonButton2, llPopupButtonLayout,
          rlPopupButtonBtnArea, rlPopupButtonContentArea1, rlPopupButtonTextArea, svPopupButtonTextArea,
          tvPopupButtonCallNumber, tvPopupButtonContent2, tvPopupButtonContentArea1, tvPopupButtonTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
