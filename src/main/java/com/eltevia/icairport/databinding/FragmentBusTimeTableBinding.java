/*
 * Wraps the bus time table layout, whose root is a ScrollView containing a LinearLayout for table
 * content. bind looks up only that inner LinearLayout. The scroll view needs no lookup, so getRoot
 * and svBusTimeTable return the same object.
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

public final class FragmentBusTimeTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llTableBase;

  @NonNull
  public final ScrollView svBusTimeTable;

  private FragmentBusTimeTableBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llTableBase, @NonNull ScrollView svBusTimeTable) {
    this.rootView = rootView;
    this.llTableBase = llTableBase;
    this.svBusTimeTable = svBusTimeTable;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ScrollView root itself; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusTimeTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so any missing-view exception from this method
      // names ll_table_base.
      id = R.id.ll_table_base;
      LinearLayout llTableBase = ViewBindings.findChildViewById(rootView, id);
      if (llTableBase == null) {
        break missingId;
      }

      // The root view itself is the sv_bus_tap_table scroll view
      ScrollView svBusTimeTable = (ScrollView) rootView;

      // A root that is not a ScrollView throws ClassCastException here.
      return new FragmentBusTimeTableBinding((ScrollView) rootView, llTableBase, svBusTimeTable);
    }
    // The failed id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
