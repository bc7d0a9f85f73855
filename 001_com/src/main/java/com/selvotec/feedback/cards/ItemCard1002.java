/*
 * Renders a text-and-image message card on either side of the feedback flow. onCreatedView finds
 * the views. onBindData shows or hides the text, sizes a thumbnail grid by the number of
 * attachments, and widens the bubble and text when there are four or more. It then installs a
 * long-press copy action for the text. Tapping a thumbnail opens the picture browser at that index
 * through startPhotoBrowser. The touch and long-click listeners share the last touch coordinates,
 * which place the copy popup.
 */
package com.selvotec.feedback.cards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.feedback.CopyTextPopupWindow;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.txcloud.superplayer.util.DensityUtil;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.ThumbnailGridView;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

/*
 *@desc 图文消息
 *
 * */
public class ItemCard1002 extends BaseCard {

    private ThumbnailGridView mGridView;
    private TextView mTvContent;

    //投诉标题
    private TextView questionNameTv;
    //投诉原因
    private TextView orderInfoTv;
    //订单号
    private TextView orderIdTv;
    //订单信息布局
    private View orderInfo_ll;
    //容器布局
    private FrameLayout contentContainer;

    /**
     * Raw screen coordinates of the latest touch on the container. The touch listener writes them,
     * and a long press reads them when it opens the popup.
     */
    private float mTouchRawX;
    private float mTouchRawY;

    /**
     * Private so that cards are made only through the two factories, which fix the side.
     */
    private ItemCard1002(@NonNull FeedbackFlowActivity activity, int leftOrRight) {
        super(activity, leftOrRight);
    }

    public static ItemCard1002 newLeftCard(@NonNull FeedbackFlowActivity activity) {
        return new ItemCard1002(activity, LEFT);
    }

    public static ItemCard1002 newRightCard(@NonNull FeedbackFlowActivity activity) {
        return new ItemCard1002(activity, RIGHT);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.feedback_tpl_type_1002_item;
    }

    @Override
    protected void onBindData(@NonNull ItemMessage itemMessage, int position) {
        final CustomerListEntity.PostEntity item = (CustomerListEntity.PostEntity) itemMessage.itemObj;
        // Missing data hides both text and images. It also removes the copy listeners from any
        // earlier binding.
        if (item == null || item.tplData == null) {
            mTvContent.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
            setCopyListener("");
            return;
        }
        // 设置Content
        if (Str.isEmpty(item.tplData.text)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(item.tplData.text);
        }

        // 设置图片
        final ArrayList<CustomerListEntity.Attachment> attachments = item.tplData.attachments;
        // These params are edited in both branches and applied once after them.
        ViewGroup.LayoutParams paramsContainer = contentContainer.getLayoutParams();
        if (attachments == null || attachments.isEmpty()) {
            mGridView.setVisibility(View.GONE);
            // Without images the text has 15dp side padding and no bottom padding, and the bubble
            // wraps its content.
            mTvContent.setPadding(DensityUtils.dp2px(getActivity(), 15), 0
                    , DensityUtils.dp2px(getActivity(), 15), 0);
            paramsContainer.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int count = attachments.size();
            // Called with false here, so the grid width follows count alone.
            setGridViewWidth(false, count);

            // Four or more images use the full four-column width, so the bubble fills the row as
            // well. Fewer images keep it wrapped.
            if (count >= 4) {
                paramsContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                paramsContainer.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // With images the text gets an extra 10dp of bottom padding, which keeps it off the
            // grid.
            mTvContent.setPadding(DensityUtils.dp2px(getActivity(), 15), 0
                    , DensityUtils.dp2px(getActivity(), 15)
                    , DensityUtils.dp2px(getActivity(), 10));
            mGridView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
            // The cast assumes the grid's parent is a LinearLayout. The grid is aligned to the
            // side the card is on.
            if (mLeftOrRight == LEFT) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT;
            } else {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
            }
            mGridView.setLayoutParams(layoutParams);
            // The adapter keeps the list for this binding, and a tap passes the tapped index with
            // that same list to startPhotoBrowser.
            mGridView.setImageAdapter(new ThumbnailGridView.ThumbnailAdapter<CustomerListEntity.Attachment>(attachments) {

                @Override
                public void onItemClick(int position) {
                    startPhotoBrowser(attachments, position);
                }

                @Override
                public String getThumbnailUrl(CustomerListEntity.Attachment attachment, int position) {
                    return attachment.tUrl;

                }


            });
        }


        contentContainer.setLayoutParams(paramsContainer);
        ViewGroup.LayoutParams layoutParams = mTvContent.getLayoutParams();
        // Text width follows the same four-image rule as the container, so the text spans the full
        // bubble above a full-width grid.
        if (attachments != null && attachments.size() >= 4) {
            ((LinearLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            ((LinearLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mTvContent.setLayoutParams(layoutParams);

        // The order info block is hidden on every binding of this card.
        orderInfo_ll.setVisibility(View.GONE);
        setCopyListener(item.tplData.text);
    }

    /**
     * Widths step by 65dp per column for one to three images. For example, 3 images give 195dp and
     * 3 columns, and 5 images give full width and 4 columns.
     */
    private void setGridViewWidth(boolean isTopic, int count) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        //如果有主题帖子，图片占满一行
        if (isTopic) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mGridView.setNumColumns(4);
        } else {
            if (count == 1) {
                layoutParams.width = DensityUtil.dip2px(getActivity(), 65);
                mGridView.setNumColumns(1);
            } else if (count == 2) {
                layoutParams.width = DensityUtil.dip2px(getActivity(), 130);
                mGridView.setNumColumns(2);
            } else if (count == 3) {
                layoutParams.width = DensityUtil.dip2px(getActivity(), 195);
                mGridView.setNumColumns(3);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mGridView.setNumColumns(4);
            }
        }
        mGridView.setLayoutParams(layoutParams);
    }

    /**
     * Copies each attachment's tUrl, mUrl and srcUrl into a PhotoEntity in the same order, so
     * position still points at the tapped image in the new list.
     */
    private void startPhotoBrowser(ArrayList<CustomerListEntity.Attachment> attachments, int position) {

        ArrayList<PhotoEntity> infos = new ArrayList<>();
        if (attachments != null) {
            for (CustomerListEntity.Attachment attach : attachments) {
                PhotoEntity info = new PhotoEntity();
                info.thumbnailUrl = attach.tUrl;
                info.murl = attach.mUrl;
                info.net_url = attach.srcUrl;
                infos.add(info);
            }
        }
        FlowBrowsePictureActivity.startBrowsePicturesActivity(getActivity(), position, infos);

    }

    @Override
    protected void onCreatedView(View view) {
        mTvContent = (TextView) view.findViewById(R.id.dc_card_tv_content);
        mGridView = (ThumbnailGridView) view.findViewById(R.id.dc_card_thumbnail_gridview);


        // Same id as the BaseCard container, so this is the bubble that receives the width and the
        // copy listeners.
        contentContainer = view.findViewById(R.id.dc_card_fl_container);

        orderInfo_ll = view.findViewById(R.id.order_info_ll);
        questionNameTv = view.findViewById(R.id.question_name_tv);
        orderInfoTv = view.findViewById(R.id.order_info_tv);
        orderIdTv = view.findViewById(R.id.order_id_tv);

    }

    /**
     * An empty string clears both listeners, so a reused view does not keep copying an older
     * message. Any other value installs both listeners with that text captured.
     */
    private void setCopyListener(final String content) {
        if ("".equals(content)) {
            contentContainer.setOnTouchListener(null);
            contentContainer.setOnLongClickListener(null);
        } else {
            contentContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1002$2", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    // Returning false leaves the event unconsumed, so the view still detects the
                    // long press that reads these coordinates.
                    mTouchRawX = event.getRawX();
                    mTouchRawY = event.getRawY();
                    return false;
                }
            });
            contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1002$3", "onLongClick",
                            "onLongClick(Landroid/view/View;)Z");
                    // A new popup is built for each long press. Its copy button puts the captured
                    // text on the clipboard as plain text and then dismisses the popup.
                    final CopyTextPopupWindow popupWindow = new CopyTextPopupWindow(getActivity());
                    popupWindow.setICopyClickListener(new CopyPopWindow.ICopyClickListener() {
                        @Override
                        public void onCopyClicked() {
                            ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            myClipboard.setPrimaryClip(ClipData.newPlainText("text", content));
                            popupWindow.dismiss();
                        }
                    });
                    // Left cards use the left-side show method and right cards the default one,
                    // and both place the popup at the last touch point.
                    if (mLeftOrRight == LEFT) {
                        popupWindow.showPopWindowLeft(v, mTouchRawX, mTouchRawY);
                    } else {
                        popupWindow.showPopWindow(v, mTouchRawX, mTouchRawY);
                    }
                    return false;
                }
            });
        }
    }
}
