/*
 * Wraps a view tree with a LinearLayout root and exposes the single RecyclerView inside it as a
 * final field. inflate builds the tree from the view_search_result_slide layout and hands it to
 * bind, which either finds the RecyclerView or throws, so the private constructor only ever
 * receives non-null views.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class ViewSearchResultSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResultSlide;

  private ViewSearchResultSlideBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchResultSlide) {
    this.rootView = rootView;
    this.rvSearchResultSlide = rvSearchResultSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only lends layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_search_result_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultSlideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any break from this block reports rv_search_result_slide.
    missingId: {
      id = R.id.rv_search_result_slide;
      RecyclerView rvSearchResultSlide = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResultSlide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewSearchResultSlideBinding((LinearLayout) rootView, rvSearchResultSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
