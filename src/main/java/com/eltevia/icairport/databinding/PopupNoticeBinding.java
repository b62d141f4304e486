/*
 * Wraps the popup_notice layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree to bind directly. bind looks
 * up all twelve child views by id and throws at the first one that is absent. Otherwise it builds
 * the object through the private constructor, so every public field is non-null for the object's
 * whole life. The root must be a FrameLayout because bind casts it.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltevia.icairport.R;

public final class PopupNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view that was passed to bind, not a
   * child found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupNoticeCenter;

  @NonNull
  public final TextView btnPopupNoticeLeft;

  @NonNull
  public final TextView btnPopupNoticeRight;

  /**
   * A CheckBox rather than a TextView, so the view at R.id.cb_no_show must be a CheckBox or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CheckBox cbNoShow;

  @NonNull
  public final LinearLayout llPopupNoticeBtn1;

  @NonNull
  public final LinearLayout llPopupNoticeBtn2;

  @NonNull
  public final LinearLayout llPopupNoticePageMark;

  @NonNull
  public final RelativeLayout rlNoShow;

  @NonNull
  public final RelativeLayout rlPopupNoticeBtnArea;

  @NonNull
  public final TextView tvPopupNoticeNoShow;

  @NonNull
  public final TextView tvPopupNoticeTitle;

  /**
   * Typed as the androidx ViewPager, so the layout must use that class or a subclass at this id,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ViewPager vpPopupNotice;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null.
   */
  private PopupNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPopupNoticeCenter, @NonNull TextView btnPopupNoticeLeft,
      @NonNull TextView btnPopupNoticeRight, @NonNull CheckBox cbNoShow,
      @NonNull LinearLayout llPopupNoticeBtn1, @NonNull LinearLayout llPopupNoticeBtn2,
      @NonNull LinearLayout llPopupNoticePageMark, @NonNull RelativeLayout rlNoShow,
      @NonNull RelativeLayout rlPopupNoticeBtnArea, @NonNull TextView tvPopupNoticeNoShow,
      @NonNull TextView tvPopupNoticeTitle, @NonNull ViewPager vpPopupNotice) {
    this.rootView = rootView;
    this.btnPopupNoticeCenter = btnPopupNoticeCenter;
    this.btnPopupNoticeLeft = btnPopupNoticeLeft;
    this.btnPopupNoticeRight = btnPopupNoticeRight;
    this.cbNoShow = cbNoShow;
    this.llPopupNoticeBtn1 = llPopupNoticeBtn1;
    this.llPopupNoticeBtn2 = llPopupNoticeBtn2;
    this.llPopupNoticePageMark = llPopupNoticePageMark;
    this.rlNoShow = rlNoShow;
    this.rlPopupNoticeBtnArea = rlPopupNoticeBtnArea;
    this.tvPopupNoticeNoShow = tvPopupNoticeNoShow;
    this.tvPopupNoticeTitle = tvPopupNoticeTitle;
    this.vpPopupNotice = vpPopupNotice;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers can use frame
   * methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still passed
    // so the root's layout attributes produce parameters of the parent's type.
    View root = inflater.inflate(R.layout.popup_notice, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoticeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id that
    // failed. For example, if the left button is absent it holds R.id.btn_popup_notice_left, and
    // the message names that entry.
    int id;
    // Each step assigns id first and then searches the descendants of rootView. The first null
    // jumps past the return to the throw, so later ids are never checked and only one missing view
    // is reported.
    missingId: {
      id = R.id.btn_popup_notice_center;
      TextView btnPopupNoticeCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupNoticeCenter == null) {
        break missingId;
      }

      id = R.id.btn_popup_notice_left;
      TextView btnPopupNoticeLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupNoticeLeft == null) {
        break missingId;
      }

      id = R.id.btn_popup_notice_right;
      TextView btnPopupNoticeRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupNoticeRight == null) {
        break missingId;
      }

      id = R.id.cb_no_show;
      CheckBox cbNoShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoShow == null) {
        break missingId;
      }

      id = R.id.ll_popup_notice_btn_1;
      LinearLayout llPopupNoticeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupNoticeBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_popup_notice_btn_2;
      LinearLayout llPopupNoticeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupNoticeBtn2 == null) {
        break missingId;
      }

      id = R.id.ll_popup_notice_page_mark;
      LinearLayout llPopupNoticePageMark = ViewBindings.findChildViewById(rootView, id);
      if (llPopupNoticePageMark == null) {
        break missingId;
      }

      id = R.id.rl_no_show;
      RelativeLayout rlNoShow = ViewBindings.findChildViewById(rootView, id);
      if (rlNoShow == null) {
        break missingId;
      }

      id = R.id.rl_popup_notice_btn_area;
      RelativeLayout rlPopupNoticeBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupNoticeBtnArea == null) {
        break missingId;
      }

      id = R.id.tv_popup_notice_no_show;
      TextView tvPopupNoticeNoShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupNoticeNoShow == null) {
        break missingId;
      }

      id = R.id.tv_popup_notice_title;
      TextView tvPopupNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vp_popup_notice;
      ViewPager vpPopupNotice = ViewBindings.findChildViewById(rootView, id);
      if (vpPopupNotice == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a FrameLayout, even when
      // every child was found.
      return new PopupNoticeBinding((FrameLayout) rootView, btnPopupNoticeCenter,
          btnPopupNoticeLeft, btnPopupNoticeRight, cbNoShow, llPopupNoticeBtn1, llPopupNoticeBtn2,
          llPopupNoticePageMark, rlNoShow, rlPopupNoticeBtnArea, tvPopupNoticeNoShow,
          tvPopupNoticeTitle, vpPopupNotice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
