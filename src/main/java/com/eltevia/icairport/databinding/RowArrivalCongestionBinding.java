/*
 * Gives typed access to the eight TextViews of the row_arrival_congestion layout and to its
 * LinearLayout root. inflate builds the tree from that layout and passes its root to bind. bind
 * resolves the eight ids one after another and either constructs the binding with every field set
 * or throws, naming the id that failed. Fields are final and written only in the private
 * constructor.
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

public final class RowArrivalCongestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is LinearLayout, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvForeign;

  @NonNull
  public final TextView tvGate;

  @NonNull
  public final TextView tvKorean;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvStime;

  private RowArrivalCongestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArea,
      @NonNull TextView tvEtime, @NonNull TextView tvForeign, @NonNull TextView tvGate,
      @NonNull TextView tvKorean, @NonNull TextView tvOrigin, @NonNull TextView tvPublic,
      @NonNull TextView tvStime) {
    this.rootView = rootView;
    this.tvArea = tvArea;
    this.tvEtime = tvEtime;
    this.tvForeign = tvForeign;
    this.tvGate = tvGate;
    this.tvKorean = tvKorean;
    this.tvOrigin = tvOrigin;
    this.tvPublic = tvPublic;
    this.tvStime = tvStime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container from which to build layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static RowArrivalCongestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowArrivalCongestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the row root instead of the parent. The
    // parent, when given, still supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.row_arrival_congestion, parent, false);
    // Requires a non-null parent when true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowArrivalCongestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path with id left at the missing
    // view's id. If tv_gate is absent, tv_area, tv_etime and tv_foreign resolve, id is
    // R.id.tv_gate, and no binding is created.
    missingId: {
      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_foreign;
      TextView tvForeign = ViewBindings.findChildViewById(rootView, id);
      if (tvForeign == null) {
        break missingId;
      }

      id = R.id.tv_gate;
      TextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      id = R.id.tv_korean;
      TextView tvKorean = ViewBindings.findChildViewById(rootView, id);
      if (tvKorean == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tv_stime;
      TextView tvStime = ViewBindings.findChildViewById(rootView, id);
      if (tvStime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new RowArrivalCongestionBinding((LinearLayout) rootView, tvArea, tvEtime, tvForeign,
          tvGate, tvKorean, tvOrigin, tvPublic, tvStime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
