/*
 * Wraps the fragment_transport_t1_tab layout, a LinearLayout root holding a SmartTabLayout strip
 * and a ViewPager, in a binding object. inflate creates the views and passes the root to bind,
 * which finds both children by ID, tab strip first, and throws if either is absent. The two bound
 * views are exposed as public final fields alongside the root.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltevia.icairport.R;

public final class FragmentTransportT1TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlTransportSubInfoT1;

  @NonNull
  public final ViewPager vpTransportT1;

  private FragmentTransportT1TabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlTransportSubInfoT1, @NonNull ViewPager vpTransportT1) {
    this.rootView = rootView;
    this.stlTransportSubInfoT1 = stlTransportSubInfoT1;
    this.vpTransportT1 = vpTransportT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportT1TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportT1TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transport_t1_tab, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportT1TabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block for the throw below; id then holds the ID being looked up at that
    // moment.
    missingId: {
      id = R.id.stl_transport_sub_info_t1;
      SmartTabLayout stlTransportSubInfoT1 = ViewBindings.findChildViewById(rootView, id);
      if (stlTransportSubInfoT1 == null) {
        break missingId;
      }

      // Reaching this line means the tab strip was found, so a failure from here on reports
      // vp_transport_t1.
      id = R.id.vp_transport_t1;
      ViewPager vpTransportT1 = ViewBindings.findChildViewById(rootView, id);
      if (vpTransportT1 == null) {
        break missingId;
      }

      return new FragmentTransportT1TabBinding((LinearLayout) rootView, stlTransportSubInfoT1,
          vpTransportT1);
    }
    // The numeric id becomes its resource name so the exception message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
