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
 * Binds include_weather_now, the current weather: icon, temperature and text, wind and humidity.
 */
public final class IncludeWeatherNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvOtherWeatherInfo;

  @NonNull
  public final TextView tvWeatherText;

  private IncludeWeatherNowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeatherIcon,
      @NonNull TextView tvOtherWeatherInfo, @NonNull TextView tvWeatherText) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvOtherWeatherInfo = tvOtherWeatherInfo;
    this.tvWeatherText = tvWeatherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWeatherNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWeatherNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_weather_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWeatherNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWeatherIcon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tvOtherWeatherInfo;
      TextView tvOtherWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWeatherInfo == null) {
        break missingId;
      }

      id = R.id.tvWeatherText;
      TextView tvWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherText == null) {
        break missingId;
      }

      return new IncludeWeatherNowBinding((LinearLayout) rootView, ivWeatherIcon, tvOtherWeatherInfo,
          tvWeatherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
