/*
 * Fills one row of the doctor search-result list from a DoctorContent entry. init must run first,
 * because it injects the annotated view fields that bindData writes to. bindData then sets the
 * rank, hospital and faculty texts and shortens long names. It also styles the row by the order
 * flag, shows or hides the pediatric and TCM tags, colours the single number in the appointment
 * text red and loads the portrait. The private helpers turn blank strings into "" and cut hospital
 * names to sixteen characters.
 */
package com.selvotec.biz.yizhen.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SearchYiZhenDocResultAdapterItem extends AbsAdapterItem<SerachResultEntity.DoctorContent> {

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
    @InjectView(R.id.fl_layout_limit_free)
    LinearLayout flLayoutLimitFree;
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.tv_children_tag)
    TextView tvChildrenTag;
    @InjectView(R.id.tv_tcm_tag)
    TextView tvTcmTag;

    private final String CANNOT_ORDER = "0";
    /**
     * Compared with isCanOrder through equalsIgnoreCase, so a null flag counts as not orderable.
     */
    private final String CAN_ORDER = "1";
    /**
     * Used for the isPediatric and isTCM flags; a null or any value other than "1" hides the tag.
     */
    private final String CAN_SHOW = "1";

    @Override
    public int getItemLayout() {
        return R.layout.bas_item_yizhen_search_result;
    }

    @Override
    public void init(View contentView) {
        // Fills every @InjectView field from contentView; before this call the fields are null and
        // bindData would fail.
        ButterKnife.inject(this, contentView);
    }

    //通过正则匹配的到相应的数字，并将其认为到一个ArrayList里面
    private ArrayList<Integer> getNumLists(String str) {
        // Returns a start and an end index for each digit run, where the start is the run's first
        // occurrence in str. For "Only 12 left" the run "12" starts at 5, so the list is [5, 7].
        // An empty or digit-free string gives an empty list.
        ArrayList<Integer> tmpList = new ArrayList<>();
        // Every non-digit becomes a comma, so the split gives the digit runs plus empty pieces;
        // the length check skips the empty ones.
        for (String tmp : str.replaceAll("[^0-9]", ",").split(",")) {
            if (tmp.length() > 0) {
                //记录除去其他字符后的数字的起始位置
                int k = str.indexOf(tmp);
                //结束位置就是起始位置加长度
                int l = tmp.length();
                tmpList.add(k);
                tmpList.add(k + l);
            }
        }
        return tmpList;
    }


    @Override
    public void bindData(SerachResultEntity.DoctorContent myDoctorEntity) {
        // A null entry only logs, so the row keeps whatever texts it showed before.
        if (null == myDoctorEntity) {
            UtilLog.e("bindData: myDoctorEntity is null");
            return;
        }

        // The same two-value format resource is used for both grade and hospital lines, and trim
        // strips surrounding whitespace of the result.
        String itemTwoTxt = HelperFactory.getInstance()
                .getContext()
                .getResources()
                .getString(R.string.mydocotor_item_two_replace);

        //设置职称，和 学位
        String text = String.format(itemTwoTxt,
                isBlank(myDoctorEntity.grade),
                isBlank(myDoctorEntity.educateGrade)).trim();
        mTvGrade.setText(text);      //设置医院名
        String text1 = String.format(itemTwoTxt,
                isBlank(myDoctorEntity.hospitalName),
                isBlank(myDoctorEntity.hospitalFacultyName)).trim();
        mTvHospitalInfo.setText(text1);


        // The hospital name is passed through isBlank first, so isMaxLengthForName never gets
        // null. The faculty name goes to its own view on the next line.
        mTvHospitalInfo.setText(isMaxLengthForName(isBlank(myDoctorEntity.hospitalName)));
        tvMydoctorHospitalKeshiInfo.setText(isBlank(myDoctorEntity.hospitalFacultyName));
        mTvInteractTitle.setText(isBlank(myDoctorEntity.freeDiagnosisScope));

        //采用是否可以预约作为约束，可以预约显示橙色，不可预约显示灰色
        if (CAN_ORDER.equalsIgnoreCase(myDoctorEntity.isCanOrder)) {
            flLayoutLimitFree.setBackgroundResource(R.drawable.bas_shape_text_bg_orange);
            tvOrderState.setVisibility(View.VISIBLE);
        } else {
            flLayoutLimitFree.setBackgroundResource(R.drawable.bas_shape_text_bg_gray);
            tvOrderState.setVisibility(View.INVISIBLE);
        }

        //是否儿科医生
        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isPediatric)) {
            tvChildrenTag.setVisibility(View.VISIBLE);
        } else {
            tvChildrenTag.setVisibility(View.GONE);
        }
        //是否中医治疗
        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isTCM)) {
            tvTcmTag.setVisibility(View.VISIBLE);
        } else {
            tvTcmTag.setVisibility(View.GONE);
        }

        //如果中医治疗或儿科治疗为１的话，那么名字最多显示７个字，多余的话显示...
        if (CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isPediatric) || CAN_SHOW.equalsIgnoreCase(myDoctorEntity.isTCM)) {
            //判断医生的名字长度
            if(!TextUtils.isEmpty(myDoctorEntity.name)&&myDoctorEntity.name.length()>7){
                mTvName.setText(myDoctorEntity.name.substring(0,7)+"...");
            }else{
                mTvName.setText(isBlank(myDoctorEntity.name));
            }
        }else{
            mTvName.setText(isBlank(myDoctorEntity.name));  //设置医生名字
        }

        // A null or empty description clears tvPlacesNum, so a recycled row never keeps the
        // text of an earlier item.
        if (myDoctorEntity.appointmentDesc != null && !myDoctorEntity.appointmentDesc.equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(myDoctorEntity.appointmentDesc);
            ArrayList<Integer> tmpList = getNumLists(myDoctorEntity.appointmentDesc); //接收得到的数字的list
            // Exactly two entries means exactly one digit run, and only then is it coloured. With
            // [5, 7] the span covers characters 5 and 6, the "12" in the example above.
            if (tmpList.size() == 2) {
                //设置不同字体的颜色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(250, 20, 27));
                builder.setSpan(redSpan, tmpList.get(0), tmpList.get(1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvPlacesNum.setText(builder);
            } else {
                // With no digits, or with several digit runs, the description is shown uncoloured.
                tvPlacesNum.setText(myDoctorEntity.appointmentDesc);
            }
        } else {
            tvPlacesNum.setText("");
        }

        //设置头像
        UtilLog.v("bindData: headImageUrl==" + myDoctorEntity.headImgUrl);

        // A blank URL shows the default head at once. Otherwise the loader is given the same
        // drawable id along with the URL.
        if (StringUtils.isBlank(myDoctorEntity.headImgUrl)) {
            mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance()
                    .getImaghelper()
                    .load(myDoctorEntity.headImgUrl, mIvPortrarit, R.drawable.icon_default_doctor_head);
        }
    }

    /**
     * Null, empty and whitespace-only strings become "". Any other string is returned unchanged
     * and untrimmed.
     */
    private String isBlank(String targtStr) {
        if (StringUtils.isBlank(targtStr)) {
            targtStr = "";
        }
        return targtStr;
    }

    /**
     * Expects a non-null string. A 20-character name becomes 16 characters plus "...", 19 in all;
     * 16 or fewer pass unchanged.
     */
    private String isMaxLengthForName(String str) {
        if (str.length() > 16) {
            return str.substring(0, 16) + "...";
        }
        return str;
    }
}
