/*
 * Resolves the fragment_flight_search layout into fifteen typed child views plus its
 * RelativeLayout root, so callers reach the choice rows, their text views and the delete view
 * without repeated lookups. inflate creates the view and hands it to bind; bind looks up each
 * required id under the root in a fixed order and builds the binding only if all are found. The
 * first absent id ends the lookup and is turned into a resource name for the thrown
 * NullPointerException, so a partly filled binding is never returned.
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

public final class FragmentFlightSearchBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnChoiceAirline;

  @NonNull
  public final TextView btnChoiceDate;

  @NonNull
  public final TextView btnChoiceEntrance;

  @NonNull
  public final TextView btnChoiceOrigin;

  @NonNull
  public final TextView btnChoiceTerminal;

  /**
   * Declared as plain View, so the layout may use any view class for btn_flight_delete; callers
   * that need a subclass must cast it themselves.
   */
  @NonNull
  public final View btnFlightDelete;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final RelativeLayout rlChoiceAirline;

  @NonNull
  public final RelativeLayout rlChoiceDate;

  @NonNull
  public final RelativeLayout rlChoiceEntrance;

  @NonNull
  public final RelativeLayout rlChoiceOrigin;

  @NonNull
  public final RelativeLayout rlChoiceTerminal;

  @NonNull
  public final RelativeLayout rlFlightName;

  @NonNull
  public final TextView tvFlightExcept;

  @NonNull
  public final TextView tvOrigin;

  /**
   * Called only from bind after every lookup has succeeded, which is what lets each field carry
   * NonNull.
   */
  private FragmentFlightSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnChoiceAirline, @NonNull TextView btnChoiceDate,
      @NonNull TextView btnChoiceEntrance, @NonNull TextView btnChoiceOrigin,
      @NonNull TextView btnChoiceTerminal, @NonNull View btnFlightDelete,
      @NonNull LinearLayout llEntrance, @NonNull RelativeLayout rlChoiceAirline,
      @NonNull RelativeLayout rlChoiceDate, @NonNull RelativeLayout rlChoiceEntrance,
      @NonNull RelativeLayout rlChoiceOrigin, @NonNull RelativeLayout rlChoiceTerminal,
      @NonNull RelativeLayout rlFlightName, @NonNull TextView tvFlightExcept,
      @NonNull TextView tvOrigin) {
    this.rootView = rootView;
    this.btnChoiceAirline = btnChoiceAirline;
    this.btnChoiceDate = btnChoiceDate;
    this.btnChoiceEntrance = btnChoiceEntrance;
    this.btnChoiceOrigin = btnChoiceOrigin;
    this.btnChoiceTerminal = btnChoiceTerminal;
    this.btnFlightDelete = btnFlightDelete;
    this.llEntrance = llEntrance;
    this.rlChoiceAirline = rlChoiceAirline;
    this.rlChoiceDate = rlChoiceDate;
    this.rlChoiceEntrance = rlChoiceEntrance;
    this.rlChoiceOrigin = rlChoiceOrigin;
    this.rlChoiceTerminal = rlChoiceTerminal;
    this.rlFlightName = rlFlightName;
    this.tvFlightExcept = tvFlightExcept;
    this.tvOrigin = tvOrigin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching is left to addView so
    // the same bind path runs afterwards, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_flight_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, while id
    // still holds the value that failed; for example, if tv_origin alone is absent, fourteen
    // lookups succeed and id equals R.id.tv_origin when control reaches the error path.
    missingId: {
      id = R.id.btn_choice_airline;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, which is what each null check relies on.
      TextView btnChoiceAirline = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceAirline == null) {
        break missingId;
      }

      id = R.id.btn_choice_date;
      TextView btnChoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceDate == null) {
        break missingId;
      }

      id = R.id.btn_choice_entrance;
      TextView btnChoiceEntrance = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceEntrance == null) {
        break missingId;
      }

      id = R.id.btn_choice_origin;
      TextView btnChoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceOrigin == null) {
        break missingId;
      }

      id = R.id.btn_choice_terminal;
      TextView btnChoiceTerminal = ViewBindings.findChildViewById(rootView, id);
      if (btnChoiceTerminal == null) {
        break missingId;
      }

      // Because lookups stop at the first gap, when several ids are absent only the earliest in
      // this sequence is reported; reordering these blocks changes which name appears in the
      // message.
      id = R.id.btn_flight_delete;
      View btnFlightDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnFlightDelete == null) {
        break missingId;
      }

      id = R.id.ll_entrance;
      LinearLayout llEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llEntrance == null) {
        break missingId;
      }

      id = R.id.rl_choice_airline;
      RelativeLayout rlChoiceAirline = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceAirline == null) {
        break missingId;
      }

      id = R.id.rl_choice_date;
      RelativeLayout rlChoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceDate == null) {
        break missingId;
      }

      id = R.id.rl_choice_entrance;
      RelativeLayout rlChoiceEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceEntrance == null) {
        break missingId;
      }

      id = R.id.rl_choice_origin;
      RelativeLayout rlChoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceOrigin == null) {
        break missingId;
      }

      id = R.id.rl_choice_terminal;
      RelativeLayout rlChoiceTerminal = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceTerminal == null) {
        break missingId;
      }

      id = R.id.rl_flight_name;
      RelativeLayout rlFlightName = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightName == null) {
        break missingId;
      }

      id = R.id.tv_flight_except;
      TextView tvFlightExcept = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightExcept == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new FragmentFlightSearchBinding((RelativeLayout) rootView, btnChoiceAirline,
          btnChoiceDate, btnChoiceEntrance, btnChoiceOrigin, btnChoiceTerminal, btnFlightDelete,
          llEntrance, rlChoiceAirline, rlChoiceDate, rlChoiceEntrance, rlChoiceOrigin,
          rlChoiceTerminal, rlFlightName, tvFlightExcept, tvOrigin);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the absent view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
