/*
 * Binds the table_cell_parking_fee_info layout, a TableLayout root with two required TableRows and
 * one required TextView, into typed fields. Both inflate overloads finish in bind, which finds the
 * views in the order cargo row, reserve row, reservation text and throws on the first absent one.
 * A returned object therefore always has all three views.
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

public final class TableCellParkingFeeInfoBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TableRow trParkingCargo;

    @NonNull
    public final TableRow trParkingReserve;

    /**
     * Unlike the two row fields, this one is a TextView, so bind looks it up with that type.
     */
    @NonNull
    public final TextView txReservation;

    private TableCellParkingFeeInfoBinding(@NonNull TableLayout rootView,
            @NonNull TableRow trParkingCargo, @NonNull TableRow trParkingReserve,
            @NonNull TextView txReservation) {
        this.rootView = rootView;
        this.trParkingCargo = trParkingCargo;
        this.trParkingReserve = trParkingReserve;
        this.txReservation = txReservation;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableCellParkingFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableCellParkingFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attach is false; a true attachToParent then calls
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.table_cell_parking_fee_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableCellParkingFeeInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first miss breaks out with id still naming that view. For example, if both rows
        // exist but tx_reservation does not, id equals R.id.tx_reservation and the exception
        // reports that name.
        missingId: {
            id = R.id.tr_parking_cargo;
            TableRow trParkingCargo = ViewBindings.findChildViewById(rootView, id);
            if (trParkingCargo == null) {
                break missingId;
            }

            // id is overwritten before each lookup, which keeps the error message tied to the view
            // that actually failed.
            id = R.id.tr_parking_reserve;
            TableRow trParkingReserve = ViewBindings.findChildViewById(rootView, id);
            if (trParkingReserve == null) {
                break missingId;
            }

            id = R.id.tx_reservation;
            TextView txReservation = ViewBindings.findChildViewById(rootView, id);
            if (txReservation == null) {
                break missingId;
            }

            // The TableLayout cast comes only after all lookups succeed, so it throws
            // ClassCastException only for a root that has every view but is not a TableLayout.
            return new TableCellParkingFeeInfoBinding((TableLayout) rootView, trParkingCargo,
                    trParkingReserve, txReservation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
