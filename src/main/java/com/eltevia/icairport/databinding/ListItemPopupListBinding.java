/*
 * Binds the list_item_popup_list layout, whose root bind expects to be a FrameLayout holding a
 * RelativeLayout and a TextView. inflate creates the tree without attaching it, adds it to a
 * parent only when asked, and passes it to bind. bind finds both children by id and builds the
 * binding, or throws naming the first id it did not find.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * Only bind creates instances, so both view fields are always non-null.
 */
public final class ListItemPopupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlPopupListItem;

  @NonNull
  public final TextView tvPopupListItem;

  private ListItemPopupListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlPopupListItem, @NonNull TextView tvPopupListItem) {
    this.rootView = rootView;
    this.rlPopupListItem = rlPopupListItem;
    this.tvPopupListItem = tvPopupListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ListItemPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root, which bind needs.
    View root = inflater.inflate(R.layout.list_item_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPopupListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming the missing view.
    missingId: {
      id = R.id.rl_popup_list_item;
      RelativeLayout rlPopupListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupListItem == null) {
        break missingId;
      }

      // Example: with rl_popup_list_item present but tv_popup_list_item missing, this second check
      // breaks out and the message names tv_popup_list_item.
      id = R.id.tv_popup_list_item;
      TextView tvPopupListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupListItem == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
      return new ListItemPopupListBinding((FrameLayout) rootView, rlPopupListItem, tvPopupListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
