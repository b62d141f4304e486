/*
 * Binds the row_facility_slider_image layout. inflate creates the view tree, and bind resolves its
 * single ImageView beneath a LinearLayout root. bind throws with the id's name if that view is
 * absent and otherwise returns a binding whose two final fields never change.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class RowFacilitySliderImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSliderImage;

  private RowFacilitySliderImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSliderImage) {
    this.rootView = rootView;
    this.ivSliderImage = ivSliderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFacilitySliderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFacilitySliderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params while attach stays false, so bind gets the row
    // root. A true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_facility_slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFacilitySliderImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still R.id.iv_slider_image, so the exception names that id.
    missingId: {
      id = R.id.iv_slider_image;
      ImageView ivSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderImage == null) {
        break missingId;
      }

      return new RowFacilitySliderImageBinding((LinearLayout) rootView, ivSliderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
