/*
 * Shows a visits table filled with fixed sample data after a permission check. onCreate finishes
 * at once if PermissionUtil reports missing permissions. Otherwise it inflates the layout, builds
 * a seven-entry DataInfo array and hands it to the table view. onCreate, onStart and onStop are
 * each wrapped in MobileDispatcher enter and insert calls. Permission results are passed on to
 * PermissionUtil.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

/**
 * title: 测试医生出诊列表
 *
 */
public class PreTestMyVisitsTableViewActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // When permissions are missing, the early return still calls
        // insertActivityLifeCycleMethod, so the enter call above is matched on both paths;
        // setContentView is never reached in that case.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
            return;
        }
        setContentView(R.layout.pre_experts_chedule_layout);
        // The cast throws ClassCastException unless the VisitsTableView element in this layout is
        // a PreMyVisitsTableView.
        final PreMyVisitsTableView mPreMyVisitsTableView = (PreMyVisitsTableView) findViewById(R.id.VisitsTableView);
        PreMyVisitsTableView.DataInfo[] data;
        // Array order is day order, with one entry for each of seven days; only the third, fifth
        // and seventh days carry a non-empty string, each in a different one of the three slots.
        data = new PreMyVisitsTableView.DataInfo[]{
                new PreMyVisitsTableView.DataInfo("", "", ""),// 第一天全是不出诊
                new PreMyVisitsTableView.DataInfo("", "", ""),// 第二天
                new PreMyVisitsTableView.DataInfo("", "", "bb"),// 第三天
                new PreMyVisitsTableView.DataInfo("", "", ""),// 第四天
                new PreMyVisitsTableView.DataInfo("", "aa", ""),// 第五天
                new PreMyVisitsTableView.DataInfo("", "", ""),// 第六天
                new PreMyVisitsTableView.DataInfo("cc", "", "")};// 第七天
        mPreMyVisitsTableView.setData(data);
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UtilLog.i("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity hands the request code, permissions and grant results to the shared
        // PermissionUtil with itself, after the superclass has handled them.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }
}
