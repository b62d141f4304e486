/*
 * Binds the fragment_airport_tap_10 layout, whose RelativeLayout root holds a bottom menu and a
 * RecyclerView for a list. bind looks up these two children by ID and exposes the root twice, as
 * getRoot and as rlArtworkList.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentAirportTap10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  /**
   * Same object as the root, set in bind by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlArtworkList;

  @NonNull
  public final RecyclerView rvArtworkList;

  private FragmentAirportTap10Binding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu, @NonNull RelativeLayout rlArtworkList,
      @NonNull RecyclerView rvArtworkList) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.rlArtworkList = rlArtworkList;
    this.rvArtworkList = rvArtworkList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportTap10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportTap10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_airport_tap_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportTap10Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // ic_bottom_menu is checked first, so when both IDs are absent the error names ic_bottom_menu.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      // The child search does not match the root itself, so rlArtworkList is taken from rootView
      // by cast. A root that is not a RelativeLayout throws ClassCastException here, after the
      // bottom menu has already been bound.
      RelativeLayout rlArtworkList = (RelativeLayout) rootView;

      id = R.id.rv_artwork_list;
      // A missing list breaks out with id set to rv_artwork_list, so that name appears in the
      // message.
      RecyclerView rvArtworkList = ViewBindings.findChildViewById(rootView, id);
      if (rvArtworkList == null) {
        break missingId;
      }

      return new FragmentAirportTap10Binding((RelativeLayout) rootView, binding_icBottomMenu,
          rlArtworkList, rvArtworkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
