/*
 * Binds CommentAddSecondFragment's widgets from an inflated layout and sends their clicks to the
 * fragment's single onClick method. inject looks up each id through the ButterKnife Finder, casts
 * the view to the field's widget type and stores it on the fragment. Views declared with onClick
 * also get a DebouncingOnClickListener that forwards the clicked view, so the fragment tells
 * sources apart by view id. reset clears the same fields, so inject must run before the fragment
 * touches any bound field, and reset only once the views are no longer needed.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.base.view.CustomRelativeLayout;
import com.selvotec.ptt.doctorbrand.base.view.CustomScrollView;

/**
 * Static-only holder; inject and reset need no instance of it.
 */
public class CommentAddSecondFragment$$ViewInjector
{
    public CommentAddSecondFragment$$ViewInjector() {}
    
    /**
     * object is what the Finder searches for the ids. Every lookup is required: a layout missing
     * any id makes the call fail at that id, with the description string in the error. Fields
     * assigned before the failing id stay set.
     */
    public static void inject(final ButterKnife.Finder finder, final CommentAddSecondFragment commentAddSecondFragment, Object object)
    {
    	// findRequiredView is reused as a scratch variable. It holds the current view just long
    	// enough to store it and attach its click listener.
    	View findRequiredView = finder.findRequiredView(object, R.id.cb_condition_1, "field 'mCbCondition1' and method 'onClick'");
    	commentAddSecondFragment.mCbCondition1 = ((CheckBox)findRequiredView);
    	// ButterKnife's debouncing listener ignores further clicks until a runnable it posts to
    	// the main thread re-enables it. Rapid repeated taps on a box or button therefore reach
    	// onClick once.
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_condition_2, "field 'mCbCondition2' and method 'onClick'");
    	commentAddSecondFragment.mCbCondition2 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_condition_3, "field 'mCbCondition3' and method 'onClick'");
    	commentAddSecondFragment.mCbCondition3 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_condition_4, "field 'mCbCondition4' and method 'onClick'");
    	commentAddSecondFragment.mCbCondition4 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_condition_other, "field 'mCbConditionOther' and method 'onClick'");
    	commentAddSecondFragment.mCbConditionOther = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	// The condition text field is bound but not clicked; the fragment shows or hides it from
    	// the other-condition checkbox.
    	commentAddSecondFragment.mEtCondition = ((EditText)finder.findRequiredView(object, R.id.et_condition, "field 'mEtCondition'"));
    	// Channel boxes 1 to 4 get no listener, because the fragment reads their checked state
    	// only when it saves data. Only the other-channel box needs a click, to toggle mEtChannel
    	// at once.
    	commentAddSecondFragment.mCbChannel1 = ((CheckBox)finder.findRequiredView(object, R.id.cb_channel_1, "field 'mCbChannel1'"));
    	commentAddSecondFragment.mCbChannel2 = ((CheckBox)finder.findRequiredView(object, R.id.cb_channel_2, "field 'mCbChannel2'"));
    	commentAddSecondFragment.mCbChannel3 = ((CheckBox)finder.findRequiredView(object, R.id.cb_channel_3, "field 'mCbChannel3'"));
    	commentAddSecondFragment.mCbChannel4 = ((CheckBox)finder.findRequiredView(object, R.id.cb_channel_4, "field 'mCbChannel4'"));
    	findRequiredView = finder.findRequiredView(object, R.id.cb_channel_other, "field 'mCbChannelOther' and method 'onClick'");
    	commentAddSecondFragment.mCbChannelOther = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	commentAddSecondFragment.mEtChannel = ((EditText)finder.findRequiredView(object, R.id.et_channel, "field 'mEtChannel'"));
    	findRequiredView = finder.findRequiredView(object, R.id.cb_registration_1, "field 'mCbRegistration1' and method 'onClick'");
    	commentAddSecondFragment.mCbRegistration1 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_registration_2, "field 'mCbRegistration2' and method 'onClick'");
    	commentAddSecondFragment.mCbRegistration2 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_registration_3, "field 'mCbRegistration3' and method 'onClick'");
    	commentAddSecondFragment.mCbRegistration3 = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.cb_registration_other, "field 'mCbRegistrationOther' and method 'onClick'");
    	commentAddSecondFragment.mCbRegistrationOther = ((CheckBox)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	commentAddSecondFragment.mEtRegistration = ((EditText)finder.findRequiredView(object, R.id.et_registration, "field 'mEtRegistration'"));
    	commentAddSecondFragment.mEtComment = ((EditText)finder.findRequiredView(object, R.id.et_comment, "field 'mEtComment'"));
    	commentAddSecondFragment.mCbAgree = ((CheckBox)finder.findRequiredView(object, R.id.cb_agree, "field 'mCbAgree'"));
    	// These containers and the scroll view have no click handling. The fragment uses them for
    	// keyboard-state callbacks and height comparisons.
    	commentAddSecondFragment.mRlSecondPage = ((CustomRelativeLayout)finder.findRequiredView(object, R.id.rl_second_page, "field 'mRlSecondPage'"));
    	commentAddSecondFragment.mSvSecondPage = ((CustomScrollView)finder.findRequiredView(object, R.id.sv_second_page, "field 'mSvSecondPage'"));
    	commentAddSecondFragment.mRlContent = ((RelativeLayout)finder.findRequiredView(object, R.id.rl_content, "field 'mRlContent'"));
    	findRequiredView = finder.findRequiredView(object, R.id.tv_pre_step, "field 'mTvPreStep' and method 'onClick'");
    	commentAddSecondFragment.mTvPreStep = ((TextView)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    	commentAddSecondFragment.mTvCommit = ((TextView)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.tv_commit_top, "field 'mTvCommitTop' and method 'onClick'");
    	commentAddSecondFragment.mTvCommitTop = ((TextView)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	// The divider views are bound as plain View, so no cast is applied.
    	commentAddSecondFragment.mViewLine3 = finder.findRequiredView(object, R.id.view_line_3, "field 'mViewLine3'");
    	// The top button container gets a listener of its own. onClick has no case for its id, so
    	// a tap on the container itself only reaches the monitor call there.
    	findRequiredView = finder.findRequiredView(object, R.id.ll_buttons_top, "field 'mLlButtonsTop' and method 'onClick'");
    	commentAddSecondFragment.mLlButtonsTop = ((LinearLayout)findRequiredView);
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	commentAddSecondFragment.mViewLine0 = finder.findRequiredView(object, R.id.view_line_0, "field 'mViewLine0'");
    	commentAddSecondFragment.ll_agree = ((RelativeLayout)finder.findRequiredView(object, R.id.ll_agree, "field 'll_agree'"));
    	// The remaining views are bound for clicks only and have no field, so reset has nothing to
    	// clear for them.
    	findRequiredView = finder.findRequiredView(object, R.id.tv_disclaimer, "method 'onClick'");
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.tv_pre_step_top, "method 'onClick'");
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    	findRequiredView = finder.findRequiredView(object, R.id.iv_voice, "method 'onClick'");
    	findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				commentAddSecondFragment.onClick(clickedView);
			}
		});
    }
    
    /**
     * Drops the fragment's references to the bound widgets, while listeners set by inject stay
     * attached to the views. After reset, fragment code that reads these fields gets null until
     * inject runs again.
     */
    public static void reset(CommentAddSecondFragment commentAddSecondFragment)
    {
    	commentAddSecondFragment.mCbCondition1 = null;
    	commentAddSecondFragment.mCbCondition2 = null;
    	commentAddSecondFragment.mCbCondition3 = null;
    	commentAddSecondFragment.mCbCondition4 = null;
    	commentAddSecondFragment.mCbConditionOther = null;
    	commentAddSecondFragment.mEtCondition = null;
    	commentAddSecondFragment.mCbChannel1 = null;
    	commentAddSecondFragment.mCbChannel2 = null;
    	commentAddSecondFragment.mCbChannel3 = null;
    	commentAddSecondFragment.mCbChannel4 = null;
    	commentAddSecondFragment.mCbChannelOther = null;
    	commentAddSecondFragment.mEtChannel = null;
    	commentAddSecondFragment.mCbRegistration1 = null;
    	commentAddSecondFragment.mCbRegistration2 = null;
    	commentAddSecondFragment.mCbRegistration3 = null;
    	commentAddSecondFragment.mCbRegistrationOther = null;
    	commentAddSecondFragment.mEtRegistration = null;
    	commentAddSecondFragment.mEtComment = null;
    	commentAddSecondFragment.mCbAgree = null;
    	commentAddSecondFragment.mRlSecondPage = null;
    	commentAddSecondFragment.mSvSecondPage = null;
    	commentAddSecondFragment.mRlContent = null;
    	commentAddSecondFragment.mTvPreStep = null;
    	commentAddSecondFragment.mTvCommit = null;
    	commentAddSecondFragment.mTvCommitTop = null;
    	commentAddSecondFragment.mViewLine3 = null;
    	commentAddSecondFragment.mLlButtonsTop = null;
    	commentAddSecondFragment.mViewLine0 = null;
    	commentAddSecondFragment.ll_agree = null;
    }
}
