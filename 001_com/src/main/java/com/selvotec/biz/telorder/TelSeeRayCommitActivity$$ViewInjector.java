/*
 * Binds the action-bar views, commit button, bottom layout and voice-input views of
 * TelSeeRayCommitActivity, and sends clicks on five views to its one onClick, which branches on
 * view id. Four of those views are also kept in fields; the close-keyboard view only gets a
 * listener. The title lookup uses an id from com.example.payui.R rather than the app's own R, so
 * the layout must contain that id.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelSeeRayCommitActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final TelSeeRayCommitActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.action_bar_left, "field 'actionBarLeft' and method 'onClick'");
        target.actionBarLeft = (ImageView)view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit1, "field 'tvCommit1' and method 'onClick'");
        target.tvCommit1 = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.buttom = (LinearLayout)finder.findRequiredView(source, R.id.buttom, "field 'buttom'");
        target.mRightBtn = (TextView)finder.findRequiredView(source, R.id.action_bar_right, "field 'mRightBtn'");
        target.mTitle = (TextView)finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.action_bar_left_tv, "field 'mUpPage' and method 'onClick'");
        target.mUpPage = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mVideoLayout = (RelativeLayout)finder.findRequiredView(source, R.id.rl_voice_input, "field 'mVideoLayout'");
        // onClick has no case for ll_voice_input, so a click here does nothing; the touch listener
        // set in the activity's init opens the talk dialog.
        view = finder.findRequiredView(source, R.id.ll_voice_input, "field 'mVideoBtn' and method 'onClick'");
        target.mVideoBtn = (LinearLayout)view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_close_keyboard, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
    }

    /**
     * The fields are nulled, but the click listeners set in inject stay on the views.
     */
    public static void reset(TelSeeRayCommitActivity target)
    {
        target.actionBarLeft = null;
        target.tvCommit1 = null;
        target.buttom = null;
        target.mRightBtn = null;
        target.mTitle = null;
        target.mUpPage = null;
        target.mVideoLayout = null;
        target.mVideoBtn = null;
    }

}
