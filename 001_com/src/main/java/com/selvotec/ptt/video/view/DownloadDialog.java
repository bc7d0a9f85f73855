/*
 * Wraps a modal progress dialog that shows an animated GIF loaded from assets and a text label.
 * The constructor builds the dialog at once. Callers then call show, push text through
 * updateProgress and finally dismiss. Pressing back while it is showing closes the dialog and also
 * finishes the owning activity.
 */
package com.selvotec.ptt.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DownloadDialog {
    private Activity mContext;
    private Dialog mDialog;
    private TextView mTvProgress;

    public DownloadDialog(Activity context)
    {
        this.mContext = context;
        initDialog();
    }

    /**
     * If the GIF fails to load, the stack trace is printed and the dialog still works without the
     * animation. The label view is looked up inside the inflated layout and starts at 0%.
     */
    private void initDialog()
    {
        mDialog = new Dialog(mContext, R.style.BaseDialog);
        View view = View.inflate(mContext,  R.layout.layout_progress, null);
        GifImageView giv = (GifImageView) view.findViewById(R.id.giv_loading);
        try
        {
            Drawable gifFromResource = new GifDrawable(mContext.getResources().getAssets(), "icon_niudefu_loading.gif");
            if (giv != null)
            {
                giv.setBackground(gifFromResource);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        view.setVisibility(View.VISIBLE);
        mDialog.setContentView(view);
        mTvProgress = (TextView) view.findViewById(R.id.tv_screen_loading);
        mTvProgress.setText("下载中 0%");
        // Outside touches and the cancel action are both disabled, so only the back-key listener
        // or an explicit dismiss closes the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                // Returning true consumes the back key, and any other key is left to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mDialog.dismiss();
                    mContext.finish();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * The isShowing check makes repeated show calls no-ops, and dismiss is guarded the same way.
     */
    public void show()
    {
        if (!mDialog.isShowing())
        {
            mDialog.show();
        }
    }

    public void dismiss()
    {
        if (mDialog.isShowing())
        {
            mDialog.dismiss();
        }
    }

    /**
     * The text is shown as given, so the caller must format the percentage itself.
     */
    public void updateProgress(String progress)
    {
        mTvProgress.setText(progress);
    }
}
