/*
 * Holds typed references to the views of the intro_bak layout, rooted at a RelativeLayout. inflate
 * builds the layout and passes its root to bind, which searches for five children by id in a fixed
 * order and throws on the first one that is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ActivityIntroBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout mainFrame;

  @NonNull
  public final DrawerLayout mainLayout;

  @NonNull
  public final View vAnimation;

  @NonNull
  public final LinearLayout vIntro;

  private ActivityIntroBakBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull RelativeLayout mainFrame,
      @NonNull DrawerLayout mainLayout, @NonNull View vAnimation, @NonNull LinearLayout vIntro) {
    this.rootView = rootView;
    this.container = container;
    this.mainFrame = mainFrame;
    this.mainLayout = mainLayout;
    this.vAnimation = vAnimation;
    this.vIntro = vIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBakBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done separately, so the returned view stays the
    // layout root passed to bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_intro_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches the root's descendants. The generic result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_frame;
      RelativeLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // The drawer is a descendant found by id, separate from the root.
      DrawerLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.v_animation;
      View vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      id = R.id.v_intro;
      LinearLayout vIntro = ViewBindings.findChildViewById(rootView, id);
      if (vIntro == null) {
        break missingId;
      }

      return new ActivityIntroBakBinding((RelativeLayout) rootView, container, mainFrame,
          mainLayout, vAnimation, vIntro);
    }
    // id holds the lookup that failed, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
