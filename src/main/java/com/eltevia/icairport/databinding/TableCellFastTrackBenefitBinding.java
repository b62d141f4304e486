/*
 * Wraps the table_cell_fast_track_benefit layout, whose root is a TableLayout with no child views
 * bound by id, so the object carries only that root. Both inflate overloads end in bind, which
 * checks and casts the root.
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

public final class TableCellFastTrackBenefitBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    private TableCellFastTrackBenefitBinding(@NonNull TableLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellFastTrackBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellFastTrackBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false lets it supply layout params; attaching happens only in
        // the addView below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.table_cell_fast_track_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellFastTrackBenefitBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TableLayout fails with ClassCastException.
        return new TableCellFastTrackBenefitBinding((TableLayout) rootView);
    }
}
