/*
 * Wraps a layout whose root is a CardView holding one ImageView and one TextView, each exposed as
 * a final field. Either inflate overload ends in bind. bind returns an instance only when both
 * children are found, and otherwise throws a NullPointerException naming the first one it could
 * not find.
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

public final class FragmentNaviSettingChooseRoutePreferenceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The root CardView again, filled by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView layout_2;

  @NonNull
  public final TextView title;

  private FragmentNaviSettingChooseRoutePreferenceItemBinding(@NonNull CardView rootView,
      @NonNull ImageView icon, @NonNull CardView layout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout_2 = layout2;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated CardView rather than parent; when
    // attachToParent is true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_navi_setting_choose_route_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingChooseRoutePreferenceItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only after icon is found; findChildViewById searches descendants only, so it
      // cannot return the root itself.
      CardView layout2 = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentNaviSettingChooseRoutePreferenceItemBinding((CardView) rootView, icon,
          layout2, title);
    }
    // id belongs to whichever lookup failed first. For example, a layout that has icon but lacks
    // title reports title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
