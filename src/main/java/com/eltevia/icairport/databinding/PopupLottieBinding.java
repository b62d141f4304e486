/*
 * Binds the popup_lottie layout: a FrameLayout root holding a LinearLayout and an animation view
 * from the Lottie library. inflate builds the tree and delegates to bind. bind looks up both IDs
 * in order and throws on the first one missing. The two view fields are final and set only through
 * the private constructor.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.eltevia.icairport.R;

public final class PopupLottieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Lottie's LottieAnimationView, so the layout must declare that class for this ID, or
   * the typed assignment in bind fails.
   */
  @NonNull
  public final LottieAnimationView lavPopupBg;

  @NonNull
  public final LinearLayout llPopupButtonLayout;

  private PopupLottieBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lavPopupBg,
      @NonNull LinearLayout llPopupButtonLayout) {
    this.rootView = rootView;
    this.lavPopupBg = lavPopupBg;
    this.llPopupButtonLayout = llPopupButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root instead of parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLottieBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a failed check leaves the ID of the first missing view,
      // the animation view before the LinearLayout.
      id = R.id.lav_popup_bg;
      LottieAnimationView lavPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (lavPopupBg == null) {
        break missingId;
      }

      id = R.id.ll_popup_button_layout;
      LinearLayout llPopupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new PopupLottieBinding((FrameLayout) rootView, lavPopupBg, llPopupButtonLayout);
    }
    // Reached only through a break; the resource name of the missing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
