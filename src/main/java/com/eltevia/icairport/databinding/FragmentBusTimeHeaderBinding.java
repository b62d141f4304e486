/*
 * Gives typed access to the bus time header's four views: a title image and three text views for a
 * bus name and two predicted times. bind finds them under the LinearLayout root in order and
 * returns a holder only if every one is present. Otherwise it throws, naming the first absent id.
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

public final class FragmentBusTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBusTimeTitle;

  @NonNull
  public final TextView tvBusName;

  @NonNull
  public final TextView tvPredictTime;

  @NonNull
  public final TextView tvPredictTime2;

  private FragmentBusTimeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBusTimeTitle, @NonNull TextView tvBusName,
      @NonNull TextView tvPredictTime, @NonNull TextView tvPredictTime2) {
    this.rootView = rootView;
    this.ivBusTimeTitle = ivBusTimeTitle;
    this.tvBusName = tvBusName;
    this.tvPredictTime = tvPredictTime;
    this.tvPredictTime2 = tvPredictTime2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself reaches bind; attaching when asked
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusTimeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id holding the lookup that failed.
    missingId: {
      id = R.id.iv_bus_time_title;
      ImageView ivBusTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBusTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bus_name;
      TextView tvBusName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusName == null) {
        break missingId;
      }

      id = R.id.tv_predict_time;
      TextView tvPredictTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictTime == null) {
        break missingId;
      }

      // Checked last, so a layout missing both predict-time views reports tv_predict_time, not
      // tv_predict_time2.
      id = R.id.tv_predict_time2;
      TextView tvPredictTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictTime2 == null) {
        break missingId;
      }

      return new FragmentBusTimeHeaderBinding((LinearLayout) rootView, ivBusTimeTitle, tvBusName,
          tvPredictTime, tvPredictTime2);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
