/*
 * Supplies ViewPager pages, one per PresentEntity.Present, each showing an image, a name line and
 * a price line. Each page is inflated fresh in instantiateItem, and the inflated view itself is
 * returned as the page key. That is why isViewFromObject compares by identity and destroyItem
 * removes the object as a view. The page count is fixed in the constructor, so later changes to
 * the list do not change it. Each page view carries the gift's id and name as tags, so they can be
 * read back from the view.
 */
package com.selvotec.biz.present.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.SPUtils;
import com.selvotec.biz.present.entity.PresentEntity;

import java.util.List;

public class WarmHeartAdapter extends PagerAdapter {

    /**给特殊的暖心意加本地icon图片
     * 小小心意：xiaoxiaoxinyi
     * 心意多多：xinyiduoduo
     * 一缓同心：yihuantongxin
     * 暖暖心意：nuannuanxinyi
     * 诚心诚意：chengxinchengyi
     * 心意满满：xinyimanman */

    private List<PresentEntity.Present> mWarmHeartList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Set once from the list size; a null list throws NullPointerException in the constructor.
     */
    private int DEFAULT_WARM_HEART_SIZE;

    public WarmHeartAdapter(List<PresentEntity.Present> warmHeartList, Context context) {
        mWarmHeartList = warmHeartList;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        DEFAULT_WARM_HEART_SIZE = warmHeartList.size();
    }

    @Override
    public int getCount() {
        return DEFAULT_WARM_HEART_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals the list size, and ViewPager asks only for positions below it, so the
        // modulo leaves the position unchanged: position 4 of 6 gives index 4. With an empty list
        // getCount is zero, so this division by zero is never reached.
        int index = position % DEFAULT_WARM_HEART_SIZE;
        View viewWarmHeart = mLayoutInflater.inflate(R.layout.item_warm_heart, container, false);
        ImageView ivWarmHeart = getViewById(viewWarmHeart, R.id.iv_warm_heart);
        TextView tvWarmHeartName = getViewById(viewWarmHeart, R.id.tv_warm_heart_name);
        TextView tvWarmHeartPrice = getViewById(viewWarmHeart, R.id.tv_warm_heart_price);

        PresentEntity.Present present = mWarmHeartList.get(index);

        loadWarmHeartImg(ivWarmHeart, present.smallImage, present.nameKey);
        // The name line formats price and name together; the price line formats the price alone.
        tvWarmHeartName.setText(mContext.getString(R.string.warm_heart_name, present.price, present.name));
        tvWarmHeartPrice.setText(mContext.getString(R.string.present_price, present.price));

        // The tags are keyed by resource ids, so both values can be stored on the same view.
        viewWarmHeart.setTag(R.id.tag_present_id, present.presentId);
        viewWarmHeart.setTag(R.id.tag_present_name, present.name);
        container.addView(viewWarmHeart);
        return viewWarmHeart;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * This is an unchecked cast whose type comes from the assignment; a view of a different type
     * throws ClassCastException where the result is assigned.
     */
    private <T extends View> T getViewById(View view, int viewId) {

        return (T) view.findViewById(viewId);
    }

    private void loadWarmHeartImg(ImageView ivWarmHeart, String url, String nameKey) {
        // A local drawable is used only when the key read back from SPUtils equals the gift's own
        // key. Any other result loads the URL, with the default image as placeholder.
        String warmHeartNameKey = SPUtils.getInstance(mContext).getWarmHeartNameKey(1044481, nameKey);
        if (TextUtils.equals(warmHeartNameKey, nameKey)) {
            ivWarmHeart.setImageResource(findResIdByPosition(nameKey));
        } else {
            HelperFactory.getInstance().getImaghelper().load(url, ivWarmHeart, R.drawable.icon_default_image);
        }
    }

    /**
     * Six fixed keys map to six local drawables. Any other key, including null, returns the
     * default image.
     */
    private int findResIdByPosition(String nameKey) {
        return TextUtils.equals(nameKey, "xiaoxiaoxinyi") ? R.drawable.icon_warm_heart_one :
                TextUtils.equals(nameKey, "xinyiduoduo") ? R.drawable.icon_warm_heart_two :
                        TextUtils.equals(nameKey, "nuannuanxinyi") ? R.drawable.icon_warm_heart_three :
                                TextUtils.equals(nameKey, "chengxinchengyi") ? R.drawable.icon_warm_heart_four :
                                        TextUtils.equals(nameKey, "xinyimanman") ? R.drawable.icon_warm_heart_five :
                                                TextUtils.equals(nameKey, "yihuantongxin") ? R.drawable.icon_warm_heart_six :
                                                        R.drawable.icon_default_image;
    }


}
