/*
 * Feeds a list of strings to the base FlowLayout: each item inflates remote_tag_item, and
 * doItemAdapter writes the string at that position into its tv_tag view. The list is held by
 * reference, so getCount follows its current size.
 */
package com.selvotec.biz.remoteconsultation.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.List;

public class RemoteTagAdapter implements FlowLayout.FlowLayoutAdapter {
    public RemoteTagAdapter(List<String> diseaseVoteList) {
        this.diseaseVoteList = diseaseVoteList;
    }

    List<String> diseaseVoteList;

    @Override
    public int getItemLayout() {
        return R.layout.remote_tag_item;
    }

    @Override
    public int getCount() {
        return diseaseVoteList.size();
    }

    @Override
    public void doItemAdapter(View view, int position) {
        String diseaseVoce = diseaseVoteList.get(position);
        TextView tvFlItem = (TextView) view.findViewById(R.id.tv_tag);
        tvFlItem.setText(diseaseVoce);
    }
}
