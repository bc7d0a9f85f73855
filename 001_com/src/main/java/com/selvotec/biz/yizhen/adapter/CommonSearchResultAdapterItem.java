/*
 * Fills one doctor row of a search result from a GroupDiagnosisEntity.spaceInfos. init binds the
 * view fields through ButterKnife and must run before bindData. bindData then writes the text
 * fields, colors the limit-free block by the order flag, shows or hides the pediatric and TCM
 * tags, highlights a lone number in the appointment description and loads the portrait. Each
 * conditional view is set in both cases, so a reused row does not carry an earlier item's state in
 * those views.
 */
package com.selvotec.biz.yizhen.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.bean.GroupDiagnosisEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonSearchResultAdapterItem extends AbsAdapterItem<GroupDiagnosisEntity.spaceInfos> {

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
    TextView tvLineAbove;
    @InjectView(R.id.fl_layout_limit_free)
    LinearLayout flLayoutLimitFree;
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.tv_children_tag)
    TextView tvChildrenTag;
    private final String CANNOT_ORDER = "0";
    @InjectView(R.id.tv_tcm_tag)
    TextView tvTcmTag;

    /**
     * The flags arrive as strings; "1" means yes and any other value, null included, means no.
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

    /**
     * Splits the text at every non-digit and returns the start and end offsets of each digit run,
     * in order. Example: "Only 12 left" becomes ",,,,,12,,,,,", whose one nonempty piece "12"
     * starts at 5, giving [5, 7]; "3 of 10" gives [0, 1, 5, 7]. Because indexOf finds the first
     * occurrence, a repeated number yields the same offsets twice.
     */
    private ArrayList<Integer> getNumLists(String resour) {

        ArrayList<Integer> index_arr = new ArrayList<>();
        String defGiver = ",";
        String NUMBER_REG =  "[^0-9]";
        String str = resour.replaceAll(NUMBER_REG, defGiver);
        String[] number_arr = str.split(defGiver);
        for (String number : number_arr) {
            if (number.length() > 0) {
                int index = resour.indexOf(number);
                int length = number.length();
                index_arr.add(index);
                index_arr.add(index + length);
            }
        }
        return index_arr;
    }

    @Override
    public void bindData(GroupDiagnosisEntity.spaceInfos myDoctorEntity) {
        if (myDoctorEntity == null) {
            UtilLog.e("bindData: myDoctorEntity is null");
            return;
        }
        String text = HelperFactory.getInstance().getContext()
                .getResources().getString(R.string.mydocotor_item_two_replace);
        mTvName.setText(isBlank(myDoctorEntity.name));


        // The resource string serves as a format with grade and educateGrade as its two arguments,
        // with blank values passed as ""; trim then strips whitespace at both ends of the result.
        mTvGrade.setText(String.format(text, isBlank(myDoctorEntity.grade), isBlank(myDoctorEntity.educateGrade)).trim());
        mTvHospitalInfo.setText(isMaxLengthForName(isBlank(myDoctorEntity.hospitalName)));
        tvMydoctorHospitalKeshiInfo.setText(isBlank(myDoctorEntity.hospitalFacultyName));
        mTvInteractTitle.setText(isBlank(myDoctorEntity.freeDiagnosisScope));
        // Comparing from the constant lets a null flag count as no, as in the tag checks below.
        if (CAN_ORDER.equals(myDoctorEntity.isCanOrder)) {

            // INVISIBLE in the else branch keeps the order state's space, so the row layout does
            // not shift between the two cases.
            flLayoutLimitFree
                    .setBackgroundResource(R.drawable.bas_shape_text_bg_orange);

            tvOrderState
                    .setVisibility(View.VISIBLE);
        } else {
            flLayoutLimitFree
                    .setBackgroundResource(R.drawable.bas_shape_text_bg_gray);

            tvOrderState
                    .setVisibility(View.INVISIBLE);
        }
        // GONE removes the tag from the layout entirely, unlike the INVISIBLE used for the order
        // state.
        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isPediatric)) {
            tvChildrenTag.setVisibility(View.VISIBLE);
        } else {
            tvChildrenTag.setVisibility(View.GONE);
        }

        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isTCM)) {
            tvTcmTag.setVisibility(View.VISIBLE);
        } else {
            tvTcmTag.setVisibility(View.GONE);
        }
        // With an empty or null description tvPlacesNum is cleared, so a recycled row does not
        // keep the previous item's text.
        if (myDoctorEntity.appointmentDesc != null && !myDoctorEntity.appointmentDesc.equals("")) {
            SpannableStringBuilder style = new SpannableStringBuilder(myDoctorEntity.appointmentDesc);
            // Two offsets per number found, so a size of 2 means exactly one number.
            ArrayList<Integer> tmpList = getNumLists(myDoctorEntity.appointmentDesc);
            // highlight the number in red when the text holds exactly one number
            if (tmpList.size() == 2) {
                // Colors the number opaque red; with SPAN_EXCLUSIVE_INCLUSIVE, text inserted right
                // after the number would be colored too.
                style.setSpan(
                        new ForegroundColorSpan(0xFFFF0000), tmpList.get(0),
                        tmpList.get(1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvPlacesNum.setText(style);
            } else {
                tvPlacesNum.setText(myDoctorEntity.appointmentDesc);
            }
        } else {
            tvPlacesNum.setText("");
        }
        UtilLog.v("bindData: headImageUrl==" + myDoctorEntity.headImgUrl);
        // A blank URL sets the default head directly; otherwise the same drawable is also passed
        // to the image loader.
        if (StringUtils.isBlank(myDoctorEntity.headImgUrl)) {
            mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(myDoctorEntity.headImgUrl, mIvPortrarit,
                            R.drawable.icon_default_doctor_head);
        }

    }

    /**
     * Turns null, empty and whitespace-only text into "", so setText never receives null and
     * isMaxLengthForName can call length() without a null check.
     */
    private String isBlank(String str) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        return str;
    }

    /**
     * Example: a 20-character name becomes its first 16 characters plus "...", 19 in all, while a
     * name of exactly 16 characters is returned unchanged.
     */
    private String isMaxLengthForName(String doctorName) {
        if (doctorName.length() > 16) {
            doctorName = doctorName.substring(0, 16) + "...";
        }
        return doctorName;
    }
}
