/*
 * Binds the popup_share layout and exposes thirteen of its child views as typed public fields,
 * among them four ImageViews, a ScrollView and three TextViews. Callers either inflate popup_share
 * through inflate, which always finishes in bind, or bind a tree they already hold. bind walks the
 * ids in a fixed order and aborts at the first missing one with a NullPointerException naming its
 * resource. It builds the object only when all thirteen are present, with the root cast to
 * FrameLayout.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupShareBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind receives it as a plain View and casts it when it builds
   * the object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupShareCenterBtn;

  @NonNull
  public final ImageView ivPopupShareFacebook;

  @NonNull
  public final ImageView ivPopupShareKakao;

  @NonNull
  public final ImageView ivPopupShareSms;

  @NonNull
  public final ImageView ivPopupShareTwitter;

  @NonNull
  public final LinearLayout llPopupShareButton1;

  @NonNull
  public final LinearLayout llPopupShareLayout;

  @NonNull
  public final RelativeLayout rlPopupShareBtnArea;

  /**
   * Declared as a LinearLayout despite the rl prefix, so the view at
   * R.id.rl_popup_share_content_area_1 must be a LinearLayout, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPopupShareContentArea1;

  @NonNull
  public final RelativeLayout rlPopupShareTextArea;

  @NonNull
  public final ScrollView svPopupShareTextArea;

  @NonNull
  public final TextView tvPopupShareContent2;

  @NonNull
  public final TextView tvPopupShareTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private PopupShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPopupShareCenterBtn, @NonNull ImageView ivPopupShareFacebook,
      @NonNull ImageView ivPopupShareKakao, @NonNull ImageView ivPopupShareSms,
      @NonNull ImageView ivPopupShareTwitter, @NonNull LinearLayout llPopupShareButton1,
      @NonNull LinearLayout llPopupShareLayout, @NonNull RelativeLayout rlPopupShareBtnArea,
      @NonNull LinearLayout rlPopupShareContentArea1, @NonNull RelativeLayout rlPopupShareTextArea,
      @NonNull ScrollView svPopupShareTextArea, @NonNull TextView tvPopupShareContent2,
      @NonNull TextView tvPopupShareTitle) {
    this.rootView = rootView;
    this.btnPopupShareCenterBtn = btnPopupShareCenterBtn;
    this.ivPopupShareFacebook = ivPopupShareFacebook;
    this.ivPopupShareKakao = ivPopupShareKakao;
    this.ivPopupShareSms = ivPopupShareSms;
    this.ivPopupShareTwitter = ivPopupShareTwitter;
    this.llPopupShareButton1 = llPopupShareButton1;
    this.llPopupShareLayout = llPopupShareLayout;
    this.rlPopupShareBtnArea = rlPopupShareBtnArea;
    this.rlPopupShareContentArea1 = rlPopupShareContentArea1;
    this.rlPopupShareTextArea = rlPopupShareTextArea;
    this.svPopupShareTextArea = svPopupShareTextArea;
    this.tvPopupShareContent2 = tvPopupShareContent2;
    this.tvPopupShareTitle = tvPopupShareTitle;
  }

  /**
   * Narrows the return type to FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false in every case; when a parent is given, it only shapes the root's layout
    // parameters before the optional addView below.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing rather than the
    // last one found.
    int id;
    // For example, if only the SMS icon is missing, the first four lookups succeed, the fifth sets
    // id to R.id.iv_popup_share_sms and gets null, and the break skips the remaining eight lookups
    // and goes to the throw.
    missingId: {
      id = R.id.btn_popup_share_center_btn;
      TextView btnPopupShareCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupShareCenterBtn == null) {
        break missingId;
      }

      id = R.id.iv_popup_share_facebook;
      ImageView ivPopupShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_popup_share_kakao;
      ImageView ivPopupShareKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupShareKakao == null) {
        break missingId;
      }

      id = R.id.iv_popup_share_sms;
      ImageView ivPopupShareSms = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupShareSms == null) {
        break missingId;
      }

      id = R.id.iv_popup_share_twitter;
      ImageView ivPopupShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupShareTwitter == null) {
        break missingId;
      }

      id = R.id.ll_popup_share_button_1;
      LinearLayout llPopupShareButton1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShareButton1 == null) {
        break missingId;
      }

      id = R.id.ll_popup_share_layout;
      LinearLayout llPopupShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShareLayout == null) {
        break missingId;
      }

      id = R.id.rl_popup_share_btn_area;
      RelativeLayout rlPopupShareBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupShareBtnArea == null) {
        break missingId;
      }

      id = R.id.rl_popup_share_content_area_1;
      LinearLayout rlPopupShareContentArea1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupShareContentArea1 == null) {
        break missingId;
      }

      id = R.id.rl_popup_share_text_area;
      RelativeLayout rlPopupShareTextArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupShareTextArea == null) {
        break missingId;
      }

      id = R.id.sv_popup_share_text_area;
      ScrollView svPopupShareTextArea = ViewBindings.findChildViewById(rootView, id);
      if (svPopupShareTextArea == null) {
        break missingId;
      }

      id = R.id.tv_popup_share_content_2;
      TextView tvPopupShareContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupShareContent2 == null) {
        break missingId;
      }

      id = R.id.tv_popup_share_title;
      TextView tvPopupShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupShareTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the FrameLayout cast still
      // throws if the root is another type.
      return new PopupShareBinding((FrameLayout) rootView, btnPopupShareCenterBtn,
          ivPopupShareFacebook, ivPopupShareKakao, ivPopupShareSms, ivPopupShareTwitter,
          llPopupShareButton1, llPopupShareLayout, rlPopupShareBtnArea, rlPopupShareContentArea1,
          rlPopupShareTextArea, svPopupShareTextArea, tvPopupShareContent2, tvPopupShareTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
