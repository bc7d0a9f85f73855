/*
 * Shows the departments one hospital recommends for one disease and opens the doctor list for a
 * tapped department. onCreate works out a five-slot parameter list, either from the incoming back
 * info or from the radio-index info, and fills the two header texts from it. getServerData then
 * starts an asynchronous request. Its callback posts to the handler, which either fills the list
 * through showView or shows the error message. A row tap goes to gotoDoctor, which passes a
 * six-entry list onward, and onCreate can rebuild the five-slot layout from a list of that shape.
 */
package com.selvotec.android.selvotec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.hospitalfaculty.HospitalFacultyActivity;
import com.selvotec.android.platform.data.adapter.hospital.AheadHospitalFacutlyAdapater;
import com.selvotec.android.platform.data.datasource.hospital.HospitalCommendFacutly;
import com.selvotec.android.platform.data.entity.AheadFacutlyEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalFacutlyListActivity extends SelvotecActivity {
    private LinearLayout layout;

    private ListView listView;

    private TextView textViewDiseaseName;

    private TextView textViewListName;

    private HospitalCommendFacutly hospitalCommendFacutly;

    private AheadHospitalFacutlyAdapater aheadHospitalFacutlyAdapater;

    // 推荐科室集合
    private List<AheadFacutlyEntity> AheadFacutlyItems;

    /**
     * Static, so it outlives this instance. It is stored when the screen is opened from a parent,
     * and any later instance opened without that flag adds it again as its back entry.
     */
    private static SelvotecBackACInfo defaultBack;

    // 参数集合
    private List<String> params;

    private String hospitalId;

    private String diseaseKey;

    private String diseaseName;

    private String facutlyHospitalName;

    // 参数临时集合
    private List<String> paramsTmp;

    /**
     * Only what 0 and -1 do is set here; the callback below posts -1 on failure, which shows the
     * error dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeProgress();
            switch (msg.what) {
            case -1:
                EUtil.showRequestDialog(HospitalFacutlyListActivity.this,
                        hospitalCommendFacutly.errorObject.getErrorMsg());
                break;
            case 0:
                showView();
                break;
            default:
                break;
            }
        }
    };

    // 请求数据
    private void getServerData() {
        // A new data source is made on each call, so the handler reads results and errorObject
        // from the most recently started request.
        hospitalCommendFacutly = new HospitalCommendFacutly();
        // 医院ID
        hospitalCommendFacutly.putRequestParams("hospitalId", hospitalId);
        // 疾病ID
        hospitalCommendFacutly.putRequestParams("diseaseKey", diseaseKey);
        // The handler removes the progress shown here whichever message the callback posts.
        showProgress();

        // The callback only forwards the outcome as message 0 or -1, so list and dialog updates
        // run in the handler.
        hospitalCommendFacutly.setOnRequestCallBack(new ActivityRequestCallBack() {
            @Override
            public void requestFetched(int requestCode, Boolean result) {
                if (result) {
                    handler.sendEmptyMessage(0);
                }
                else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        hospitalCommendFacutly.asyncRequest(62);
    }

    // 跳转至推荐医生页面
    private void gotoDoctor(int position) {
        // Six entries in this order: department id, department name, hospital id, disease key,
        // disease name, hospital display name. onCreate's remapping branch expects this order when
        // it rebuilds its five-slot list from a longer one.
        List<String> params = new ArrayList<String>();
        params.add(AheadFacutlyItems.get(position).getHospitalFacultyId());
        params.add(AheadFacutlyItems.get(position).getHospitalFacultyName());
        params.add(hospitalId);
        params.add(diseaseKey);
        params.add(diseaseName);
        params.add(facutlyHospitalName);

        Intent mIntent = new Intent(this, HospitalFacultyActivity.class);
        mIntent.putExtra("defaultAc", new SelvotecBackACInfo(HospitalFacutlyListActivity.class, "推荐医生列表", true, params));
        selvotecStartActivity(mIntent);

    }

    // 显示数据
    private void showView() {
        // The field is replaced by the data source's list on every call. The adapter is built with
        // the first list only, and later calls just invalidate it without handing it the newer
        // list object.
        if (AheadFacutlyItems == null) {
            AheadFacutlyItems = new ArrayList<AheadFacutlyEntity>();
        }
        AheadFacutlyItems = hospitalCommendFacutly.getAheadFacutlyItems();
        if (aheadHospitalFacutlyAdapater == null) {
            aheadHospitalFacutlyAdapater = new AheadHospitalFacutlyAdapater(this, AheadFacutlyItems);
            listView.setAdapter(aheadHospitalFacutlyAdapater);
        }
        else {
            aheadHospitalFacutlyAdapater.notifyDataSetInvalidated();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception below, such as a params list with fewer than five entries making get(4)
        // throw, lands in the catch, which selects the home tab instead.
        try {
            setSelvotecContentView(R.layout.ahead_disease_facutly);

            // 添加主入口AC信息
            if (null != currentAcInfo && currentAcInfo.isFromParent()) {
                defaultBack = currentAcInfo;
                addBackAcivityInfo(defaultBack);
                // 添加返回入口AC信息,用于标识点击事件进入的AC是谁
                setRadioIndexAcInfo(new SelvotecBackACInfo(HospitalFacutlyListActivity.class, "病例推荐医生", true, currentAcInfo
                        .getParams()));
            }
            else {
                addBackAcivityInfo(defaultBack);
            }
            if (null != currentAcInfo && currentAcInfo.isFromParent()) {
                params = defaultBack.getParams();
            }
            else {
                // 此处对病例推荐医生列表的参数进行处理
                int parramsSize = getRadioIndexAcInfo().getParams().size();
                // A list longer than five entries is remapped by index. Example: [deptId,
                // deptName, hospId, key, disease, hospName] becomes [hospId, key,
                // "HospitalFacutly", hospName, disease], which puts the hospital name in slot 3
                // and the disease name in slot 4 as read below.
                if (parramsSize > 5) {

                    paramsTmp = getRadioIndexAcInfo().getParams();
                    params = new ArrayList<String>();
                    params.add(paramsTmp.get(2));
                    params.add(paramsTmp.get(3));
                    params.add("HospitalFacutly");
                    params.add(paramsTmp.get(5));
                    params.add(paramsTmp.get(4));
                }
                else {
                    params = getRadioIndexAcInfo().getParams();
                }
                // Stores the five-slot list, so a later pass through this branch sees five entries
                // and takes the else path unchanged.
                setRadioIndexAcInfo(new SelvotecBackACInfo(HospitalFacutlyListActivity.class, "病例推荐医生", true, params));
            }

            System.out.println("params" + params);
            hospitalId = params.get(0);
            diseaseKey = params.get(1);
            diseaseName = params.get(4);
            facutlyHospitalName = params.get(3);
            layout = (LinearLayout) findViewById(R.id.aheadHospitalFacutlyLayout);

            listView = (ListView) layout.findViewById(R.id.aheadHospitalFacutlyListView);
            textViewDiseaseName = (TextView) findViewById(R.id.aheadDiseaseName);
            textViewListName = (TextView) findViewById(R.id.aheadFacutlyHospital);
            textViewDiseaseName.setText(diseaseName);
            textViewListName.setText(facutlyHospitalName + "为您推荐科室:");

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoDoctor(position);
                }
            });
            getServerData();
        }
        catch (Exception e) {
            ((CustomRadioButton) this.findViewById(R.id.radio_home)).setChecked(true);
        }
    }

    public void release() {
        listView = null;
        handler = null;
        if (AheadFacutlyItems != null) {
            AheadFacutlyItems.clear();
        }
        AheadFacutlyItems = null;
        aheadHospitalFacutlyAdapater = null;

    }

}
