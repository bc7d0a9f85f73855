/*
 * Binds the views of the second comment page's layout to the fields of a
 * CommentAdditionSecondFragment and sends their clicks to its single onClick(View) method. inject
 * looks up each view by id in the given source, casts it to the field's declared type and, where
 * the view has a click handler, attaches a debouncing listener. reset is the counterpart and nulls
 * every field set here. inject must run before the fragment touches any of these fields; after
 * reset the fields are null again.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Holds only static methods and no state; all binding state lives in the target fragment's fields.
 */
public class CommentAdditionSecondFragment$$ViewInjector {
  /**
   * The finder decides how source is searched, so the same method serves whatever kind of root
   * object the caller passes. Each lookup uses findRequiredView, which fails at once if the id is
   * missing from the layout instead of leaving a null field. The quoted text names the field or
   * method involved, for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.fragment.CommentAdditionSecondFragment target, Object source) {
    View view;
    // Each condition checkbox gets both a field and a click listener, because onClick reads the
    // checked state to pick a single condition value.
    view = finder.findRequiredView(source, R.id.cb_condition_1, "field 'mCbCondition1' and method 'onClick'");
    target.mCbCondition1 = (android.widget.CheckBox) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls target.onClick once. Every listener in this method forwards to the same onClick, which
    // then branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_condition_2, "field 'mCbCondition2' and method 'onClick'");
    target.mCbCondition2 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_condition_3, "field 'mCbCondition3' and method 'onClick'");
    target.mCbCondition3 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_condition_4, "field 'mCbCondition4' and method 'onClick'");
    target.mCbCondition4 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_condition_other, "field 'mCbConditionOther' and method 'onClick'");
    target.mCbConditionOther = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The text fields are bound without listeners; their contents are only read when the fragment
    // saves its data.
    view = finder.findRequiredView(source, R.id.et_condition, "field 'mEtCondition'");
    target.mEtCondition = (android.widget.EditText) view;
    // The first three channel checkboxes have no click listener, so toggling them changes nothing
    // until the fragment next reads their checked state.
    view = finder.findRequiredView(source, R.id.cb_channel_1, "field 'mCbChannel1'");
    target.mCbChannel1 = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_channel_2, "field 'mCbChannel2'");
    target.mCbChannel2 = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_channel_3, "field 'mCbChannel3'");
    target.mCbChannel3 = (android.widget.CheckBox) view;
    // Unlike the other channel boxes, the "other" box has a listener, because clicking it must
    // show or hide the channel text field.
    view = finder.findRequiredView(source, R.id.cb_channel_other, "field 'mCbChannelOther' and method 'onClick'");
    target.mCbChannelOther = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_channel, "field 'mEtChannel'");
    target.mEtChannel = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cb_registration_1, "field 'mCbRegistration1' and method 'onClick'");
    target.mCbRegistration1 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_registration_2, "field 'mCbRegistration2' and method 'onClick'");
    target.mCbRegistration2 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_registration_3, "field 'mCbRegistration3' and method 'onClick'");
    target.mCbRegistration3 = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_registration_other, "field 'mCbRegistrationOther' and method 'onClick'");
    target.mCbRegistrationOther = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_registration, "field 'mEtRegistration'");
    target.mEtRegistration = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.rl_second_page, "field 'mRlSecondPage'");
    // The cast targets the fragment's own custom layout and scroll view types, so the layout must
    // declare these ids with exactly those classes or the cast fails.
    target.mRlSecondPage = (com.selvotec.ptt.doctorbrand.base.view.CustomRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_second_page, "field 'mSvSecondPage'");
    target.mSvSecondPage = (com.selvotec.ptt.doctorbrand.base.view.CustomScrollView) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pre_step, "field 'mTvPreStep' and method 'onClick'");
    target.mTvPreStep = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line_3, "field 'mViewLine3'");
    // The divider lines are kept as plain View, so no cast is needed.
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.ll_buttons_top, "field 'mLlButtonsTop' and method 'onClick'");
    target.mLlButtonsTop = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line_0, "field 'mViewLine0'");
    target.mViewLine0 = view;
    // The views from here to the end of the method are bound for clicks only and get no field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_clause, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pre_step_top, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The top-bar commit and previous-step views reach the same onClick cases as the bottom ones,
    // so both pairs behave the same.
    view = finder.findRequiredView(source, R.id.tv_commit_top, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the fragment stops holding the views. It does not
   * remove the click listeners; they stay on the views and still refer to target.
   */
  public static void reset(com.selvotec.ptt.doctorbrand.comment.fragment.CommentAdditionSecondFragment target) {
    // Clears fields in the same order inject set them, which makes it easy to check that each
    // bound field has a matching line here.
    target.mCbCondition1 = null;
    target.mCbCondition2 = null;
    target.mCbCondition3 = null;
    target.mCbCondition4 = null;
    target.mCbConditionOther = null;
    target.mEtCondition = null;
    target.mCbChannel1 = null;
    target.mCbChannel2 = null;
    target.mCbChannel3 = null;
    target.mCbChannelOther = null;
    target.mEtChannel = null;
    target.mCbRegistration1 = null;
    target.mCbRegistration2 = null;
    target.mCbRegistration3 = null;
    target.mCbRegistrationOther = null;
    target.mEtRegistration = null;
    target.mEtComment = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mCbAgree = null;
    target.mRlSecondPage = null;
    target.mSvSecondPage = null;
    target.mRlContent = null;
    target.mTvPreStep = null;
    target.mTvCommit = null;
    target.mViewLine3 = null;
    target.mLlButtonsTop = null;
    target.mViewLine0 = null;
  }
}
