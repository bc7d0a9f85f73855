/*
 * Adapts a list of DoctorListBean entries into reusable rows that show a doctor's profile, effect
 * and attitude ratings, disease vote tags and an expandable list of treatment packages. getView
 * inflates a row once and caches its views in a ViewHolder stored as the view's tag. Every later
 * call rebinds all fields from the entry at that position. The expanded state of each package list
 * lives on the bean itself: the ExpandLinearLayout listener writes it back and calls
 * notifyDataSetChanged, and the next getView restores it. Tapping a package opens
 * TreatmentPackageActivity with that doctor's id and the package's product id.
 */
package com.selvotec.oralcavity.item;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.utils.Eutils;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.privatehospital.TreatmentPackageActivity;
import com.selvotec.oralcavity.entity.DiagnosePackageListEntity;
import com.selvotec.oralcavity.view.ExpandLinearLayout;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiagnosePackageListAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Held by reference, not copied; getCount reports 0 when it is null.
     */
    private List<DiagnosePackageListEntity.ContentBean.DoctorListBean> mList;

    public DiagnosePackageListAdapter(Activity context, List<DiagnosePackageListEntity.ContentBean.DoctorListBean> list) {
        this.mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DiagnosePackageListEntity.ContentBean.DoctorListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row: inflate it and look up every child view once; recycled rows take the
        // cached holder from the tag instead.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_treatment_package_list, null);
            holder = new ViewHolder();
            holder.mIvDoctorHead = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
            holder.mTvDoctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.mTvDoctorGrade = (TextView) convertView.findViewById(R.id.tv_doctor_grade);
            holder.mTvDoctorFaculty = (TextView) convertView.findViewById(R.id.tv_doctor_faculty);
            holder.mTvDoctorHospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
            holder.mTvDoctorSpecialize = (TextView) convertView.findViewById(R.id.specialize);
            holder.voteList = (FlowLayout) convertView.findViewById(R.id.disease_vote_list);
            holder.effAndAttContainer = (RelativeLayout) convertView.findViewById(R.id.effect_and_attitude_container);
            holder.effective = (TextView) convertView.findViewById(R.id.effect);
            holder.effectivePerfect = (TextView) convertView.findViewById(R.id.effect_percent);
            holder.ratingbarEffect = (RatingBar) convertView.findViewById(R.id.ratingbar_effect);
            holder.attitude = (TextView) convertView.findViewById(R.id.attitude);
            holder.ratingbarAttitude = (RatingBar) convertView.findViewById(R.id.ratingbar_attitude);
            holder.attitudePerfect = (TextView) convertView.findViewById(R.id.attitude_percent);
            holder.expandLayout = (ExpandLinearLayout) convertView.findViewById(R.id.expand_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so each block below sets its views in both branches; skipping a
        // branch would leave the previous doctor's data showing.
        final DiagnosePackageListEntity.ContentBean.DoctorListBean doctorInfo = getItem(position);


        // An empty icon URL falls back to the default head image, which is also passed to the
        // loader.
        if (StringUtils.isNotEmpty(doctorInfo.getIcon())) {
            HelperFactory.getInstance().getImaghelper()
                    .load(doctorInfo.getIcon(), holder.mIvDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            holder.mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }

        if (StringUtils.isNotEmpty(doctorInfo.getName())) {
            // Names longer than 5 characters are cut to 4 plus "...", e.g. "ABCDEF" shows as
            // "ABCD..."; a 5-character name shows whole.
            holder.mTvDoctorName.setText(doctorInfo.getName().length() > 5 ? doctorInfo.getName().substring(0, 4) + "..." : doctorInfo.getName());
        } else {
            holder.mTvDoctorName.setText("");
        }

        if (StringUtils.isNotEmpty(doctorInfo.getHospital())) {
            holder.mTvDoctorHospital.setText(doctorInfo.getHospital());
        } else {
            holder.mTvDoctorHospital.setText("");
        }
        if (StringUtils.isNotEmpty(doctorInfo.getDepartment())) {
            holder.mTvDoctorFaculty.setText(doctorInfo.getDepartment());
        } else {
            holder.mTvDoctorFaculty.setText("");
        }

        // Builds the grade line as the grade, then two spaces, then the education grade, e.g. "X"
        // and "Y" give "X  Y". If only the education grade is present, the leading two spaces
        // remain.
        StringBuffer grade = new StringBuffer("");

        if (StringUtils.isNotEmpty(doctorInfo.getGrade())) {

            grade.append(doctorInfo.getGrade());
        }
        if (StringUtils.isNotEmpty(doctorInfo.getEducateGrade())) {
            grade.append("  " + doctorInfo.getEducateGrade());
        }
        holder.mTvDoctorGrade.setText(grade.toString());

        // The rating block is shown only when both percents are non-empty, neither is "0", and the
        // two-year vote count is not "0"; in every other case the container is hidden.
        if (!TextUtils.isEmpty(doctorInfo.getEffectPercent()) && !TextUtils.isEmpty(doctorInfo.getAttitudePercent())) {
            String tempStr = doctorInfo.getEffectPercent();
            boolean effIsNull = false;
            // "0" means no rating. Dividing by 20 maps a 0–100 percent onto 0–5, e.g. "85" gives a
            // rating of 4.25 and the label "85%". Text that is not a number makes Float.parseFloat
            // throw.
            if (tempStr != null && !"0".equals(tempStr)) {
                float effect = Float.parseFloat(tempStr) / 20;
                holder.effective.setVisibility(View.VISIBLE);
                holder.effectivePerfect.setVisibility(View.VISIBLE);
                holder.effectivePerfect.setText(tempStr + "%");
                holder.ratingbarEffect.setRating(effect);
                holder.ratingbarEffect.setVisibility(View.VISIBLE);
            } else {
                holder.effective.setVisibility(View.GONE);
                holder.effectivePerfect.setVisibility(View.GONE);
                holder.effectivePerfect.setText("");
                holder.ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            }

            // Same handling for the attitude percent, reusing tempStr.
            tempStr = doctorInfo.getAttitudePercent();
            boolean attIsNull = false;
            if (tempStr != null && !"0".equals(tempStr)) {
                float attit = Float.parseFloat(tempStr) / 20;
                holder.attitude.setVisibility(View.VISIBLE);
                holder.attitudePerfect.setVisibility(View.VISIBLE);
                holder.attitudePerfect.setText(tempStr + "%");
                holder.ratingbarAttitude.setVisibility(View.VISIBLE);
                holder.ratingbarAttitude.setRating(attit);
            } else {
                holder.attitude.setVisibility(View.GONE);
                holder.ratingbarAttitude.setVisibility(View.GONE);
                holder.attitudePerfect.setVisibility(View.GONE);
                holder.attitudePerfect.setText("");
                attIsNull = true;
            }

            // If either rating is missing the whole container is hidden, so a row never shows just
            // one of the two ratings.
            if (effIsNull || attIsNull || "0".equals(doctorInfo.getVoteCntIn2Years())) {
                holder.effAndAttContainer.setVisibility(View.GONE);
            } else {
                holder.effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.effAndAttContainer.setVisibility(View.GONE);
        }

        String specialize = doctorInfo.getSpecialize();
        // A non-empty specialty is shown with the "擅长:" prefix; an empty one hides the view
        // entirely.
        if (StringUtils.isEmpty(specialize)) {
            holder.mTvDoctorSpecialize.setVisibility(View.GONE);
        } else {
            holder.mTvDoctorSpecialize.setVisibility(View.VISIBLE);
            holder.mTvDoctorSpecialize.setText("擅长:" + doctorInfo.getSpecialize());
        }

        if(doctorInfo.getDiseaseVoteList()==null || doctorInfo.getDiseaseVoteList().size()==0){
            holder.voteList.setVisibility(View.GONE);
        }else{
            // The tag flow is capped with setMaxLines(1). removeAllViews clears tags left from the
            // row's previous binding before the new ones are added.
            holder.voteList.setMaxLines(1);
            holder.voteList.removeAllViews();
            holder.voteList.setVisibility(View.VISIBLE);
            int size = doctorInfo.getDiseaseVoteList().size();
            for (int i = 0; i < size; i++) {
                View voteViewItem = View.inflate(mContext, R.layout.pediatrics_text_flow_item, null);
                TextView tvInfo = (TextView) voteViewItem.findViewById(R.id.key_city_text);
                // The size is set in pixel units, so 10.5 is passed through Eutils.dip2px first.
                tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, Eutils.dip2px(10.5f));
                // Each tag renders as dark tag text followed by its count in blue, e.g. tag X with
                // 12 votes shows "X 12".
                tvInfo.setText(Html.fromHtml("<font color='#323232'>" + doctorInfo.getDiseaseVoteList().get(i).getDiseaseTag() +
                        "</font> <font color='#48aeff'>" + doctorInfo.getDiseaseVoteList().get(i).getVoteCnt() + "</font>"));
                holder.voteList.addView(voteViewItem);
            }

        }

        // An empty package list hides the expandable section. Otherwise the section is cleared and
        // rebuilt from scratch on every bind.
        int packageListSize = doctorInfo.getRegistrPackageList().size();
        if(packageListSize==0){
            holder.expandLayout.setVisibility(View.GONE);
        }else{
            // The text counts the packages beyond the first two, e.g. 5 packages give "查看其他3个套餐".
            // The footer carrying it is only made visible when there are more than 2 packages.
            holder.expandLayout.setExpandText("查看其他" + (packageListSize - 2) + "个套餐");
            holder.expandLayout.setVisibility(View.VISIBLE);
            // Old sub-items must be removed before adding new ones. setIsExpand restores this
            // doctor's saved state so a recycled row does not inherit another row's expansion.
            holder.expandLayout.removeSubView();
            holder.expandLayout.setIsExpand(doctorInfo.isExpand());

            for (int i = 0; i < packageListSize; i++) {
                View subItem = View.inflate(mContext, R.layout.subitem_treatment_package_list, null);

                TextView packageNumber = (TextView) subItem.findViewById(R.id.package_number);
                // Package labels are numbered from 1, e.g. index 0 shows "套餐1".
                packageNumber.setText("套餐" + (i + 1));

                TextView packageName = (TextView) subItem.findViewById(R.id.package_name);
                packageName.setText(doctorInfo.getRegistrPackageList().get(i).getPackageName());

                TextView packagePriceNow = (TextView) subItem.findViewById(R.id.package_price_now);
                packagePriceNow.setText(doctorInfo.getRegistrPackageList().get(i).getSalePrice()+"元");

                TextView packagePriceOri = (TextView) subItem.findViewById(R.id.package_price_orginal);
                packagePriceOri.setText("原价: "+doctorInfo.getRegistrPackageList().get(i).getOrgPrice()+"元");
                // setFlags replaces the paint flags, so anti-aliasing is set together with the
                // strike-through on the original price.
                packagePriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.expandLayout.addItem(subItem);
            }
            // Storing the state on the bean and then rebinding through notifyDataSetChanged keeps
            // the expansion across scrolling and view reuse.
            holder.expandLayout.setOnStateChangeListener(new ExpandLinearLayout.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean isExpanded) {
                    doctorInfo.setIsExpand(isExpanded);
                    notifyDataSetChanged();
                }
            });
            // The index is the position within this doctor's package list. The click is logged to
            // Umeng as "zhenliaobao_list_item" before the detail screen opens.
            holder.expandLayout.setOnItemClickListener(new ExpandLinearLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    UmengUtil.umengClick(mContext, "zhenliaobao_list_item");
                    TreatmentPackageActivity.startActivity(mContext, doctorInfo.getDoctorId(),
                            doctorInfo.getRegistrPackageList().get(index).getProductId());
                }
            });
            if(packageListSize>2){
                holder.expandLayout.setBottomVisible(View.VISIBLE);
            }else{
                holder.expandLayout.setBottomVisible(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; one instance is
     * stored per inflated row as its tag.
     */
    class ViewHolder {
        private ImageView mIvDoctorHead;
        private TextView mTvDoctorName;
        private TextView mTvDoctorGrade;
        private TextView mTvDoctorFaculty;
        private TextView mTvDoctorHospital;
        private TextView mTvDoctorSpecialize;

        private RelativeLayout effAndAttContainer;
        private TextView effective;
        private TextView attitude;
        private TextView effectivePerfect;
        private TextView attitudePerfect;
        private RatingBar ratingbarAttitude;
        private RatingBar ratingbarEffect;
        private FlowLayout voteList;
        private ExpandLinearLayout expandLayout;
    }


}
