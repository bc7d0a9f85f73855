/*
 * Hosts the department-picking screen for one hospital, whose name and id arrive as intent extras
 * written by the two static starters. init binds the search field and the help button to onClick
 * and registers with EventBus, and onDestroy unregisters it. Clicks are routed by view id:
 * searching or tapping the field opens GetAllDoctorActivity, and the help button opens
 * BookingPoolIntroduceActivity with the same hospital extras. A SeeOtherHospitalsEvent closes the
 * screen, and setFabVisibility lets the department list fragment show or hide the help button.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.SeeOtherHospitalsEvent;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.BookingPoolIntroduceActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室界面
 */
public class SelectFacultyActivity extends AbsPreBaseActivity implements View.OnClickListener{

    private EditText editText;

    private ImageView entryFab;
    @Override
    protected int getLayoutID()
    {
        return R.layout.pre_booking_select_faculty_activity;
    }

    @Override
    protected void init()
    {
        editText = (EditText) findViewById(R.id.pre_booking_search_edit_text);
        editText.setOnClickListener(this);
        entryFab = (ImageView) findViewById(R.id.help_find_doctor_entry_fab);
        entryFab.setOnClickListener(this);
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this instance and keeps delivering events to it after it is finished.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isOpenTitleBar()
    {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        // Falls back to an empty title when the hospitalName extra is absent, so the title bar is
        // never given null.
        String name = getIntent().getExtras().getString("hospitalName");
        return name == null ? "" : name;
    }

    public static void startActivity(Activity activity, String hospitalName, String hospitalId)
    {
        Intent intent = new Intent(activity, SelectFacultyActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity plus a from extra; SelectFacultyListFragment asks the server about the
     * help button only when from equals action_from_home, so a screen started without it keeps the
     * button as the layout sets it.
     */
    public static void startActivityForBookingPool(Activity activity, String hospitalName, String hospitalId,String from)
    {
        Intent intent = new Intent(activity, SelectFacultyActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectFacultyActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId())
        {
            /*手机键盘上的搜索键*/
            case  KeyEvent.KEYCODE_ENTER:
            case R.id.pre_booking_search_button:
                String keyWord = editText.getText().toString();
                // A keyword of only spaces counts as empty and shows an alert instead of
                // searching, while a non-empty keyword is passed on untrimmed.
                if(keyWord.trim().length()==0){
                    CustomToast.getDialog(this).showAlertMessage("未输入关键词");
                }else {
                    GetAllDoctorActivity.startSearchActivity(this,keyWord);
                }

                // Runs after both outcomes, so the keyboard closes even when the empty-keyword
                // alert is shown.
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.pre_booking_cancel_search:
                editText.setText("");
                break;
            case R.id.pre_booking_search_edit_text:
                // Tapping the field does not edit here; it opens the search screen with an empty
                // keyword.
                GetAllDoctorActivity.startSearchActivity(this,"");
                break;
            case R.id.help_find_doctor_entry_fab:
                UmengUtil.umengClick(this, "Pool_plusHospitalDeptListPage_HelpAppointment");
                // Reads the extras written by startActivity or startActivityForBookingPool and
                // forwards them unchanged.
                String hospitalId = getIntent().getExtras().getString("hospitalId");
                String hospitalName = getIntent().getExtras().getString("hospitalName");
                BookingPoolIntroduceActivity.startActivity(this,hospitalName,hospitalId);
                break;
        }
    }
    /**
     * 查看其他医院
     */
    public void onEvent(SeeOtherHospitalsEvent event){
        // EventBus calls this by its onEvent name whenever a SeeOtherHospitalsEvent is posted
        // while this screen is registered.
        finish();
    }
    public void setFabVisibility(String isShow){
        // Only "0" hides the button; any other value, null included, shows it and records the
        // Pool_plusHospitalDeptListPage event, e.g. "1" from InitFabRequestAPI takes that path.
        entryFab = (ImageView) findViewById(R.id.help_find_doctor_entry_fab);
        if ("0".equals(isShow)) {
            entryFab.setVisibility(View.GONE);
        } else {
            UmengUtil.umengClick(this, "Pool_plusHospitalDeptListPage");
            entryFab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from unregistering an instance the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
