/*
 * Binds the address history layout, whose LinearLayoutCompat root holds a RecyclerView found by
 * id. inflate creates the tree and delegates to bind. bind returns a binding only when the
 * RecyclerView is present and otherwise throws with that id's resource name.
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

public final class FragmentNaviSettingSearchAdrHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final LinearLayoutCompat layout_2;

  @NonNull
  public final RecyclerView rlvHistoryAdr;

  private FragmentNaviSettingSearchAdrHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layout_2, @NonNull RecyclerView rlvHistoryAdr) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.rlvHistoryAdr = rlvHistoryAdr;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the inflated root rather than the parent, which bind
    // requires. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_navi_setting_search_adr_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingSearchAdrHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself because findChildViewById only searches the root's children.
      // This cast runs before the lookup, so a root of another type fails with ClassCastException
      // before rlv_history_adr is checked.
      LinearLayoutCompat layout2 = (LinearLayoutCompat) rootView;

      id = R.id.rlv_history_adr;
      RecyclerView rlvHistoryAdr = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistoryAdr == null) {
        break missingId;
      }

      return new FragmentNaviSettingSearchAdrHistoryBinding((LinearLayoutCompat) rootView, layout2,
          rlvHistoryAdr);
    }
    // Only one lookup can break out here, so the message always names rlv_history_adr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
