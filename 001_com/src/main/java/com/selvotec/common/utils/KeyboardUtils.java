/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager, and reports when the
 * keyboard opens or closes by checking the window's visible frame on every global layout. The hide
 * methods use an Activity to get a window token. The show methods work from a view's own context,
 * and showSoftInputDelay runs showSoftInput 300 ms later. The last detected keyboard state is kept
 * in one static field, shared by every listener that addOnKeyBoardStateChangeListener registers.
 */
package com.selvotec.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

public class KeyboardUtils
{
    /**
     * Last keyboard state seen by any layout listener. It starts false, so a first layout with the
     * keyboard closed reports nothing.
     */
    public static boolean mLastState = false;

    /**
     * 隐藏系统键盘
     */
    public static void hideSoftInput(Activity acitivity)
    {
        if (acitivity != null)
        {
            InputMethodManager imm = (InputMethodManager) acitivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the decor view's application window token, so it works even when no view holds
            // focus. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            imm.hideSoftInputFromWindow(acitivity.getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示系统键盘
     */
    public static void showSoftInput(Activity acitivity, EditText et)
    {
        if (et != null)
        {
            // Focus goes to the field first so the input method attaches to it before
            // showSoftInput asks it to open.
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }
    }

    public static void showSoftInputDelay(final Activity acitivity, final EditText et)
    {
        // The EditText is dereferenced here before any null check, so it must not be null. The
        // request runs 300 ms later on the view's own message queue.
        et.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                MobileDispatcher.IxnodorThreadStart();
                showSoftInput(acitivity, et);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 300);
    }

    /**
     * 隐藏系统键盘（输入法开启时）
     */
    public static void hide(Activity mActivity)
    {
        if (mActivity == null)
            return;
        // Nothing is hidden unless some view has focus and the input method reports itself active.
        // The focused view's window token is the one passed.
        if (mActivity.getCurrentFocus() != null)
        {
            if (isActive(mActivity))
            {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 切换软键盘显示状态
     * 
     * @param view edittext
     */
    public static void show(View view)
    {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than only opening, so calling it while the keyboard is already up
        // can close it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 输入法是否开启着的
     */
    public static boolean isActive(Activity mActivity)
    {
        if (mActivity != null)
        {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive();
        }
        else
        {
            return false;
        }
    }
    
    public static void addOnKeyBoardStateChangeListener(final Activity activity,
            final OnKeyBoardStateChangeListener listener)
    {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Example: a root height of 1920 and a visible frame of 1100 give a rate of about
                // 0.57, which is below 0.8, so the keyboard counts as open. A frame of 1800 gives
                // about 0.94 and counts as closed. A root height of 0 makes the double division
                // yield infinity or NaN, and neither is below 0.8, so the state reads as closed.
                int visibleHeight = r.bottom - r.top;
                int rootHeight = decorView.getHeight();
                double visibleRate = (double) visibleHeight / rootHeight;
                boolean currentState = visibleRate < 0.8;// 软键盘是否弹出
                // The listener fires only on a change, so repeated layouts in the same state stay
                // silent.
                if (currentState != mLastState)
                {
                    listener.onKeyBoardStateChange(currentState);
                }
                mLastState = currentState;
            }
        });
    }
    
    public interface OnKeyBoardStateChangeListener{
        public void onKeyBoardStateChange(boolean isShow);
    }
}
