/*
 * Binds the address search result layout: a LinearLayoutCompat root holding a MagicIndicator and a
 * RecyclerView. bind finds both by id and reuses the root as layout_2. It builds the binding only
 * when both lookups succeed; otherwise it throws with the name of the first missing id. inflate is
 * the usual entry point and ends in bind.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNaviSettingSearchAdrQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MagicIndicator cityType;

  @NonNull
  public final LinearLayoutCompat layout_2;

  @NonNull
  public final RecyclerView rlvSearchAdr;

  private FragmentNaviSettingSearchAdrQueryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MagicIndicator cityType, @NonNull LinearLayoutCompat layout_2,
      @NonNull RecyclerView rlvSearchAdr) {
    this.rootView = rootView;
    this.cityType = cityType;
    // layout_2 and rootView are one object, taken from the root cast in bind.
    this.layout_2 = layout_2;
    this.rlvSearchAdr = rlvSearchAdr;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than the parent. The parent only
    // lends layout params, and adding it is done by hand below.
    View root = inflater.inflate(R.layout.fragment_navi_setting_search_adr_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cityType;
      MagicIndicator cityType = ViewBindings.findChildViewById(rootView, id);
      if (cityType == null) {
        break missingId;
      }

      // The root is cast after cityType is found, so a missing cityType is reported before a wrong
      // root type would surface as ClassCastException.
      LinearLayoutCompat layout2 = (LinearLayoutCompat) rootView;

      id = R.id.rlv_search_adr;
      RecyclerView rlvSearchAdr = ViewBindings.findChildViewById(rootView, id);
      if (rlvSearchAdr == null) {
        break missingId;
      }

      return new FragmentNaviSettingSearchAdrQueryBinding((LinearLayoutCompat) rootView, cityType,
          layout2, rlvSearchAdr);
    }
    // id holds whichever lookup failed: R.id.cityType if the indicator is absent, otherwise
    // R.id.rlv_search_adr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
