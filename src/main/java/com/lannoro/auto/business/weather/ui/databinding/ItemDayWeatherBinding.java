package com.lannoro.auto.business.weather.ui.databinding;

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

import com.lannoro.auto.business.weather.ui.R;

/**
 * Binds item_day_weather, one day of the forecast strip: date, icon and temperature.
 */
public final class ItemDayWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTemperature;

  private ItemDayWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeatherIcon,
      @NonNull TextView tvDay, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvDay = tvDay;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWeatherIcon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      return new ItemDayWeatherBinding((LinearLayout) rootView, ivWeatherIcon, tvDay, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
