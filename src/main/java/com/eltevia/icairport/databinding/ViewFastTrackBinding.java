/*
 * Wraps the view_fast_track layout and exposes only its LinearLayout root. inflate creates the
 * tree and bind validates and casts it, with no child views looked up.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class ViewFastTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFastTrackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFastTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only determines the root's layout parameters; adding to parent is a
    // separate step that runs only for attachToParent set to true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_fast_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFastTrackBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView"; a root of another type fails at the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFastTrackBinding((LinearLayout) rootView);
  }
}
