/*
 * Maps the item_floating_trans_wallpaper_layout resource onto typed fields: a LinearLayout root
 * holding a wallpaper-choice button, a switch image and a wallpaper label. Both inflate overloads
 * end in bind, which looks up the three children by id in a fixed order and builds the instance
 * only when every one is found. Otherwise it throws, naming the first id that was absent.
 */
package com.lannoro.auto.business.skin.floating.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skin.floating.ui.R;

public final class ItemFloatingTransWallpaperLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseWallpaper;

  @NonNull
  public final ImageView ivSwitchBtn;

  @NonNull
  public final TextView tvWallpaper;

  private ItemFloatingTransWallpaperLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChooseWallpaper, @NonNull ImageView ivSwitchBtn,
      @NonNull TextView tvWallpaper) {
    this.rootView = rootView;
    this.btnChooseWallpaper = btnChooseWallpaper;
    this.ivSwitchBtn = ivSwitchBtn;
    this.tvWallpaper = tvWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingTransWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingTransWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachment is deferred, so the inflater returns
    // the inflated root rather than the parent, and bind needs that root; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_floating_trans_wallpaper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingTransWallpaperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed, e.g. a
      // found button but absent ivSwitchBtn makes the exception name ivSwitchBtn.
      id = R.id.btnChooseWallpaper;
      Button btnChooseWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseWallpaper == null) {
        break missingId;
      }

      id = R.id.ivSwitchBtn;
      ImageView ivSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tvWallpaper;
      TextView tvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaper == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemFloatingTransWallpaperLayoutBinding((LinearLayout) rootView,
          btnChooseWallpaper, ivSwitchBtn, tvWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
