/*
 * Binds the calibration_guide layout to typed fields: a RelativeLayout root holding two buttons,
 * an image and a text view, so callers avoid repeated lookups. Inflation delegates to bind, which
 * finds each child by id in a fixed order and either builds the binding or fails on the first
 * missing view.
 */
package com.alnedex.ipssdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnedex.ipssdk.R;

public final class CalibrationGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCalibManual;

    @NonNull
    public final Button btnCalibStart;

    @NonNull
    public final ImageView ivGuideImage;

    @NonNull
    public final TextView tvCalibManual;

    private CalibrationGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCalibManual, @NonNull Button btnCalibStart,
            @NonNull ImageView ivGuideImage, @NonNull TextView tvCalibManual) {
        this.rootView = rootView;
        this.btnCalibManual = btnCalibManual;
        this.btnCalibStart = btnCalibStart;
        this.ivGuideImage = ivGuideImage;
        this.tvCalibManual = tvCalibManual;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalibrationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalibrationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately from inflation, with parent passed only so layout
        // parameters can be resolved; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.calibration_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalibrationGuideBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        // Labeled block: any null lookup breaks out to the error path below with id still set to
        // the view that was not found, while success returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            id = R.id.btn_calib_manual;
            Button btnCalibManual = ViewBindings.findChildViewById(rootView, id);
            if (btnCalibManual == null) {
                break missingId;
            }

            id = R.id.btn_calib_start;
            Button btnCalibStart = ViewBindings.findChildViewById(rootView, id);
            if (btnCalibStart == null) {
                break missingId;
            }

            id = R.id.iv_guide_image;
            ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideImage == null) {
                break missingId;
            }

            id = R.id.tv_calib_manual;
            TextView tvCalibManual = ViewBindings.findChildViewById(rootView, id);
            if (tvCalibManual == null) {
                break missingId;
            }

            return new CalibrationGuideBinding((RelativeLayout) rootView, btnCalibManual,
                    btnCalibStart, ivGuideImage, tvCalibManual);
        }
        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, if iv_guide_image is absent, both button lookups succeed, id is left at
        // R.id.iv_guide_image and the exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
