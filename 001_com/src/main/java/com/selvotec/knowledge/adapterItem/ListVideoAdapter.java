/*
 * Binds a list of video entries to full-height RecyclerView rows, each with a video player, doctor
 * info, like, follow, urge and share controls. Binding plays only the row whose index equals
 * currentPosition; play() destroys the previously playing player first, so one player runs at a
 * time, and mCurrentHolder records which holder owns it. Each control sends a request through
 * DealVideoAPI, and its success callback writes the new flag or count into the shared entry and
 * into the holder's views. The host sets currentPosition with setPosition and the pause flag with
 * setPause before rows are bound, and the fragment's needGuanzhu and isYellowPage flags choose
 * what the doctor-info taps do.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.knowledge.activity.DoctorVideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.entity.MyVideoDealStatusEntity;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.fragment.VideoListFragment;
import com.selvotec.knowledge.request.DealVideoAPI;
import com.selvotec.knowledge.view.Like;
import com.selvotec.libs.txcloud.superplayer.view.KnowledgeVideoPlayer;
import com.selvotec.libs.txcloud.superplayer.view.VodRspData;
import com.selvotec.libs.utils.Str;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class ListVideoAdapter extends RecyclerView.Adapter {
    /**
     * Index of the row that starts playback when it is bound; it changes only through setPosition
     * or direct assignment, and nothing here notifies the adapter when it changes.
     */
    public int currentPosition = 0;
    /**
     * Held by reference, so flag and count changes made by the click callbacks also show in the
     * caller's list and persist across rebinds.
     */
    private List<VideoDetailEntity> mDatas;
    private SimpleDialog mPlayPromptDialog;
    private Activity activity;

    /**
     * Read by each player's onStartVideo callback, so a video that starts loading while the host
     * is paused is paused at once.
     */
    private boolean videoPause;

    /**
     * Only records the index; the chosen row plays when it is next bound, so callers rebind or
     * notify afterwards.
     */
    public void setPosition(int postion) {
        currentPosition = postion;
    }

    /**
     * Sets the same follow flag on every item, because all videos in this list belong to one
     * doctor as the follow handlers treat it; a null list leaves nothing to change, and items
     * with a null doctorInfo are skipped.
     */
    public void setGuanzhu(String isFollowed) {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).doctorInfo != null) {
                    mDatas.get(i).doctorInfo.isFollowed = isFollowed;
                }
            }
        }
    }

    /**
     * Takes effect the next time a player reports that it started; a video that is already playing
     * is not paused by this call.
     */
    public void setPause(boolean pause) {
        videoPause = pause;
    }

    /**
     * 各种Dialog
     */
    private Dialog shareDialog;//分享应用Dialog

    /**
     * The fragment is needed before any bind, because the click handlers read its needGuanzhu and
     * isYellowPage flags and sendUrge calls its notifyData.
     */
    public ListVideoAdapter(List<VideoDetailEntity> mDataList, Activity activity, VideoListFragment fragment) {
        this.fragment = fragment;
        mDatas = mDataList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates VideoViewHolder, so this check passes for every row
        // this adapter builds.
        if (holder instanceof VideoViewHolder) {
            setVideoData((VideoViewHolder) holder, position);
        }
    }

    /**
     * The holder whose player was last started by play(); its player is destroyed before another
     * row plays.
     */
    public VideoViewHolder mCurrentHolder;

    /**
     * Fills every view of the row from mDatas[position] and installs fresh listeners. The
     * listeners capture position and holder, so after a rebind they act on the new row.
     */
    public void setVideoData(final VideoViewHolder holder, final int position) {
        // True when the adapter rebinds the row that is already playing and the entry is the same
        // object, e.g. after a notifyItemChanged on the current row; the cover reset and the
        // restart below are then skipped so playback goes on.
        final boolean keepPlaying = holder == mCurrentHolder && holder.bean == mDatas.get(position);
        holder.position = position;
        holder.setBean(mDatas.get(position));
        ViewGroup.LayoutParams layPar = holder.itemView
                .getLayoutParams();
        // Makes each row as tall as its parent, so one video fills the visible area at a time.
        layPar.height = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.tv_title.setText(mDatas.get(position).videoTitle);
        holder.iv_head.setBorderColor(Color.WHITE);
        holder.iv_head.setBorderWidth(2);

        holder.iv_head_small.setBorderColor(Color.WHITE);
        holder.iv_head_small.setBorderWidth(2);

        // These two loads read doctorInfo.headImgUrl, so they run only inside the null check on
        // doctorInfo.
        if (mDatas.get(position).doctorInfo != null) {
            HelperFactory.getInstance().getImaghelper().load(mDatas.get(position).doctorInfo.headImgUrl, holder.iv_head, R.drawable.icon_default_doctor_head);
            HelperFactory.getInstance().getImaghelper().load(mDatas.get(position).doctorInfo.headImgUrl, holder.iv_head_small, R.drawable.icon_default_doctor_head);
            // With neither grade nor hospital the line is just the name with no size span;
            // otherwise the parts are joined with two spaces before grade and four before
            // hospital.
            if (TextUtils.isEmpty(mDatas.get(position).doctorInfo.grade) && TextUtils.isEmpty(mDatas.get(position).doctorInfo.hospital)) {
                holder.tv_info.setText(mDatas.get(position).doctorInfo.doctorName);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(mDatas.get(position).doctorInfo.doctorName);
                if (!TextUtils.isEmpty(mDatas.get(position).doctorInfo.grade)) {
                    stringBuilder.append("  ").append(mDatas.get(position).doctorInfo.grade);
                }
                if (!TextUtils.isEmpty(mDatas.get(position).doctorInfo.hospital)) {
                    stringBuilder.append("    ").append(mDatas.get(position).doctorInfo.hospital);
                }
                SpannableString senanerString = new SpannableString(stringBuilder.toString());
                // The span begins one character after the name, so the name keeps full size and
                // the separator plus grade and hospital draw at 0.882 of it. Example: name "ab"
                // (length 2) and grade "X" give "ab  X", and the span covers indexes 3 to 5, i.e.
                // " X".
                senanerString.setSpan(new RelativeSizeSpan(0.882f), mDatas.get(position).doctorInfo.doctorName.length() + 1, stringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tv_info.setText(senanerString);
            }
        }


        // Tapping the doctor row opens the doctor's home page, except in yellow-page mode, where
        // it does nothing.
        holder.rl_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fragment.isYellowPage) {
                    UmengUtil.umengClick(activity, "wenzhangxiangqingye", "click", "视频_医生信息");
                    DoctorHomeActivity.startActivity(activity, mDatas.get(position).doctorInfo.doctorId, mDatas.get(position).doctorInfo.doctorName);
                }

            }
        });

        // The small follow badge acts only when the fragment has needGuanzhu set. Success marks
        // the host activity changed and sets every entry to followed through setGuanzhu, so all
        // rows show the followed state.
        holder.iv_head_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.needGuanzhu) {
                    if (User.newInstance().isLogined()) {
                        DealVideoAPI.dealVideo("doctor_attentDoctor", mDatas.get(position).doctorInfo.doctorId, new DealVideoAPI.DataBack() {
                            @Override
                            public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                                ((VideoListForTypeActivity) activity).isChange = 1;
                                setGuanzhu("1");
                                holder.isFollow("1");
                            }
                        });
                    } else {
                        LoginActivity.start(activity, -1, null, null);
                    }
                }
            }
        });


        // With neither needGuanzhu nor isYellowPage set, the avatar opens the doctor's article
        // page with request code 11; in either mode it instead follows the doctor, sending nothing
        // if the entry is already followed.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fragment.needGuanzhu && !fragment.isYellowPage) {
                    UmengUtil.umengClick(activity, "wenzhangxiangqingye", "click", "视频_医生信息");
                    DoctorVideoArticleActivity.startActivityForResult(activity, mDatas.get(position).doctorInfo.spaceId, 11);
                } else {
                    if (User.newInstance().isLogined()) {
                        if (!"1".equals(mDatas.get(position).doctorInfo.isFollowed)) {
                            DealVideoAPI.dealVideo("doctor_attentDoctor", mDatas.get(position).doctorInfo.doctorId, new DealVideoAPI.DataBack() {
                                @Override
                                public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                                    ((VideoListForTypeActivity) activity).isChange = 1;
                                    setGuanzhu("1");
                                    holder.isFollow("1");
                                }
                            });
                        }
                    } else {
                        LoginActivity.start(activity, -1, null, null);
                    }
                }

            }
        });

        // A missing doctorInfo passes null, which isFollow treats as not followed, so the follow
        // button shows.
        holder.isFollow(mDatas.get(position).doctorInfo != null ? mDatas.get(position).doctorInfo.isFollowed : null);

        holder.tv_zan.setText(mDatas.get(position).praiseCnt);
        // Only the exact string "1" counts as liked; null or any other value shows the white
        // heart.
        if ("1".equals(mDatas.get(position).isPraised)) {
            holder.iv_zan.setImageResource(R.drawable.icon_video_red_heart);
        } else {
            holder.iv_zan.setImageResource(R.drawable.icon_video_white_heart);
        }


        // A like can only be added here, never removed. On success the count from the server
        // response replaces the local one, both in the entry and on screen.
        holder.iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"1".equals(mDatas.get(position).isPraised)) {
                    if (User.newInstance().isLogined()) {
                        //点赞
                        UmengUtil.umengClick(activity, "wenzhangxiangqingye", "click", "视频_点赞");
                        DealVideoAPI.dealVideoPrise(mDatas.get(position).articleId, mDatas.get(position).doctorInfo.spaceId, new DealVideoAPI.DataBack() {
                            @Override
                            public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                                mDatas.get(position).isPraised = "1";
                                mDatas.get(position).praiseCnt = entity.praiseCnt;
                                holder.tv_zan.setText(entity.praiseCnt);
                                holder.iv_zan.setImageResource(R.drawable.icon_video_red_heart);
                            }
                        });
                    } else {
                        LoginActivity.start(activity, -1, null, null);
                    }
                }
            }
        });


        // The same "1" rule as likes decides whether the urge icon shows as already sent.
        if ("1".equals(mDatas.get(position).isUrged)) {
            holder.iv_tixing.setImageResource(R.drawable.icon_video_red_tixing);
        } else {
            holder.iv_tixing.setImageResource(R.drawable.icon_video_tixing);
        }

        // Fast repeated taps are dropped by ClickUtils; an already urged entry ignores the tap,
        // and a logged-out user is sent to login instead of seeing the dialog.
        holder.iv_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    if (User.newInstance().isLogined()) {
                        if (!"1".equals(mDatas.get(position).isUrged)) {
                            showUrgeDialog(position, holder);
                        }
                    } else {
                        LoginActivity.start(activity, -1, null, null);
                    }
                }
            }
        });

        // The share count is shown as the server string; the share flow below raises it once a
        // share reports a result.
        holder.tv_share.setText(mDatas.get(position).shareCnt);
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(activity, "kepuxiaoshiping", "click", "分享");
                showSharePop(mDatas.get(position), holder.tv_share);
            }
        });
        // The cover image is made visible again on every bind except a rebind of the playing row,
        // because a recycled holder may still show the frame of the video it played before.
        if (!keepPlaying) {
            holder.superVideoPlayer.setFengMianVisible();
            holder.superVideoPlayer.setFengMian(mDatas.get(position).videoImage);
        }
        // Only the row matching currentPosition starts playback on bind, unless it is already
        // playing there; every other row keeps just its cover image.
        if (position == currentPosition && !keepPlaying) {
            play(holder);
        }
        // Replaced on every bind, so the callbacks always refer to the holder and position of the
        // latest bind.
        holder.superVideoPlayer.setVideoPlayCallback(new KnowledgeVideoPlayer.VideoPlayCallbackImpl() {

            @Override
            public void onStartVideo() {
                // Lets a host that paused while the video was still loading keep it paused once
                // playback actually begins.
                if (videoPause) {
                    holder.superVideoPlayer.pausePlay(false);
                }
            }

            @Override
            public void onLoadVideoInfo(VodRspData data) {

            }

            // Same effect as tapping the heart: it adds a like only when the entry is not yet
            // liked, but it records no analytics event.
            @Override
            public void onLikeClick() {
                if (User.newInstance().isLogined()) {
                    //点赞
                    if (!"1".equals(mDatas.get(position).isPraised)) {
                        DealVideoAPI.dealVideoPrise(mDatas.get(position).articleId, mDatas.get(position).doctorInfo.spaceId, new DealVideoAPI.DataBack() {
                            @Override
                            public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                                mDatas.get(position).isPraised = "1";
                                mDatas.get(position).praiseCnt = entity.praiseCnt;
                                holder.tv_zan.setText(entity.praiseCnt);
                                holder.iv_zan.setImageResource(R.drawable.icon_video_red_heart);
                            }
                        });
                    }
                } else {
                    LoginActivity.start(activity, -1, null, null);
                }
            }

            // Finishing does not move currentPosition or advance to another row; only the player's
            // own onResume is called.
            @Override
            public void onPlayFinish() {
                holder.superVideoPlayer.onResume();
            }

            @Override
            public void onBack() {

            }
        });


    }

    /**
     * Holds the most recent urge dialog so the two buttons can dismiss it; each call of
     * showUrgeDialog replaces it with a new dialog.
     */
    Dialog sendUrgedialog = null;

    /**
     * Builds a dialog where the user can type a message before urging the doctor; it uses the
     * entry's doctorInfo, so it is reached only through the urge icon of a bound row.
     */
    private void showUrgeDialog(final int position, final VideoViewHolder holder) {

        View view = LayoutInflater.from(activity).inflate(R.layout.article_urge_input_dialog, null);

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        CircleImageView iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        final TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        final TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        final TextView tv_input_tip = (TextView) view.findViewById(R.id.tv_input_tip);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);


        HelperFactory.getInstance().getImaghelper().load(mDatas.get(position).doctorInfo.headImgUrl, iv_head, R.drawable.icon_default_doctor_head);

        sendUrgedialog = new Dialog(activity, R.style.AlertDialogStyle);
        sendUrgedialog.setContentView(view);

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The panel is 85% of the display width, truncated to whole pixels; e.g. a 1080 px display
        // gives 918 px.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams((int) (windowManager.getDefaultDisplay().getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        lLayout_bg.setLayoutParams(lp);

        // Only afterTextChanged does work: it colours the send button blue when there is text and
        // grey when empty, and updates the "n/50" counter.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable leaves the counter unchanged and only greys the button.
                if (s == null) {
                    tv_right.setTextColor(0xFF666666);
                } else {
                    int length = et_content.getText().toString().length();
                    if (length > 0) {
                        tv_right.setTextColor(0xFF0099FE);
                    } else {
                        tv_right.setTextColor(0xFF666666);
                    }
                    tv_input_tip.setText(length + "" + "/50");
                }
            }
        });

        // Sends only when the field holds at least one character; an empty field leaves the dialog
        // open and sends nothing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_content.getText() != null) {
                    int len = et_content.getText().toString().length();
                    if (len > 0) {
                        if (sendUrgedialog != null) {
                            sendUrgedialog.dismiss();
                        }
                        UmengUtil.umengClick(activity, "kepuxiaoshiping", "click", "催更");
                        sendUrge(position, et_content.getText().toString(), holder);
                    }
                }
            }
        });


        // The left button also sends the urge, with an empty message, and then closes the dialog;
        // there is no path that closes it without urging.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUrge(position, "", holder);
                if (sendUrgedialog != null) {
                    sendUrgedialog.dismiss();
                }
            }
        });

        // Not cancelable, so back or outside taps do not close it; only the two buttons do.
        sendUrgedialog.setCancelable(false);
        sendUrgedialog.show();
    }

    /**
     * Fires the urge request and a follow request one after the other without waiting for either;
     * only the urge success changes local state, and the follow result is ignored.
     */
    private void sendUrge(final int position, String msg, final VideoViewHolder holder) {
        //催更
        DealVideoAPI.dealVideoUrge(mDatas.get(position).articleId, mDatas.get(position).doctorInfo.spaceId, new DealVideoAPI.DataBack() {
            @Override
            public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                // Urge success marks the entry as urged, followed and liked at once and takes the
                // like count from the response, so the row below switches all three controls to
                // their active state.
                mDatas.get(position).isUrged = "1";
                mDatas.get(position).doctorInfo.isFollowed = "1";
                mDatas.get(position).isPraised = "1";
                mDatas.get(position).praiseCnt = entity.praiseCnt;

                fragment.notifyData();
                holder.iv_tixing.setImageResource(R.drawable.icon_video_red_tixing);
                holder.tv_zan.setText(entity.praiseCnt);
                holder.iv_zan.setImageResource(R.drawable.icon_video_red_heart);
                holder.isFollow("1");
            }
        }, msg);
        //关注
        DealVideoAPI.dealVideo("doctor_attentDoctor", mDatas.get(position).doctorInfo.doctorId, new DealVideoAPI.DataBack() {
            @Override
            public void onSuccess(MyVideoDealStatusEntity.Content entity) {

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and the same holder type.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_for_knowedge, parent, false));
    }


    /**
     * Shows a bottom sheet of share targets; an entry with no shareInfo opens nothing, and without
     * QQ or WeChat installed the user only gets a toast.
     */
    private void showSharePop(VideoDetailEntity content, TextView tv_share) {
        if (content.shareInfo == null) {
            return;
        }

        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        // The sheet opens if at least one of the two apps is installed; tiles for a missing app
        // are hidden below, two at a time.
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.QQ) || mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            View dialog = View.inflate(activity, R.layout.ptt_app_recommend, null);
            LinearLayout mLlShareToWechat = (LinearLayout) dialog.findViewById(R.id.ll_share_to_wechat);//微信好友
            LinearLayout mLlShareToFriendsCircle = (LinearLayout) dialog.findViewById(R.id.ll_share_to_friends_circle);//朋友圈
            LinearLayout mLlShareToQQFriends = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qq_friends);//QQ好友
            LinearLayout mLlShareToQzone = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qzone);//QQ空间

            mLlShareToFriendsCircle.setOnClickListener(new PopClickListener(content, tv_share));
            mLlShareToQQFriends.setOnClickListener(new PopClickListener(content, tv_share));
            mLlShareToQzone.setOnClickListener(new PopClickListener(content, tv_share));
            mLlShareToWechat.setOnClickListener(new PopClickListener(content, tv_share));

            // WeChat friends and Moments both need WeChat, so both are hidden together.
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                mLlShareToWechat.setVisibility(View.GONE);//微信好友
                mLlShareToFriendsCircle.setVisibility(View.GONE);
            }
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                mLlShareToQQFriends.setVisibility(View.GONE);
                mLlShareToQzone.setVisibility(View.GONE);
            }

            // Stored in the field so PopClickListener can dismiss it after a target is chosen.
            shareDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
            shareDialog.setContentView(dialog);

            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            shareDialog.show();
        } else {
            ToastUtil.shortShow("您暂时没有可用的推荐方式，请下载微信或QQ");
        }
    }

    /**
     * Handles a tap on one share tile; each of the four tiles gets its own instance holding the
     * same entry and count view.
     */
    private class PopClickListener implements View.OnClickListener {
        private VideoDetailEntity entity;
        private TextView tv_share;

        public PopClickListener(VideoDetailEntity content, TextView tv_share) {
            this.entity = content;
            this.tv_share = tv_share;
        }

        @Override
        public void onClick(View v) {
            // Drops taps that Utils.isFastClick reports as too quick, so one sheet does not start
            // several shares.
            if (Utils.isFastClick()) {
                return;
            }
            // A new builder with the same title, text, link and thumbnail is made on every tap,
            // and only the target chosen in the switch differs.
            WebShareBuilder webShareBuilder = new WebShareBuilder(activity)
                    .setTitle(entity.shareInfo.title4Patient)
                    .setText(entity.shareInfo.content)
                    .setUrl(entity.shareInfo.shareUrl)
                    .setDefaultThumb(new UMImage(activity, R.drawable.icon_default_doctor_head))
                    .setThumb(entity.shareInfo.image)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Raises the shown count by one right away, reading the current string
                            // with 0 as fallback: "12" shows "13" and a non-numeric value shows
                            // "1". The server count from the report below then replaces it.
                            tv_share.setText(Str.toString(Str.toInt(entity.shareCnt, 0) + 1));
                            DealVideoAPI.dealVideo("article_shareArticleSuccessed", entity.articleId, new DealVideoAPI.DataBack() {
                                @Override
                                public void onSuccess(MyVideoDealStatusEntity.Content entity) {
                                    // The callback parameter shadows the field, so the outer class
                                    // reference is needed; because the entry is the same object as
                                    // in mDatas, the stored list count is updated too.
                                    PopClickListener.this.entity.shareCnt = entity.shareCnt;
                                    tv_share.setText(PopClickListener.this.entity.shareCnt);
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
            // For every target the network is checked first; offline, the sheet stays open and
            // only a toast is shown.
            switch (v.getId()) {
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareDialog.dismiss();
                        webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();

                    }
                    break;
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareDialog.dismiss();
                        webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                    }
                    break;
                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareDialog.dismiss();
                        webShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                    }
                    break;
                case R.id.ll_share_to_qzone:

                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareDialog.dismiss();
                        webShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                    }
                    break;
            }
        }
    }

    /**
     * Caches the row's views once at creation and remembers the bound entry that play() and
     * playVideo read.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public VideoDetailEntity bean;

        public KnowledgeVideoPlayer superVideoPlayer;
        public TextView tv_title;
        public CircleImageView iv_head;
        public View v_guanzhu;
        public ImageView iv_head_guanzhu;
        public ImageView iv_zan;
        public TextView tv_zan;
        public ImageView iv_tixing;
        public ImageView iv_share;
        public TextView tv_share;
        public CircleImageView iv_head_small;
        public TextView tv_info;
        public View rl_info;
        public Like like;

        /**
         * Stays -1 until the first bind sets it.
         */
        public int position = -1;
        /**
         * Set once playVideo has started loading, and never reset to false here.
         */
        public boolean isGoOn = false;

        public VideoViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            rl_info = rootView.findViewById(R.id.rl_info);
            like = (Like) rootView.findViewById(R.id.like);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            superVideoPlayer = (KnowledgeVideoPlayer) rootView
                    .findViewById(R.id.video_player);
            iv_head = (CircleImageView) rootView.findViewById(R.id.iv_head);
            v_guanzhu = rootView.findViewById(R.id.v_guanzhu);
            iv_head_guanzhu = (ImageView) rootView.findViewById(R.id.iv_head_guanzhu);
            iv_zan = (ImageView) rootView.findViewById(R.id.iv_zan);
            tv_zan = (TextView) rootView.findViewById(R.id.tv_zan);
            iv_tixing = (ImageView) rootView.findViewById(R.id.iv_tixing);
            iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
            tv_share = (TextView) rootView.findViewById(R.id.tv_share);
            iv_head_small = (CircleImageView) rootView.findViewById(R.id.iv_head_small);
            tv_info = (TextView) rootView.findViewById(R.id.tv_info);
        }

        public void setBean(VideoDetailEntity bean) {
            this.bean = bean;
        }

        /**
         * An entry with an empty videoUrl leaves the player untouched and isGoOn unchanged.
         */
        public void playVideo() {
            if (superVideoPlayer != null) {
                if (TextUtils.isEmpty(bean.videoUrl)) {
                    return;
                }
                // Always starts loading from the beginning, at offset 0.
                superVideoPlayer.loadAndPlay(bean.videoUrl, 0);
                isGoOn = true;
            }
        }

        /**
         * "1" hides the follow button and shows the followed marker; null or any other value does
         * the reverse.
         */
        public void isFollow(String isFollowed) {

            if ("1".equals(isFollowed)) {
                iv_head_guanzhu.setVisibility(View.GONE);
                v_guanzhu.setVisibility(View.VISIBLE);
            } else {
                v_guanzhu.setVisibility(View.GONE);
                iv_head_guanzhu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set in the constructor and read by the click handlers and by sendUrge.
     */
    public VideoListFragment fragment;

    /**
     * Destroying the old player before starting the new one keeps one video playing at a time; it
     * happens even when the same holder is played again. A view is reported and analytics logged
     * on each call, and a null holder does nothing.
     */
    public void play(VideoViewHolder viewHoder) {
        if (viewHoder != null) {
            if (mCurrentHolder != null) {
                //只要切换屏幕就销毁
                mCurrentHolder.superVideoPlayer.onDestroy();
            }
            viewHoder.playVideo();

            UmengUtil.umengClick(activity, "wenzhangxiangqingye", "click", "视频详情页");

            // A view is reported on every call to play.
            DealVideoAPI.dealVideo("article_viewArticle", viewHoder.bean.articleId, new DealVideoAPI.DataBack() {
                @Override
                public void onSuccess(MyVideoDealStatusEntity.Content entity) {

                }
            });
            // Recorded last, so the next call destroys this player.
            mCurrentHolder = viewHoder;
        }
    }

    /**
     * Asks the user to confirm playback on a non-wifi connection, where the carrier may charge;
     * confirming continues the paused video when isGoOn is true, otherwise starts it from the
     * start.
     */
    private void showPlayPromptDialog(final boolean isGoOn, final VideoViewHolder holder) {
        // The dialog is built once, on the first call, and the same instance is shown on every
        // later call.
        if (mPlayPromptDialog == null) {
            mPlayPromptDialog = SimpleDialog.getDialog(activity)
                    .setCotnentText("目前非wifi，播放可能由运营商收取费用")
                    .setButton1Text("确定")
                    .setButton2Text("取消")
                    .setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
                        @Override
                        public void onButton1Click() {
                            if (!Utils.isFastClick()) {
                                mPlayPromptDialog.dismissDialog();
                                // Both paths are guarded by the fast-click check, so a double tap
                                // does not start playback twice.
                                if (isGoOn) {
                                    holder.superVideoPlayer.goOnPlay();
                                } else {
                                    holder.playVideo();
                                }
                            }
                        }

                        @Override
                        public void onButton2Click() {
                            mPlayPromptDialog.dismissDialog();
                        }
                    });
            // Not cancelable, so only the two buttons close it.
            mPlayPromptDialog.isCancelable(false);
        }
        mPlayPromptDialog.showDialog();
    }

}
