/*
 * Fills one row of the user's own warm-heart list: an icon, a title line, and a line with the
 * doctor name and the time. init must run before bindData because it sets mContext, which bindData
 * uses for every string. The icon is chosen as in WarmHeartAdapter: a local drawable when the
 * stored key matches, otherwise a downloaded image.
 */
package com.selvotec.biz.present.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.SPUtils;
import com.selvotec.biz.present.entity.MyWarmHeartEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

/**
 * 我的暖心意列表条目
 */
public class WarmHeartItemAdapter extends AbsAdapterItem<MyWarmHeartEntity.WarmHeartInfo> {

    Context mContext;
    public static final String WARM_HEART_DOCTOR_RECIEVE = "1";

    public Activity activity;

    public ImageView smallWarmHeartIcon;
    public TextView warmHeartNum;
    public TextView warmHeartDetailInfo;


    @Override
    public int getItemLayout() {
        return R.layout.biz_my_warmheart_item;
    }

    @Override
    public void init(View contentView) {
        // Takes the context from HelperFactory, not from contentView.
        mContext = HelperFactory.getInstance().getContext();
        smallWarmHeartIcon = ButterKnife.findById(contentView, R.id.small_warm_heart_icon);
        warmHeartNum = ButterKnife.findById(contentView, R.id.warm_heart_num);
        warmHeartDetailInfo = ButterKnife.findById(contentView, R.id.to_docton_name_and_time);
    }

    @Override
    public void bindData(MyWarmHeartEntity.WarmHeartInfo presentOrderList) {
        // There is no null check, so a null entry throws NullPointerException on the first field
        // read.
        loadWarmHeartImg(smallWarmHeartIcon, presentOrderList.smallImageUrl, presentOrderList.nameKey);
        // For a present, a separate format is used and the amount argument is an empty string;
        // otherwise warmHeart fills it. In both cases name is the second argument.
        warmHeartNum.setText(mContext.getString(presentOrderList.isPresent()?
                R.string.warm_heart_present_name:R.string.warm_heart_name
                , (presentOrderList.isPresent()? "":presentOrderList.warmHeart)
                , presentOrderList.name));
        // Doctor entries and team entries use different formats but the same two arguments,
        // doctorName and giveTimeInList.
        if (presentOrderList.isDoctor()) {
            warmHeartDetailInfo.setText(mContext.getString(R.string.give_warm_heart_time
                    , presentOrderList.doctorName, presentOrderList.giveTimeInList));


        } else {
            warmHeartDetailInfo.setText(mContext.getString(R.string.give_team_warm_heart_time
                    , presentOrderList.doctorName, presentOrderList.giveTimeInList));
        }
    }


    private void loadWarmHeartImg(ImageView ivWarmHeart, String url, String nameKey) {
        // Matches keys the same way as WarmHeartAdapter.loadWarmHeartImg, but passes a different
        // number to SPUtils and takes the drawable from DialogUtils.findResIdByPosition.
        String warmHeartNameKey = SPUtils.getInstance(mContext).getWarmHeartNameKey(1044482, nameKey);
        if (TextUtils.equals(warmHeartNameKey, nameKey)) {
            ivWarmHeart.setImageResource(DialogUtils.findResIdByPosition(nameKey));
        } else {
            HelperFactory.getInstance().getImaghelper().load(url, ivWarmHeart, R.drawable.icon_default_image);
        }
    }
}
