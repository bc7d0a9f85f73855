/*
 * Loading status page that plays an animated GIF from the app's assets as the background of its
 * GifImageView. showLoading records the container and displays the page. hideLoading removes the
 * loading view from that container, so showLoading must be called first.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.item;

import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AllOrderLoadingPager extends StatusPage{


    private View mLoadingView;
    private ViewGroup mViewGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.a_loading;
    }

    @Override
    protected void onCreateView(View view) {
        mLoadingView = view;
        mLoadingView.setClickable(true);
        GifImageView v = (GifImageView) mLoadingView.findViewById(2131297950);
        try {
            // The GIF asset is opened through the top activity's resources. Without a top
            // activity, the animation is skipped and the page shows its plain layout.
            if(HelperFactory.getInstance().getTopActivity()!=null) {
                GifDrawable gifDrawable = new GifDrawable(
                        HelperFactory.getInstance().getTopActivity().getResources().getAssets(), "niudefu_loading.gif");
                if (v != null) {
                    v.setBackground(gifDrawable);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset only prints the stack trace. The page is still shown,
            // without the animation.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroyView() {

    }

    public void showLoading(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        display(viewGroup, this);
    }

    public void hideLoading() {
        // mViewGroup has no null check, so calling this before showLoading throws a
        // NullPointerException.
        mViewGroup.removeView(mLoadingView);
    }


}
