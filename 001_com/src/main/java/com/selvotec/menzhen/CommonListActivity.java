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
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.menzhen.adapter.ItemCommonAdapter;
import com.selvotec.menzhen.entity.CommonListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 出诊医生列表: the doctors who see patients in one general department on one day, one
 * ItemCommonAdapter row each; a tap opens the doctor's page.
 */
public class CommonListActivity extends BaseListActivity implements ListViewLayout.PullDownListener {

    private final ArrayList<CommonListEntity.DoctorInfo> dataList = new ArrayList<>();

    private TitleBarLayout.TitleBar mTitleBar;
    private String facultyId;
    private String shiftDayTime;

    public static void startActivity(Activity activity, String facultyId, String shiftDayTime) {
        Intent intent = new Intent(activity, CommonListActivity.class);
        intent.putExtra("facultyId", facultyId);
        intent.putExtra("shiftDayTime", shiftDayTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setTitle("出诊医生");
    }

    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new ItemCommonAdapter(this);
    }

    @Override
    public void onItemClickListener(int position, Object data) {
        if (ClickUtils.isFastClick() || !(data instanceof CommonListEntity.DoctorInfo)) {
            return;
        }
        DoctorPersonalDetailsActivity.startActivity(this, ((CommonListEntity.DoctorInfo) data).doctorId, "", "onlinehospital");
    }

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        Intent intent = getIntent();
        facultyId = intent.getStringExtra("facultyId");
        shiftDayTime = intent.getStringExtra("shiftDayTime");
        setCanPullDown(this);
        getDataRequest();
    }

    private void getDataRequest() {
        setStatus(2);
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlinehospital_getGeneralFacultyDoctorList");
        builder.put("facultyId", facultyId);
        builder.put("shiftDayTime", shiftDayTime);
        builder.request(new RequestCallbackV3<CommonListEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CommonListEntity entity) {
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
                if (entity.content.doctorList == null || entity.content.doctorList.isEmpty()) {
                    setStatus(1);
                } else {
                    dataList.addAll(entity.content.doctorList);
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
            public Class<CommonListEntity> getClazz() {
                return CommonListEntity.class;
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
}
