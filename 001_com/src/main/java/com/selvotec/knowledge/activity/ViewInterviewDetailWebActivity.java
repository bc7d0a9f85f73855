/*
 * Shows a web page through SelvotecWebActivity and, when share data arrives in the launching
 * Intent, turns the right title button into a share icon. getExtras has to fill shareInfo before
 * init checks it; setShareInfo then builds the WebShareBuilder that onTitleRightButtonClick opens.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.activity.adsplash.SelvotecWebActivity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.umeng.socialize.media.UMImage;

public class ViewInterviewDetailWebActivity extends SelvotecWebActivity {
    private ShareInfoEntity shareInfo;
    private WebShareBuilder shareBuilder;

    public static final String KEY_SHARE_INFO = "keyShareInfo";

    /**
     * Puts the url, title and keep-title flag under fixed keys that this class never reads itself,
     * and the share data under KEY_SHARE_INFO. A null shareInfo gives a page without a share
     * button.
     */
    public static void startActivity(Context context, String url, String title, ShareInfoEntity shareInfo, boolean isKeepTitle) {
        Intent intent = new Intent(context, ViewInterviewDetailWebActivity.class);
        intent.putExtra("keyUrl", url);
        intent.putExtra("keyTitle", title);
        intent.putExtra("keyKeepTitle", isKeepTitle);
        intent.putExtra(KEY_SHARE_INFO, shareInfo);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        if (shareInfo != null){
            setShareInfo(shareInfo);
            // The text is cleared and the drawable goes on the left side, so the button shows only
            // the share icon.
            btnTitleRightButton.setText(null);
            Drawable drawable = getResources().getDrawable(R.drawable.ptt_share_hospital);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnTitleRightButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void getExtras(Intent intent) {
        super.getExtras(intent);
        shareInfo = (ShareInfoEntity) intent.getSerializableExtra(KEY_SHARE_INFO);
    }

    private void setShareInfo(ShareInfoEntity shareInfo) {
        if (shareInfo != null) {
            shareBuilder = new WebShareBuilder(this)
                    .setDefaultThumb(new UMImage(this, R.drawable.icon_default_doctor_head))
                    .setThumb(shareInfo.sharePic)
                    .setTitle(shareInfo.shareTitle)
                    .setText(shareInfo.shareContent)
                    .setUrl(shareInfo.shareUrl);
            btnTitleRightButton.setVisibility(View.VISIBLE);
        } else {
            btnTitleRightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTitleRightButtonClick() {
        // Does nothing when no share data was supplied, because shareBuilder stays null in that
        // case.
        if (shareBuilder != null) shareBuilder.setDefaultSharemedias().openShareBoard();
    }
}
