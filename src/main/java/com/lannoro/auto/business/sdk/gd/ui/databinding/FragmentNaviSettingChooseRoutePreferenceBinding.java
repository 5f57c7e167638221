/*
 * Wraps a layout whose root is a CardView containing a single required RecyclerView. inflate
 * delegates to bind. bind returns an instance only when the RecyclerView is found, and otherwise
 * throws a NullPointerException naming its id.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingChooseRoutePreferenceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final CardView layout_2;

  @NonNull
  public final RecyclerView rlvList;

  private FragmentNaviSettingChooseRoutePreferenceBinding(@NonNull CardView rootView,
      @NonNull CardView layout2, @NonNull RecyclerView rlvList) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.rlvList = rlvList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attach false, the inflater returns the
    // root CardView that bind expects.
    View root = inflater.inflate(R.layout.fragment_navi_setting_choose_route_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast happens before the only lookup, so a root of another type fails with
      // ClassCastException before rlv_list is searched.
      CardView layout2 = (CardView) rootView;

      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      return new FragmentNaviSettingChooseRoutePreferenceBinding((CardView) rootView, layout2,
          rlvList);
    }
    // id is assigned only for rlv_list, so that is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
