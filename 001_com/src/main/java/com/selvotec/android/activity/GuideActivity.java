/*
 * Shows the free-consultation home screen and sends the user on to the disease, hospital,
 * nearby-map, doctor, service and keyword-search screens. Before case upload it checks a holiday
 * status: onBtnClick sends a request, and its callback opens either a notice screen or the upload
 * screen. The screen registers with the EventBus in onCreate and unregisters in onDestroy, so a
 * posted CloseEvent finishes it while it lives. Back presses go to a parent activity when there is
 * one, and onCreateDialog builds a confirm-exit dialog that returns RESULT_EXIT.
 */
package com.selvotec.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.UploadCheckDataActivity;
import com.selvotec.android.activity.mydoctor.MyDoctorListActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class GuideActivity extends ProfileActivity {

    public static final int TYPE_HOME = 241;
    /**
     * Set by checkedSearchKey from the search box and read by onSearchClick straight after; it
     * keeps the last text read, even when that text was rejected.
     */
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_homeguide_new);
        // Registering lets onEvent(CloseEvent) receive events; the matching unregister in
        // onDestroy keeps the bus from holding on to this finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String onInitTitle() {
        return "免费咨询";
    }

    /**
     * Does not open the upload screen directly: the server reply, handled in callBack, decides
     * whether the holiday notice comes first.
     */
    public void onBtnClick(View view) {
        requestHolidayStatus();

    }

    public void diseaseClick(View view) {
        Intent intent = new Intent(this, SearchByDiseaseSortActivity.class);
        startActivity(intent);

    }

    public void hospitalClick(View view) {
        Intent intent = new Intent(this, SearchByHospitalActivity.class);
        startActivity(intent);

    }

    public void nearHospitalClick(View view) {
        Intent intent = new Intent(this, HospitalMapActivity.class);
        startActivity(intent);
    }

    public void myDoctorClick(View view) {
        Intent intent = new Intent(this, MyDoctorListActivity.class);
        startActivity(intent);
    }

    public void myServiceClick(View view) {
        Intent intent = new Intent(this, MyServiceActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the soft keyboard before validating, so even a rejected key closes the keyboard; only
     * an accepted key starts SearchActivity, passed as the searchKey extra.
     */
    public void onSearchClick(View v) {
        this.hideInputMethod(findViewById(R.id.et_search));
        if (checkedSearchKey()) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchKey", searchKey);
            startActivity(intent);
        }
    }

    private boolean checkedSearchKey() {
        EditText etSearchKey = (EditText) findViewById(R.id.et_search);
        searchKey = etSearchKey.getEditableText().toString();
        // An empty box is rejected with a prompt to enter a keyword; text of only spaces, such as
        // two spaces, has length 2 and passes.
        if (searchKey == null || searchKey.length() == 0) {
            showTip("请输入关键词");
            return false;
        }
        // A percent sign anywhere rejects the key, so "50%" shows the invalid-character tip and no
        // search starts.
        if (searchKey.indexOf("%") != -1) {
            showTip("含有非法字符%,请更正！");
            return false;
        }
        return true;
    }


    private void requestHolidayStatus() {
        // Builds one pooled request: the user id and the holiday-notice flag go as query
        // parameters, the multiple-patients option as a post parameter, and the reply goes to
        // callBack.
        HttpClient client = HttpClientPool.getHttpClient();
        client.makeOld();
        client.setServiceName("getCaseStatusByUserIdAndDoctorId");
        client.setGetParam("userId", User.newInstance().getUserId());
        client.setPostParams("options[multiplePatients]", "1");
        client.setGetParam("supportHolidayNotice", "1");
        client.setCallBack(callBack);
        HttpClientPool.commit(client);
    }

    private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {
        @Override
        public void onActionCallBack(String actionName, int errorCode, String msg) {

        }

        @Override
        public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
            // A null or empty entity opens nothing, so the click then has no visible effect.
            if (null != entity && entity.size() > 0) {
                // Prefixing with "" turns the value into text, so a missing key becomes "null" and
                // takes the upload branch; only a value that prints as 1 opens the notice screen
                // with the holiday_notice_case type.
                if (("" + entity.get("isShowHolidayNotice")).equals("1")) {
                    Intent intent = new Intent(GuideActivity.this, NoticeActivity.class);
                    intent.putExtra("type", "holiday_notice_case");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GuideActivity.this, UploadCheckDataActivity.class);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity page) {

        }

        @Override
        public void onErrorCallBack(String actionName, int errorCode, String msg) {
            // A failed request clears any progress indicator and shows the server message instead
            // of opening a screen.
            removeProgress();
            showTip(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // When this screen is hosted inside a parent activity, the parent handles back so the
        // whole container reacts, not just this child.
        Activity activity = getParent();
        if (activity != null) {
            activity.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 对话框
     */
    private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
        // Wired to the dialog's negative-slot button, which carries the confirm label; the cancel
        // label sits in the positive slot with no listener and only dismisses.
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // RESULT_EXIT is the result this screen returns when the user confirms exit.
            setResult(RESULT_EXIT);
            finish();
        }
    };
    public static final int DIALOG_EXIT = 244;

    /**
     * Android calls this once per id, when the dialog is first shown, and reuses the result; ids
     * other than DIALOG_EXIT go to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_EXIT:
                dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_72).setTitle("好大夫在线")
                        .setMessage("确定要退出好大夫在线吗?").setNegativeButton("确定", dialogClick).setPositiveButton("取消", null).create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted CloseEvent while the screen is registered, closing it
     * together with any other listeners of that event.
     */
    public void onEvent(CloseEvent event){
        finish();
    }
}
