/*
 * Binds a view tree with a LinearLayout root and exposes seventeen children as final fields: seven
 * ImageViews and seven LinearLayouts that share the suffixes fr, mo, sa, su, th, tu and we, plus
 * three TextViews. inflate builds the tree from view_season_table_row and hands it to bind, which
 * is the only caller of the private constructor. bind looks up every child by id in a fixed order
 * and returns an instance only when all seventeen are found; otherwise it throws, naming the first
 * missing id.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewSeasonTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeasonFr;

  @NonNull
  public final ImageView ivSeasonMo;

  @NonNull
  public final ImageView ivSeasonSa;

  @NonNull
  public final ImageView ivSeasonSu;

  @NonNull
  public final ImageView ivSeasonTh;

  @NonNull
  public final ImageView ivSeasonTu;

  @NonNull
  public final ImageView ivSeasonWe;

  @NonNull
  public final LinearLayout llSeasonTableFr;

  @NonNull
  public final LinearLayout llSeasonTableMo;

  @NonNull
  public final LinearLayout llSeasonTableSa;

  @NonNull
  public final LinearLayout llSeasonTableSu;

  @NonNull
  public final LinearLayout llSeasonTableTh;

  @NonNull
  public final LinearLayout llSeasonTableTu;

  @NonNull
  public final LinearLayout llSeasonTableWe;

  @NonNull
  public final TextView tvSeasonTableAirline;

  @NonNull
  public final TextView tvSeasonTablePeriod;

  @NonNull
  public final TextView tvSeasonTableTime;

  /**
   * Private and unchecked: arguments are stored in the order given, and since seven parameters
   * share ImageView and seven share LinearLayout, swapping two of a kind in the call from bind
   * would still compile and bind the wrong views.
   */
  private ViewSeasonTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeasonFr, @NonNull ImageView ivSeasonMo, @NonNull ImageView ivSeasonSa,
      @NonNull ImageView ivSeasonSu, @NonNull ImageView ivSeasonTh, @NonNull ImageView ivSeasonTu,
      @NonNull ImageView ivSeasonWe, @NonNull LinearLayout llSeasonTableFr,
      @NonNull LinearLayout llSeasonTableMo, @NonNull LinearLayout llSeasonTableSa,
      @NonNull LinearLayout llSeasonTableSu, @NonNull LinearLayout llSeasonTableTh,
      @NonNull LinearLayout llSeasonTableTu, @NonNull LinearLayout llSeasonTableWe,
      @NonNull TextView tvSeasonTableAirline, @NonNull TextView tvSeasonTablePeriod,
      @NonNull TextView tvSeasonTableTime) {
    this.rootView = rootView;
    this.ivSeasonFr = ivSeasonFr;
    this.ivSeasonMo = ivSeasonMo;
    this.ivSeasonSa = ivSeasonSa;
    this.ivSeasonSu = ivSeasonSu;
    this.ivSeasonTh = ivSeasonTh;
    this.ivSeasonTu = ivSeasonTu;
    this.ivSeasonWe = ivSeasonWe;
    this.llSeasonTableFr = llSeasonTableFr;
    this.llSeasonTableMo = llSeasonTableMo;
    this.llSeasonTableSa = llSeasonTableSa;
    this.llSeasonTableSu = llSeasonTableSu;
    this.llSeasonTableTh = llSeasonTableTh;
    this.llSeasonTableTu = llSeasonTableTu;
    this.llSeasonTableWe = llSeasonTableWe;
    this.tvSeasonTableAirline = tvSeasonTableAirline;
    this.tvSeasonTablePeriod = tvSeasonTablePeriod;
    this.tvSeasonTableTime = tvSeasonTableTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeasonTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeasonTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent, when non-null, only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.view_season_table_row, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException; the root
    // is added before bind runs, so it stays in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeasonTableRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      // ImageViews are found first in suffix order fr, mo, sa, su, th, tu, we, then the
      // LinearLayouts in the same order, then the TextViews; if iv_season_we and
      // ll_season_table_mo are both absent, the message names iv_season_we because it is checked
      // earlier.
      id = R.id.iv_season_fr;
      ImageView ivSeasonFr = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonFr == null) {
        break missingId;
      }

      id = R.id.iv_season_mo;
      ImageView ivSeasonMo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonMo == null) {
        break missingId;
      }

      id = R.id.iv_season_sa;
      ImageView ivSeasonSa = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonSa == null) {
        break missingId;
      }

      id = R.id.iv_season_su;
      ImageView ivSeasonSu = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonSu == null) {
        break missingId;
      }

      id = R.id.iv_season_th;
      ImageView ivSeasonTh = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonTh == null) {
        break missingId;
      }

      id = R.id.iv_season_tu;
      ImageView ivSeasonTu = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonTu == null) {
        break missingId;
      }

      id = R.id.iv_season_we;
      ImageView ivSeasonWe = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonWe == null) {
        break missingId;
      }

      // From here the LinearLayouts repeat the suffix order used for the ImageViews above.
      id = R.id.ll_season_table_fr;
      LinearLayout llSeasonTableFr = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableFr == null) {
        break missingId;
      }

      id = R.id.ll_season_table_mo;
      LinearLayout llSeasonTableMo = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableMo == null) {
        break missingId;
      }

      id = R.id.ll_season_table_sa;
      LinearLayout llSeasonTableSa = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableSa == null) {
        break missingId;
      }

      id = R.id.ll_season_table_su;
      LinearLayout llSeasonTableSu = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableSu == null) {
        break missingId;
      }

      id = R.id.ll_season_table_th;
      LinearLayout llSeasonTableTh = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableTh == null) {
        break missingId;
      }

      id = R.id.ll_season_table_tu;
      LinearLayout llSeasonTableTu = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableTu == null) {
        break missingId;
      }

      id = R.id.ll_season_table_we;
      LinearLayout llSeasonTableWe = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonTableWe == null) {
        break missingId;
      }

      // TextView lookups come last, so a missing one is reported only when every suffixed view was
      // found.
      id = R.id.tv_season_table_airline;
      TextView tvSeasonTableAirline = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTableAirline == null) {
        break missingId;
      }

      id = R.id.tv_season_table_period;
      TextView tvSeasonTablePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTablePeriod == null) {
        break missingId;
      }

      id = R.id.tv_season_table_time;
      TextView tvSeasonTableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTableTime == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ViewSeasonTableRowBinding((LinearLayout) rootView, ivSeasonFr, ivSeasonMo,
          ivSeasonSa, ivSeasonSu, ivSeasonTh, ivSeasonTu, ivSeasonWe, llSeasonTableFr,
          llSeasonTableMo, llSeasonTableSa, llSeasonTableSu, llSeasonTableTh, llSeasonTableTu,
          llSeasonTableWe, tvSeasonTableAirline, tvSeasonTablePeriod, tvSeasonTableTime);
    }
    // Reached only after a break; getResourceName converts the failing numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
