/*
 * Renders one right-aligned chat message row. onViewCreated injects the views once, then
 * onDataBind runs on every bind and rewrites the time, avatar, name, content, tip and send-state
 * views from a TempletEntity. Content holding an anchor tag is parsed as HTML, and its links gain
 * URLSpanNoUnderline spans that open a view intent; other content only gets emoji conversion.
 * Touch listeners on the container and content store the raw touch point in shared fields, which
 * the long-click handlers read afterwards to place a copy popup; a failed message also gets a
 * delete action. Avatar taps pass the scheme to router.dispatchClick.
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
import android.os.Build;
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

public class TalkRightItem extends BaseItem {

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
    @InjectView(R.id.view_progress)
    View viewProgress;
    @InjectView(R.id.ll_fail)
    LinearLayout llFail;
    @InjectView(R.id.container)
    LinearLayout llContainer;
    /**
     * (?s) lets the dot match newlines, and matches() must cover the whole string, so the leading
     * and trailing .* allow one anchor anywhere in multi-line text. "hi <a href='u'>go</a>\nbye"
     * matches, while "hi" or an anchor without quotes around the href does not.
     */
    private static final String HYPERLINK_PATTERN = "(?s).*<a\\s+href\\s*=\\s*['\"].+['\"]>.+</a>.*";
    /**
     * Last raw screen coordinates of a touch on the container or content, written by the touch
     * listeners and read when a popup is shown; both stay 0 until the first touch.
     */
    private float mTouchRawX, mTouchRawY;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_talk_right;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        // Data must be a TempletEntity or the cast throws ClassCastException.
        final TempletEntity templetEntity = (TempletEntity) data;
        // A null or empty formatTime hides the time, and the VISIBLE branch restores it on a
        // recycled row.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }

        // When userInfo is null, the avatar image, its listener and the name keep whatever an
        // earlier bind set.
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;
            // With an empty head image the placeholder is shown, so a recycled row drops its
            // previous avatar.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                // Only a scheme typed "doctor" gets the doctor placeholder; any other type and a
                // missing scheme both fall back to the patient icon.
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                }
            } else {
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type)
                        ? R.drawable.icon_default_doctor_head : R.drawable.group_flow_patient_icon);
            }
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // The click listener is set only when a scheme exists; a recycled row without a scheme
            // has its listener cleared.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // The router returns at once when the scheme type is empty or params is
                        // null, so such avatars take the tap but do nothing.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }
        }


        // A null content would throw NullPointerException at matches, before any content is shown.
        final String rawContent = templetEntity.content;
        if (rawContent.matches(HYPERLINK_PATTERN)) {
            // 将链接替换为可点击、跳转浏览器的 span
            Spanned s = Html.fromHtml(rawContent.replaceAll("\n", "<br>"), null, null);
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(s);
            // Each new span gets the same start, end and flags, so it reacts to exactly the
            // characters the parsed URLSpan covered.
            URLSpan[] spans = spannablestringbuilder.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan urlSpan : spans) {
                int start = spannablestringbuilder.getSpanStart(urlSpan);
                int end = spannablestringbuilder.getSpanEnd(urlSpan);
                int flags = spannablestringbuilder.getSpanFlags(urlSpan);
                URLSpanNoUnderline clickSpan = new URLSpanNoUnderline(urlSpan, activity);
                spannablestringbuilder.setSpan(clickSpan, start, end, flags);
            }

            try {
                // The emoji store receives the builder itself, so the link spans set above carry
                // over; the builder is shown without emoji only when this throws.
                CharSequence charSequence = activity.getEmojiStore().getSpannbleString(activity, spannablestringbuilder);
                tvContent.setText(charSequence);
            } catch (Exception e) {
                tvContent.setText(spannablestringbuilder);
            }
            // Clickable spans receive taps only when the TextView has a link-handling movement
            // method.
            tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else {
            // Plain text is only passed through emoji conversion; any exception there falls back
            // to the raw string.
            try {
                CharSequence charSequence = activity.getEmojiStore().getSpannbleString(activity, rawContent);
                tvContent.setText(charSequence);
            } catch (Exception e) {
                tvContent.setText(rawContent);
            }
        }
        // The tip text and its separate view are shown and hidden together.
        if (TextUtils.isEmpty(templetEntity.tips)) {
            tvTip.setVisibility(View.GONE);
            viewTip.setVisibility(View.GONE);
        } else {
            viewTip.setVisibility(View.VISIBLE);

            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(templetEntity.tips);
        }
        // State 1 shows only the progress view, 3 shows only the failure view, and 0 and 2 hide
        // both; any other value leaves both as an earlier bind left them.
        switch (templetEntity.state) {
            case 1:
                viewProgress.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                break;
            case 0:
                viewProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                break;
            case 3:
                viewProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                break;
        }
        // The listener is rebuilt on each bind around the current entity, so a recycled row
        // resends its present message rather than an earlier one.
        llFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                showReSendDialog(templetEntity);
            }
        });
        // State 3 adds the delete option to the popup; returning true consumes the long press so
        // no ordinary click follows it.
        llContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$3", "onLongClick",
                        "onLongClick(Landroid/view/View;)Z");
                if (templetEntity.state == 3) {
                    longClickWithDel(templetEntity, v);
                } else {
                    longClick(templetEntity, v);
                }
                return true;
            }
        });
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$4", "onLongClick",
                        "onLongClick(Landroid/view/View;)Z");
                if (templetEntity.state == 3) {
                    longClickWithDel(templetEntity, v);
                } else {
                    longClick(templetEntity, v);
                }
                return true;
            }
        });
        // Returning false lets the event continue to normal handling, including long-press
        // detection, so the coordinates stored here are current when a long-click listener opens
        // its popup.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$5", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                return false;
            }
        });
        // The content view gets the same recording as the container, so a long press on the text
        // also places the popup at the finger.
        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TalkRightItem$6", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                return false;
            }
        });
    }

    //发送失败
    private void longClickWithDel(final TempletEntity contentEntity, View view) {
        // Builds the popup over the top activity with copy and delete listeners and shows it at
        // the stored touch point; it differs from longClick in its first constructor flag and the
        // delete listener.
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, true, false);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onCopyClicked() {
                ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The raw content string is copied, so for HTML messages the clipboard gets the
                // markup rather than the rendered text.
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", contentEntity.content));
                mCopyPop.dismiss();
            }
        });
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                mCopyPop.dismiss();
                activity.deleteMsg(contentEntity);
            }
        });
        mCopyPop.showPopWindow(view, mTouchRawX, mTouchRawY);
    }

    //发送成功
    private void longClick(final TempletEntity contentEntity, View view) {
        // Same popup as for a failed message, but with only the copy listener attached.
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), false, true, false);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onCopyClicked() {
                ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", contentEntity.content));
                mCopyPop.dismiss();
            }
        });
        mCopyPop.showPopWindow(view, mTouchRawX, mTouchRawY);
    }

    /**
     * Clickable span that keeps the parsed URLSpan only for its URL, plus an Activity to launch
     * from; onClick opens that URL through an ACTION_VIEW intent.
     */
    public static class URLSpanNoUnderline extends ClickableSpan {
        URLSpan urlSpan;
        Activity mActvity;

        public URLSpanNoUnderline(URLSpan stringSpan, Activity activity) {
            urlSpan = stringSpan;
            mActvity = activity;
        }

        @Override
        public void onClick(View widget) {
            String clickString = urlSpan.getURL();
            Uri uri = Uri.parse(clickString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Browser.EXTRA_APPLICATION_ID with the package name lets a browser reuse one window
            // for links coming from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, mActvity.getPackageName());
            // When no app can view the URI, the failure is only logged and the tap does nothing.
            try {
                mActvity.startActivity(intent);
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
