/*
 * Wraps the list_item_artwork layout, a LinearLayout root with two ImageViews, ten TextViews and
 * one plain View, in a binding object. inflate creates the views and hands the root to bind, which
 * looks up all thirteen required children by ID in a fixed order and throws on the first one it
 * cannot find. Once built, the binding gives direct field access to every child, so code filling
 * in an item needs no further lookups.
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

public final class ListItemArtworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPosition;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearLabel;

  /**
   * view3 is typed as a plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View view3;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind; each must be
   * non-null.
   */
  private ListItemArtworkBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPosition,
      @NonNull ImageView ivImage, @NonNull TextView tvAuthor, @NonNull TextView tvContent,
      @NonNull TextView tvContentLabel, @NonNull TextView tvPosition,
      @NonNull TextView tvPositionLabel, @NonNull TextView tvSize, @NonNull TextView tvSizeLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvYear, @NonNull TextView tvYearLabel,
      @NonNull View view3) {
    this.rootView = rootView;
    this.iconPosition = iconPosition;
    this.ivImage = ivImage;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvContentLabel = tvContentLabel;
    this.tvPosition = tvPosition;
    this.tvPositionLabel = tvPositionLabel;
    this.tvSize = tvSize;
    this.tvSizeLabel = tvSizeLabel;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.tvYearLabel = tvYearLabel;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_artwork, parent, false);
    // When attachToParent is true a null parent fails at addView, so attaching callers must pass
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArtworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in this block skips the return and falls to the throw, leaving id at the ID
    // that was being looked up.
    missingId: {
      id = R.id.icon_position;
      // The generic findChildViewById result is assigned to ImageView, so a view with this ID of
      // another type would fail with ClassCastException.
      ImageView iconPosition = ViewBindings.findChildViewById(rootView, id);
      if (iconPosition == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_label;
      TextView tvContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLabel == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_label;
      TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_label;
      TextView tvSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if every view up to tv_title is found but tv_year is absent, the break happens
      // here and the message names tv_year.
      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_year_label;
      TextView tvYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYearLabel == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reaching this return means all thirteen children were found; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ListItemArtworkBinding((LinearLayout) rootView, iconPosition, ivImage, tvAuthor,
          tvContent, tvContentLabel, tvPosition, tvPositionLabel, tvSize, tvSizeLabel, tvTitle,
          tvYear, tvYearLabel, view3);
    }
    // Converts the numeric ID to its resource name, such as com.eltevia.icairport:id/tv_title, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout lacking a required view, with the resource
    // name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
