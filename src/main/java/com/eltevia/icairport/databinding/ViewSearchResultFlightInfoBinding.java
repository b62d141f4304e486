/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes one RelativeLayout, one
 * RecyclerView and eight TextViews found in it as final fields. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind looks up every child view by
 * id and either returns an instance with all ten fields set or throws, so no instance holds a null
 * field. Callers either inflate a fresh tree here or pass an already inflated tree straight to
 * bind.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewSearchResultFlightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSearchResultFlightInfoList;

  @NonNull
  public final RecyclerView rvSearchResultFlightInfoList;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderCheckin;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderDest;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderFlight;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderGate;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderNew;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderStatus;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderTime;

  @NonNull
  public final TextView tvSearchResultFlightInfoHeaderVia;

  /**
   * Private, so instances come only from bind after all ten lookups succeed; it stores its
   * arguments without checking them, and their order must match the call in bind because the
   * compiler cannot tell the eight TextView parameters apart.
   */
  private ViewSearchResultFlightInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSearchResultFlightInfoList,
      @NonNull RecyclerView rvSearchResultFlightInfoList,
      @NonNull TextView tvSearchResultFlightInfoHeaderCheckin,
      @NonNull TextView tvSearchResultFlightInfoHeaderDest,
      @NonNull TextView tvSearchResultFlightInfoHeaderFlight,
      @NonNull TextView tvSearchResultFlightInfoHeaderGate,
      @NonNull TextView tvSearchResultFlightInfoHeaderNew,
      @NonNull TextView tvSearchResultFlightInfoHeaderStatus,
      @NonNull TextView tvSearchResultFlightInfoHeaderTime,
      @NonNull TextView tvSearchResultFlightInfoHeaderVia) {
    this.rootView = rootView;
    this.rlSearchResultFlightInfoList = rlSearchResultFlightInfoList;
    this.rvSearchResultFlightInfoList = rvSearchResultFlightInfoList;
    this.tvSearchResultFlightInfoHeaderCheckin = tvSearchResultFlightInfoHeaderCheckin;
    this.tvSearchResultFlightInfoHeaderDest = tvSearchResultFlightInfoHeaderDest;
    this.tvSearchResultFlightInfoHeaderFlight = tvSearchResultFlightInfoHeaderFlight;
    this.tvSearchResultFlightInfoHeaderGate = tvSearchResultFlightInfoHeaderGate;
    this.tvSearchResultFlightInfoHeaderNew = tvSearchResultFlightInfoHeaderNew;
    this.tvSearchResultFlightInfoHeaderStatus = tvSearchResultFlightInfoHeaderStatus;
    this.tvSearchResultFlightInfoHeaderTime = tvSearchResultFlightInfoHeaderTime;
    this.tvSearchResultFlightInfoHeaderVia = tvSearchResultFlightInfoHeaderVia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call, the view originally passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewSearchResultFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params for the
    // root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_search_result_flight_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing id, a root already added above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultFlightInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw with id still
    // holding the failing lookup; falling through to the return means all ten views were found.
    missingId: {
      // Lookups run in this fixed order, so only the earliest missing view is reported: with both
      // rv_search_result_flight_info_list and tv_search_result_flight_info_header_gate absent, the
      // message names rv_search_result_flight_info_list.
      id = R.id.rl_search_result_flight_info_list;
      RelativeLayout rlSearchResultFlightInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResultFlightInfoList == null) {
        break missingId;
      }

      id = R.id.rv_search_result_flight_info_list;
      RecyclerView rvSearchResultFlightInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResultFlightInfoList == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_checkin;
      TextView tvSearchResultFlightInfoHeaderCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderCheckin == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_dest;
      TextView tvSearchResultFlightInfoHeaderDest = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderDest == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_flight;
      TextView tvSearchResultFlightInfoHeaderFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderFlight == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_gate;
      TextView tvSearchResultFlightInfoHeaderGate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderGate == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_new;
      TextView tvSearchResultFlightInfoHeaderNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderNew == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_status;
      TextView tvSearchResultFlightInfoHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderStatus == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_time;
      TextView tvSearchResultFlightInfoHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderTime == null) {
        break missingId;
      }

      id = R.id.tv_search_result_flight_info_header_via;
      TextView tvSearchResultFlightInfoHeaderVia = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultFlightInfoHeaderVia == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though
      // every child lookup succeeded.
      return new ViewSearchResultFlightInfoBinding((LinearLayout) rootView,
          rlSearchResultFlightInfoList, rvSearchResultFlightInfoList,
          tvSearchResultFlightInfoHeaderCheckin, tvSearchResultFlightInfoHeaderDest,
          tvSearchResultFlightInfoHeaderFlight, tvSearchResultFlightInfoHeaderGate,
          tvSearchResultFlightInfoHeaderNew, tvSearchResultFlightInfoHeaderStatus,
          tvSearchResultFlightInfoHeaderTime, tvSearchResultFlightInfoHeaderVia);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
