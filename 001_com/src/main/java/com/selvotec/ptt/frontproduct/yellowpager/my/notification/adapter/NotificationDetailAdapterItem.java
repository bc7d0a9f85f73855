/*
 * Renders one notification row in a detail list: title, time, expandable content and a check area
 * that either toggles the row in edit mode or opens the notification's target screen. The static
 * isEdited flag is shared by every row; each bind reads it and slides the row right to reveal the
 * check icon, or slides it back and hides the icon. The owning activity must be set before init,
 * which hands it to the content view. Clicks in edit mode go to NotificationDetailListActivity's
 * static fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.base.nineoldandroids.animation.ValueAnimator;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.helper.NotificationHelper;
import com.selvotec.ptt.notification.view.ExpandableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NotificationDetailAdapterItem extends AbsAdapterItem<NotificationDetailListEntity.NotificationDetailEntity>
{
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.ll_content)
    ExpandableTextView ll_content;
    @InjectView(R.id.rl_check)
    RelativeLayout rl_check;
    @InjectView(R.id.iv_selected)
    ImageView iv_select;
    @InjectView(R.id.rl_item)
    RelativeLayout rl_item;
    /**
     * Collapsed/expanded flags handed to the content view, keyed by the integer position computed
     * from the notification id in setContent; each item instance holds its own map.
     */
    private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();

    /**
     * Static, so one assignment switches every row of this type between edit and normal mode on
     * its next bind or click.
     */
    public static boolean isEdited = false;

    private Activity activity;

    public Activity getActivity()
    {
        return activity;
    }

    /**
     * Must be called before init, since init passes this activity on to ll_content.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemLayout()
    {
        return R.layout.ptt_fragment_notification_detail_item;
    }

    @Override
    public void init(View contentView)
    {
        ButterKnife.inject(this, contentView);
        ll_content.setActivity(activity);

    }

    @Override
    public void bindData(final NotificationDetailListEntity.NotificationDetailEntity notificationDetailEntity)
    {
        setContent(notificationDetailEntity);
        iv_select.setSelected(notificationDetailEntity.isSelected());
        rl_check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/notification/adapter/NotificationDetailAdapterItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // isEdited is read when the click happens, not when the row was bound.
                if (isEdited)
                {
                    NotificationDetailListActivity.mFragment.outClickItem(iv_select, notificationDetailEntity);
                }
                else
                {
                    NotificationHelper.startOtherActivitiy(activity, notificationDetailEntity);
                }

            }
        });


    }

    private void setContent(NotificationDetailListEntity.NotificationDetailEntity notificationDetailEntity)
    {
        BigDecimal b1 = new BigDecimal(notificationDetailEntity.getId());
        BigDecimal b2 = new BigDecimal("10");
        // Divides by 10 exactly and truncates. The position key itself is the whole id, so each
        // notification keeps its own collapsed/expanded state.
        double i_doubleValue = b1.divide(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        int i_doubleValue1 = (int) i_doubleValue;
        // intValue drops any fraction and, for ids outside the int range, keeps only the low 32
        // bits, so two such ids can map to the same key.
        int position = b1.intValue();

        //内容
        String title = notificationDetailEntity.getTitle();
        String time = notificationDetailEntity.getTime();
        String content = notificationDetailEntity.getContent();

        tv_title.setText(title);
        tv_time.setText(time);
        ll_content.setIvSelect(iv_select);
        ll_content.setEntity(notificationDetailEntity);
        ll_content.setConvertText(mConvertTextCollapsedStatus, position, content);
        if (NotificationHelper.isShow(notificationDetailEntity))
        {
            rl_check.setVisibility(View.VISIBLE);
        }
        else
        {
            rl_check.setVisibility(View.GONE);
        }
        // Runs on every bind, so a rebound row follows the current edit mode; the visibility
        // checks in both animators stop a row already in that mode from animating again.
        if (isEdited)
        {
            visiableAnimator();
        }
        else
        {
            goneAnimator();
        }

    }


    private void visiableAnimator()
    {
        if (iv_select.getVisibility() != View.VISIBLE)
        {
            // Slides rl_item from 0 to 130 pixels of translationX over 250 ms.
            ValueAnimator anim = ValueAnimator.ofFloat(0, 130);
            anim.setTarget(rl_item);
            anim.setDuration(250).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    rl_item.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            // The icon appears 300 ms later, after the 250 ms slide has ended; isEdited is checked
            // again because edit mode may have been turned off in between, in which case the icon
            // stays hidden. new Handler() binds to the calling thread's looper, so this must run
            // on the main thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    MobileDispatcher.IxnodorThreadStart();
                    if (isEdited)
                    {
                        iv_select.setVisibility(View.VISIBLE);
                    }

                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 300);
        }
    }

    private void goneAnimator()
    {

        if (iv_select.getVisibility() != View.GONE)
        {
            // Slides the row back from 130 to 0 over 150 ms and hides the icon at once rather than
            // after the slide.
            ValueAnimator anim = ValueAnimator.ofFloat(130, 0);
            anim.setTarget(rl_item);
            anim.setDuration(150).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    rl_item.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            iv_select.setVisibility(View.GONE);
        }

    }


}
