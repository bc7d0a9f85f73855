/*
 * Renders message rows from maps. getConverView picks a read or unread icon from "status", shows
 * "title" as the content and shows at most the first ten characters of "time" after a label. The
 * page, section and bare hooks are empty and return null. The message field is overwritten on
 * every bind, so it only holds the map of the last bound row.
 */
package com.selvotec.android.adapter.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

public class MessageListAdapter extends ListAdapter {

    private Map<String, Object> message;

    public MessageListAdapter(Activity activity, List<Object> list, int listItemResourceId,
                              PageEntity pageEntity, String url, boolean forwardSectionVisibility) {
        super(activity, list, listItemResourceId, pageEntity, url,
                forwardSectionVisibility);
    }

    @Override
    public void onPageItem(AbaseAdapter.PageItem pageItem) {
    }

    @Override
    public void onBareItem(AbaseAdapter.BareItem bareItem) {
    }

    @Override
    public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
    }

    @Override
    protected View getPageConvertView(int position) {
        return null;
    }

    @Override
    protected View getSectionConvertView(int position) {
        return null;
    }

    @Override
    protected View getBareConvertView(int position) {
        return null;
    }

    @Override
    protected View getConverView(int position, View convertView, ViewGroup parent) {
        message = (Map<String, Object>) getItem(position);
        //status为"1"表示已读
        boolean isRead = message.get("status").equals("1");
        convertView.findViewById(R.id.message_item_left_img)
                .setBackgroundResource(isRead ? R.drawable.icon_msg_opened : R.drawable.icon_msg);
        ((TextView) convertView.findViewById(R.id.message_item_content_tv)).setText(message.get("title").toString());
        // A 19-character value is cut to its first 10 characters, while a value of 10 or fewer
        // characters is shown whole. A missing "time" throws on toString.
        String time = message.get("time").toString();
        ((TextView) convertView.findViewById(R.id.message_item_time_tv)).setText("时间:"+(time.length()>10? time.substring(0,10):time));
        // The view id is set to the row position, so whoever receives the clicked view can read
        // the list position back from its id.
        convertView.setId(position);
        return convertView;
    }
}
