/*
 * Wraps an inflated parking-count table layout and holds direct references to its seven TextView
 * children, so callers can set text without repeated id lookups. A binding comes either from one
 * of the inflate overloads, which both end in bind, or from passing an already inflated root to
 * bind. bind resolves each child once, in a fixed order, and throws a NullPointerException naming
 * the first id it cannot find. After construction every field is final and never reassigned.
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

public final class TableCellT2ParkingCountBinding implements ViewBinding {
    /**
     * bind casts the root it receives to TableLayout, so a root of any other type throws
     * ClassCastException there.
     */
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TextView tvParkingT2Long;

    @NonNull
    public final TextView tvParkingT2Short1f;

    @NonNull
    public final TextView tvParkingT2Short2f;

    @NonNull
    public final TextView tvParkingT2Short3f;

    @NonNull
    public final TextView tvParkingT2Short4f;

    @NonNull
    public final TextView tvParkingT2ShortB1;

    @NonNull
    public final TextView tvParkingT2ShortM;

    private TableCellT2ParkingCountBinding(@NonNull TableLayout rootView,
            @NonNull TextView tvParkingT2Long, @NonNull TextView tvParkingT2Short1f,
            @NonNull TextView tvParkingT2Short2f, @NonNull TextView tvParkingT2Short3f,
            @NonNull TextView tvParkingT2Short4f, @NonNull TextView tvParkingT2ShortB1,
            @NonNull TextView tvParkingT2ShortM) {
        this.rootView = rootView;
        this.tvParkingT2Long = tvParkingT2Long;
        this.tvParkingT2Short1f = tvParkingT2Short1f;
        this.tvParkingT2Short2f = tvParkingT2Short2f;
        this.tvParkingT2Short3f = tvParkingT2Short3f;
        this.tvParkingT2Short4f = tvParkingT2Short4f;
        this.tvParkingT2ShortB1 = tvParkingT2ShortB1;
        this.tvParkingT2ShortM = tvParkingT2ShortM;
    }

    /**
     * Returns the TableLayout passed to bind, which stays the same for the life of the binding.
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static TableCellT2ParkingCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static TableCellT2ParkingCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's own root rather
        // than parent, which is what bind needs. A non-null parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.table_cell_t2_parking_count, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps root as the value handed to bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child below rootView by id and builds the binding only when all seven are
     * present. Nothing is cached between calls, so binding the same root twice yields two objects
     * over the same views.
     */
    @NonNull
    public static TableCellT2ParkingCountBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.tv_parking_t2_long;
            TextView tvParkingT2Long = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2Long == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_1f;
            TextView tvParkingT2Short1f = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2Short1f == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_2f;
            TextView tvParkingT2Short2f = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2Short2f == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_3f;
            TextView tvParkingT2Short3f = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2Short3f == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_4f;
            TextView tvParkingT2Short4f = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2Short4f == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_b1;
            TextView tvParkingT2ShortB1 = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2ShortB1 == null) {
                break missingId;
            }

            id = R.id.tv_parking_t2_short_m;
            TextView tvParkingT2ShortM = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingT2ShortM == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null.
            return new TableCellT2ParkingCountBinding((TableLayout) rootView, tvParkingT2Long,
                    tvParkingT2Short1f, tvParkingT2Short2f, tvParkingT2Short3f, tvParkingT2Short4f,
                    tvParkingT2ShortB1, tvParkingT2ShortM);
        }
        // getResourceName gives the full name, e.g.
        // com.eltevia.icairport:id/tv_parking_t2_short_b1 when that child is the first one
        // missing. Ids after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
