/*
 * Binds the table_cell_maglev_time layout, a TableLayout root holding one required TextView, so
 * callers can set its text without looking the view up. Inflating through either overload ends in
 * bind, which fails fast when that TextView is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class TableCellMaglevTimeBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    /**
     * This field is never null on a built object, because bind throws before construction if the
     * view is missing.
     */
    @NonNull
    public final TextView tvTaxiWait1;

    private TableCellMaglevTimeBinding(@NonNull TableLayout rootView,
            @NonNull TextView tvTaxiWait1) {
        this.rootView = rootView;
        this.tvTaxiWait1 = tvTaxiWait1;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellMaglevTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the layout's root are not applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellMaglevTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; attaching is left to addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.table_cell_maglev_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellMaglevTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // On a missing view the break leaves id set to R.id.tv_taxi_wait_1, which is then turned
        // into its resource name for the exception message.
        missingId: {
            id = R.id.tv_taxi_wait_1;
            TextView tvTaxiWait1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a TableLayout.
            return new TableCellMaglevTimeBinding((TableLayout) rootView, tvTaxiWait1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
