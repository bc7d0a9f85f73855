/*
 * Shows one audio entry as a compound view with a title that can carry a tag icon and a play
 * button that can be swapped for a loading view. It also holds a seek bar with played and total
 * time labels, an animated sound icon, and a background bar whose width grows with the audio
 * length. Callers drive it from outside: they attach the play-button and seek-bar listeners, push
 * progress and time strings, and call setPlayState. That call switches the button image, starts or
 * stops a background thread that cycles the sound icon, and decides whether the seek bar accepts
 * touches.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.knowledge.view.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayItem extends LinearLayout {
    /**
     * State values for setPlayState; only PLAYING takes its own branch, while STOP and PAUSE are
     * handled the same way.
     */
    public static final int STOP = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;
    private ImageView audioIvPlayBtn;
    private TextView tvAudioPlayTime,
            tvAudioTotalTime,
            tvAudioTitle;
    private LinearLayout llAddview,
            llAudioLengthView,
            llLoadingView,
            llMaxWidthView;
    private SeekBar sb;
    private double totalTime;
    private ImageView ivAudioPlaySound;
    private int playState,
            maxWidth;
    /**
     * Length, in the units given to setLength, at or above which the background bar reaches full
     * width.
     */
    private static final int AUDIO_MAX_TIME = 180;//音频的有效时长
    private boolean isShowBuyTip = false;
    /**
     * Frames cycled by the animation thread; imageValue indexes into this array.
     */
    int[] img = {R.drawable.audio_play_sound1, R.drawable.audio_play_sound2, R.drawable.audio_play_sound3};

    int imageValue = 0;//图片数组变化的数值

    /**
     * Volatile because play and stop write it on the UI thread while the animation thread reads
     * it; mImageThread marks the one thread allowed to keep animating.
     */
    private volatile boolean IMAGE_STATE = false;
    private volatile Thread mImageThread;
    private boolean isLoading = false;

    private boolean isSoundPreview = false;//是否试听

    public AudioPlayItem(Context context) {
        super(context);
        initView();
    }

    public AudioPlayItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.ptt_audio_info_addview, this);
        llAddview = (LinearLayout) view.findViewById(R.id.ll_addview);
        tvAudioTitle = (TextView) view.findViewById(R.id.tv_audio_title);
        audioIvPlayBtn = (ImageView) view.findViewById(R.id.audio_iv_play_btn);
        llLoadingView = (LinearLayout) view.findViewById(R.id.ll_loading_view);
        tvAudioPlayTime = (TextView) view.findViewById(R.id.tv_audio_play_time);
        sb = (SeekBar) view.findViewById(R.id.sb);
        tvAudioTotalTime = (TextView) view.findViewById(R.id.tv_audio_total_time);
        llAudioLengthView = (LinearLayout) view.findViewById(R.id.ll_audio_length_view);
        llMaxWidthView = (LinearLayout) view.findViewById(R.id.ll_max_width_view);
        ivAudioPlaySound = (ImageView) view.findViewById(R.id.iv_audio_play_sound);
        // Starting in STOP hides the loading view and the sound icon and installs the seek bar
        // listener that consumes touches.
        setPlayState(STOP);
    }

    private void getWidthInfo() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        // The width budget is the screen width minus the container's horizontal padding and
        // another 100 pixels. The shortest bar is two thirds of that, and lengths up to
        // AUDIO_MAX_TIME scale linearly to the full width. Example: a 1080 screen with 40 padding
        // on each side gives maxWidth 900 and a minimum of 600; length 90 gives ratio 0.5 and
        // width 600 + 300 * 0.5 = 750; length 0 gives 600; length 200 gives 900.
        maxWidth = windowWidth - llAddview.getPaddingLeft() - llAddview.getPaddingRight() - 100;
        int norMmalWidth = maxWidth * 2 / 3;//最短音频条的宽度
        // totalTime is a double, so this division keeps the fraction instead of truncating to 0.
        double realWidth = totalTime / AUDIO_MAX_TIME;
        ViewGroup.LayoutParams lp = llAudioLengthView.getLayoutParams();

        if (totalTime > AUDIO_MAX_TIME) {
            lp.width = maxWidth;
        } else {
            lp.width = (int) (norMmalWidth + (maxWidth - norMmalWidth) * realWidth);
        }

        llAudioLengthView.setLayoutParams(lp);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 设置播放按钮是否可以播放，不可播放时是灰色不能点击的
     *
     * @param isCanPlay
     */
    public void setIsCanPlay(boolean isCanPlay) {
        // Only the button image, button enabling, thumb and text colors change here; whether the
        // seek bar takes touches is left to setPlayState.
        if (isCanPlay) {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_normal);
            sb.setThumb(getResources().getDrawable(R.drawable.ptt_audio_thumb));
            audioIvPlayBtn.setEnabled(true);
            tvAudioPlayTime.setTextColor(getResources().getColor(R.color.color_46a0f0));
            tvAudioTotalTime.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        } else {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_disabled);
            sb.setThumb(getResources().getDrawable(R.drawable.ptt_audio_thumb_gray));
            audioIvPlayBtn.setEnabled(false);
            tvAudioPlayTime.setTextColor(getResources().getColor(R.color.common_969696));
            tvAudioTotalTime.setTextColor(getResources().getColor(R.color.common_969696));
        }
    }

    /**
     * 设置音频标题是否显示购买图标
     */
    public void setIsShowBuyTip(boolean isShowBuyTip) {
        // Read only inside setTitle, so it must be set before the title to have an effect.
        this.isShowBuyTip = isShowBuyTip;
    }

    public boolean getIsShowBuyTip() {
        return isShowBuyTip;
    }

    /**
     * 设置seekbar滑动后的监听事件
     *
     * @param listener
     */
    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        sb.setOnSeekBarChangeListener(listener);
    }

    /**
     * Like the buy-tip flag, this is read only by setTitle, where it chooses the preview icon over
     * the lock icon.
     */
    public void isSoundPreview(boolean isSoundPreview) {
        this.isSoundPreview = isSoundPreview;
    }

    public boolean isSoundPreview() {
        return isSoundPreview;
    }

    /**
     * 设置seekbar的最大值
     *
     * @param max
     */
    public void setMax(int max) {
        sb.setMax(max);
    }

    /**
     * 设置seekbar的当前进度值
     *
     * @param pro
     */
    public void setProgress(int pro) {
        sb.setProgress(pro);
    }

    /**
     * 获得seekbar的当前进度值
     */
    public int getProgress() {
        return sb.getProgress();
    }

    /**
     * 播放按钮点击事件
     */
    public void setPlayBtnClickListener(OnClickListener listener) {
        audioIvPlayBtn.setOnClickListener(listener);
    }

    /**
     * 设置按钮的Tag
     *
     * @param pos
     */
    public void setBtnTag(int pos) {
        // Stores the position as the button's tag, for a click listener to read back with getTag.
        audioIvPlayBtn.setTag(pos);
    }

    /**
     * 设置播客条目的播放状态
     *
     * @param state
     */
    public void setPlayState(int state) {
        playState = state;
        // Every state change ends the loading display first, so showLoadingView must come after
        // setPlayState for the loading view to stay visible.
        hideLoadingView();
        if (PLAYING == playState) {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_pause);
            playImageThread();//开启音频图标变化的线程
            // Both listeners report the view and event to MobileDispatcher. While playing, this
            // one returns false, so the SeekBar still handles the touch and can be dragged.
            sb.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/AudioPlayItem$1", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    return false;
                }
            });
        } else {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_normal);
            stopImageThread();//停止音频图标变化的线程
            // In any other state, the listener returns true and consumes the touch, so the seek
            // bar cannot be dragged.
            sb.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/AudioPlayItem$2", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    return true;
                }
            });
        }
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * Replaces the play button with the loading view; the flag can be read back through
     * getIsLoading.
     */
    public void showLoadingView() {
        isLoading = true;
        llLoadingView.setVisibility(VISIBLE);
        audioIvPlayBtn.setVisibility(GONE);
    }

    public void hideLoadingView() {
        isLoading = false;
        audioIvPlayBtn.setVisibility(VISIBLE);
        llLoadingView.setVisibility(GONE);
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    /**
     * 播放音频的动画
     */
    public void playImageThread() {
        ivAudioPlaySound.setVisibility(View.VISIBLE);//显示图标
        imageValue = 0;//初始化变化的数值为0
        // Only one animation thread is started; if the flag is still true the running thread keeps
        // going with the reset index. The flag is set before the start, and an older thread still
        // sleeping exits because it is no longer the current one.
        if(!IMAGE_STATE) {
            IMAGE_STATE = true;
            mImageThread = new Thread(ImgThread);
            mImageThread.start();//启动线程来切换动画效果
        }
    }
    /**
     * 停止音频的动画
     */
    public void stopImageThread() {
    	// Clearing the flag ends the animation thread at its next check, within about one 200 ms
    	// sleep; the thread then sets the icon to its last frame.
    	ivAudioPlaySound.setVisibility(View.INVISIBLE);//隐藏图标
    	IMAGE_STATE=false;
    }

    /**
     * 用来控制播放时的音频变化图标的线程
     */
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            // The loop runs only while the flag is set and this thread is still the current one,
            // so a thread replaced by a later start exits without touching the icon again. An
            // interrupt during sleep is printed, and the loop simply rechecks these conditions.
            while (IMAGE_STATE && Thread.currentThread() == mImageThread) {
                try {
                    Thread.sleep(200);
                    // Rechecked after the sleep because a stop or restart may have happened
                    // meanwhile. The index advances and wraps, so with three frames 2 becomes 0.
                    if (IMAGE_STATE && Thread.currentThread() == mImageThread) {
                        imageValue++;//更新数组索引值
                        imageValue = imageValue % (img.length);//余数
                        //更新UI界面的音频图标
                        ivAudioPlaySound.post(new Runnable() {

                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                // The posted runnable reads the shared index only when it runs,
                                // after playImageThread may have reset it, so the bounds are
                                // checked again before the array read.
                                if (imageValue >= 0 && imageValue < img.length) {
                                    ivAudioPlaySound.setImageResource(img[imageValue]);
                                }
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // When the loop exits, the icon is set to the third frame, leaving a fixed image.
            ivAudioPlaySound.post(new Runnable() {

                @Override
                public void run() {
                   MobileDispatcher.IxnodorThreadStart();
                   ivAudioPlaySound.setImageResource(R.drawable.audio_play_sound3);
                   MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            });
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    /**
     * 设置播客标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (isShowBuyTip) {
                // Two spaces and a placeholder character are appended, and the span covers only
                // that last character, so the TagSpan image is drawn in its place. The preview
                // icon gets a size 10 larger than the text size, and the lock icon gets the text
                // size itself.
                title += "  #";
                SpannableString spanString = new SpannableString(title);
                TagSpan tagSpanned = null;
                if (isSoundPreview) {
                    tagSpanned = new TagSpan(getContext(), R.drawable.icon_shiting, (int) tvAudioTitle.getTextSize() + 10, 1, (int) tvAudioTitle.getTextSize());
                } else {
                    tagSpanned = new TagSpan(getContext(), R.drawable.icon_art_lock, (int) tvAudioTitle.getTextSize(), 1, (int) tvAudioTitle.getTextSize());
                }

                spanString.setSpan(tagSpanned, spanString.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAudioTitle.setText(spanString);
            } else {
                tvAudioTitle.setText(title);
            }
            tvAudioTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty or null title hides the title view instead of leaving an empty line.
            tvAudioTitle.setVisibility(GONE);
        }
    }

    /**
     * 设置播放时间
     *
     * @param time
     */
    public void setPlayTime(String time) {
        tvAudioPlayTime.setText(time);
    }

    /**
     * 设置音频时长
     *
     * @param time
     */
    public void setTotalTime(String time) {
        tvAudioTotalTime.setText(time);
    }

    /**
     * 根据音频时长来设置整个背景条的宽度信息
     *
     * @param length
     */
    public void setLength(int length) {
        //根据长度信息来设置背景条的长度
        totalTime = length;
        // The bar width is recomputed on every call from the current screen width and container
        // padding.
        getWidthInfo();
    }

    public int getLength() {
        // Returns the value given to setLength, which is kept as a double only for the width
        // ratio.
        return (int) totalTime;
    }
}
