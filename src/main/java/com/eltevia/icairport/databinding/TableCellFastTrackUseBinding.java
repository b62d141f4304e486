/*
 * Wraps the table_cell_fast_track_use layout, whose TableLayout root is the only view kept, since
 * no child is bound by id. The inflate overloads both route through bind, which checks and casts
 * that root.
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

public final class TableCellFastTrackUseBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    private TableCellFastTrackUseBinding(@NonNull TableLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellFastTrackUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellFastTrackUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; with attachToParent true, the root is added
        // through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.table_cell_fast_track_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellFastTrackUseBinding bind(@NonNull View rootView) {
        // Rejecting null explicitly gives a NullPointerException with the message rootView instead
        // of a failure inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TableLayout throws ClassCastException here.
        return new TableCellFastTrackUseBinding((TableLayout) rootView);
    }
}
