/*
 * Binds the popup_list layout: a FrameLayout root with two TextViews, a ListView and a
 * RelativeLayout beneath it. inflate builds the tree and delegates to bind. bind resolves the four
 * IDs in a fixed order and throws, naming the first one absent, before any binding exists. The
 * fields are final and set only by the private constructor.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupListCancel;

  @NonNull
  public final ListView lvPopupList;

  @NonNull
  public final RelativeLayout rlPopupListContent;

  @NonNull
  public final TextView tvPopupListTitle;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private PopupListBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPopupListCancel,
      @NonNull ListView lvPopupList, @NonNull RelativeLayout rlPopupListContent,
      @NonNull TextView tvPopupListTitle) {
    this.rootView = rootView;
    this.btnPopupListCancel = btnPopupListCancel;
    this.lvPopupList = lvPopupList;
    this.rlPopupListContent = rlPopupListContent;
    this.tvPopupListTitle = tvPopupListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // With more than one view absent, the error names whichever comes first in this sequence.
      id = R.id.btn_popup_list_cancel;
      TextView btnPopupListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupListCancel == null) {
        break missingId;
      }

      id = R.id.lv_popup_list;
      ListView lvPopupList = ViewBindings.findChildViewById(rootView, id);
      if (lvPopupList == null) {
        break missingId;
      }

      id = R.id.rl_popup_list_content;
      RelativeLayout rlPopupListContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupListContent == null) {
        break missingId;
      }

      id = R.id.tv_popup_list_title;
      TextView tvPopupListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupListTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new PopupListBinding((FrameLayout) rootView, btnPopupListCancel, lvPopupList,
          rlPopupListContent, tvPopupListTitle);
    }
    // The full resource name of the last ID tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
