/*
 * Adapter for a multiple-choice list of question strings that keeps a parallel list of selection
 * flags. setData replaces the strings and resets every flag to false. selectPosition toggles one
 * flag under a limit of three, and getSelectCount and getSelectProblems read the flags back.
 * setData must run before getView, selectPosition or either getter, since the flag list starts as
 * null.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问的问题adapter
 */
public class PatientProblemAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> problemList = new ArrayList<String>();
    /**
     * Same length as problemList once setData has run; the flag at index i belongs to the string
     * at index i.
     */
    private List<Boolean> problemSelectList;

    public PatientProblemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<String> problemList) {
        this.problemList = problemList;
        problemSelectList = new ArrayList<Boolean>(problemList.size());
        for (int i = 0; i < problemList.size(); i++) {
            problemSelectList.add(false);
        }
        this.notifyDataSetChanged();
    }

    /**
     * currSelecCount comes from the caller. Turning a flag on when the count is 3 shows a toast
     * and changes nothing, while turning a selected flag off is always allowed; for example, with
     * 3 chosen, tapping a chosen item drops the count to 2.
     */
    public void selectPosition(int position, int currSelecCount) {
        Boolean bool = problemSelectList.get(position);
        if (!bool && currSelecCount == 3) {
            ToastUtil.longShow("最多选择三项");
        } else {
            problemSelectList.set(position, !bool);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return problemList.size();
    }

    @Override
    public Object getItem(int position) {
        return problemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (problemList == null || problemList.size() == 0)
            return view;
        // Each row is inflated fresh and its check image is chosen from the flag, so toggling a
        // flag and notifying redraws the correct image.
        view = View.inflate(activity, R.layout.biz_adapter_problem_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.tvChooseItem.setText(problemList.get(position));
        if (problemSelectList.get(position)) {
            holder.ivChoose.setImageResource(R.drawable.ptt_item_video_selected);
        } else {
            holder.ivChoose.setImageResource(R.drawable.ptt_item_video_default);
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_choose)
        ImageView ivChoose;
        @InjectView(R.id.tv_choose_item)
        TextView tvChooseItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < problemSelectList.size(); i++) {
            if (problemSelectList.get(i)) {
                count++;
            }
        }
        return count;
    }

    public String getSelectProblems() {
        // Appends each selected string followed by "#" in list order: items A and C selected give
        // "A#C#", and no selection gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < problemSelectList.size(); i++) {
            if (problemSelectList.get(i)) {
                sb.append(problemList.get(i)).append("#");
            }
        }
        return sb.toString();
    }
}
