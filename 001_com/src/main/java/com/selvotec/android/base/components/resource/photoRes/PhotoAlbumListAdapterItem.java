/*
 * One row of the album list: init binds the row's views via ButterKnife, and bindData fills them
 * from a PhotoUpImageBucketEntity. A normal album shows its name, its photo count, and the first
 * of its images that has a non-empty path as the cover. The special entry with id 17 shows only
 * its name and a default drawable.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class PhotoAlbumListAdapterItem extends
        AbsAdapterItem<PhotoUpImageBucketEntity> {
    @InjectView(R.id.iv_index_album)
    ImageView mAlbumIndex;
    @InjectView(R.id.tv_album_title)
    TextView mAlbumTitle;
    @InjectView(R.id.tv_album_photo_count)
    TextView mAlbumPhotoCounts;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_photo_album_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(PhotoUpImageBucketEntity photoUpImageBucketEntity) {

        // id 17 marks the "previously uploaded photos" entry
        if (photoUpImageBucketEntity.getId() != 17) {
            mAlbumTitle.setText(photoUpImageBucketEntity.getBucketName());
            // The count is turned into text by string concatenation, so 12 shows as "12".
            mAlbumPhotoCounts.setText(photoUpImageBucketEntity.getCount() + "");
            mAlbumPhotoCounts.setVisibility(View.VISIBLE);
            // Stops at the first image with a non-empty path; if none has a path, the cover view
            // is left as it was.
            for (int i = 0; i < photoUpImageBucketEntity.getImageList().size(); i++) {
                if (StringUtils.isNotEmpty(photoUpImageBucketEntity.getImageList().get(i).getPath())) {
                    String path = photoUpImageBucketEntity.getImageList().get(i).getPath();
                    File file = new File(path);
                    HelperFactory.getInstance().getImaghelper().load(mAlbumIndex, file);
                    break;
                }
            }
        } else {
            // The id-17 entry built by the fragment has count -1 and a null image list, so the
            // count is hidden and the list is never read here.
            mAlbumTitle.setText(photoUpImageBucketEntity.getBucketName());
            mAlbumPhotoCounts.setVisibility(View.GONE);
            mAlbumIndex.setImageResource(R.drawable.ptt_default_photo);

        }

    }

}
