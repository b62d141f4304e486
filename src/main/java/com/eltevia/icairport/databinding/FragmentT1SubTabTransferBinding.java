/*
 * Binds the T1 transfer sub-tab layout: bind finds a linear layout, a SmartTabLayout and a
 * ViewPager under the root and returns them with the root in one object. inflate builds the tree
 * from the layout resource and always ends in bind, so a missing child throws on either path.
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

public final class FragmentT1SubTabTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTransferPath;

  /**
   * Typed as SmartTabLayout, so a view under that ID of another class makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final SmartTabLayout stlT1SubTabTransfer;

  @NonNull
  public final ViewPager vpT1PagerTransfer;

  private FragmentT1SubTabTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTransferPath, @NonNull SmartTabLayout stlT1SubTabTransfer,
      @NonNull ViewPager vpT1PagerTransfer) {
    this.rootView = rootView;
    this.llTransferPath = llTransferPath;
    this.stlT1SubTabTransfer = stlT1SubTabTransfer;
    this.vpT1PagerTransfer = vpT1PagerTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1SubTabTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1SubTabTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. addView attaches when
    // the flag is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_t1_sub_tab_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1SubTabTransferBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // There are three lookups in field order. With only vp_t1_pager_transfer missing, the first
      // two pass, id ends at R.id.vp_t1_pager_transfer and the exception names
      // com.eltevia.icairport:id/vp_t1_pager_transfer.
      id = R.id.ll_transfer_path;
      LinearLayout llTransferPath = ViewBindings.findChildViewById(rootView, id);
      if (llTransferPath == null) {
        break missingId;
      }

      id = R.id.stl_t1_sub_tab_transfer;
      SmartTabLayout stlT1SubTabTransfer = ViewBindings.findChildViewById(rootView, id);
      if (stlT1SubTabTransfer == null) {
        break missingId;
      }

      id = R.id.vp_t1_pager_transfer;
      ViewPager vpT1PagerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (vpT1PagerTransfer == null) {
        break missingId;
      }

      // Only reached once all three children were found, so no field of the result is null.
      return new FragmentT1SubTabTransferBinding((LinearLayout) rootView, llTransferPath,
          stlT1SubTabTransfer, vpT1PagerTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
