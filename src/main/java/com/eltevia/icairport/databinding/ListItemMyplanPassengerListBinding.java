/*
 * Binds the list_item_myplan_passenger_list layout, whose FrameLayout root holds one child found
 * by id that is then bound as its own ViewMyplanPassengerTicketBinding. inflate and bind follow
 * the same path as the other bindings here, except that the child is wrapped in a nested binding
 * instead of stored as a plain view.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ListItemMyplanPassengerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the child with id ic_myplan_ticket; the views inside that child are
   * reached through this field.
   */
  @NonNull
  public final ViewMyplanPassengerTicketBinding icMyplanTicket;

  private ListItemMyplanPassengerListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewMyplanPassengerTicketBinding icMyplanTicket) {
    this.rootView = rootView;
    this.icMyplanTicket = icMyplanTicket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyplanPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyplanPassengerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.list_item_myplan_passenger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyplanPassengerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_myplan_ticket;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type;
      // a null result goes straight to the error path.
      View icMyplanTicket = ViewBindings.findChildViewById(rootView, id);
      if (icMyplanTicket == null) {
        break missingId;
      }
      // The nested binding is built before this one, so a failure inside it stops construction
      // here as well.
      ViewMyplanPassengerTicketBinding binding_icMyplanTicket = ViewMyplanPassengerTicketBinding.bind(icMyplanTicket);

      return new ListItemMyplanPassengerListBinding((FrameLayout) rootView, binding_icMyplanTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
