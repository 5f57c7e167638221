/*
 * Wraps a layout whose root is a CardView containing one ImageView and three TextViews, exposing
 * each as a final field. Both inflate overloads pass the inflated root to bind. bind performs four
 * lookups in order and returns an instance only if all succeed. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingChooseRouteDelWaypointBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Refers to the root CardView, the same instance that getRoot returns.
   */
  @NonNull
  public final CardView layout_2;

  @NonNull
  public final TextView tvAdr;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvName;

  private FragmentNaviSettingChooseRouteDelWaypointBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBack, @NonNull CardView layout2, @NonNull TextView tvAdr,
      @NonNull TextView tvDel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layout_2 = layout2;
    this.tvAdr = tvAdr;
    this.tvDel = tvDel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteDelWaypointBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteDelWaypointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; inflating
    // attached would return parent instead.
    View root = inflater.inflate(R.layout.fragment_navi_setting_choose_route_del_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteDelWaypointBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById looks only at descendants; a root
      // that is not a CardView throws ClassCastException here, after iv_back has already been
      // found.
      CardView layout2 = (CardView) rootView;

      id = R.id.tv_adr;
      TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvAdr == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentNaviSettingChooseRouteDelWaypointBinding((CardView) rootView, ivBack,
          layout2, tvAdr, tvDel, tvName);
    }
    // id is the last one assigned before the break. For example, it is tv_del's id when tv_adr was
    // found but tv_del was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
