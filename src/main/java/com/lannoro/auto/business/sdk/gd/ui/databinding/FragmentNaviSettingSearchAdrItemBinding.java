/*
 * Binds one address list entry: a ConstraintLayout root with two TextViews and two ImageViews
 * found by id. bind looks them up in a fixed order and stops at the first missing one, throwing
 * with its resource name; otherwise it fills every field. The root is exposed twice, through
 * getRoot and through layout_2.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingSearchAdrItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView tvAdrContent;

  @NonNull
  public final TextView tvAdrName;

  private FragmentNaviSettingSearchAdrItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDel, @NonNull ConstraintLayout layout_2,
      @NonNull TextView tvAdrContent, @NonNull TextView tvAdrName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.layout_2 = layout_2;
    this.tvAdrContent = tvAdrContent;
    this.tvAdrName = tvAdrName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the entry's root. A parent passed here
    // only supplies layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.fragment_navi_setting_search_adr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If iv_add and iv_del are present but the
      // root is not a ConstraintLayout, a ClassCastException is thrown before tv_adr_content is
      // checked.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.tv_adr_content;
      TextView tvAdrContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdrContent == null) {
        break missingId;
      }

      id = R.id.tv_adr_name;
      TextView tvAdrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdrName == null) {
        break missingId;
      }

      return new FragmentNaviSettingSearchAdrItemBinding((ConstraintLayout) rootView, ivAdd, ivDel,
          layout2, tvAdrContent, tvAdrName);
    }
    // Example: if tv_adr_name is the only missing view, id last held R.id.tv_adr_name.
    // getResourceName then turns it into the package:type/entry form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
