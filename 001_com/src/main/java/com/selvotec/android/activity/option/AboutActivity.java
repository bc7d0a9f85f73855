package com.selvotec.android.activity.option;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The about page of the settings: the app's name and the version installed.
 */
public class AboutActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_about;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.app_about_title);
    }

    @Override
    protected void init() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(
                getString(R.string.app_about_version, getString(R.string.app_name), versionName));
    }
}
