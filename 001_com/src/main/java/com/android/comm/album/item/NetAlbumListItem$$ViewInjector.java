/*
 * Binds and unbinds the three views of NetAlbumListItem for ButterKnife. inject finds each view by
 * id in the source and casts it into its field, and reset nulls the same three fields again.
 */
package com.android.comm.album.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NetAlbumListItem$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.android.comm.album.item.NetAlbumListItem target, Object source) {
        View view;
        // findRequiredView fails if this id is absent, and the quoted field name is used in that
        // failure's message.
        view = (View) finder.findRequiredView(source, R.id.iv_index_album, "field 'mAlbumIndex'");
        target.mAlbumIndex = (android.widget.ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_album_title, "field 'mAlbumTitle'");
        target.mAlbumTitle = (android.widget.TextView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_album_photo_count, "field 'mAlbumPhotoCounts'");
        target.mAlbumPhotoCounts = (android.widget.TextView) view;
    }

    public static void reset(com.android.comm.album.item.NetAlbumListItem target) {
        // ButterKnife反注入
        target.mAlbumIndex = null;
        target.mAlbumTitle = null;
        target.mAlbumPhotoCounts = null;
    }

}
