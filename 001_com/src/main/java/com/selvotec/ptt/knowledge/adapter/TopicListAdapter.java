/*
 * Renders one topic row from a ThemeListResponseEntity.ContentInfo: topic title, paid tag, lecture
 * and sales summary, cover image, and the doctor's head image and info line. The base ListViewItem
 * asks for the ptt_item_topic layout, onViewCreated injects the annotated views, and onDataBind
 * then fills them. Binding therefore depends on injection having run first.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.selvotec.ptt.knowledge.entity.ThemeListResponseEntity;

public class TopicListAdapter extends ListViewItem {
    /**
     * Fields are filled by ButterKnife.inject in onViewCreated and stay null until then.
     */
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
    protected void onDataBind(Object itemData, int position) {
        // A null item leaves every view untouched. Any other item must be a ContentInfo, or the
        // cast fails.
        if (null != itemData) {
            ThemeListResponseEntity.ContentInfo mItemData = (ThemeListResponseEntity.ContentInfo) itemData;
            // With no topicInfo, the title, tag, summary and cover keep whatever they last showed.
            if (null != mItemData.topicInfo) {
                tvTitle.setText(mItemData.topicInfo.title);
                // The paid tag shows only when isNeedPay is "1", compared ignoring case.
                if ("1".equalsIgnoreCase(mItemData.topicInfo.isNeedPay)) {
                    tvTag.setVisibility(View.VISIBLE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
                String soldCount;
                // The sales text is the XString.changeCountString form of sellCount with a 'people
                // have bought' suffix. It is 'none bought yet' when the count is empty or "0".
                if (!TextUtils.isEmpty(mItemData.topicInfo.sellCount) && !"0".equals(mItemData.topicInfo.sellCount)) {
                    soldCount = XString.changeCountString(mItemData.topicInfo.sellCount) + "人已购买";
                } else {
                    soldCount = "暂无购买";
                }
                StringBuilder outMsg = new StringBuilder();
                // The summary reads 'N lectures in all', then two spaces, then the sales text. A
                // null articleCount is appended as the text null.
                outMsg.append("共").append(mItemData.topicInfo.articleCount).append("讲")
                        .append("  ").append(soldCount);
                tvMsg.setText(outMsg.toString());
                // An empty picUrl sets the grey placeholder directly; otherwise the image helper
                // loads the URL into ivTopic with the same placeholder.
                if (TextUtils.isEmpty(mItemData.topicInfo.picUrl)) {
                    ivTopic.setImageResource(R.drawable.shape_gray_default);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(mItemData.topicInfo.picUrl, ivTopic, R.drawable.shape_gray_default);
                }
            }
            // Both head images get corner radius 2 on every bind, whether or not doctorInfo is
            // present.
            ivDoctorHead.setRectAdius(2);
            ivDoctorHeadBack.setRectAdius(2);
            // When doctorInfo is null, the head image is reset and the info text cleared.
            if (null != mItemData.doctorInfo) {
                if (TextUtils.isEmpty(mItemData.doctorInfo.headUrl)) {
                    ivDoctorHead.setImageResource(R.drawable.common_doctor_head);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(mItemData.doctorInfo.headUrl, ivDoctorHead, R.drawable.common_doctor_head);
                }
                StringBuilder outMsg = new StringBuilder();
                outMsg.append(mItemData.doctorInfo.name)
                        .append("  ").append(mItemData.doctorInfo.grade)
                        .append(" ").append(mItemData.doctorInfo.hospital);
                SpannableString spannableString = new SpannableString(outMsg.toString());
                // The name is dark, and grey starts one past it: 'AB  X H' is dark over 0 to 2 and
                // grey over 3 to 7, and unlike the sound-article row there is no bold. name must
                // not be null, since its length sets the span bounds.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                        mItemData.doctorInfo.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),
                        mItemData.doctorInfo.name.length() + 1, outMsg.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                tvDoctorInfo.setText(spannableString);
            } else {
                ivDoctorHead.setImageResource(R.drawable.common_doctor_head);
                tvDoctorInfo.setText("");
            }
        }
    }
}
