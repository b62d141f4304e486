/*
 * Binds the popup_table layout, which nests another layout at R.id.ic_parking_status_t1_table.
 * bind finds the plain child views by id. For the nested layout it finds the container view and
 * passes it to TableCellFastTrackBenefitBinding.bind, storing the resulting binding rather than
 * the View. Any id that cannot be found ends bind with a NullPointerException naming it. Otherwise
 * all eight fields are filled, and the root, cast to FrameLayout, is kept for getRoot.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class PopupTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPopupButtonCenterBtn;

  /**
   * Holds a binding object for the nested layout, so its views are reached through that object's
   * fields rather than by searching this layout again.
   */
  @NonNull
  public final TableCellFastTrackBenefitBinding icParkingStatusT1Table;

  @NonNull
  public final LinearLayout llPopupButtonButton1;

  @NonNull
  public final LinearLayout llPopupButtonLayout;

  @NonNull
  public final RelativeLayout rlPopupButtonBtnArea;

  @NonNull
  public final RelativeLayout rlPopupButtonTextArea;

  @NonNull
  public final ScrollView svPopupButtonTextArea;

  @NonNull
  public final TextView tvPopupButtonTitle;

  /**
   * Private; bind is the only caller and passes the nested binding already built.
   */
  private PopupTableBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPopupButtonCenterBtn,
      @NonNull TableCellFastTrackBenefitBinding icParkingStatusT1Table,
      @NonNull LinearLayout llPopupButtonButton1, @NonNull LinearLayout llPopupButtonLayout,
      @NonNull RelativeLayout rlPopupButtonBtnArea, @NonNull RelativeLayout rlPopupButtonTextArea,
      @NonNull ScrollView svPopupButtonTextArea, @NonNull TextView tvPopupButtonTitle) {
    this.rootView = rootView;
    this.btnPopupButtonCenterBtn = btnPopupButtonCenterBtn;
    this.icParkingStatusT1Table = icParkingStatusT1Table;
    this.llPopupButtonButton1 = llPopupButtonButton1;
    this.llPopupButtonLayout = llPopupButtonLayout;
    this.rlPopupButtonBtnArea = rlPopupButtonBtnArea;
    this.rlPopupButtonTextArea = rlPopupButtonTextArea;
    this.svPopupButtonTextArea = svPopupButtonTextArea;
    this.tvPopupButtonTitle = tvPopupButtonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches separately below; a non-null parent only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.popup_table, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTableBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw names the first absent view.
    int id;
    missingId: {
      id = R.id.btn_popup_button_center_btn;
      TextView btnPopupButtonCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupButtonCenterBtn == null) {
        break missingId;
      }

      id = R.id.ic_parking_status_t1_table;
      // Found as a plain View because only its presence is checked here; the typed views inside it
      // are resolved by the nested bind below.
      View icParkingStatusT1Table = ViewBindings.findChildViewById(rootView, id);
      if (icParkingStatusT1Table == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If it throws, the
      // lookups after it are skipped and its exception leaves this method as it is.
      TableCellFastTrackBenefitBinding binding_icParkingStatusT1Table = TableCellFastTrackBenefitBinding.bind(icParkingStatusT1Table);

      id = R.id.ll_popup_button_button_1;
      LinearLayout llPopupButtonButton1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonButton1 == null) {
        break missingId;
      }

      id = R.id.ll_popup_button_layout;
      LinearLayout llPopupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPopupButtonLayout == null) {
        break missingId;
      }

      id = R.id.rl_popup_button_btn_area;
      RelativeLayout rlPopupButtonBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupButtonBtnArea == null) {
        break missingId;
      }

      id = R.id.rl_popup_button_text_area;
      RelativeLayout rlPopupButtonTextArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupButtonTextArea == null) {
        break missingId;
      }

      id = R.id.sv_popup_button_text_area;
      ScrollView svPopupButtonTextArea = ViewBindings.findChildViewById(rootView, id);
      if (svPopupButtonTextArea == null) {
        break missingId;
      }

      id = R.id.tv_popup_button_title;
      TextView tvPopupButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupButtonTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw View, to the constructor. The cast to FrameLayout
      // throws if the root is another type.
      return new PopupTableBinding((FrameLayout) rootView, btnPopupButtonCenterBtn,
          binding_icParkingStatusT1Table, llPopupButtonButton1, llPopupButtonLayout,
          rlPopupButtonBtnArea, rlPopupButtonTextArea, svPopupButtonTextArea, tvPopupButtonTitle);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
