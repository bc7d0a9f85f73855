/*
 * Fills one list row from a disease-experience entry. init binds the row's views through
 * ButterKnife, and bindData then writes the patient labels and chooses between a collapsed
 * title-only layout and an expandable detail layout. The SparseBooleanArray from the constructor
 * is passed, together with each entry's ident, to the expandable text view. That way every row
 * built with the same array reads and writes one shared store.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceListEntity;

import org.apache.commons.lang.StringUtils;

/**
 * description:累计接诊 列表子项
 */
public class ExperienceListItem extends AbsAdapterItem<ExperienceListEntity.DiseaseExperienceEntity> {
    @InjectView(R.id.tv_name_patient)
    TextView patientName;
    @InjectView(R.id.tv_from_patient)
    TextView patientFrom;
    @InjectView(R.id.tv_type_patient)
    TextView patientType;
    @InjectView(R.id.tv_comment_disease)
    TextView patientDiease;
    @InjectView(R.id.expand_content)
    BaseExpandableTextView mExpandContent;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.title_tv_time)
    TextView mTitleTime;

    /**
     * An opaque ARGB colour, used for the toggle label while the detail is expanded.
     */
    private final int BLUE = 0xff46a0f0;
    private SparseBooleanArray mSparseBooleanArray;
    /**
     * The caller owns the array and may share it among items; this class only passes it on to the
     * expandable view.
     */
    public ExperienceListItem(SparseBooleanArray sparseBooleanArray) {
        mSparseBooleanArray=sparseBooleanArray;
    }

    @Override
    public int getItemLayout() {
        return R.layout.brand_item_experience_list;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(ExperienceListEntity.DiseaseExperienceEntity entity) {
        // A null entity returns early, so the row keeps whatever the previous binding wrote.
        if (entity == null){
            return;
        }
        mTvTime.setText(entity.getDate());
        Resources resources=patientName.getResources();
        String name=resources.getString(R.string.brand_experience_item_patient_name);
        String from=resources.getString(R.string.brand_experience_item_patient_from);
        String disease=resources.getString(R.string.brand_experience_item_disease);
        // A blank value gives empty text, not a prefix on its own; for example, a patient name of
        // "  " shows "".
        patientName.setText(StringUtils.isBlank(entity.getPatientName()) ? "" : name+entity.getPatientName());
        patientFrom.setText(StringUtils.isBlank(entity.getPatientProvince()) ? "" :from +entity.getPatientProvince());
        patientDiease.setText(StringUtils.isBlank(entity.getDiseaseName()) ? "" :disease+ entity.getDiseaseName());
        // The patient type is written as it is, with no blank check or prefix.
        patientType.setText(entity.getPatientType());
        // There are three layouts: no title shows placeholder text in grey with the date beside
        // it; a title with no detail shows the title in black with the date; a title with detail
        // shows the expandable text and hides the title date.
        if(StringUtils.isBlank(entity.getTitle())){
            mExpandContent.setVisibility(View.GONE);
            mTvTitle.setText(R.string.brand_experience_item_title_hide);
            mTvTitle.setTextColor(Color.parseColor("#969696"));
            mTitleTime.setVisibility(View.VISIBLE);
            mTitleTime.setText(entity.getDate());
        }else if(StringUtils.isBlank(entity.getDetail())){
            mTvTitle.setText(entity.getTitle());
            mTvTitle.setTextColor(Color.BLACK);
            mExpandContent.setVisibility(View.GONE);
            mTitleTime.setVisibility(View.VISIBLE);
            mTitleTime.setText(entity.getDate());
        }else {
            mTvTitle.setText(entity.getTitle());
            mExpandContent.setVisibility(View.VISIBLE);
            mTvTitle.setTextColor(Color.BLACK);
            mTitleTime.setVisibility(View.GONE);
            // The detail text and its key are handed to the expandable view together with the
            // shared state array.
            mExpandContent.setConvertText(mSparseBooleanArray,entity.getIdent(),entity.getDetail());
            mExpandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                // Collapsed state: the toggle shows the expand text in black with the expand icon
                // on its right.
                @Override
                public void setCloseClickDrawable(View v) {
                    TextView view=(TextView)v;
                    view.setText(R.string.brand_experience_expand);
                    view.setTextColor(Color.BLACK);
                    Drawable nav_up= HelperFactory.getInstance().getContext().getResources().
                            getDrawable(R.drawable.brand_common_expand);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to its minimum size first.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    view.setCompoundDrawables(null,null,nav_up,null);
                }

                @Override
                public void setOpenClickDrawable(View v) {
                    TextView view=(TextView)v;
                    view.setText(R.string.brand_experience_collapse);
                    view.setTextColor(BLUE);
                    Drawable nav_up= HelperFactory.getInstance().getContext().getResources()
                            .getDrawable(R.drawable.brand_common_collapse);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    view.setCompoundDrawables(null,null,nav_up,null);
                }
            });
        }
    }
}
