/*
 * Builds the rows for a department page's service-star doctors, each showing the doctor's avatar,
 * name and grade, and opens the doctor's home page when a row is tapped. Names are shortened and
 * padded only when the doctor has a grade. The click handler casts the context to
 * SectionDetailActivity, so the adapter expects to be built with that activity.
 */
package com.selvotec.ptt.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoEntity;

public class SectionServiceStarAdapter extends BaseAdapter{

    private Context mContext;
    private List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> mEntityList;
    private LayoutInflater mInflater;

    public SectionServiceStarAdapter(Context context,List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> list){
        mContext = context;
        mEntityList = new ArrayList<>();
        mEntityList = list;
        // The inflater is taken from the given context once and reused for every row.
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ptt_section_servicestar_item, null);
            holder.mIvHead = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head);
            holder.mIvHeadTemp = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head_temp);
            holder.mTvDoctorName = (TextView) convertView.findViewById(R.id.tv_doc_name);
            holder.mTvDoctorGrade = (TextView) convertView.findViewById(R.id.tv_doc_grade);
            convertView.setTag(holder);
        }
        // The holder is read back for new and recycled rows alike, since a new row stored it in
        // its tag just above.
        holder = (ViewHolder) convertView.getTag();
        final SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity bean = mEntityList.get(position);
        String url = bean.getImgUrl();
        if (url != null || !"".equals(url)) {//判断图片链接是否为空
            // Both avatar views get the same corner radius, but only mIvHead has the image loaded,
            // with the default doctor icon drawable passed in.
            holder.mIvHead.setRectAdius(9.0f);
            holder.mIvHeadTemp.setRectAdius(9.0f);
            HelperFactory.getInstance().getImaghelper().load(url, holder.mIvHead, R.drawable.ptt_doctor_default_icon);
        }

        // Without a grade, the grade view is hidden and the whole name shows. With a grade, the
        // name is cut to 4 characters and padded: a 6-character name becomes its first 4 plus
        // "...", and a 2-character name gets two trailing spaces.
        if (StringUtils.isBlank(bean.getDoctorGrade())){
            holder.mTvDoctorGrade.setVisibility(View.GONE);
            holder.mTvDoctorName.setText(isBlank(bean.getDoctorName()));
        }else {
            holder.mTvDoctorGrade.setVisibility(View.VISIBLE);
            holder.mTvDoctorName.setText(addDocNameSpace(isMaxLengthForName(isBlank(bean.getDoctorName()),4)));
        }
        // The grade text is set in both branches, so a recycled row never keeps an old grade.
        holder.mTvDoctorGrade.setText(isBlank(bean.getDoctorGrade()));
        // A new listener is set on each bind, so the click always uses the bean for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                UmengUtil.umengClick(mContext, "doctor_servicestar_hospitaldepartment");
                DoctorHomeActivity.startActivity((SectionDetailActivity)mContext,
                        bean.getDoctorId(), bean.getDoctorName());
            }
        });
        return convertView;
    }

    /**
     * Turns null, empty or whitespace-only text into an empty string, so the name helpers below
     * never get null.
     */
    private String isBlank(String text){
        return StringUtils.isBlank(text)?"":text;
    }

    /**
     * 两个字的名字后补两个空格
     */
    private String addDocNameSpace(String text){
        return text.length()==2?text+"  ":text;
    }
    /**
     * 超过length个字的名字显示前length个字加...
     */
    private String isMaxLengthForName(String text,int length){
        // A name longer than length is cut and gets "..." added, so with length 4 a 5-character
        // name becomes 7 characters; a name of exactly length is kept whole.
        return text.length()>length?text.substring(0,length)+"...":text;
    }

    private static class ViewHolder {
        private RoundImageView mIvHead;//医生头像
        private RoundImageView mIvHeadTemp;//医生头像
        private TextView mTvDoctorName;//医生姓名
        private TextView mTvDoctorGrade;//医生职级
    }
}
