/*
 * Binds one topic row: title, paid tag, lecture and purchase counts, cover picture, the doctor's
 * head picture and the doctor's name line. onViewCreated binds the views with ButterKnife, and
 * onDataBind then casts each item to ThemeListResponseEntity.ContentInfo. It fills the views from
 * the item's topicInfo and doctorInfo, and each part is handled only when it is present. Pictures
 * load through the image helper from HelperFactory, and a drawable is passed with each load.
 */
package com.selvotec.knowledge.adapterItem;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.knowledge.entity.ThemeListResponseEntity;

public class TopicListAdapter extends ListViewItem {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_listen_time)
    TextView tvListenTime;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.rl_doctor_info)
    LinearLayout rlDoctorInfo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;
    @InjectView(R.id.tv_tag)
    TextView tvTag;
    @InjectView(R.id.iv_topic)
    ImageView ivTopic;
    @InjectView(R.id.iv_doctor_head_background)
    RoundImageView ivDoctorHeadBack;


    @Override
    protected int getLayoutId() {
        return R.layout.ptt_item_topic;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object item,int position) {
        // A null item returns and leaves the views as they were.
        if (item == null)
            return;
        // An item of any other class throws ClassCastException here.
        final ThemeListResponseEntity.ContentInfo contentInfo = (ThemeListResponseEntity.ContentInfo)item;

        // Title, tag, message and cover are set only when topicInfo is present. Otherwise they are
        // left as they are.
        if (contentInfo.topicInfo != null) {
            tvTitle.setText(contentInfo.topicInfo.title);
            // The paid tag shows only when isNeedPay is "1".
            if ("1".equalsIgnoreCase(contentInfo.topicInfo.isNeedPay)) {
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }
            String consent = "";
            // A count that is empty or "0" gives 暂无购买. Any other count is formatted by
            // XString.changeCountString and gets 人已购买 appended.
            if (!TextUtils.isEmpty(contentInfo.topicInfo.sellCount) && !"0".equals(contentInfo.topicInfo.sellCount)) {
                consent = XString.changeCountString(contentInfo.topicInfo.sellCount) + "人已购买";
            } else {
                consent = "暂无购买";
            }
            StringBuilder builder = new StringBuilder();
            // Example: articleCount 8 with sellCount "0" gives 共8讲  暂无购买, with two spaces before
            // the purchase text.
            builder.append("共").append(contentInfo.topicInfo.articleCount)
                    .append("讲").append("  ")
                    .append(consent);
            tvMsg.setText(builder.toString());
            // An empty picUrl sets the grey shape directly. Otherwise the helper loads the URL,
            // with the same drawable passed as its default.
            if (TextUtils.isEmpty(contentInfo.topicInfo.picUrl)) {
                ivTopic.setImageResource(R.drawable.shape_gray_default);
            } else {
                HelperFactory.getInstance().getImaghelper().load(contentInfo.topicInfo.picUrl, ivTopic, R.drawable.shape_gray_default);
            }

        }
        // A corner radius of 2 is set on both head views on every bind, whether or not a doctor is
        // present.
        ivDoctorHead.setRectAdius(2);
        ivDoctorHeadBack.setRectAdius(2);
        if (contentInfo.doctorInfo != null) {
            if (TextUtils.isEmpty(contentInfo.doctorInfo.headUrl)) {
                ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                HelperFactory.getInstance().getImaghelper().load(contentInfo.doctorInfo.headUrl, ivDoctorHead, R.drawable.icon_default_doctor_head);
            }
            StringBuilder builder = new StringBuilder();
            // The line is the name, two spaces, the grade, one space, then the hospital.
            builder.append(contentInfo.doctorInfo.name).append("  ")
                    .append(contentInfo.doctorInfo.grade)
                    .append(" ")
                    .append(contentInfo.doctorInfo.hospital);
            SpannableString spanStr = new SpannableString(builder.toString());
            // Example: a 2-char name makes chars 0–1 dark and chars 3 to the end grey; char 2, the
            // first space, gets neither span. A null name is appended as "null", but name.length()
            // then throws.
            spanStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                    contentInfo.doctorInfo.name.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                    contentInfo.doctorInfo.name.length() + 1, builder.toString().length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDoctorInfo.setText(spanStr);
        } else {
            // With no doctor, the default head is shown and the name line is cleared.
            ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
            tvDoctorInfo.setText("");
        }

    }

}
