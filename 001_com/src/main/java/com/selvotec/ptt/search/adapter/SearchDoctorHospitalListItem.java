/*
 * Shows one hospital search result in the recommend-hospital layout, finding its views by id in
 * init rather than through ButterKnife. bindData fills in the name, city, doctor count and vote
 * count and hides the footer divider. It shows the grade and its separator line only when the
 * grade differs from the unrated-grade constant.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

/**
 * 医院　item
 */
public class SearchDoctorHospitalListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {



    private TextView mTvName;
    private TextView mTvCity;
    private TextView mTvDoctorCount;
    private TextView mTvGoodVoteCount;
    private View mVFooterLine;
    private TextView mTvGrade;
    private View mTvGradeLine;
    /**
     * Compared with the grade by exact equals, so any difference in spacing or wording from this
     * text still shows the grade view.
     */
    private static String NO_HOSIPITAL_GRADE="未评定等级";

    @Override
    public int getItemLayout() {
        return R.layout.ppt_item_recommend_hospital;
    }

    @Override
    public void init(View contentView) {
        initView(contentView);
    }


    public void initView(View contentView) {
        mVFooterLine = contentView.findViewById(R.id.v_footer_line);
        mTvName = (TextView) contentView.findViewById(R.id.tv_name);
        mTvCity = (TextView) contentView.findViewById(R.id.tv_city);
        mTvDoctorCount = (TextView) contentView.findViewById(R.id.tv_doctor_count);
        mTvGoodVoteCount = (TextView) contentView.findViewById(R.id.tv_good_vote_count);
        mTvGradeLine = contentView.findViewById(R.id.tv_grade_line);
        mTvGrade = (TextView) contentView.findViewById(R.id.tv_grade);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        if (info!=null&&info.getData()!=null){
            // The footer divider is hidden on every bind that has data, and nothing in this class
            // shows it again.
            mVFooterLine.setVisibility(View.GONE);
            mTvName.setText(info.getData().getName());
            mTvCity.setText(info.getData().getCity());
            // getGrade must be non-null here. The grade text and its separator line are shown or
            // hidden together, so a lone divider is never left behind.
            if (info.getData().getGrade().equals(NO_HOSIPITAL_GRADE)){
                mTvGrade.setVisibility(View.GONE);
                mTvGradeLine.setVisibility(View.GONE);
            }else {
                mTvGrade.setVisibility(View.VISIBLE);
                mTvGrade.setText(info.getData().getGrade());
                mTvGradeLine.setVisibility(View.VISIBLE);
            }
            // Both counts are joined to their labels as raw strings, so a null count renders as
            // the text "null" after the label.
            mTvDoctorCount.setText("好评大夫"+info.getData().getDoctorCount());
            mTvGoodVoteCount.setText("总得票"+info.getData().getVoteCount());
        }else {
            // A null item or null data only shows a toast, and the views keep their earlier
            // content.
            ToastUtil.longShow("数据有误");
        }

    }






}
