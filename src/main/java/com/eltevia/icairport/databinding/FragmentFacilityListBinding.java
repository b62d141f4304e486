/*
 * Holds typed references to the facility-list screen's views, found inside the
 * fragment_facility_list layout. Both inflate overloads inflate that layout and pass its root to
 * bind; a caller can also pass an already inflated root to bind directly. bind looks up four child
 * views by id in a fixed order and wraps the bottom menu view with ViewBottomBarBinding. It builds
 * the instance only after all four are found, so every public field is set once and is never null
 * on a returned binding.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentFacilityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final LinearLayout llNaverSmartOrderDesc;

  @NonNull
  public final RelativeLayout rlFacilityList;

  @NonNull
  public final RecyclerView rvFacilityList;

  private FragmentFacilityListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull LinearLayout llNaverSmartOrderDesc,
      @NonNull RelativeLayout rlFacilityList, @NonNull RecyclerView rvFacilityList) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.llNaverSmartOrderDesc = llNaverSmartOrderDesc;
    this.rlFacilityList = rlFacilityList;
    this.rvFacilityList = rvFacilityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacilityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacilityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it. The add happens below only when asked, so attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_facility_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacilityListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      // Lookups run in field order, so only the first absent id is reported: if both
      // rl_facility_list and rv_facility_list are missing, the message names rl_facility_list
      // alone.
      id = R.id.ll_naver_smart_order_desc;
      LinearLayout llNaverSmartOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (llNaverSmartOrderDesc == null) {
        break missingId;
      }

      id = R.id.rl_facility_list;
      RelativeLayout rlFacilityList = ViewBindings.findChildViewById(rootView, id);
      if (rlFacilityList == null) {
        break missingId;
      }

      id = R.id.rv_facility_list;
      RecyclerView rvFacilityList = ViewBindings.findChildViewById(rootView, id);
      if (rvFacilityList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException even after all children were found.
      return new FragmentFacilityListBinding((LinearLayout) rootView, binding_icBottomMenu,
          llNaverSmartOrderDesc, rlFacilityList, rvFacilityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
