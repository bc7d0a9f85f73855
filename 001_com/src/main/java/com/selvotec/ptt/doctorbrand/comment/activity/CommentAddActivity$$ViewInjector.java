/*
 * Binds CommentAddActivity's views: inject puts the title TextView into mTvTitle and routes
 * back-icon clicks through a debouncing listener to target.onClick, while reset clears that field.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Injector for com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity
public class CommentAddActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final CommentAddActivity target, Object source) {
		View view;

	    
		// The text argument names the binding so a failed lookup can report which field it was
		// for.
		view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
	    target.mTvTitle = (TextView) view;
	    
		
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
	    view.setOnClickListener(
	        new DebouncingOnClickListener() {
	          @Override public void doClick(
	            View view
	          ) {
	            
	            target.onClick(view);
	            
	          }
	        });
	    
	}

  /**
   * Only the field is cleared; the listener set in inject stays attached to the view.
   */
  public static void reset(CommentAddActivity target) {
    target.mTvTitle = null;
  }
}
