package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.entity.FacultyTreatmentPackageEntity;
import com.selvotec.biz.privatehospital.entity.ItemPackageDetailEntity;
import com.selvotec.biz.privatehospital.entity.ItemPackageNameEntity;
import com.selvotec.biz.privatehospital.entity.ItemServiceEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗包: the treatment packages recommended in each faculty, each faculty's name above its
 * packages and, under them, the way to all of that faculty's packages.
 */
public class FacultyTreatmentPackageActivity extends BaseListActivity {
    private static final int TYPE_NAME = 0;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_SERVICE = 2;

    private final List<Object> mRows = new ArrayList<>();

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FacultyTreatmentPackageActivity.class), 0);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("诊疗包");
    }

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        request();
    }

    @Override
    public void onReload() {
        request();
    }

    private void request() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4);
            return;
        }
        setStatus(2);
        new RequestBuilder()
                .api("registration_getFacultyTreatmentPackage")
                .request(new RequestCallbackV3<FacultyTreatmentPackageEntity>() {
                    @Override
                    public void onSuccess(APIRequest request, FacultyTreatmentPackageEntity entity) {
                        setStatus(3);
                        showRows(entity.content == null ? null : entity.content.facultyList);
                    }

                    @Override
                    public void onFailed(APIRequest request, int errorCode, String errorMessage) {
                        setStatus(4);
                        ToastUtil.longShow(errorMessage);
                    }

                    @Override
                    public Class<FacultyTreatmentPackageEntity> getClazz() {
                        return FacultyTreatmentPackageEntity.class;
                    }
                });
    }

    private void showRows(List<FacultyTreatmentPackageEntity.FacultyPackage> faculties) {
        mRows.clear();
        if (faculties != null) {
            for (FacultyTreatmentPackageEntity.FacultyPackage faculty : faculties) {
                mRows.add(new ItemPackageNameEntity(faculty.facultyName));
                if (faculty.packageList != null) {
                    mRows.addAll(faculty.packageList);
                }
                if (faculty.serviceInfo != null) {
                    mRows.add(faculty.serviceInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = mRows.get(position);
        if (row instanceof ItemPackageDetailEntity) {
            return TYPE_DETAIL;
        }
        if (row instanceof ItemServiceEntity) {
            return TYPE_SERVICE;
        }
        return TYPE_NAME;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        switch (viewType) {
            case TYPE_DETAIL:
                return new ItemPackageDetail(this);
            case TYPE_SERVICE:
                return new ItemPackageService(this);
            default:
                return new ItemPackageName();
        }
    }

    @Override
    public List getData() {
        return mRows;
    }

    @Override
    public void onItemClickListener(int position, Object data) {
    }
}
