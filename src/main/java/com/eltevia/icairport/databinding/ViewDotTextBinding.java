/*
 * Wraps the view_dot_text layout, a LinearLayout root holding one TextView, tvTitle. Either
 * inflate overload passes the new tree to bind. bind looks up tvTitle by ID and returns a binding
 * only if the view exists; otherwise it throws a NullPointerException carrying the ID's resource
 * name.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewDotTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ViewDotTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only gives the root its layout parameters; attaching happens below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dot_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotTextBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      // A view with this ID that is not a TextView throws ClassCastException at this assignment,
      // not through the missing-ID path.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tvTitle was found; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewDotTextBinding((LinearLayout) rootView, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form, so the
    // message shows which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
