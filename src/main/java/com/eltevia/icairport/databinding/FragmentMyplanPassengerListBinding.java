/*
 * Wraps an inflated passenger-list layout whose root is a RelativeLayout and gives typed access to
 * its bottom bar, nine numbered dep includes, a no-result include, a ticket include and a
 * ScrollView. Both inflate overloads end in bind. bind looks up each child by id, wraps each
 * include view in its own binding class, and passes everything to the private constructor. Every
 * reference is final and set once, so an instance stays tied to one view tree. A missing child
 * makes bind throw rather than return a partial binding.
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

public final class FragmentMyplanPassengerListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed RelativeLayout because bind casts the given root view
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child bindings are public final so callers read them directly; each wraps the view found under
   * the matching id inside the root.
   */
  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  @NonNull
  public final ViewMyplanPassengerDep1Binding includeMyplanDep1;

  @NonNull
  public final ViewMyplanPassengerDep2Binding includeMyplanDep2;

  @NonNull
  public final ViewMyplanPassengerDep3Binding includeMyplanDep3;

  @NonNull
  public final ViewMyplanPassengerDep4Binding includeMyplanDep4;

  @NonNull
  public final ViewMyplanPassengerDep5Binding includeMyplanDep5;

  @NonNull
  public final ViewMyplanPassengerDep6Binding includeMyplanDep6;

  @NonNull
  public final ViewMyplanPassengerDep7Binding includeMyplanDep7;

  @NonNull
  public final ViewMyplanPassengerDep8Binding includeMyplanDep8;

  @NonNull
  public final ViewMyplanPassengerDep9Binding includeMyplanDep9;

  @NonNull
  public final ViewMyplanPassengerNoResultBinding includeMyplanNoResult;

  @NonNull
  public final ViewMyplanPassengerTicketBinding includeMyplanTicket;

  /**
   * Held as a plain ScrollView rather than a nested binding, taken straight from the id lookup in
   * bind.
   */
  @NonNull
  public final ScrollView svMyplanPassengerDep;

  /**
   * Private, so bind is the only place an instance is made; it stores the arguments unchecked
   * because bind has already confirmed that each lookup found a view.
   */
  private FragmentMyplanPassengerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewMyplanPassengerDep1Binding includeMyplanDep1,
      @NonNull ViewMyplanPassengerDep2Binding includeMyplanDep2,
      @NonNull ViewMyplanPassengerDep3Binding includeMyplanDep3,
      @NonNull ViewMyplanPassengerDep4Binding includeMyplanDep4,
      @NonNull ViewMyplanPassengerDep5Binding includeMyplanDep5,
      @NonNull ViewMyplanPassengerDep6Binding includeMyplanDep6,
      @NonNull ViewMyplanPassengerDep7Binding includeMyplanDep7,
      @NonNull ViewMyplanPassengerDep8Binding includeMyplanDep8,
      @NonNull ViewMyplanPassengerDep9Binding includeMyplanDep9,
      @NonNull ViewMyplanPassengerNoResultBinding includeMyplanNoResult,
      @NonNull ViewMyplanPassengerTicketBinding includeMyplanTicket,
      @NonNull ScrollView svMyplanPassengerDep) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeMyplanDep1 = includeMyplanDep1;
    this.includeMyplanDep2 = includeMyplanDep2;
    this.includeMyplanDep3 = includeMyplanDep3;
    this.includeMyplanDep4 = includeMyplanDep4;
    this.includeMyplanDep5 = includeMyplanDep5;
    this.includeMyplanDep6 = includeMyplanDep6;
    this.includeMyplanDep7 = includeMyplanDep7;
    this.includeMyplanDep8 = includeMyplanDep8;
    this.includeMyplanDep9 = includeMyplanDep9;
    this.includeMyplanNoResult = includeMyplanNoResult;
    this.includeMyplanTicket = includeMyplanTicket;
    this.svMyplanPassengerDep = svMyplanPassengerDep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the new root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMyplanPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyplanPassengerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, since inflating with attach true would return the parent
    // instead of the layout root that bind needs; parent is still passed so the root gets
    // LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_myplan_passenger_list, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyplanPassengerListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the lookup that failed and skips the return, so control reaches
    // the throw below only through a break. Ids are checked in a fixed order, so if
    // include_myplan_dep_3 and include_myplan_ticket are both absent, only dep_3 is reported and
    // the ticket lookup never runs.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_myplan_dep_1;
      View includeMyplanDep1 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep1 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep1Binding binding_includeMyplanDep1 = ViewMyplanPassengerDep1Binding.bind(includeMyplanDep1);

      id = R.id.include_myplan_dep_2;
      View includeMyplanDep2 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep2 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep2Binding binding_includeMyplanDep2 = ViewMyplanPassengerDep2Binding.bind(includeMyplanDep2);

      id = R.id.include_myplan_dep_3;
      View includeMyplanDep3 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep3 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep3Binding binding_includeMyplanDep3 = ViewMyplanPassengerDep3Binding.bind(includeMyplanDep3);

      id = R.id.include_myplan_dep_4;
      View includeMyplanDep4 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep4 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep4Binding binding_includeMyplanDep4 = ViewMyplanPassengerDep4Binding.bind(includeMyplanDep4);

      id = R.id.include_myplan_dep_5;
      View includeMyplanDep5 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep5 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep5Binding binding_includeMyplanDep5 = ViewMyplanPassengerDep5Binding.bind(includeMyplanDep5);

      id = R.id.include_myplan_dep_6;
      View includeMyplanDep6 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep6 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep6Binding binding_includeMyplanDep6 = ViewMyplanPassengerDep6Binding.bind(includeMyplanDep6);

      id = R.id.include_myplan_dep_7;
      View includeMyplanDep7 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep7 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep7Binding binding_includeMyplanDep7 = ViewMyplanPassengerDep7Binding.bind(includeMyplanDep7);

      id = R.id.include_myplan_dep_8;
      View includeMyplanDep8 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep8 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep8Binding binding_includeMyplanDep8 = ViewMyplanPassengerDep8Binding.bind(includeMyplanDep8);

      id = R.id.include_myplan_dep_9;
      View includeMyplanDep9 = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanDep9 == null) {
        break missingId;
      }
      ViewMyplanPassengerDep9Binding binding_includeMyplanDep9 = ViewMyplanPassengerDep9Binding.bind(includeMyplanDep9);

      id = R.id.include_myplan_no_result;
      View includeMyplanNoResult = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanNoResult == null) {
        break missingId;
      }
      ViewMyplanPassengerNoResultBinding binding_includeMyplanNoResult = ViewMyplanPassengerNoResultBinding.bind(includeMyplanNoResult);

      id = R.id.include_myplan_ticket;
      View includeMyplanTicket = ViewBindings.findChildViewById(rootView, id);
      if (includeMyplanTicket == null) {
        break missingId;
      }
      ViewMyplanPassengerTicketBinding binding_includeMyplanTicket = ViewMyplanPassengerTicketBinding.bind(includeMyplanTicket);

      id = R.id.sv_myplan_passenger_dep;
      // findChildViewById is generic, so its result is cast to ScrollView at this assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the
      // break.
      ScrollView svMyplanPassengerDep = ViewBindings.findChildViewById(rootView, id);
      if (svMyplanPassengerDep == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout; any other root class
      // throws ClassCastException here, after every lookup has succeeded.
      return new FragmentMyplanPassengerListBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeMyplanDep1, binding_includeMyplanDep2, binding_includeMyplanDep3,
          binding_includeMyplanDep4, binding_includeMyplanDep5, binding_includeMyplanDep6,
          binding_includeMyplanDep7, binding_includeMyplanDep8, binding_includeMyplanDep9,
          binding_includeMyplanNoResult, binding_includeMyplanTicket, svMyplanPassengerDep);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // id/sv_myplan_passenger_dep; an id these resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch by type must expect
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
