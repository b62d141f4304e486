/*
 * Binds the calibration_layout view tree to typed fields for the calibration screen: a countdown,
 * guide text, an exit button, two guide buttons, a GyroVisualizer and the root. Both inflate
 * overloads end in bind, which looks up each child by id in field order. The first missing view
 * aborts with a NullPointerException carrying its resource name, so a layout edit that drops or
 * renames an id fails at bind time rather than later.
 */
package com.alnedex.ipssdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnedex.calibration.GyroVisualizer;
import com.alnedex.ipssdk.R;

public final class CalibrationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView DownMgnCaliTextView;

    /**
     * Refers to the root object again, so getRoot() and this field return the same view.
     */
    @NonNull
    public final RelativeLayout MgnCaliFrameLayout;

    @NonNull
    public final ImageButton btnCalibrationGuideExit;

    @NonNull
    public final Button btnGuideType1;

    @NonNull
    public final Button btnGuideType2;

    /**
     * Typed as the custom GyroVisualizer, so the layout's gyro_visualizer entry must be that class
     * or a subclass; the lookup result is cast to GyroVisualizer, and an unrelated view type there
     * would throw ClassCastException.
     */
    @NonNull
    public final GyroVisualizer gyroVisualizer;

    @NonNull
    public final TextView tvCalibrationGuideText;

    @NonNull
    public final TextView tvCountdown;

    private CalibrationLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView DownMgnCaliTextView, @NonNull RelativeLayout MgnCaliFrameLayout,
            @NonNull ImageButton btnCalibrationGuideExit, @NonNull Button btnGuideType1,
            @NonNull Button btnGuideType2, @NonNull GyroVisualizer gyroVisualizer,
            @NonNull TextView tvCalibrationGuideText, @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.DownMgnCaliTextView = DownMgnCaliTextView;
        this.MgnCaliFrameLayout = MgnCaliFrameLayout;
        this.btnCalibrationGuideExit = btnCalibrationGuideExit;
        this.btnGuideType1 = btnGuideType1;
        this.btnGuideType2 = btnGuideType2;
        this.gyroVisualizer = gyroVisualizer;
        this.tvCalibrationGuideText = tvCalibrationGuideText;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate paths, parent is used only for layout parameters at inflation
        // and the view is attached afterwards; a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.calibration_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalibrationLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        // Each failed lookup breaks out with id naming the view that was not found, and the order
        // of lookups decides which id is reported when several are missing; for example, with both
        // guide buttons absent, btn_guide_type1 is reported.
        missingId: {
            id = R.id.DownMgnCaliTextView;
            TextView DownMgnCaliTextView = ViewBindings.findChildViewById(rootView, id);
            if (DownMgnCaliTextView == null) {
                break missingId;
            }

            // The root view itself is the MgnCaliFrameLayout
            RelativeLayout MgnCaliFrameLayout = (RelativeLayout) rootView;

            id = R.id.btn_calibration_guide_exit;
            ImageButton btnCalibrationGuideExit = ViewBindings.findChildViewById(rootView, id);
            if (btnCalibrationGuideExit == null) {
                break missingId;
            }

            id = R.id.btn_guide_type1;
            Button btnGuideType1 = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideType1 == null) {
                break missingId;
            }

            id = R.id.btn_guide_type2;
            Button btnGuideType2 = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideType2 == null) {
                break missingId;
            }

            id = R.id.gyro_visualizer;
            GyroVisualizer gyroVisualizer = ViewBindings.findChildViewById(rootView, id);
            if (gyroVisualizer == null) {
                break missingId;
            }

            id = R.id.tv_calibration_guide_text;
            TextView tvCalibrationGuideText = ViewBindings.findChildViewById(rootView, id);
            if (tvCalibrationGuideText == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; rootView is passed twice, once as the
            // root and once as MgnCaliFrameLayout.
            return new CalibrationLayoutBinding((RelativeLayout) rootView, DownMgnCaliTextView,
                    MgnCaliFrameLayout, btnCalibrationGuideExit, btnGuideType1, btnGuideType2,
                    gyroVisualizer, tvCalibrationGuideText, tvCountdown);
        }
        // Only reached through a break, so id is always one of the looked-up child views and never
        // the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
