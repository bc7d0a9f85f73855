/*
 * List row for one curve entry. init binds the views through ButterKnife, then bindData shows the
 * advice text and loads the entry's image urls into three fixed image slots by index. Each shown
 * image gets a click listener that hands the view to a monitoring dispatcher and then opens the
 * tapped url through ShowSinglePhotoActivity. The activity is held through a weak reference taken
 * in the constructor.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.pharfactoryco.hypertension.entity.ChartEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 曲线列表item
 *
 */
public class ChartAdapterItem extends AbsAdapterItem<ChartEntity.ImgsEntity> {

    @InjectView(R.id.iv_chart_1)
    ImageView ivChart1;

    @InjectView(R.id.iv_chart_2)
    ImageView ivChart2;

    @InjectView(R.id.iv_chart_3)
    ImageView ivChart3;

    @InjectView(R.id.advice_label)
    TextView adviceLabel;

    @InjectView(R.id.tv_advice)
    TextView tvAdvice;

    /**
     * Weak, so a row does not keep the activity alive; showImages passes mReference.get(), which
     * is null once the activity has been collected.
     */
    public WeakReference<Activity> mReference;

    public ChartAdapterItem(FragmentActivity activity) {
        mReference = new WeakReference<>(activity);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_hyper_chart;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(ChartEntity.ImgsEntity imgsEntity) {
        // Slot order matters: url index i is shown in the i-th view of this list.
        List<ImageView> viewList = new ArrayList<ImageView>();
        viewList.add(ivChart1);
        viewList.add(ivChart2);
        viewList.add(ivChart3);
        // A null or empty advises string shows the placeholder 无 instead of a blank.
        if (StringUtils.isEmpty(imgsEntity.advises)) {
            tvAdvice.setText("无");
        } else {
            tvAdvice.setText(imgsEntity.advises);
        }
        ArrayList<String> urlList = (ArrayList<String>) imgsEntity.urls;
        // All slots are hidden first because row views are reused; without this, a row with one
        // url would still show images left over from a previous row with three.
        for (ImageView view : viewList) {
            view.setVisibility(View.GONE);
        }
        for (int i = 0;i< urlList.size();i++) {
            // Empty urls keep their slot hidden and get no listener, e.g. urls [a, "", c] show
            // only the first and third slots.
            if (!StringUtils.isEmpty(urlList.get(i))) {
                viewList.get(i).setVisibility(View.VISIBLE);
                ImageView imageView = viewList.get(i);
                // Loads the url into the view, with pre_failed_load as the image shown when
                // loading fails.
                HelperFactory.getInstance().getImaghelper().check_load(urlList.get(i), imageView, R.drawable.pre_failed_load);
                //图片监听
                imageView.setOnClickListener(new PhotoOnclickListener(urlList, i));
            }
        }
    }

    /**
     * Keeps the whole url list and the tapped index; a click opens only the url at that index.
     */
    class PhotoOnclickListener implements View.OnClickListener {

        //图片集合
        ArrayList<String> photoList;

        //第几张
        int currentPhoto;

        public PhotoOnclickListener(ArrayList<String> temp, int i) {
            this.photoList = temp;
            currentPhoto = i;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/pharfactoryco/hypertension/ChartAdapterItem$PhotoOnclickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            //点击图片后的逻辑
            showImages(photoList, currentPhoto);
        }

    }

    private void showImages(ArrayList<String> temp, int i) {
        // Wraps the tapped url in a PhotoEntity that has only its network url set.
        ShowSinglePhotoActivity.startShowSinglePhotoActivity(mReference.get(), getPhotoEntity(temp.get(i)));
    }

    private PhotoEntity getPhotoEntity(String url) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setNet_url(url);
        return photoEntity;
    }
}
