/*
 * Fills one doctor row of a registration list from a DoctorEntity. init injects the views of
 * item_doctor_for_register. bindData then writes the name, grade and hospital lines, a
 * registration label, an avatar, three coloured statistics, a flow of disease-vote tags and a
 * specialty line. The vote and specialty sections are shown or hidden on every bind. A null entity
 * or a null context only shows a toast and leaves the views as they were.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.util.SpannableStringUtils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterEntity;

public class DoctorRegisterAdapterItem extends AbsAdapterItem<DoctorForRegisterEntity.DoctorEntity> {

    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView tv_doctor_full_grade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    @InjectView(R.id.tv_ishave)
    TextView tv_ishave;

    //疾病投票
    @InjectView(R.id.ll_vote)
    View ll_vote;
    @InjectView(R.id.disease_vote_list)
    FlowLayout disease_vote_list;
    @InjectView(R.id.tv_isRegisterCnt)
    TextView tv_isRegisterCnt;
    @InjectView(R.id.tv_prise_rate)
    TextView tv_prise_rate;
    @InjectView(R.id.tv_vote_count_all)
    TextView tv_vote_count_all;

    //擅长疾病
    @InjectView(R.id.tv_doctor_specialize)
    TextView tv_doctor_specialize;
    @InjectView(R.id.ll_specialize)
    View ll_specialize;

    /**
     * Used for resources, for image loading and for inflating the vote tags. When it is null,
     * bindData shows the error toast instead of binding.
     */
    private Context mContext;

    public DoctorRegisterAdapterItem(Context mConext) {
        this.mContext = mConext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_doctor_for_register;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(DoctorForRegisterEntity.DoctorEntity data) {
        if (data != null && mContext != null) {
            tv_doctor_name.setText(data.doctorName);
            // The parts are joined with three spaces. A null part appears as the word null through
            // string concatenation.
            tv_doctor_full_grade.setText(data.doctorGrade + "   " + data.doctorEducate);
            tv_doctor_hospital.setText(data.hospitalName + "   " + data.facultyName);
            // Comparing on the literal keeps a null labelIsBlue from throwing. Only the exact
            // string "1" enables tv_ishave; any other value disables it.
            if ("1".equals(data.labelIsBlue)) {
                tv_ishave.setEnabled(true);
            } else {
                tv_ishave.setEnabled(false);
            }
            tv_ishave.setText(data.registerLabel);
            //头像加载
            iv_doctorHead.setPaintStyle(mContext.getResources().getColor(R.color.pre_gray_cccccc), DensityUtils.dp2px(mContext, 0.5f));
            iv_doctorHead.setRectAdius(8);
            HelperFactory.getInstance().getImaghelper().load(data.doctorHeadImgUrl, iv_doctorHead, R.drawable.icon_default_doctor_head);

            // 0xffff8c28 is a fully opaque ARGB colour; which appended part it covers is decided
            // by SpannableStringUtils.Builder.
            tv_isRegisterCnt.setText(new SpannableStringUtils.Builder().append("已挂号 ").append(data.registrationCnt).setForegroundColor(0xffff8c28).create());
            tv_vote_count_all.setText(new SpannableStringUtils.Builder().append("好评数 ").append(data.goodVoteCount).setForegroundColor(0xffff8c28).create());
            // An empty or null effect shows the placeholder 暂无 (none yet) in grey 0xff969696
            // instead of the orange used for real values.
            if (TextUtils.isEmpty(data.effect)) {
                tv_prise_rate.setText(new SpannableStringUtils.Builder().append("疗效满意度 ").append("暂无").setForegroundColor(0xff969696).create());
            } else {
                tv_prise_rate.setText(new SpannableStringUtils.Builder().append("疗效满意度 ").append(data.effect).setForegroundColor(0xffff8c28).create());
            }

            // A null or empty vote list hides both the tag flow and its container ll_vote.
            if (data.diseaseVoteList == null || data.diseaseVoteList.size() == 0) {
                disease_vote_list.setVisibility(View.GONE);
                ll_vote.setVisibility(View.GONE);
            } else {
                ll_vote.setVisibility(View.VISIBLE);
                // Limits the tags to two lines of the FlowLayout; what happens to tags beyond that
                // is up to FlowLayout.
                disease_vote_list.setMaxLines(2);
                // Clearing first makes a repeated bind on the same view replace the tags instead
                // of adding to them. For example, binding a three-tag doctor after a two-tag one
                // leaves three tags, not five.
                disease_vote_list.removeAllViews();
                disease_vote_list.setVisibility(View.VISIBLE);
                int size = data.diseaseVoteList.size();
                for (int i = 0; i < size; i++) {
                    // Each entry gets its own view_register_text_flow_item, inflated with no
                    // parent, whose tv_info shows the entry text. Tags appear in list order.
                    View view = View.inflate(mContext, R.layout.view_register_text_flow_item, null);
                    TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
                    tvInfo.setText(data.diseaseVoteList.get(i));
                    disease_vote_list.addView(view);
                }
            }

            // A null or empty specialty hides the whole ll_specialize block.
            if (TextUtils.isEmpty(data.specialize)) {
                ll_specialize.setVisibility(View.GONE);
            } else {
                ll_specialize.setVisibility(View.VISIBLE);
                tv_doctor_specialize.setText(data.specialize);
            }
        } else {
            // Shows the data-error toast 数据有误 and returns without touching the views, so a reused
            // row keeps the previous doctor's content.
            ToastUtil.longShow("数据有误");
        }
    }
}
