/*
 * Binds the popup_appiron_error layout, which has two text views, okButton and updateContent,
 * under a LinearLayout root. inflate builds the layout, and bind checks both IDs before
 * constructing the binding. If either view is absent, bind throws NullPointerException with the
 * resource name of whichever is missing first.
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

public final class PopupAppironErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView updateContent;

  private PopupAppironErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView okButton,
      @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppironErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppironErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attaching is requested it goes through parent.addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_appiron_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppironErrorBinding bind(@NonNull View rootView) {
    // Holds updateContent's ID only if okButton was found, so the first absent view is the one
    // named.
    int id;
    missingId: {
      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.updateContent;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup's root is not a LinearLayout.
      return new PopupAppironErrorBinding((LinearLayout) rootView, okButton, updateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
