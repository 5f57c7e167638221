/*
 * View binding for the music_notify_default_controller layout, holding typed references to the
 * root LinearLayout, a cover image, title and subtitle texts, and close, last, next and pause
 * buttons. Unlike the big layout, it has no controller row and no collect button. inflate builds
 * the view and delegates to bind, or bind is called directly on an inflated view. bind either
 * returns an instance whose fields are all non-null or throws naming the first missing view.
 */
package com.lannoro.auto.business.music.service.databinding;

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

import com.lannoro.auto.business.music.service.R;

/**
 * getRoot returns the inflated LinearLayout; all public fields are final and are set only through
 * the private constructor.
 */
public final class MusicNotifyDefaultControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicNoticeDefBtnClose;

  @NonNull
  public final ImageView musicNoticeDefBtnLast;

  @NonNull
  public final ImageView musicNoticeDefBtnNext;

  @NonNull
  public final ImageView musicNoticeDefBtnPause;

  @NonNull
  public final ImageView musicNoticeDefCover;

  /**
   * Aliases rootView: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout musicNoticeDefNotifyRoot;

  @NonNull
  public final TextView musicNoticeDefSubtitle;

  @NonNull
  public final TextView musicNoticeDefTitle;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private MusicNotifyDefaultControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView musicNoticeDefBtnClose, @NonNull ImageView musicNoticeDefBtnLast,
      @NonNull ImageView musicNoticeDefBtnNext, @NonNull ImageView musicNoticeDefBtnPause,
      @NonNull ImageView musicNoticeDefCover, @NonNull LinearLayout musicNoticeDefNotifyRoot,
      @NonNull TextView musicNoticeDefSubtitle, @NonNull TextView musicNoticeDefTitle) {
    this.rootView = rootView;
    this.musicNoticeDefBtnClose = musicNoticeDefBtnClose;
    this.musicNoticeDefBtnLast = musicNoticeDefBtnLast;
    this.musicNoticeDefBtnNext = musicNoticeDefBtnNext;
    this.musicNoticeDefBtnPause = musicNoticeDefBtnPause;
    this.musicNoticeDefCover = musicNoticeDefCover;
    this.musicNoticeDefNotifyRoot = musicNoticeDefNotifyRoot;
    this.musicNoticeDefSubtitle = musicNoticeDefSubtitle;
    this.musicNoticeDefTitle = musicNoticeDefTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if given, only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.music_notify_default_controller, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers that attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves its id in id and breaks out of this block to the error path below.
    missingId: {
      id = R.id.music_notice_def_btn_close;
      // A null from findChildViewById means no descendant of rootView has this id.
      ImageView musicNoticeDefBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnClose == null) {
        break missingId;
      }

      id = R.id.music_notice_def_btn_last;
      ImageView musicNoticeDefBtnLast = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnLast == null) {
        break missingId;
      }

      id = R.id.music_notice_def_btn_next;
      ImageView musicNoticeDefBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnNext == null) {
        break missingId;
      }

      id = R.id.music_notice_def_btn_pause;
      ImageView musicNoticeDefBtnPause = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnPause == null) {
        break missingId;
      }

      id = R.id.music_notice_def_cover;
      ImageView musicNoticeDefCover = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefCover == null) {
        break missingId;
      }

      // Placed between lookups but needs none; throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout musicNoticeDefNotifyRoot = (LinearLayout) rootView;

      id = R.id.music_notice_def_subtitle;
      TextView musicNoticeDefSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefSubtitle == null) {
        break missingId;
      }

      id = R.id.music_notice_def_title;
      TextView musicNoticeDefTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefTitle == null) {
        break missingId;
      }

      // Only reached when all seven child lookups have succeeded.
      return new MusicNotifyDefaultControllerBinding((LinearLayout) rootView,
          musicNoticeDefBtnClose, musicNoticeDefBtnLast, musicNoticeDefBtnNext,
          musicNoticeDefBtnPause, musicNoticeDefCover, musicNoticeDefNotifyRoot,
          musicNoticeDefSubtitle, musicNoticeDefTitle);
    }
    // Resolves the failed id to its resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, lookup order decides which one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
