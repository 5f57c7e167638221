/*
 * Wraps the include_btn_home layout, whose root is itself the ImageView, so one view serves as
 * both rootView and btnHome and no child lookup is needed. inflate passes straight through to
 * bind, which only checks the view for null and casts it.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannoro.auto.business.music.ui.R;

public final class IncludeBtnHomeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView btnHome;

  private IncludeBtnHomeBinding(@NonNull ImageView rootView, @NonNull ImageView btnHome) {
    this.rootView = rootView;
    this.btnHome = btnHome;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBtnHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBtnHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_btn_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBtnHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search happens here, because the root view is the button itself; a root that is not an
    // ImageView throws ClassCastException.
    ImageView btnHome = (ImageView) rootView;

    return new IncludeBtnHomeBinding((ImageView) rootView, btnHome);
  }
}
