package com.selvotec.knowledge.adapterItem;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;

/**
 * The vote labels of one side as a grid of tags; tapping a tag selects or deselects it.
 */
public class VoteTagAdapter<T extends LabelEntity> extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<T> mData;
    private NoHelpTagClickListener mNoHelpTagClickListener;

    public VoteTagAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mData = data;
    }

    public ArrayList<T> getData() {
        return mData;
    }

    public void setNoHelpTagClickListener(NoHelpTagClickListener listener) {
        mNoHelpTagClickListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = (TextView) convertView;
        if (tag == null) {
            tag = new TextView(mContext);
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            tag.setPadding(padding, padding, padding, padding);
            tag.setGravity(Gravity.CENTER);
        }
        final T label = getItem(position);
        tag.setText(label.labelDetail);
        tag.setSelected(label.isSelected);
        tag.setTextColor(label.isSelected ? Color.WHITE : Color.parseColor("#646464"));
        tag.setBackgroundColor(label.isSelected ? Color.parseColor("#46A0F0") : Color.parseColor("#F0F0F0"));
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label.isSelected = !label.isSelected;
                notifyDataSetChanged();
                if (mNoHelpTagClickListener != null) {
                    mNoHelpTagClickListener.NoHelpClick();
                }
            }
        });
        return tag;
    }

    /**
     * Told when a tag of the not-helpful side is tapped.
     */
    public interface NoHelpTagClickListener {
        void NoHelpClick();
    }
}
