/*
 * Grid adapter with two modes, chosen by the constructor: selection mode over ImageSelect entries
 * for SelectPhotoAlbumActivity, and display mode over PhotoEntity items. Each data method checks
 * photos first; when it is non-null, display mode answers and content is not read. In selection
 * mode the adapter only draws each entry's check state and forwards taps: the check icon goes to
 * mActivity.selectPhoto(position) and the image to mActivity.showImageDetail. The activity changes
 * the flags, and the icon shows them the next time getView runs for that position.
 */
package com.selvotec.android.base.recording.photo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.photo.SelectPhotoAlbumActivity;
import com.selvotec.android.base.recording.photo.bean.ImageSelect;
import com.selvotec.android.utils.UtilLog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    /**
     * Selection-mode entries; null in display mode.
     */
    ArrayList<ImageSelect> content;
    SelectPhotoAlbumActivity mActivity;
    boolean[] isselect;
    int num;
    String Tag = "PhotoAdapter";
    /**
     * Set by the second constructor: photos shown by their thumbnails, without the check icon.
     */
    ArrayList<PhotoEntity> photos;
    Context mContext;

    /**
     * Selection mode; content must be non-null, since its size is read here.
     */
    public PhotoAdapter(ArrayList<ImageSelect> content, SelectPhotoAlbumActivity mActivity) {
        super();
        this.content = content;
        this.mActivity = mActivity;
        this.isselect = new boolean[content.size()];
    }

    /**
     * A grid of photos (local files, or uploaded ones by their thumbnails); a tap goes to the
     * grid's item click.
     */
    public PhotoAdapter(Context context, ArrayList<PhotoEntity> photos) {
        super();
        this.mContext = context;
        this.photos = photos;
    }


    @Override
    public int getCount() {
        // photos decides the mode, so a display-mode adapter never reads the null content.
        if (photos != null) {
            return photos.size();
        }
        return content.size();
    }

    public ArrayList<ImageSelect> getList() {
        return content;
    }

    /**
     * The photos of the second constructor.
     */
    public ArrayList<PhotoEntity> getData() {
        return photos;
    }

    @Override
    public Object getItem(int position) {
        if (photos != null) {
            return photos.get(position);
        }
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void showimage(final int position) {
        // Hands the tapped entry, the list size, num and the position to the activity's detail
        // view.
        mActivity.showImageDetail(content.get(position), content.size(), num, position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (photos != null) {
            return getPhotoView(photos.get(position));
        }
        // A new view is inflated on each call, so the listeners below always capture this call's
        // position.
        View view = View.inflate(mActivity, R.layout.show_photo_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.important_image);
        ImageView check = (ImageView) view.findViewById(R.id.show_ischeck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click is reported to MobileDispatcher, with the listener's class and method
                // names, before it is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/base/recording/photo/adapter/PhotoAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UtilLog.i(Tag, "check:" + position);
                // Only the activity toggles the flag; the icon here changes when the grid redraws
                // this item.
                mActivity.selectPhoto(position);
                Log.i(Tag, "" + content.get(position).isIscheck());
            }
        });
        Picasso.with(mActivity).load(new File(content.get(position).getPath()))
                .placeholder(R.drawable.icon_load_image)
                .error(R.drawable.icon_load_fail)
                .fit().into(image);
        // Chosen icon for a checked entry, unchosen icon otherwise.
        if (content.get(position).isIscheck() == true) {
            Log.i(Tag, "设置图片中的状态"+content.get(position).isIscheck());
            check.setImageResource(R.drawable.icon_duplate_chosen);
        } else {
            Log.i(Tag,""+content.get(position).isIscheck());
            check.setImageResource(R.drawable.icon_duplate_new_unchosen);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/base/recording/photo/adapter/PhotoAdapter$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UtilLog.i(Tag, "image:" + position);
                showimage(position);
            }
        });
        return view;
    }

    private View getPhotoView(PhotoEntity photo) {
        View view = View.inflate(mContext, R.layout.show_photo_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.important_image);
        // Display mode has no selection, so the check icon is removed.
        view.findViewById(R.id.show_ischeck).setVisibility(View.GONE);
        // Falls back to net_url when there is no thumbnail URL.
        String thumbnail = TextUtils.isEmpty(photo.thumbnailUrl) ? photo.net_url : photo.thumbnailUrl;
        // Order of sources: an existing local file first, then the thumbnail or network URL, then
        // the failure icon when neither is available.
        if (!TextUtils.isEmpty(photo.url) && new File(photo.url).exists()) {
            Picasso.with(mContext).load(new File(photo.url))
                    .placeholder(R.drawable.icon_load_image)
                    .error(R.drawable.icon_load_fail)
                    .fit().into(image);
        } else if (!TextUtils.isEmpty(thumbnail)) {
            Picasso.with(mContext).load(thumbnail)
                    .placeholder(R.drawable.icon_load_image)
                    .error(R.drawable.icon_load_fail)
                    .fit().into(image);
        } else {
            image.setImageResource(R.drawable.icon_load_fail);
        }
        return view;
    }
}
