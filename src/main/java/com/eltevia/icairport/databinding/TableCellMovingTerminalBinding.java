/*
 * Binds the table_cell_moving_terminal layout, a TableLayout root with three required TextViews,
 * into one object holding typed references to each. Either inflate overload ends in bind, which
 * looks the three views up in a fixed order and throws on the first one it cannot find, so a built
 * object always has all three. Callers that already hold an inflated root can call bind directly.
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

public final class TableCellMovingTerminalBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TextView tvMovingTerminalLocation1;

    @NonNull
    public final TextView tvMovingTerminalLocation2;

    @NonNull
    public final TextView tvMovingTerminalLocation3;

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * found.
     */
    private TableCellMovingTerminalBinding(@NonNull TableLayout rootView,
            @NonNull TextView tvMovingTerminalLocation1,
            @NonNull TextView tvMovingTerminalLocation2,
            @NonNull TextView tvMovingTerminalLocation3) {
        this.rootView = rootView;
        this.tvMovingTerminalLocation1 = tvMovingTerminalLocation1;
        this.tvMovingTerminalLocation2 = tvMovingTerminalLocation2;
        this.tvMovingTerminalLocation3 = tvMovingTerminalLocation3;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellMovingTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellMovingTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attach stays false; a true attachToParent then adds
        // the root once through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.table_cell_moving_terminal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellMovingTerminalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in order one, two, three and stop at the first miss. For example, if
        // location 1 is found but location 2 is not, id holds R.id.tv_moving_terminal_location_2
        // at the break, location 3 is never looked up, and the message names location 2.
        missingId: {
            id = R.id.tv_moving_terminal_location_1;
            TextView tvMovingTerminalLocation1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMovingTerminalLocation1 == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that, at any break, it matches the view that
            // just failed.
            id = R.id.tv_moving_terminal_location_2;
            TextView tvMovingTerminalLocation2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMovingTerminalLocation2 == null) {
                break missingId;
            }

            id = R.id.tv_moving_terminal_location_3;
            TextView tvMovingTerminalLocation3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMovingTerminalLocation3 == null) {
                break missingId;
            }

            // The root is cast only after all three views are found, so a missing view is reported
            // before any ClassCastException for a non-TableLayout root.
            return new TableCellMovingTerminalBinding((TableLayout) rootView,
                    tvMovingTerminalLocation1, tvMovingTerminalLocation2, tvMovingTerminalLocation3);
        }
        // getResourceName turns the failing id into its package:type/entry form for a readable
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
