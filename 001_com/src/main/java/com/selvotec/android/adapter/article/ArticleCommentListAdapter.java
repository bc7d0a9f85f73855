/*
 * Adapter for an article comment list in which every row is inflated from item_article_comment and
 * handed back for reuse. Its private helpers build comment text that can be cut short with a
 * bold-italic link. Tapping that link fills a full-screen comment panel in the host activity,
 * which must be a ListActivity, and adds a back link that hides the panel again. The two click
 * spans share no state beyond the activity's views.
 */
package com.selvotec.android.adapter.article;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;

public class ArticleCommentListAdapter extends ListAdapter {
	public ArticleCommentListAdapter(Activity activity, List<Object> entity,
			int layoutType, PageEntity pageEntity, String tag,
			boolean isAutoFirstRequest) {
		super(activity, entity, layoutType, pageEntity, tag, isAutoFirstRequest);
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem) {
	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem) {
	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
	}

	@Override
	protected View getPageConvertView(int position) {
		return null;
	}

	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	protected View getConverView(int position, View converView, ViewGroup parent) {

		// A recycled row is returned as it is, and nothing is bound to it here.
		if (converView == null) {
			converView = inflateView(R.layout.item_article_comment);
		}

		return converView;
	}


	private void setSpanText(TextView tv, String content) {
		// Text under 40 characters is shown whole. From 40 characters on, the first 40 are kept
		// and the six-character suffix is added, so a 50-character comment becomes 46 characters
		// with both spans on positions 40 to 46.
		if (content != null && content.length() != 0) {
			if (content != null && content.length() < 40) {
				tv.setText(content);
			} else {
				SpannableString sp = new SpannableString(
						content.substring(0, content.length() > 40 ? 40 : content
								.length()) + "完整内容>>");
				sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), sp.length() - 6, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new LinkClickSpan(content), sp.length() - 6, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(sp);
				// LinkMovementMethod is needed for the TextView to pass taps on to the
				// ClickableSpan.
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}


	private SpannableString generateSpannable(String text) {
		// A null text becomes empty so that the span end of text.length() stays valid.
		if (text == null) {
			text = "";
		}
		SpannableString spannableString = new SpannableString(text);
		LinkBackClickSpan span = new LinkBackClickSpan();
		spannableString.setSpan(span, 0, text.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0,
				text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Undoes LinkClickSpan: it shrinks the activity's top area back to wrap content and hides the
	 * panel; getContext() must be a ListActivity or the cast throws.
	 */
	private class LinkBackClickSpan extends ClickableSpan {

		@Override
		public void onClick(View widget) {
			((ListActivity) getContext()).setTopWrapContentHeight();
			(getContext().findViewById(
					R.id.layout_screen_comment_content))
					.setVisibility(View.GONE);
		}

	}

	/**
	 * Holds the full comment. On click it writes that comment to tv_screen_comment, appends the
	 * back link from generateSpannable, and expands the top area before showing the panel.
	 */
	private class LinkClickSpan extends ClickableSpan {
		String text = "";

		public LinkClickSpan(String text) {
			this.text = text;
		}

		@Override
		public void onClick(View widget) {
			((TextView) getContext().findViewById(
					R.id.tv_screen_comment)).setText(text);
			((TextView) getContext().findViewById(
					R.id.tv_screen_comment))
					.append(generateSpannable("<<返回"));
			((TextView) getContext().findViewById(
					R.id.tv_screen_comment))
					.setMovementMethod(LinkMovementMethod.getInstance());
			((ListActivity) getContext()).setTopMatchParentHeight();
			(getContext().findViewById(
					R.id.layout_screen_comment_content))
					.setVisibility(View.VISIBLE);
		}

	}


}
