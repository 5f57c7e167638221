/*
 * View binding for the music_notify_big_controller layout, holding typed references to the root
 * RelativeLayout, a controller row, a cover image, title and subtitle texts, and close, collect,
 * last, next and pause buttons. Callers either use inflate, which inflates the layout and hands
 * the result to bind, or call bind on a view that is already inflated. bind looks up each child by
 * id and returns a fully populated binding or throws, so an instance never holds a null field.
 */
package com.lannoro.auto.business.music.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.service.R;

/**
 * Implements ViewBinding so getRoot returns the inflated RelativeLayout; every public field is
 * final and set once in the private constructor.
 */
public final class MusicNotifyBigControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.ll_controller; if it is absent, bind throws instead of leaving this field unset.
   */
  @NonNull
  public final LinearLayout llController;

  /**
   * The same object as rootView: bind casts the root itself rather than searching its children.
   */
  @NonNull
  public final RelativeLayout musicNoticeBigNotifyRoot;

  @NonNull
  public final ImageView musicNoticeDefBtnClose;

  @NonNull
  public final ImageView musicNoticeDefBtnCollect;

  @NonNull
  public final ImageView musicNoticeDefBtnLast;

  @NonNull
  public final ImageView musicNoticeDefBtnNext;

  @NonNull
  public final ImageView musicNoticeDefBtnPause;

  @NonNull
  public final ImageView musicNoticeDefCover;

  @NonNull
  public final TextView musicNoticeDefSubtitle;

  @NonNull
  public final TextView musicNoticeDefTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private MusicNotifyBigControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llController, @NonNull RelativeLayout musicNoticeBigNotifyRoot,
      @NonNull ImageView musicNoticeDefBtnClose, @NonNull ImageView musicNoticeDefBtnCollect,
      @NonNull ImageView musicNoticeDefBtnLast, @NonNull ImageView musicNoticeDefBtnNext,
      @NonNull ImageView musicNoticeDefBtnPause, @NonNull ImageView musicNoticeDefCover,
      @NonNull TextView musicNoticeDefSubtitle, @NonNull TextView musicNoticeDefTitle) {
    this.rootView = rootView;
    this.llController = llController;
    this.musicNoticeBigNotifyRoot = musicNoticeBigNotifyRoot;
    this.musicNoticeDefBtnClose = musicNoticeDefBtnClose;
    this.musicNoticeDefBtnCollect = musicNoticeDefBtnCollect;
    this.musicNoticeDefBtnLast = musicNoticeDefBtnLast;
    this.musicNoticeDefBtnNext = musicNoticeDefBtnNext;
    this.musicNoticeDefBtnPause = musicNoticeDefBtnPause;
    this.musicNoticeDefCover = musicNoticeDefCover;
    this.musicNoticeDefSubtitle = musicNoticeDefSubtitle;
    this.musicNoticeDefTitle = musicNoticeDefTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicNotifyBigControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicNotifyBigControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; the parent is still used
    // to build layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.music_notify_big_controller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; @Nullable only holds for the
      // non-attaching case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicNotifyBigControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the missing view's id,
    // which the code after the block then reports.
    missingId: {
      id = R.id.ll_controller;
      // findChildViewById searches rootView's descendants; a null result means the layout has no
      // view with this id.
      LinearLayout llController = ViewBindings.findChildViewById(rootView, id);
      if (llController == null) {
        break missingId;
      }

      // No lookup is needed here; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout musicNoticeBigNotifyRoot = (RelativeLayout) rootView;

      id = R.id.music_notice_def_btn_close;
      ImageView musicNoticeDefBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnClose == null) {
        break missingId;
      }

      id = R.id.music_notice_def_btn_collect;
      ImageView musicNoticeDefBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnCollect == null) {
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

      // Reached only after all nine lookups have returned non-null views.
      return new MusicNotifyBigControllerBinding((RelativeLayout) rootView, llController,
          musicNoticeBigNotifyRoot, musicNoticeDefBtnClose, musicNoticeDefBtnCollect,
          musicNoticeDefBtnLast, musicNoticeDefBtnNext, musicNoticeDefBtnPause,
          musicNoticeDefCover, musicNoticeDefSubtitle, musicNoticeDefTitle);
    }
    // Turns the numeric id of the missing view into its resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are missing, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
