/*
 * Binds the T2 sub-tab layout, holding its linear-layout root plus a SmartTabLayout and a
 * ViewPager found under it; inflate creates the tree and hands the root to bind, which throws if
 * either child is missing.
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

public final class FragmentT2SubTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout stlT2SubTab;

  @NonNull
  public final ViewPager vpT2Pager;

  private FragmentT2SubTabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout stlT2SubTab, @NonNull ViewPager vpT2Pager) {
    this.rootView = rootView;
    this.stlT2SubTab = stlT2SubTab;
    this.vpT2Pager = vpT2Pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT2SubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT2SubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only on request. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_t2_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT2SubTabBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // The tab layout is checked before the pager, so if both are missing the message names
      // stl_t2_sub_tab, for example com.eltevia.icairport:id/stl_t2_sub_tab.
      id = R.id.stl_t2_sub_tab;
      SmartTabLayout stlT2SubTab = ViewBindings.findChildViewById(rootView, id);
      if (stlT2SubTab == null) {
        break missingId;
      }

      id = R.id.vp_t2_pager;
      ViewPager vpT2Pager = ViewBindings.findChildViewById(rootView, id);
      if (vpT2Pager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown after both lookups passed.
      return new FragmentT2SubTabBinding((LinearLayout) rootView, stlT2SubTab, vpT2Pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
