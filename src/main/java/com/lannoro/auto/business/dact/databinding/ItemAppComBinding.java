/*
 * Binds the item_app_com layout, a RelativeLayout with one required ImageView, to typed fields.
 * inflate creates the view detached, optionally adds it to a parent, and calls bind. bind checks
 * for the image child by id and throws with its resource name if it is missing.
 */
package com.lannoro.auto.business.dact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.dact.R;

public final class ItemAppComBinding implements ViewBinding {
  /**
   * The item's own root; bind casts it to RelativeLayout once, so getRoot returns it without a
   * further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  private ItemAppComBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppLogo) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout parameters, then attaching by addView, keeps root as the new
    // item view itself instead of the parent.
    View root = inflater.inflate(R.layout.item_app_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppComBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new ItemAppComBinding((RelativeLayout) rootView, ivAppLogo);
    }
    // There is only one lookup, so id here can only be R.id.ivAppLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
