/*
 * Screen that keeps a calendar fragment, a patient switcher and a diary list in step around one
 * selected patient and one day. The calendar reports each tapped day through onItemClick, which
 * stores the day and forwards it to the list and the switcher. A patient change arrives as a
 * SelectPatientCallBack event on the EventBus and is pushed to all three fragments. dayInfo and
 * patientEntityInfo are shared state read by the button handlers and the refresh paths. The
 * instance stays registered on the EventBus from init until onDestroy.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.OpenSelectMyPatientEvent;
import com.selvotec.android.posttreatment.mymedicinesbox.AddMedicineDiaryCallBack;
import com.selvotec.android.posttreatment.mymedicinesbox.MyMedicineBoxActivity;
import com.selvotec.android.posttreatment.mymedicinesbox.SelectMyPatientActivity;
import com.selvotec.android.posttreatment.mymedicinesbox.SelectPatientCallBack;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryFragment;

import de.greenrobot.event.EventBus;

public class TreatDiaryActivity extends AbsBaseActivity implements DrugDiaryFragment.OnDiaryItemClickListener {
    private ImageView ivRefresh;
    private ImageView back;
    private TreatDiaryPatientSwitcherFragment patientSwitcherFragment;
    private TreatDiaryListFragment treatDiaryListFragment;
    /**
     * Last day tapped on the calendar. It stays null until onItemClick runs, yet the medicine-box
     * check, the AddMedicineDiaryCallBack handler and onActivityResult all read it.
     */
    private DrugDiaryEntity.DayInfo dayInfo;
    /**
     * Selected patient. It is only assigned in the SelectPatientCallBack handler.
     */
    private PatientEntity.PatientEntityInfo patientEntityInfo;
    private ImageView medicineBox;
    private DrugDiaryFragment mDrugDiaryFragment;
    ImageView iv_index_create_patient_case;
    public static void startTreatDiaryActivity(Context context) {
        Intent intent = new Intent(context, TreatDiaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_treat_diary;
    }

    @Override
    protected void init() {
        // Registered first so the onEvent handlers can receive posts; onDestroy undoes this.
        EventBus.getDefault().register(this);

        // The cast assumes the layout holds a DrugDiaryFragment under this id; any other fragment
        // type throws ClassCastException.
        mDrugDiaryFragment = (DrugDiaryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_treat_diary_calendar);
        mDrugDiaryFragment.setOnDiaryItemClickListener(this);

        //default show patient
        if (patientEntityInfo != null && patientEntityInfo.patientId != null)
            mDrugDiaryFragment.setArgument(patientEntityInfo.patientId);

        patientSwitcherFragment = (TreatDiaryPatientSwitcherFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_treat_diary_patient_switcher);
        patientSwitcherFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

        treatDiaryListFragment = (TreatDiaryListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_treat_diary_list);
        treatDiaryListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

        ivRefresh = (ImageView) findViewById(R.id.iv_treat_diary_goto_today);

        iv_index_create_patient_case = (ImageView) findViewById(R.id.iv_index_create_patient_case);
        // Posts SwitchHomeTabEvent before finishing, so subscribers get the event as this screen
        // closes.
        iv_index_create_patient_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchHomeTabEvent event = new SwitchHomeTabEvent();
                EventBus.getDefault().post(event);
                TreatDiaryActivity.this.finish();

            }
        });
        medicineBox = (ImageView) findViewById(R.id.iv_treat_diary_medicine_box);
        medicineBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the patient name, the patient id and a tapped day are all
                // known. "" + dayInfo.time turns the day's time into its decimal string.
                if (patientEntityInfo != null && patientEntityInfo.patientName != null && patientEntityInfo.patientId != null && dayInfo != null)
                    MyMedicineBoxActivity.startMyMedicineBoxActivity(TreatDiaryActivity.this, patientEntityInfo.patientName, patientEntityInfo.patientId, 2, true, "" + dayInfo.time);

            }
        });

        // This is the same rule the SelectPatientCallBack handler applies: the medicine box is
        // visible only while a patient id is known.
        if (patientEntityInfo != null && patientEntityInfo.patientId != null)
            medicineBox.setVisibility(View.VISIBLE);
        else
            medicineBox.setVisibility(View.GONE);
        back = (ImageView) findViewById(R.id.tv_treat_diary_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreatDiaryActivity.this.finish();
            }
        });
    }

    /**
     * Moves the calendar fragment to today.
     */
    public void gotoToday() {
        mDrugDiaryFragment.gotoToday();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Tells the list fragment that the activity is stopping. This runs after super.onDestroy.
        treatDiaryListFragment.setActivityStop();
    }

    //event handler
    public void onEvent(OpenSelectMyPatientEvent event) {
        // Opens patient selection and passes the event's parameter as the enterType extra.
        if (event != null) {
            Intent intent = new Intent(TreatDiaryActivity.this, SelectMyPatientActivity.class);
            intent.putExtra("enterType", event.getParam());
            startActivity(intent);

        }
    }

    public void onEvent(LoginEvent me) {
        if (me != null) {
            Log.d("treat diary activity on event CloseEvent ++++++++ user islogin:", " " + User.newInstance().isLogined());
            if (User.newInstance().isLogined()) {
                // The default-patient lookup runs only for a logged-in user; otherwise the event
                // only logs.
                SelectMyPatientActivity.getLocalHaveDefaultPatient();
            }

        }
    }

    public void onEvent(AddMedicineDiaryCallBack callBack) {
        if (callBack != null) {
            Log.d("treat diary activity on event AddMedicineDiaryCallBack success ++++++++ ", "");
            // Reloads the list, then moves the calendar back to the stored day. dayInfo must
            // already have been set by onItemClick.
            treatDiaryListFragment.onRefresh();
            mDrugDiaryFragment.gotoSpecificDay(dayInfo.time);

        }
    }

    public void onEvent(SelectPatientCallBack event) {
        if (event != null && event.info != null) {
            Log.d("treat diary activity on event SelectPatientCallBack ++++++++ ", "info.patientId " + event.info.patientId);
            Log.d("treat diary activity on event SelectPatientCallBack ++++++++ ", " info.patientName " + event.info.patientName);
            // event.info is non-null here, so the null check below only tests for a missing
            // patientId.
            patientEntityInfo = event.info;
            if (patientEntityInfo != null && patientEntityInfo.patientId != null) {
                medicineBox.setVisibility(View.VISIBLE);
            } else {
                medicineBox.setVisibility(View.GONE);
            }
            Log.d("treat diary activity===============", "change patientid: " + patientEntityInfo.patientId);

            // The new patient goes to the switcher and the list first, then the calendar reloads
            // for that patient's id.
            patientSwitcherFragment.setPatient(event.info);
            treatDiaryListFragment.setPatient(event.info);

            mDrugDiaryFragment.reFresh(event.info.patientId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> view, View parentView, int position, long id, DrugDiaryEntity.DayInfo dayInfo, long selected) {
        Log.d("treat diary activity==========on calendar click:", "date:" + dayInfo.date + "==today==" + selected);
        // The go-to-today icon is hidden when the tapped day's time equals selected, and shown
        // otherwise.
        if (dayInfo.time == selected)
            ivRefresh.setVisibility(View.INVISIBLE);
        else
            ivRefresh.setVisibility(View.VISIBLE);
        if (patientEntityInfo != null) {
            // jumpType 2 is handled only once: it is reset to 0 before SelectPatientPullBack is
            // posted, so later taps do not post it again.
            if (patientEntityInfo.jumpType == 2) {
                patientEntityInfo.jumpType = 0;
                EventBus.getDefault().post(new SelectPatientPullBack(dayInfo));
            }
        }
        // The day is stored before forwarding, so the medicine-box button and the refresh paths
        // use the latest tapped day.
        this.dayInfo = dayInfo;
        treatDiaryListFragment.setDayInfo(dayInfo);
        patientSwitcherFragment.setDayInfo(dayInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 reloads the calendar for the current patient and refreshes the list,
        // then jumps back to the stored day. Both patientEntityInfo and dayInfo must be set by
        // then.
        if (resultCode == 2) {
            mDrugDiaryFragment.reFresh(patientEntityInfo.patientId);
            treatDiaryListFragment.onRefresh();
            mDrugDiaryFragment.gotoSpecificDay(dayInfo.time);
        }
    }

    /**
     * Passes the flag straight to the patient switcher; this activity keeps no copy of it.
     */
    public void setRecordExist(boolean isRecordExist) {
        patientSwitcherFragment.setRecordExist(isRecordExist);
    }

}
