/*
 * Renders one list row for a message: a timestamp, a sender avatar and name, a single image, and
 * an upload status area, all driven by a TempletEntity. onViewCreated must run first so the
 * injected widget fields exist. onDataBind then fills them and installs click, long-click and
 * touch listeners whose closures capture that entity. The image comes either from a local file
 * path or from a remote image attachment, and tapping it opens a picture browser. The touch
 * listener records the finger's screen position in two fields that longClickOnlyDel later reads to
 * place its delete popup.
 */
package com.selvotec.android.flow.templet;

import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.flow.util.FlowHelper;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every listener below first hands its view (and, for touches, the event) to
 * MobileDispatcher.monitorListener with a class and method descriptor, then does its own work.
 */
public class SingleImageRightItem extends BaseItem {

    @InjectView(2131304075)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.view_progress)
    View viewProgress;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.ll_fail)
    LinearLayout llFail;
    @InjectView(R.id.iv_retry)
    ImageView ivRetry;
    @InjectView(R.id.tv_retry)
    TextView tvRetry;

    /**
     * Screen coordinates of the latest touch on ivImg. Only the touch listener writes them and
     * only longClickOnlyDel reads them.
     */
    private float mTouchRawX;
    private float mTouchRawY;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_single_image_right;
    }

    @Override
    protected void onViewCreated(View convertView) {
        // Fills the @InjectView fields from convertView. onDataBind dereferences them without null
        // checks, so this must have run first.
        ButterKnife.inject(this, convertView);
    }

    /**
     * Casts object to TempletEntity, so any other type throws ClassCastException. position is not
     * used.
     */
    @Override
    protected void onDataBind(Object object, int position) {
        final TempletEntity templetEntity = (TempletEntity) object;
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one hides
        // the time.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        final TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;
            // With an empty headImage the placeholder for the scheme type is shown instead.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    // A scheme type of exactly "doctor" selects the doctor fallback drawable. Any
                    // other type, or a missing scheme, falls back to the patient icon.
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.group_flow_patient_icon);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.group_flow_patient_icon);
                }
            } else {
                // Without a head image the fallback is set directly, picking the doctor or patient
                // icon by the same rule as above.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.group_flow_patient_icon);
            }
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // The head click listener is only set when a scheme exists; otherwise it is cleared.
            if (scheme != null) {
                // The listener captures this bind's scheme and passes its type and params to
                // router.dispatchClick.
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }
        }
        // Local images come from the first entry of attachPathList, so that list must hold at
        // least one item here or get(0) throws.
        if (templetEntity.isLocal) {
            final String localFileUrl = templetEntity.attachPathList.get(0).path;
            final File imageFile = new File(localFileUrl);
            HelperFactory.getInstance().getImaghelper().load(ivImg, imageFile);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$2", "onClick", "onClick(Landroid/view/View;)V");
                    // The browser gets a one-item list. All four URL fields hold the local path,
                    // and size is the file length in bytes as a string, which is 0 if the file is
                    // absent.
                    ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.net_url = localFileUrl;
                    photoEntity.thumbnailUrl = localFileUrl;
                    photoEntity.murl = localFileUrl;
                    photoEntity.url = localFileUrl;
                    photoEntity.size = Str.toString(imageFile.length());
                    photoEntities.add(photoEntity);
                    // The device model picks between two browser activities. Both open at index 0
                    // of the same list.
                    if (android.os.Build.MODEL.equals("Redmi Note 4")) {
                        BrowsePicturesActivity.startBrowsePicturesActivity(activity, 0, photoEntities);
                    } else {
                        FlowBrowsePictureActivity.startBrowsePicturesActivity(activity,0,photoEntities);
                    }
                }
            });
        } else {
            // oneAttachment may be null. In that case, as with a non-image type, the else branch
            // runs.
            final TempletEntity.Attachment imageAttachment = templetEntity.oneAttachment;
            // Only an image-typed attachment is shown. Otherwise ivImg shows the placeholder and
            // has no click listener.
            if (imageAttachment != null && "image".equals(imageAttachment.type)) {
                // turl is the image URL loaded here, with shape_white as the fallback drawable. On
                // click the attachment is wrapped in a one-item list and converted by
                // FlowHelper.getPhotoEntitys.
                HelperFactory.getInstance().getImaghelper().load(imageAttachment.turl, ivImg, R.drawable.shape_white);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$3", "onClick", "onClick(Landroid/view/View;)V");
                        List<TempletEntity.Attachment> attachments = new ArrayList<>();
                        attachments.add(imageAttachment);
                        ArrayList<PhotoEntity> mPhotoEntitys = FlowHelper.getPhotoEntitys(attachments);
                        if (android.os.Build.MODEL.equals("Redmi Note 4")) {
                            BrowsePicturesActivity.startBrowsePicturesActivity(activity, 0, mPhotoEntitys);
                        } else {
                            FlowBrowsePictureActivity.startBrowsePicturesActivity(activity,0,mPhotoEntitys);
                        }
                    }
                });
            } else {
                ivImg.setImageResource(R.drawable.shape_white);
                ivImg.setOnClickListener(null);
            }
        }

        // Upload status: states 0 and 2 hide the whole status area, 1 shows the progress overlay
        // with the percent, and 3 shows the failure block with retry. For example, state 1 with
        // percent 40 sets tvProgress to "40%".
        switch (templetEntity.state) {
            case 0:
            case 2:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 1:
                viewProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                tvProgress.setText(templetEntity.percent + "%");
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 3:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
        }
        // The failure block and the retry icon both open showReSendDialog for this entity. They
        // are installed in every state but can only be tapped while visible, which is state 3.
        llFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$4", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(templetEntity);
            }
        });
        ivRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$5", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(templetEntity);
            }
        });
        // Returning true consumes the long press. In any state other than 3 it returns false, so
        // the press is not consumed.
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$6", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                // Only a failed message offers the delete popup
                if (templetEntity.state == 3) {
                    longClickOnlyDel(templetEntity,v);
                    return true;
                }
                return false;
            }
        });

        // Returns false so the touch is not consumed and click and long-click detection still run.
        // Because the down event arrives before a long press is recognised, a position from the
        // current gesture is stored by the time longClickOnlyDel reads it.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageRightItem$7", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                return false;
            }
        });
    }

    /**
     * Opens a popup, built on the top activity, at the last recorded touch position over v. Its
     * delete action dismisses the popup before asking the activity to delete contentEntity.
     */
    private void longClickOnlyDel(final TempletEntity contentEntity, View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true,false,false);
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                mCopyPop.dismiss();
                activity.deleteMsg(contentEntity);
            }
        });
        mCopyPop.showPopWindow(v, mTouchRawX, mTouchRawY);
    }
}
