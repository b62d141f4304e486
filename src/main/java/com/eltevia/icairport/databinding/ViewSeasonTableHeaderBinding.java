/*
 * Wraps a view tree whose LinearLayout root is the only thing exposed, through getRoot; no child
 * views are bound. inflate builds the tree from view_season_table_header and passes it to bind,
 * which does no id lookups.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class ViewSeasonTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSeasonTableHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeasonTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeasonTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not the inflater, so parent only supplies layout params unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_season_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeasonTableHeaderBinding bind(@NonNull View rootView) {
    // The only check bind makes; a root of another type still fails at the LinearLayout cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSeasonTableHeaderBinding((LinearLayout) rootView);
  }
}
