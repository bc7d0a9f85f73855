/*
 * Binds one notification detail row: title, time, collapsible content text, a select icon and a
 * check area whose click goes either to the detail list fragment or to a screen opened for the
 * entity. The static isEdited flag is shared by every row, and on each bind it decides whether the
 * row slides right and shows its select icon or slides back and hides it. Fold states of the
 * content are kept in mConvertTextCollapsedStatus, keyed by the notification id. setActivity must
 * be called before init, which hands the activity to the content view.
 */
package com.selvotec.ptt.notification.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.base.nineoldandroids.animation.ValueAnimator;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.notification.dto.NotificationDto;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.selvotec.ptt.notification.view.ExpandableTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

public class NotificationDetailAdapterItem extends
        AbsAdapterItem<NotificationDetailListEntity.NotificationDetailEntity> {

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_time)
    TextView tv_time;

    private Activity activity;

    @InjectView(R.id.ll_content)
    ExpandableTextView ll_content;

    @InjectView(R.id.rl_check)
    RelativeLayout rl_check;

    /**
     * 是否处于编辑状态，所有item共用
     */
    public static boolean isEdited = false;

    @InjectView(R.id.iv_selected)
    ImageView iv_select;

    @InjectView(R.id.rl_item)
    RelativeLayout rl_item;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_fragment_notification_detail_item;
    }

    /**
     * Views are bound first, since ll_content is null until ButterKnife.inject runs; activity is
     * passed on as it stands at this point.
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
        ll_content.setActivity(activity);
    }

    private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();

    /**
     * While isEdited is true, a click on the check area goes to the static mFragment of
     * NotificationDetailListActivity, so that fragment must exist; otherwise NotificationDto opens
     * the target screen for the entity.
     */
    @Override
    public void bindData(final NotificationDetailListEntity.NotificationDetailEntity notificationDetailEntity) {
        setContent(notificationDetailEntity);

        iv_select.setSelected(notificationDetailEntity.isSelected());

        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (isEdited) {
                    NotificationDetailListActivity.mFragment.outClickItem(iv_select,notificationDetailEntity);
                } else {
                    NotificationDto.startOtherActivitiy(activity, notificationDetailEntity);
                }
            }
        });
    }

    private void setContent(NotificationDetailListEntity.NotificationDetailEntity entity) {
        // The whole id is the key of the fold state, so each notification keeps its own.
        BigDecimal id_big = new BigDecimal(entity.getId());
        // The id string is parsed as a decimal number and intValue drops any fractional part, so
        // "12.0" gives key 12; an id that is not numeric throws NumberFormatException.
        int id = id_big.intValue();
        String title = entity.getTitle();
        String time = entity.getTime();
        String content = entity.getContent();

        tv_title.setText(title);

        tv_time.setText(time);

        ll_content.setIvSelect(iv_select);

        // 设置entity
        ll_content.setEntity(entity);

        ll_content.setConvertText(mConvertTextCollapsedStatus, id, content);

        // 判断是否应该显示点击事件
        if (NotificationDto.isShow(entity)) {
            rl_check.setVisibility(View.VISIBLE);
        } else {
            rl_check.setVisibility(View.GONE);
        }

        // 执行属性动画
        if (isEdited) {
            // 显示
            visiableAnimator();
        } else {
            goneAnimator();
        }

    }

    /**
     * Runs only while the select icon is not visible, so rebinding a row already in edit mode
     * doesn't replay the slide. It moves rl_item from 0 to 130 px over 250 ms; 300 ms later it
     * shows the icon if edit mode is still on, or snaps the row back to 0 if edit mode was left in
     * the meantime.
     */
    private void visiableAnimator() {
        if (iv_select.getVisibility() != View.VISIBLE) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 130);
            animator.setTarget(rl_item);
            animator.setDuration(250).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    rl_item.setTranslationX(currentValue);
                }
            });
            // 延时
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isEdited) {
                        iv_select.setVisibility(View.VISIBLE);
                    } else {
                        rl_item.setTranslationX(0);
                    }
                }
            }, 300);
        }
    }

    /**
     * Slides rl_item from 130 back to 0 over 150 ms and hides the icon at once, without waiting;
     * the GONE check keeps rows that are already hidden from animating.
     */
    private void goneAnimator() {
        if (iv_select.getVisibility() != View.GONE) {
            ValueAnimator animator = ValueAnimator.ofFloat(130, 0);
            animator.setTarget(rl_item);
            animator.setDuration(150).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    rl_item.setTranslationX(currentValue);
                }
            });
            iv_select.setVisibility(View.GONE);
        }


    }
}
