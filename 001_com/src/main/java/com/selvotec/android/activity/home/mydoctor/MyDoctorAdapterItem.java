/*
 * Fills one row of the doctor list from a MyDoctorInfo. init binds the views once, and bindData
 * then runs for each row shown. The row gets its name, grade and hospital lines, a joined tag
 * line, and a portrait. The interaction title and tip are shown only for doctors whose isflow is
 * "1". Because a row can be bound again with other data, each branch sets or clears what it owns.
 */
package com.selvotec.android.activity.home.mydoctor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import org.apache.commons.lang.StringUtils;

/**
 * function: The adapter item of MyDoctors ListView
 */
public class MyDoctorAdapterItem extends AbsAdapterItem<MyDoctorEntity.MyDoctorInfo> {

    // portrait
    @InjectView(R.id.iv_mydoctor_portrait) ImageView mIvPortrarit;
    // name
    @InjectView(R.id.tv_mydoctor_name) TextView mTvName;
    // some tags
    @InjectView(R.id.tv_mydoctor_tag_name) TextView mTvTag;
    // grades
    @InjectView(R.id.tv_mydoctor_grade) TextView mTvGrade;
    // hospital and faculty
    @InjectView(R.id.tv_mydoctor_hospital_info) TextView mTvHospitalInfo;
    // interact messages summary
    @InjectView(R.id.tv_mydoctor_interact_title) TextView mTvInteractTitle;
    // some tips or state for interact
    @InjectView(R.id.tv_mydoctor_interact_tip) TextView mTvInteractTip;
    // read types
    private final String ONE = "1";
    /**
     * readType values: "0" and "1" choose the first tip, "2" chooses the second, and "0" alone
     * also adds the red dot.
     */
    private final String NONE = "0";
    private final String TWO = "2";

    private final String VERTICAL_LINE = " | ";
    /**
     * START equals the length of VERTICAL_LINE (" | " has three characters), so substring(START)
     * removes exactly the leading separator that pieceTags always writes first.
     */
    private final int START = 3;

    /**
     * Labels joined into the tag line, in this fixed order, for the flags that equal "1".
     */
    private final String FLOW = "互动";
    private final String BOOKING = "订阅";
    private final String COLLECT = "收藏";


    @Override
    public int getItemLayout() {
        return R.layout.a_item_mydoctor;
    }

    @Override
    public void init(View contentView) {
        // Has to run before bindData, because every view field is null until it is injected.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(MyDoctorEntity.MyDoctorInfo myDoctorEntity) {
        // A null row logs and returns, so the views keep whatever an earlier bind left in them.
        if (null == myDoctorEntity) {
            UtilLog.e("bindData: myDoctorEntity is null");
            return;
        }
        // A format string that takes two values, used for both the grade line and the hospital
        // line.
        String replace = HelperFactory.getInstance().getContext().getResources()
                .getString(R.string.mydocotor_item_two_replace);
        mTvName.setText(isBlank(myDoctorEntity.doctorName));
        // isBlank turns a missing value into "", and trim then removes any whitespace that leaves
        // at either edge of the formatted text.
        mTvGrade.setText(String.format(replace,
                isBlank(myDoctorEntity.grade), isBlank(myDoctorEntity.educateGrade)).trim());
        mTvHospitalInfo.setText(String.format(replace,
                isBlank(myDoctorEntity.hospitalName), isBlank(myDoctorEntity.hospitalFacultyName)).trim());
        mTvTag.setText(pieceTags(myDoctorEntity.isflow, myDoctorEntity.isBooking, myDoctorEntity.isCollect));

        UtilLog.v("bindData: name==" + myDoctorEntity.doctorName
                + ";myDoctorInfo.isFlow==" + myDoctorEntity.isflow
                + ";myDoctorInfo.readType==" + myDoctorEntity.readType);
        // Comparing the literal against the field keeps this test safe when isflow is null; any
        // value other than "1" hides both interaction views.
        if (!("1".equals(myDoctorEntity.isflow))) {
            mTvInteractTip.setVisibility(View.GONE);
            mTvInteractTitle.setVisibility(View.GONE);
        } else {
            mTvInteractTip.setVisibility(View.VISIBLE);
            mTvInteractTitle.setVisibility(View.VISIBLE);

            // A readType outside "0", "1" and "2" leaves the tip text as it was, which can be text
            // from an earlier bind of the same row.
            if (myDoctorEntity.readType.equals(NONE) || myDoctorEntity.readType.equals(ONE)) {
                mTvInteractTip.setText(HelperFactory.getInstance().getContext()
                        .getResources().getString(R.string.mydocotor_item_interact_tip1));
            } else if (myDoctorEntity.readType.equals(TWO)) {
                mTvInteractTip.setText(HelperFactory.getInstance().getContext()
                        .getResources().getString(R.string.mydocotor_item_interact_tip2));
            }
            mTvInteractTitle.setText(isBlank(myDoctorEntity.title));

            // add red point start
            if (myDoctorEntity.readType.equals("0")) {
                Drawable drawable = HelperFactory.getInstance().getContext().getResources()
                        .getDrawable(R.drawable.a_icon_mydoctor_item_red_dot);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvInteractTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                mTvInteractTitle.setCompoundDrawables(null, null, null, null);
            }
            // add red point end
        }

        UtilLog.v("bindData: headImageUrl==" + myDoctorEntity.headImgUrl);
        // A blank URL shows default_doc directly. Otherwise the image helper loads the URL and
        // also receives default_doc.
        if (StringUtils.isBlank(myDoctorEntity.headImgUrl)) {
            mIvPortrarit.setImageResource(R.drawable.default_doc);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(myDoctorEntity.headImgUrl, mIvPortrarit, R.drawable.default_doc);
        }
    }

    /**
     * Joins the labels of the flags equal to "1" and cuts off the leading separator. For example,
     * flags "1","0","1" build " | 互动 | 收藏", which becomes "互动 | 收藏". With no flag set, the result
     * is "".
     */
    private String pieceTags(String isFlow, String isBooking, String isCollect) {
        StringBuilder stringBuilder = new StringBuilder();
        String result = "";
        if (isFlow.equals("1")) {
            stringBuilder.append(VERTICAL_LINE).append(FLOW);
        }
        if (isBooking.equals("1")) {
            stringBuilder.append(VERTICAL_LINE).append(BOOKING);
        }
        if(isCollect.equals("1")){
            stringBuilder.append(VERTICAL_LINE).append(COLLECT);
        }
        if (stringBuilder.length() > 0) {
            result = stringBuilder.substring(START).toString().trim();
        }
        return result;
    }

    /**
     * Returns "" for null or whitespace-only input and otherwise returns the input unchanged, so
     * setText never receives null.
     */
    private String isBlank(String data) {
        return StringUtils.isBlank(data) ? "" : data;
    }
}
