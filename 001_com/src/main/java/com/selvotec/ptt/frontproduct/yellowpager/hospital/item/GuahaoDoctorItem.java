/*
 * Fills one row of a doctor list from a GuahaoDoctorListEntity.DoctorEntity. getLayoutId names the
 * row layout. onViewCreated injects the view fields and builds an ItemDoctorLayoutHelper over the
 * same row, and onDataBind depends on both, so it must run first. onDataBind sends the name,
 * sanjia label, grade, hospital, attitude, effect and specialty through the helper. It writes the
 * head image, registration count, vote counts and disease tags straight to the injected views, and
 * shows or hides each one by its own emptiness test.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuahaoDoctorListEntity;

public class GuahaoDoctorItem extends ListViewItem {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.disease_vote_list)
    FlowLayout disease_vote_list;
    @InjectView(R.id.tv_isRegisterCnt)
    TextView tv_isRegisterCnt;
    @InjectView(R.id.tv_vote_count_in2years)
    TextView tv_vote_count_in2years;
    @InjectView(R.id.tv_vote_count_all)
    TextView tv_vote_count_all;
    @InjectView(R.id.tv_doctor_specialize)
    TextView tv_doctor_specialize;
    @InjectView(R.id.ll_vote)
    LinearLayout ll_vote;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView tv_doctor_full_grade;

    /**
     * Built in onViewCreated over the same row view and null until then, so any bind before that
     * call would fail on it.
     */
    private ItemDoctorLayoutHelper mItemDoctorLayoutHelper;
    /**
     * Context from the constructor, used for colours, dp conversion and inflating the tag views.
     */
    private Context mContext;

    public GuahaoDoctorItem(Context context) {
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_item_doctor_for_register;
    }

    @Override
    protected void onViewCreated(View convertView) {
        // Injection comes before the helper is built and before any bind, because onDataBind uses
        // the injected fields directly.
        ButterKnife.inject(this, convertView);
        mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(convertView, "UmengeventTelonDepartRecommand", "该疾病");

    }

    @Override
    protected void onDataBind(Object entity, int position) {
        // A null entity only shows a toast and returns, so the row keeps whatever a previous bind
        // wrote into its views.
        if (entity == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        // The cast assumes every non-null entity is a DoctorEntity; any other type throws
        // ClassCastException here.
        final GuahaoDoctorListEntity.DoctorEntity doctorForRegisterEntity = (GuahaoDoctorListEntity.DoctorEntity) entity;
        // Border colour and a 0.5dp stroke converted to pixels for this device, applied again on
        // every bind.
        iv_doctorHead.setPaintStyle(mContext.getResources().getColor(R.color.pre_gray_cccccc), DensityUtils.dp2px(mContext, 0.5f));
        iv_doctorHead.setRectAdius(8.0f);
        HelperFactory.getInstance().getImaghelper()
                .load(doctorForRegisterEntity.doctorHeadImgUrl, iv_doctorHead, R.drawable.icon_default_doctor_head);
        // An empty value or exactly "0" hides the count. INVISIBLE keeps the view's space in the
        // layout, unlike GONE.
        if (TextUtils.isEmpty(doctorForRegisterEntity.guahaoCnt) || "0".equals(doctorForRegisterEntity.guahaoCnt)) {
            tv_isRegisterCnt.setVisibility(View.INVISIBLE);
        } else {
            try {
                int num = Integer.parseInt(doctorForRegisterEntity.guahaoCnt);
                // Caps the display: "1234" shows the prefix followed by 1234, while 1000000 or
                // more shows the prefix followed by "999999+".
                if (num < 1000000) {
                    tv_isRegisterCnt.setText("已挂号人数" + num);
                } else {
                    tv_isRegisterCnt.setText("已挂号人数" + "999999+");
                }
                tv_isRegisterCnt.setVisibility(View.VISIBLE);

            } catch (NumberFormatException e) {
                tv_isRegisterCnt.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
        }
        mItemDoctorLayoutHelper.setSanjiaLabel(doctorForRegisterEntity.isSanJiaTag);
        mItemDoctorLayoutHelper.setDoctorName(doctorForRegisterEntity.doctorName);

        // The grade line is hidden only when both grade and educateGrade are empty; with only
        // one of them set, that one is shown alone.
        if (TextUtils.isEmpty(doctorForRegisterEntity.grade) && TextUtils.isEmpty(doctorForRegisterEntity.educateGrade)) {
            tv_doctor_full_grade.setVisibility(View.GONE);
        } else {
            tv_doctor_full_grade.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(doctorForRegisterEntity.educateGrade)) {
                mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.grade);
            } else if (TextUtils.isEmpty(doctorForRegisterEntity.grade)) {
                mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.educateGrade);
            } else {
                mItemDoctorLayoutHelper.setDoctorGrade(doctorForRegisterEntity.grade + " " + doctorForRegisterEntity.educateGrade);
            }
        }
        // Set on every bind, with the hospital and faculty names joined by one space.
        mItemDoctorLayoutHelper.setDoctorHospital(doctorForRegisterEntity.hospitalName + " " + doctorForRegisterEntity.hospitalFacultyName);
        mItemDoctorLayoutHelper.setAttitude(doctorForRegisterEntity.attitude);
        mItemDoctorLayoutHelper.setEffect(doctorForRegisterEntity.effect);
        // The vote line shows only when voteCnt is non-empty and not "0". voteCntIn2Years is then
        // written as given, with no check of its own.
        if (!TextUtils.isEmpty(doctorForRegisterEntity.voteCnt)
                && !"0".equals(doctorForRegisterEntity.voteCnt)) {
            ll_vote.setVisibility(View.VISIBLE);
            tv_vote_count_in2years.setText(doctorForRegisterEntity.voteCntIn2Years);
            tv_vote_count_all.setText(doctorForRegisterEntity.voteCnt);
        } else {
            ll_vote.setVisibility(View.GONE);
        }
        // Tags need the same voteCnt test plus a non-empty diseaseVoteList, so a doctor with votes
        // but no tags shows the count line without any tags.
        if (!TextUtils.isEmpty(doctorForRegisterEntity.voteCnt)
                && !"0".equals(doctorForRegisterEntity.voteCnt)
                && doctorForRegisterEntity.diseaseVoteList != null
                && doctorForRegisterEntity.diseaseVoteList.size() != 0) {
            disease_vote_list.setMaxLines(1);
            // Earlier tag views are cleared first; since the same row can be bound again, tags
            // from the previous doctor would otherwise stay and new ones pile up behind them.
            disease_vote_list.removeAllViews();
            disease_vote_list.setVisibility(View.VISIBLE);
            int size = doctorForRegisterEntity.diseaseVoteList.size();
            // Each list entry becomes one inflated view whose text shows the tag name in a dark
            // colour, then a space, then its vote count in blue. For example, a tag with voteCnt 5
            // reads as the tag, a space, and 5.
            for (int j = 0; j < size; j++) {
                View voteViewItem = View.inflate(mContext, R.layout.register_text_flow_item, null);
                TextView tvInfo = (TextView) voteViewItem.findViewById(R.id.key_city_text);
                tvInfo.setText(Html.fromHtml("<font color='#323232'>"
                        + doctorForRegisterEntity.diseaseVoteList.get(j).diseaseTag
                        + "</font> "
                        + "<font color='#48aeff'>"
                        + doctorForRegisterEntity.diseaseVoteList.get(j).voteCnt
                        + "</font>"));
                disease_vote_list.addView(voteViewItem);
            }
        } else {
            disease_vote_list.setVisibility(View.GONE);
        }

        // An empty specialize hides the line with GONE, which also removes its space from the
        // layout.
        if (TextUtils.isEmpty(doctorForRegisterEntity.specialize)) {
            tv_doctor_specialize.setVisibility(View.GONE);
        } else {
            tv_doctor_specialize.setVisibility(View.VISIBLE);
            mItemDoctorLayoutHelper.setDoctorSpecialize(doctorForRegisterEntity.specialize);
        }
    }

}
