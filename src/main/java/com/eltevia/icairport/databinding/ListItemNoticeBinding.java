/*
 * Binds the list_item_notice layout, whose root bind expects to be a LinearLayout, to one
 * ImageView, three LinearLayouts and two TextViews held in final fields. inflate creates the view
 * tree without attaching it, adds it to the parent only on request, and then calls bind. bind
 * checks each child id in turn and either constructs the binding with all six views or throws a
 * NullPointerException naming the first id it could not find.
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

/**
 * Created only by bind through the private constructor, so all six child fields are non-null in
 * any instance.
 */
public final class ListItemNoticeBinding implements ViewBinding {
  /**
   * Same object that bind received, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListNoticeArrow;

  @NonNull
  public final LinearLayout llListNotice;

  @NonNull
  public final LinearLayout llListNoticeImage;

  @NonNull
  public final LinearLayout llListNoticeInfo;

  @NonNull
  public final TextView tvListNoticeDate;

  @NonNull
  public final TextView tvListNoticeTitle;

  private ListItemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListNoticeArrow, @NonNull LinearLayout llListNotice,
      @NonNull LinearLayout llListNoticeImage, @NonNull LinearLayout llListNoticeInfo,
      @NonNull TextView tvListNoticeDate, @NonNull TextView tvListNoticeTitle) {
    this.rootView = rootView;
    this.ivListNoticeArrow = ivListNoticeArrow;
    this.llListNotice = llListNotice;
    this.llListNoticeImage = llListNoticeImage;
    this.llListNoticeInfo = llListNoticeInfo;
    this.tvListNoticeDate = tvListNoticeDate;
    this.tvListNoticeTitle = tvListNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the attach step calls
   * addView on it.
   */
  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root, not the parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.list_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for.
    missingId: {
      // Example: if ll_list_notice_image is absent, the first two lookups succeed, the third
      // breaks out, and the thrown message names ll_list_notice_image; the remaining three ids are
      // not checked.
      id = R.id.iv_list_notice_arrow;
      ImageView ivListNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivListNoticeArrow == null) {
        break missingId;
      }

      id = R.id.ll_list_notice;
      LinearLayout llListNotice = ViewBindings.findChildViewById(rootView, id);
      if (llListNotice == null) {
        break missingId;
      }

      id = R.id.ll_list_notice_image;
      LinearLayout llListNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (llListNoticeImage == null) {
        break missingId;
      }

      id = R.id.ll_list_notice_info;
      LinearLayout llListNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llListNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_list_notice_date;
      TextView tvListNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListNoticeDate == null) {
        break missingId;
      }

      id = R.id.tv_list_notice_title;
      TextView tvListNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListNoticeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException when the layout's root has another
      // type.
      return new ListItemNoticeBinding((LinearLayout) rootView, ivListNoticeArrow, llListNotice,
          llListNoticeImage, llListNoticeInfo, tvListNoticeDate, tvListNoticeTitle);
    }
    // Turns the failing id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
