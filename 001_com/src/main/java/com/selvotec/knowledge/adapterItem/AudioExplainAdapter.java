/*
 * Binds a list of sound-article entries to recycled list rows. Each row shows an image, a name and
 * hospital line, a free or paid label, a rating, a listener or buyer count and a title, and
 * tapping it opens AudioExplainActivity for that entry's article id. The inflated views are held
 * in a ViewHolder stored in the row's tag, so getView sets or clears every field on each call.
 * setSoundArticleList swaps the whole backing list and asks the attached view to redraw.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AudioExplainAdapter extends BaseAdapter
{
    /**
     * Starts as an empty list so getCount returns 0 before any data arrives. setSoundArticleList
     * stores the caller's list reference as it is, and passing null makes getCount throw.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<>();
    private Activity activity;

    public AudioExplainAdapter(Activity activity)
    {
        this.activity = activity;
    }

    public void setSoundArticleList(List<SoundArticleListInfo> soundArticleList)
    {
        this.soundArticleList = soundArticleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return soundArticleList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return soundArticleList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it changes whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. Its holder is kept in the
        // tag and read back on later calls.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_adapter_aduio_explain_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SoundArticleListInfo soundArticleListInfo = soundArticleList.get(position);

        // 医生头像
        HelperFactory.getInstance().getImaghelper().load(soundArticleListInfo.getDoctorImgUrl(),
                viewHolder.ivDoctorHead, R.drawable.icon_default_doctor_head);

        //医生姓名
        if(!TextUtils.isEmpty(soundArticleListInfo.getDoctorName())){
            // Name and hospital are cleared when empty, so a recycled row does not keep the
            // previous item's text when this item has none.
            viewHolder.tvDoctorName.setText(soundArticleListInfo.getDoctorName());
        }else{
            viewHolder.tvDoctorName.setText("");
        }

        //医生所在医院
        if(!TextUtils.isEmpty(soundArticleListInfo.getHospital())){
            viewHolder.tvDoctorHospital.setText(soundArticleListInfo.getHospital());
        }else{
            viewHolder.tvDoctorHospital.setText("");
        }

        //是否需要收费
        String unit = "";
        // The free flag picks both the label and the verb used in the count text below. rlCount
        // becomes INVISIBLE rather than GONE, so free rows keep the same layout as paid ones.
        if (soundArticleListInfo.getIsFree())
        {
            unit = "收听";
            viewHolder.tvExplainPrice.setText("免费");
            viewHolder.rlCount.setVisibility(View.INVISIBLE);
        } else
        {
            unit = "购买";
            viewHolder.tvExplainPrice.setText("付费");
            viewHolder.rlCount.setVisibility(View.VISIBLE);
        }

        //好评率
        if (TextUtils.isEmpty(soundArticleListInfo.positiveRate)
                || "-1".equals(soundArticleListInfo.positiveRate))
        {
            viewHolder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
            viewHolder.tvCommentCount.setText("暂无");
        } else
        {
            viewHolder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
            viewHolder.tvCommentCount.setText(soundArticleListInfo.positiveRate);

        }

        //收听人数
        if(TextUtils.isEmpty(soundArticleListInfo.getHeardCount()) || "0".equals(soundArticleListInfo.getHeardCount())){
            viewHolder.tvExplainNum.setText("暂无" + unit);
        }else {
            if(soundArticleListInfo.getHeardCount().length() > 4){
                double value = Double.parseDouble(soundArticleListInfo.getHeardCount());
                DecimalFormat df = new DecimalFormat("#.0");
                value = value / 10000;
                viewHolder.tvExplainNum.setText(df.format(value) + "万人已" + unit);

            }else {
                viewHolder.tvExplainNum.setText(soundArticleListInfo.getHeardCount() + "人已" + unit);
            }
        }

        //文章标题
        if(!TextUtils.isEmpty(soundArticleListInfo.getTitle())){
            try
            {
                // Max lines is reset to unlimited before the ellipsis call, so a row that an
                // earlier failure capped at two lines does not keep that cap.
                viewHolder.tvExplainTitle.setMaxLines(Integer.MAX_VALUE);
                XString.setMaxEcplise(viewHolder.tvExplainTitle, 2, soundArticleListInfo.getTitle());
            } catch (Exception e)
            {
                // If the ellipsis helper throws, the full title is set instead and the view itself
                // limits it to two lines.
                viewHolder.tvExplainTitle.setMaxLines(2);
                viewHolder.tvExplainTitle.setText(soundArticleListInfo.getTitle());
            }
        }else{
            viewHolder.tvExplainTitle.setMaxLines(Integer.MAX_VALUE);
            viewHolder.tvExplainTitle.setText("");
        }

        //跳转到详情页面
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/AudioExplainAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(activity, "zhishi_fufeiyuyin");
                AudioExplainActivity.startActivity(activity, soundArticleListInfo.getArticleId());
            }
        });
        return convertView;
    }

    /**
     * The annotated fields are filled by ButterKnife.inject in the constructor, which must run on
     * a view inflated from the row layout that holds all eight ids.
     */
    static class ViewHolder
    {
        @InjectView(R.id.tv_explain_title)
        TextView tvExplainTitle;
        @InjectView(R.id.tv_explain_price)
        TextView tvExplainPrice;
        @InjectView(R.id.tv_explain_num)
        TextView tvExplainNum;
        @InjectView(R.id.iv_doctor_head)
        RoundImageView ivDoctorHead;
        @InjectView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @InjectView(R.id.tv_doctor_hospital)
        TextView tvDoctorHospital;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.rl_count)
        RelativeLayout rlCount;

        ViewHolder(View view)
        {
            ButterKnife.inject(this,view);
        }
    }
}
