/*
 * Attaches the six widget fields of a SoundLeftItem to views in its inflated row, and detaches
 * them. inject looks up each id through the ButterKnife Finder and casts it to the field's type.
 * reset nulls the same six fields.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SoundLeftItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.SoundLeftItem target, Object source) {
        View view;
        // tvTime is found by the same literal id its annotation in SoundLeftItem carries. The
        // string names the field when the view is missing.
        view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sound_time, "field 'tvSoundTime'");
        target.tvSoundTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlayIcon'");
        target.ivPlayIcon = (ImageView) view;
        // rlContainer is cast to RelativeLayout, which SoundLeftItem relies on when it casts its
        // layout params.
        view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.rlContainer = (RelativeLayout) view;
    }

    public static void reset(com.selvotec.android.flow.templet.SoundLeftItem target) {
        target.tvTime = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvSoundTime = null;
        target.ivPlayIcon = null;
        target.rlContainer = null;
    }
}
