/*
 * A modal loading dialog showing an animated GIF and optional text, built around one shared static
 * instance. Both show methods add that shared instance under the tag "loading". The transaction
 * field acts as a busy flag: while it is non-null, further show calls do nothing.
 * dismissAllowingStateLoss and onDestroyView clear it. isBack decides whether the back key can
 * cancel the dialog, and it is read when the view is created.
 */
package com.selvotec.biz.yizhen.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selvotec.android.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 加载提示框
 *
 */
public class LoadingDialog extends DialogFragment {
    private FragmentTransaction transaction;
    private boolean isBack = true;
    private String text;
    /**
     * The shared instance returned by getLoadingDialogInstance; the show methods add and configure
     * this object, so call them on it.
     */
    private static LoadingDialog loading;

    public static LoadingDialog getLoadingDialogInstance() {
        if (loading == null) {
            loading = new LoadingDialog();
        }
        return loading;
    }

    /**
     * Overrides the framework's show(manager, tag); the second argument is used as the display
     * text, and the real tag is always "loading".
     */
    @Override
    public void show(FragmentManager manager, String text) {
        // The two-argument form always resets isBack, so the dialog is cancelable unless the
        // three-argument form is used.
        isBack = true;
        if (transaction == null) {
            try {
                if (loading != null) {
                    // Any previous showing is dismissed first; exceptions from this step are
                    // swallowed.
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
            }
            this.text = text;
            try {
                transaction = manager.beginTransaction();
                // The add is skipped if the shared instance is already attached, but transaction
                // still stays set, so later show calls are ignored until a dismiss.
                if (!loading.isAdded()) {
                    transaction.add(loading, "loading").commitAllowingStateLoss();
                }
            } catch (Exception e) {
                // A failed commit clears the flag so the next show call can try again.
                transaction = null;
            }
        }
    }

    public void show(FragmentManager manager, String text, boolean isBack) {
        if (transaction == null) {
            try {
                transaction = null;
                if (loading != null) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
            }
            // Writes the cancel flag onto the shared instance, where onCreateView reads it.
            loading.isBack = isBack;
            this.text = text;
            try {
                transaction = manager.beginTransaction();
                if (!loading.isAdded()) {
                    transaction.add(loading, "loading").commitAllowingStateLoss();
                }
            } catch (Exception e) {
                transaction = null;
            }
        }
    }

    /**
     * Final so every dismiss goes through the state-loss-tolerant path, which avoids the exception
     * thrown after the host has saved its state.
     */
    @Override
    public final void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (loading.getShowsDialog()) {
                // The flag is reset even when the fragment is not showing as a dialog, which
                // unblocks later show calls.
                super.dismissAllowingStateLoss();
            }
            transaction = null;
        } catch (Exception e) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_PROGRESS);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        // Both the Dialog and the fragment get the same cancelable value. Touches outside never
        // close the dialog, whatever isBack is.
        getDialog().setCancelable(isBack);
        setCancelable(isBack);

        LayoutInflater localInflater = LayoutInflater.from( getActivity() );

        View layout = localInflater.inflate(R.layout.new_layout_progress, container, false);
        GifImageView gifImageView = (GifImageView) layout.findViewById(R.id.giv_scree_loading);
        Drawable drawable = null;
        try {
            // The GIF is loaded from assets each time the view is created; if that fails, the
            // trace is printed and the view appears without the animation.
            drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if(gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With null text, the layout's default label text is left as it is.
        if (text != null) {
            TextView textV = (TextView) layout.findViewById(R.id.tv_screen_loading);
            textV.setText(text);
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        try {
            // Clearing the flag here covers teardowns that did not go through
            // dismissAllowingStateLoss.
            transaction = null;
        } catch (Exception e) {
        }
        super.onDestroyView();
    }


}
