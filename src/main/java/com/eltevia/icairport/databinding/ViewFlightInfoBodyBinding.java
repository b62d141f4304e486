/*
 * Wraps the view_flight_info_body layout, a LinearLayout root, and exposes six of its descendants:
 * an ImageView, three RelativeLayouts, a RecyclerView and a SwipyRefreshLayout. Both inflate
 * overloads pass the tree to bind. bind looks the six views up one by one in a fixed order and
 * builds the binding only once all of them are present. The first absent ID stops the chain and is
 * reported by name in a NullPointerException.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.eltevia.icairport.R;

public final class ViewFlightInfoBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlightInfoUpdate;

  @NonNull
  public final RelativeLayout rlFlightInfoList;

  @NonNull
  public final RelativeLayout rlFlightInfoNoresult;

  @NonNull
  public final RelativeLayout rlFlightInfoUpdate;

  @NonNull
  public final RecyclerView rvFlightInfoList;

  @NonNull
  public final SwipyRefreshLayout swipyRefresh;

  /**
   * Private, so this constructor is called only from bind, after every lookup has returned a view;
   * its parameter order must match the argument order there.
   */
  private ViewFlightInfoBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlightInfoUpdate, @NonNull RelativeLayout rlFlightInfoList,
      @NonNull RelativeLayout rlFlightInfoNoresult, @NonNull RelativeLayout rlFlightInfoUpdate,
      @NonNull RecyclerView rvFlightInfoList, @NonNull SwipyRefreshLayout swipyRefresh) {
    this.rootView = rootView;
    this.ivFlightInfoUpdate = ivFlightInfoUpdate;
    this.rlFlightInfoList = rlFlightInfoList;
    this.rlFlightInfoNoresult = rlFlightInfoNoresult;
    this.rlFlightInfoUpdate = rlFlightInfoUpdate;
    this.rvFlightInfoList = rvFlightInfoList;
    this.swipyRefresh = swipyRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightInfoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies the root's layout parameters; the root is attached below
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.view_flight_info_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightInfoBodyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookups follow field order. Each break leaves id set to the ID that failed, drops the
    // views already found and skips the IDs not yet checked.
    missingId: {
      id = R.id.iv_flight_info_update;
      ImageView ivFlightInfoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightInfoUpdate == null) {
        break missingId;
      }

      id = R.id.rl_flight_info_list;
      RelativeLayout rlFlightInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightInfoList == null) {
        break missingId;
      }

      id = R.id.rl_flight_info_noresult;
      RelativeLayout rlFlightInfoNoresult = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightInfoNoresult == null) {
        break missingId;
      }

      id = R.id.rl_flight_info_update;
      RelativeLayout rlFlightInfoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightInfoUpdate == null) {
        break missingId;
      }

      id = R.id.rv_flight_info_list;
      // The result is cast to RecyclerView at this assignment, so a view with this ID of another
      // type throws ClassCastException rather than reaching the missing-ID message.
      RecyclerView rvFlightInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightInfoList == null) {
        break missingId;
      }

      id = R.id.swipy_refresh;
      // SwipyRefreshLayout is resolved like the platform views; the generic lookup casts to it, so
      // a plain view with this ID fails with ClassCastException.
      SwipyRefreshLayout swipyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefresh == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out; the root cast requires the layout
      // root to be a LinearLayout.
      return new ViewFlightInfoBodyBinding((LinearLayout) rootView, ivFlightInfoUpdate,
          rlFlightInfoList, rlFlightInfoNoresult, rlFlightInfoUpdate, rvFlightInfoList,
          swipyRefresh);
    }
    // Example: if only rv_flight_info_list is missing, the first four lookups succeed and id is
    // left at R.id.rv_flight_info_list. getResourceName then turns it into a name of the form
    // package:id/rv_flight_info_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
