/*
 * Binds the popup_security layout, whose FrameLayout root contains a button TextView, an ImageView
 * and a LinearLayout. bind checks the three ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it builds the object, so the fields can be read
 * without null checks.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupSecurityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupSecurity;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final LinearLayout llPopupSecurity;

  private PopupSecurityBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPopupSecurity,
      @NonNull ImageView ivSecurity, @NonNull LinearLayout llPopupSecurity) {
    this.rootView = rootView;
    this.btnPopupSecurity = btnPopupSecurity;
    this.ivSecurity = ivSecurity;
    this.llPopupSecurity = llPopupSecurity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still inflating with false gives the root layout parameters that
    // match the parent, and leaves attachment to the check below.
    View root = inflater.inflate(R.layout.popup_security, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSecurityBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so a missing iv_security is reported by name even though the button
    // lookup before it succeeded.
    int id;
    missingId: {
      id = R.id.btn_popup_security;
      TextView btnPopupSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSecurity == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ll_popup_security;
      LinearLayout llPopupSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSecurity == null) {
        break missingId;
      }

      // The cast to FrameLayout throws a ClassCastException if the root is of another type.
      return new PopupSecurityBinding((FrameLayout) rootView, btnPopupSecurity, ivSecurity,
          llPopupSecurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
