/*
 * Holds typed references to the intro screen's views under a RelativeLayout root. inflate builds
 * the layout and hands its root to bind, which looks up four children by id in order and throws,
 * naming the first one not found.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainFrame;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView splashAuth;

  @NonNull
  public final FrameLayout vIntro;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainFrame, @NonNull LinearLayout mainLayout,
      @NonNull ImageView splashAuth, @NonNull FrameLayout vIntro) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
    this.mainLayout = mainLayout;
    this.splashAuth = splashAuth;
    this.vIntro = vIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root pointing at the layout's own
    // top view for bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out leaves id set to the view that was not found; only full success returns from
    // inside the block.
    missingId: {
      id = R.id.main_frame;
      RelativeLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.splashAuth;
      // Each lookup assigns the found view to its declared class, so a different view type under
      // this id throws ClassCastException instead of reaching the error below.
      ImageView splashAuth = ViewBindings.findChildViewById(rootView, id);
      if (splashAuth == null) {
        break missingId;
      }

      id = R.id.v_intro;
      FrameLayout vIntro = ViewBindings.findChildViewById(rootView, id);
      if (vIntro == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ActivityIntroBinding((RelativeLayout) rootView, mainFrame, mainLayout, splashAuth,
          vIntro);
    }
    // Builds the error from that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
