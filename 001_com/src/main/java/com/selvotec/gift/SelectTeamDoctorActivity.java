package com.selvotec.gift;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.gift.entity.TeamGiftDoctorListEntity;

import java.util.ArrayList;

/**
 * Picks whom of a doctor team the thank-you gift of a team conversation goes to: the team itself or
 * one of its doctors. The choice opens the gift page with that doctor's space, the conversation
 * as its source and the team as teamHotId when the team is chosen.
 */
public class SelectTeamDoctorActivity extends AbsBaseActivity {
    private static final String KEY_PROVIDER_ID = "providerId";
    private static final String KEY_SOURCE_ID = "sourceId";
    private static final String KEY_PATIENT_ID = "patientId";

    private final ArrayList<TeamGiftDoctorListEntity.Doctor> doctors = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startActivity(Activity activity, String providerId, String sourceId, String patientId) {
        Intent intent = new Intent(activity, SelectTeamDoctorActivity.class);
        intent.putExtra(KEY_PROVIDER_ID, providerId);
        intent.putExtra(KEY_SOURCE_ID, sourceId);
        intent.putExtra(KEY_PATIENT_ID, patientId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.gift_activity_select_team_doctor;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.gift_select_team_doctor_title);
    }

    @Override
    protected void init() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = getViewById(R.id.lv_team_doctor);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendGiftTo(doctors.get(position));
            }
        });
        new BaseRequest.Builder()
                .api("present_getTeamGiftDoctorList")
                .put("teamHotId", getIntent().getStringExtra(KEY_PROVIDER_ID))
                .put("sourceId", getIntent().getStringExtra(KEY_SOURCE_ID))
                .clazz(TeamGiftDoctorListEntity.class)
                .request(new RequestCallbackV2<TeamGiftDoctorListEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, TeamGiftDoctorListEntity entity) {
                        doctors.clear();
                        adapter.clear();
                        if (entity.content != null) {
                            for (TeamGiftDoctorListEntity.Doctor doctor : entity.content) {
                                doctors.add(doctor);
                                adapter.add(doctor.isTeam() ? doctor.teamTitle : doctor.doctorName);
                            }
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, TeamGiftDoctorListEntity entity) {
                        ToastUtil.longShow(entity.msg);
                    }
                });
    }

    private void sendGiftTo(TeamGiftDoctorListEntity.Doctor doctor) {
        PresentParam param = new PresentParam();
        param.spaceId = doctor.spaceId;
        param.doctorName = doctor.isTeam() ? doctor.teamTitle : doctor.doctorName;
        param.sourceId = getIntent().getStringExtra(KEY_SOURCE_ID);
        param.patientId = getIntent().getStringExtra(KEY_PATIENT_ID);
        if (doctor.isTeam()) {
            param.teamHotId = getIntent().getStringExtra(KEY_PROVIDER_ID);
        }
        PresentActivity.startActivity(this, param, PayActivity.FROM_FLOW);
    }
}
