/*
 * Shows toast messages from plain strings or string resources, either as standard text toasts or
 * as custom layouts: a square with an icon and one or two lines, or a rectangle with one line.
 * Each toast is built on the context from HelperFactory. Every variant ends in show, which cancels
 * the toast it was last given before showing the new one. A fresh message therefore replaces the
 * old one instead of queuing behind it. The static mToast is the only shared state.
 */
package com.selvotec.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

public class ToastUtil {


    /**
     * Last toast handed to show, kept so the next call can cancel it; being static, one toast is
     * tracked across all callers.
     */
    private static Toast mToast;

    /**
     * Null or empty text shows nothing; otherwise a plain short toast replaces whatever show
     * displayed last.
     */
    public static void shortShow(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(HelperFactory.getInstance().getContext(), text, Toast.LENGTH_SHORT);
            ToastUtil.show(toast);
        }
    }

    public static void longShow(String text) {

        if (!TextUtils.isEmpty(text)) {
            final Toast toast = Toast.makeText(HelperFactory.getInstance().getContext(), text, Toast.LENGTH_LONG);
            ToastUtil.show(toast);
        }
    }

    /**
     * The id is resolved through the HelperFactory context's resources; an id with no string
     * resource throws Resources.NotFoundException, which is caught and logged, so nothing is
     * shown.
     */
    public static void shortShow(int stringsId) {
        try {
            String text = HelperFactory.getInstance().getContext().getResources().getString(stringsId);
            Toast toast = Toast.makeText(HelperFactory.getInstance().getContext(), text, Toast.LENGTH_SHORT);
            ToastUtil.show(toast);
        } catch (Resources.NotFoundException e) {
            UtilLog.d("toast", "shortShow: not found stringsId in strings.xml");
        }
    }

    public static void longShow(int stringsId) {
        try {
            String text = HelperFactory.getInstance().getContext().getResources().getString(stringsId);
            Toast toast = Toast.makeText(HelperFactory.getInstance().getContext(), text, Toast.LENGTH_LONG);
            ToastUtil.show(toast);
        } catch (Resources.NotFoundException e) {
            UtilLog.d("", "longShow: not found stringsId in strings.xml");
        }
    }

    /**
     * Inflates the one-line square layout, fills its image and text, and centres it; duration goes
     * straight to Toast.setDuration, so Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Unlike
     * shortShow(int), a textId with no string resource is not caught here.
     */
    public static void customSquareShow(int imgId, int textId, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_square_1_tip, null);
        ImageView ivTip = getViewById(view, R.id.iv_tip);
        TextView tvTip = getViewById(view, R.id.tv_tip);
        ivTip.setImageResource(imgId);
        tvTip.setText(textId);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.show(toast);
    }

    public static void customSquareShow(int imgId, String text, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_square_1_tip, null);
        ImageView ivTip = getViewById(view, R.id.iv_tip);
        TextView tvTip = getViewById(view, R.id.tv_tip);
        ivTip.setImageResource(imgId);
        tvTip.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.show(toast);
    }

    /**
     * Same as the one-line square toast but with the two-line layout, which must hold iv_tip,
     * tv_tip1 and tv_tip2; a missing id yields a null view and the setter on it throws.
     */
    public static void customSquareShow(int imgId, int text1Id, int text2Id, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_square_2_tip, null);
        ImageView ivTip = getViewById(view, R.id.iv_tip);
        TextView tvTip1 = getViewById(view, R.id.tv_tip1);
        TextView tvTip2 = getViewById(view, R.id.tv_tip2);
        ivTip.setImageResource(imgId);
        tvTip1.setText(text1Id);
        tvTip2.setText(text2Id);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.show(toast);
    }

    public static void customSquareShow(int imgId, String text1, String text2, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_square_2_tip, null);
        ImageView ivTip = getViewById(view, R.id.iv_tip);
        TextView tvTip1 = getViewById(view, R.id.tv_tip1);
        TextView tvTip2 = getViewById(view, R.id.tv_tip2);
        ivTip.setImageResource(imgId);
        tvTip1.setText(text1);
        tvTip2.setText(text2);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.show(toast);
    }

    /**
     * Rectangle toasts default to Toast.LENGTH_SHORT.
     */
    public static void customRectangleShow(int textId) {
        customRectangleShow(textId, Toast.LENGTH_SHORT);
    }

    public static void customRectangleShow(String text) {
        customRectangleShow(text, Toast.LENGTH_SHORT);
    }

    /**
     * Like shortShow(String) but centred on screen rather than at the default toast position.
     */
    public static void shortShowInCenter(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(HelperFactory.getInstance().getContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.show(toast);
        }
    }

    /**
     * No gravity is set, so the rectangle toast appears at the platform's default position, unlike
     * the centred square toasts.
     */
    public static void customRectangleShow(int textId, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_rectangle, null);
        TextView tv = getViewById(view, R.id.tv_tip);
        tv.setText(textId);
        toast.setView(view);
        toast.setDuration(duration);
        ToastUtil.show(toast);
    }

    public static void customRectangleShow(String text, int duration) {
        Context context = HelperFactory.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_rectangle, null);
        TextView tv = getViewById(view, R.id.tv_tip);
        tv.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        ToastUtil.show(toast);
    }


    /**
     * Unchecked cast to whatever type the caller assigns to; a view of another type fails with
     * ClassCastException at the caller's assignment, and an absent id returns null.
     */
    protected static <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

    private static void show(Toast toast) {
        // Cancelling first keeps calls from stacking: three shortShow calls in a row leave only
        // the third message on screen.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = toast;
        toast.show();
    }
}
