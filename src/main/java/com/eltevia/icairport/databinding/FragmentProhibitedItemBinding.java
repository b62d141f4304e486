/*
 * Wraps the prohibited-item screen layout: a RelativeLayout root that holds a bottom bar, an item
 * include, an FAQ include and a ScrollView. Both inflate overloads end in bind. bind finds each
 * child by id in a fixed order, binds each include with its own binding class, and passes the
 * results to the private constructor. Fields are final and set once, and a missing child makes
 * bind throw with that child's resource name.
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

public final class FragmentProhibitedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBottomBarBinding icBottomMenu;

  /**
   * Public final nested binding, so callers reach views inside the include directly through it.
   */
  @NonNull
  public final ViewProhibitedItemBinding includeProhibitedItem;

  @NonNull
  public final ViewProhibitedItemFaqBinding includeProhibitedItemFaq;

  @NonNull
  public final ScrollView svProhibitedItem;

  /**
   * Private, so bind is the only way to create an instance; the arguments arrive already checked
   * for presence.
   */
  private FragmentProhibitedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomBarBinding icBottomMenu,
      @NonNull ViewProhibitedItemBinding includeProhibitedItem,
      @NonNull ViewProhibitedItemFaqBinding includeProhibitedItemFaq,
      @NonNull ScrollView svProhibitedItem) {
    this.rootView = rootView;
    this.icBottomMenu = icBottomMenu;
    this.includeProhibitedItem = includeProhibitedItem;
    this.includeProhibitedItemFaq = includeProhibitedItemFaq;
    this.svProhibitedItem = svProhibitedItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProhibitedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProhibitedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root that bind needs; any attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prohibited_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProhibitedItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the failed lookup and jumps past the return to the throw. For
    // example, if include_prohibited_item_faq is missing, the bottom bar and
    // include_prohibited_item have already been found and bound, and sv_prohibited_item is never
    // looked up.
    missingId: {
      id = R.id.ic_bottom_menu;
      View icBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (icBottomMenu == null) {
        break missingId;
      }
      ViewBottomBarBinding binding_icBottomMenu = ViewBottomBarBinding.bind(icBottomMenu);

      id = R.id.include_prohibited_item;
      View includeProhibitedItem = ViewBindings.findChildViewById(rootView, id);
      if (includeProhibitedItem == null) {
        break missingId;
      }
      ViewProhibitedItemBinding binding_includeProhibitedItem = ViewProhibitedItemBinding.bind(includeProhibitedItem);

      id = R.id.include_prohibited_item_faq;
      View includeProhibitedItemFaq = ViewBindings.findChildViewById(rootView, id);
      if (includeProhibitedItemFaq == null) {
        break missingId;
      }
      ViewProhibitedItemFaqBinding binding_includeProhibitedItemFaq = ViewProhibitedItemFaqBinding.bind(includeProhibitedItemFaq);

      id = R.id.sv_prohibited_item;
      // The generic result is cast to ScrollView at this assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking.
      ScrollView svProhibitedItem = ViewBindings.findChildViewById(rootView, id);
      if (svProhibitedItem == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other root class throws ClassCastException
      // after all lookups pass.
      return new FragmentProhibitedItemBinding((RelativeLayout) rootView, binding_icBottomMenu,
          binding_includeProhibitedItem, binding_includeProhibitedItemFaq, svProhibitedItem);
    }
    // Builds the message from the full package:type/entry resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
