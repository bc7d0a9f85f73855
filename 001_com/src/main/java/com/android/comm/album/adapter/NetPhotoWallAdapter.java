/*
 * Backs a grid of network photos. Each cell loads the photo's thumbnailUrl with Picasso into a
 * square a quarter of the display width, and a badge shows the photo's 1-based position in the
 * selection list. Tapping the badge toggles that photo in the selection, hands the whole list to
 * PhotoClickCallBack, and redraws so every badge number is recomputed. setSelectedPhotos keeps the
 * caller's list object and taps change it in place, so the caller sees each change.
 */
package com.android.comm.album.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.album.bean.Photo;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NetPhotoWallAdapter extends BaseAdapter {
    private Activity mContext;
    private ArrayList<Photo> mPhotos;
    private int mDefaultWidth;

    /**
     * Starts empty, so every badge shows unselected until setSelectedPhotos is called; the order
     * of this list decides each badge number.
     */
    private ArrayList<Photo> mSelectedPhotos = new ArrayList<>();
    /**
     * Called on every tap with the updated selection; selectPhoto calls it without a null check,
     * so it has to be set before the first tap.
     */
    private PhotoClickCallBack mCallBack;

    public NetPhotoWallAdapter(Activity context, ArrayList<Photo> photos) {
        mContext = context;
        mPhotos = photos;

        // For example, a 1080-pixel-wide display gives 270, used as both the width and the height
        // when resizing thumbnails.
        mDefaultWidth = getDisplayWidth() / 4;
    }

    private int getDisplayWidth() {
        WindowManager wm = mContext.getWindowManager();
        return wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Photo getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        // Only replaces the reference; the grid shows the new list after notifyDataSetChanged
        // runs.
        mPhotos = photos;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setSelectedPhotos(ArrayList<Photo> allSelectedPhotos) {
        mSelectedPhotos = allSelectedPhotos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getPhotoView(position, convertView);
    }

    @NonNull
    private View getPhotoView(int position, View convertView) {
        ViewHolder holder;
        // A recycled cell brings its holder back from its tag; only a new cell is inflated and has
        // its child views looked up.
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

        // contains and indexOf use Photo.equals, which matches by path, then thumbnailUrl, then
        // realAttachmentId, so a separate object for the same image still counts as selected.
        boolean isSelected = mSelectedPhotos.contains(photo);
        if (isSelected) {
            holder.mIvSelect.setBackgroundResource(R.drawable.icon_album_selected_bg);
            int indexOfSubClass = mSelectedPhotos.indexOf(photo);

            String selectedIndex;

            // Badges stop at two digits: index 98 shows "99", while index 99 or later shows "n".
            if (indexOfSubClass + 1 > 99) {
                selectedIndex = "n";
            } else {
                selectedIndex = String.valueOf(indexOfSubClass + 1);
            }
            holder.mIvSelect.setText(selectedIndex);
        } else {
            holder.mIvSelect.setBackgroundResource(R.drawable.icon_album_unselected_bg);
            // Clears any number left on a recycled cell that was selected at its previous
            // position.
            holder.mIvSelect.setText("");
        }
        Picasso.with(mContext)
                .load(photo.thumbnailUrl)
                .resize(mDefaultWidth, mDefaultWidth)
                .error(R.drawable.icon_photo_wall_default_photo)
                .placeholder(R.drawable.icon_photo_wall_default_photo)
                .into(holder.mIvPhoto);

        // Rebinding on every getView ties the listener to this position's photo and replaces the
        // one left from the cell's previous position.
        setSelectListener(holder, position);
        return convertView;
    }

    private void setSelectListener(ViewHolder holder, int position) {
        final Photo photo = getItem(position);

        holder.mIvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view to MobileDispatcher before the selection changes.
                MobileDispatcher.monitorListener(list, "com/android/comm/album/adapter/NetPhotoWallAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                selectPhoto(photo);
            }
        });
    }

    /**
     * Toggles membership: a selected photo is removed, which moves each later badge down by one,
     * and any other photo is appended with the next number.
     */
    private void selectPhoto(Photo photo) {
        if (photo == null) {
            return;
        }
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else {
            mSelectedPhotos.add(photo);
        }
        mCallBack.onPhotoClick(mSelectedPhotos);
        // Redraws every visible cell so all badge numbers match the new list order.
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
