/*
 * Inflates or binds the fragment_base_webview layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which finds the web view by id under the root and throws if it is
 * absent, so a binding is only made for a layout that matches.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;
import com.eltevia.icairport.mainwebview.BaseWebView;

/**
 * Holds the FrameLayout root and the BaseWebView of fragment_base_webview. Both are
 * required.
 */
public final class FragmentBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseWebView webview;

  private FragmentBaseWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be added by hand below; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to one error path that reports the absent id by its
    // resource name.
    missingId: {
      id = R.id.webview;
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast expects the root passed in to be the layout's FrameLayout.
      return new FragmentBaseWebviewBinding((FrameLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
