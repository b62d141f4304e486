/*
 * Binds the five required children of list_item_flight_except, including one RelativeLayout, to
 * public final fields. inflate creates the tree, adds it to a parent only when asked, and passes
 * the root to bind. bind looks up each child in order and either returns the binding or throws
 * with the resource name of the first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * bind is the only caller of the private constructor, so each field and the root always refer to
 * real views.
 */
public final class ListItemFlightExceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFlightExcept;

  @NonNull
  public final RelativeLayout rlFlightExcept;

  @NonNull
  public final TextView tvFlightExceptDate;

  @NonNull
  public final TextView tvFlightExceptIataNm;

  @NonNull
  public final TextView tvFlightExceptType;

  private ListItemFlightExceptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFlightExcept, @NonNull RelativeLayout rlFlightExcept,
      @NonNull TextView tvFlightExceptDate, @NonNull TextView tvFlightExceptIataNm,
      @NonNull TextView tvFlightExceptType) {
    this.rootView = rootView;
    this.llFlightExcept = llFlightExcept;
    this.rlFlightExcept = rlFlightExcept;
    this.tvFlightExceptDate = tvFlightExceptDate;
    this.tvFlightExceptIataNm = tvFlightExceptIataNm;
    this.tvFlightExceptType = tvFlightExceptType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlightExceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightExceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_flight_except, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightExceptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so the order of these blocks decides which id a failure
      // reports.
      id = R.id.ll_flight_except;
      LinearLayout llFlightExcept = ViewBindings.findChildViewById(rootView, id);
      if (llFlightExcept == null) {
        break missingId;
      }

      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException instead of reaching the null check.
      id = R.id.rl_flight_except;
      RelativeLayout rlFlightExcept = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightExcept == null) {
        break missingId;
      }

      id = R.id.tv_flight_except_date;
      TextView tvFlightExceptDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightExceptDate == null) {
        break missingId;
      }

      id = R.id.tv_flight_except_iata_nm;
      TextView tvFlightExceptIataNm = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightExceptIataNm == null) {
        break missingId;
      }

      id = R.id.tv_flight_except_type;
      TextView tvFlightExceptType = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightExceptType == null) {
        break missingId;
      }

      // All five lookups succeeded to get here; the root must itself be a LinearLayout or the cast
      // fails.
      return new ListItemFlightExceptBinding((LinearLayout) rootView, llFlightExcept, rlFlightExcept,
          tvFlightExceptDate, tvFlightExceptIataNm, tvFlightExceptType);
    }
    // For instance, if only tv_flight_except_type is absent, id holds that id, and the exception
    // text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
