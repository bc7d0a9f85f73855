/*
 * Fills one doctor row from a NewTelConOrderEntity.doctorContent, using the same row layout as
 * CommonSearchResultAdapterItem. init binds the view fields through ButterKnife and has to run
 * before bindData. bindData hides the divider above the first row, writes the text fields, marks
 * the order state from the order flag, toggles the pediatric and TCM tags and loads the portrait.
 * The appointment description is shown as plain text, without number highlighting.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;

import org.apache.commons.lang.StringUtils;

public class Fail4TelConSpaceAdapterItem extends AbsAdapterItem<NewTelConOrderEntity.doctorContent> {

    @InjectView(R.id.iv_mydoctor_portrait)
    ImageView mIvPortrarit;
    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvName;

    @InjectView(R.id.tv_mydoctor_tag_name)
    TextView mTvTag;

    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvGrade;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView mTvHospitalInfo;
    @InjectView(R.id.tv_mydoctor_interact_title)
    TextView mTvInteractTitle;
    @InjectView(R.id.tv_mydoctor_interact_tip)
    TextView mTvInteractTip;
    @InjectView(R.id.tv_limit_free)
    TextView tvLimitFree;
    @InjectView(R.id.tv_places_num)
    TextView tvPlacesNum;
    @InjectView(R.id.tv_order_state)
    TextView tvOrderState;
    @InjectView(R.id.tv_line_above)
    public TextView mLineAbove;

    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.tv_children_tag)
    TextView tvChildrenTag;

    private final String CANNOT_ORDER = "0";


    @InjectView(R.id.tv_tcm_tag)
    TextView tvTcmTag;

    /**
     * Flags are strings; only "1" counts as yes, and null or any other value counts as no.
     */
    private final String CAN_ORDER = "1";
    private final String CAN_SHOW = "1";
    @Override
    public int getItemLayout() {
        return R.layout.bas_item_yizhen_search_result;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(NewTelConOrderEntity.doctorContent myDoctorEntity) {
        if (myDoctorEntity == null) {
            UtilLog.e("bindData: myDoctorEntity is null");
            return;
        }
        String text = HelperFactory.getInstance().getContext()
                .getResources().getString(R.string.mydocotor_item_two_replace);
        // The divider is hidden for the first item and shown again for every other row.
        if (myDoctorEntity.isFirstItem) {
            mLineAbove.setVisibility(View.GONE);
        } else {
            mLineAbove.setVisibility(View.VISIBLE);
        }
        mTvName.setText(isBlank(myDoctorEntity.name));
        // The resource format takes grade and educateGrade, with blank values passed as "", and
        // trim strips whitespace at both ends of the result.
        mTvGrade.setText(String.format(text, isBlank(myDoctorEntity.grade), isBlank(myDoctorEntity.educateGrade)).trim());

        mTvHospitalInfo.setText(isMaxLengthForName(isBlank(myDoctorEntity.hospitalName)));
        tvMydoctorHospitalKeshiInfo.setText(isBlank(myDoctorEntity.hospitalFacultyName));
        mTvInteractTitle.setText(isBlank(myDoctorEntity.freeDiagnosisScope));
        // Comparing from the constant lets a null flag count as no.
        if (CAN_ORDER.equals(myDoctorEntity.isCanOrder)) {

            // Here the order flag sets the background of the tvLimitFree text view itself, while
            // the order state is made INVISIBLE, not GONE, so its space is kept.
            tvLimitFree
                    .setBackgroundResource(R.drawable.bas_shape_text_bg_orange);

            tvOrderState
                    .setVisibility(View.VISIBLE);
        } else {
            tvLimitFree
                    .setBackgroundResource(R.drawable.bas_shape_text_bg_gray);

            tvOrderState
                    .setVisibility(View.INVISIBLE);
        }
        // GONE takes the tag out of the layout when the flag is not "1".
        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isPediatric) ) {
            tvChildrenTag.setVisibility(View.VISIBLE);
        } else {
            tvChildrenTag.setVisibility(View.GONE);
        }

        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isTCM)) {
            tvTcmTag.setVisibility(View.VISIBLE);
        } else {
            tvTcmTag.setVisibility(View.GONE);
        }
        // A blank description becomes "", which also clears the text left by a previously bound
        // item.
        tvPlacesNum.setText(isBlank(myDoctorEntity.appointmentDesc));
        UtilLog.v("bindData: headImageUrl==" + myDoctorEntity.headImgUrl);
        // A blank URL gets the default head directly; otherwise the loader receives the URL
        // together with the same default drawable.
        if (StringUtils.isBlank(myDoctorEntity.headImgUrl)) {
            mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(myDoctorEntity.headImgUrl, mIvPortrarit,
                            R.drawable.icon_default_doctor_head);
        }

    }

    /**
     * Null, empty or whitespace-only input becomes "", so every setText here receives non-null
     * text.
     */
    private String isBlank(String str) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        return str;
    }

    /**
     * Names longer than 16 characters are cut to 16 and given "...": a 20-character name becomes
     * 19 characters, and one of exactly 16 stays as it is.
     */
    private String isMaxLengthForName(String doctorName) {
        if (doctorName.length() > 16) {
            doctorName = doctorName.substring(0, 16) + "...";
        }
        return doctorName;
    }

}
