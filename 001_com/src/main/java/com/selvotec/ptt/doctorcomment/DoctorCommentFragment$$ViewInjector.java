/*
 * Binds the fragment's three views from an inflated layout, wires the comment view's click to the
 * fragment's onClick, and clears those references again on reset. inject must run before the
 * fragment reads any of these fields; each lookup uses findRequiredView, and its string names the
 * field for the lookup's error message.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorcomment.DoctorCommentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ratingbar_rating, "field 'mIvRatingbarRating'");
    target.mIvRatingbarRating = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
    target.mIvRankShow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched; doClick only forwards the view to onClick.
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
   * Nulls the same three fields inject set, so the fragment stops holding the views.
   */
  public static void reset(com.selvotec.ptt.doctorcomment.DoctorCommentFragment target) {
    target.mIvRatingbarRating = null;
    target.mIvRankShow = null;
    target.tvComment = null;
  }
}
