/*
 * Binds the popup_loading layout: a RelativeLayout root holding an ImageView and a ProgressBar.
 * inflate builds the tree and calls bind. bind looks up both IDs in order and throws naming the
 * first one absent, so a returned binding has both fields non-null.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadingPopup;

  @NonNull
  public final ProgressBar pbLoadingPopup;

  /**
   * Private, so only bind creates instances, after both lookups have passed.
   */
  private PopupLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoadingPopup,
      @NonNull ProgressBar pbLoadingPopup) {
    this.rootView = rootView;
    this.ivLoadingPopup = ivLoadingPopup;
    this.pbLoadingPopup = pbLoadingPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns this layout's root rather than parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports the view that failed, the image first
      // and then the progress bar.
      id = R.id.iv_loading_popup;
      ImageView ivLoadingPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPopup == null) {
        break missingId;
      }

      id = R.id.pb_loading_popup;
      ProgressBar pbLoadingPopup = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingPopup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new PopupLoadingBinding((RelativeLayout) rootView, ivLoadingPopup, pbLoadingPopup);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
