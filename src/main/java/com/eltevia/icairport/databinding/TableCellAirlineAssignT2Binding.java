/*
 * Binds the table_cell_airline_assign_t2 layout, whose root is a TableLayout, to typed fields so
 * callers reach its one required TableRow directly. Both inflate overloads end in bind, and bind
 * can also take a root that was inflated elsewhere.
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

public final class TableCellAirlineAssignT2Binding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TableRow trTaxiWaitOther;

    private TableCellAirlineAssignT2Binding(@NonNull TableLayout rootView,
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
    public static TableCellAirlineAssignT2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellAirlineAssignT2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here with attach set to false lets the parent supply layout params, while
        // the addView below does any attaching.
        View root = inflater.inflate(R.layout.table_cell_airline_assign_t2, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellAirlineAssignT2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block has one failure exit: a missing view breaks out while id still holds
        // that view's resource id, so the exception names exactly the view that was absent.
        missingId: {
            id = R.id.tr_taxi_wait_other;
            TableRow trTaxiWaitOther = ViewBindings.findChildViewById(rootView, id);
            if (trTaxiWaitOther == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root given to bind is not a TableLayout.
            return new TableCellAirlineAssignT2Binding((TableLayout) rootView, trTaxiWaitOther);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
