/*
 * Renders an uploaded-image checklist result, including images still being re-sent or whose upload
 * failed. initData keeps the entry's image list in images, which the grid adapter reads when
 * drawing. fillData then shows owners the upload state and image grid, and everyone else a privacy
 * note. initOpenOrCloseView decides whether the expand toggle appears. setListener wires the
 * toggle, image taps for browsing, long press to delete a failed upload, and the error icon to
 * offer a resend. Delete and resend are posted as EventBus events rather than handled here.
 */
package com.selvotec.ptt.flow.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.selvotec.ptt.flow.constant.FlowConstant;
import com.selvotec.ptt.flow.dialog.CopyPopWindow;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.DeleteItemEvent;
import com.selvotec.ptt.flow.event.RepostMsgEvent;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.SquareImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传的图片 重传失败的图片
 * a 在转圈中存在 mIvError.setVisibility(View.GONE); mLlLoading.setVisibility(View.VISIBLE);
 * b 不在转圈中存在 mIvError.setVisibility(View.VISIBLE); mLlLoading.setVisibility(View.GONE);
 */

public class ChecklistResultItemView extends BaseItemView {
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.item_flow_checklist_title)
    TextView mItemFlowChecklistTitle;
    @InjectView(R.id.gv_upload_image)
    GridView mGvUploadImage;
    @InjectView(R.id.tv_set_privacy)
    TextView mTvSetPrivacy;
    @InjectView(R.id.ll_flow)
    LinearLayout mLlFlow;
    @InjectView(R.id.iv_error)
    ImageView mIvError;
    @InjectView(R.id.pb)
    ProgressBar mPb;
    @InjectView(R.id.tv_progress)
    TextView mTvProgress;
    @InjectView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @InjectView(R.id.tv_open_and_close)
    TextView mTvOpenAndClose;
    /**
     * Image attachments of the entry being shown. They are replaced on every initData and read by
     * the adapter and click handlers at use time.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images;
    /**
     * The grid shows at most this many images until the entry is opened. For example, 14 images
     * show 10 plus the toggle.
     */
    private static final int MAX_UNOPEN_SIZE = 10;

    public ChecklistResultItemView(Context context) {
        super(context);
    }

    public ChecklistResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity common) {
        // getAttachments() is dereferenced without a check, so the entry must carry an attachments
        // object.
        images = entity.getAttachments().getImage();
        mItemFlowTimeTv.setText(entity.getPostTime());
        mItemFlowChecklistTitle.setText(entity.getTitle());
        fillData(entity, common);
        initOpenOrCloseView(entity, common);
    }


    /**
     * true 已经打开了详情
     * false 需要显示打开详情 和关闭详情
     *
     * @param entity
     * @param common
     */
    private void initOpenOrCloseView(final FlowDetailEntity.FlowContentEntity.ContentEntity entity, final ItemCommonEntity common) {

        // Non-owners never see the toggle. For owners it appears only while the entry is unopened
        // and has more than MAX_UNOPEN_SIZE images: 11 images show it, 10 do not.
        if (!FlowConstant.IS_OWNER.equals(common.getIsOwner())) {
            mTvOpenAndClose.setVisibility(View.GONE);
        } else {
            if (entity.isOpenedDetail()) {
                mTvOpenAndClose.setVisibility(View.GONE);
            } else {
                if (entity.getAttachments().getImage().size() > MAX_UNOPEN_SIZE) {
                    mTvOpenAndClose.setVisibility(View.VISIBLE);
                } else {
                    mTvOpenAndClose.setVisibility(View.GONE);
                }
            }
        }
    }

    private void fillData(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity common) {
        if (FlowConstant.IS_OWNER.equals(common.getIsOwner())) {
            // State 1 hides both the loading row and the error icon, state 2 shows only the error
            // icon, and state 3 shows the spinner row with getPercent as its text. Any other state
            // leaves both views as they were.
            switch (entity.getState()) {
                case 1: //重传成功
                    mLlLoading.setVisibility(View.GONE);
                    mIvError.setVisibility(View.GONE);
                    break;
                case 2: //重传失败
                    mLlLoading.setVisibility(View.GONE);
                    mIvError.setVisibility(View.VISIBLE);
                    break;
                case 3: //正在重传
                    mLlLoading.setVisibility(View.VISIBLE);
                    mTvProgress.setText(entity.getPercent());
                    mIvError.setVisibility(View.GONE);
                    break;

            }
            // Owners get the image grid and no privacy note. A new adapter is installed on every
            // bind.
            fillPhotoContent(entity);
            mTvSetPrivacy.setVisibility(View.GONE);
            mGvUploadImage.setVisibility(View.VISIBLE);
        } else {
            // Non-owners see only the privacy text. The grid, error icon and loading row are
            // hidden whatever the upload state.
            mGvUploadImage.setVisibility(View.GONE);
            mTvSetPrivacy.setVisibility(View.VISIBLE);
            mIvError.setVisibility(View.GONE);
            mLlLoading.setVisibility(View.GONE);
        }

    }

    private void fillPhotoContent(final FlowDetailEntity.FlowContentEntity.ContentEntity entity) {
        mGvUploadImage.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is capped at 10 while the entry is unopened, so only the first ten
                // images are drawn. Once opened, all images count: 14 images give 10 before
                // opening and 14 after.
                int num = 0;
                if (entity.isOpenedDetail()) {
                    num = images.size();
                } else {
                    if (images.size() > MAX_UNOPEN_SIZE) {
                        num = 10;
                    } else {
                        num = images.size();
                    }

                }
                return num;
            }

            @Override
            public Object getItem(int i) {
                return images.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // A new square image view is created for each position, and the passed-in view is
                // not used.
                SquareImageView squareImageView = new SquareImageView(mContext);
                squareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                loadImageandSetListener(entity.getState(), images.get(position), squareImageView);
                return squareImageView;
            }
        });
    }

    /**
     * State 1 loads the remote thumbnail from getTurl. States 2 and 3 (failed and in-progress
     * re-sends) load the local file at getFileUrl. Any other state makes no load call and the cell
     * stays empty.
     */
    private void loadImageandSetListener(int state, FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity, ImageView squareImageView) {
        switch (state) {
            case 1:  //重传成功
                HelperFactory.getInstance().getImaghelper().load(attachmentEntity.getTurl(), squareImageView);
                break;
            case 2: //重传失败
                HelperFactory.getInstance().getImaghelper().load(squareImageView, (new File(attachmentEntity.getFileUrl())));
                break;
            case 3: //正在重传
                HelperFactory.getInstance().getImaghelper().load(squareImageView, (new File(attachmentEntity.getFileUrl())));
                break;
        }

    }

    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity entity, final ItemCommonEntity common) {
        mTvOpenAndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Marks the entry opened, then re-runs initData. That installs a new adapter
                // counting all images and hides the toggle, because isOpenedDetail is now true.
                entity.setOpenedDetail(true);
                initData(entity, common);
            }
        });
        //长按事件
        mGvUploadImage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$3",
                        "onLongClick", "onLongClick(Landroid/view/View;)Z");
                // Only a failed upload (state 2) offers the delete popup. Returning true consumes
                // the long press in every case, so no item click follows it.
                if (entity.getState() == 2) {
                    //弹出删除框
                    longClick(entity, view);
                }

                return true;
            }
        });
        mGvUploadImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

                // One specific device model, matched exactly on Build.MODEL, opens
                // BrowsePicturesActivity with an extra "0" argument. Every other device opens
                // FlowBrowsePictureActivity. Both start at the tapped position over the full
                // images list, not just the visible ten.
                if (Build.MODEL.equals("Redmi Note 4")) {
                    BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), position, FlowDetailHelper.getBrowsePicturesEntity(images), "0");
                } else {
                    FlowBrowsePictureActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), position, FlowDetailHelper.getBrowsePicturesEntity(images));
                }
            }
        });
        mIvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Tapping the error icon asks whether to resend this entry.
                showReSendDialog(entity);

            }
        });


    }

    /**
     * The confirm button posts a RepostMsgEvent carrying the entry, so resending is done by that
     * event's subscriber. The cancel button only reports the tap. Touching outside does not close
     * the dialog.
     */
    private void showReSendDialog(final FlowDetailEntity.FlowContentEntity.ContentEntity localContentEntity) {
        GeneralDialog generalDialog = new GeneralDialog(mContext)
                .builder()
                .setMsg(HelperFactory.getInstance().getContext().getString(R.string.send_error_resend))
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(HelperFactory.getInstance().getContext().getString(R.string.txt_resend), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$7", "onClick",
                                "onClick(Landroid/view/View;)V");
                        EventBus.getDefault().post(new RepostMsgEvent(localContentEntity));
                    }
                })
                .setNegativeButton(HelperFactory.getInstance().getContext().getString(R.string.btn_patient_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistResultItemView$6", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.biz_flow_item_checklist_result;
    }

    /**
     * Shows a popup anchored at the long-pressed cell. The copy action does nothing. Delete
     * dismisses the popup first and then posts DeleteItemEvent with the entry, leaving removal to
     * its subscriber.
     */
    private void longClick(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
            @Override
            @TargetApi(11)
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


}
