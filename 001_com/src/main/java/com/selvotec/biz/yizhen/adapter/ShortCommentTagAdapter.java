/*
 * Lists comment tags as selectable chips, each with its count, and highlights one selected
 * position. onSelected stores that position in allClick and asks the list to redraw. getView then
 * reuses rows through a ViewHolder, fills in the tag name and the capped count, and picks the
 * checked or unchecked style for the selected position.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.ShortCommentTagEntity;

import java.util.List;

public class ShortCommentTagAdapter extends BaseAdapter {

    /**
     * Counts above this are shown as 999.
     */
    private static final int MAX_SUM_NUMBER = 999;

	/**
	 * Index of the highlighted tag; it starts at 0, so the first tag is selected until onSelected
	 * is called.
	 */
	private int allClick = 0;
	private Context mContext = null;
	private List<ShortCommentTagEntity.TagSumList> commentList = null;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param list
	 */
	public ShortCommentTagAdapter(Context context, List<ShortCommentTagEntity.TagSumList> list) {
		this.mContext = context;
		this.commentList = list;
	}

	public void onSelected(int position) {
		allClick = position;
		// Redraws all rows so the old and new selections both change style.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		// A new row is inflated only when no recycled view is given; the holder stored in the tag
		// saves the two lookups on reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_yizhen_item_short_comment, null);
            holder.short_comment_item = (TextView) convertView.findViewById(R.id.short_comment_item);
            holder.short_comment_number = (TextView) convertView.findViewById(R.id.short_comment_number);
			convertView.setTag(holder);
		} else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (commentList != null) {
			holder.short_comment_item.setText(commentList.get(position).tagName);

            // sumNum must be a decimal integer string, or parseInt throws NumberFormatException.
            // "1500" is capped to 999 and shown as "（999）", while "42" shows "（42）".
            String sumNumber=commentList.get(position).sumNum;
            int sumNum;
            if(Integer.parseInt(sumNumber)>MAX_SUM_NUMBER){
                 sumNum=MAX_SUM_NUMBER;
            }else {
                 sumNum=Integer.parseInt(sumNumber);
            }
			// The first tag never shows a count, even though its sumNum is still parsed.
			if (position == 0) {
                holder.short_comment_number.setVisibility(View.GONE);
			} else {
                holder.short_comment_number.setVisibility(View.VISIBLE);
                holder.short_comment_number.setText("（"+ sumNum+"）");
			}
		}

		// Style is set on every call, not only for new views, so a recycled row drops the
		// highlight of its previous position.
		if (allClick == position) {
			convertView.setBackgroundResource(R.drawable.biz_textview_checked_default);
            holder.short_comment_item.setTextColor(mContext.getResources().getColor(R.color.blue_title));
            holder.short_comment_number.setTextColor(mContext.getResources().getColor(R.color.blue_title));
		} else {
			convertView.setBackgroundResource(R.drawable.biz_textview_unchecked_default);
            holder.short_comment_item.setTextColor(mContext.getResources().getColor(R.color.common_g3));
            holder.short_comment_number.setTextColor(mContext.getResources().getColor(R.color.common_g3));
		}

		return convertView;
	}

    private static class ViewHolder {
        TextView short_comment_item;
        TextView short_comment_number;
    }
}
