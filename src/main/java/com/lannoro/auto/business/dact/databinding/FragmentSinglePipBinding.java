/*
 * Binds the three required children of the fragment_single_pip layout, whose root is a
 * RelativeLayout, to typed fields. Both inflate methods create the layout detached, optionally add
 * it to a parent, and pass the new root to bind. bind looks up each child by id. It either builds
 * the binding or throws a NullPointerException that names the first child not found.
 */
package com.lannoro.auto.business.dact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.dact.R;
import com.lannoro.auto.business.pip.custom.MovingCardView;

public final class FragmentSinglePipBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without a cast; bind makes that cast once,
   * when the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovingCardView btnSwitchPip;

  @NonNull
  public final FrameLayout containerPLayout;

  @NonNull
  public final CardView taskViewCard;

  private FragmentSinglePipBinding(@NonNull RelativeLayout rootView,
      @NonNull MovingCardView btnSwitchPip, @NonNull FrameLayout containerPLayout,
      @NonNull CardView taskViewCard) {
    this.rootView = rootView;
    this.btnSwitchPip = btnSwitchPip;
    this.containerPLayout = containerPLayout;
    this.taskViewCard = taskViewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglePipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent, when given, only supplies layout parameters
    // and the returned view is the new root rather than parent; adding to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_single_pip, parent, false);
    // When attachToParent is true, parent must be a real ViewGroup because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSwitchPip;
      MovingCardView btnSwitchPip = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPip == null) {
        break missingId;
      }

      id = R.id.containerPLayout;
      FrameLayout containerPLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerPLayout == null) {
        break missingId;
      }

      id = R.id.taskViewCard;
      CardView taskViewCard = ViewBindings.findChildViewById(rootView, id);
      if (taskViewCard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentSinglePipBinding((RelativeLayout) rootView, btnSwitchPip, containerPLayout,
          taskViewCard);
    }
    // Runs only after a break, with id holding the first child not found, for example
    // containerPLayout when btnSwitchPip was found but containerPLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
