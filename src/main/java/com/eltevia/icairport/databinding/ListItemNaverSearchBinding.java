/*
 * Binds the list_item_naver_search layout, whose root bind expects to be a LinearLayout, exposing
 * an ImageView, three LinearLayouts and two TextViews as final fields. Both inflate methods
 * inflate without attaching, optionally add the root to the given parent, then call bind. bind
 * looks up the six children in field order and builds the binding only when every one is found.
 * The first absent id ends the lookups and is reported through a NullPointerException naming that
 * resource.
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
 * Instances exist only through bind, so every field of a constructed binding refers to a view that
 * was found.
 */
public final class ListItemNaverSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; it is the same object that was given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNaverSearchListArrow;

  @NonNull
  public final LinearLayout llNaverSearchListImage;

  @NonNull
  public final LinearLayout llNaverSearchListInfo;

  @NonNull
  public final LinearLayout llNaverSearchListTitle;

  @NonNull
  public final TextView tvNaverSearchListAddress;

  @NonNull
  public final TextView tvNaverSearchListTitle;

  private ListItemNaverSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNaverSearchListArrow, @NonNull LinearLayout llNaverSearchListImage,
      @NonNull LinearLayout llNaverSearchListInfo, @NonNull LinearLayout llNaverSearchListTitle,
      @NonNull TextView tvNaverSearchListAddress, @NonNull TextView tvNaverSearchListTitle) {
    this.rootView = rootView;
    this.ivNaverSearchListArrow = ivNaverSearchListArrow;
    this.llNaverSearchListImage = llNaverSearchListImage;
    this.llNaverSearchListInfo = llNaverSearchListInfo;
    this.llNaverSearchListTitle = llNaverSearchListTitle;
    this.tvNaverSearchListAddress = tvNaverSearchListAddress;
    this.tvNaverSearchListTitle = tvNaverSearchListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNaverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container supplies layout parameters for the root.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ListItemNaverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root itself is returned and handed to bind;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.list_item_naver_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNaverSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left by break on the first null lookup; its last statement returns, so the
    // lines after it run only on failure.
    missingId: {
      // Example: if only tv_naver_search_list_title is missing, the first five lookups succeed,
      // the sixth breaks out with id set to that title id, and the message names it.
      id = R.id.iv_naver_search_list_arrow;
      ImageView ivNaverSearchListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNaverSearchListArrow == null) {
        break missingId;
      }

      id = R.id.ll_naver_search_list_image;
      LinearLayout llNaverSearchListImage = ViewBindings.findChildViewById(rootView, id);
      if (llNaverSearchListImage == null) {
        break missingId;
      }

      id = R.id.ll_naver_search_list_info;
      LinearLayout llNaverSearchListInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNaverSearchListInfo == null) {
        break missingId;
      }

      id = R.id.ll_naver_search_list_title;
      LinearLayout llNaverSearchListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNaverSearchListTitle == null) {
        break missingId;
      }

      id = R.id.tv_naver_search_list_address;
      TextView tvNaverSearchListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNaverSearchListAddress == null) {
        break missingId;
      }

      id = R.id.tv_naver_search_list_title;
      TextView tvNaverSearchListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNaverSearchListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even when
      // every child was found.
      return new ListItemNaverSearchBinding((LinearLayout) rootView, ivNaverSearchListArrow,
          llNaverSearchListImage, llNaverSearchListInfo, llNaverSearchListTitle,
          tvNaverSearchListAddress, tvNaverSearchListTitle);
    }
    // Builds the error text from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
