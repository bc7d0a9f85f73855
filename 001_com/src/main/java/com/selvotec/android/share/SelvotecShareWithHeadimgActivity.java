package com.selvotec.android.share;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The host's share screen that the reservation plug-in starts (actions SHARE and SHARE_WITH_URL): it
 * shares the page of its extras (title, content, url and, with SHARE_WITH_URL, the doctor's picture
 * doctorimgurl) to the one platform that type picks, 1 friends circle, 2 WeChat, 3 QQ friends,
 * 4 Qzone, and closes. It has no layout of its own.
 */
public class SelvotecShareWithHeadimgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SHARE_MEDIA platform = null;
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                platform = SHARE_MEDIA.QQ;
                break;
            case 4:
                platform = SHARE_MEDIA.QZONE;
                break;
        }
        if (platform != null) {
            new WebShareBuilder(this)
                    .setTitle(getIntent().getStringExtra("title"))
                    .setText(getIntent().getStringExtra("content"))
                    .setUrl(getIntent().getStringExtra("url"))
                    .setThumb(getIntent().getStringExtra("doctorimgurl"))
                    .setShareMedias(platform)
                    .doShare();
        }
        finish();
    }
}
