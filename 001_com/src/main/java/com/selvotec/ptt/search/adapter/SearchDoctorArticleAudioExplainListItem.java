/*
 * Binds one audio-explain search result to its list row. init injects the view fields from the
 * inflated layout. Each bindData call then fills the title, the doctor image, a doctor line, a
 * free or paid label, a listen count and a total duration. A null item or null data shows a toast
 * and returns, leaving every view as it was. The static helper getTimeFromInt turns the duration
 * in seconds into the text shown after "总时长".
 */
package com.selvotec.ptt.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.text.DecimalFormat;

/**
 * List row for an audio-explain search result; bindData clears the title and duration views
 * when those fields are empty, so a recycled row does not keep text from earlier binds.
 */
public class SearchDoctorArticleAudioExplainListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {
    @InjectView(R.id.tv_search_doctor_article_title)
    TextView tvSearchDoctorArticleTitle;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_listen_num)
    TextView tvListenNum;
    @InjectView(R.id.tv_listen_time)
    TextView tvListenTime;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.rl_doctor_info)
    RelativeLayout rlDoctorInfo;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_article_audio_explain;
    }

    @Override
    public void init(View contentView) {
        // This must run before bindData, since every field used there stays null until this
        // injects it.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity info ) {
        if (info == null || info.getData() == null) {
            ToastUtil.shortShow("数据有误");
            return;
        }
        if (!TextUtils.isEmpty(info.getData().getTitle())){
            tvSearchDoctorArticleTitle.setText(info.getData().getTitle());
        } else {
            tvSearchDoctorArticleTitle.setText("");
        }

        HelperFactory.getInstance().getImaghelper().load(info.getData().doctorImgUrl, ivDoctorHead, R.drawable.icon_default_doctor_head);

        String hospitalName = "";
        String faculty = "";
        if (!TextUtils.isEmpty(info.getData().getHospitalName())) {
            hospitalName = " " + info.getData().getHospitalName();
        }
        if (!TextUtils.isEmpty(info.getData().facultyName)) {
            faculty = " " + info.getData().facultyName;
        }
        // Hospital and faculty get a leading space only when present, so a name with only a
        // faculty gives "name faculty" with no doubled space. A null doctor name is printed as
        // "null" by string concatenation.
        tvDoctorInfo.setText(info.getData().getDoctorName() + hospitalName + faculty);

        String buyCode = "";
        // The free flag picks both the price label and the verb (收听 or 购买) that the listen-count
        // text below ends with.
        if (info.getData().getIsFree()) {
            buyCode = "收听";
            tvPrice.setText("免费");
        } else {
            buyCode = "购买";
            tvPrice.setText("付费");
        }

        // An empty count or "0" shows "暂无" plus the verb. A count of five or more characters is
        // shown in ten-thousands with one decimal, e.g. "123456" gives "12.3万人已" plus the verb.
        // "9999" is shown as is. A non-numeric count of five or more characters makes parseDouble
        // throw.
        if (TextUtils.isEmpty(info.getData().getReadCount()) || "0".equals(info.getData().getReadCount())) {
            tvListenNum.setText("暂无" + buyCode);
        } else {
            if (info.getData().getReadCount().length() > 4) {
                double readCount = Double.parseDouble(info.getData().getReadCount());
                DecimalFormat mFormat = new DecimalFormat("#.0");
                tvListenNum.setText(mFormat.format(readCount / 10000) + "万人已" + buyCode);
            } else {
                tvListenNum.setText(info.getData().getReadCount() + "人已" + buyCode);
            }
        }

        if (!TextUtils.isEmpty(info.getData().size)) {
            // Integer.parseInt throws on a size that is not an integer. For example, "125" gives
            // "总时长02:05".
            tvListenTime.setText("总时长" + getTimeFromInt(Integer.parseInt(info.getData().size)));
        } else {
            tvListenTime.setText("");
        }
    }

    /**
     * 秒数转为 mm:ss 格式
     *
     * @param time 秒
     */
    private static String getTimeFromInt(int time) {
        String temp;
        // Zero and negative seconds give "00:00". Minutes are not capped at 59, so 3725 seconds
        // gives "62:05".
        if (time <= 0) {
            temp = "00:00";
        } else {
            int minite = time / 60;//分钟
            int second = time % 60;//秒
            String securond;
            // Minutes and seconds are each padded to two digits with a leading zero below 10, so
            // 65 seconds gives "01:05".
            if (minite >= 10) {
                securond = String.valueOf(minite);
            } else {
                securond = "0" + String.valueOf(minite);
            }
            if (second >= 10) {
                securond += ":" + String.valueOf(second);
            } else {
                securond += ":0" + String.valueOf(second);
            }
            temp = securond;
        }
        return temp;
    }
}
