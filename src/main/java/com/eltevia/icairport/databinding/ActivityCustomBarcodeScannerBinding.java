/*
 * Holds typed references to the views of the barcode scanner layout. Either inflate overload
 * builds the layout and passes its root to bind, which looks up each required child by id and
 * throws if any is absent. The root LinearLayout itself also serves as the main field.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.eltevia.icairport.R;

public final class ActivityCustomBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeContent;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView titleView;

  private ActivityCustomBarcodeScannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeContent, @NonNull BarcodeView barcodeView,
      @NonNull ImageView closeButton, @NonNull LinearLayout main, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.barcodeContent = barcodeContent;
    this.barcodeView = barcodeView;
    this.closeButton = closeButton;
    this.main = main;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and the root is added by hand afterwards, so bind
    // receives the inflated root rather than the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block turns into the error.
    missingId: {
      id = R.id.barcodeContent;
      TextView barcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContent == null) {
        break missingId;
      }

      id = R.id.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // main is the root itself, cast rather than searched for, so the layout's root must be a
      // LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityCustomBarcodeScannerBinding((LinearLayout) rootView, barcodeContent,
          barcodeView, closeButton, main, titleView);
    }
    // getResourceName gives the full name of the id; for example, it names the titleView id when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
