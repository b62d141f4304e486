/*
 * Wraps a layout whose root is itself the tab's TextView. bind does no lookup by id and exposes
 * that one view as both root and customSubText.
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

public final class CustomSubTab1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customSubText;

  private CustomSubTab1Binding(@NonNull TextView rootView, @NonNull TextView customSubText) {
    this.rootView = rootView;
    this.customSubText = customSubText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSubTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sub_tab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSubTab1Binding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException with the message rootView
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root means the layout's top element must be a TextView, or ClassCastException
    // follows.
    TextView customSubText = (TextView) rootView;

    return new CustomSubTab1Binding((TextView) rootView, customSubText);
  }
}
