/*
 * Shows and hides a loading dialog that cannot be canceled and shows a GIF and a fixed message,
 * hosted in a DialogFragment that is looked up by a fixed tag. One process-wide instance offers
 * show and dismiss. Both first flush pending transactions so that a just-committed add or remove
 * is visible to the tag lookup, which keeps repeated show calls from stacking dialogs. Touches
 * pass through to the window behind, and key events go to the owner activity.
 */
package com.selvotec.libs.webview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.selvotec.android.R

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class WebviewLoadingDialog private constructor() {
    class LoadingDialogFragment : DialogFragment() {
        /**
         * Sets up the dialog that onCreateDialog has already built; Back presses and outside taps
         * cannot cancel it.
         */
        override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            dialog.requestWindowFeature(Window.FEATURE_PROGRESS);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            isCancelable = false
            dialog.window?.setBackgroundDrawableResource(R.color.color_00000000);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it;
            // FLAG_WATCH_OUTSIDE_TOUCH also reports them to this window as ACTION_OUTSIDE.
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            val v = inflater?.inflate(R.layout.libs_dialog_loading, container, false)
            val message = v?.findViewById<TextView>(R.id.tv_dialog_message)
            message?.setText("加载中...")
            val imageView = v?.findViewById<GifImageView>(R.id.giv_loading)
            // The GIF is decoded from the app's assets each time the view is created.
            imageView?.setBackground(GifDrawable(resources.assets, "icon_niudefu_loading.gif"))
            return v;
        }


        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return LoadingDialog(activity, theme);
        }
    }

    private object Inner {
        val holder = WebviewLoadingDialog()
    }

    companion object {
        private const val FRAGMENT_TAG = "loading"

        val instance: WebviewLoadingDialog = Inner.holder

    }

    fun show(activity: FragmentActivity) {
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            val loadingDialogFragment = LoadingDialogFragment()
            // commitAllowingStateLoss lets this run after the state is saved without throwing, but
            // the fragment may then not be restored.
            activity.supportFragmentManager.beginTransaction().add(loadingDialogFragment, FRAGMENT_TAG).commitAllowingStateLoss()
        }
    }


    fun dismiss(activity: FragmentActivity) {
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment != null) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    private class LoadingDialog : Dialog {
        constructor(context: Context, theme: Int) : super(context,theme)
      override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Key events are handed to the owner activity, and returning false reports that the
            // dialog itself did not consume them.
            ownerActivity?.dispatchKeyEvent(event)
            return false
        }
    }

}
