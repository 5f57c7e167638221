/*
 * Wraps a layout whose root is a ConstraintLayout holding a MapView, a ProgressBar, a Group,
 * several ConstraintLayouts and some image and text views, giving callers one typed field per
 * required child instead of repeated findViewById calls. Both inflate overloads inflate the layout
 * and pass its root to bind, and bind can also be called directly on a root the caller already
 * has. bind looks up each child in field order and returns an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.lannoro.auto.business.sdk.gd.ui.R;

/**
 * Instances are immutable holders: every view field is assigned once, in the private constructor.
 */
public final class FragmentNaviSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in layout_2 as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackToCurrent;

  @NonNull
  public final ConstraintLayout clBackToDesktop;

  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final Group gLoading;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivDesktop;

  @NonNull
  public final ConstraintLayout lLayoutBg;

  /**
   * Not found by id: bind fills this by casting the root view, so it and getRoot refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final FrameLayout leftView;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final View vBg;

  /**
   * Private so that only bind can build an instance, and only after all lookups have succeeded;
   * the argument order must match the call in bind.
   */
  private FragmentNaviSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackToCurrent, @NonNull ConstraintLayout clBackToDesktop,
      @NonNull ConstraintLayout clDirection, @NonNull AppCompatTextView content,
      @NonNull Group gLoading, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivDesktop, @NonNull ConstraintLayout lLayoutBg,
      @NonNull ConstraintLayout layout2, @NonNull FrameLayout leftView, @NonNull MapView mapview,
      @NonNull ProgressBar pb, @NonNull TextView tv2, @NonNull TextView tvDirection,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.clBackToCurrent = clBackToCurrent;
    this.clBackToDesktop = clBackToDesktop;
    this.clDirection = clDirection;
    this.content = content;
    this.gLoading = gLoading;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivDesktop = ivDesktop;
    this.lLayoutBg = lLayoutBg;
    this.layout_2 = layout2;
    this.leftView = leftView;
    this.mapview = mapview;
    this.pb = pb;
    this.tv2 = tv2;
    this.tvDirection = tvDirection;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply the root's layout params, and makes
    // the inflater return the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_navi_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss. For example, if cl_back_to_current is found but
    // cl_back_to_desktop is not, id still holds cl_back_to_desktop's id at the break and the
    // message names it; later children are never searched.
    missingId: {
      id = R.id.cl_back_to_current;
      ConstraintLayout clBackToCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clBackToCurrent == null) {
        break missingId;
      }

      id = R.id.cl_back_to_desktop;
      ConstraintLayout clBackToDesktop = ViewBindings.findChildViewById(rootView, id);
      if (clBackToDesktop == null) {
        break missingId;
      }

      id = R.id.cl_direction;
      ConstraintLayout clDirection = ViewBindings.findChildViewById(rootView, id);
      if (clDirection == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.g_loading;
      Group gLoading = ViewBindings.findChildViewById(rootView, id);
      if (gLoading == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_desktop;
      ImageView ivDesktop = ViewBindings.findChildViewById(rootView, id);
      if (ivDesktop == null) {
        break missingId;
      }

      id = R.id.lLayout_bg;
      ConstraintLayout lLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutBg == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be looked up by id and
      // is cast instead; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.left_view;
      FrameLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; rootView is cast again for the private
      // root field.
      return new FragmentNaviSettingBinding((ConstraintLayout) rootView, clBackToCurrent,
          clBackToDesktop, clDirection, content, gLoading, iv1, iv2, ivDesktop, lLayoutBg, layout2,
          leftView, mapview, pb, tv2, tvDirection, vBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
