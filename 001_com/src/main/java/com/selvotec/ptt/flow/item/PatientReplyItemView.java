/*
 * Renders one reply entry in a flow, binding its time, text, admin comment, attachments, privacy
 * labels and send state from a ContentEntity and an ItemCommonEntity. initData runs a fixed chain
 * of helpers, each of which toggles a few of the injected views. setListener wires a tap on the
 * error icon to a resend dialog, and long presses to a copy popup that also offers delete for
 * failed sends. User choices leave the view only as DeleteItemEvent and RepostMsgEvent posts on
 * the default EventBus. Popups and dialogs are built on HelperFactory's top activity, not on this
 * view's context.
 */
package com.selvotec.ptt.flow.item;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.ptt.flow.dialog.CopyPopWindow;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.DeleteItemEvent;
import com.selvotec.ptt.flow.event.RepostMsgEvent;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 发帖人回复
 * 表达该状态的含义有
 * 1. 是否加载中,加载图标呈现, 发送错误状态, 点击 重新点击, 显示重新发送
 * 2.附件的展示
 */
public class PatientReplyItemView extends BaseItemView {

    /**
     * Filled by PatientReplyItemView$$ViewInjector from the ptt_item_flow_patient_reply layout, so
     * field names and types must match that injector's casts.
     */
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.tv_icon)
    TextView mTvIcon;
    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.view_attachment)
    AttachmentView mViewAttachment;
    @InjectView(R.id.id_divider_line)
    TextView mIdDividerLine;
    @InjectView(R.id.id_admin_comment)
    TextView mIdAdminComment;
    @InjectView(R.id.iv_error)
    ImageView mIvError;
    @InjectView(R.id.tv_progress)
    TextView mTvProgress;
    @InjectView(R.id.pb)
    ProgressBar mPb;
    @InjectView(R.id.ll_content)
    LinearLayout mLlContent;
    @InjectView(R.id.tv_set_privacy)
    TextView mTvSetPrivacy;
    @InjectView(R.id.tv_private)
    TextView mTvPrivate;

    public PatientReplyItemView(Context context) {
        super(context);
    }

    @Override
    protected void initData(final ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mViewAttachment.setData(contentEntity, itemCommonEntity);
        // initAttachmentPrivacyView must run before initPostPrivacyView. The latter forces
        // mTvSetPrivacy to GONE for a private post seen by a non-owner, and calling them in the
        // reverse order would let the attachment check show the label again.
        initAttachmentPrivacyView(contentEntity, itemCommonEntity);
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        initCommentView(contentEntity, itemCommonEntity);
        initContentView(contentEntity, itemCommonEntity);
        initPostStateView(contentEntity);
        initPostPrivacyView(contentEntity, itemCommonEntity);
    }

    /**
     * The private notice is shown, and the attachment and set-privacy label are hidden, only when
     * isOwner is not "1" and isPrivate is "1". Both getters must be non-null because equals is
     * called on them. Example: isOwner "0" with isPrivate "1" gives notice VISIBLE and attachment
     * GONE. isOwner "1" gives notice GONE and attachment VISIBLE, while mTvSetPrivacy keeps what
     * initAttachmentPrivacyView set.
     */
    private void initPostPrivacyView(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        if (!itemCommonEntity.getIsOwner().equals("1") && contentEntity.getIsPrivate().equals("1")) {
            mTvPrivate.setVisibility(LinearLayout.VISIBLE);
            mViewAttachment.setVisibility(LinearLayout.GONE);
            mTvSetPrivacy.setVisibility(LinearLayout.GONE);
        } else {
            mTvPrivate.setVisibility(LinearLayout.GONE);
            mViewAttachment.setVisibility(LinearLayout.VISIBLE);
        }
    }

    private void initPostStateView(ContentEntity contentEntity) {
        // The percent text is set for every state but appears only while sending with photos. For
        // example, state 3 without photos shows the spinner and hides the percent. Any state other
        // than 1, 2 or 3 matches no case and leaves all three views as they were.
        mTvProgress.setText(contentEntity.getPercent());
        int state = contentEntity.getState();
        // 1: sent, 2: send failed, 3: sending
        switch (state) {
            case 1:
                mIvError.setVisibility(View.GONE);
                mPb.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                break;
            case 2:
                mIvError.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                break;
            case 3:
                mIvError.setVisibility(View.GONE);
                mPb.setVisibility(View.VISIBLE);
                if (FlowDetailHelper.hasPhotos(contentEntity)) {
                    mTvProgress.setVisibility(View.VISIBLE);
                } else {
                    mTvProgress.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Content that is blank or only whitespace hides the text view. Otherwise the content becomes
     * clickable HTML, and CustomLinkMovementMethod is installed so its links respond to taps.
     */
    private void initContentView(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        final String content = FlowDetailHelper.getContent(contentEntity);
        if (StringUtils.isBlank(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            mTvContent.setText(FlowDetailHelper.getClickableHtml(getContext(),itemCommonEntity, content, contentEntity));
        }
    }

    /**
     * The divider and the admin comment are shown or hidden together, depending on whether the raw
     * comment is blank. The comment passes through FlowDetailHelper.turnString before it is made
     * into clickable HTML.
     */
    private void initCommentView(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        String adminComment = contentEntity.getAdminComment();
        if (StringUtils.isBlank(adminComment)) {
            mIdDividerLine.setVisibility(View.GONE);
            mIdAdminComment.setVisibility(View.GONE);
        } else {
            mIdDividerLine.setVisibility(View.VISIBLE);
            mIdAdminComment.setVisibility(View.VISIBLE);
            mIdAdminComment.setMovementMethod(CustomLinkMovementMethod.getInstance());
            mIdAdminComment.setText(FlowDetailHelper.getClickableHtml(getContext(),itemCommonEntity,FlowDetailHelper.turnString(adminComment), contentEntity));
        }
    }

    /**
     * The set-privacy label shows only for a non-owner viewing an entry that has attachments.
     * getIsOwner must be non-null.
     */
    private void initAttachmentPrivacyView(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        if (!itemCommonEntity.getIsOwner().equals("1") && FlowDetailHelper.hasAttachment(contentEntity)) {
            mTvSetPrivacy.setVisibility(LinearLayout.VISIBLE);
        } else {
            mTvSetPrivacy.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * The listeners close over the ContentEntity passed here, so getState is read at the moment of
     * the press, not at bind time.
     */
    @Override
    protected void setListener(final ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mIvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each handler first passes its view and the listener's class, method and
                // signature strings to MobileDispatcher.monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PatientReplyItemView$1", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(contentEntity);
            }
        });
        mTvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PatientReplyItemView$2", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                // State 2 gets the popup that includes delete, and any other state gets copy only.
                // Returning true consumes the long press.
                if (contentEntity.getState()==2){
                    longClickWithDel(contentEntity, v);
                }else{
                    longClick(contentEntity, v);
                }
                return true;
            }
        });
        // Repeats the text view's long-press logic, so a press anywhere in the item body opens the
        // same popup.
        mLlContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PatientReplyItemView$3", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                if (contentEntity.getState()==2){
                    longClickWithDel(contentEntity, v);
                }else{
                    longClick(contentEntity, v);
                }
                return true;
            }
        });
    }

    /**
     * A new CopyPopWindow is built on every press and anchored at the pressed view. Copy puts
     * FlowDetailHelper.getCommonContent on the system clipboard as plain text labelled "text",
     * then dismisses the popup. The first constructor flag is false here, whereas longClickWithDel
     * passes true and also registers a delete listener.
     */
    private void longClick(final ContentEntity contentEntity, View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), false, true);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onCopyClicked() {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) HelperFactory.getInstance().getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", FlowDetailHelper.getCommonContent(contentEntity)));
                mCopyPop.dismiss();
            }
        });

        mCopyPop.showPopWindow(v);
    }

    private void longClickWithDel(final ContentEntity contentEntity, View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, true);
        mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onCopyClicked() {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) HelperFactory.getInstance().getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", FlowDetailHelper.getCommonContent(contentEntity)));
                mCopyPop.dismiss();
            }
        });
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                // The popup is dismissed before DeleteItemEvent is posted. This view deletes
                // nothing itself and leaves removal to subscribers on the default EventBus.
                mCopyPop.dismiss();
                EventBus.getDefault().post(new DeleteItemEvent(contentEntity));
            }
        });

        mCopyPop.showPopWindow(v);
    }


    /**
     * Builds the dialog on the top activity with setCancelableOnTouchOutside(false). Resend posts
     * a RepostMsgEvent carrying the same entity for subscribers to retry. Cancel only reports the
     * tap.
     */
    private void showReSendDialog(final ContentEntity tempMessage) {
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity())
                .builder()
                .setMsg(HelperFactory.getInstance().getContext().getString(R.string.send_error_resend))
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(HelperFactory.getInstance().getContext().getString(R.string.txt_resend), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PatientReplyItemView$8", "onClick", "onClick(Landroid/view/View;)V");
                        EventBus.getDefault().post(new RepostMsgEvent(tempMessage));
                    }
                }).setNegativeButton(HelperFactory.getInstance().getContext().getString(R.string.btn_patient_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PatientReplyItemView$7", "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    @Override
    protected int getViewLayoutId() {
        // This layout must contain every id that PatientReplyItemView$$ViewInjector requires, or
        // inject fails.
        return R.layout.ptt_item_flow_patient_reply;
    }
}
