/*
 * Holds the views of the fragment_airport_tap_9 layout: its RelativeLayout root, the bottom bar
 * include, two ImageViews and a ScrollView. inflate produces the view tree, and bind fills every
 * field from it by id, binding the bottom bar through ViewBottomBarBinding. bind either returns an
 * instance with all four references set or throws.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentAirportTap9Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewBottomBarBinding icBottomMenu;

    @NonNull
    public final ImageView ivDisabledElectric;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ScrollView svAirport9;

    private FragmentAirportTap9Binding(@NonNull RelativeLayout rootView,
            @NonNull ViewBottomBarBinding icBottomMenu, @NonNull ImageView ivDisabledElectric,
            @NonNull ImageView ivTitle, @NonNull ScrollView svAirport9) {
        this.rootView = rootView;
        this.icBottomMenu = icBottomMenu;
        this.ivDisabledElectric = ivDisabledElectric;
        this.ivTitle = ivTitle;
        this.svAirport9 = svAirport9;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportTap9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirportTap9Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes layout params only, and attach stays false so the returned view is
        // the layout root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_airport_tap_9, parent, false);
        // When attachToParent is true, parent must not be null, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportTap9Binding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks to the throw below with id still set to that lookup's
        // id, so lookup order decides which view is reported.
        missingId: {
            id = R.id.ic_bottom_menu;
            View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (icBottomMenu == null) {
                break missingId;
            }
            ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

            id = R.id.iv_disabled_electric;
            // The two ImageViews need no nested binding, and the found views are stored as they
            // are.
            ImageView ivDisabledElectric = ViewBindings.findChildViewById(rootView, id);
            if (ivDisabledElectric == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.sv_airport_9;
            ScrollView svAirport9 = ViewBindings.findChildViewById(rootView, id);
            if (svAirport9 == null) {
                break missingId;
            }

            // Casting to RelativeLayout assumes the layout root has that type, and any other type
            // raises ClassCastException.
            return new FragmentAirportTap9Binding((RelativeLayout) rootView, binding_icBottomMenu,
                    ivDisabledElectric, ivTitle, svAirport9);
        }
        // For example, a layout lacking iv_title but holding ic_bottom_menu and
        // iv_disabled_electric yields a message ending in the full resource name of iv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
