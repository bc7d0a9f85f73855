/*
 * Copies each view this activity uses from a layout into its fields, then clears those fields
 * again. `inject` looks up every id through `ButterKnife.Finder` on the given source and casts it
 * to the field's declared type. `reset` sets the same eleven fields back to null. Together they
 * keep `CommentListActivity`'s `@InjectView` fields in step with the layout.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

 public class CommentListActivity$$ViewInjector {
	 /**
	  * Every lookup goes through `findRequiredView`, whose quoted field text names the field in
	  * ButterKnife's failure message when the id is absent. The casts must match the field types
	  * declared in `CommentListActivity`. `centerLine`, `lineLeft` and `lineRight` stay plain
	  * `View`s and need no cast.
	  */
	 public static void inject(ButterKnife.Finder finder, final CommentListActivity target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
		target.lvComment = ((com.selvotec.biz.telorder.widget.ScrollMonitorListView) view);
		view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
		target.swipeLayout = ((android.support.v4.widget.SwipeRefreshLayout) view);
		view = finder.findRequiredView(source, R.id.tv_left_item, "field 'tvLeftItem'");
		target.tvLeftItem = ((android.widget.TextView) view);
		view = finder.findRequiredView(source, R.id.center_line, "field 'centerLine'");
		target.centerLine = view;
		view = finder.findRequiredView(source, R.id.tv_right_item, "field 'tvRightItem'");
		target.tvRightItem = ((android.widget.TextView) view);
		view = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
		target.lineLeft = view;
		view = finder.findRequiredView(source, R.id.line_right, "field 'lineRight'");
		target.lineRight = view;
		view = finder.findRequiredView(source, R.id.ll_line_view, "field 'llLineView'");
		target.llLineView = ((android.widget.LinearLayout) view);
		view = finder.findRequiredView(source, R.id.ll_top_view, "field 'llTopView'");
		target.llTopView = ((android.widget.LinearLayout) view);
		view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
		target.tvReply = ((android.widget.TextView) view);
		view = finder.findRequiredView(source, R.id.ll_bottom_view, "field 'llBottomView'");
		target.llBottomView = ((android.widget.LinearLayout) view);
	}

	 /**
	  * Nulls exactly the fields `inject` assigns, so views inflated for one source are not held
	  * after reset.
	  */
	 public static void reset(CommentListActivity target) {
		target.lvComment = null;
		target.swipeLayout = null;
		target.tvLeftItem = null;
		target.centerLine = null;
		target.tvRightItem = null;
		target.lineLeft = null;
		target.lineRight = null;
		target.llLineView = null;
		target.llTopView = null;
		target.tvReply = null;
		target.llBottomView = null;
	}
}
