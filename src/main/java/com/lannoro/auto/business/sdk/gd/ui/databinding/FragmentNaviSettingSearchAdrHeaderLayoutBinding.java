/*
 * Wraps the search header layout so callers reach its five child views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each child by id in a fixed order and builds the binding only when all five exist. If
 * one is missing, bind throws instead of returning a partial binding, so every public field is
 * non-null once an instance exists.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingSearchAdrHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final AutoCompleteTextView tvSearchInput;

  private FragmentNaviSettingSearchAdrHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull ImageView iv, @NonNull ImageView ivBack,
      @NonNull ProgressBar searchLoading, @NonNull AutoCompleteTextView tvSearchInput) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.iv = iv;
    this.ivBack = ivBack;
    this.searchLoading = searchLoading;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout params declared on the layout's root element are
    // ignored. The caller supplies params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_navi_setting_search_adr_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_loading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      AutoCompleteTextView tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      return new FragmentNaviSettingSearchAdrHeaderLayoutBinding((ConstraintLayout) rootView,
          clRight, iv, ivBack, searchLoading, tvSearchInput);
    }
    // id still holds the last id tried, so the message names the first missing view in check
    // order. For example, if cl_right and iv exist but iv_back does not, the message ends with the
    // full resource name for iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
