/*
 * Wraps an inflated photo-view layout whose root is a LinearLayout. The inflate overloads build
 * the tree and pass it to bind, which wraps the root and looks up no children.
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

public final class FragmentPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPhotoViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root; parent only shapes its LayoutParams
    // unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
    // An explicit null check, since @NonNull is not enforced at run time; a root of another class
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPhotoViewBinding((LinearLayout) rootView);
  }
}
