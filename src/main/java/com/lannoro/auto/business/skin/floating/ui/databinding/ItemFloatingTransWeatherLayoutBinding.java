/*
 * Wraps the item_floating_trans_weather_layout resource, whose LinearLayout root holds a weather
 * image, an air-temperature text and a weather-description text, as typed fields. Inflation always
 * routes through bind. bind resolves the children in the order image, temperature, description and
 * stops at the first one it cannot find, turning that id's resource name into the exception
 * message. An instance therefore only exists with all three views present.
 */
package com.lannoro.auto.business.skin.floating.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skin.floating.ui.R;

public final class ItemFloatingTransWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherBitmap;

  @NonNull
  public final TextView tvAirTemperature;

  @NonNull
  public final TextView tvWeatherStr;

  private ItemFloatingTransWeatherLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherBitmap, @NonNull TextView tvAirTemperature,
      @NonNull TextView tvWeatherStr) {
    this.rootView = rootView;
    this.ivWeatherBitmap = ivWeatherBitmap;
    this.tvAirTemperature = tvAirTemperature;
    this.tvWeatherStr = tvWeatherStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingTransWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingTransWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView after inflating with attach false keeps root pointing at the layout's
    // own top view; with attach true the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.item_floating_trans_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingTransWeatherLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each found view survives only inside the labeled block; breaking out skips construction
      // and leaves id holding the view that was missing, e.g. R.id.tvAirTemperature when only the
      // image exists.
      id = R.id.ivWeatherBitmap;
      ImageView ivWeatherBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherBitmap == null) {
        break missingId;
      }

      id = R.id.tvAirTemperature;
      TextView tvAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvAirTemperature == null) {
        break missingId;
      }

      id = R.id.tvWeatherStr;
      TextView tvWeatherStr = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherStr == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, which is what the @NonNull
      // fields promise.
      return new ItemFloatingTransWeatherLayoutBinding((LinearLayout) rootView, ivWeatherBitmap,
          tvAirTemperature, tvWeatherStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
