package com.android.comm.album.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.album.bean.Photo;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the device's photos, with an optional camera cell first; selection order is
 * kept in mSelectedPhotos and shown as a number on each selected cell, up to the given count.
 */
public class LocalPhotoWallAdapter extends BaseAdapter {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private Activity mContext;
    private ArrayList<Photo> mPhotos;
    private int mDefaultWidth;
    private int mMaxCount = Integer.MAX_VALUE;
    private boolean mShowCamera = false;

    private ArrayList<Photo> mSelectedPhotos = new ArrayList<>();
    private PhotoClickCallBack mCallBack;

    public LocalPhotoWallAdapter(Activity context, ArrayList<Photo> photos) {
        mContext = context;
        mPhotos = photos;
        mDefaultWidth = getDisplayWidth() / 4;
    }

    private int getDisplayWidth() {
        WindowManager wm = mContext.getWindowManager();
        return wm.getDefaultDisplay().getWidth();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        mPhotos = photos;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * The list is shared, not copied, so selectPhoto changes the caller's list too.
     */
    public void setSelectedPhotos(ArrayList<Photo> allSelectedPhotos) {
        mSelectedPhotos = allSelectedPhotos == null ? new ArrayList<Photo>() : allSelectedPhotos;
    }

    @Override
    public int getCount() {
        return mPhotos.size() + (mShowCamera ? 1 : 0);
    }

    @Override
    public Photo getItem(int position) {
        return mPhotos.get(mShowCamera ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            return getCameraView(convertView);
        }
        return getPhotoView(position, convertView);
    }

    private View getCameraView(View convertView) {
        if (convertView != null) {
            return convertView;
        }
        ImageView camera = new ImageView(mContext);
        camera.setLayoutParams(new AbsListView.LayoutParams(mDefaultWidth, mDefaultWidth));
        camera.setScaleType(ImageView.ScaleType.CENTER);
        camera.setImageResource(android.R.drawable.ic_menu_camera);
        return camera;
    }

    @NonNull
    private View getPhotoView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_photo_wall_item_photo_layout, null);
            holder.mIvPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.mIvSelect = (TextView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Photo photo = getItem(position);

        int index = mSelectedPhotos.indexOf(photo);
        if (index >= 0) {
            holder.mIvSelect.setBackgroundResource(R.drawable.icon_album_selected_bg);
            holder.mIvSelect.setText(index + 1 > 99 ? "n" : String.valueOf(index + 1));
        } else {
            holder.mIvSelect.setBackgroundResource(R.drawable.icon_album_unselected_bg);
            holder.mIvSelect.setText("");
        }
        Picasso.with(mContext)
                .load(new File(photo.path))
                .resize(mDefaultWidth, mDefaultWidth)
                .centerCrop()
                .error(R.drawable.icon_photo_wall_default_photo)
                .placeholder(R.drawable.icon_photo_wall_default_photo)
                .into(holder.mIvPhoto);

        setSelectListener(holder, photo);
        return convertView;
    }

    private void setSelectListener(ViewHolder holder, final Photo photo) {
        holder.mIvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/android/comm/album/adapter/LocalPhotoWallAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                selectPhoto(photo);
            }
        });
    }

    /**
     * Adds the photo if absent and the limit allows it, removes it if present.
     */
    private void selectPhoto(Photo photo) {
        if (photo == null) {
            return;
        }
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() >= mMaxCount) {
            ToastUtil.longShow("最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            mSelectedPhotos.add(photo);
        }
        if (mCallBack != null) {
            mCallBack.onPhotoClick(mSelectedPhotos);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView mIvPhoto;
        private TextView mIvSelect;
    }

    public interface PhotoClickCallBack {
        void onPhotoClick(ArrayList<Photo> allSelectedPhotos);
    }
}
