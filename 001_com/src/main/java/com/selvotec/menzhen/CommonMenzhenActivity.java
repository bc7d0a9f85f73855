package com.selvotec.menzhen;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.menzhen.adapter.CommonMenzhenAdapter;
import com.selvotec.menzhen.entity.GeneralFacultyDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 普通门诊挂号时段列表: the registration shifts of one general department on one day, one
 * CommonMenzhenAdapter row each. A row's register button opens MenzhenSelectActivity with
 * REQUESTCODE_FORREFRESH, and a registration made there reloads this list.
 */
public class CommonMenzhenActivity extends BaseListActivity implements ListViewLayout.PullDownListener {

    public static final int REQUESTCODE_FORREFRESH = 77;

    private final ArrayList<GeneralFacultyDetailEntity.RegistrationInfo> dataList = new ArrayList<>();

    private TitleBarLayout.TitleBar mTitleBar;
    private String dateTime;
    private String facultyId;
    private String facultyName;

    public static void start(Activity activity, String dateTime, String facultyId, String facultyName) {
        Intent intent = new Intent(activity, CommonMenzhenActivity.class);
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("facultyId", facultyId);
        intent.putExtra("facultyName", facultyName);
        activity.startActivity(intent);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
        mTitleBar.setTitle(facultyName);
    }

    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new CommonMenzhenAdapter(this);
    }

    @Override
    public void onItemClickListener(int position, Object data) {
    }

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        Intent intent = getIntent();
        dateTime = intent.getStringExtra("dateTime");
        facultyId = intent.getStringExtra("facultyId");
        facultyName = intent.getStringExtra("facultyName");
        setCanPullDown(this);
        getDataRequest();
    }

    private void getDataRequest() {
        setStatus(2);
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlinehospital_getGeneralFacultyDetail");
        builder.put("facultyId", facultyId);
        builder.put("dateTime", dateTime);
        builder.request(new RequestCallbackV3<GeneralFacultyDetailEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull GeneralFacultyDetailEntity entity) {
                refreshComplete();
                if (entity.content == null) {
                    setStatus(4);
                    return;
                }
                setStatus(3);
                if (!TextUtils.isEmpty(entity.content.pageTitle)) {
                    mTitleBar.setTitle(entity.content.pageTitle);
                }
                dataList.clear();
                if (entity.content.registrationList == null || entity.content.registrationList.isEmpty()) {
                    setStatus(1);
                } else {
                    dataList.addAll(entity.content.registrationList);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                refreshComplete();
                setStatus(4);
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class<GeneralFacultyDetailEntity> getClazz() {
                return GeneralFacultyDetailEntity.class;
            }
        });
    }

    @Override
    public void onPullDown() {
        getDataRequest();
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_FORREFRESH && resultCode == Activity.RESULT_OK) {
            getDataRequest();
        }
    }
}
