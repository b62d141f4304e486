/*
 * Holds typed references to the RelativeLayout root and seven child views of the popup_webview_etc
 * layout. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find. All fields are final and set only by the private
 * constructor, so a returned binding keeps pointing at the same views.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupWebviewEtcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout copyLinkLayout;

  @NonNull
  public final TextView copyLinkText;

  @NonNull
  public final Button openOtherBrowser;

  @NonNull
  public final Button shareOtherApp;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView urlText;

  private PopupWebviewEtcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout copyLinkLayout, @NonNull TextView copyLinkText,
      @NonNull Button openOtherBrowser, @NonNull Button shareOtherApp,
      @NonNull TextView titleText, @NonNull LinearLayout topLayout, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.copyLinkLayout = copyLinkLayout;
    this.copyLinkText = copyLinkText;
    this.openOtherBrowser = openOtherBrowser;
    this.shareOtherApp = shareOtherApp;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static PopupWebviewEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the real parent lets the inflater derive the root's
    // layout params from that parent. The inflater then returns the layout root rather than the
    // parent, so bind always receives the right view.
    View root = inflater.inflate(R.layout.popup_webview_etc, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewEtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, which skips
    // the constructor call. For example, if title_text is absent, the first four lookups succeed,
    // id holds R.id.title_text, and the exception names it.
    missingId: {
      id = R.id.copy_link_layout;
      RelativeLayout copyLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLayout == null) {
        break missingId;
      }

      id = R.id.copy_link_text;
      TextView copyLinkText = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkText == null) {
        break missingId;
      }

      id = R.id.open_other_browser;
      Button openOtherBrowser = ViewBindings.findChildViewById(rootView, id);
      if (openOtherBrowser == null) {
        break missingId;
      }

      id = R.id.share_other_app;
      Button shareOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherApp == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new PopupWebviewEtcBinding((RelativeLayout) rootView, copyLinkLayout, copyLinkText,
          openOtherBrowser, shareOtherApp, titleText, topLayout, urlText);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
