/*
 * Binds the row_flight_detail_menu_list layout, whose RelativeLayout root also serves as the
 * rlMenuRow field. inflate creates the tree and passes the root to bind. bind looks up only the
 * arrow ImageView by id, reuses the root for rlMenuRow, and throws with the id's name if the arrow
 * is absent.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevia.icairport.R;

public final class RowFlightDetailMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuArrow;

  /**
   * Same object as rootView and what getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlMenuRow;

  private RowFlightDetailMenuListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMenuArrow, @NonNull RelativeLayout rlMenuRow) {
    this.rootView = rootView;
    this.ivMenuArrow = ivMenuArrow;
    this.rlMenuRow = rlMenuRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlightDetailMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlightDetailMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the row root. The parent, if any, only supplies layout
    // params until the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_flight_detail_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlightDetailMenuListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_menu_arrow;
      ImageView ivMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrow == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up; only the arrow
      // lookup can reach the error path.
      RelativeLayout rlMenuRow = (RelativeLayout) rootView;

      return new RowFlightDetailMenuListBinding((RelativeLayout) rootView, ivMenuArrow, rlMenuRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
