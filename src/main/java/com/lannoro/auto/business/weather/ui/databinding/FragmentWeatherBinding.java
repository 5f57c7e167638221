package com.lannoro.auto.business.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.weather.ui.R;

/**
 * Binds fragment_weather; includeWeatherNow is the binding of the included include_weather_now.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout container15;

  @NonNull
  public final IncludeWeatherNowBinding includeWeatherNow;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvUpdateTime;

  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnHome,
      @NonNull LinearLayout container15, @NonNull IncludeWeatherNowBinding includeWeatherNow,
      @NonNull TextView tvLocation, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.container15 = container15;
    this.includeWeatherNow = includeWeatherNow;
    this.tvLocation = tvLocation;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.container15;
      LinearLayout container15 = ViewBindings.findChildViewById(rootView, id);
      if (container15 == null) {
        break missingId;
      }

      id = R.id.includeWeatherNow;
      View includeWeatherNow = ViewBindings.findChildViewById(rootView, id);
      if (includeWeatherNow == null) {
        break missingId;
      }
      IncludeWeatherNowBinding binding_includeWeatherNow = IncludeWeatherNowBinding.bind(includeWeatherNow);

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new FragmentWeatherBinding((ConstraintLayout) rootView, btnHome, container15,
          binding_includeWeatherNow, tvLocation, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
