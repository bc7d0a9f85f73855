/*
 * Fills a grid with square photo thumbnails for one check record. getView loads an image from the
 * device with Picasso when the entity's url names an existing file; otherwise it hands
 * thumbnailUrl to the shared image helper. Each image view carries its position and the whole
 * photo list as keyed tags. When the context is a TelSeeRayFillInDataActivity, taps go to that
 * activity's content fragment, which can read those tags.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.telorder.TelSeeRayFillInDataActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CheckDataPhotoAdapter  extends BaseAdapter {
    private LayoutInflater  mInflater;
    private List<PhotoEntity> mCheckDataPhotoList;
    private Context mContext;
    /**
     * The 150 default is replaced in the constructor by 75dp converted to pixels; at a density of
     * 2 that is 150 again, at 3 it is 225.
     */
    private int mPhotoSize = 150;

    public CheckDataPhotoAdapter(Context context, List<PhotoEntity> list) {
        this.mContext = context;
        this.mCheckDataPhotoList = list;
        this.mInflater = LayoutInflater.from(mContext);
        mPhotoSize = DensityUtils.dp2px(context,75f);
        ImageUtils.initMemoryCache();
    }

    @Override
    public int getCount() {
        return mCheckDataPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCheckDataPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view whose tag is not this adapter's holder is inflated afresh rather than cast, so
        // the cast below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = mInflater.inflate(R.layout.item_tel_see_ray_check_data_photo, parent, false);
            holder = new ViewHolder();
            holder.ivCheckDataPhoto = (ImageView) ButterKnife.findById(convertView, R.id.iv_check_data_photo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoEntity photoEntity  = mCheckDataPhotoList.get(position);
        // A url naming a file that exists on the device is loaded from disk; any other value falls
        // through to the remote thumbnail.
        if(isExistLocalImg(photoEntity.url)){
            Picasso.with(mContext)
                    .load(new File(photoEntity.url))
                    .placeholder(R.drawable.pre_failed_load)
                    .error(R.drawable.pre_failed_load)
                    .resize(mPhotoSize, mPhotoSize)
                    .into(holder.ivCheckDataPhoto);
        }else {
            // Plain tag set to the thumbnail url before loading; the keyed tags below are stored
            // apart from it and do not overwrite it.
            holder.ivCheckDataPhoto.setTag(photoEntity.thumbnailUrl);
            HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, holder.ivCheckDataPhoto);
        }
        // Position and list are stored under keys so the click handler can tell which photo in
        // which list was tapped.
        holder.ivCheckDataPhoto.setTag(R.id.key_index,position);
        holder.ivCheckDataPhoto.setTag(R.id.key_telorder_images, mCheckDataPhotoList);
        if (mContext instanceof TelSeeRayFillInDataActivity) {
            holder.ivCheckDataPhoto.setOnClickListener(((TelSeeRayFillInDataActivity)mContext).getContentFragment());
        }
        return convertView;
    }

    private static  class ViewHolder {
        public ImageView   ivCheckDataPhoto;//检查资料照片
    }

    /**
     * 是否存在本地图片
     */
    private boolean isExistLocalImg(String addPicUrl) {
        // Null or empty counts as no local image, so the remote path is used.
        if (TextUtils.isEmpty(addPicUrl)){
            return false;
        }else{
            File image = new File(addPicUrl);
            return image.exists();
        }
    }
}
