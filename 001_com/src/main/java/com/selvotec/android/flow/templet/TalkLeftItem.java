/*
 * Fills a list row for a text message: time, avatar and name, content text, and an optional tip.
 * Content that holds an anchor with a quoted href is parsed as HTML, and each link gets a click
 * span that opens it in an external viewer. Other content goes only through the activity's emoji
 * conversion. Touch listeners record the last raw touch point in two fields, and longClick later
 * uses that point to place the copy popup, so touches must be seen before the long press.
 */
package com.selvotec.android.flow.templet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class TalkLeftItem extends BaseItem {

	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.iv_head)
	ImageView ivHead;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_content)
	TextView tvContent;
	@InjectView(R.id.view_tip)
	View viewTip;
	@InjectView(R.id.tv_tip)
	TextView tvTip;
	@InjectView(R.id.ll_container)
	LinearLayout llContainer;

	/**
	 * (?s) lets the dot cross newlines, and matches() must cover the whole string, hence the .* at
	 * both ends. For example, "see <a href='x'>here</a>" matches, while an unquoted href does not.
	 */
	private static final String HYPERLINK_PATTERN = "(?s).*<a\\s+href\\s*=\\s*['\"].+['\"]>.+</a>.*";
	/**
	 * Raw screen coordinates of the latest touch on the container or the content.
	 */
	private float mTouchRawX;
	private float mTouchRawY;

	@Override
	protected int getLayoutId() {
		return R.layout.newflow_item_talk_left;
	}

	@Override
	protected void onViewCreated(View itemView) {
		ButterKnife.inject(this, itemView);
	}

	@Override
	protected void onDataBind(Object itemData, int position) {
		final TempletEntity templetEntity = (TempletEntity) itemData;
		if (TextUtils.isEmpty(templetEntity.formatTime)) {
			tvTime.setVisibility(View.GONE);
		} else {
			tvTime.setVisibility(View.VISIBLE);
			tvTime.setText(templetEntity.formatTime);
		}
		TempletEntity.UserInfo userInfo = templetEntity.userInfo;
		if (userInfo != null) {
			final TempletSchemeEntity scheme = userInfo.scheme;
			if (!TextUtils.isEmpty(userInfo.headImage)) {
				if (scheme != null) {
					if ("doctor".equals(scheme.type)) {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead,
								R.drawable.icon_default_doctor_head);
					} else {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
					}
				} else {
					HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
				}
			} else {
				ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
			}
			if (TextUtils.isEmpty(userInfo.name)) {
				tvName.setVisibility(View.GONE);
			} else {
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(userInfo.name);
			}
			// Without a scheme the avatar is made unclickable; a listener left from an earlier
			// bind stays attached but gets no taps.
			if (scheme != null) {
				ivHead.setClickable(true);
				ivHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkLeftItem$1",
								"onClick", "onClick(Landroid/view/View;)V");
						router.dispatchClick(scheme.type, scheme.params);
					}
				});
			} else {
				ivHead.setClickable(false);
			}
		} else {
			// No user info means the default patient avatar, no name and no head taps.
			ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
			tvName.setVisibility(View.GONE);
			ivHead.setClickable(false);
		}


		// content is used without a null check, so binding assumes it is present.
		String content = templetEntity.content;
		if (content.matches(HYPERLINK_PATTERN)) {
			// Html.fromHtml treats raw newlines as whitespace, so they become <br> to keep the
			// line breaks.
			Spanned spanned = Html.fromHtml(content.replaceAll("\n", "<br>"));
			SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spanned);
			URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spanned.length(), URLSpan.class);
			// Each URLSpan gets a URLSpanNoUnderline over the same range with the same flags; the
			// original span also stays in place.
			for (final URLSpan span : urls) {
				int start = clickableHtmlBuilder.getSpanStart(span);
				int end = clickableHtmlBuilder.getSpanEnd(span);
				int flags = clickableHtmlBuilder.getSpanFlags(span);
				ClickableSpan clickable = new URLSpanNoUnderline(span, activity);
				clickableHtmlBuilder.setSpan(clickable, start, end, flags);
			}
			// If emoji conversion throws any exception, the plain built text is shown instead.
			try {
				tvContent.setText(activity.getEmojiStore().getSpannbleString(activity, clickableHtmlBuilder));
			} catch (Exception e) {
				tvContent.setText(clickableHtmlBuilder);
			}
			// Without a link movement method the click spans would never receive taps.
			tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
		} else {
			try {
				tvContent.setText(activity.getEmojiStore().getSpannbleString(activity, content));
			} catch (Exception e) {
				tvContent.setText(content);
			}
		}
		// tvTip and viewTip are shown or hidden together.
		if (TextUtils.isEmpty(templetEntity.tips)) {
			tvTip.setVisibility(View.GONE);
			viewTip.setVisibility(View.GONE);
		} else {
			viewTip.setVisibility(View.VISIBLE);
			tvTip.setVisibility(View.VISIBLE);
			tvTip.setText(templetEntity.tips);
		}
		// A long press on either the container or the content opens the copy popup and is
		// consumed.
		llContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkLeftItem$2", "onLongClick",
						"onLongClick(Landroid/view/View;)Z");
				longClick(templetEntity, v);
				return true;
			}
		});
		tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkLeftItem$3", "onLongClick",
						"onLongClick(Landroid/view/View;)Z");
				longClick(templetEntity, v);
				return true;
			}
		});
		// Returning false only records the point and leaves the event to normal handling, so the
		// long press still fires.
		llContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkLeftItem$4", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				mTouchRawX = event.getRawX();
				mTouchRawY = event.getRawY();
				return false;
			}
		});
		tvContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkLeftItem$5", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				mTouchRawX = event.getRawX();
				mTouchRawY = event.getRawY();
				return false;
			}
		});
	}

	/**
	 * Builds a popup on the top activity with only the copy action wired. Copy puts the entity's
	 * raw content, markup included, on the clipboard under the label "text" and then closes the
	 * popup.
	 */
	private void longClick(final TempletEntity contentEntity, final View v) {
		final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), false, true,
				false);
		mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
			@Override
			@TargetApi(11)
			public void onCopyClicked() {
				ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData cd = ClipData.newPlainText("text", contentEntity.content);
				myClipboard.setPrimaryClip(cd);
				mCopyPop.dismiss();
			}
		});
		// The popup is placed at the last recorded touch point.
		mCopyPop.showPopWindowLeft(v, mTouchRawX, mTouchRawY);
	}

	/**
	 * Opens the wrapped span's URL with ACTION_VIEW and tags the intent with this app's package
	 * name, so a browser can reuse its window for it.
	 */
	public static class URLSpanNoUnderline extends ClickableSpan {
		URLSpan urlSpan;

		Activity activity;

		public URLSpanNoUnderline(URLSpan urlSpan, Activity activity) {
			this.urlSpan = urlSpan;
			this.activity = activity;
		}

		@Override
		public void onClick(View widget) {
			Uri uri = Uri.parse(urlSpan.getURL());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("URLSpan", "Actvity was not found for intent, " + intent.toString());
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {

			super.updateDrawState(ds);
		}
	}

}
