/*
 * Fills one list row from an OrderInfo. The item supplies its layout id, init binds the view
 * fields through the generated injector, and bindData writes the hospital, doctor name, HTML tip
 * text, portrait and tag visibility. init has to run before bindData, because the view fields stay
 * null until injection. Names are turned into non-null strings and cut to a fixed length before
 * display.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.bean.BannerEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TelOrderIndexAdapterItem extends AbsAdapterItem<BannerEntity.OrderInfo> {

    @InjectView(R.id.iv_mydoctor_head_portrait)
    ImageView mIvPortrarit;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView sanJiaTag;
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @InjectView(R.id.tv_doc_name)
    TextView tvDocName;
    @InjectView(R.id.tv_description_for_telorder)
    TextView tvDescription;

    private Context mContext;
    private LayoutInflater mInflater;

    public TelOrderIndexAdapterItem(Context mConext) {
        mContext = mConext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemLayout() {
        return R.layout.bas_item_telorder_index;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    private ArrayList<Integer> getNumLists(String name) {
        ArrayList<Integer> lists = new ArrayList<>();
        for (String sss : name.replaceAll("[^0-9]", ",").split(",")) {
            if (sss.length() > 0) {
                int startIndex = name.indexOf(sss);
                int endIndex = sss.length();
                lists.add(startIndex);
                lists.add(startIndex + endIndex);
            }
        }
        return lists;
    }


    @Override
    public void bindData(BannerEntity.OrderInfo orderInfo) {
        // A null order only logs an error and leaves the row's views showing whatever they held
        // before.
        if (orderInfo == null) {
            UtilLog.e("bindData: orderInfo is null");
        } else {
            // Hospital names over 8 characters are cut and given an ellipsis, so a 10-character
            // name keeps its first 8 plus "..."; doctor names use a limit of 4.
            tvHospitalName.setText(isMaxLengthForName(isBlank(orderInfo.hospital), 8));
            tvDocName.setText(isMaxLengthForName(isBlank(orderInfo.doctorName), 4));
            // The tip text is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            tvDescription.setText(Html.fromHtml(isBlank(orderInfo.tipInfo)));
            // A blank URL sets the default doctor icon directly; otherwise the same icon is passed
            // to the image loader with the URL.
            if (StringUtils.isBlank(orderInfo.headImg)) {
                mIvPortrarit.setImageResource(R.drawable.ptt_doctor_default_icon);
            } else {
                HelperFactory.getInstance().getImaghelper().load(orderInfo.headImg, mIvPortrarit, R.drawable.ptt_doctor_default_icon);
            }
            // The tag view is hidden with GONE rather than INVISIBLE, so it takes no space when
            // the flag is false.
            if (orderInfo.isSanjiaTag()) {
                sanJiaTag.setVisibility(View.VISIBLE);
            } else {
                sanJiaTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns null, empty or whitespace-only strings into "", so isMaxLengthForName and
     * Html.fromHtml receive no null.
     */
    private String isBlank(String str) {
        return StringUtils.isBlank(str) ? "" : str;
    }


    /**
     * Returns name unchanged when its length is at most length. Longer names become the first
     * length characters followed by "...", so the result can be up to length + 3 characters.
     */
    private String isMaxLengthForName(String name, int length) {
        if (name.length() > length) {
            return name.substring(0, length) + "...";

        }
        return name;
    }

}
