/*
 * Binds include_music_cover, a LinearLayout root holding a RoundedImageView cover and two
 * TextViews for author and title. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an existing root to bind. bind searches the three ids in a fixed order and
 * throws on the first one that is absent. The cover view type comes from the roundedimageview
 * library, not the platform.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeMusicCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under rivMusicCover must be a RoundedImageView or a subclass; otherwise the
   * assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivMusicCover;

  @NonNull
  public final TextView tvMusicAutohr;

  @NonNull
  public final TextView tvMusicTitle;

  private IncludeMusicCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivMusicCover, @NonNull TextView tvMusicAutohr,
      @NonNull TextView tvMusicTitle) {
    this.rootView = rootView;
    this.rivMusicCover = rivMusicCover;
    this.tvMusicAutohr = tvMusicAutohr;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMusicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMusicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_music_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMusicCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run cover, then author, then title. For example, a layout missing both text views
      // reports tvMusicAutohr, because the search stops there before reaching tvMusicTitle.
      id = R.id.rivMusicCover;
      RoundedImageView rivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (rivMusicCover == null) {
        break missingId;
      }

      id = R.id.tvMusicAutohr;
      TextView tvMusicAutohr = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAutohr == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      return new IncludeMusicCoverBinding((LinearLayout) rootView, rivMusicCover, tvMusicAutohr,
          tvMusicTitle);
    }
    // Resolves the id of the failed lookup to its resource name, so the message shows which of the
    // three views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
