/*
 * Binds one GIF emoticon message row: an optional timestamp, the sender's avatar and name, and the
 * animated GIF. onViewCreated injects the views, and onDataBind then fills them from a
 * TempletEntity. onDataBind resets visibility, avatar listeners and the GIF background, so a
 * reused row does not show the previous entity's state. The GIF comes from the first source that
 * has it: bundled default emoticons, the local sent copy, the local received copy, or else a
 * download. The download writes to the received path and swaps the drawable in on completion, but
 * only if the view still shows the same URL.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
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
public class GifLeftItem extends BaseItem {

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.iv_head)
    ImageView ivHead;

    @InjectView(R.id.tv_name)
    TextView tvName;

    /**
     * The GifDrawable is set as this view's background, not its image source. Its tag holds the
     * gifUrl the row currently shows.
     */
    @InjectView(R.id.iv_img)
    GifImageView ivImg;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_gif_left;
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
            // GONE rather than INVISIBLE, so an empty time takes no space in the row.
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(contentEntity.formatTime);
        }

        //头像昵称
        TempletEntity.UserInfo userInfo = contentEntity.userInfo;
        // With no user info the avatar falls back to the default and the name is hidden.
        if (userInfo != null) {
            // The scheme decides both which default avatar is used (doctor or patient) and whether
            // the avatar is clickable.
            final TempletSchemeEntity scheme = userInfo.scheme;

            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {

                    // Only the exact type string "doctor" picks the doctor default. Any other
                    // type, including null, uses the patient default.
                    if ("doctor".equals(scheme.type)) {
                        //医生
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        //患者
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }

                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }

            } else {
                // With no head image, nothing is loaded and the default is set directly. The
                // doctor default is chosen only when a scheme exists with type "doctor".
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }

            // An empty or null name hides the name view instead of showing blank text.
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }

            // The avatar click is only wired when a scheme exists; otherwise it is cleared.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view is passed to MobileDispatcher.monitorListener before
                        // the click is routed.
                        List<Object> args = new ArrayList<>();
                        args.add(view);
                        MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/GifLeftItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        // scheme is final and captured, so the click routes with the scheme of the
                        // entity bound when this listener was set. A later bind replaces the
                        // listener.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                // Clearing is needed because a reused row may still hold the previous entity's
                // avatar listener.
                ivHead.setOnClickListener(null);
            }

        } else {
            ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
            tvName.setVisibility(View.GONE);
            ivHead.setOnClickListener(null);
        }

        //GIF
        ivImg.setBackground(null);
        // The background was just cleared and the tag now records this entity's gifUrl. The
        // download callbacks compare against this tag to detect that the view has since been
        // rebound to another message.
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
                } else {//下载
                    // Step 4: nothing is stored locally. Build the received path to download into,
                    // show the loading GIF meanwhile, and fetch gifUrl into that file.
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
                            // Example: the row is bound to message A (tag = A's url), then rebound
                            // to message B before A's download ends. The tag now equals B's url,
                            // so A's completion is ignored and B's drawable stays.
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
                                // The same tag check keeps a late failure from overwriting a row
                                // that now shows another message.
                                ivImg.setBackgroundResource(R.drawable.gif_load_fail);
                            }
                        }
                    });
                }
            }
        }


    }

}
