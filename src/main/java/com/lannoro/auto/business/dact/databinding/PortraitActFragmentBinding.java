/*
 * Holds typed references to the views of the portrait_act_fragment layout, whose root is a
 * RelativeLayout. inflate builds the view tree and passes its root to bind, which looks up each
 * required child by ID and only then constructs the binding. The fields are final, so one binding
 * always refers to a single view tree. If any required child is absent, bind throws with the
 * missing ID's resource name instead of returning a partial binding.
 */
package com.lannoro.auto.business.dact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.dact.R;

public final class PortraitActFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerWLayout;

  @NonNull
  public final LinearLayout dockParentLayout;

  @NonNull
  public final RelativeLayout drawerLagRelayout;

  @NonNull
  public final RelativeLayout drawerLeftLagRelayout;

  @NonNull
  public final RelativeLayout drawerRightLagRelayout;

  @NonNull
  public final RelativeLayout drawerTopLagRelayout;

  /**
   * This is the root view itself, cast to RelativeLayout, not a separate child found by ID.
   */
  @NonNull
  public final RelativeLayout protraitContainer;

  @NonNull
  public final CardView taskViewCard;

  @NonNull
  public final CardView widgetViewCard;

  private PortraitActFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerWLayout, @NonNull LinearLayout dockParentLayout,
      @NonNull RelativeLayout drawerLagRelayout, @NonNull RelativeLayout drawerLeftLagRelayout,
      @NonNull RelativeLayout drawerRightLagRelayout,
      @NonNull RelativeLayout drawerTopLagRelayout, @NonNull RelativeLayout protraitContainer,
      @NonNull CardView taskViewCard, @NonNull CardView widgetViewCard) {
    this.rootView = rootView;
    this.containerWLayout = containerWLayout;
    this.dockParentLayout = dockParentLayout;
    this.drawerLagRelayout = drawerLagRelayout;
    this.drawerLeftLagRelayout = drawerLeftLagRelayout;
    this.drawerRightLagRelayout = drawerRightLagRelayout;
    this.drawerTopLagRelayout = drawerTopLagRelayout;
    this.protraitContainer = protraitContainer;
    this.taskViewCard = taskViewCard;
    this.widgetViewCard = widgetViewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitActFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must attach getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitActFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.portrait_act_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitActFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it identifies exactly the lookup
    // that failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction and falling
    // through to the exception below.
    missingId: {
      id = R.id.containerWLayout;
      LinearLayout containerWLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerWLayout == null) {
        break missingId;
      }

      id = R.id.dockParentLayout;
      LinearLayout dockParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dockParentLayout == null) {
        break missingId;
      }

      id = R.id.drawerLagRelayout;
      RelativeLayout drawerLagRelayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLagRelayout == null) {
        break missingId;
      }

      id = R.id.drawerLeftLagRelayout;
      RelativeLayout drawerLeftLagRelayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftLagRelayout == null) {
        break missingId;
      }

      id = R.id.drawerRightLagRelayout;
      RelativeLayout drawerRightLagRelayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerRightLagRelayout == null) {
        break missingId;
      }

      id = R.id.drawerTopLagRelayout;
      RelativeLayout drawerTopLagRelayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerTopLagRelayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout protraitContainer = (RelativeLayout) rootView;

      id = R.id.taskViewCard;
      CardView taskViewCard = ViewBindings.findChildViewById(rootView, id);
      if (taskViewCard == null) {
        break missingId;
      }

      id = R.id.widgetViewCard;
      CardView widgetViewCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewCard == null) {
        break missingId;
      }

      return new PortraitActFragmentBinding((RelativeLayout) rootView, containerWLayout,
          dockParentLayout, drawerLagRelayout, drawerLeftLagRelayout, drawerRightLagRelayout,
          drawerTopLagRelayout, protraitContainer, taskViewCard, widgetViewCard);
    }
    // getResourceName turns the numeric ID into its full resource name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
