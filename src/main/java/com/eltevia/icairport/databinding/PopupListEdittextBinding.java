/*
 * Binds the popup_list_edittext layout: a FrameLayout root with two TextViews, an EditText, a
 * RelativeLayout and an AndroidX RecyclerView beneath it. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves the five IDs in a fixed order and throws on the first
 * missing one, so a returned binding always has every field set. The fields are final and never
 * reassigned.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupListEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupListCancel;

  @NonNull
  public final EditText etPopupSearch;

  @NonNull
  public final RelativeLayout rlPopupListContent;

  /**
   * Typed as the AndroidX RecyclerView, so the layout must use that class for this ID, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final RecyclerView rvPopupList;

  @NonNull
  public final TextView tvPopupListTitle;

  private PopupListEdittextBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPopupListCancel,
      @NonNull EditText etPopupSearch, @NonNull RelativeLayout rlPopupListContent,
      @NonNull RecyclerView rvPopupList, @NonNull TextView tvPopupListTitle) {
    this.rootView = rootView;
    this.btnPopupListCancel = btnPopupListCancel;
    this.etPopupSearch = etPopupSearch;
    this.rlPopupListContent = rlPopupListContent;
    this.rvPopupList = rvPopupList;
    this.tvPopupListTitle = tvPopupListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so it returns this layout's root rather than parent.
    // Passing parent still yields parent-suited layout params. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.popup_list_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListEdittextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the ID being checked, so a break leaves the right ID for the error text.
      // When several are missing, the earliest in this sequence is reported.
      id = R.id.btn_popup_list_cancel;
      TextView btnPopupListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupListCancel == null) {
        break missingId;
      }

      id = R.id.et_popup_search;
      EditText etPopupSearch = ViewBindings.findChildViewById(rootView, id);
      if (etPopupSearch == null) {
        break missingId;
      }

      id = R.id.rl_popup_list_content;
      RelativeLayout rlPopupListContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupListContent == null) {
        break missingId;
      }

      id = R.id.rv_popup_list;
      // Returns null when no RecyclerView with this ID is found, which sends control to the
      // exception below.
      RecyclerView rvPopupList = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupList == null) {
        break missingId;
      }

      id = R.id.tv_popup_list_title;
      TextView tvPopupListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupListTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new PopupListEdittextBinding((FrameLayout) rootView, btnPopupListCancel, etPopupSearch,
          rlPopupListContent, rvPopupList, tvPopupListTitle);
    }
    // getResourceName gives the readable full name of the missing ID for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
