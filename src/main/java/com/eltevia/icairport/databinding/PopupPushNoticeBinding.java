/*
 * Binds the popup_push_notice layout, whose FrameLayout root holds four TextViews: a left and a
 * right button, a title and a description. Both inflate methods end in bind. bind finds each
 * TextView by id under the root and throws on the first one missing; otherwise it hands them to
 * the private constructor, so all four fields are non-null.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupPushNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPushPopupLeft;

  @NonNull
  public final TextView btnPushPopupRight;

  @NonNull
  public final TextView tvPushPopupDesc;

  @NonNull
  public final TextView tvPushPopupTitle;

  private PopupPushNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPushPopupLeft, @NonNull TextView btnPushPopupRight,
      @NonNull TextView tvPushPopupDesc, @NonNull TextView tvPushPopupTitle) {
    this.rootView = rootView;
    this.btnPushPopupLeft = btnPushPopupLeft;
    this.btnPushPopupRight = btnPushPopupRight;
    this.tvPushPopupDesc = tvPushPopupDesc;
    this.tvPushPopupTitle = tvPushPopupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPushNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPushNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment happens only through addView below. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.popup_push_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPushNoticeBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the throw reports the first absent one, such as
    // R.id.btn_push_popup_right when only the left button exists.
    int id;
    missingId: {
      id = R.id.btn_push_popup_left;
      TextView btnPushPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPushPopupLeft == null) {
        break missingId;
      }

      id = R.id.btn_push_popup_right;
      TextView btnPushPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPushPopupRight == null) {
        break missingId;
      }

      id = R.id.tv_push_popup_desc;
      TextView tvPushPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPushPopupDesc == null) {
        break missingId;
      }

      id = R.id.tv_push_popup_title;
      TextView tvPushPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushPopupTitle == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with a ClassCastException if popup_push_notice is
      // bound from a different root type.
      return new PopupPushNoticeBinding((FrameLayout) rootView, btnPushPopupLeft,
          btnPushPopupRight, tvPushPopupDesc, tvPushPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
