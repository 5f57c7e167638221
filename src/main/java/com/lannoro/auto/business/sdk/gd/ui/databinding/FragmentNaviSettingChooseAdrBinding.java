/*
 * Wraps a layout whose root is a LinearLayoutCompat holding an ImageView, a nested
 * LinearLayoutCompat and a RecyclerView, exposing each as a final field. Both inflate overloads
 * end in bind. bind returns a fully populated instance, or throws a NullPointerException naming
 * the first child id it could not find.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingChooseAdrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the root view itself, so llChooseAdr and getRoot return the same object.
   */
  @NonNull
  public final LinearLayoutCompat llChooseAdr;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final RecyclerView rlvHistoryAdr;

  private FragmentNaviSettingChooseAdrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llChooseAdr,
      @NonNull LinearLayoutCompat llSearch, @NonNull RecyclerView rlvHistoryAdr) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llChooseAdr = llChooseAdr;
    this.llSearch = llSearch;
    this.rlvHistoryAdr = rlvHistoryAdr;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingChooseAdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingChooseAdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params and the inflater returns this
    // layout's root; attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navi_setting_choose_adr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingChooseAdrBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Filled by a cast rather than a lookup, because findChildViewById searches only
      // descendants; a root of another type throws ClassCastException here, after iv_back has been
      // found.
      LinearLayoutCompat llChooseAdr = (LinearLayoutCompat) rootView;

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rlv_history_adr;
      RecyclerView rlvHistoryAdr = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistoryAdr == null) {
        break missingId;
      }

      return new FragmentNaviSettingChooseAdrBinding((LinearLayoutCompat) rootView, ivBack,
          llChooseAdr, llSearch, rlvHistoryAdr);
    }
    // id holds the value set just before the failed lookup. For example, when only the
    // RecyclerView is absent, the message names rlv_history_adr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
