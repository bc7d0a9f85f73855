/*
 * Feeds an AdapterView list of sound-article summaries, turning each SoundArticleListInfo into a
 * row with a doctor avatar, name, hospital, free or paid label, rating, listen count and title.
 * setSoundArticleList swaps the whole backing list and triggers a redraw. getView reuses rows
 * through a ViewHolder kept in the view tag and rebinds every widget on each call, so a recycled
 * row's old data is overwritten. Tapping a row opens AudioExplainActivity with that item's article
 * id.
 */
package com.selvotec.ptt.knowledge.adapter;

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
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AudioExplainAdapter extends BaseAdapter {
    private Activity activity;

    /**
     * Starts empty, so getCount returns 0 before setSoundArticleList is called. The setter keeps
     * the caller's list object itself, and a null argument makes getCount throw.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<SoundArticleListInfo>();

    public AudioExplainAdapter(Activity activity){
        this.activity = activity;
    }

    public void setSoundArticleList(List<SoundArticleListInfo> soundArticleList) {
        this.soundArticleList = soundArticleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return soundArticleList.size();
    }

    @Override
    public Object getItem(int position) {
        return soundArticleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // article.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // A row is inflated and its holder attached as the tag only when no recycled view is
        // given; otherwise the holder from that earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_adapter_aduio_explain_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SoundArticleListInfo soundArticleListInfo = soundArticleList.get(position);
        // 医生头像
        HelperFactory.getInstance().getImaghelper().load(soundArticleListInfo.getDoctorImgUrl(), viewHolder.ivDoctorHead, R.drawable.common_doctor_head);
        // 医生名字
        if (!TextUtils.isEmpty(soundArticleListInfo.getDoctorName())) {
            // Name and hospital are cleared when empty, so a recycled row does not keep the
            // previous item's text when these are missing.
            viewHolder.tvDoctorName.setText(soundArticleListInfo.getDoctorName());
        } else {
            viewHolder.tvDoctorName.setText("");
        }
        // 医院名字
        if (!TextUtils.isEmpty(soundArticleListInfo.getHospital())) {
            viewHolder.tvDoctorHospital.setText(soundArticleListInfo.getHospital());
        } else {
            viewHolder.tvDoctorHospital.setText("");
        }
        // 免费或付费
        String listenOrPurchase;
        // The free flag picks both the price label and the verb that ends the listen-count text
        // further down.
        if (soundArticleListInfo.getIsFree()) {
            listenOrPurchase = "收听";
            viewHolder.tvExplainPrice.setText("免费");
        } else {
            listenOrPurchase = "购买";
            viewHolder.tvExplainPrice.setText("付费");
        }
        // 好评率
        viewHolder.rlCount.setVisibility(View.VISIBLE);
        // An empty rate or the value -1 means no rating and shows a gray placeholder; any other
        // text is shown unchanged in orange.
        if(TextUtils.isEmpty(soundArticleListInfo.positiveRate) || "-1".equals(soundArticleListInfo.positiveRate)){
            viewHolder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
            viewHolder.tvCommentCount.setText("暂无");
        }else{
            viewHolder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
            viewHolder.tvCommentCount.setText(soundArticleListInfo.positiveRate);
        }

        // 已听人数
        if (TextUtils.isEmpty(soundArticleListInfo.getHeardCount()) || "0".equals(soundArticleListInfo.getHeardCount())) {
            viewHolder.tvExplainNum.setText("暂无" + listenOrPurchase);
        } else {
            if (soundArticleListInfo.getHeardCount().length() > 4) {
                double itemHeardCount = Double.parseDouble(soundArticleListInfo.getHeardCount());
                DecimalFormat df = new DecimalFormat("#.0");
                itemHeardCount /= 10000;
                viewHolder.tvExplainNum.setText(df.format(itemHeardCount) + "万人已" + listenOrPurchase);
            } else {
                viewHolder.tvExplainNum.setText(soundArticleListInfo.getHeardCount() + "人已" + listenOrPurchase);
            }
        }

        // 标题内容
        if (!TextUtils.isEmpty(soundArticleListInfo.getTitle())) {
            // Max lines are lifted before XString.setMaxEcplise is called with a limit of 2, so a
            // two-line cap left by the fallback on a recycled row does not carry over. If that
            // call throws, the title is shown plain and capped at two lines.
            try {
                viewHolder.tvExplainTitle.setMaxLines(Integer.MAX_VALUE);
                XString.setMaxEcplise(viewHolder.tvExplainTitle, 2, soundArticleListInfo.getTitle());
            } catch (Exception e) {
                viewHolder.tvExplainTitle.setMaxLines(2);
                viewHolder.tvExplainTitle.setText(soundArticleListInfo.getTitle());
            }
        } else {
            // Resets the line limit as well as the text, so the row keeps neither from the
            // previous item.
            viewHolder.tvExplainTitle.setMaxLines(Integer.MAX_VALUE);
            viewHolder.tvExplainTitle.setText("");
        }

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row opens the article it now shows. The view is first passed to
        // MobileDispatcher.monitorListener and a Umeng click event is logged before the activity
        // starts.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/AudioExplainAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(activity, "zhishi_fufeiyuyin");
                AudioExplainActivity.startActivity(activity, soundArticleListInfo.getArticleId());
            }
        });

        return convertView;
    }

    /**
     * Holds the row widgets, filled by ButterKnife.inject through the generated injector from the
     * ids in the annotations.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
