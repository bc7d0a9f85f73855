/*
 * Fills one row of a case list: doctor portrait, hospital name, doctor name with grade, case
 * description and an optional tag icon. init must run before bindData, because it injects the
 * views and registers a layout listener that records the width of the first-line row. bindData
 * reads that width to decide how to fit the hospital name. Before the first layout pass has
 * finished, it falls back to cutting the name to a fixed number of characters.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionHomeIndexInfo;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import org.apache.commons.lang.StringUtils;

public class IntentionIndexAdapterItem extends AbsAdapterItem<IntentionHomeIndexInfo.CaseListBean> {

    @InjectView(R.id.iv_mydoctor_head_portrait)
    ImageView mIvPortrait;

    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;

    @InjectView(R.id.tv_doc_name_plus_title)
    TextView tvDocNamePlusName;
    @InjectView(R.id.tv_description_for_telorder)
    TextView tvDescription;
    @InjectView(R.id.ll_first_line)
    LinearLayout llFirstLine;
    /**
     * Stays 0 until the row has been laid out at least once. After that it holds the row's latest
     * measured width in pixels.
     */
    private int llFirstLineWidth;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView sanJiaTag;

    @Override
    public int getItemLayout() {
        return R.layout.pre_item_recent_intention;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
        // The listener is never removed, so the width is refreshed on every global layout pass of
        // the row's tree.
        llFirstLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llFirstLineWidth = llFirstLine.getWidth();
            }
        });
    }

    @Override
    public void bindData(IntentionHomeIndexInfo.CaseListBean orderInfo) {
        if (orderInfo == null) {
            UtilLog.e("bindData: orderInfo is null");
            return;
        }

        // Once the width is known, the hospital name may use just under half the row. For a 600 px
        // row the cap is 600 / 2 - 2 = 298 px.
        if (llFirstLineWidth > 0) {
            tvHospitalName.setMaxWidth(llFirstLineWidth / 2 - 2);
            tvHospitalName.setText(orderInfo.hospitalName);
        } else {
            // Fallback before layout: names longer than 8 characters keep their first 8 plus an
            // ellipsis, so "ABCDEFGHIJ" becomes "ABCDEFGH...". hospitalName must not be null here,
            // because length() is called on it.
            if (orderInfo.hospitalName.length() > 8) {
                String sub8 = orderInfo.hospitalName.substring(0, 8);
                sub8 = sub8 + "...";
                tvHospitalName.setText(sub8);
            } else {
                tvHospitalName.setText(orderInfo.hospitalName);
            }
        }

        // The doctor name is coloured through an HTML font tag, and the grade follows as plain
        // text after a space.
        tvDocNamePlusName.setText(Html.fromHtml("<font color = #46a0f0>" + orderInfo.doctorName + "</font> " + orderInfo.grade));
        tvDescription.setText(Html.fromHtml(orderInfo.caseDesc));

        // A blank URL shows the default head drawable directly. Otherwise the image helper loads
        // the URL and is also given the default drawable id.
        if (StringUtils.isBlank(orderInfo.headImg)) {
            mIvPortrait.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(orderInfo.headImg, mIvPortrait, R.drawable.icon_default_doctor_head);
        }

        // Visibility is set in both branches so a reused row never keeps the tag from an earlier
        // entry.
        if(orderInfo.isSanjiaTag()){
            sanJiaTag.setVisibility(View.VISIBLE);
        }else{
            sanJiaTag.setVisibility(View.GONE);
        }
    }
}
