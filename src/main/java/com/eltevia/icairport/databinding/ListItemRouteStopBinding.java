/*
 * Binds the list_item_route_stop layout, whose root bind expects to be a LinearLayout holding one
 * ImageView and one TextView. inflate creates the tree without attaching it, adds it to a parent
 * only on request, and hands it to bind. bind finds both children by id in that order and returns
 * the binding, or throws a NullPointerException naming the first id that was missing.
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
 * Instances come only from bind, so both child fields always refer to views that were found.
 */
public final class ListItemRouteStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListRouteStop;

  @NonNull
  public final TextView tvListRouteStopName;

  private ListItemRouteStopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListRouteStop, @NonNull TextView tvListRouteStopName) {
    this.rootView = rootView;
    this.ivListRouteStop = ivListRouteStop;
    this.tvListRouteStopName = tvListRouteStopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRouteStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ListItemRouteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_route_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRouteStopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The image is looked up first, so if both children are missing only iv_list_route_stop is
      // reported.
      id = R.id.iv_list_route_stop;
      ImageView ivListRouteStop = ViewBindings.findChildViewById(rootView, id);
      if (ivListRouteStop == null) {
        break missingId;
      }

      id = R.id.tv_list_route_stop_name;
      TextView tvListRouteStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvListRouteStopName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException if it is not.
      return new ListItemRouteStopBinding((LinearLayout) rootView, ivListRouteStop,
          tvListRouteStopName);
    }
    // id holds whichever of the two lookups failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
