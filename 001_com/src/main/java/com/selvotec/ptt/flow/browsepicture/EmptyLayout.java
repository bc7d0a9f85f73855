/*
 * Overlays either a loading panel with an animated GIF or an error panel with a reload button, and
 * hides itself once loading succeeds. The constructors run init, which inflates the child layout
 * into this view and looks up both panels, so setState needs init to have run first. The reload
 * button reports each click to MobileDispatcher and then passes it to the listener most recently
 * given to setReloadListener.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EmptyLayout extends FrameLayout {
    public static final int STATE_LOADING    = 1;
    public static final int STATE_ERROR      = 2;
    private LinearLayout mLlLoading;
    private RelativeLayout mLlError;
    private Context mContext;
    /**
     * Receives reload clicks after they are reported; while it is null, a click is only reported.
     */
    private OnClickListener listener;

    public void setReloadListener(OnClickListener listener) {
        this.listener = listener;
    }

    public EmptyLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_empty_layout, this);
        Button btnReload = (Button) findViewById(R.id.btn_reload);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mLlError = (RelativeLayout) findViewById(R.id.ll_error);
        GifImageView giv= ((GifImageView)this.findViewById(R.id.giv));
        Drawable gifFromResource = null;
        try {
            // If the asset cannot be opened, the exception is printed and the loading panel still
            // shows, but without the animation.
            gifFromResource = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if(giv != null){
                giv.setBackground(gifFromResource);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> param = new ArrayList<>();
                param.add(v);
                MobileDispatcher.monitorListener(param,"com/selvotec/ptt/flow/browsepicture/EmptyLayout$1", "onClick", "onClick(Landroid/view/View;)V");
                // Read at click time, so a listener set after init still receives clicks.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * The whole layout is made visible on every call; a state other than the two constants leaves
     * both panels as they were.
     */
    public void setState(int state) {
        setVisibility(VISIBLE);
        switch (state) {
            case STATE_LOADING:
                mLlError.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                mLlError.setVisibility(VISIBLE);
                mLlLoading.setVisibility(GONE);
                break;
        }
    }
    /**
     * Hides the whole overlay, panels included; a later setState shows it again.
     */
    public void setLoadSuccess(){
        setVisibility(GONE);
    }
}
