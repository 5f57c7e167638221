/*
 * Binds the include_music_bottom_sheet layout, whose LinearLayout root doubles as bottomSheet, and
 * finds a RecyclerView and a count TextView beneath it. inflate hands the root to bind, attached
 * to the parent or not. bind checks rvMusicList first and tvMusicCount second, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;

public final class IncludeMusicBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, exposed under its own name so callers can reach the sheet
   * container directly.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final TextView tvMusicCount;

  private IncludeMusicBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull RecyclerView rvMusicList,
      @NonNull TextView tvMusicCount) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.rvMusicList = rvMusicList;
    this.tvMusicCount = tvMusicCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_music_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMusicBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself rather than searched by id, so it cannot be missing; only the
      // two children below can fail the lookup.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // The order decides the error: if both children are absent, the exception names rvMusicList
      // because it is looked up first.
      id = R.id.rvMusicList;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.tvMusicCount;
      TextView tvMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCount == null) {
        break missingId;
      }

      return new IncludeMusicBottomSheetBinding((LinearLayout) rootView, bottomSheet, rvMusicList,
          tvMusicCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
