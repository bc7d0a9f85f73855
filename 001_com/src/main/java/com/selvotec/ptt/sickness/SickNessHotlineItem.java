/*
 * Renders a hotline summary card in a list: a title, up to two tags, score texts, a fixed
 * recommend rank badge and a single-line row of specialty tags. init looks up the child views once
 * and sets the flow layout to one line, and bindData then fills those views from the entity's
 * content. When the entity or its content is null, bindData changes nothing, so a reused card
 * keeps its earlier values.
 */
package com.selvotec.ptt.sickness;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.LinkedList;

public class SickNessHotlineItem extends AbsAdapterItem<HotlineInfoEntity> {

    private TextView tvHotlineTitle, tvHotlineTag1, tvHotlineTag2, tvRatingbarValue, tvRatingbarValueAttitude, ivRatingbarRating;
    private ImageView ivRankShow;
    private FlowLayout mFlowLayout;
    private View mContentView;

    @Override
    public int getItemLayout() {
        return R.layout.biz_sickness_hotline_item;
    }

    @Override
    public void init(View itemView) {
        mContentView = itemView;
        tvHotlineTitle = (TextView) itemView.findViewById(R.id.tv_hotline_title);
        tvHotlineTag1 = (TextView) itemView.findViewById(R.id.tv_hotline_tag_1);
        tvHotlineTag2 = (TextView) itemView.findViewById(R.id.tv_hotline_tag_2);
        ivRatingbarRating = (TextView) itemView.findViewById(R.id.iv_ratingbar_rating);
        ivRankShow = (ImageView) itemView.findViewById(R.id.iv_rank_show);
        tvRatingbarValue = (TextView) itemView.findViewById(R.id.tv_ratingbar_value);
        tvRatingbarValueAttitude = (TextView) itemView.findViewById(R.id.tv_ratingbar_value_attitude);
        mFlowLayout = (FlowLayout) itemView.findViewById(R.id.flow_layout);
        // Set once here, so every later bind uses the one-line limit.
        mFlowLayout.setMaxLines(1);

    }

    @Override
    public void bindData(HotlineInfoEntity item) {

        if (item != null && item.content != null) {

            tvHotlineTitle.setText(item.content.getTitle());

            // Tags 0 and 1 each go through setHotlineTag, which hides the view when the tag is
            // empty, so a card with only one tag shows just the first view.
            setHotlineTag(tvHotlineTag1, item.content.getTag(0));
            setHotlineTag(tvHotlineTag2, item.content.getTag(1));

            ivRatingbarRating.setText(item.content.getHotScore());


            // The badge is the same recommend drawable for every item and is not taken from the
            // data.
            ivRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);

            tvRatingbarValue.setText(item.content.getEffectScore());
            tvRatingbarValueAttitude.setText(item.content.getAttitudeScore());

            showGoodAt(item.content.getGoodAt());

        }
    }

    /**
     * The layout is cleared before the tags are added, so a recycled card shows only this item's
     * tags; a null list throws.
     */
    private void showGoodAt(LinkedList<String> goodAt) {
        mFlowLayout.removeAllViews();
        for (String it : goodAt) {
            // Each string gets a fresh TextView inflated from its own layout with no parent, then
            // added to the flow layout.
            TextView tvTag = (TextView) View.inflate(mContentView.getContext(), R.layout.biz_goodat_tag_textview, null);
            tvTag.setText(it);
            mFlowLayout.addView(tvTag);
        }
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, and either one sets the tag to
     * GONE so it takes no space; otherwise the tag is made VISIBLE again, which matters when a
     * recycled card had hidden it.
     */
    private void setHotlineTag(TextView tvTag, String strTag) {
        if (TextUtils.isEmpty(strTag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(strTag);
        }
    }

}
