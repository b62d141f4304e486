/*
 * Binds the popup_list_button layout: a FrameLayout root with one ListView and one RelativeLayout
 * looked up beneath it. Either inflate overload builds the tree and hands it to bind. bind checks
 * both IDs in order and throws, naming the first one missing.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupListButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvContentList;

  @NonNull
  public final RelativeLayout rlPopupListContent;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private PopupListButtonBinding(@NonNull FrameLayout rootView, @NonNull ListView lvContentList,
      @NonNull RelativeLayout rlPopupListContent) {
    this.rootView = rootView;
    this.lvContentList = lvContentList;
    this.rlPopupListContent = rlPopupListContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root instead of parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup, so a failed check leaves the matching ID for the message
      // below.
      id = R.id.lv_content_list;
      ListView lvContentList = ViewBindings.findChildViewById(rootView, id);
      if (lvContentList == null) {
        break missingId;
      }

      id = R.id.rl_popup_list_content;
      RelativeLayout rlPopupListContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupListContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PopupListButtonBinding((FrameLayout) rootView, lvContentList, rlPopupListContent);
    }
    // Converts the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
