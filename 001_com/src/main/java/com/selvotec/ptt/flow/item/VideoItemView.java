/*
 * Renders one video entry of a flow list. initData sets the post time, then shows either the owner
 * layout or the other layout. The owner layout shows the first video attachment's length and size,
 * an optional admin comment, and a thumbnail whose overlays depend on the entry's state.
 * setListener wires three handlers: a thumbnail click opens the video, a tap on the error icon
 * asks to resend, and a long press in state 2 offers deletion. Resend and delete are not carried
 * out here; they are posted on the default EventBus as RepostMsgEvent and DeleteItemEvent, and
 * each listener first reports itself through MobileDispatcher.monitorListener.
 */
package com.selvotec.ptt.flow.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.ptt.flow.constant.FlowConstant;
import com.selvotec.ptt.flow.dialog.CopyPopWindow;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.DeleteItemEvent;
import com.selvotec.ptt.flow.event.RepostMsgEvent;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.video.VideoActivity;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VideoItemView extends BaseItemView {


    @InjectView(R.id.item_flow_time_tv)
    TextView mTvFlowTime;
    @InjectView(R.id.iv_error)
    ImageView mIvError;
    @InjectView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @InjectView(R.id.tv_progress)
    TextView mTvProgress;
    @InjectView(R.id.ptt_video_thumbnail_pic)
    ImageView mIvThumbnail;
    @InjectView(R.id.ptt_video_size)
    TextView mTvVideoSize;
    @InjectView(R.id.ptt_video_length)
    TextView mTvVideoLength;
    /**
     * After initData, exactly one of mLlOwner and mLlOther is visible.
     */
    @InjectView(R.id.ll_video_owner)
    LinearLayout mLlOwner;
    @InjectView(R.id.ll_video_other)
    LinearLayout mLlOther;
    @InjectView(R.id.tv_adim_content)
    TextView mTvAdmiContent;

    public VideoItemView(Context context){
        super(context);
    }

    /**
     * The owner branch runs only when the isOwner value equals FlowConstant.IS_OWNER. Because
     * equals is called on the constant, a null isOwner shows the other layout and does not throw.
     */
    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity mCommonEntity) {
        mTvFlowTime.setText(contentEntity.getPostTime());
        if(FlowConstant.IS_OWNER.equals(mCommonEntity.getIsOwner())){
            dealOwnerUI(contentEntity,mCommonEntity);
        }else{
            dealOtherUI(contentEntity);
        }
    }


    /**
     * Only switches which layout is visible; the entity is not read, so nothing inside the other
     * layout is filled here.
     */
    private void dealOtherUI(ContentEntity contentEntity) {
        mLlOwner.setVisibility(View.GONE);
        mLlOther.setVisibility(View.VISIBLE);
    }

    /**
     * Reads only the first video attachment. An empty video list throws IndexOutOfBoundsException,
     * and a null attachments object or video list throws NullPointerException.
     */
    private void dealOwnerUI(final ContentEntity contentEntity, ItemCommonEntity mCommonEntity ) {
        mLlOther.setVisibility(View.GONE);
        mLlOwner.setVisibility(View.VISIBLE);
        //在列表里只有一个视频
        List<ContentEntity.AttachmentEntity> attachmentEntityList = contentEntity.getAttachments().getVideo();
        ContentEntity.AttachmentEntity videoInfo = attachmentEntityList.get(0);
        mTvVideoLength.setText(videoInfo.getSoundtime());
        mTvVideoSize.setText(videoInfo.getSize());
        String admiContent = contentEntity.getAdminComment();
        // Blank covers null, empty and whitespace-only text, and all of these hide the comment
        // view.
        if (StringUtils.isBlank(admiContent)) {
            mTvAdmiContent.setVisibility(View.GONE);
        } else {
            mTvAdmiContent.setVisibility(View.VISIBLE);
            // A movement method lets clickable spans in the generated text receive taps; without
            // it, links in the comment would not respond.
            mTvAdmiContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            mTvAdmiContent.setText(FlowDetailHelper.getClickableHtml(getContext(), mCommonEntity, FlowDetailHelper.turnString(admiContent), contentEntity));
        }

        // State 1 loads the thumbnail from the turl through the image helper. States 2 and 3 treat
        // the same turl as a local file path: 2 shows the error icon, and 3 shows the loading
        // overlay with the percent text. Any other state changes neither overlay and loads no
        // thumbnail.
        switch (contentEntity.getState()) {
            case 1:

                mLlLoading.setVisibility(View.GONE);
                mIvError.setVisibility(View.GONE);
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(videoInfo.getTurl(), mIvThumbnail, R.drawable.ptt_item_video_img_default);
                break;
            case 2:
                mLlLoading.setVisibility(View.GONE);
                mIvError.setVisibility(View.VISIBLE);
                loadLocalPic(videoInfo.getTurl());
                break;
            case 3:
                mLlLoading.setVisibility(View.VISIBLE);
                mTvProgress.setText(contentEntity.getPercent());
                loadLocalPic(videoInfo.getTurl());
                mIvError.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * Picasso decodes the file off the main thread and shows the default video drawable both while
     * loading and when the file is missing or cannot be decoded.
     */
    private void loadLocalPic(String path) {
        Picasso.with(mContext).load(new File(path)).placeholder(R.drawable.ptt_item_video_img_default).error(
                R.drawable.ptt_item_video_img_default).into(mIvThumbnail);
    }

    /**
     * The first video attachment is looked up once here and captured by the click handler.
     * getState, however, is read again on each click, so the handlers follow the entity's current
     * state rather than its state at bind time.
     */
    @Override
    protected void setListener(final ContentEntity contentEntity, final ItemCommonEntity mCommonEntity){
        final ContentEntity.AttachmentEntity videoInfo = contentEntity.getAttachments().getVideo().get(0);
        mIvThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/VideoItemView$1", "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getContext(), "flowdetails_seevideo");
                // In state 1 the video opens at once. In any other state, the local file at getUrl
                // must still exist, otherwise a file-not-exist dialog is shown instead.
                if (contentEntity.getState() == 1) {
                    VideoActivity.startVideoActivity(videoInfo,getContext());
                } else {
                    File file = new File(videoInfo.getUrl());
                    if (file.exists()) {
                        VideoActivity.startVideoActivity(videoInfo,getContext());
                    } else {
                        FlowDetailHelper.showFileNotExistDialog(contentEntity,mContext);
                    }
                }
            }
        });
        // dealOwnerUI makes the error icon visible only in state 2, which is when this resend path
        // can be reached.
        mIvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/VideoItemView$2", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(contentEntity);
            }
        });
        mIvThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/VideoItemView$3", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                // Only state 2 opens the popup. The handler still returns true in every state, so
                // the long press is always consumed and no click follows it.
                if(contentEntity.getState() == 2){
                    longClick(contentEntity,v);
                }
                return true;
            }
        });
    }


    /**
     * The popup is anchored to the pressed view but built on the top activity that HelperFactory
     * reports. Deleting only dismisses the popup and posts a DeleteItemEvent carrying the entity;
     * the item is removed by whatever subscribes to that event.
     */
    private void longClick(final ContentEntity contentEntity,View v){
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onCopyClicked() {
            }
        });
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                mCopyPop.dismiss();
                EventBus.getDefault().post(new DeleteItemEvent(contentEntity));
            }
        });
        mCopyPop.showPopWindow(v);
    }

    /**
     * Builds a dialog that does not close on an outside touch. The positive button posts a
     * RepostMsgEvent with the entity, and the negative button only reports the click. The message
     * and button texts are read from HelperFactory's context, while the dialog itself is built on
     * mContext.
     */
    private void showReSendDialog(final ContentEntity localContentEntity) {
        GeneralDialog generalDialog = new GeneralDialog(mContext).builder()
                .setMsg(HelperFactory.getInstance().getContext().getString(R.string.send_error_resend))
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(HelperFactory.getInstance().getContext().getString(R.string.txt_resend), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/VideoItemView$7", "onClick", "onClick(Landroid/view/View;)V");
                        EventBus.getDefault().post(new RepostMsgEvent(localContentEntity));
                    }
                }).setNegativeButton(HelperFactory.getInstance().getContext().getString(R.string.btn_patient_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/VideoItemView$6", "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        generalDialog.show();
    }

    @Override
    protected int getViewLayoutId(){
        return R.layout.flow_item_video;
    }

}
