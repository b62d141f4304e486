/*
 * Binds the view_time_table_row layout, a LinearLayout root holding three TextViews (tv_row_1_min,
 * tv_row_2_min, tv_table_hour) and a View with id v_min_row_div, each exposed as a public final
 * field. inflate creates the tree and passes it to bind, which looks up every child in turn and
 * builds the binding only when all four are found.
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

public final class ViewTimeTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRow1Min;

  @NonNull
  public final TextView tvRow2Min;

  @NonNull
  public final TextView tvTableHour;

  /**
   * Typed as a plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View vMinRowDiv;

  private ViewTimeTableRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRow1Min,
      @NonNull TextView tvRow2Min, @NonNull TextView tvTableHour, @NonNull View vMinRowDiv) {
    this.rootView = rootView;
    this.tvRow1Min = tvRow1Min;
    this.tvRow2Min = tvRow2Min;
    this.tvTableHour = tvTableHour;
    this.vMinRowDiv = vMinRowDiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout params; attaching is explicit below, so a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_time_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeTableRowBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in the order tv_row_1_min, tv_row_2_min, tv_table_hour, v_min_row_div, and the
    // first null breaks out at once. For example, if both tv_row_2_min and v_min_row_div are
    // missing, id is left at tv_row_2_min and only that view is reported.
    missingId: {
      id = R.id.tv_row_1_min;
      TextView tvRow1Min = ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Min == null) {
        break missingId;
      }

      id = R.id.tv_row_2_min;
      TextView tvRow2Min = ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Min == null) {
        break missingId;
      }

      id = R.id.tv_table_hour;
      TextView tvTableHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTableHour == null) {
        break missingId;
      }

      id = R.id.v_min_row_div;
      View vMinRowDiv = ViewBindings.findChildViewById(rootView, id);
      if (vMinRowDiv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewTimeTableRowBinding((LinearLayout) rootView, tvRow1Min, tvRow2Min,
          tvTableHour, vMinRowDiv);
    }
    // The integer id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
