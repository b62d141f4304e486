/*
 * Wraps the fragment_transport_t2_tab layout, a LinearLayout root with a SmartTabLayout strip and
 * a ViewPager, in a binding object. inflate builds the view tree and hands the root to bind, which
 * looks up the strip and then the pager by ID and throws on the first one missing from the layout.
 * Both children are kept in public final fields next to the root.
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

public final class FragmentTransportT2TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlTransportSubInfoT2;

  @NonNull
  public final ViewPager vpTransportT2;

  private FragmentTransportT2TabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlTransportSubInfoT2, @NonNull ViewPager vpTransportT2) {
    this.rootView = rootView;
    this.stlTransportSubInfoT2 = stlTransportSubInfoT2;
    this.vpTransportT2 = vpTransportT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportT2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportT2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transport_t2_tab, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, in which case parent must be non-null for addView
      // to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportT2TabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past the return to the throw, and id still carries the ID whose lookup
    // came back null.
    missingId: {
      id = R.id.stl_transport_sub_info_t2;
      SmartTabLayout stlTransportSubInfoT2 = ViewBindings.findChildViewById(rootView, id);
      if (stlTransportSubInfoT2 == null) {
        break missingId;
      }

      // Getting here means stl_transport_sub_info_t2 was found, so any failure from this point
      // names vp_transport_t2.
      id = R.id.vp_transport_t2;
      ViewPager vpTransportT2 = ViewBindings.findChildViewById(rootView, id);
      if (vpTransportT2 == null) {
        break missingId;
      }

      return new FragmentTransportT2TabBinding((LinearLayout) rootView, stlTransportSubInfoT2,
          vpTransportT2);
    }
    // The resource name replaces the bare number so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
