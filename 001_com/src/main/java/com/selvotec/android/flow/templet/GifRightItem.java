/*
 * Binds one outgoing GIF emoticon message, with the same timestamp, avatar and GIF resolution as
 * GifLeftItem plus send-state UI. onDataBind resets the avatar to a default, fills it from user
 * info, and resolves the GIF from bundled, sent, received or downloaded sources. It then maps the
 * entity's state onto the progress and failure views. A touch listener records coordinates in two
 * fields that the long-press handler reads to place a delete-only popup, shown only for failed
 * messages. The failure container and the retry icon both ask to resend the bound entity.
 */
package com.selvotec.android.flow.templet;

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
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.libs.downloader.DownloadListener;
import com.selvotec.libs.downloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The view fields are package-visible because the injector in the same package assigns them
 * directly by name.
 */
public class GifRightItem extends BaseItem {

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.iv_head)
    ImageView ivHead;

    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.iv_img)
    GifImageView ivImg;

    /**
     * Visible only while state is 1.
     */
    @InjectView(R.id.view_progress)
    View viewProgress;

    /**
     * Visible only in state 3. Tapping it, like tapping ivRetry, opens the resend dialog for the
     * bound entity.
     */
    @InjectView(R.id.ll_fail)
    LinearLayout llFail;

    @InjectView(R.id.iv_retry)
    ImageView ivRetry;

    @InjectView(R.id.tv_retry)
    TextView tvRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_gif_right;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before onDataBind, because every view field stays null until inject assigns it.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        // The cast assumes this item is only bound to TempletEntity objects; any other type throws
        // ClassCastException.
        final TempletEntity contentEntity = (TempletEntity) entity;

        //时间
        if (TextUtils.isEmpty(contentEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(contentEntity.formatTime);
        }

        //头像昵称
        TempletEntity.UserInfo userInfo = contentEntity.userInfo;
        // The avatar is first reset to the patient default and any old listener is dropped, so a
        // reused row never keeps the previous avatar or click target. The branches below only
        // override these.
        ivHead.setImageResource(R.drawable.group_flow_patient_icon);
        ivHead.setOnClickListener(null);
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;

            // With no head image nothing is loaded, so the patient default set above remains even
            // when the scheme type is "doctor".
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {

                    // Only the exact type string "doctor" uses the doctor default while loading;
                    // any other type uses the patient icon.
                    if ("doctor".equals(scheme.type)) {
                        //医生
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        //患者
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                    }

                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                }
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }

            // Without a scheme, the listener stays null from the reset above.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> args = new ArrayList<>();
                        args.add(view);
                        MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifRightItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        // scheme is captured from this bind, so the click routes with this
                        // entity's type and params until the next bind replaces the listener.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            }

        }


        //GIF
        ivImg.setBackground(null);
        // The tag marks which gifUrl this view shows. The download callbacks below compare against
        // it and ignore results for a message the row no longer shows.
        ivImg.setTag(contentEntity.gifUrl);
        // Step 1: a key known to the default store maps to a bundled GIF resource. If decoding
        // throws, the background stays cleared.
        if (activity.getDefaultFaceLookStore().containsFaceLookForKey(contentEntity.emoticonKey)) {//代表默认表情
            int resId = activity.getDefaultFaceLookStore().getFaceLookForKey(contentEntity.emoticonKey);
            try {
                GifDrawable gifDrawable = new GifDrawable(activity.getResources(), resId);
                ivImg.setBackground(gifDrawable);
            } catch (IOException e) {
            }
        } else {//自定义下载的表情

            // Step 2: the locally stored sent copy. A null or empty path skips to the next source.
            String sendGifPath = activity.getGifManager().getSendGifPath(contentEntity.packageKey, contentEntity.emoticonKey);
            if (!TextUtils.isEmpty(sendGifPath)) {//本地有gif
                try {
                    GifDrawable gifDrawable = new GifDrawable(sendGifPath);
                    ivImg.setBackground(gifDrawable);
                } catch (IOException e) {
                    // A local file that cannot be decoded shows the failure drawable instead.
                    ivImg.setBackgroundResource(R.drawable.gif_load_fail);
                }
            } else {
                // Step 3: the locally stored received copy, checked the same way.
                final String recvGifPath = activity.getGifManager().getReceiveGifPath(contentEntity.packageKey, contentEntity.emoticonKey);
                if (!TextUtils.isEmpty(recvGifPath)) {//本地有gif
                    try {
                        GifDrawable gifDrawable = new GifDrawable(recvGifPath);
                        ivImg.setBackground(gifDrawable);
                    } catch (IOException e) {
                        ivImg.setBackgroundResource(R.drawable.gif_load_fail);
                    }
                } else {
                    // Step 4: nothing is stored locally. Build the received path, show the loading
                    // GIF, and download gifUrl into that file.
                    final String gifPath = activity.getGifManager().constructReceiveGifPath(contentEntity.packageKey, contentEntity.emoticonKey);
                    try {
                        GifDrawable gifDrawable = new GifDrawable(activity.getResources(), R.drawable.groupflow_gifload);
                        ivImg.setBackground(gifDrawable);
                    } catch (IOException e) {
                    }
                    // onStart and onProgress do nothing, so only completion or failure changes the
                    // view.
                    FileDownloader.getInstance().download(contentEntity.gifUrl, new File(gifPath), new DownloadListener() {

                        @Override
                        public void onStart(String url, File file) {
                        }

                        @Override
                        public void onProgress(String url, File file, long total, long speed) {
                        }

                        @Override
                        public void onCompleted(String url, File file) {
                            String tag = (String) ivImg.getTag();
                            // Example: the row is bound to message A, then rebound to message B
                            // before A's download completes. The tag now holds B's url, so A's
                            // result is dropped.
                            if (contentEntity.gifUrl.equals(tag)) {
                                try {
                                    // Decodes from gifPath, the path built at bind time, rather
                                    // than from the callback's file argument.
                                    GifDrawable gifDrawable = new GifDrawable(gifPath);
                                    ivImg.setBackground(gifDrawable);
                                } catch (IOException e) {
                                    ivImg.setBackgroundResource(R.drawable.gif_load_fail);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String url, File file, int reason) {
                            String tag = (String) ivImg.getTag();
                            if (contentEntity.gifUrl.equals(tag)) {
                                ivImg.setBackgroundResource(R.drawable.gif_load_fail);
                            }
                        }
                    });
                }
            }
        }

        //状态
        switch (contentEntity.state) {
            // States 0 and 2 show no indicator, 1 shows the progress view, and 3 shows the failure
            // group. Any other value changes nothing, so the indicators keep whatever the view
            // showed before.
            case 0:
            case 2:
                viewProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 1://发送中
                viewProgress.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 3://发送失败
                viewProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // These listeners are set on every bind, whatever the state, and capture this bind's
        // entity. Both the failure container and the retry icon lead to showReSendDialog.
        llFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifRightItem$3", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(contentEntity);
            }
        });
        ivRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifRightItem$4", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(contentEntity);
            }
        });
        // Consumes the long press only for failed messages (state 3). Otherwise it returns false,
        // so this listener does not handle the press.
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifRightItem$5", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                boolean isLongClicked = false;
                if (contentEntity.state == 3) {
                    isLongClicked = true;
                    longClickOnlyDel(contentEntity, v);
                } else {
                    isLongClicked = false;
                }
                return isLongClicked;
            }
        });


        // Records the raw screen coordinates of every touch event and returns false, so the event
        // still reaches click and long-press handling. The long-press popup is placed at the last
        // recorded point.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                args.add(event);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifRightItem$6", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                return false;
            }
        });
    }

    /**
     * The last raw touch position on ivImg, written by the touch listener and read by
     * longClickOnlyDel; it is 0 until the first touch.
     */
    private float mTouchRawX;

    private float mTouchRawY;

    /**
     * Shows a popup on the top activity, anchored to v at the last recorded touch point. Its
     * delete action dismisses the popup first and then asks the activity to delete this entity.
     */
    private void longClickOnlyDel(final TempletEntity contentEntity, View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false, false);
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
