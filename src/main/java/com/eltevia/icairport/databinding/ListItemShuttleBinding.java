/*
 * Binds list_item_shuttle rows. inflate builds the layout and hands its root to bind, which finds
 * five child views by ID, checks that each is present and stores them in public final fields
 * beside the private root. Lookups run in a fixed order and stop at the first absent view, which
 * is reported in a NullPointerException.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ListItemShuttleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListShuttleArrow;

  @NonNull
  public final ImageView ivListShuttleStop;

  @NonNull
  public final LinearLayout llListShuttle;

  /**
   * Typed RelativeLayout, unlike the other containers, so the view with ID ll_list_shuttle_1 must
   * be a RelativeLayout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llListShuttle1;

  @NonNull
  public final TextView tvListShuttleStopTitle;

  private ListItemShuttleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListShuttleArrow, @NonNull ImageView ivListShuttleStop,
      @NonNull LinearLayout llListShuttle, @NonNull RelativeLayout llListShuttle1,
      @NonNull TextView tvListShuttleStopTitle) {
    this.rootView = rootView;
    this.ivListShuttleArrow = ivListShuttleArrow;
    this.ivListShuttleStop = ivListShuttleStop;
    this.llListShuttle = llListShuttle;
    this.llListShuttle1 = llListShuttle1;
    this.tvListShuttleStopTitle = tvListShuttleStopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received and stored.
    return rootView;
  }

  @NonNull
  public static ListItemShuttleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShuttleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_shuttle, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShuttleBinding bind(@NonNull View rootView) {
    // For example, if iv_list_shuttle_arrow exists but iv_list_shuttle_stop does not, id still
    // holds the second ID when the block breaks, so the message names iv_list_shuttle_stop.
    int id;
    missingId: {
      id = R.id.iv_list_shuttle_arrow;
      ImageView ivListShuttleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivListShuttleArrow == null) {
        break missingId;
      }

      id = R.id.iv_list_shuttle_stop;
      ImageView ivListShuttleStop = ViewBindings.findChildViewById(rootView, id);
      if (ivListShuttleStop == null) {
        break missingId;
      }

      id = R.id.ll_list_shuttle;
      LinearLayout llListShuttle = ViewBindings.findChildViewById(rootView, id);
      if (llListShuttle == null) {
        break missingId;
      }

      id = R.id.ll_list_shuttle_1;
      RelativeLayout llListShuttle1 = ViewBindings.findChildViewById(rootView, id);
      if (llListShuttle1 == null) {
        break missingId;
      }

      id = R.id.tv_list_shuttle_stop_title;
      TextView tvListShuttleStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListShuttleStopTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the root is cast to LinearLayout to
      // match getRoot.
      return new ListItemShuttleBinding((LinearLayout) rootView, ivListShuttleArrow, ivListShuttleStop,
          llListShuttle, llListShuttle1, tvListShuttleStopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
