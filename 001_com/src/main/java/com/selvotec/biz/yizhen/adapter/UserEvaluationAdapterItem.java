/*
 * Fills one user review row with the name, time, star rating, review text, condition description
 * and tag chips of a UserEvaluationInfo. The constructor keeps a LayoutInflater for the tag chips,
 * and init injects the annotated views. bindData needs both before it runs. It hides each optional
 * part when its value is blank and shows it again otherwise, so a reused row keeps nothing from an
 * earlier entry.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.bean.UserEvaluationEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Description: 用户评论item的适配器
 */
public class UserEvaluationAdapterItem extends AbsAdapterItem<UserEvaluationEntity.UserEvaluationInfo> {

    @InjectView(R.id.tv_user_name)
    TextView  mTvUserName;//用户名
    @InjectView(R.id.user_rating_star)
    RatingBar mUserRatingStar;//评分
    @InjectView(R.id.tv_comment_time)
    TextView  mTvCommentTime;//评论时间
    @InjectView(R.id.user_flowlayout)
    TagFlowLayout mUserFlowlayout;//流式布局
    @InjectView(R.id.tv_user_evaluate)
    TextView  mTvUserEvaluate;//评论内容
    @InjectView(R.id.tv_disease_desc)
    TextView  mTvDiseaseDesc;//病情描述
    private Context mContext;
    private LayoutInflater mInflate;//填充view
    /**
     * The inflater made here is reused by every tag adapter created in setDataForUserFolwTag.
     */
    public UserEvaluationAdapterItem(Context ctx) {
        mContext=ctx;
        mInflate =LayoutInflater.from(mContext);
    }
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getItemLayout() {
        return R.layout.bas_telbook_item_userevaluation;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this,contentView);
    }

    /**
     * The entry is read without a null check, so callers must pass a non-null one.
     */
    @Override
    public void bindData(UserEvaluationEntity.UserEvaluationInfo userEvaluationInfo) {
        //设置用户名
        mTvUserName.setText(userEvaluationInfo.userName);
        //设置评论时间
        mTvCommentTime.setText(userEvaluationInfo.shortTime);
        //设置评分
        String star=userEvaluationInfo.star;
        // A non-blank star must parse as a float, or parseFloat throws NumberFormatException;
        // "4.5" sets 4.5 stars.
        if (StringUtils.isBlank(star)){
            mUserRatingStar.setVisibility(View.GONE);
        }else {
            mUserRatingStar.setVisibility(View.VISIBLE);
            mUserRatingStar.setRating(Float.parseFloat(star));
        }

        //设置用户评论内容 
        String userEvaluate=userEvaluationInfo.content;
        if (StringUtils.isBlank(userEvaluate)){
            mTvUserEvaluate.setVisibility(View.GONE);
        }else {
            mTvUserEvaluate.setVisibility(View.VISIBLE);
            // Review text and condition description are each shown behind a fixed label, and only
            // when not blank.
            mTvUserEvaluate.setText("评价："+userEvaluate);
        }

        //设置病情描述
        String diseaseDesc=userEvaluationInfo.diseaseDesc;
        if (StringUtils.isBlank(diseaseDesc)){
            mTvDiseaseDesc.setVisibility(View.GONE);
        }else {
            mTvDiseaseDesc.setVisibility(View.VISIBLE);
            mTvDiseaseDesc.setText("病情描述："+diseaseDesc);
        }
        //流式布局设置数据
        setDataForUserFolwTag(userEvaluationInfo.tagList);

    }

    /**
     * @param commentTagList 将标签内容设置到流式布局
     */
    private void setDataForUserFolwTag(List<String> commentTagList) {
        // A new TagAdapter is built on each bind, so the chips always match the current entry's
        // tags.
        if (commentTagList!=null&&commentTagList.size()>0){
            mUserFlowlayout.setVisibility(View.VISIBLE);
            // Integer.MAX_VALUE is passed as the line limit.
            mUserFlowlayout.setMaxShowLineNumber(Integer.MAX_VALUE);
            mUserFlowlayout.setAdapter(new TagAdapter<String>(commentTagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with the flow layout as parent but attachToRoot false gives the
                    // chip its layout params without adding it; the view returned here is what the
                    // flow layout receives.
                    TextView tv = (TextView) mInflate.inflate(R.layout.biz_normal_flowtag_item,
                            mUserFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }else {
            // The empty case sets GONE; the branch above shows it again for a recycled row.
            mUserFlowlayout.setVisibility(View.GONE);
        }
    }
}
