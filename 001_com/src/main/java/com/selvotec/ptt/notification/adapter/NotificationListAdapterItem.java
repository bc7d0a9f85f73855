package com.selvotec.ptt.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.notification.dto.NotificationDto;
import com.selvotec.ptt.notification.entity.NotificationListEntity;

import org.apache.commons.lang.StringUtils;

/**
 * One row of the notification list: a red dot for unread items, a title, a preview and an icon.
 */
public class NotificationListAdapterItem extends AbsAdapterItem<NotificationListEntity.NotificationListData> {

    @InjectView(R.id.icon_notification_list)
    ImageView mIcon_notification_list;
    @InjectView(R.id.notification_list_red_point)
    ImageView mNotification_list_red_point;
    @InjectView(R.id.tv_notification_list_title)
    TextView mTv_notification_list_title;
    @InjectView(R.id.tv_notification_list_content)
    TextView mTv_notification_list_content;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_fragment_notification_list_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(NotificationListEntity.NotificationListData content) {

        String title = content.getTitle();
        String contentStr = content.getContent();
        String isRead = content.getIsRead();
        String senderId = content.getSenderId();
        String typeImgUrl = content.typeImgUrl;

        // Any value other than "1", an empty string included, shows the red dot; a null value
        // throws.
        if(isRead.equals("1")){
            mNotification_list_red_point.setVisibility(View.GONE);
        }else{
            mNotification_list_red_point.setVisibility(View.VISIBLE);
        }

        // Empty text clears what the view showed for an earlier row.
        if (StringUtils.isNotEmpty(title)) {
            mTv_notification_list_title.setText(title);
        } else {
            mTv_notification_list_title.setText("");
        }

        if (StringUtils.isNotEmpty(contentStr)) {
            mTv_notification_list_content.setText(contentStr);
        } else {
            mTv_notification_list_content.setText("");
        }

        //设置icon，没有图片地址时按senderId取本地图标
        if (StringUtils.isNotEmpty(senderId)) {
            if (StringUtils.isEmpty(typeImgUrl)) {
                int resId = NotificationDto.getResId(senderId);
                mIcon_notification_list.setImageResource(resId);
            } else {
                HelperFactory.getInstance().getImaghelper().load(typeImgUrl, mIcon_notification_list, R.drawable.ptt_doctor_default_icon);
            }
        } else {
            mIcon_notification_list.setImageResource(R.drawable.ptt_doctor_default_icon);
        }



    }
}
