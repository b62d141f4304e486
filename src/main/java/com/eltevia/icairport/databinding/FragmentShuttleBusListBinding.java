/*
 * Binds the shuttle-bus list layout: bind finds the bottom bar include, a relative layout, a
 * recycler view and a text view under the linear-layout root and stores them as final fields. The
 * bottom bar is wrapped in its own binding, while the other three are kept as widgets. inflate
 * only builds the tree and defers to bind, so both paths apply the same missing-view check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentShuttleBusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final RelativeLayout rlShuttleBusList;

  @NonNull
  public final RecyclerView rvShuttleBusList;

  @NonNull
  public final TextView tvNoResult;

  private FragmentShuttleBusListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull RelativeLayout rlShuttleBusList,
      @NonNull RecyclerView rvShuttleBusList, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.rlShuttleBusList = rlShuttleBusList;
    this.rvShuttleBusList = rvShuttleBusList;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuttleBusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuttleBusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with the parent's layout params and attached only when asked.
    // With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_shuttle_bus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuttleBusListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. With both rv_shuttle_bus_list and
      // tv_no_result absent, only rv_shuttle_bus_list is named in the exception.
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.rl_shuttle_bus_list;
      RelativeLayout rlShuttleBusList = ViewBindings.findChildViewById(rootView, id);
      if (rlShuttleBusList == null) {
        break missingId;
      }

      id = R.id.rv_shuttle_bus_list;
      RecyclerView rvShuttleBusList = ViewBindings.findChildViewById(rootView, id);
      if (rvShuttleBusList == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the returned binding is
      // non-null. The cast to LinearLayout throws ClassCastException for another root type.
      return new FragmentShuttleBusListBinding((LinearLayout) rootView, binding_icBottomMenu,
          rlShuttleBusList, rvShuttleBusList, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
