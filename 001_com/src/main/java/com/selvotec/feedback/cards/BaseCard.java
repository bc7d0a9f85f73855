/*
 * Shared frame for message cards in the feedback flow list. It picks a left or right template,
 * inflates the subclass's own layout into the template's container, and fills the parts every card
 * has: time, name, avatar and bubble background. Subclasses supply getChildLayoutId, find their
 * views in onCreatedView and fill them in onBindData. onDataBind calls onBindData after setting
 * the time and before applying the avatar, name and background.
 */
package com.selvotec.feedback.cards;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.imageloader.ImageLoader;

/**
 * @desc: 工单流程，基类Adapter
 * 封装了模板的一些常用属性
 */
public abstract class BaseCard extends ListViewItem {
    // 在左边、在右边
    protected final int mLeftOrRight;
    // 左边
    protected static final int LEFT = 1;
    // 右边
    protected static final int RIGHT = 2;

    /**
     * Template container that holds the subclass layout. On left cards its background is switched
     * per message.
     */
    private FrameLayout flContainer;
    /**
     * Only looked up for LEFT cards, so it stays null on any other side.
     */
    private ImageView ivKefuIcon;
    private final FeedbackFlowActivity mActivity;
    private View mRootView = null;
    private TextView mTvDataTime;
    private TextView mTvName;
    //-------头像
    private RoundImageView mIvUserHead;

    /**
     * 构造方法
     *
     * @param leftOrRight 在左边 or 在右边
     */
    public BaseCard(@NonNull FeedbackFlowActivity activity, int leftOrRight) {
        mActivity = activity;
        mLeftOrRight = leftOrRight;
    }

    @Override
    protected final int getLayoutId() {
        // Any value other than RIGHT, not just LEFT, falls back to the left template.
        if (mLeftOrRight == LEFT) {
            return R.layout.feedback_flow_card_template_left;
        } else if (mLeftOrRight == RIGHT) {
            return R.layout.feedback_flow_card_template_right;
        } else {
            return R.layout.feedback_flow_card_template_left;
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mRootView = view;
        mTvDataTime = view.findViewById(R.id.dc_tpl_datatime);
        mTvName = view.findViewById(R.id.card_name_tv);
        flContainer = mRootView.findViewById(R.id.dc_card_fl_container);

        // The child layout is inflated into the container before onCreatedView runs, so subclasses
        // can find their own views from the root.
        View.inflate(mRootView.getContext(), getChildLayoutId(), flContainer);
        // 初始化View
        onCreatedView(mRootView);
        // The avatar and ivKefuIcon are looked up after onCreatedView, and each exists only in the
        // right or the left template respectively.
        if (mLeftOrRight == RIGHT) {
            mIvUserHead = view.findViewById(R.id.dc_card_user_header);
        }
        if (mLeftOrRight == LEFT) {
            ivKefuIcon = view.findViewById(R.id.iv_kefu_icon);
        }
    }

    @Override
    protected final void onDataBind(Object object, int position) {

        // Objects that are not ItemMessage leave the card as it was. An ItemMessage whose itemObj
        // is not a PostEntity fails the cast.
        if (object instanceof ItemMessage) {
            ItemMessage itemMessage = (ItemMessage) object;
            CustomerListEntity.PostEntity itemObj = (CustomerListEntity.PostEntity) itemMessage.itemObj;

            // showTime "2" hides the time line. Any other value, including null, shows formatTime.
            if ("2".equals(itemObj.showTime)) {
                mTvDataTime.setVisibility(View.GONE);
            } else {
                mTvDataTime.setVisibility(View.VISIBLE);
                mTvDataTime.setText(itemObj.formatTime);
            }

            onBindData(itemMessage, position);
            // 展示头像
            if (mLeftOrRight == RIGHT) {
                if (itemObj.userInfo != null) {
                    ImageLoader.load(
                            mIvUserHead,
                            itemObj.userInfo.headImage,
                            R.drawable.group_flow_patient_icon);
                }
            } else {
                if (itemObj.userInfo != null) {
                    mTvName.setText(itemObj.userInfo.name);
                }

                // styleType "1" gives the item_1002_kefu background and shows ivKefuIcon. Anything
                // else, including empty, gives the plain white bubble. The null checks cover cards
                // that are neither LEFT nor RIGHT, where the icon was never looked up.
                if (!TextUtils.isEmpty(itemObj.styleType) && "1".equals(itemObj.styleType)) {
                    if (ivKefuIcon != null) {
                        ivKefuIcon.setVisibility(View.VISIBLE);
                    }

                    flContainer.setBackgroundResource(R.drawable.item_1002_kefu);
                } else {
                    if (ivKefuIcon != null) {
                        ivKefuIcon.setVisibility(View.GONE);
                    }

                    flContainer.setBackgroundResource(R.drawable.newflow_talk_left_white);
                }
            }
        }
    }

    /**
     * 这里是抽象方法
     */
    protected abstract int getChildLayoutId();

    /**
     * 获取Activity
     */
    protected FeedbackFlowActivity getActivity() {
        return mActivity;
    }

    /**
     * 初始化View
     */
    protected abstract void onCreatedView(View view);

    /**
     * 数据绑定
     */
    protected abstract void onBindData(@NonNull ItemMessage itemMessage, int position);
}
