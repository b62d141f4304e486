/*
 * Wraps a view tree with a LinearLayout root and exposes a single Button found in it as a final
 * field. inflate builds the tree from view_selfdriving and passes it to bind, which either finds
 * the Button or throws, so the private constructor never receives a null view.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewSelfdrivingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button toolSelfdrivingArrow1;

  private ViewSelfdrivingBinding(@NonNull LinearLayout rootView,
      @NonNull Button toolSelfdrivingArrow1) {
    this.rootView = rootView;
    this.toolSelfdrivingArrow1 = toolSelfdrivingArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfdrivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelfdrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.view_selfdriving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelfdrivingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The only lookup, so a missing view always produces a message naming
      // tool_selfdriving_arrow_1.
      id = R.id.tool_selfdriving_arrow_1;
      Button toolSelfdrivingArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (toolSelfdrivingArrow1 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ViewSelfdrivingBinding((LinearLayout) rootView, toolSelfdrivingArrow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
