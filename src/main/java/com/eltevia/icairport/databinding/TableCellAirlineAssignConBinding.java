/*
 * Binds the table_cell_airline_assign_con layout. inflate builds the tree, and bind finds the one
 * TableRow with id tr_taxi_wait_other beneath a TableLayout root. bind returns a binding of both
 * views, or throws with that id's name if the row is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class TableCellAirlineAssignConBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as TableLayout so callers need no cast.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow trTaxiWaitOther;

  private TableCellAirlineAssignConBinding(@NonNull TableLayout rootView,
      @NonNull TableRow trTaxiWaitOther) {
    this.rootView = rootView;
    this.trTaxiWaitOther = trTaxiWaitOther;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCellAirlineAssignConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableCellAirlineAssignConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the TableLayout itself. The parent, if any, supplies its
    // layout params, and a true attachToParent adds the root by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.table_cell_airline_assign_con, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableCellAirlineAssignConBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tr_taxi_wait_other;
      TableRow trTaxiWaitOther = ViewBindings.findChildViewById(rootView, id);
      if (trTaxiWaitOther == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TableLayout; otherwise it throws
      // ClassCastException.
      return new TableCellAirlineAssignConBinding((TableLayout) rootView, trTaxiWaitOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
