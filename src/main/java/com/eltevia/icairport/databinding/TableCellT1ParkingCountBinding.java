/*
 * Binds the table_cell_t1_parking_count layout, a TableLayout root with nine required TextViews,
 * into one object whose fields let callers fill each text directly. Both inflate overloads end in
 * bind, which looks the nine views up in a fixed order and throws on the first one missing. A
 * returned binding therefore always holds all nine views, and the root cast happens only after
 * every lookup succeeds. Callers with an already inflated root can call bind on it directly.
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

public final class TableCellT1ParkingCountBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    /**
     * Each of the nine TextView fields is non-null on a built object, because bind throws before
     * construction if any view is absent.
     */
    @NonNull
    public final TextView tvParkingT1LongP1;

    @NonNull
    public final TextView tvParkingT1LongP2;

    @NonNull
    public final TextView tvParkingT1LongP3;

    @NonNull
    public final TextView tvParkingT1LongP4;

    @NonNull
    public final TextView tvParkingT1LongTowerP1;

    @NonNull
    public final TextView tvParkingT1LongTowerP2;

    @NonNull
    public final TextView tvParkingT1Short1f;

    @NonNull
    public final TextView tvParkingT1ShortB1;

    @NonNull
    public final TextView tvParkingT1ShortB2;

    /**
     * The constructor is private, so every instance comes from bind, after all nine lookups have
     * succeeded.
     */
    private TableCellT1ParkingCountBinding(@NonNull TableLayout rootView,
            @NonNull TextView tvParkingT1LongP1, @NonNull TextView tvParkingT1LongP2,
            @NonNull TextView tvParkingT1LongP3, @NonNull TextView tvParkingT1LongP4,
            @NonNull TextView tvParkingT1LongTowerP1, @NonNull TextView tvParkingT1LongTowerP2,
            @NonNull TextView tvParkingT1Short1f, @NonNull TextView tvParkingT1ShortB1,
            @NonNull TextView tvParkingT1ShortB2) {
        this.rootView = rootView;
        this.tvParkingT1LongP1 = tvParkingT1LongP1;
        this.tvParkingT1LongP2 = tvParkingT1LongP2;
        this.tvParkingT1LongP3 = tvParkingT1LongP3;
        this.tvParkingT1LongP4 = tvParkingT1LongP4;
        this.tvParkingT1LongTowerP1 = tvParkingT1LongTowerP1;
        this.tvParkingT1LongTowerP2 = tvParkingT1LongTowerP2;
        this.tvParkingT1Short1f = tvParkingT1Short1f;
        this.tvParkingT1ShortB1 = tvParkingT1ShortB1;
        this.tvParkingT1ShortB2 = tvParkingT1ShortB2;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellT1ParkingCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params are not applied and the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellT1ParkingCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attach stays false; addView below attaches once, and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.table_cell_t1_parking_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellT1ParkingCountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and stop at the first miss, leaving id set to the view that
        // failed. For example, if the six long-term views are found but tv_parking_t1_short_1f is
        // not, id holds R.id.tv_parking_t1_short_1f at the break, the two views after it are never
        // looked up, and the message names short_1f.
        missingId: {
            // Every lookup is preceded by assigning id, which keeps the value at any break matched
            // to the view just searched for.
            id = R.id.tv_parking_t1_long_p1;
            TextView tvParkingT1LongP1 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongP1 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_long_p2;
            TextView tvParkingT1LongP2 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongP2 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_long_p3;
            TextView tvParkingT1LongP3 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongP3 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_long_p4;
            TextView tvParkingT1LongP4 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongP4 == null) {
                break missingId;
            }

            // The two tower views come after the four numbered long-term views, so a missing tower
            // view is reported only when all four of those exist.
            id = R.id.tv_parking_t1_long_tower_p1;
            TextView tvParkingT1LongTowerP1 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongTowerP1 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_long_tower_p2;
            TextView tvParkingT1LongTowerP2 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1LongTowerP2 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_short_1f;
            TextView tvParkingT1Short1f = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1Short1f == null) {
                break missingId;
            }

            // The last two lookups follow the 1f view, so a missing B1 or B2 view shows up only
            // once all seven earlier views are present.
            id = R.id.tv_parking_t1_short_b1;
            TextView tvParkingT1ShortB1 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1ShortB1 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t1_short_b2;
            TextView tvParkingT1ShortB2 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT1ShortB2 == null) {
                break missingId;
            }

            // The TableLayout cast is reached only after all nine views are found; a root of
            // another type then throws ClassCastException.
            return new TableCellT1ParkingCountBinding((TableLayout) rootView, tvParkingT1LongP1,
                    tvParkingT1LongP2, tvParkingT1LongP3, tvParkingT1LongP4,
                    tvParkingT1LongTowerP1, tvParkingT1LongTowerP2, tvParkingT1Short1f,
                    tvParkingT1ShortB1, tvParkingT1ShortB2);
        }
        // getResourceName turns the failing id into its package:type/entry form, so the error
        // names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
