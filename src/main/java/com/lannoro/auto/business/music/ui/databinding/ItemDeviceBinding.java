/*
 * Binds item_device, a ConstraintLayout holding a background image, a second image and a name
 * text. Callers inflate it, usually with a parent, or bind an existing root. bind finds aivBg,
 * aivImage and atvName in that order. It builds the binding only when all three exist and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivBg;

  @NonNull
  public final AppCompatImageView aivImage;

  @NonNull
  public final AppCompatTextView atvName;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivBg, @NonNull AppCompatImageView aivImage,
      @NonNull AppCompatTextView atvName) {
    this.rootView = rootView;
    this.aivBg = aivBg;
    this.aivImage = aivImage;
    this.atvName = atvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing lets LayoutInflater build layout params from the
    // parent yet leaves the view detached. That matters when some other owner adds the view later;
    // with attachToParent true, the view is added at once instead.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two image views share one type, so only their ids keep background and foreground
      // apart. A layout that exchanged those ids would bind them reversed without any error.
      id = R.id.aivBg;
      AppCompatImageView aivBg = ViewBindings.findChildViewById(rootView, id);
      if (aivBg == null) {
        break missingId;
      }

      id = R.id.aivImage;
      AppCompatImageView aivImage = ViewBindings.findChildViewById(rootView, id);
      if (aivImage == null) {
        break missingId;
      }

      id = R.id.atvName;
      AppCompatTextView atvName = ViewBindings.findChildViewById(rootView, id);
      if (atvName == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout, and it is reached only after
      // all three lookups succeeded.
      return new ItemDeviceBinding((ConstraintLayout) rootView, aivBg, aivImage, atvName);
    }
    // Converts the failing id to its resource name. For example, a layout without atvName but with
    // both images yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
