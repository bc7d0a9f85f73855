/*
 * Lists comments in an adapter for a list view: each row shows a commenter name and comment text,
 * with a separator line under every row except the last. The list handed to the constructor is
 * kept by reference, and setData refills it in place before calling notifyDataSetChanged, so the
 * caller's list changes too.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity.ContentBean.MedicineCommentListBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 好评-条目
 *
 */
public class ExcellentCommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor's argument, which may be null; setData
     * then creates a fresh list.
     */
    private List<MedicineCommentListBean> commentList = new ArrayList<>();

    public ExcellentCommentAdapter(Context context, List<MedicineCommentListBean> commentList) {
        this.mContext = context;
        this.commentList = commentList;
    }

    /**
     * Clears and refills the current list so its contents and order match data, then tells the
     * view to redraw.
     */
    public void setData(List<MedicineCommentListBean> data) {
        if (commentList != null) {
            commentList.clear();
            commentList.addAll(data);
        } else {
            commentList = new ArrayList<>();
            commentList.addAll(data);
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
        // The position serves as the id, so an id follows the row slot and not a particular
        // comment across setData.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled through the ViewHolder stored as the view's tag, so findViewById runs
        // only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yp_item_excellet_comment, null);
            holder.evaluate_name = (TextView) convertView.findViewById(R.id.evaluate_name);
            holder.evaluate_content = (TextView) convertView.findViewById(R.id.evaluate_content);
            holder.split_line=convertView.findViewById(R.id.split_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may come from the last position with its line hidden, so the line is
            // made visible again before the check below.
            holder.split_line.setVisibility(View.VISIBLE);
        }
        // Hides the separator on the final row only; with 3 comments, rows 0 and 1 show it and row
        // 2 does not.
        if (position == commentList.size() - 1) {
            holder.split_line.setVisibility(View.INVISIBLE);
        }
        holder.evaluate_name.setText(isBlank((commentList.get(position).getUsername())));
        holder.evaluate_content.setText(isBlank((commentList.get(position).getContent())));
        return convertView;
    }
    /**
     * Returns "" for null, empty or whitespace-only text and the text unchanged otherwise, so
     * whitespace-only names or comments display as empty.
     */
    private String isBlank(String str){
        if(StringUtils.isBlank(str)){
            return "";
        }else{
            return str;
        }
    }
    private static class ViewHolder {
        TextView evaluate_name;//评论人
        TextView evaluate_content;//评论内容
         View split_line;
    }

}
