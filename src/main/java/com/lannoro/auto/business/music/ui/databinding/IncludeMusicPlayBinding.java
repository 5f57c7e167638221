/*
 * Binds include_music_play, a ConstraintLayout holding the playback controls: a play-time text,
 * previous, play/stop, next and repeat-mode image buttons, a volume icon, and seek bars for
 * progress and volume. Both inflate overloads end in bind, which resolves all eight ids in a fixed
 * order. The binding is constructed only when every lookup succeeds, so it never holds a partial
 * set of controls. The first absent id stops the search and is reported in a NullPointerException.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;

public final class IncludeMusicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under each id must be an instance of the declared field type, such as
   * AppCompatTextView here; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView atvPlayTime;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayStop;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnRepeatMode;

  @NonNull
  public final AppCompatImageView icVolume;

  /**
   * The two SeekBars share one type, so only their ids tell them apart. Exchanging the ids in the
   * layout would bind progress and volume the wrong way round without raising any error.
   */
  @NonNull
  public final SeekBar sbPlayProgress;

  @NonNull
  public final SeekBar sbVolume;

  private IncludeMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvPlayTime, @NonNull ImageView btnNext,
      @NonNull ImageView btnPlayStop, @NonNull ImageView btnPrevious,
      @NonNull ImageView btnRepeatMode, @NonNull AppCompatImageView icVolume,
      @NonNull SeekBar sbPlayProgress, @NonNull SeekBar sbVolume) {
    this.rootView = rootView;
    this.atvPlayTime = atvPlayTime;
    this.btnNext = btnNext;
    this.btnPlayStop = btnPlayStop;
    this.btnPrevious = btnPrevious;
    this.btnRepeatMode = btnRepeatMode;
    this.icVolume = icVolume;
    this.sbPlayProgress = sbPlayProgress;
    this.sbVolume = sbVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params still apply. It is attached
    // below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMusicPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search stops at the first null. For example, if btnPrevious and sbVolume were both
      // missing, only btnPrevious, the fourth id tried, appears in the exception.
      id = R.id.atvPlayTime;
      AppCompatTextView atvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (atvPlayTime == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayStop;
      ImageView btnPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayStop == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnRepeatMode;
      ImageView btnRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatMode == null) {
        break missingId;
      }

      id = R.id.icVolume;
      AppCompatImageView icVolume = ViewBindings.findChildViewById(rootView, id);
      if (icVolume == null) {
        break missingId;
      }

      id = R.id.sbPlayProgress;
      SeekBar sbPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayProgress == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The root is cast to
      // ConstraintLayout here, so the layout must use that root type.
      return new IncludeMusicPlayBinding((ConstraintLayout) rootView, atvPlayTime, btnNext,
          btnPlayStop, btnPrevious, btnRepeatMode, icVolume, sbPlayProgress, sbVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
