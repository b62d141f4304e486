/*
 * Wraps the view_disabled_emergency layout, whose root must be a LinearLayout, and exposes its
 * four arrow buttons as final fields. Both inflate overloads pass the new tree to bind. bind looks
 * up every button by resource ID before it builds the object, so a binding exists only when all
 * four were found. If one is missing, bind throws a NullPointerException naming the first ID it
 * could not find.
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

public final class ViewDisabledEmergencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button toolEmergencyArrow1;

  @NonNull
  public final Button toolEmergencyArrow2;

  @NonNull
  public final Button toolEmergencyArrow3;

  @NonNull
  public final Button toolEmergencyArrow4;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ViewDisabledEmergencyBinding(@NonNull LinearLayout rootView,
      @NonNull Button toolEmergencyArrow1, @NonNull Button toolEmergencyArrow2,
      @NonNull Button toolEmergencyArrow3, @NonNull Button toolEmergencyArrow4) {
    this.rootView = rootView;
    this.toolEmergencyArrow1 = toolEmergencyArrow1;
    this.toolEmergencyArrow2 = toolEmergencyArrow2;
    this.toolEmergencyArrow3 = toolEmergencyArrow3;
    this.toolEmergencyArrow4 = toolEmergencyArrow4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisabledEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisabledEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only supplies the layout parameters for the root, and attaching is
    // done separately below; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_disabled_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisabledEmergencyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tool_emergency_arrow_1;
      // The generic lookup result is cast to Button at this assignment, so a view with this ID of
      // another type throws ClassCastException instead of taking the missing-ID path.
      Button toolEmergencyArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (toolEmergencyArrow1 == null) {
        break missingId;
      }

      id = R.id.tool_emergency_arrow_2;
      Button toolEmergencyArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (toolEmergencyArrow2 == null) {
        break missingId;
      }

      id = R.id.tool_emergency_arrow_3;
      Button toolEmergencyArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (toolEmergencyArrow3 == null) {
        break missingId;
      }

      id = R.id.tool_emergency_arrow_4;
      Button toolEmergencyArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (toolEmergencyArrow4 == null) {
        break missingId;
      }

      return new ViewDisabledEmergencyBinding((LinearLayout) rootView, toolEmergencyArrow1,
          toolEmergencyArrow2, toolEmergencyArrow3, toolEmergencyArrow4);
    }
    // Only the first missing ID in lookup order is reported. For example, if arrows 3 and 4 are
    // both absent, id still holds R.id.tool_emergency_arrow_3 when the block is left, so the
    // message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
