/*
 * Renders one reply in a vote detail list as a ListViewItem. getLayoutId names the row layout,
 * onViewCreated injects that row's views into this object's fields, and onDataBind fills them from
 * a PostListBean. onDataBind relies on onViewCreated having run first, since the fields stay null
 * until injection.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.ptt.doctorbrand.comment.entity.PatientVoteDetailEntity;

public class VoteDetailCommentAdapter extends ListViewItem {

    private Activity activity;

    public VoteDetailCommentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.adapter_vote_detail_item;
    }

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.iv_patient_header)
    RoundImageView ivPatientHeader;
    @InjectView(R.id.iv_header_line)
    RoundImageView ivHeaderLine;

    @Override
    protected void onViewCreated(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object item, int position) {
        // instanceof is already false for null. Items that are null or of any other type leave the
        // row unchanged.
        if (item != null && item instanceof PatientVoteDetailEntity.ContentBean.PostListBean) {
            PatientVoteDetailEntity.ContentBean.PostListBean postListBean = (PatientVoteDetailEntity.ContentBean.PostListBean) item;
            ivHeaderLine.setRectAdius(6.0f);
            ivPatientHeader.setRectAdius(6.0f);
            // The name is followed by a full-width colon separating it from the content.
            tvName.setText(postListBean.getName() + "：");
            // An isDoctor value of "1" marks a doctor. The avatar is loaded from url, with the
            // default doctor head as fallback, and the name uses color_ff8c28. Any other value,
            // including null, shows the default patient head and a black name.
            if ("1".equals(postListBean.getIsDoctor())) {
                ImageHelper.getInstance(activity).load(postListBean.url,
                        ivPatientHeader, R.drawable.icon_default_doctor_head);
                tvName.setTextColor(activity.getResources().getColor(R.color.color_ff8c28));
            } else {
                ivPatientHeader.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.ptt_patient_head_default_no_sperate));
                tvName.setTextColor(activity.getResources().getColor(com.example.payui.R.color.black));
            }
            tvTime.setText(postListBean.getTime());
            tvContent.setText(postListBean.getContent());
        }
    }
}
