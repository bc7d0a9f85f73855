package com.selvotec.ptt.guidediagnoseflow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The guided triage conversation loads its flow and sends what the patient types into it. */
public class GuideDiagnoseFlowActivityTest extends AppTest {

    private GuideDiagnoseFlowActivity openTriage() throws Exception {
        answer("guideflow_getDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"guideFlowId\":\"g9\",\"title\":\"导诊助手\","
                + "\"isCanSend\":\"1\",\"hasMore\":\"0\",\"lastMsgId\":\"0\",\"content\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideDiagnoseFlowActivity.class)
                .putExtra("sourceId", "s5").putExtra("sourceType", "flow");
        GuideDiagnoseFlowActivity triage = open(GuideDiagnoseFlowActivity.class, intent);
        settle();
        assertEquals("s5", lastCall("guideflow_getDetail").params.get("sourceId"));
        return triage;
    }

    @Test
    public void typedTextGoesIntoTheFlow() throws Exception {
        GuideDiagnoseFlowActivity triage = openTriage();
        assertEquals("导诊助手", triage.mTv_DoctorName.getText().toString());
        ((EditText) triage.findViewById(R.id.et_content)).setText("  头痛三天 ");
        tap(triage.findViewById(R.id.iv_send));
        settle();
        assertEquals("g9", lastCall("guideflow_sendMsg").params.get("guideFlowId"));
        assertEquals("头痛三天", lastCall("guideflow_sendMsg").params.get("content"));
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        GuideDiagnoseFlowActivity triage = openTriage();
        ((EditText) triage.findViewById(R.id.et_content)).setText("   ");
        tap(triage.findViewById(R.id.iv_send));
        settle();
        assertNull(lastCall("guideflow_sendMsg"));
    }
}
