/*
 * Renders a left-side photo post in the consultation flow list: time, avatar, sender name, and
 * either a privacy notice or a horizontal strip of thumbnails with a count. init must run first to
 * fill the view fields. bindData builds a PhotoEntity list from posts.imageArray, which the
 * strip's adapter also reads, so strip positions match list indexes. A thumbnail tap hands that
 * list and the tapped position to a full-screen picture browser.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.AttachmentEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class LeftImageFlowItem extends AbsAdapterItem<Posts> {

    /**
     * Used to start the doctor home page and the picture browser.
     */
    private Activity mContext;

    @InjectView(R.id.tv_post_time)
    TextView postTime;

    @InjectView(R.id.id_icon_img)
    ImageView headerImg;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.id_photos)
    HorizontalListView gallery;

    @InjectView(R.id.id_photo_counts)
    TextView photoCount;

    @InjectView(R.id.item_flow_privacy)
    TextView tvPrivacy;

    public LeftImageFlowItem(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.consultation_item_left_image;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final Posts posts) {
        // Hidden on an empty dateTime and shown again otherwise, since a recycled row keeps its
        // last visibility.
        if (TextUtils.isEmpty(posts.dateTime)) {
            postTime.setVisibility(View.GONE);
        } else {
            postTime.setVisibility(View.VISIBLE);
            postTime.setText(posts.dateTime);
        }
        if (!TextUtils.isEmpty(posts.headImage)) {
            HelperFactory.getInstance().getImaghelper().load(posts.headImage, headerImg, R.drawable.common_doctor_head);
        } else {
            headerImg.setImageResource(R.drawable.common_doctor_head);
        }

        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/item/LeftImageFlowItem$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!TextUtils.isEmpty(posts.doctorId)) {
                    DoctorHomeActivity.startActivity(mContext, posts.doctorId, posts.name);
                }
            }
        });

        name.setText(posts.name);

        // Only the string 1 marks a post as private. The notice is then shown, and the method
        // returns before any adapter or click listener is set on the strip.
        if ("1".equals(posts.isPrivate)) {
            tvPrivacy.setVisibility(View.VISIBLE);
            photoCount.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
            return;
        } else {
            // Restores all three visibilities, which an earlier private post on this row may have
            // flipped.
            tvPrivacy.setVisibility(View.GONE);
            photoCount.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.VISIBLE);
        }

        final ArrayList<PhotoEntity> mPhotoEntities = new ArrayList<>();
        // Copies each attachment's url, murl, turl and size into a PhotoEntity in the same order,
        // so index i here is item i of the adapter.
        for (AttachmentEntity attachmentUrls : posts.imageArray) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.net_url = attachmentUrls.url;
            photoEntity.murl = attachmentUrls.murl;
            photoEntity.thumbnailUrl = attachmentUrls.turl;
            photoEntity.size = attachmentUrls.size;
            mPhotoEntities.add(photoEntity);
        }
        // The count is the list size; for example, three attachments give a label ending in （3）.
        photoCount.setText("资料照片（" + mPhotoEntities.size() + "）");

        gallery.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count comes straight from posts.imageArray, the list mPhotoEntities was
                // built from, so both sizes are equal.
                return posts.imageArray.size();
            }

            @Override
            public Object getItem(int position) {
                return posts.imageArray.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(parent.getContext(), R.layout.item_consultation_flow_img, null);
                ImageView imageView = (ImageView) view.findViewById(com.example.payui.R.id.image);
                // Loads the thumbnail URL turl, with icon_load_fail as the fallback drawable.
                HelperFactory.getInstance().getImaghelper().load(posts.imageArray.get(position).turl, imageView, R.drawable.icon_load_fail);
                return view;
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Reports the item click, with all four arguments, to MobileDispatcher before
                // opening the browser.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/item/LeftImageFlowItem$3", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // One exact device model string selects BrowsePicturesActivity, and every other
                // model gets FlowBrowsePictureActivity. Both receive the tapped position, which
                // indexes mPhotoEntities because the list was built in adapter order.
                if(Build.MODEL.equals("Redmi Note 4")){
                    BrowsePicturesActivity.startBrowsePicturesActivity(mContext, position, mPhotoEntities);
                }else{
                    FlowBrowsePictureActivity.startBrowsePicturesActivity(mContext, position, mPhotoEntities);
                }
            }
        });
    }
}
