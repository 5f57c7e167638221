/*
 * Wraps the fragment_shop_mall layout: a RelativeLayout root holding a home ImageView, an
 * AutoScrollRecyclerView, a CustomerVideoView and a title-bar LinearLayout. inflate builds the
 * view tree and hands it to bind, which looks up each child by id and only then builds the
 * immutable holder, so every public field is non-null once an instance exists.
 */
package com.lannoro.auto.business.skinshop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skinshop.component.AutoScrollRecyclerView;
import com.lannoro.auto.business.skinshop.component.CustomerVideoView;
import com.lannoro.auto.business.skinshop.ui.R;

public final class FragmentShopMallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final AutoScrollRecyclerView shopRecyclerView;

  @NonNull
  public final CustomerVideoView skinVideo;

  @NonNull
  public final LinearLayout titleBarLayout;

  private FragmentShopMallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnHome,
      @NonNull AutoScrollRecyclerView shopRecyclerView, @NonNull CustomerVideoView skinVideo,
      @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.shopRecyclerView = shopRecyclerView;
    this.skinVideo = skinVideo;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_shop_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopMallBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // The lookup searches the root's descendants, not the root itself; id is reassigned before
      // each lookup so it names the view being searched for when a break happens.
      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.shopRecyclerView;
      AutoScrollRecyclerView shopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopRecyclerView == null) {
        break missingId;
      }

      id = R.id.skinVideo;
      CustomerVideoView skinVideo = ViewBindings.findChildViewById(rootView, id);
      if (skinVideo == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all four children are found, so a wrong root type
      // shows up as ClassCastException rather than a missing-view error.
      return new FragmentShopMallBinding((RelativeLayout) rootView, btnHome, shopRecyclerView,
          skinVideo, titleBarLayout);
    }
    // getResourceName gives the package:id/entry form, so a missing title bar reports a name
    // ending in :id/titleBarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
