/*
 * Drives the header of the treatment diary screen: the selected patient's name, the current day's
 * date with a has-record marker, and buttons to add a diary entry or jump to today. init injects
 * the views and wires the click handlers. Each handler sends a logged-out user to login, sends a
 * logged-in user with no patient to patient selection, or opens the recording screen for the
 * patient and day. The host pushes state in through setPatient, setDayInfo and setRecordExist,
 * which share patientEntityInfo, dayInfo and isRecordExist. The date line is rebuilt from all
 * three on each of the last two calls.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.posttreatment.mymedicinesbox.SelectMyPatientActivity;
import com.selvotec.android.posttreatment.recordinglog.RecordingMainFragmentActivity;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.selvotec.android.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TreatDiaryPatientSwitcherFragment extends AbsBaseFragment {


    @InjectView(R.id.tv_treat_diary_switch_patient_ll)
    public LinearLayout linearLayout;
    @InjectView(R.id.iv_treat_diary_patient_portrait)
    public ImageView patientPortrait;
    @InjectView(R.id.tv_treat_diary_patient_name)
    public TextView patientName;

    @InjectView(R.id.iv_treat_diary_add_diary)
    public ImageView addDiary;
    @InjectView(R.id.iv_treat_diary_goto_today)
    public ImageView gotoToday;
    @InjectView(R.id.tv_treat_diary_date)
    public TextView diaryDate;



    /**
     * Patient set by setPatient. While it is null, the add button routes to patient selection and
     * the record suffix stays empty.
     */
    private PatientEntity.PatientEntityInfo patientEntityInfo;
    /**
     * Day shown in the header. Its date drives the date text, and its isCanEdit flag decides
     * whether a record may be added.
     */
    private DrugDiaryEntity.DayInfo dayInfo;
    /**
     * Chooses between the two record suffixes. It only shows once a patient with a non-empty id is
     * set.
     */
    private boolean isRecordExist = false;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_treat_diary_patient_switcher_fragment;
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void init(Bundle bundle, View contentView) {
        // Must run before any setter, because the setters write to the injected views.
        ButterKnife.inject(this, contentView);

        Log.d("switch patient fragment init:++++++++ user login:"," "+User.newInstance().isLogined());
        // The default-patient lookup runs only for a logged-in user. Nothing it returns is read
        // here.
        if(User.newInstance().isLogined()){
            SelectMyPatientActivity.getLocalHaveDefaultPatient();
        }

        addDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!User.newInstance().isLogined()){
                    Log.d("switch patient fragment addDiary:onClick ++++++++ ", " user has not loaded");
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("from", LoginActivity.WhoCallLogin.USE_DRAG.value());
                    // The param extra is 2 for the add button and 1 for the name row and portrait.
                    // These match the codes passed to startSelectMyPatientActivity in the
                    // logged-in branches.
                    loginIntent.putExtra("param", 2);
                    getActivity().startActivity(loginIntent);
                }else{
                    if(patientEntityInfo==null || patientEntityInfo.patientId==null ){
                        Log.d("switch patient fragment addDiary:onClick ++++++++ ", " user has loaded, but patient id=null");
                        SelectMyPatientActivity.startSelectMyPatientActivity(getActivity(), 2);
                    }else{
                        Log.d("===========", "dayinfo="+dayInfo+"iscanedit="+(dayInfo!=null ? dayInfo.isCanEdit : "null"));
                        // A missing day, or an isCanEdit of 0, blocks recording and shows a toast.
                        // Any other isCanEdit value opens the recording screen.
                        if(dayInfo==null || dayInfo.isCanEdit==0){
                            ToastUtil.shortShow("您的服药情况有变化，不能修改或记录当前日期");
                        }else{
                            // The day's time is passed on in its string form, together with the
                            // patient's name and id.
                            RecordingMainFragmentActivity.startActivity(getActivity(),
                                    patientEntityInfo.patientName,
                                    patientEntityInfo.patientId, String.valueOf(dayInfo.time) );
                        }
                    }
                }
            }
        });

        // The name row and the portrait behave the same way. When logged out they open login with
        // param 1; otherwise they open patient selection with code 1.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!User.newInstance().isLogined()){
                    Log.d("switch patient fragment patientName:onClick ++++++++ ", " user has not loaded");
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("from", LoginActivity.WhoCallLogin.USE_DRAG.value());
                    loginIntent.putExtra("param", 1);
                    getActivity().startActivity(loginIntent);
                }else{
                    Log.d("switch patient fragment patientName:onClick ++++++++ ", " user has loaded");
                    SelectMyPatientActivity.startSelectMyPatientActivity(getActivity(), 1);
                }
            }
        });

        patientPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!User.newInstance().isLogined()){
                    Log.d("switch patient fragment patientPortrait:onClick ++++++++ ", " user has not loaded");
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("from", LoginActivity.WhoCallLogin.USE_DRAG.value());
                    loginIntent.putExtra("param", 1);
                    getActivity().startActivity(loginIntent);
                }else{
                    Log.d("switch patient fragment patientPortrait:onClick ++++++++ ", " user has loaded");
                    SelectMyPatientActivity.startSelectMyPatientActivity(getActivity(), 1);
                }
            }
        });

        gotoToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TreatDiaryActivity) getActivity()).gotoToday();
            }
        });
    }

    /**
     * info must not be null. Only the name text changes here; the date line keeps its old record
     * suffix until setDayInfo or setRecordExist runs again.
     */
    public void setPatient(final PatientEntity.PatientEntityInfo info) {
        patientEntityInfo = info;
        patientName.setText(info.patientName);
    }

    /**
     * Both setters build the same text: the date part first, then the record suffix only when the
     * date part is non-empty. A null day or null date therefore clears the line.
     */
    public void setDayInfo(DrugDiaryEntity.DayInfo info){
        dayInfo = info;
        String dateText = getDateString();
        if(dateText.length()!=0){
            dateText+=getRecordExistString();
        }
        diaryDate.setText(dateText);
    }

    public void  setRecordExist(boolean exist){
        isRecordExist = exist;
        String dateText = getDateString();
        if(dateText.length()!=0){
            dateText+=getRecordExistString();
        }
        diaryDate.setText(dateText);
    }

    /**
     * Returns " 有记录" when isRecordExist is true and " 无记录" otherwise. It does this only when a
     * patient with a non-empty id is set; otherwise it returns an empty string.
     */
    private String getRecordExistString(){
        String str="";
        if(patientEntityInfo!=null && patientEntityInfo.patientId!=null && patientEntityInfo.patientId.length()!=0){
            if(isRecordExist)
                str+=" 有记录";
            else{
                str+=" 无记录";
            }
        }
        return str;
    }

    /**
     * For a date with three dash-separated parts "Y-M-D", the result is "M/D" plus a space and the
     * weekday. With any other number of parts, only the space and the weekday remain, so a
     * non-null date never yields an empty string.
     */
    private String getDateString(){
        String combiStr = "";
        if(dayInfo!=null && dayInfo.date!=null){
            String[] strArray = dayInfo.date.split("-");
            if (strArray.length==3){
                combiStr = strArray[1] + "/" + strArray[2];
            }
            combiStr += " "+getWeek(dayInfo.date.toString());
        }
        return combiStr;
    }

    // 根据日期得到星期几
    private String getWeek(String pTime) {
        String Week = "星期";
        // The date is parsed with the default locale and time zone. If parsing fails, the stack
        // trace is printed and c keeps the current time, so today's weekday is shown instead.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Exactly one test matches, so one
        // character is appended to "星期", for example 2 gives "星期一".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }
}
