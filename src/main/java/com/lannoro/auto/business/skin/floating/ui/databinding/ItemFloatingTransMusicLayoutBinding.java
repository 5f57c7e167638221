/*
 * Binds the item_floating_trans_music_layout layout to typed fields: a ConstraintLayout root,
 * three ImageView playback controls, three LinearLayouts and a title TextView. Callers inflate
 * through either overload, which ends in bind, or hand bind a root inflated elsewhere. bind
 * searches for all seven children in a fixed order and builds the binding only when every one is
 * found, so each public field is non-null. A single missing child makes the whole bind throw
 * instead.
 */
package com.lannoro.auto.business.skin.floating.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skin.floating.ui.R;

public final class ItemFloatingTransMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnControlNext;

  @NonNull
  public final ImageView btnControlPause;

  @NonNull
  public final ImageView btnControlPrevious;

  @NonNull
  public final LinearLayout btnNotClick;

  @NonNull
  public final LinearLayout panelNotSel;

  @NonNull
  public final LinearLayout panelSelected;

  @NonNull
  public final TextView tvMusicTitle;

  private ItemFloatingTransMusicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnControlNext, @NonNull ImageView btnControlPause,
      @NonNull ImageView btnControlPrevious, @NonNull LinearLayout btnNotClick,
      @NonNull LinearLayout panelNotSel, @NonNull LinearLayout panelSelected,
      @NonNull TextView tvMusicTitle) {
    this.rootView = rootView;
    this.btnControlNext = btnControlNext;
    this.btnControlPause = btnControlPause;
    this.btnControlPrevious = btnControlPrevious;
    this.btnNotClick = btnNotClick;
    this.panelNotSel = panelNotSel;
    this.panelSelected = panelSelected;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingTransMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingTransMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added to parent below when attachToParent
    // is true. That case requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_floating_trans_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingTransMusicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the last id tried. If btnNotClick and tvMusicTitle are both missing, btnNotClick is reported
    // because it is checked fourth and tvMusicTitle seventh.
    missingId: {
      id = R.id.btnControlNext;
      // Each lookup's result type must match the declared view; a view of another class under this
      // id throws ClassCastException on assignment.
      ImageView btnControlNext = ViewBindings.findChildViewById(rootView, id);
      if (btnControlNext == null) {
        break missingId;
      }

      id = R.id.btnControlPause;
      ImageView btnControlPause = ViewBindings.findChildViewById(rootView, id);
      if (btnControlPause == null) {
        break missingId;
      }

      id = R.id.btnControlPrevious;
      ImageView btnControlPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnControlPrevious == null) {
        break missingId;
      }

      id = R.id.btnNotClick;
      LinearLayout btnNotClick = ViewBindings.findChildViewById(rootView, id);
      if (btnNotClick == null) {
        break missingId;
      }

      id = R.id.panelNotSel;
      LinearLayout panelNotSel = ViewBindings.findChildViewById(rootView, id);
      if (panelNotSel == null) {
        break missingId;
      }

      id = R.id.panelSelected;
      LinearLayout panelSelected = ViewBindings.findChildViewById(rootView, id);
      if (panelSelected == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches field order; the root cast needs a
      // ConstraintLayout.
      return new ItemFloatingTransMusicLayoutBinding((ConstraintLayout) rootView, btnControlNext,
          btnControlPause, btnControlPrevious, btnNotClick, panelNotSel, panelSelected,
          tvMusicTitle);
    }
    // Reached only through a break; getResourceName turns id into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
