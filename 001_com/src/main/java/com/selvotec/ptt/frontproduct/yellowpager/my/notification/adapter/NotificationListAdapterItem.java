/*
 * Renders one row of the notification category list: an unread red point, a title, a content line
 * and an icon. bindData sets every one of these views on each call, choosing text, visibility and
 * image for both present and absent values, so nothing from an earlier binding stays shown.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.notification.entity.NotificationListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.helper.NotificationHelper;

import org.apache.commons.lang.StringUtils;

public class NotificationListAdapterItem extends AbsAdapterItem<NotificationListEntity.NotificationListData>
{
    @InjectView(R.id.icon_notification_list)
    ImageView mIcon_notification_list;

    @InjectView(R.id.notification_list_red_point)
    ImageView mNotification_list_red_point;

    @InjectView(R.id.tv_notification_list_title)
    TextView mTv_notification_list_title;

    @InjectView(R.id.tv_notification_list_content)
    TextView mTv_notification_list_content;

    @Override
    public int getItemLayout()
    {
        return R.layout.ptt_fragment_notification_list_item;
    }

    @Override
    public void init(View contentView)
    {
        // Must run before bindData, which uses the injected fields.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(NotificationListEntity.NotificationListData content)
    {
        // Values are read from the entity once up front; StringUtils.isNotEmpty and isEmpty below
        // treat null and "" alike.
        String title = content.getTitle();
        String contentStr = content.getContent();
        String isRead = content.getIsRead();
        String senderId = content.getSenderId();
        String typeImgUrl = content.typeImgUrl;
        // Only the exact string "1" counts as read; any other value, including "", shows the red
        // point. isRead must not be null, since equals is called on it.
        if (isRead.equals("1"))
        {
            mNotification_list_red_point.setVisibility(View.GONE);
        }
        else
        {
            mNotification_list_red_point.setVisibility(View.VISIBLE);
        }
        // Empty title or content clears the view's current text.
        if (StringUtils.isNotEmpty(title))
        {
            mTv_notification_list_title.setText(title);
        }
        else
        {
            mTv_notification_list_title.setText("");
        }
        if (StringUtils.isNotEmpty(contentStr))
        {
            mTv_notification_list_content.setText(contentStr);
        }
        else
        {
            mTv_notification_list_content.setText("");
        }
        // Without senderId the default doctor head is shown. A non-empty typeImgUrl is loaded
        // remotely with the default doctor head as placeholder. Otherwise a local resource is
        // chosen from senderId.
        if (StringUtils.isNotEmpty(senderId))
        {
            if(StringUtils.isEmpty(typeImgUrl)){
                int resId = NotificationHelper.getResId(senderId);
                mIcon_notification_list.setImageResource(resId);
            }else{
                HelperFactory.getInstance().getImaghelper().load(typeImgUrl,mIcon_notification_list,R.drawable.icon_default_doctor_head);
            }
        }
        else
        {
            mIcon_notification_list.setImageResource(R.drawable.icon_default_doctor_head);
        }


    }
}
