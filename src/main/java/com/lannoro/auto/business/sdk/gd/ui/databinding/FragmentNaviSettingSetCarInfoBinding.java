/*
 * Binds the car info layout, whose LinearLayoutCompat root holds nine child views found by id: a
 * ConstraintLayout, an ImageView, a plain View, a MagicIndicator and five TextViews. Either
 * inflate overload creates the tree and hands it to bind. bind checks the ids one at a time in
 * declaration order and, after the third, also takes llLayout from a cast of the root. The binding
 * is built only when all lookups succeed, so each public field is non-null; the first missing id
 * ends the search with an exception naming it.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNaviSettingSetCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clProvince;

  @NonNull
  public final ImageView iv1;

  /**
   * Typed only as View, so any view carrying the line1 id is accepted, and callers need a cast for
   * subclass methods.
   */
  @NonNull
  public final View line1;

  /**
   * Same object as rootView and getRoot, not a child found by id.
   */
  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final MagicIndicator miType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvSave;

  private FragmentNaviSettingSetCarInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clProvince, @NonNull ImageView iv1, @NonNull View line1,
      @NonNull LinearLayoutCompat llLayout, @NonNull MagicIndicator miType, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCarNo, @NonNull TextView tvProvince,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clProvince = clProvince;
    this.iv1 = iv1;
    this.line1 = line1;
    this.llLayout = llLayout;
    this.miType = miType;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCarNo = tvCarNo;
    this.tvProvince = tvProvince;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because false is passed; bind would fail on the parent instead. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_navi_setting_set_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_province;
      ConstraintLayout clProvince = ViewBindings.findChildViewById(rootView, id);
      if (clProvince == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root. A root of another
      // type throws ClassCastException here, after cl_province, iv1 and line1 were already found.
      LinearLayoutCompat llLayout = (LinearLayoutCompat) rootView;

      id = R.id.mi_type;
      MagicIndicator miType = ViewBindings.findChildViewById(rootView, id);
      if (miType == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentNaviSettingSetCarInfoBinding((LinearLayoutCompat) rootView, clProvince,
          iv1, line1, llLayout, miType, tv1, tv2, tvCarNo, tvProvince, tvSave);
    }
    // Example: if mi_type and tv_save are both absent, the search stops at mi_type, so only that
    // name appears in the message and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
