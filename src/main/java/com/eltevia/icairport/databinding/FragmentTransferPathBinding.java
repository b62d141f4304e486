/*
 * Wraps the fragment_transfer_path layout, a RelativeLayout root with a ScrollView and four
 * included sections, in a binding object. inflate creates the views and passes the root to bind,
 * which looks up the five required children by ID in a fixed order and stops at the first absent
 * one. Each included section is turned into its own binding type, so callers reach its views
 * through fields such as includeTransferT1 rather than through lookups.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentTransferPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewTransferPathConBinding includeTransferCon;

  @NonNull
  public final ViewTransferPathT1Binding includeTransferT1;

  @NonNull
  public final ViewTransferPathT2Binding includeTransferT2;

  @NonNull
  public final ScrollView svTransferPath;

  private FragmentTransferPathBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewTransferPathConBinding includeTransferCon,
      @NonNull ViewTransferPathT1Binding includeTransferT1,
      @NonNull ViewTransferPathT2Binding includeTransferT2, @NonNull ScrollView svTransferPath) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeTransferCon = includeTransferCon;
    this.includeTransferT1 = includeTransferT1;
    this.includeTransferT2 = includeTransferT2;
    this.svTransferPath = svTransferPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_path, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferPathBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id left at
    // the ID whose lookup failed.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so anything it throws propagates
      // before later IDs are checked.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_transfer_con;
      View includeTransferCon = ViewBindings.findChildViewById(rootView, id);
      if (includeTransferCon == null) {
        break missingId;
      }
      ViewTransferPathConBinding binding_includeTransferCon = ViewTransferPathConBinding.bind(includeTransferCon);

      id = R.id.include_transfer_t1;
      View includeTransferT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeTransferT1 == null) {
        break missingId;
      }
      ViewTransferPathT1Binding binding_includeTransferT1 = ViewTransferPathT1Binding.bind(includeTransferT1);

      id = R.id.include_transfer_t2;
      View includeTransferT2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTransferT2 == null) {
        break missingId;
      }
      ViewTransferPathT2Binding binding_includeTransferT2 = ViewTransferPathT2Binding.bind(includeTransferT2);

      // Example: if all four included views are present but the scroll view is not, the break
      // happens here and id stays R.id.sv_transfer_path.
      id = R.id.sv_transfer_path;
      ScrollView svTransferPath = ViewBindings.findChildViewById(rootView, id);
      if (svTransferPath == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTransferPathBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeTransferCon, binding_includeTransferT1, binding_includeTransferT2,
          svTransferPath);
    }
    // Turns the numeric ID into its resource name, such as
    // com.eltevia.icairport:id/sv_transfer_path, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
