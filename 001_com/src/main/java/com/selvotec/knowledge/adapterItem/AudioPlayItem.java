/*
 * A compound LinearLayout for one audio clip. It inflates its own layout and exposes setters for
 * the title, text content, times, seek bar and play state. setPlayState swaps the play and pause
 * icon, starts or stops a background thread that cycles three sound-wave drawables every 200 ms,
 * and lets the seek bar take touches only while playing. The flags isShowBuyTip, isShowAll and
 * isSoundPreview are read when setTitle and setVoiceContent run, so they must be set before those
 * calls. setLength stores the clip length and resizes the length bar from it.
 */
package com.selvotec.knowledge.adapterItem;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.knowledge.view.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayItem extends LinearLayout
{
    /**
     * 播放的最大时长
     */
    private static final int AUDIO_MAX_TIME = 180;
    /**
     * Only PLAYING is treated specially by setPlayState, so STOP and PAUSE show the same icon and
     * both block seek-bar touches.
     */
    public static final int STOP = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;

    private ImageView audioIvPlayBtn;
    private ImageView ivAudioPlaySound;
    private LinearLayout llAudioLengthView;
    private LinearLayout llLoadingView;
    private LinearLayout llMaxWidthView;

    private TextView tv_content;
    private LinearLayout llTvArticleContent;
    private BaseExpandableTextView etv_artical_content;
    private TextView tvAudioTitle;
    private TextView tvAudioPlayTime;
    private TextView tvAudioTotalTime;
    private SeekBar sb;
    private LinearLayout llAddview;
    private View view_line;

    private String mUrl;
    private int playState;
    /**
     * 是否显示购买的提示
     */
    private boolean isShowBuyTip = false;
    /**
     * When true, or when previewing, setVoiceContent shows the whole text in a plain TextView
     * instead of the expandable view.
     */
    private boolean isShowAll = false;

    /**
     * maxWidth is recomputed by getWidthInfo, and totalTime holds the last value passed to
     * setLength.
     */
    private int maxWidth;
    private double totalTime;

    /**
     * The animation frames. imageValue indexes them; it is advanced on the animation thread and
     * read on the UI thread in posted runnables.
     */
    int[] img = {R.drawable.audio_play_sound1, R.drawable.audio_play_sound2, R.drawable.audio_play_sound3};
    int imageValue = 0;
    /**
     * IMAGE_STATE is the run flag polled by the animation loop. mImageThread marks the only thread
     * allowed to keep looping, and both are volatile because they are written on the UI thread and
     * read on the animation thread.
     */
    private volatile boolean IMAGE_STATE = false;
    private volatile Thread mImageThread;

    //是否正在加载
    private boolean isLoading = false;
    private boolean isSoundPreview = false;
    /**
     * Called when the expandable content is clicked while the buy tip is shown and the item is not
     * a preview.
     */
    OnUnPayClickListener mOnclick;

    public AudioPlayItem(Context context)
    {
        super(context);
        initView();
    }

    public AudioPlayItem(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public interface OnUnPayClickListener
    {
        void onClick();
    }

    public void setOnUnPayClickListener(OnUnPayClickListener onClickListener)
    {
        mOnclick = onClickListener;
    }

    public View getView_line()
    {
        return view_line;
    }

    private void initView()
    {
        // Inflating with this as the root attaches the layout's views directly inside this
        // LinearLayout.
        View view = View.inflate(getContext(), R.layout.ptt_audio_info_addview, this);
        llAddview = (LinearLayout) view.findViewById(R.id.ll_addview);
        view_line = view.findViewById(R.id.view_line);
        tvAudioTitle = (TextView) view.findViewById(R.id.tv_audio_title);
        audioIvPlayBtn = (ImageView) view.findViewById(R.id.audio_iv_play_btn);
        llLoadingView = (LinearLayout) view.findViewById(R.id.ll_loading_view);
        tvAudioPlayTime = (TextView) view.findViewById(R.id.tv_audio_play_time);
        sb = (SeekBar) view.findViewById(R.id.sb);
        tvAudioTotalTime = (TextView) view.findViewById(R.id.tv_audio_total_time);
        llAudioLengthView = (LinearLayout) view.findViewById(R.id.ll_audio_length_view);
        llMaxWidthView = (LinearLayout) view.findViewById(R.id.ll_max_width_view);
        ivAudioPlaySound = (ImageView) view.findViewById(R.id.iv_audio_play_sound);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        llTvArticleContent = (LinearLayout) view.findViewById(R.id.ll_tv_article_content);
        etv_artical_content = (BaseExpandableTextView) view.findViewById(R.id.etv_artical_content);
        // The outer close control only forwards its tap to the expandable content view, so tapping
        // it acts like tapping that view.
        ll_close = view.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/AudioPlayItem$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                etv_artical_content.performClick();
            }
        });
        // Starts in STOP: play icon, animation stopped, and seek-bar touches consumed.
        setPlayState(STOP);
    }

    /**
     * Its visibility is always set opposite to the close view passed by the expandable view's
     * state listener, so only one of the two is shown.
     */
    View ll_close;

    public void setMaxLines(int maxLines)
    {
        etv_artical_content.setMaxLines(maxLines);
    }

    public void setVoiceContent(String content)
    {
        // Empty or null content hides all three content views.
        if (TextUtils.isEmpty(content))
        {
            tv_content.setVisibility(View.GONE);
            llTvArticleContent.setVisibility(View.GONE);
            etv_artical_content.setVisibility(View.GONE);
        } else
        {
            if (isShowAll || isSoundPreview())
            {
                llTvArticleContent.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                etv_artical_content.setVisibility(View.GONE);
                tv_content.setText(content);
            } else
            {
                // Collapsed mode: the text goes into the expandable view, and the plain views are
                // hidden.
                etv_artical_content.setCloseAnimation(true);
                etv_artical_content.setVisibility(View.VISIBLE);
                llTvArticleContent.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                etv_artical_content.setText(content);
                etv_artical_content.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener()
                {
                    @Override
                    public void setCloseClickDrawable(View ll_close)
                    {
                        ll_close.setVisibility(View.VISIBLE);
                        AudioPlayItem.this.ll_close.setVisibility(GONE);
                    }

                    @Override
                    public void setOpenClickDrawable(View ll_close)
                    {
                        ll_close.setVisibility(View.GONE);
                        AudioPlayItem.this.ll_close.setVisibility(VISIBLE);
                    }
                });
                // The click forward to mOnclick is attached only in buy-tip mode; in this branch
                // the item is already known not to be a preview.
                if (!isSoundPreview() && getIsShowBuyTip())
                {
                    etv_artical_content.setOnSelfOnClichListener(new BaseExpandableTextView.OnSelfClickListener()
                    {
                        @Override
                        public void onClick()
                        {
                            if (mOnclick != null)
                            {
                                mOnclick.onClick();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Derives the length bar's width. maxWidth is the window width minus llAddview's side padding
     * and 100 px. Clips longer than AUDIO_MAX_TIME take the full maxWidth. Shorter clips scale
     * linearly from two thirds of maxWidth at length 0 up to maxWidth at AUDIO_MAX_TIME. For
     * example, with a 1080 px window and 30 px padding on each side, maxWidth is 920 and the base
     * is 613, so a length of 90 gives 613 + 307 * 0.5 = 766 px.
     */
    private void getWidthInfo()
    {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        maxWidth = windowWidth - llAddview.getPaddingLeft() - llAddview.getPaddingRight() - 100;
        int norMmalWidth = maxWidth * 2 / 3;
        double realWidth = totalTime / (double) AUDIO_MAX_TIME;

        ViewGroup.LayoutParams lp = llAudioLengthView.getLayoutParams();
        if (totalTime > AUDIO_MAX_TIME)
        {
            lp.width = maxWidth;
        } else
        {
            // 宽度在 2/3 最大宽度到最大宽度之间按时长比例取值
            lp.width = (int) (norMmalWidth + (maxWidth - norMmalWidth) * realWidth);
        }
        llAudioLengthView.setLayoutParams(lp);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }


    /**
     * Only changes the look and the enabled state of the button; playState is left as it is.
     * setPlayState sets the icon again, so a later call replaces the disabled icon.
     */
    public void setIsCanPlay(boolean isCanPlay)
    {
        if (isCanPlay)
        {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_normal);
            sb.setThumb(getResources().getDrawable(R.drawable.ptt_audio_thumb));
            audioIvPlayBtn.setEnabled(true);
            tvAudioPlayTime.setTextColor(getResources().getColor(R.color.color_46a0f0));
            tvAudioTotalTime.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        } else
        {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_disabled);
            sb.setThumb(getResources().getDrawable(R.drawable.ptt_audio_thumb_gray));
            audioIvPlayBtn.setEnabled(false);
            tvAudioPlayTime.setTextColor(getResources().getColor(R.color.common_969696));
            tvAudioTotalTime.setTextColor(getResources().getColor(R.color.common_969696));
        }
    }


    /**
     * Read at call time by setTitle and setVoiceContent, so it must be set before them.
     */
    public void setIsShowBuyTip(boolean isShow)
    {
        isShowBuyTip = isShow;
    }

    public void setIsShowAll(boolean isShowAll)
    {
        this.isShowAll = isShowAll;
    }

    public boolean getIsShowBuyTip()
    {
        return isShowBuyTip;
    }


    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener)
    {
        sb.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * A setter that shares its name with the getter below; the two differ only by the parameter.
     */
    public void isSoundPreview(boolean isPreview)
    {
        isSoundPreview = isPreview;
    }

    public boolean isSoundPreview()
    {
        return isSoundPreview;
    }

    /**
     * 设置播放进度的最大值
     */
    public void setMax(int max)
    {
        sb.setMax(max);
    }

    /**
     * 设置播放进度
     */
    public void setProgress(int progress)
    {
        sb.setProgress(progress);
    }

    /**
     * 获取播放进度
     */
    public int getProgress()
    {
        return sb.getProgress();
    }


    public void setPlayBtnClickListener(OnClickListener onClickListener)
    {
        audioIvPlayBtn.setOnClickListener(onClickListener);
    }

    /**
     * Stores the index as the button's tag, so a listener given to setPlayBtnClickListener can
     * read it back from the clicked view.
     */
    public void setBtnTag(int index)
    {
        audioIvPlayBtn.setTag(index);
    }

    /**
     * Only stored and returned here; nothing in this class loads it.
     */
    public void setUrl(String url)
    {
        mUrl = url;
    }

    public String getUrl()
    {
        return mUrl;
    }

    /**
     * 播放状态
     * 0、停止
     * 1、播放
     * 2、暂停
     */
    public void setPlayState(int state)
    {
        // Any state change first ends the loading display, so the button reappears even while
        // staying stopped.
        playState = state;
        hideLoadingView();
        if (PLAYING == playState)
        {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_pause);
            // Playing shows the pause icon and starts the frame animation. Its touch listener
            // returns false, so the seek bar handles drags itself.
            playImageThread();
            sb.setOnTouchListener(new OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/AudioPlayItem$4", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    return false;
                }
            });
        } else
        {
            audioIvPlayBtn.setImageResource(R.drawable.ptt_audio_play_normal);
            stopImageThread();
            // 未播放时拦截进度条的触摸，禁止拖动
            sb.setOnTouchListener(new OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/AudioPlayItem$5", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    return true;
                }
            });
        }
    }

    public int getPlayState()
    {
        return playState;
    }

    /**
     * The loading view takes the play button's place until hideLoadingView or setPlayState runs.
     */
    public void showLoadingView()
    {
        isLoading = true;
        llLoadingView.setVisibility(View.VISIBLE);
        audioIvPlayBtn.setVisibility(View.GONE);
    }

    public void hideLoadingView()
    {
        isLoading = false;
        audioIvPlayBtn.setVisibility(View.VISIBLE);
        llLoadingView.setVisibility(View.GONE);
    }

    public boolean getIsLoading()
    {
        return isLoading;
    }

    /**
     * The loop runs while the flag is set and this thread is still mImageThread. Each pass sleeps
     * 200 ms, checks again, then advances the frame index modulo 3 (0, 1, 2, 0, ...) and posts the
     * image change to the UI thread. An interrupt is only printed, and the loop goes on while the
     * flag stays set.
     */
    private Runnable ImgThread = new Runnable()
    {

        public void run()
        {
            MobileDispatcher.IxnodorThreadStart();
            while (IMAGE_STATE && Thread.currentThread() == mImageThread)
            {
                try
                {
                    Thread.sleep(200);
                    if (IMAGE_STATE && Thread.currentThread() == mImageThread)
                    {
                        imageValue++;
                        imageValue = imageValue % img.length;
                        ivAudioPlaySound.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                MobileDispatcher.IxnodorThreadStart();
                                // The index is checked again on the UI thread because it can
                                // change between posting and running.
                                if (imageValue >= 0 && imageValue < img.length)
                                {
                                    ivAudioPlaySound.setImageResource(img[imageValue]);
                                }
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });

                    }
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // When the loop ends, the third frame is posted as the resting image.
            ivAudioPlaySound.post(new Runnable()
            {
                @Override
                public void run()
                {
                    MobileDispatcher.IxnodorThreadStart();
                    ivAudioPlaySound.setImageResource(R.drawable.audio_play_sound3);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            });
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };


    public void playImageThread()
    {
        ivAudioPlaySound.setVisibility(View.VISIBLE);
        // Each start restarts the frame cycle from the first image.
        imageValue = 0;
        // A new thread starts only when none is running; IMAGE_STATE is set before the start, and
        // an older thread still sleeping exits because it is no longer the current one.
        if (!IMAGE_STATE)
        {
            IMAGE_STATE = true;
            Thread imageThread = new Thread(ImgThread);
            mImageThread = imageThread;
            imageThread.start();
        }

    }

    /**
     * Only clears the flag and hides the icon. The thread exits after its current sleep, up to
     * about 200 ms later, and then sets the resting frame.
     */
    public void stopImageThread()
    {
        ivAudioPlaySound.setVisibility(View.INVISIBLE);
        IMAGE_STATE = false;
    }


    /**
     * In buy-tip mode a "#" placeholder is added and covered by an icon span sized to the title's
     * text. In preview mode the trial icon goes before the title, and otherwise the lock icon goes
     * after it. For example, title "ABC" becomes "ABC  #" with the span on the sixth character. An
     * empty title hides the view.
     */
    public void setTitle(String title)
    {
        if (!TextUtils.isEmpty(title))
        {
            if (isShowBuyTip)
            {
                SpannableString spanString;
                if (isSoundPreview)
                {
                    spanString = new SpannableString("#  " + title);
                    TagSpan tagSpanned = new TagSpan(getContext(), R.drawable.icon_shiting, (int) tvAudioTitle.getTextSize(), 1, (int) tvAudioTitle.getTextSize());
                    spanString.setSpan(tagSpanned, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else
                {
                    spanString = new SpannableString(title + "  #");
                    TagSpan tagSpanned = new TagSpan(getContext(), R.drawable.icon_art_lock, (int) tvAudioTitle.getTextSize(), 1, (int) tvAudioTitle.getTextSize());
                    spanString.setSpan(tagSpanned, spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvAudioTitle.setText(spanString);
            } else
            {
                tvAudioTitle.setText(title);
            }

            tvAudioTitle.setVisibility(View.VISIBLE);
        } else
        {
            tvAudioTitle.setVisibility(View.GONE);
        }
    }

    public void setPlayTime(String playTime)
    {
        tvAudioPlayTime.setText(playTime);
    }

    public void setTotalTime(String playTime)
    {
        tvAudioTotalTime.setText(playTime);
    }

    /**
     * The bar width is recomputed at once, so the layout paddings must already be in place;
     * getLength casts the stored double back to int.
     */
    public void setLength(int length)
    {
        totalTime = length;
        getWidthInfo();
    }

    public int getLength()
    {
        return (int) totalTime;
    }

}
