/*
 * Lists hot comments in a ListView, one row per comment with the patient name, time and content.
 * setData refills the held list and notifies the view. getView reuses rows through a ViewHolder
 * tag and draws a divider under every row except the last. Null or blank strings are shown as
 * empty text through isBlank.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.HotCommentEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotCommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotCommentEntity.ContentBean.CommBean> commentList = new ArrayList<HotCommentEntity.ContentBean.CommBean>();

    /**
     * Keeps the caller's list object itself, so later setData calls clear and refill that same
     * list.
     */
    public HotCommentAdapter(Context mContext, List<HotCommentEntity.ContentBean.CommBean> commentList) {

        this.mContext = mContext;
        this.commentList = commentList;
    }

    /**
     * Clears before adding, so passing the adapter's own list leaves it empty. A null held list is
     * first replaced by a new ArrayList.
     */
    public void setData(List<HotCommentEntity.ContentBean.CommBean> commList) {
        if (commentList != null){
            commentList.clear();
            commentList.addAll(commList);
        }else {
            commentList = new ArrayList<HotCommentEntity.ContentBean.CommBean>();
            commentList.addAll(commList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_item_family_doctor_hotcommunication, null);

            viewHolder.evaluate_name = (TextView) convertView.findViewById(R.id.evaluate_name);
            viewHolder.evaluate_time = (TextView) convertView.findViewById(R.id.evaluate_time);
            viewHolder.evaluate_content = (TextView) convertView.findViewById(R.id.evaluate_content);
            viewHolder.evaluate_doctor_from = (TextView) convertView.findViewById(R.id.evaluate_doctor_from);
            viewHolder.split_line = convertView.findViewById(R.id.split_line);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled row may come from the last position, where the divider was hidden, so the
            // divider is shown again before the check below.
            viewHolder.split_line.setVisibility(View.VISIBLE);
        }
        // Only the last position hides its divider. With three comments, position 2 is made
        // invisible, and it still keeps its space in the layout.
        if (i== commentList.size()-1){//这条线，最后一条需要隐藏
            viewHolder.split_line.setVisibility(View.INVISIBLE);
        }
        viewHolder.evaluate_name.setText(isBlank(commentList.get(i).getPatientName()));//患者昵称
        viewHolder.evaluate_time.setText(isBlank(commentList.get(i).getCommentTime()));//评论时间
        viewHolder.evaluate_content.setText(isBlank(commentList.get(i).getCommentContent()));//评论内容


        return convertView;
    }

    private static class ViewHolder {
        TextView evaluate_name;
        TextView evaluate_time;
        TextView evaluate_content;
        TextView evaluate_doctor_from;
        View split_line;

    }


    /**
     * Maps null, empty or whitespace-only text to an empty string, so "  " shows as nothing; any
     * other value passes through unchanged.
     */
    private String isBlank(String para){
        return StringUtils.isBlank(para) ? "" : para;
    }
}
