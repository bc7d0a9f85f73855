/*
 * Lists patient votes, each with name, disease, effect and attitude, shared text, time, and a
 * preview of up to two replies. setData replaces the adapter's own list and addData appends to it,
 * and both notify the list view. getView inflates a row for each position, attaches a ViewHolder,
 * and fills the row from the ContentBean at that position. The reply preview and the "more" link
 * depend on the post list and the post count separately.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.comment.entity.PatientVoteListEntity;

import java.util.ArrayList;
import java.util.List;

public class PaitentCommentAdapter extends BaseAdapter {

    private Activity activity;
    private List<PatientVoteListEntity.ContentBean> patientVoteList = new ArrayList<>();

    public PaitentCommentAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the elements rather than keeping the caller's list. The argument must be non-null,
     * because ArrayList.addAll throws a NullPointerException on null.
     */
    public void setData(List<PatientVoteListEntity.ContentBean> data) {
        patientVoteList.clear();
        patientVoteList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, for example a further page, so existing positions keep
     * their rows.
     */
    public void addData(List<PatientVoteListEntity.ContentBean> data) {
        patientVoteList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return patientVoteList.size();
    }

    @Override
    public Object getItem(int position) {

        // Valid only for positions from 0 to size minus 1, which getCount guarantees for the list
        // view.
        return patientVoteList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        // getCount is zero when the list is empty, so this branch covers every position the list
        // view requests.
        if (patientVoteList != null && patientVoteList.size() != 0) {
            // Inflates a row from the layout on each call. The holder created for it is kept in
            // the row's tag.
            view = View.inflate(activity, R.layout.paitent_comment_adapter, null);
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            PatientVoteListEntity.ContentBean patientVoteInfo = patientVoteList.get(position);
            // Both header images get a corner radius of 6 before any data is bound.
            holder.ivHeaderLine.setRectAdius(6.0f);
            holder.ivPatientHeader.setRectAdius(6.0f);
            holder.tvPatientName.setText(patientVoteInfo.getName());

            // TextUtils.isEmpty treats null and "" alike, so either one hides the disease line.
            if (!TextUtils.isEmpty(patientVoteInfo.getDisease())) {
                holder.tvPatientDisease.setVisibility(View.VISIBLE);
                holder.tvPatientDisease.setText(patientVoteInfo.getDisease());
            } else {
                holder.tvPatientDisease.setVisibility(View.GONE);
            }

            // The effect and attitude block shows only when both values are present. If either is
            // missing, the whole block is hidden.
            if (!TextUtils.isEmpty(patientVoteInfo.getEffect())&&!TextUtils.isEmpty(patientVoteInfo.getAttitude())) {
                holder.llEffectAndAttitude.setVisibility(View.VISIBLE);
                holder.tvEffect.setText(patientVoteInfo.getEffect());
                holder.tvAttitude.setText(patientVoteInfo.getAttitude());
            } else {
                holder.llEffectAndAttitude.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(patientVoteInfo.getContent())) {
                // Non-empty content is prefixed with the type description and a full-width colon.
                // Empty content shows a fixed placeholder text instead.
                holder.tvContent.setText(patientVoteInfo.getTypeDesc() + "：" + patientVoteInfo.getContent());
            } else {
                holder.tvContent.setText("暂无文字分享");
            }
            holder.tvCommentTime.setText(patientVoteInfo.getTime());
            // Defaults to 0, so a missing or non-numeric post count hides the more link. For
            // example, "5" parses to 5 and shows the link, while "abc" stays 0 and hides it.
            int commentSize = 0;
            if (!TextUtils.isEmpty(patientVoteInfo.getPostCnt())) {
                try {
                    commentSize = Integer.parseInt(patientVoteInfo.getPostCnt());
                } catch (Exception e) {
                }
            }
            // Only two replies are previewed, so the link appears once the count exceeds two.
            if (commentSize > 2) {
                holder.tvMoreComment.setVisibility(View.VISIBLE);
            } else {
                holder.tvMoreComment.setVisibility(View.GONE);
            }
            if (patientVoteInfo.getPostList() != null && patientVoteInfo.getPostList().size() > 0) {
                holder.llCommentList.setVisibility(View.VISIBLE);
                // The second reply line is hidden first, so a one-reply list shows only the first
                // line. It becomes visible again only when index 1 exists.
                holder.tvComment2.setVisibility(View.GONE);
                String comment1;
                String comment2;
                // Only indices 0 and 1 are rendered, and any further replies are ignored. The name
                // is wrapped in bold tags and both name and content are parsed with Html.fromHtml.
                for (int i = 0, size = patientVoteInfo.getPostList().size(); i < size; i++) {
                    if (i == 0) {
                        holder.tvComment1.setVisibility(View.VISIBLE);
                        comment1 = "<b>" + patientVoteInfo.getPostList().get(i).getName() + "：</b>" +
                                patientVoteInfo.getPostList().get(i).getContent();
                        holder.tvComment1.setText(Html.fromHtml(comment1));
                    }
                    if (1 == i) {
                        holder.tvComment2.setVisibility(View.VISIBLE);
                        comment2 = "<b>" + patientVoteInfo.getPostList().get(i).getName() + "：</b>" +
                                patientVoteInfo.getPostList().get(i).getContent();
                        holder.tvComment2.setText(Html.fromHtml(comment2));
                    }
                }
            } else {
                // With no replies, the whole reply block is hidden, even when the post count shows
                // the more link.
                holder.llCommentList.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_header_line)
        RoundImageView ivHeaderLine;
        @InjectView(R.id.iv_patient_header)
        RoundImageView ivPatientHeader;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.tv_patient_disease)
        TextView tvPatientDisease;
        @InjectView(R.id.tv_effect)
        TextView tvEffect;
        @InjectView(R.id.tv_attitude)
        TextView tvAttitude;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @InjectView(R.id.tv_comment1)
        TextView tvComment1;
        @InjectView(R.id.tv_comment2)
        TextView tvComment2;
        @InjectView(R.id.tv_more_comment)
        TextView tvMoreComment;
        @InjectView(R.id.ll_comment_list)
        LinearLayout llCommentList;
        @InjectView(R.id.ll_effect_and_attitude)
        LinearLayout llEffectAndAttitude;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
