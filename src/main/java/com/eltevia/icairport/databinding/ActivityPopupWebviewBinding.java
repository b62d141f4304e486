/*
 * Holds typed references to the popup web view screen under a LinearLayout root: four action
 * button containers, a title bar with its text, and the web view. inflate builds the layout and
 * passes the root to bind, which finds each child by id in order and throws, naming the first one
 * that is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;
import com.eltevia.icairport.mainwebview.BaseWebView;

public final class ActivityPopupWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionCloseButtonLayout;

  @NonNull
  public final RelativeLayout actionLeftButtonLayout;

  @NonNull
  public final RelativeLayout actionRightButtonLayout;

  @NonNull
  public final RelativeLayout actionShareButtonLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseWebView webview;

  private ActivityPopupWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionCloseButtonLayout,
      @NonNull RelativeLayout actionLeftButtonLayout,
      @NonNull RelativeLayout actionRightButtonLayout,
      @NonNull RelativeLayout actionShareButtonLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText, @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.actionCloseButtonLayout = actionCloseButtonLayout;
    this.actionLeftButtonLayout = actionLeftButtonLayout;
    this.actionRightButtonLayout = actionRightButtonLayout;
    this.actionShareButtonLayout = actionShareButtonLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added manually, so bind always
    // receives the layout's own root, and parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_popup_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup exits this block with id on the missing view; reaching the return means
    // all seven views were found.
    missingId: {
      id = R.id.action_close_button_layout;
      RelativeLayout actionCloseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseButtonLayout == null) {
        break missingId;
      }

      id = R.id.action_left_button_layout;
      RelativeLayout actionLeftButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLeftButtonLayout == null) {
        break missingId;
      }

      // This id is spelled with a capital R, unlike its siblings; the field name is
      // actionRightButtonLayout.
      id = R.id.action_Right_button_layout;
      RelativeLayout actionRightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRightButtonLayout == null) {
        break missingId;
      }

      id = R.id.action_share_button_layout;
      RelativeLayout actionShareButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionShareButtonLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview;
      // The view under this id is assigned as a BaseWebView, so a plain WebView or other class
      // there throws ClassCastException rather than reaching the error below.
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here.
      return new ActivityPopupWebviewBinding((LinearLayout) rootView, actionCloseButtonLayout,
          actionLeftButtonLayout, actionRightButtonLayout, actionShareButtonLayout, titleLayout,
          titleText, webview);
    }
    // The missing id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
