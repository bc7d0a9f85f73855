/*
 * Fills a right-aligned message row from a TempletEntity and lets the user retry or delete a
 * message whose state is 3. Views are injected once in onViewCreated, and onDataBind rebuilds the
 * row on every bind. A bind sets the time, head image and name, then the body, which is either the
 * local image paths or server attachments grouped under titles, then the progress or fail markers
 * for the state. The touchRawX and touchRawY fields are shared by the container's touch listener
 * and the attachment lists' listeners, which record the last touch. longClickOnlyDel reads them to
 * place its delete-only popup at that point.
 */
package com.selvotec.android.flow.templet;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.flow.util.AttachmentAdapter;
import com.selvotec.android.flow.util.LocalImgAttachmentAdapter;
import com.selvotec.android.flow.util.LongClickListener;

import java.util.ArrayList;
import java.util.List;

public class MultiImageRightItem extends BaseItem {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.ll_content_container)
    LinearLayout llContentContainer;
    @InjectView(R.id.container)
    LinearLayout llContainer;
    @InjectView(R.id.view_progress)
    View viewProgress;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.ll_fail)
    LinearLayout llFail;
    @InjectView(R.id.view_local)
    View viewLocal;

    /**
     * Holds the last raw screen coordinates recorded by a touch on the container or an attachment
     * list. Both start at 0, and that value is what reaches the popup if no touch was recorded
     * first.
     */
    private float touchRawX = 0;
    private float touchRawY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_multi_img_right;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills the annotated fields from the inflated view; onDataBind depends on this having
        // run.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(final Object object, final int position) {

        // The cast throws ClassCastException if the bound object is not a TempletEntity.
        final TempletEntity templetEntity = (TempletEntity) object;
        // A null or empty formatTime hides the time label instead of showing blank space.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;
            // With a head URL, the placeholder depends on the scheme: type "doctor" gets the
            // doctor icon, and any other type or a missing scheme gets the patient icon. The URL
            // goes through httpsToHttp before it is loaded.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                }
            } else {
                // With no URL, the same doctor-or-patient rule picks a drawable that is set
                // directly.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.group_flow_patient_icon);
            }
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // The click handler is set or cleared on every bind, so a reused row does not keep the
            // handler of an entity bound to it earlier.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Passes the view and the listener's method descriptor to MobileDispatcher
                        // before the click is acted on.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/MultiImageRightItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        // Hands the scheme's type and params to the router captured for this row.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }
        }
        Resources r = activity.getResources();
        // edg5 is the top margin of the attachment lists; edg15 is the side margin and the top
        // margin of title texts.
        final int edg5 = r.getDimensionPixelOffset(R.dimen.base_dimen_10);
        final int edg15 = r.getDimensionPixelOffset(R.dimen.base_dimen_30);
        // For a local entity, the body text is hidden, viewLocal is shown, and at most one
        // horizontal list of the local image paths is added.
        if (templetEntity.isLocal) {
            viewLocal.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            llContentContainer.removeAllViews();
            List<String> imgPaths = new ArrayList<>();
            // attachPathList must be non-null here, or the loop throws NullPointerException; each
            // entry contributes only its path.
            for (TempletEntity.UploadEntity entity : templetEntity.attachPathList) {
                imgPaths.add(entity.path);
            }
            int imageSize = imgPaths.size();
            // No list is added when there are no paths, which leaves the container empty.
            if (imgPaths != null && imageSize > 0) {
                RecyclerView recyclerView = new RecyclerView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = edg5;
                params.leftMargin = edg15;
                params.rightMargin = edg15;
                recyclerView.setLayoutParams(params);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                LocalImgAttachmentAdapter adapter = new LocalImgAttachmentAdapter(activity, imgPaths);
                // A long press inside the list opens the delete popup only in state 3, anchored to
                // llContainer rather than to the list.
                adapter.setLongClickListener(new LongClickListener() {
                    @Override
                    public void onLongClickListener() {
                        if (templetEntity.state == 3) {
                            longClickOnlyDel(templetEntity, llContainer);
                        }
                    }

                    // Records the touch point so that a long press that follows places the popup
                    // where the finger was.
                    @Override
                    public void onTouch(float x, float y) {
                        touchRawX = x;
                        touchRawY = y;
                    }
                });
                recyclerView.setAdapter(adapter);
                llContentContainer.addView(recyclerView);
            }
        } else {
            viewLocal.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(templetEntity.content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(templetEntity.content);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            llContentContainer.removeAllViews();
            // attachmentItems must be non-null. Each item adds an optional title TextView, then a
            // horizontal list of its attachments.
            for (TempletEntity.AttachmentItem item : templetEntity.attachmentItems) {
                if (!TextUtils.isEmpty(item.title)) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = edg15;
                    params.leftMargin = edg15;
                    params.rightMargin = edg15;
                    textView.setLayoutParams(params);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    // This second call replaces the 18dp size, so titles render at 17dp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                    textView.setText(item.title);
                    llContentContainer.addView(textView);
                }
                List<TempletEntity.Attachment> attachments = item.attachments;
                // A null or empty attachment list adds no RecyclerView for that item, though its
                // title may still appear.
                if (attachments != null && attachments.size() > 0) {
                    RecyclerView recyclerView = new RecyclerView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = edg5;
                    params.leftMargin = edg15;
                    params.rightMargin = edg15;
                    recyclerView.setLayoutParams(params);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                    AttachmentAdapter adapter = new AttachmentAdapter(activity, attachments);
                    // Gives the same state-3 delete and touch recording as the local list.
                    adapter.setLongClickListener(new LongClickListener() {
                        @Override
                        public void onLongClickListener() {
                            if (templetEntity.state == 3) {
                                longClickOnlyDel(templetEntity, llContainer);
                            }
                        }

                        @Override
                        public void onTouch(float x, float y) {
                            touchRawX = x;
                            touchRawY = y;
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    llContentContainer.addView(recyclerView);
                }
            }
        }
        // State 0 or 2 hides all markers, state 1 shows progress with the percent (percent 42
        // displays "42%"), and state 3 shows only the fail view. Any other value leaves visibility
        // as the previous bind set it.
        switch (templetEntity.state) {
            case 0:
            case 2:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                break;
            case 1:
                viewProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                tvProgress.setText(templetEntity.percent + "%");
                break;
            case 3:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                break;
        }
        // The listener is attached in every state, but llFail is visible only in state 3, so a
        // resend is normally offered only then.
        llFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/MultiImageRightItem$4", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(templetEntity);
            }
        });
        // Returning true only in state 3 consumes the long press there; in other states it returns
        // false, so the event is not consumed.
        llContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/MultiImageRightItem$5", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                boolean longFlag = false;
                if (templetEntity.state == 3) {
                    longFlag = true;
                    longClickOnlyDel(templetEntity, v);
                }
                return longFlag;
            }
        });
        // Returns false so the touch still reaches the long-click handling; it only records the
        // raw coordinates first.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/MultiImageRightItem$6", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                return false;
            }
        });
    }

    /**
     * Shows a popup at the last touch position that offers only the delete action.
     *
     * @param contentEntity message to delete
     * @param v             anchor view of the popup
     */
    private void longClickOnlyDel(final TempletEntity contentEntity, View v) {
        // The popup is created on the top activity. Its delete callback dismisses the popup before
        // asking the activity to delete the message.
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false, false);
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                mCopyPop.dismiss();
                activity.deleteMsg(contentEntity);
            }
        });
        // Uses the coordinates from the most recent recorded touch, or 0 if none was recorded.
        mCopyPop.showPopWindow(v, touchRawX, touchRawY);
    }
}
