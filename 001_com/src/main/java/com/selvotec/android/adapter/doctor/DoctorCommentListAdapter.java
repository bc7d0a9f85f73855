/*
 * Shows doctor comment rows whose details are fetched one comment at a time. getConverView puts a
 * row into its loading state, tags it with the comment id and asks AsyncEntityLoader for that id.
 * Data handed back at once is bound immediately, and data that arrives later comes through the
 * callback, which finds the row again by its tag. The adapter is also the loader's request
 * callback, and it fetches the comment synchronously over HTTP. bindView masks patient names,
 * hides empty fields and truncates long content behind a link to a full-screen panel.
 */
package com.selvotec.android.adapter.doctor;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.http.SyncEntityHttpClient;
import com.selvotec.android.platform.AsyncEntityLoader;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DoctorCommentListAdapter extends ListAdapter implements
		AsyncEntityLoader.RequestEntityCallBack {

	/**
	 * Used only to find a row by its tag when an asynchronous result arrives.
	 */
	private ListView listView;

	private AsyncEntityLoader asyncEntityLoader;
	/**
	 * Handles late results. The row is looked up by the comment id it was tagged with, so a row
	 * already recycled for another id is not found, and bindView ignores the null view.
	 */
	private AsyncEntityLoader.AsyncEntityLoaderCallBack asyncEntityLoaderCallBack = new AsyncEntityLoader.AsyncEntityLoaderCallBack() {

		@Override
		public void onAsyncEntityLoaderCallBack(Map<String, Object> result,
				String tag) {
			bindView(listView.findViewWithTag(tag), result);
		}
	};

	public DoctorCommentListAdapter(Activity activity, ListView listView,
			List<Object> entity, PageEntity pageEntity) {
		super(activity, entity, pageEntity);
		this.listView = listView;
		asyncEntityLoader = new AsyncEntityLoader(this);
	}

	// Patient names that look like an IP address are shown unmasked
	private boolean IPisCorrect(String str) {
		Pattern p = Pattern
				.compile("^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5]).*$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = inflateView(R.layout.item_doctor_comment);
		}

		// Each item must be a map with an "id" entry, whose string form is both the row tag and
		// the loader request key.
		Map<String, Object> entity = (Map<String, Object>) getItem(position);
		// The row starts out loading, and bindView switches it to content once there is data. If
		// the loader returns nothing now, the row stays loading until the callback binds it.
		converView.findViewById(R.id.layout_comment_content).setVisibility(
				View.GONE);
		converView.findViewById(R.id.layout_comment_progress).setVisibility(
				View.VISIBLE);
		// Tagging before the request lets the callback find this row, and re-tagging a recycled
		// view sends late results meant for its old id elsewhere.
		converView.setTag(entity.get("id").toString());
		bindView(
				converView,
				asyncEntityLoader.asyncEntity(entity.get("id").toString(),
						asyncEntityLoaderCallBack));
		converView.setId(-2);
		return converView;
	}

	private void bindView(View converView, Map<String, Object> entity) {
		// Null or empty data leaves the view untouched, which keeps the row in its loading state.
		if ((converView == null) || (entity == null) || (entity.size() <= 0)) {
			return;
		}
		Object object = entity.get("patient");
		if ((object != null) && (object.toString().length() > 0)) {
			// A name that does not match the pattern is cut to its first character plus three
			// asterisks, so "abc" becomes "a***".
			if (!IPisCorrect(object.toString())) {
				object = object.toString().substring(0, 1) + "***";
			}
			((TextView) converView
					.findViewById(R.id.tv_doctor_exprience_user_value))
					.setText(object.toString());
		}
		// The visibility test sees the masked value, so a non-empty name keeps its layout visible.
		converView
				.findViewById(R.id.layout_doctor_exprience_user)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);

		// The fields below repeat one pattern: set the text, using empty for null, then hide the
		// field's layout when the value is null or empty.
		object = entity.get("time");
		((TextView) converView.findViewById(R.id.tv_doctor_exprience_time_value))
				.setText(object == null ? "" : object.toString());

		converView
				.findViewById(R.id.layout_doctor_expirence_time)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);

		object = entity.get("effect");
		((TextView) converView.findViewById(R.id.tv_doctor_exprience_effect_value))
				.setText(object == null ? "" : object.toString());

		converView
				.findViewById(R.id.layout_doctor_expirence_effect)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);
		object = entity.get("attitude");
		((TextView) converView
				.findViewById(R.id.tv_doctor_exprience_attitude_value))
				.setText(object == null ? "" : object.toString());
		converView
				.findViewById(R.id.layout_doctor_expirence_attitude)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);
		object = entity.get("tag");
		((TextView) converView
				.findViewById(R.id.tv_doctor_exprience_disease_value))
				.setText(object == null ? "" : object.toString());
		converView
				.findViewById(R.id.layout_doctor_expirence_disease)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);

		object = entity.get("remedyMethod");
		((TextView) converView
				.findViewById(R.id.tv_doctor_exprience_remedyMethod_value))
				.setText(object == null ? "" : object.toString());
		converView
				.findViewById(R.id.layout_doctor_expirence_remedyMethod)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);

		object = entity.get("content");
		// Content text is not cleared here; only its layout is hidden, and setSpanText sets the
		// text when there is some.
		converView
				.findViewById(R.id.layout_doctor_expirence_content)
				.setVisibility(
						object == null || object.toString().length() == 0 ? View.GONE
								: View.VISIBLE);
		if ((object != null) && (object.toString().length() > 0))
			setSpanText(((TextView) converView
					.findViewById(R.id.tv_doctor_exprience_content_value)),
					object.toString());

		// The progress layout is swapped for the content layout last, so the content appears only
		// after every field is filled.
		converView.findViewById(R.id.layout_comment_progress).setVisibility(
				View.GONE);
		converView.findViewById(R.id.layout_comment_content).setVisibility(
				View.VISIBLE);
	}

	private void setSpanText(TextView tv, String content) {
		if ((content == null) || (content.length() == 0))
			return;
		// Text of up to 100 characters is shown whole. Longer text keeps its first 100 characters
		// and gains the six-character link suffix, so 150 characters become 106, with the spans on
		// 100 to 106.
		if ((content == null) || (content.length() <= 100)) {
			tv.setText(content);
		} else {
			SpannableString sp = new SpannableString(content.substring(0, 100)
					+ "完整内容>>");
			sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), sp.length() - 6,
					sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new MoreCommentClickSpan(content), sp.length() - 6,
					sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(sp);
			// Without this movement method the ClickableSpan would receive no taps.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	public Map<String, Object> onRequestCallback(String tag) {
		SyncEntityHttpClient entity = new SyncEntityHttpClient();
		entity.putServiceName("getDoctorCommentByDoctorCommentId");
		entity.putGetParams("doctorCommentId", tag);
		return entity.syncEntity();
	}

	/**
	 * Opens the full comment in the activity's screen panel with a four-character back link at the
	 * end. The main content is set INVISIBLE, so it keeps its layout space while hidden.
	 */
	private class MoreCommentClickSpan extends ClickableSpan {

		String content;

		public MoreCommentClickSpan(String content) {
			this.content = content;
		}

		@Override
		public void onClick(View widget) {
			SpannableString spBack = new SpannableString(
					MoreCommentClickSpan.this.content + "<<返回");
			spBack.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
					spBack.length() - 4, spBack.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spBack.setSpan(new BackLessCommentClickSpan(),
					spBack.length() - 4, spBack.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) (DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.tv_screen_comment))).setText(spBack);
			((TextView) (DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.tv_screen_comment)))
					.setMovementMethod(LinkMovementMethod.getInstance());
			(DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.layout_screen_comment_content))
					.setVisibility(View.VISIBLE);
			(DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.layout_content_main))
					.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Reverses MoreCommentClickSpan by hiding the panel and showing the main content again.
	 */
	private class BackLessCommentClickSpan extends ClickableSpan {

		@Override
		public void onClick(View widget) {
			(DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.layout_screen_comment_content))
					.setVisibility(View.GONE);
			(DoctorCommentListAdapter.this.getActivity()
					.findViewById(R.id.layout_content_main))
					.setVisibility(View.VISIBLE);
		}
	}

}
