/*
 * Shows one entry of the newer treatment-effect list. init injects the row's views, and bindData
 * copies the entry's public fields straight into them with no parsing. bindData relies on init
 * having run first.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectV1Entity;

public class TreatmentEffectV1Item extends AbsAdapterItem<TreatmentEffectV1Entity.ContentEntity> {
    /**
     * Used only to resolve the formatted time string.
     */
    Context mContext;

    public TreatmentEffectV1Item(Context context) {
        mContext = context;
    }

    @InjectView(R.id.iv_red_point)
    ImageView iv_red_point;
    @InjectView(R.id.tv_comment_status)
    TextView tv_comment_status;
    @InjectView(R.id.riv_comment_header_icon)
    RoundImageView riv_comment_header_icon;
    @InjectView(R.id.tv_comment_name)
    TextView tv_comment_name;
    @InjectView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;

    @Override
    public int getItemLayout() {
        return R.layout.brand_item_treatment_effect_v1;
    }

    @Override
    public void init(View inflateView) {
        ButterKnife.inject(this, inflateView);
    }

    @Override
    public void bindData(final TreatmentEffectV1Entity.ContentEntity treatmentEffectV1Entity) {
        if (null != treatmentEffectV1Entity) {
            // Loaded without a blank check; the default head drawable is passed along with the
            // URL.
            HelperFactory.getInstance().getImaghelper().load(treatmentEffectV1Entity.doctorHeadImg, riv_comment_header_icon, R.drawable.icon_default_doctor_head);
            tv_comment_name.setText(treatmentEffectV1Entity.doctorName);
            // A null hospital or faculty becomes empty text, but the space between them is always
            // kept, so a null faculty leaves the hospital name followed by a space.
            tv_hospital.setText((treatmentEffectV1Entity.hospitalName == null ? "" : treatmentEffectV1Entity.hospitalName) + " " + (treatmentEffectV1Entity.facultyName == null ? "" : treatmentEffectV1Entity.facultyName));
            tv_content.setText(treatmentEffectV1Entity.commentDetail);
            tv_comment_status.setText(treatmentEffectV1Entity.commentStatusStr);
            // commentDate fills the format argument of treatment_list_time.
            tv_comment_time.setText(mContext.getResources().getString(R.string.treatment_list_time, treatmentEffectV1Entity.commentDate));
            // Only the exact string "1" shows the red point; null or any other value hides it with
            // GONE.
            iv_red_point.setVisibility("1".equals(treatmentEffectV1Entity.hasRedMark) ? View.VISIBLE : View.GONE);
        }
    }
}
