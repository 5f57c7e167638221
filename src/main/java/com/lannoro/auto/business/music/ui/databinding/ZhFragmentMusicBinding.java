/*
 * Binds zh_fragment_music, a ConstraintLayout screen built from three included sub-layouts plus
 * two RecyclerViews. bind finds each include's root by its id in this layout and hands it to the
 * matching child binding's bind. The play controls, the cover and the bottom-sheet list are
 * therefore reached through nested bindings rather than as direct fields. Any missing view, here
 * or inside an include, ends in a NullPointerException, and no binding is returned.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;

public final class ZhFragmentMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose views are reached through it, for example
   * includeMusicControl.btnPlayStop; it is built from the include's root inside bind.
   */
  @NonNull
  public final IncludeMusicPlayBinding includeMusicControl;

  @NonNull
  public final IncludeMusicCoverBinding includeMusicCover;

  @NonNull
  public final IncludeMusicBottomSheetBinding includeMusicList;

  @NonNull
  public final RecyclerView rvBannerList;

  @NonNull
  public final RecyclerView rvDevices;

  private ZhFragmentMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMusicPlayBinding includeMusicControl,
      @NonNull IncludeMusicCoverBinding includeMusicCover,
      @NonNull IncludeMusicBottomSheetBinding includeMusicList,
      @NonNull RecyclerView rvBannerList, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.includeMusicControl = includeMusicControl;
    this.includeMusicCover = includeMusicCover;
    this.includeMusicList = includeMusicList;
    this.rvBannerList = rvBannerList;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zh_fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhFragmentMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.includeMusicControl;
      // Looked up as a plain View because only the include's id matters here; the child binding's
      // bind casts it to the root type that its layout requires.
      View includeMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (includeMusicControl == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A view missing inside the include
      // throws from there with that child's id, so the search here never reaches the later
      // includes or the RecyclerViews.
      IncludeMusicPlayBinding binding_includeMusicControl = IncludeMusicPlayBinding.bind(includeMusicControl);

      id = R.id.includeMusicCover;
      View includeMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (includeMusicCover == null) {
        break missingId;
      }
      IncludeMusicCoverBinding binding_includeMusicCover = IncludeMusicCoverBinding.bind(includeMusicCover);

      id = R.id.includeMusicList;
      View includeMusicList = ViewBindings.findChildViewById(rootView, id);
      if (includeMusicList == null) {
        break missingId;
      }
      // The bottom-sheet binding checks its own two children, so by this point all three includes
      // are complete.
      IncludeMusicBottomSheetBinding binding_includeMusicList = IncludeMusicBottomSheetBinding.bind(includeMusicList);

      // The RecyclerViews are found directly. For example, if all includes resolve but rvDevices
      // is absent, the exception names rvDevices, the last id tried.
      id = R.id.rvBannerList;
      RecyclerView rvBannerList = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerList == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new ZhFragmentMusicBinding((ConstraintLayout) rootView, binding_includeMusicControl,
          binding_includeMusicCover, binding_includeMusicList, rvBannerList, rvDevices);
    }
    // Reports only ids checked in this method; failures inside an include already threw from the
    // nested bind with that layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
