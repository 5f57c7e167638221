/*
 * Binds the landspce_acv_fragment layout, rooted at a RelativeLayout, to typed fields: a
 * container, a dock parent, four drawer layouts and two cards. inflate creates the layout
 * detached, optionally adds it to a parent, and calls bind on the new root. bind looks up eight
 * children by id in a fixed order, stops at the first one missing, and throws with its resource
 * name; otherwise it builds the binding. landSpaceContainer is not looked up at all, because it is
 * the root itself.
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

public final class LandspceAcvFragmentBinding implements ViewBinding {
  /**
   * The same object as landSpaceContainer, since bind passes the root for both.
   */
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
   * Holds the root view, not a child; bind takes it straight from rootView with no id lookup, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout landSpaceContainer;

  @NonNull
  public final CardView taskViewCard;

  @NonNull
  public final CardView widgetViewCard;

  /**
   * Private, so every instance comes from bind, where each child has been found and the root has
   * been cast before this runs.
   */
  private LandspceAcvFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerWLayout, @NonNull LinearLayout dockParentLayout,
      @NonNull RelativeLayout drawerLagRelayout, @NonNull RelativeLayout drawerLeftLagRelayout,
      @NonNull RelativeLayout drawerRightLagRelayout,
      @NonNull RelativeLayout drawerTopLagRelayout, @NonNull RelativeLayout landSpaceContainer,
      @NonNull CardView taskViewCard, @NonNull CardView widgetViewCard) {
    this.rootView = rootView;
    this.containerWLayout = containerWLayout;
    this.dockParentLayout = dockParentLayout;
    this.drawerLagRelayout = drawerLagRelayout;
    this.drawerLeftLagRelayout = drawerLeftLagRelayout;
    this.drawerRightLagRelayout = drawerRightLagRelayout;
    this.drawerTopLagRelayout = drawerTopLagRelayout;
    this.landSpaceContainer = landSpaceContainer;
    this.taskViewCard = taskViewCard;
    this.widgetViewCard = widgetViewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandspceAcvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandspceAcvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so root is the new layout; parent, when non-null, only shapes the
    // layout parameters until addView attaches it below.
    View root = inflater.inflate(R.layout.landspce_acv_fragment, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandspceAcvFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // No lookup and no change to id happen here, so if a later lookup fails, id still names that
      // failed view, for example taskViewCard. This cast also throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout landSpaceContainer = (RelativeLayout) rootView;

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

      // Reached only when all eight lookups succeeded; the root is passed twice, once as rootView
      // and once as landSpaceContainer.
      return new LandspceAcvFragmentBinding((RelativeLayout) rootView, containerWLayout,
          dockParentLayout, drawerLagRelayout, drawerLeftLagRelayout, drawerRightLagRelayout,
          drawerTopLagRelayout, landSpaceContainer, taskViewCard, widgetViewCard);
    }
    // Runs only after a break; id is the first child that was not found, for example
    // R.id.drawerRightLagRelayout when the two linear layouts and the first two drawers were
    // found, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
