/*
 * Wraps the view_intro_notice layout, a LinearLayout root, and exposes three content views: an
 * ImageView, a LinearLayout and a TextView. Either inflate overload builds the tree and passes it
 * to bind. bind resolves the three IDs in that order and returns a binding only if all exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ViewIntroNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopupNoticeContent;

  @NonNull
  public final LinearLayout llPopupNoticeContent;

  @NonNull
  public final TextView tvPopupNoticeContent;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the fields.
   */
  private ViewIntroNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPopupNoticeContent, @NonNull LinearLayout llPopupNoticeContent,
      @NonNull TextView tvPopupNoticeContent) {
    this.rootView = rootView;
    this.ivPopupNoticeContent = ivPopupNoticeContent;
    this.llPopupNoticeContent = llPopupNoticeContent;
    this.tvPopupNoticeContent = tvPopupNoticeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntroNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added to parent below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.view_intro_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroNoticeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_popup_notice_content;
      // Each lookup result is cast to the declared type at its assignment, so an ID placed on a
      // view of another type throws ClassCastException rather than the missing-ID exception.
      ImageView ivPopupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupNoticeContent == null) {
        break missingId;
      }

      id = R.id.ll_popup_notice_content;
      LinearLayout llPopupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (llPopupNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_popup_notice_content;
      TextView tvPopupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupNoticeContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for this
      // cast to pass.
      return new ViewIntroNoticeBinding((LinearLayout) rootView, ivPopupNoticeContent,
          llPopupNoticeContent, tvPopupNoticeContent);
    }
    // Example: if tv_popup_notice_content is absent, the image and layout lookups succeed and id
    // remains R.id.tv_popup_notice_content, so the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
