/*
 * Binds the item_floating_trans_other layout, a ConstraintLayout root with one ImageView named
 * ivAppIcon, to typed fields. Both inflate overloads inflate the layout and call bind. bind yields
 * a binding with both fields set or throws an exception naming the missing id.
 */
package com.lannoro.auto.business.skin.floating.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skin.floating.ui.R;

public final class ItemFloatingTransOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  private ItemFloatingTransOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingTransOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingTransOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView; passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_floating_trans_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingTransOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      // A null result, meaning no view below the root carries this id, skips the constructor and
      // reaches the exception.
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ItemFloatingTransOtherBinding((ConstraintLayout) rootView, ivAppIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
