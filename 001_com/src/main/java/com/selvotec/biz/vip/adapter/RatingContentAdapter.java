/*
 * Shows a list of rating tags as rows that the user can toggle on and off. A boolean array,
 * index-aligned with commentList, holds each row's selection; choiceState flips one entry and
 * getChoiceComments hands back the array. As each row is drawn, getView also records that entry's
 * desc-to-key pair in the public comments map, so the map holds only rows that have been
 * displayed. setIsChice must run after commentList is set, because the array's size comes from the
 * list.
 */
package com.selvotec.biz.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述：评价内容列表adapter
 */
public class RatingContentAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * isChice is sized from this list in setIsChice, so the two stay index-aligned only while the
     * list keeps the size it had then.
     */
    private List<CommentInfoEntity.TagList> commentList = null;
    /**
     * Filled as rows are bound in getView, with desc as key and the tag's key as value; a repeated
     * desc keeps the last key written.
     */
    public HashMap<String, String> comments;
    public RatingContentAdapter() {
    }


    public RatingContentAdapter(Context context, List<CommentInfoEntity.TagList> commentList) {
        mContext = context;
        this.commentList = commentList;
        setIsChice();
    }

    private boolean[] isChice;

    /**
     * Clears every selection and replaces comments with a new empty map; commentList must already
     * be non-null here.
     */
    public void setIsChice() {
        isChice = new boolean[commentList.size()];
        comments = new HashMap<String, String>();
        for (int i = 0; i < commentList.size(); i++) {
            isChice[i] = false;
        }
    }

    /**
     * position must lie in [0, size); notifyDataSetChanged makes getView redraw the row with its
     * new background and text colour.
     */
    public void choiceState(int position) {

        isChice[position] = !isChice[position];
        notifyDataSetChanged();
    }

    /**
     * Returns the live array rather than a copy; index i belongs to commentList.get(i).
     */
    public boolean[] getChoiceComments() {
        return isChice;
    }

    @Override
    public int getCount() {

        return commentList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    private static class ViewHolder {
        TextView rating_content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated only when no recycled view is offered; its TextView is cached
        // in a ViewHolder tag so recycled rows skip findViewById.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_item_rating_content, null);
            viewHolder.rating_content = (TextView) convertView.findViewById(R.id.rating_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (commentList != null) {
            // Each bind records the shown entry, so comments fills as the user scrolls.
            comments.put(commentList.get(position).desc, commentList.get(position).key);
            viewHolder.rating_content.setText(commentList.get(position).desc);
        }
        // The selection state is reapplied on every bind, because a recycled view may still carry
        // another row's checked styling.
        if (isChice[position]) {
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.biz_textview_checked_default));
            viewHolder.rating_content.setTextColor(Color.parseColor("#46a0f0"));
        } else {
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.biz_textview_unchecked_default));
            viewHolder.rating_content.setTextColor(Color.parseColor("#ff000000"));
        }

        return convertView;

    }

}
