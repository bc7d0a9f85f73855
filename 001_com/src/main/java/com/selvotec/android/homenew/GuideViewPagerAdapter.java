/*
 * Shows service notices in an endlessly scrolling carousel, one OutInfo entry per page. The pager
 * sees Integer.MAX_VALUE pages, and instantiateItem folds each position onto the list with
 * position % size. Each page inflates item_service_tip, adds it to the container and fills the
 * content text, the quoted title and the avatar. destroyItem removes that view again.
 */
package com.selvotec.android.homenew;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

import java.util.List;

/**
 *通知栏轮播图实现
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private long nowTime;//当前时间

    private List<HomeMessageDataInfo.Content.OutInfo> mNameList;
    public GuideViewPagerAdapter(Context context, List<HomeMessageDataInfo.Content.OutInfo> nameList, long nowTime) {
        this.mContext = context;
        this.mNameList = nameList;
        this.nowTime = nowTime;
    }

    @Override
    public int getCount() {
        // Lets paging run on indefinitely; with 2 entries, position 5 shows entry 5 % 2 = 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 给容器添加一个子控件
        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.item_service_tip, null);
        ImageView iv_patient_photo = (ImageView) mView.findViewById(R.id.iv_patient_photo);
        TextView tv_service_content = (TextView) mView.findViewById(R.id.tv_service_content);
        TextView tv_service_title = (TextView) mView.findViewById(R.id.tv_service_title);
        // The view is attached even when the list is null or empty, so a blank page still exists
        // for destroyItem to remove.
        container.addView(mView);
        if (null!=mNameList&&mNameList.size()>0){
            HomeMessageDataInfo.Content.OutInfo outInfo=mNameList.get(position % mNameList.size());
            tv_service_content.setText(outInfo.content);
            // The title is shown wrapped in curly quotation marks.
            tv_service_title.setText("“"+outInfo.title+"”");
            // Only a null URL skips the loader; any other value, empty included, goes to the
            // loader with default_doc as the fallback.
            if (outInfo.headImgUrl != null) {
                HelperFactory.getInstance().getImaghelper().load(outInfo.headImgUrl, iv_patient_photo, R.drawable.default_doc);
            } else {
                iv_patient_photo.setImageResource(R.drawable.default_doc);
            }
        }
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
