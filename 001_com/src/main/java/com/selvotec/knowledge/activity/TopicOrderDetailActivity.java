package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.knowledge.entity.TopicOrderDetailEntity;

/**
 * Order detail of a bought topic: the order, the topic with its articles and the doctor; the
 * topic and each article open from here.
 */
public class TopicOrderDetailActivity extends BaseActivity {

    private static final String KEY_ORDER_ID = "orderId";

    private TextView mTvOrder;
    private TextView mTvTopic;
    private TextView mTvDoctor;
    private LinearLayout mLlArticles;

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, TopicOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_order_detail;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("订单详情");
    }

    @Override
    protected void onViewCreated(View rootView) {
        mTvOrder = (TextView) rootView.findViewById(R.id.tv_topic_order);
        mTvTopic = (TextView) rootView.findViewById(R.id.tv_topic_info);
        mTvDoctor = (TextView) rootView.findViewById(R.id.tv_topic_doctor);
        mLlArticles = (LinearLayout) rootView.findViewById(R.id.ll_topic_articles);
        new RequestBuilder().api("article_getTopicOrderDetail")
                .put("orderId", getIntent().getStringExtra(KEY_ORDER_ID))
                .request(new RequestCallbackV3<TopicOrderDetailEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull TopicOrderDetailEntity response) {
                        if (response.content != null) {
                            show(response.content);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                        ToastUtil.longShow(errorMessage);
                    }

                    @NonNull
                    @Override
                    public Class<TopicOrderDetailEntity> getClazz() {
                        return TopicOrderDetailEntity.class;
                    }
                });
    }

    private void show(TopicOrderDetailEntity.Content content) {
        mTvOrder.setText("订单号：" + content.orderId + "\n下单时间：" + content.ctime);
        final TopicOrderDetailEntity.TopicInfo topic = content.topicInfo;
        if (topic != null) {
            mTvTopic.setText(topic.title + "\n" + topic.price + "元  共" + topic.articleCount + "篇");
            mTvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefinedAudioActivity.startActivity(TopicOrderDetailActivity.this, topic.topicId);
                }
            });
            mLlArticles.removeAllViews();
            if (topic.articleList != null) {
                for (final TopicOrderDetailEntity.Article article : topic.articleList) {
                    TextView item = new TextView(this);
                    item.setText(article.title);
                    item.setPadding(0, 16, 0, 16);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AudioExplainActivity.startActivity(TopicOrderDetailActivity.this, article.articleId);
                        }
                    });
                    mLlArticles.addView(item);
                }
            }
        }
        if (content.doctorInfo != null) {
            mTvDoctor.setText(content.doctorInfo.name + "  " + content.doctorInfo.grade + "\n"
                    + content.doctorInfo.hospital + "  " + content.doctorInfo.faculty);
        }
    }
}
