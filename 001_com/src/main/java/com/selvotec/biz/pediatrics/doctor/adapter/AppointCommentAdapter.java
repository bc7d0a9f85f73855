package com.selvotec.biz.pediatrics.doctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;

import java.util.List;

/**
 * The doctor's latest comments on the appointment page, each row drawn by CommentListAdapter as
 * in the full comment list.
 */
public class AppointCommentAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<AppointDoctorData.Evaluation> mEvaluations;

    public AppointCommentAdapter(Activity activity, List<AppointDoctorData.Evaluation> evaluations) {
        mActivity = activity;
        mEvaluations = evaluations;
    }

    @Override
    public int getCount() {
        return mEvaluations == null ? 0 : mEvaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return mEvaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListAdapter item;
        if (convertView == null) {
            item = new CommentListAdapter();
            convertView = mActivity.getLayoutInflater().inflate(item.getItemLayout(), parent, false);
            item.init(convertView);
            convertView.setTag(item);
        } else {
            item = (CommentListAdapter) convertView.getTag();
        }
        item.bindData(mEvaluations.get(position));
        return convertView;
    }
}
