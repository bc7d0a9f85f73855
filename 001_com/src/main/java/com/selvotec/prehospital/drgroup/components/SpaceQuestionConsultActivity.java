/*
 * Shows a free-consultation screen for one doctor. startActivity clears IntentionDto and launches
 * this screen for a result with request code 500, passing doctorId and doctorName as extras. The
 * consult button opens PatientActivity with those two values. The screen closes when result code
 * 500 comes back, passing 500 on to its own caller, or when a CloseSpaceQuestionCallBack event
 * arrives on EventBus. The registration made in init is removed in onDestroy.
 */
package com.selvotec.prehospital.drgroup.components;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.consts.Config;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.ptt.me.netcase.CloseSpaceQuestionCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class SpaceQuestionConsultActivity extends AbsPreBaseActivity{

    TextView pre_btn_title_left;
    Button pre_start_zixun;
    TextView pre_tv_title;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_spacequestionconsult_activity;
    }

    String doctorId;
    String doctorname;
    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; while registered, the bus delivers
        // CloseSpaceQuestionCallBack events to onEvent.
        EventBus.getDefault().register(this);
        pre_btn_title_left=(TextView) findViewById(R.id.pre_btn_title_left);
        pre_start_zixun=(Button) findViewById(R.id.pre_start_zixun);
        pre_tv_title=(TextView) findViewById(R.id.pre_tv_title);
        pre_btn_title_left.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
		// The analytics event is sent only when Config.RELEASE is set.
		if (Config.RELEASE){
	        MobclickAgent.onEvent(getContext(), "ConsultingRequired");
		}
        String doctorName=getIntent().getStringExtra("doctorName");
        // Only the title is shortened: a name longer than 3 characters keeps its first 3 plus
        // "...", e.g. a 5-character name shows 3 characters and the dots.
        if(doctorName!=null && doctorName.length()>3){
            doctorName=doctorName.substring(0, 3)+"...";
        }
        pre_tv_title.setText("免费咨询"+doctorName+"医生");
        doctorId=getIntent().getStringExtra("doctorId");
        // Reads the extra again so that PatientActivity gets the full name, not the shortened
        // title text.
        doctorname=getIntent().getStringExtra("doctorName");
        pre_start_zixun.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                PatientActivity.startActivity(SpaceQuestionConsultActivity.this, doctorId,doctorname);
            }
        });
    }
    

    
    public static void startActivity(Activity activity,String doctorId,String doctorName){
        IntentionDto.getInstance().clear();
        Intent intent=new Intent(activity, SpaceQuestionConsultActivity.class);
        intent.putExtra("doctorId", 	doctorId);
        intent.putExtra("doctorName",	doctorName);
        // Request code 500; callers can watch for result code 500 to learn that the flow has
        // ended.
        activity.startActivityForResult(intent,500);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode,resultCode,data);
    	// Tests the result code, not the request code, so any child that returns 500 closes this
    	// screen and passes 500 on.
    	if(500==resultCode){
		    setResult(500);
			finish();
		}
    }
    
    /**
     * 处理 CloseSpaceQuestionCallBack的事件
     * @param callBack
     */
    public void onEvent(CloseSpaceQuestionCallBack callBack){
        // The bus calls this by its onEvent name and parameter type; any non-null event closes the
        // screen.
        if (callBack != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the screen while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
