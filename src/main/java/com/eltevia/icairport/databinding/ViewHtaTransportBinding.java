/*
 * Wraps the view_hta_transport layout, a LinearLayout root, and exposes eighteen views in three
 * numbered sets. Each index from 1 to 3 has one LinearLayout, two ImageViews (Arr and Dep) and
 * three TextViews (GetOn, GetOff and RouteName). Both inflate overloads hand the tree to bind.
 * bind resolves all eighteen IDs in a fixed order and constructs the binding only when every one
 * is found. The first missing ID ends the lookups and is reported in a NullPointerException.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

/**
 * The fields are grouped by kind rather than by index, so the views for set 2, for example, are
 * spread over the six fields whose names end in 2.
 */
public final class ViewHtaTransportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Arr and Dep image fields for indices 1 to 3 are all required; bind cannot produce a
   * binding while any of them is absent from the layout.
   */
  @NonNull
  public final ImageView ivHtaTransportArr1;

  @NonNull
  public final ImageView ivHtaTransportArr2;

  @NonNull
  public final ImageView ivHtaTransportArr3;

  @NonNull
  public final ImageView ivHtaTransportDep1;

  @NonNull
  public final ImageView ivHtaTransportDep2;

  @NonNull
  public final ImageView ivHtaTransportDep3;

  /**
   * The three LinearLayout fields are bound as plain views; only the children listed as separate
   * fields here are exposed.
   */
  @NonNull
  public final LinearLayout llHtaTransport1;

  @NonNull
  public final LinearLayout llHtaTransport2;

  @NonNull
  public final LinearLayout llHtaTransport3;

  @NonNull
  public final TextView tvHtaGetOff1;

  @NonNull
  public final TextView tvHtaGetOff2;

  @NonNull
  public final TextView tvHtaGetOff3;

  @NonNull
  public final TextView tvHtaGetOn1;

  @NonNull
  public final TextView tvHtaGetOn2;

  @NonNull
  public final TextView tvHtaGetOn3;

  @NonNull
  public final TextView tvHtaRouteName1;

  @NonNull
  public final TextView tvHtaRouteName2;

  @NonNull
  public final TextView tvHtaRouteName3;

  /**
   * The argument order matches the field order and the lookup order in bind. Many parameters share
   * a type, so swapping two of them would still compile but would wire the wrong view into a
   * field.
   */
  private ViewHtaTransportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHtaTransportArr1, @NonNull ImageView ivHtaTransportArr2,
      @NonNull ImageView ivHtaTransportArr3, @NonNull ImageView ivHtaTransportDep1,
      @NonNull ImageView ivHtaTransportDep2, @NonNull ImageView ivHtaTransportDep3,
      @NonNull LinearLayout llHtaTransport1, @NonNull LinearLayout llHtaTransport2,
      @NonNull LinearLayout llHtaTransport3, @NonNull TextView tvHtaGetOff1,
      @NonNull TextView tvHtaGetOff2, @NonNull TextView tvHtaGetOff3, @NonNull TextView tvHtaGetOn1,
      @NonNull TextView tvHtaGetOn2, @NonNull TextView tvHtaGetOn3,
      @NonNull TextView tvHtaRouteName1, @NonNull TextView tvHtaRouteName2,
      @NonNull TextView tvHtaRouteName3) {
    this.rootView = rootView;
    this.ivHtaTransportArr1 = ivHtaTransportArr1;
    this.ivHtaTransportArr2 = ivHtaTransportArr2;
    this.ivHtaTransportArr3 = ivHtaTransportArr3;
    this.ivHtaTransportDep1 = ivHtaTransportDep1;
    this.ivHtaTransportDep2 = ivHtaTransportDep2;
    this.ivHtaTransportDep3 = ivHtaTransportDep3;
    this.llHtaTransport1 = llHtaTransport1;
    this.llHtaTransport2 = llHtaTransport2;
    this.llHtaTransport3 = llHtaTransport3;
    this.tvHtaGetOff1 = tvHtaGetOff1;
    this.tvHtaGetOff2 = tvHtaGetOff2;
    this.tvHtaGetOff3 = tvHtaGetOff3;
    this.tvHtaGetOn1 = tvHtaGetOn1;
    this.tvHtaGetOn2 = tvHtaGetOn2;
    this.tvHtaGetOn3 = tvHtaGetOn3;
    this.tvHtaRouteName1 = tvHtaRouteName1;
    this.tvHtaRouteName2 = tvHtaRouteName2;
    this.tvHtaRouteName3 = tvHtaRouteName3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHtaTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHtaTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the root's layout parameters; attaching happens afterwards
    // only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_hta_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHtaTransportBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order: the Arr images, then the Dep images, the LinearLayouts,
    // and finally the GetOff, GetOn and RouteName texts, each for indices 1 to 3. The first null
    // result breaks out with id still set to that ID, discards the earlier finds and leaves the
    // later IDs unchecked.
    missingId: {
      // As the first ID checked, this one is reported whenever it is missing, even if other IDs
      // are missing too.
      id = R.id.iv_hta_transport_arr_1;
      ImageView ivHtaTransportArr1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportArr1 == null) {
        break missingId;
      }

      id = R.id.iv_hta_transport_arr_2;
      ImageView ivHtaTransportArr2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportArr2 == null) {
        break missingId;
      }

      id = R.id.iv_hta_transport_arr_3;
      ImageView ivHtaTransportArr3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportArr3 == null) {
        break missingId;
      }

      id = R.id.iv_hta_transport_dep_1;
      ImageView ivHtaTransportDep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportDep1 == null) {
        break missingId;
      }

      id = R.id.iv_hta_transport_dep_2;
      ImageView ivHtaTransportDep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportDep2 == null) {
        break missingId;
      }

      id = R.id.iv_hta_transport_dep_3;
      ImageView ivHtaTransportDep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHtaTransportDep3 == null) {
        break missingId;
      }

      // These containers are typed LinearLayout; if this ID sits on a view of another type, the
      // assignment throws ClassCastException instead of taking the missing-ID path.
      id = R.id.ll_hta_transport_1;
      LinearLayout llHtaTransport1 = ViewBindings.findChildViewById(rootView, id);
      if (llHtaTransport1 == null) {
        break missingId;
      }

      id = R.id.ll_hta_transport_2;
      LinearLayout llHtaTransport2 = ViewBindings.findChildViewById(rootView, id);
      if (llHtaTransport2 == null) {
        break missingId;
      }

      id = R.id.ll_hta_transport_3;
      LinearLayout llHtaTransport3 = ViewBindings.findChildViewById(rootView, id);
      if (llHtaTransport3 == null) {
        break missingId;
      }

      // From here the TextViews are read in groups of three per kind, in the same order as the
      // constructor's trailing parameters.
      id = R.id.tv_hta_get_off_1;
      TextView tvHtaGetOff1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOff1 == null) {
        break missingId;
      }

      id = R.id.tv_hta_get_off_2;
      TextView tvHtaGetOff2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOff2 == null) {
        break missingId;
      }

      id = R.id.tv_hta_get_off_3;
      TextView tvHtaGetOff3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOff3 == null) {
        break missingId;
      }

      id = R.id.tv_hta_get_on_1;
      TextView tvHtaGetOn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOn1 == null) {
        break missingId;
      }

      id = R.id.tv_hta_get_on_2;
      TextView tvHtaGetOn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOn2 == null) {
        break missingId;
      }

      id = R.id.tv_hta_get_on_3;
      TextView tvHtaGetOn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaGetOn3 == null) {
        break missingId;
      }

      id = R.id.tv_hta_route_name_1;
      TextView tvHtaRouteName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaRouteName1 == null) {
        break missingId;
      }

      id = R.id.tv_hta_route_name_2;
      TextView tvHtaRouteName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaRouteName2 == null) {
        break missingId;
      }

      id = R.id.tv_hta_route_name_3;
      TextView tvHtaRouteName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHtaRouteName3 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned a view; the root cast requires the
      // layout root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ViewHtaTransportBinding((LinearLayout) rootView, ivHtaTransportArr1,
          ivHtaTransportArr2, ivHtaTransportArr3, ivHtaTransportDep1, ivHtaTransportDep2,
          ivHtaTransportDep3, llHtaTransport1, llHtaTransport2, llHtaTransport3, tvHtaGetOff1,
          tvHtaGetOff2, tvHtaGetOff3, tvHtaGetOn1, tvHtaGetOn2, tvHtaGetOn3, tvHtaRouteName1,
          tvHtaRouteName2, tvHtaRouteName3);
    }
    // Example: if only tv_hta_get_on_2 is missing, the thirteen lookups before it succeed and id
    // stays at R.id.tv_hta_get_on_2. getResourceName then yields that entry's full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so code that inflates this layout
    // sees the same exception type as the other bindings in this package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
