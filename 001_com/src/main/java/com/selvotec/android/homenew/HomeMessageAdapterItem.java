/*
 * Renders one row of the home message list. It is built with today's date as "yyyy/MM/dd"; init
 * injects the views with ButterKnife. bindData then chooses the icon and unread badge by message
 * type, sets the doctor and space titles, the message title, and a timestamp shortened relative to
 * today.
 */
package com.selvotec.android.homenew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class HomeMessageAdapterItem extends AbsAdapterItem<HomeMessageDataInfo.Content.Info> {
    /**
     * Today's date in the form "yyyy/MM/dd", supplied by HomeMessageListFragment.getAbsAdapterItem
     * and used to shorten timestamps.
     */
    String data;
    public HomeMessageAdapterItem(String data) {
        this.data=data;
    }

    @InjectView(R.id.item_home_m_icon)
    ImageView item_home_m_icon;
    @InjectView(R.id.item_home_m_icon2)
    ImageView item_home_m_icon2;
    @InjectView(R.id.item_home_m_title)
    TextView item_home_m_title;
    @InjectView(R.id.item_home_m_title2)
    TextView item_home_m_title2;
    @InjectView(R.id.item_home_m_time)
    TextView item_home_m_time;
    @InjectView(R.id.item_home_m_content)
    TextView item_home_m_content;

    @Override
    public int getItemLayout() {
        return R.layout.a_item_homemessage;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(HomeMessageDataInfo.Content.Info info) {

        // Flow and thread messages are drawn the same way as conversations: an avatar framed by a
        // header background, plus a badge that is shown only while isPatientRead is "0".
        if (info.type.equals(HomeMessageListFragment.MSG_TYPE_FLOW)||info.type.equals(HomeMessageListFragment.MSG_TYPE_THREAD)){
            item_home_m_icon.setBackgroundResource(R.drawable.a_icon_mydoctor_header);
            // Null, empty or whitespace-only URLs fall back to default_doc without calling the
            // loader.
            if (StringUtils.isBlank(info.headImgUrl)) {
                item_home_m_icon.setImageResource(R.drawable.default_doc);
            }else
                HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, item_home_m_icon, R.drawable.default_doc);

            // isPatientRead must be non-null for these types, otherwise the equals call throws.
            if (info.isPatientRead.equals("0")){
                item_home_m_icon2.setVisibility(View.VISIBLE);
            }else{
                item_home_m_icon2.setVisibility(View.GONE);
            }
        }
        else if (info.type.equals("conversation")){
            item_home_m_icon.setBackgroundResource(R.drawable.a_icon_mydoctor_header);

            if (StringUtils.isBlank(info.headImgUrl)) {
                item_home_m_icon.setImageResource(R.drawable.default_doc);
            }else
                HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, item_home_m_icon, R.drawable.default_doc);
            if (info.isPatientRead.equals("0")){
                item_home_m_icon2.setVisibility(View.VISIBLE);
            }else{
                item_home_m_icon2.setVisibility(View.GONE);
            }
        }
        else if (info.type.equals("booking")){

            // Booking, case and tel rows never show the unread badge, and they use a fixed icon
            // with a transparent background (colour 0) instead of an avatar.
            item_home_m_icon2.setVisibility(View.GONE);
            item_home_m_icon.setBackgroundColor(0);
            item_home_m_icon.setImageResource(R.drawable.a_background_home_messagelist_booking);

        }
        else if (info.type.equals("case")){

            item_home_m_icon2.setVisibility(View.GONE);
            item_home_m_icon.setBackgroundColor(0);
            item_home_m_icon.setImageResource(R.drawable.a_background_home_messagelist_case);

        }
        else if (info.type.equals("tel")){
            item_home_m_icon2.setVisibility(View.GONE);
            item_home_m_icon.setBackgroundColor(0);
            item_home_m_icon.setImageResource(R.drawable.a_background_home_messagelist_tel);


        }

        // doctorName must be non-null. When it is empty, the space name moves up into the main
        // title and the second title is cleared.
        if (info.doctorName.equals("")) {
            item_home_m_title.setText(info.spaceName);
            item_home_m_title2.setText("");
        } else {
            item_home_m_title.setText(info.doctorName);
            item_home_m_title2.setText(info.spaceName);
        }

        // info.time holds seconds since the epoch, so it is multiplied by 1000 to get
        // milliseconds; for example, "60" becomes 60000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String date = sdf.format(new Date(Long.valueOf(info.time) * 1000));

        // For a message from today, removing the "yyyy/MM/dd" prefix leaves " HH:mm" with a
        // leading space. For any other day, substring(2) drops the first two digits of the year,
        // giving "yy/MM/dd HH:mm".
        if (date.contains(data)){
            date=date.replace(data,"");
        }else {
            date=date.substring(2);
        }
        item_home_m_time.setText(date);

        item_home_m_content.setText(info.title);


    }


}
