/*
 * Holds typed references into an inflated taxi-wait status table: one TableRow and seven
 * TextViews, resolved once so later updates skip findViewById. Every path ends in bind, whether
 * the caller starts from inflate with or without a parent or hands in a root it inflated itself.
 * bind checks the eight children in declaration order and throws a NullPointerException naming the
 * first absent id. So a layout edit that drops or renames one of them fails at bind time rather
 * than at a later use. All fields are final and set only by the private constructor.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class TableCellTaxiWaitStatusBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; a root that is not a TableLayout throws ClassCastException
     * during bind.
     */
    @NonNull
    private final TableLayout rootView;

    /**
     * The one field typed as a TableRow rather than a TextView; bind requires a TableRow under
     * this id or the assignment throws ClassCastException.
     */
    @NonNull
    public final TableRow trTaxiWaitOther;

    @NonNull
    public final TextView tvTaxiWait1;

    @NonNull
    public final TextView tvTaxiWait2;

    @NonNull
    public final TextView tvTaxiWait3;

    @NonNull
    public final TextView tvTaxiWait4;

    @NonNull
    public final TextView tvTaxiWait5;

    @NonNull
    public final TextView tvTaxiWait6;

    @NonNull
    public final TextView tvTaxiWaitGyeonggi;

    private TableCellTaxiWaitStatusBinding(@NonNull TableLayout rootView,
            @NonNull TableRow trTaxiWaitOther, @NonNull TextView tvTaxiWait1,
            @NonNull TextView tvTaxiWait2, @NonNull TextView tvTaxiWait3,
            @NonNull TextView tvTaxiWait4, @NonNull TextView tvTaxiWait5,
            @NonNull TextView tvTaxiWait6, @NonNull TextView tvTaxiWaitGyeonggi) {
        this.rootView = rootView;
        this.trTaxiWaitOther = trTaxiWaitOther;
        this.tvTaxiWait1 = tvTaxiWait1;
        this.tvTaxiWait2 = tvTaxiWait2;
        this.tvTaxiWait3 = tvTaxiWait3;
        this.tvTaxiWait4 = tvTaxiWait4;
        this.tvTaxiWait5 = tvTaxiWait5;
        this.tvTaxiWait6 = tvTaxiWait6;
        this.tvTaxiWaitGyeonggi = tvTaxiWaitGyeonggi;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment, so the returned root carries no
     * layout params from a parent.
     */
    @NonNull
    public static TableCellTaxiWaitStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView on a null parent
     * throws.
     */
    @NonNull
    public static TableCellTaxiWaitStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning parent in place of the inflated root.
        View root = inflater.inflate(R.layout.table_cell_taxi_wait_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an inflated root and stops at the first required child not found
     * beneath it.
     */
    @NonNull
    public static TableCellTaxiWaitStatusBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error below.
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the
        // error. The block holds the only successful return.
        missingId: {
            id = R.id.tr_taxi_wait_other;
            TableRow trTaxiWaitOther = ViewBindings.findChildViewById(rootView, id);
            if (trTaxiWaitOther == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_1;
            TextView tvTaxiWait1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait1 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_2;
            TextView tvTaxiWait2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait2 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_3;
            TextView tvTaxiWait3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait3 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_4;
            TextView tvTaxiWait4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait4 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_5;
            TextView tvTaxiWait5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait5 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_6;
            TextView tvTaxiWait6 = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWait6 == null) {
                break missingId;
            }

            id = R.id.tv_taxi_wait_gyeonggi;
            TextView tvTaxiWaitGyeonggi = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiWaitGyeonggi == null) {
                break missingId;
            }

            return new TableCellTaxiWaitStatusBinding((TableLayout) rootView, trTaxiWaitOther,
                    tvTaxiWait1, tvTaxiWait2, tvTaxiWait3, tvTaxiWait4, tvTaxiWait5, tvTaxiWait6,
                    tvTaxiWaitGyeonggi);
        }
        // Turns the numeric id into its resource name for the message, e.g.
        // com.eltevia.icairport:id/tv_taxi_wait_gyeonggi when only that last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
