package com.selvotec.android.plugin_controller.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selvotec.android.plugin_controller.PluginDownLoader;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData.PluginUpdateData;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;

import java.util.ArrayList;

/**
 * Asks, on a mobile network, whether the plug-in updates may be downloaded now (at most once a
 * day): the updates' notes and size, and the choice to download them or leave it for later.
 */
public class RequestDownloadPluginActivity extends Activity {

    private static final String EXTRA_UPDATES = "plugin_updates";

    public static void startActivity(Activity activity, ArrayList<PluginUpdateData> updates) {
        Intent intent = new Intent(activity, RequestDownloadPluginActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_UPDATES, updates);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<PluginUpdateData> updates = getIntent().getParcelableArrayListExtra(EXTRA_UPDATES);
        if (updates == null || updates.isEmpty()) {
            finish();
            return;
        }
        PluginSharedPreference.getInstance().saveDownloadDialogShownDate();
        float sizeMbyte = 0;
        StringBuilder message = new StringBuilder();
        for (PluginUpdateData update : updates) {
            sizeMbyte += update.sizeMbyte;
            if (!TextUtils.isEmpty(update.updateMsg)) {
                message.append(update.updateMsg).append('\n');
            }
        }
        message.append(String.format("当前为移动网络，更新共%.1fM，是否现在下载？", sizeMbyte));
        new AlertDialog.Builder(this)
                .setTitle("功能更新")
                .setMessage(message.toString())
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (PluginUpdateData update : updates) {
                            PluginDownLoader.downLoadPlugin(update);
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
