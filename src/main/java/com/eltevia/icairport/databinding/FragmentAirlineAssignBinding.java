/*
 * Binds the fragment_airline_assign layout: a RelativeLayout root holding a bottom menu, three
 * included airline table cells, an image and a scroll view. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by ID, binds the included layouts through their
 * own binding classes, and builds the object only when every lookup succeeds. A returned binding
 * therefore never has a null field, and a layout missing any required ID fails at bind time with
 * that ID's resource name.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class FragmentAirlineAssignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included bottom bar; its own children are reached through this object
   * rather than through the root.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final TableCellAirlineAssignConBinding includeAirlineCon;

  @NonNull
  public final TableCellAirlineAssignT1Binding includeAirlineT1;

  @NonNull
  public final TableCellAirlineAssignT2Binding includeAirlineT2;

  @NonNull
  public final ImageView ivAirlineAssign;

  @NonNull
  public final ScrollView svAirlineAssign;

  private FragmentAirlineAssignBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull TableCellAirlineAssignConBinding includeAirlineCon,
      @NonNull TableCellAirlineAssignT1Binding includeAirlineT1,
      @NonNull TableCellAirlineAssignT2Binding includeAirlineT2,
      @NonNull ImageView ivAirlineAssign, @NonNull ScrollView svAirlineAssign) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeAirlineCon = includeAirlineCon;
    this.includeAirlineT1 = includeAirlineT1;
    this.includeAirlineT2 = includeAirlineT2;
    this.ivAirlineAssign = ivAirlineAssign;
    this.svAirlineAssign = svAirlineAssign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirlineAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirlineAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attachment is done separately below. Calling
    // with attachToParent true and a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_airline_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirlineAssignBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // Because id is assigned before each lookup, a layout lacking both include_airline_t1 and
    // iv_airline_assign reports include_airline_t1, the earlier one.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found. A child missing inside the bottom
      // bar therefore throws from that nested bind before the later IDs here are checked.
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_airline_con;
      View includeAirlineCon = ViewBindings.findChildViewById(rootView, id);
      if (includeAirlineCon == null) {
        break missingId;
      }
      TableCellAirlineAssignConBinding binding_includeAirlineCon = TableCellAirlineAssignConBinding.bind(includeAirlineCon);

      id = R.id.include_airline_t1;
      View includeAirlineT1 = ViewBindings.findChildViewById(rootView, id);
      if (includeAirlineT1 == null) {
        break missingId;
      }
      TableCellAirlineAssignT1Binding binding_includeAirlineT1 = TableCellAirlineAssignT1Binding.bind(includeAirlineT1);

      id = R.id.include_airline_t2;
      View includeAirlineT2 = ViewBindings.findChildViewById(rootView, id);
      if (includeAirlineT2 == null) {
        break missingId;
      }
      TableCellAirlineAssignT2Binding binding_includeAirlineT2 = TableCellAirlineAssignT2Binding.bind(includeAirlineT2);

      id = R.id.iv_airline_assign;
      // findChildViewById returns its result typed to the target variable, so a view with this ID
      // but of another class fails with ClassCastException here.
      ImageView ivAirlineAssign = ViewBindings.findChildViewById(rootView, id);
      if (ivAirlineAssign == null) {
        break missingId;
      }

      id = R.id.sv_airline_assign;
      ScrollView svAirlineAssign = ViewBindings.findChildViewById(rootView, id);
      if (svAirlineAssign == null) {
        break missingId;
      }

      return new FragmentAirlineAssignBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeAirlineCon, binding_includeAirlineT1, binding_includeAirlineT2,
          ivAirlineAssign, svAirlineAssign);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
