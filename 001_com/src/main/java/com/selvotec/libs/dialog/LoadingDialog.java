package com.selvotec.libs.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The one "loading" dialog of the app: show puts it over an activity (once, however often it is
 * called), dismiss takes it away again from the activity it was last shown on.
 */
public class LoadingDialog {

    private static final String FRAGMENT_TAG = "libs_loading_dialog";
    private static final String KEY_MESSAGE = "message";
    private static final String DEFAULT_MESSAGE = "加载中...";

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private WeakReference<FragmentActivity> mActivityRef;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(FragmentActivity activity) {
        show(activity, DEFAULT_MESSAGE);
    }

    public void show(FragmentActivity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mActivityRef = new WeakReference<>(activity);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.executePendingTransactions();
        if (manager.findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        LoadingFragment fragment = new LoadingFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MESSAGE, message);
        fragment.setArguments(arguments);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public void dismiss() {
        FragmentActivity activity = mActivityRef == null ? null : mActivityRef.get();
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.executePendingTransactions();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        mActivityRef = null;
    }

    /**
     * A spinner over the message; the back key and outside touches do not close it.
     */
    public static class LoadingFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(0xCC000000);
            layout.addView(new ProgressBar(getActivity()));
            TextView message = new TextView(getActivity());
            message.setTextColor(Color.WHITE);
            message.setText(getArguments() == null ? DEFAULT_MESSAGE : getArguments().getString(KEY_MESSAGE, DEFAULT_MESSAGE));
            layout.addView(message);
            return layout;
        }
    }
}
