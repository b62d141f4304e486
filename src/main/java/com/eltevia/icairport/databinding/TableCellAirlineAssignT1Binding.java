/*
 * Binds the table_cell_airline_assign_t1 layout, using the same tr_taxi_wait_other row id that
 * TableCellAirlineAssignConBinding looks up in its own layout. inflate builds the tree and bind
 * resolves that TableRow under a TableLayout root. bind throws with the id's name if the row is
 * missing.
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

public final class TableCellAirlineAssignT1Binding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it already typed as TableLayout.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow trTaxiWaitOther;

  private TableCellAirlineAssignT1Binding(@NonNull TableLayout rootView,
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
  public static TableCellAirlineAssignT1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableCellAirlineAssignT1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attach stays false so the returned view is the
    // table root, and a true attachToParent adds it below, requiring a non-null parent.
    View root = inflater.inflate(R.layout.table_cell_airline_assign_t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableCellAirlineAssignT1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing row breaks out with id set to R.id.tr_taxi_wait_other, so the exception names it
    // and no binding is built.
    missingId: {
      id = R.id.tr_taxi_wait_other;
      TableRow trTaxiWaitOther = ViewBindings.findChildViewById(rootView, id);
      if (trTaxiWaitOther == null) {
        break missingId;
      }

      return new TableCellAirlineAssignT1Binding((TableLayout) rootView, trTaxiWaitOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
