/*
 * Binds the fragment_flight_season_table_base layout: a LinearLayout root plus two required
 * TextViews, one for btn_flight_season_airport and one for tv_no_result. inflate creates the view
 * and calls bind, which looks up both ids in order and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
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

public final class FragmentFlightSeasonTableBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFlightSeasonAirport;

  @NonNull
  public final TextView tvNoResult;

  private FragmentFlightSeasonTableBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFlightSeasonAirport, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.btnFlightSeasonAirport = btnFlightSeasonAirport;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSeasonTableBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSeasonTableBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flight_season_table_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSeasonTableBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block skips the return, leaving id set to the failed lookup; if
    // btn_flight_season_airport is present but tv_no_result is not, id ends as R.id.tv_no_result.
    missingId: {
      id = R.id.btn_flight_season_airport;
      TextView btnFlightSeasonAirport = ViewBindings.findChildViewById(rootView, id);
      if (btnFlightSeasonAirport == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentFlightSeasonTableBaseBinding((LinearLayout) rootView,
          btnFlightSeasonAirport, tvNoResult);
    }
    // Resource name of the failed id, used so the message is readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
