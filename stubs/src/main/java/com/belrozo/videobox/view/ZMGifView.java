// Stand-in for the video-meeting SDK's GIF view: shows the first frame of the file it is given.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZMGifView extends ImageView {
    public ZMGifView(Context context) {
        super(context);
    }

    public ZMGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResourse(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
