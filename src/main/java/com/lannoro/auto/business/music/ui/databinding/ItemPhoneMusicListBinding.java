/*
 * Binds item_phone_music_list, a LinearLayout row of four AppCompatTextViews under the ids atvSn,
 * atvTime, tvMusicAuthor and tvMusicName. inflate builds the row, optionally attaches it to a
 * parent, and passes it to bind. bind looks the four ids up in that order and returns a binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.lannoro.auto.business.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.music.ui.R;

public final class ItemPhoneMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvSn;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView tvMusicAuthor;

  @NonNull
  public final AppCompatTextView tvMusicName;

  private ItemPhoneMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvSn, @NonNull AppCompatTextView atvTime,
      @NonNull AppCompatTextView tvMusicAuthor, @NonNull AppCompatTextView tvMusicName) {
    this.rootView = rootView;
    this.atvSn = atvSn;
    this.atvTime = atvTime;
    this.tvMusicAuthor = tvMusicAuthor;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; adding it to the parent is a
    // separate step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneMusicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All four fields share one type, so a wrong id in the layout goes unnoticed here. For
      // example, if only atvTime and tvMusicName are absent, the exception names atvTime, the
      // second lookup.
      id = R.id.atvSn;
      AppCompatTextView atvSn = ViewBindings.findChildViewById(rootView, id);
      if (atvSn == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.tvMusicAuthor;
      AppCompatTextView tvMusicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAuthor == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // Every view is confirmed non-null by this point; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ItemPhoneMusicListBinding((LinearLayout) rootView, atvSn, atvTime, tvMusicAuthor,
          tvMusicName);
    }
    // Maps the numeric id of the failed lookup back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
