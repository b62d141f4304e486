/*
 * Wraps the fragment_tab layout, whose root is itself a TabHost, in a binding object. inflate
 * builds the view tree and hands its root to bind, which checks it and calls the private
 * constructor; callers with an existing view can call bind directly.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final TabHost tabhost;

  private FragmentTabBinding(@NonNull TabHost rootView, @NonNull TabHost tabhost) {
    this.rootView = rootView;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tab host, so tabhost and rootView end up holding the same object.
    TabHost tabhost = (TabHost) rootView;

    return new FragmentTabBinding((TabHost) rootView, tabhost);
  }
}
