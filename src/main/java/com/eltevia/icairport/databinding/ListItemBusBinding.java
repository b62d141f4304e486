/*
 * Gives typed access to the views of the list_item_bus layout, so callers never look them up by id
 * themselves. Either inflate overload builds the view tree, adds it to a parent only on request,
 * and passes the root to bind. bind finds four required children in a fixed order and returns a
 * binding only if all four exist. Otherwise it throws with the resource name of the first missing
 * one. A binding stores only view references and keeps no other state.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field
 * below always holds a view that bind found.
 */
public final class ListItemBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llListBus;

  @NonNull
  public final TextView tvListBusInfo;

  @NonNull
  public final TextView tvListBusTitle;

  @NonNull
  public final TextView tvSearchResultListBusTerminal;

  private ListItemBusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llListBus,
      @NonNull TextView tvListBusInfo, @NonNull TextView tvListBusTitle,
      @NonNull TextView tvSearchResultListBusTerminal) {
    this.rootView = rootView;
    this.llListBus = llListBus;
    this.tvListBusInfo = tvListBusInfo;
    this.tvListBusTitle = tvListBusTitle;
    this.tvSearchResultListBusTerminal = tvSearchResultListBusTerminal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ListItemBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view; the next line adds it only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_list_bus;
      LinearLayout llListBus = ViewBindings.findChildViewById(rootView, id);
      if (llListBus == null) {
        break missingId;
      }

      id = R.id.tv_list_bus_info;
      TextView tvListBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvListBusInfo == null) {
        break missingId;
      }

      id = R.id.tv_list_bus_title;
      TextView tvListBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListBusTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_bus_terminal;
      TextView tvSearchResultListBusTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListBusTerminal == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ListItemBusBinding((LinearLayout) rootView, llListBus, tvListBusInfo,
          tvListBusTitle, tvSearchResultListBusTerminal);
    }
    // If, say, tv_list_bus_title is absent, id still holds R.id.tv_list_bus_title, and the message
    // ends with its full resource name, of the form package:id/tv_list_bus_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
