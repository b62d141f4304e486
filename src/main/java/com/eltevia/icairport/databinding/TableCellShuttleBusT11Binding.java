/*
 * Wraps the table_cell_shuttle_bus_t1_1 layout, keeping only its TableLayout root because no child
 * view is bound by id. Both inflate overloads end in bind, which null-checks and casts that root.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class TableCellShuttleBusT11Binding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    private TableCellShuttleBusT11Binding(@NonNull TableLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellShuttleBusT11Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellShuttleBusT11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params; the root is attached only by the addView below, which
        // fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.table_cell_shuttle_bus_t1_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellShuttleBusT11Binding bind(@NonNull View rootView) {
        // The explicit check makes a null root throw NullPointerException with the message
        // rootView, ahead of the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TableLayout throws ClassCastException.
        return new TableCellShuttleBusT11Binding((TableLayout) rootView);
    }
}
