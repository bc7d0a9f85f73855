/*
 * Binds PhotoAlbumListAdapterItem's cover image, title and count views by id from the given source
 * with findRequiredView, failing at inject time if one is missing. reset nulls the same three
 * fields.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PhotoAlbumListAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PhotoAlbumListAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_index_album, "field 'mAlbumIndex'");
    target.mAlbumIndex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_album_title, "field 'mAlbumTitle'");
    target.mAlbumTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_album_photo_count, "field 'mAlbumPhotoCounts'");
    target.mAlbumPhotoCounts = (TextView) view;
  }

  /**
   * Only clears the fields; the views themselves are untouched.
   */
  public static void reset(PhotoAlbumListAdapterItem target) {
    target.mAlbumIndex = null;
    target.mAlbumTitle = null;
    target.mAlbumPhotoCounts = null;
  }
}
