/*
 * Gives typed access to the views of the list_item_myplan_employee_list layout, whose root bind
 * expects to be a FrameLayout holding one CheckBox, seven LinearLayouts, two RelativeLayouts and
 * ten TextViews. Callers either inflate the layout through one of the two inflate methods or hand
 * an already inflated view to bind. Both paths end in bind, which looks up every required child by
 * id and passes them all to the private constructor. A finished binding holds only final
 * references, so the views it exposes never change after creation. If any id is absent from the
 * inflated tree, bind throws instead of returning a partial binding.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * Every instance comes from bind, the only caller of the private constructor, so a binding always
 * carries twenty non-null child views plus its root.
 */
public final class ListItemMyplanEmployeeListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public view fields are final and assigned once in the constructor from the lookups in
   * bind; each one holds the view found under the R.id name that matches it.
   */
  @NonNull
  public final CheckBox cbMyplanList;

  @NonNull
  public final LinearLayout llMyplanEmployeeListDest;

  @NonNull
  public final LinearLayout llMyplanEmployeeListFlight;

  @NonNull
  public final LinearLayout llMyplanEmployeeListGate;

  @NonNull
  public final LinearLayout llMyplanEmployeeListTerminal;

  @NonNull
  public final LinearLayout llMyplanEmployeeListTime;

  @NonNull
  public final LinearLayout llMyplanList;

  @NonNull
  public final LinearLayout llMyplanListCheckArea;

  @NonNull
  public final RelativeLayout rlMyplanListComplete;

  @NonNull
  public final RelativeLayout rlMyplanListDelete;

  @NonNull
  public final TextView tvMyplanEmployeeListCheckin;

  @NonNull
  public final TextView tvMyplanEmployeeListDate;

  @NonNull
  public final TextView tvMyplanEmployeeListDest;

  @NonNull
  public final TextView tvMyplanEmployeeListFlightnum;

  @NonNull
  public final TextView tvMyplanEmployeeListGate;

  @NonNull
  public final TextView tvMyplanEmployeeListStatus;

  @NonNull
  public final TextView tvMyplanEmployeeListTerminal;

  @NonNull
  public final TextView tvMyplanEmployeeListTime;

  @NonNull
  public final TextView tvMyplanEmployeeListTimeChange;

  @NonNull
  public final TextView tvMyplanEmployeeListVia;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null; the constructor itself only stores the references.
   */
  private ListItemMyplanEmployeeListBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbMyplanList, @NonNull LinearLayout llMyplanEmployeeListDest,
      @NonNull LinearLayout llMyplanEmployeeListFlight,
      @NonNull LinearLayout llMyplanEmployeeListGate,
      @NonNull LinearLayout llMyplanEmployeeListTerminal,
      @NonNull LinearLayout llMyplanEmployeeListTime, @NonNull LinearLayout llMyplanList,
      @NonNull LinearLayout llMyplanListCheckArea, @NonNull RelativeLayout rlMyplanListComplete,
      @NonNull RelativeLayout rlMyplanListDelete, @NonNull TextView tvMyplanEmployeeListCheckin,
      @NonNull TextView tvMyplanEmployeeListDate, @NonNull TextView tvMyplanEmployeeListDest,
      @NonNull TextView tvMyplanEmployeeListFlightnum, @NonNull TextView tvMyplanEmployeeListGate,
      @NonNull TextView tvMyplanEmployeeListStatus, @NonNull TextView tvMyplanEmployeeListTerminal,
      @NonNull TextView tvMyplanEmployeeListTime, @NonNull TextView tvMyplanEmployeeListTimeChange,
      @NonNull TextView tvMyplanEmployeeListVia) {
    this.rootView = rootView;
    this.cbMyplanList = cbMyplanList;
    this.llMyplanEmployeeListDest = llMyplanEmployeeListDest;
    this.llMyplanEmployeeListFlight = llMyplanEmployeeListFlight;
    this.llMyplanEmployeeListGate = llMyplanEmployeeListGate;
    this.llMyplanEmployeeListTerminal = llMyplanEmployeeListTerminal;
    this.llMyplanEmployeeListTime = llMyplanEmployeeListTime;
    this.llMyplanList = llMyplanList;
    this.llMyplanListCheckArea = llMyplanListCheckArea;
    this.rlMyplanListComplete = rlMyplanListComplete;
    this.rlMyplanListDelete = rlMyplanListDelete;
    this.tvMyplanEmployeeListCheckin = tvMyplanEmployeeListCheckin;
    this.tvMyplanEmployeeListDate = tvMyplanEmployeeListDate;
    this.tvMyplanEmployeeListDest = tvMyplanEmployeeListDest;
    this.tvMyplanEmployeeListFlightnum = tvMyplanEmployeeListFlightnum;
    this.tvMyplanEmployeeListGate = tvMyplanEmployeeListGate;
    this.tvMyplanEmployeeListStatus = tvMyplanEmployeeListStatus;
    this.tvMyplanEmployeeListTerminal = tvMyplanEmployeeListTerminal;
    this.tvMyplanEmployeeListTime = tvMyplanEmployeeListTime;
    this.tvMyplanEmployeeListTimeChange = tvMyplanEmployeeListTimeChange;
    this.tvMyplanEmployeeListVia = tvMyplanEmployeeListVia;
  }

  /**
   * Returns the same view bind received, narrowed to FrameLayout by the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not generated
   * from any container; use the three-argument form when the container is known.
   */
  @NonNull
  public static ListItemMyplanEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because that branch
   * calls addView on it directly.
   */
  @NonNull
  public static ListItemMyplanEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root and
    // not the parent, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.list_item_myplan_employee_list, parent, false);
    // Attaching is done by hand afterwards, so even when attached, bind still receives the
    // inflated root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty children in a fixed order and stops at the first one that is missing; a
   * root that is not a FrameLayout fails at the cast with a ClassCastException.
   */
  @NonNull
  public static ListItemMyplanEmployeeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block with break means a lookup failed; its only normal exit is the return at
    // its end, so the code after the block runs only on failure.
    missingId: {
      // The order of these lookups decides which id is reported: with the CheckBox present but
      // ll_myplan_employee_list_dest absent, the second check breaks out while id still holds that
      // second id, and the later ids are never tried.
      id = R.id.cb_myplan_list;
      CheckBox cbMyplanList = ViewBindings.findChildViewById(rootView, id);
      if (cbMyplanList == null) {
        break missingId;
      }

      id = R.id.ll_myplan_employee_list_dest;
      LinearLayout llMyplanEmployeeListDest = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanEmployeeListDest == null) {
        break missingId;
      }

      id = R.id.ll_myplan_employee_list_flight;
      LinearLayout llMyplanEmployeeListFlight = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanEmployeeListFlight == null) {
        break missingId;
      }

      id = R.id.ll_myplan_employee_list_gate;
      LinearLayout llMyplanEmployeeListGate = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanEmployeeListGate == null) {
        break missingId;
      }

      id = R.id.ll_myplan_employee_list_terminal;
      LinearLayout llMyplanEmployeeListTerminal = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanEmployeeListTerminal == null) {
        break missingId;
      }

      id = R.id.ll_myplan_employee_list_time;
      LinearLayout llMyplanEmployeeListTime = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanEmployeeListTime == null) {
        break missingId;
      }

      id = R.id.ll_myplan_list;
      LinearLayout llMyplanList = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanList == null) {
        break missingId;
      }

      id = R.id.ll_myplan_list_check_area;
      LinearLayout llMyplanListCheckArea = ViewBindings.findChildViewById(rootView, id);
      if (llMyplanListCheckArea == null) {
        break missingId;
      }

      id = R.id.rl_myplan_list_complete;
      RelativeLayout rlMyplanListComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlMyplanListComplete == null) {
        break missingId;
      }

      id = R.id.rl_myplan_list_delete;
      RelativeLayout rlMyplanListDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlMyplanListDelete == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_checkin;
      TextView tvMyplanEmployeeListCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListCheckin == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_date;
      TextView tvMyplanEmployeeListDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListDate == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_dest;
      TextView tvMyplanEmployeeListDest = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListDest == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_flightnum;
      TextView tvMyplanEmployeeListFlightnum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListFlightnum == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_gate;
      TextView tvMyplanEmployeeListGate = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListGate == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_status;
      TextView tvMyplanEmployeeListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListStatus == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_terminal;
      TextView tvMyplanEmployeeListTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListTerminal == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_time;
      TextView tvMyplanEmployeeListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListTime == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_time_change;
      TextView tvMyplanEmployeeListTimeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListTimeChange == null) {
        break missingId;
      }

      id = R.id.tv_myplan_employee_list_via;
      TextView tvMyplanEmployeeListVia = ViewBindings.findChildViewById(rootView, id);
      if (tvMyplanEmployeeListVia == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views; the cast assumes the layout's root
      // is a FrameLayout.
      return new ListItemMyplanEmployeeListBinding((FrameLayout) rootView, cbMyplanList,
          llMyplanEmployeeListDest, llMyplanEmployeeListFlight, llMyplanEmployeeListGate,
          llMyplanEmployeeListTerminal, llMyplanEmployeeListTime, llMyplanList, llMyplanListCheckArea,
          rlMyplanListComplete, rlMyplanListDelete, tvMyplanEmployeeListCheckin,
          tvMyplanEmployeeListDate, tvMyplanEmployeeListDest, tvMyplanEmployeeListFlightnum,
          tvMyplanEmployeeListGate, tvMyplanEmployeeListStatus, tvMyplanEmployeeListTerminal,
          tvMyplanEmployeeListTime, tvMyplanEmployeeListTimeChange, tvMyplanEmployeeListVia);
    }
    // id still holds the lookup that failed; getResourceName turns it into the qualified
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
