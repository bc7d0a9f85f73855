/*
 * Binds each view field of FeedbackDetailItem to the view with the matching id under source, and
 * later clears those fields. inject looks up twenty ids through the finder and casts each result
 * to its field's type. reset sets the same twenty fields back to null. ButterKnife.inject(this,
 * convertView) in FeedbackDetailItem.onViewCreated leads into inject, so the fields hold views
 * only from that call until reset.
 */
package com.selvotec.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FeedbackDetailItem$$ViewInjector
{
  /**
   * Because findRequiredView is used, a missing id throws rather than leaving a field null, and
   * the quoted string names the field in that error. A view whose class does not match a field's
   * type fails at its cast with ClassCastException. Any rename of a field or id has to be matched
   * here, in the reset list, and in the annotations on FeedbackDetailItem.
   */
  public static void inject ( ButterKnife.Finder finder, final com.selvotec.feedback.activity.FeedbackDetailItem target, Object source ) {
    // One local is reused for every lookup. It only carries the result from each findRequiredView
    // call to the assignment that follows it.
    View view;

    view = finder.findRequiredView ( source, R.id.rl_liuyan, "field 'rlLiuyan'" );
    target.rlLiuyan = ( android.widget.RelativeLayout ) view;

    view = finder.findRequiredView ( source, R.id.rl_message, "field 'rlMessage'" );
    target.rlMessage = ( android.widget.RelativeLayout ) view;

    view = finder.findRequiredView ( source, R.id.rl_phone, "field 'rlPhone'" );
    target.rlPhone = ( android.widget.RelativeLayout ) view;

    view = finder.findRequiredView ( source, R.id.tv_phone_time, "field 'tvPhoneTime'" );
    target.tvPhoneTime = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.rl_fankui, "field 'rlFankui'" );
    target.rlFankui = ( android.widget.RelativeLayout ) view;

    view = finder.findRequiredView ( source, R.id.ll_content_kefu, "field 'llContentKefu'" );
    target.llContentKefu = ( android.widget.LinearLayout ) view;

    view = finder.findRequiredView ( source, R.id.tv_content_kefu, "field 'tvContentKefu'" );
    target.tvContentKefu = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.rv_content_kefu, "field 'rvContentKefu'" );
    target.rvContentKefu = ( android.support.v7.widget.RecyclerView ) view;

    view = finder.findRequiredView ( source, R.id.ll_content, "field 'llContent'" );
    target.llContent = ( android.widget.LinearLayout ) view;

    view = finder.findRequiredView ( source, R.id.tv_content, "field 'tvContent'" );
    target.tvContent = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.rv_content, "field 'rvContent'" );
    target.rvContent = ( android.support.v7.widget.RecyclerView ) view;

    view = finder.findRequiredView ( source, R.id.tv_time_liuyan, "field 'tvTimeLiuyan'" );
    target.tvTimeLiuyan = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_time_message, "field 'tvTimeMessage'" );
    target.tvTimeMessage = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_time_phone, "field 'tvTimePhone'" );
    target.tvTimePhone = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_time_fankui, "field 'tvTimeFankui'" );
    target.tvTimeFankui = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_liuyan, "field 'tvLiuyan'" );
    target.tvLiuyan = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_phone, "field 'tvPhone'" );
    target.tvPhone = ( android.widget.TextView ) view;

    view = finder.findRequiredView ( source, R.id.tv_message, "field 'tvMessage'" );
    target.tvMessage = ( android.widget.TextView ) view;

    // viewLine and viewLineTop are declared as plain View, so they take the found view with no
    // cast. onDataBind only toggles their visibility and margin.
    view = finder.findRequiredView ( source, R.id.view_line, "field 'viewLine'" );
    target.viewLine = view;

    view = finder.findRequiredView ( source, R.id.view_line_top, "field 'viewLineTop'" );
    target.viewLineTop = view;
  }

  /**
   * Nulls exactly the twenty fields that inject sets. Any onDataBind call after reset and before a
   * new inject would throw NullPointerException on the first view it touches.
   */
  public static void reset ( com.selvotec.feedback.activity.FeedbackDetailItem target )
  {
    target.rlLiuyan = null;
    target.rlMessage = null;
    target.rlPhone = null;
    target.tvPhoneTime = null;
    target.rlFankui = null;
    target.llContentKefu = null;
    target.tvContentKefu = null;
    target.rvContentKefu = null;
    target.llContent = null;
    target.tvContent = null;
    target.rvContent = null;
    target.tvTimeLiuyan = null;
    target.tvTimeMessage = null;
    target.tvTimePhone = null;
    target.tvTimeFankui = null;
    target.tvLiuyan = null;
    target.tvPhone = null;
    target.tvMessage = null;
    target.viewLine = null;
    target.viewLineTop = null;
  }
}
