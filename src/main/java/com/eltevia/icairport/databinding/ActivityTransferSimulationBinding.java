/*
 * Holds the transfer simulation layout's single WebView under a LinearLayout root; bind finds it
 * by id and throws if it is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ActivityTransferSimulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webTransferSimulation;

  private ActivityTransferSimulationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webTransferSimulation) {
    this.rootView = rootView;
    this.webTransferSimulation = webTransferSimulation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so bind gets the layout's root, not the
    // parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_simulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferSimulationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.web_transfer_simulation;
      // A view of another type under this id fails the WebView cast.
      WebView webTransferSimulation = ViewBindings.findChildViewById(rootView, id);
      if (webTransferSimulation == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTransferSimulationBinding((LinearLayout) rootView, webTransferSimulation);
    }
    // Names the only id that can be missing here in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
