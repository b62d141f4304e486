/*
 * Binds list_item_total_search rows to seven child views: an arrow image, four containers, and
 * count and title text views. inflate creates the view tree and delegates to bind. bind performs
 * the ID lookups in declaration order and builds the instance only once all seven are found;
 * otherwise it throws, naming the first missing ID. The fields are final and set once in the
 * private constructor, so a binding refers to the same views for its whole lifetime.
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

public final class ListItemTotalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTotalSearchListArrow;

  @NonNull
  public final LinearLayout llTotalSearchListCount;

  @NonNull
  public final LinearLayout llTotalSearchListImage;

  @NonNull
  public final LinearLayout llTotalSearchListInfo;

  @NonNull
  public final LinearLayout llTotalSearchListTitle;

  /**
   * Separate from tvTotalSearchListTitle; both are required, so a row layout that lacks a count
   * text view cannot be bound.
   */
  @NonNull
  public final TextView tvTotalSearchListCount;

  @NonNull
  public final TextView tvTotalSearchListTitle;

  /**
   * Only bind calls this, passing views that were already checked for null, in the same order as
   * the parameters.
   */
  private ListItemTotalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTotalSearchListArrow, @NonNull LinearLayout llTotalSearchListCount,
      @NonNull LinearLayout llTotalSearchListImage, @NonNull LinearLayout llTotalSearchListInfo,
      @NonNull LinearLayout llTotalSearchListTitle, @NonNull TextView tvTotalSearchListCount,
      @NonNull TextView tvTotalSearchListTitle) {
    this.rootView = rootView;
    this.ivTotalSearchListArrow = ivTotalSearchListArrow;
    this.llTotalSearchListCount = llTotalSearchListCount;
    this.llTotalSearchListImage = llTotalSearchListImage;
    this.llTotalSearchListInfo = llTotalSearchListInfo;
    this.llTotalSearchListTitle = llTotalSearchListTitle;
    this.tvTotalSearchListCount = tvTotalSearchListCount;
    this.tvTotalSearchListTitle = tvTotalSearchListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTotalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTotalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens through addView, so bind
    // always receives the row's own root rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_total_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTotalSearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a null result leaves id at that view's ID. For example, a
    // missing tv_total_search_list_count leaves id at R.id.tv_total_search_list_count, and the
    // five lookups before it are not reported.
    int id;
    missingId: {
      id = R.id.iv_total_search_list_arrow;
      ImageView ivTotalSearchListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalSearchListArrow == null) {
        break missingId;
      }

      id = R.id.ll_total_search_list_count;
      LinearLayout llTotalSearchListCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSearchListCount == null) {
        break missingId;
      }

      id = R.id.ll_total_search_list_image;
      LinearLayout llTotalSearchListImage = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSearchListImage == null) {
        break missingId;
      }

      id = R.id.ll_total_search_list_info;
      LinearLayout llTotalSearchListInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSearchListInfo == null) {
        break missingId;
      }

      id = R.id.ll_total_search_list_title;
      LinearLayout llTotalSearchListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSearchListTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_search_list_count;
      TextView tvTotalSearchListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSearchListCount == null) {
        break missingId;
      }

      id = R.id.tv_total_search_list_title;
      TextView tvTotalSearchListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSearchListTitle == null) {
        break missingId;
      }

      return new ListItemTotalSearchBinding((LinearLayout) rootView, ivTotalSearchListArrow,
          llTotalSearchListCount, llTotalSearchListImage, llTotalSearchListInfo,
          llTotalSearchListTitle, tvTotalSearchListCount, tvTotalSearchListTitle);
    }
    // Reached only through a break out of the labelled block; getResourceName turns the ID into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
