/*
 * Binds the views of the dock_top_menu layout to typed fields: a common-use layout, the dock menu
 * layout, an app RecyclerView and three menu images. inflate adds the layout to a parent that the
 * caller supplies and binds that parent, so the binding's root is the caller's view. bind finds
 * each required child by id in a fixed order. If one is missing it throws with that child's
 * resource name; otherwise it returns the filled binding.
 */
package com.lannoro.auto.business.dact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.dact.R;

public final class DockTopMenuBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created here; bind may also be given any
   * view whose descendants carry the six ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout commonUseLayout;

  @NonNull
  public final LinearLayout dockMenuLayout;

  @NonNull
  public final RecyclerView editAppRecyclerView;

  @NonNull
  public final ImageView ivHomeMenu;

  @NonNull
  public final ImageView ivPipMenu;

  @NonNull
  public final ImageView ivWidgetMenu;

  /**
   * Private; bind is the sole caller, so each instance is built only from views that were all
   * found.
   */
  private DockTopMenuBinding(@NonNull View rootView, @NonNull LinearLayout commonUseLayout,
      @NonNull LinearLayout dockMenuLayout, @NonNull RecyclerView editAppRecyclerView,
      @NonNull ImageView ivHomeMenu, @NonNull ImageView ivPipMenu, @NonNull ImageView ivWidgetMenu) {
    this.rootView = rootView;
    this.commonUseLayout = commonUseLayout;
    this.dockMenuLayout = dockMenuLayout;
    this.editAppRecyclerView = editAppRecyclerView;
    this.ivHomeMenu = ivHomeMenu;
    this.ivPipMenu = ivPipMenu;
    this.ivWidgetMenu = ivWidgetMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because both the attach step and the binding
    // that follows depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent, so bind(parent) can
    // find them among parent's descendants.
    inflater.inflate(R.layout.dock_top_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static DockTopMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commonUseLayout;
      LinearLayout commonUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonUseLayout == null) {
        // Breaking here skips the remaining lookups and the constructor, leaving id set to
        // R.id.commonUseLayout for the error message.
        break missingId;
      }

      id = R.id.dockMenuLayout;
      LinearLayout dockMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (dockMenuLayout == null) {
        break missingId;
      }

      id = R.id.editAppRecyclerView;
      RecyclerView editAppRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editAppRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivHomeMenu;
      ImageView ivHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMenu == null) {
        break missingId;
      }

      id = R.id.ivPipMenu;
      ImageView ivPipMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPipMenu == null) {
        break missingId;
      }

      id = R.id.ivWidgetMenu;
      ImageView ivWidgetMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetMenu == null) {
        break missingId;
      }

      // Reached only if all six children were found.
      return new DockTopMenuBinding(rootView, commonUseLayout, dockMenuLayout, editAppRecyclerView,
          ivHomeMenu, ivPipMenu, ivWidgetMenu);
    }
    // Only runs after a break; id is the first child that was not found, for example ivWidgetMenu
    // when only the last lookup failed, and getResourceName converts it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
