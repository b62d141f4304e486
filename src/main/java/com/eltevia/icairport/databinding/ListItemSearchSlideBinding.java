/*
 * Binds the list_item_search_slide layout to typed fields. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up five child views by ID and returns an instance
 * that holds them along with the root. An instance exists only when every lookup succeeds;
 * otherwise bind throws, so callers never get a partly filled binding.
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

public final class ListItemSearchSlideBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and handed out through getRoot as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchSlideListArrow;

  @NonNull
  public final LinearLayout llSearchSlideListImage;

  @NonNull
  public final LinearLayout llSearchSlideListInfo;

  @NonNull
  public final LinearLayout llSearchSlideListTitle;

  @NonNull
  public final TextView tvSearchSlideListTitle;

  /**
   * Private so that instances come only from bind, after each view has been found to be non-null.
   */
  private ListItemSearchSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchSlideListArrow, @NonNull LinearLayout llSearchSlideListImage,
      @NonNull LinearLayout llSearchSlideListInfo, @NonNull LinearLayout llSearchSlideListTitle,
      @NonNull TextView tvSearchSlideListTitle) {
    this.rootView = rootView;
    this.ivSearchSlideListArrow = ivSearchSlideListArrow;
    this.llSearchSlideListImage = llSearchSlideListImage;
    this.llSearchSlideListInfo = llSearchSlideListInfo;
    this.llSearchSlideListTitle = llSearchSlideListTitle;
    this.tvSearchSlideListTitle = tvSearchSlideListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_search_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchSlideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_search_slide_list_arrow;
      ImageView ivSearchSlideListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSlideListArrow == null) {
        break missingId;
      }

      id = R.id.ll_search_slide_list_image;
      LinearLayout llSearchSlideListImage = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSlideListImage == null) {
        break missingId;
      }

      id = R.id.ll_search_slide_list_info;
      LinearLayout llSearchSlideListInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSlideListInfo == null) {
        break missingId;
      }

      id = R.id.ll_search_slide_list_title;
      LinearLayout llSearchSlideListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSlideListTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_slide_list_title;
      TextView tvSearchSlideListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSlideListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, the type
      // getRoot declares.
      return new ListItemSearchSlideBinding((LinearLayout) rootView, ivSearchSlideListArrow,
          llSearchSlideListImage, llSearchSlideListInfo, llSearchSlideListTitle,
          tvSearchSlideListTitle);
    }
    // Reached only through a break; resolves the numeric ID to its resource name so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
