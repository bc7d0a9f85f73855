/*
 * Renders a left-side text post in the consultation flow list: time, avatar, sender name and a
 * message bubble. init must run before bindData, because the view fields stay null until then.
 * bindData fills those views, opens the doctor's home page on an avatar tap, and styles the bubble
 * in one of two ways depending on ownerType. Ordinary content is parsed as HTML, and each link in
 * it is swapped for a URLSpanNoUnderline. Its onClick maps in-app href keywords to screens and
 * sends any other href to the system as a VIEW intent.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;

import java.util.ArrayList;
import java.util.List;

public class LeftContentFlowItem extends AbsAdapterItem<Posts> {

    /**
     * Context for every screen this row starts, both from the avatar listener and, passed on to
     * each URLSpanNoUnderline, from link taps.
     */
    private Activity mActivity;

    @InjectView(R.id.tv_post_time)
    TextView postTime;

    @InjectView(R.id.id_icon_img)
    ImageView headerImg;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.id_content)
    TextView content;

    @InjectView(R.id.post_content)
    LinearLayout llPostContent;


    public LeftContentFlowItem(Activity mContext) {
        this.mActivity = mContext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.consultation_item_left_content;
    }

    @Override
    public void init(View contentView) {
        // Fills the @InjectView fields from contentView; bindData relies on them being set.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final Posts posts) {
        // An empty or null dateTime hides the time label. Rows are reused, so the else branch must
        // make the label visible again.
        if (TextUtils.isEmpty(posts.dateTime)) {
            postTime.setVisibility(View.GONE);
        } else {
            postTime.setVisibility(View.VISIBLE);
            postTime.setText(posts.dateTime);
        }
        // With no headImage the avatar falls back to the default doctor head.
        if (!TextUtils.isEmpty(posts.headImage)) {
            HelperFactory.getInstance().getImaghelper().load(posts.headImage, headerImg, R.drawable.common_doctor_head);
        } else {
            headerImg.setImageResource(R.drawable.common_doctor_head);
        }
        name.setText(posts.name);

        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Reports the tap and its view to MobileDispatcher before the navigation below
                // runs.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/item/LeftContentFlowItem$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!TextUtils.isEmpty(posts.doctorId)) {
                    DoctorHomeActivity.startActivity(mActivity, posts.doctorId, posts.name);
                }
            }
        });
        // The check ignores case, so Assistant in any casing takes the gray branch; a null
        // ownerType takes the other branch.
        if ("assistant".equalsIgnoreCase(posts.ownerType)) {
            llPostContent.setBackgroundResource(R.drawable.ptt_item_flow_doctor_gray);
            SpannableString sContent = new SpannableString("好大夫小助手温馨提示：" + posts.content);
            // The span runs from 0 to 11, the length of the fixed 11-character prefix. Only the
            // prefix turns gray, and posts.content keeps the default color.
            sContent.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(sContent);
        } else {
            llPostContent.setBackgroundResource(R.drawable.ptt_item_flow_doctor_white);
            // Html.fromHtml treats a newline as plain whitespace, so each newline becomes <br/>
            // first to keep the line breaks. For example, a\nb becomes a<br/>b and shows on two
            // lines.
            String htmlContent = posts.content.replaceAll("\n", "<br/>");
            Spanned spannedHtml = Html.fromHtml(htmlContent);
            SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
            // These are the spans that <a href> tags produce. Content with no links gives an empty
            // array, and the loop is skipped.
            URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
            // Each URLSpan is replaced by a URLSpanNoUnderline with the same range and flags.
            for (URLSpan span : urls) {
                int start = clickableHtmlBuilder.getSpanStart(span);
                int end = clickableHtmlBuilder.getSpanEnd(span);
                int flags = clickableHtmlBuilder.getSpanFlags(span);
                // The new span takes the same start, end and flags, so the same text stays
                // tappable. The doctorId, name and spaceId it captures feed the in-app targets in
                // its onClick.
                URLSpanNoUnderline clickableSpan = new URLSpanNoUnderline(mActivity, span, posts.doctorId, posts.name, posts.spaceId);
                clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
                clickableHtmlBuilder.removeSpan(span);
            }
            content.setText(clickableHtmlBuilder);
            // Without a movement method on the TextView, taps never reach the ClickableSpans set
            // above.
            content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        }

    }


    /**
     * Carries the original URLSpan for its href, plus the row's doctor data that some targets
     * need.
     */
    public static class URLSpanNoUnderline extends ClickableSpan {
        URLSpan urlSpan;
        Activity activity;
        String doctorId, name, spaceId;

        public URLSpanNoUnderline(Activity activity, URLSpan mURLSpan, String doctorId, String name, String spaceId) {
            this.urlSpan = mURLSpan;
            this.activity = activity;
            this.doctorId = doctorId;
            this.name = name;
            this.spaceId = spaceId;
        }

        @Override
        public void onClick(View widget) {
            String href = urlSpan.getURL();
            // The keyword tests run in this order, and the first match wins. substring(9) drops
            // the 9 characters of toArticle, so toArticle123 opens article 123; this assumes the
            // keyword starts the href.
            if (href.contains("toArticle")) {
                ArticleDetailActivity.startArticleDetailActivity(activity, href.substring(9), null);
            } else if (href.equals("toSchedule")) {
                DoctorVisitDetailActivity.start(activity, doctorId);
            } else if (href.equals("toTelOrder")) {
                TelOrderBookActivity.startActivity(activity, spaceId, null, "");
            } else if (href.equals("toBooking")) {
                DoctorBookingDetailActivity.startDoctorBookingDetail(activity, doctorId, name);
            } else if (href.contains("toSoundArticle")) {
                // toSoundArticle is 14 characters long, so toSoundArticle45 passes 45. It does not
                // contain toArticle, so the first branch cannot catch it.
                AudioExplainActivity.startActivity(activity, href.substring(14));
            } else {
                // Fallback: any other href goes to the system as a VIEW intent. If no app
                // resolves the intent, the tap is ignored.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(href);
                intent.setData(content_url);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can handle this href.
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super sets the link color and an underline on ds; turning the underline off
            // afterwards keeps only the color.
            ds.setUnderlineText(false);
        }
    }
}
