/*
 * Wraps the custom_sub_tab layout, whose root is a single TextView, so callers get that text view
 * through a typed field instead of searching for it. Callers either inflate the layout here or
 * pass an already inflated view to bind. Both paths end in bind, which casts the root.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class CustomSubTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customSubText;

  private CustomSubTabBinding(@NonNull TextView rootView, @NonNull TextView customSubText) {
    this.rootView = rootView;
    this.customSubText = customSubText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSubTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the text view itself, so customSubText and rootView point at the same
    // object. bind throws ClassCastException if the root passed in is not a TextView.
    TextView customSubText = (TextView) rootView;

    return new CustomSubTabBinding((TextView) rootView, customSubText);
  }
}
