/*
 * Binds one banner page to a network image and opens a web page for it when tapped. createView
 * inflates the banner layout, keeps its ImageView in a field and returns it, and UpdateUI later
 * loads the bean's image into that same field, so each holder serves a single page view. The
 * medicine name given to the constructor and the bean's url are handed to MedicineWebViewActivity
 * on click.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.MedicineWebViewActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NetworkImageHolderView implements Holder<MedicineHomePageEntity.ContentBean.MedicineImageBean> {
    private ImageView imageView;
    private Context mContext;

    private String mMedicineName;

    public NetworkImageHolderView(String mMedicineName){
        this.mMedicineName=mMedicineName;
    }
    @Override
    public View createView(Context context) {
        // Kept because the click listener later casts it to Activity to start
        // MedicineWebViewActivity, so banners must be created with an Activity context.
        mContext = context;
        View view = View.inflate(mContext, R.layout.item_banner_img,null);
        imageView = (ImageView)view.findViewById(R.id.introduce_img);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, final MedicineHomePageEntity.ContentBean.MedicineImageBean bean) {
        // A blank image shows the default banner; otherwise the URL is stored as the tag and
        // forceOrderLoad gets the same default as its placeholder.
        if (StringUtils.isBlank(bean.getImage())) {
            imageView.setImageResource(R.drawable.icon_banner_default);
        } else {
            imageView.setTag(bean.getImage());
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(bean.getImage(), imageView, R.drawable.icon_banner_default);
        }
        // The listener is replaced on every update, so a tap always uses the bean from the latest
        // bind.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/adapter/NetworkImageHolderView$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                MedicineWebViewActivity.startActivity((Activity)mContext,mMedicineName,bean.getUrl(),"");
            }
        });
    }

}
