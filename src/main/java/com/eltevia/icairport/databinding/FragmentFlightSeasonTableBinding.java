/*
 * Binds the fragment_flight_season_table layout, a ScrollView root holding one required
 * LinearLayout, ll_flight_season_table_base. bind looks up that single child and either returns
 * the binding or throws NullPointerException carrying the id's resource name; inflate reaches the
 * same bind call after creating the view.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentFlightSeasonTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llFlightSeasonTableBase;

  private FragmentFlightSeasonTableBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llFlightSeasonTableBase) {
    this.rootView = rootView;
    this.llFlightSeasonTableBase = llFlightSeasonTableBase;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSeasonTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSeasonTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flight_season_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSeasonTableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // With only one lookup, the labeled block leaves id as R.id.ll_flight_season_table_base
    // whenever control reaches the throw below.
    missingId: {
      id = R.id.ll_flight_season_table_base;
      LinearLayout llFlightSeasonTableBase = ViewBindings.findChildViewById(rootView, id);
      if (llFlightSeasonTableBase == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose root is another class fails here with
      // ClassCastException.
      return new FragmentFlightSeasonTableBinding((ScrollView) rootView, llFlightSeasonTableBase);
    }
    // getResourceName renders the id as its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
