/*
 * Holds the root of the custom_tab_circle layout and exposes nothing else, because the binding
 * keeps no child views. It only gives callers a typed way to inflate that layout or wrap an
 * existing one.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class CustomTabCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomTabCircleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabCircleBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException rather than later. No cast is
    // needed because the root is kept as a plain View, so any view type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomTabCircleBinding(rootView);
  }
}
