/*
 * Binds the car info edit layout: a LinearLayoutCompat root holding ten child views found by id,
 * among them a HideSoftInputEditText and a LicensePlateView from the amap util package. inflate
 * builds the tree and passes it to bind. bind resolves the ids in a fixed order, stops at the
 * first missing one and throws with its resource name. Only when all ten exist does it construct
 * the binding, so every public field is non-null, and llLayout and getRoot return the same root.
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

import com.lannoro.auto.business.amap.util.HideSoftInputEditText;
import com.lannoro.auto.business.amap.util.LicensePlateView;
import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingSetCarInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clProvince;

  /**
   * Declared with the HideSoftInputEditText type, so the view carrying et_car_no must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException rather
   * than a missing-view error.
   */
  @NonNull
  public final HideSoftInputEditText etCarNo;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayoutCompat llLayout;

  /**
   * The same type rule applies here: a view with the plateNum id that is not a LicensePlateView
   * fails at the assignment in bind.
   */
  @NonNull
  public final LicensePlateView plateNum;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as plain View, so bind accepts any view with the view id.
   */
  @NonNull
  public final View view;

  private FragmentNaviSettingSetCarInfoEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clProvince,
      @NonNull HideSoftInputEditText etCarNo, @NonNull ImageView iv1, @NonNull ImageView ivBack,
      @NonNull ImageView ivDel, @NonNull LinearLayoutCompat llLayout,
      @NonNull LicensePlateView plateNum, @NonNull TextView tvProvince, @NonNull TextView tvSave,
      @NonNull View view) {
    this.rootView = rootView;
    this.cl = cl;
    this.clProvince = clProvince;
    this.etCarNo = etCarNo;
    this.iv1 = iv1;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    // Holds the root itself; bind never looks up a child for it.
    this.llLayout = llLayout;
    this.plateNum = plateNum;
    this.tvProvince = tvProvince;
    this.tvSave = tvSave;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root that bind needs, while the parent, if
    // given, only provides layout params. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_navi_setting_set_car_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSetCarInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_province;
      ConstraintLayout clProvince = ViewBindings.findChildViewById(rootView, id);
      if (clProvince == null) {
        break missingId;
      }

      id = R.id.et_car_no;
      HideSoftInputEditText etCarNo = ViewBindings.findChildViewById(rootView, id);
      if (etCarNo == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById skips the root. A
      // non-LinearLayoutCompat root throws ClassCastException here, after the first six lookups
      // have succeeded.
      LinearLayoutCompat llLayout = (LinearLayoutCompat) rootView;

      id = R.id.plateNum;
      LicensePlateView plateNum = ViewBindings.findChildViewById(rootView, id);
      if (plateNum == null) {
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

      // This is the last lookup; getting past it means all ten ids were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentNaviSettingSetCarInfoEditBinding((LinearLayoutCompat) rootView, cl,
          clProvince, etCarNo, iv1, ivBack, ivDel, llLayout, plateNum, tvProvince, tvSave, view);
    }
    // Example: with both iv_back and plateNum missing, only iv_back is reported, because it is
    // checked earlier and the break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
