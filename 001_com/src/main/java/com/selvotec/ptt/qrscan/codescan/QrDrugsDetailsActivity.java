/*
 * Hosts QrDrugDetailsFragment under an action bar whose right-hand button label and action depend
 * on enterType. init injects the views, sets the labels, finds the fragment declared in the layout
 * and wires the clicks. The right button delegates to the fragment's addDrug, and the fragment
 * calls setClickable to block repeat taps while a request runs. The first static starter passes
 * all drug extras and expects a result; the second passes only a drugCode in delete mode.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QrDrugsDetailsActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView addDrug;

    private QrDrugDetailsFragment mQrDrugDetailsFragment;
    private int enterType;
    @Override
    protected int getLayoutID() {
        return R.layout.ptt_qrdrug_details_activity;
    }

    @Override
    protected void init() {
        // Must run before back, title or addDrug is touched, since they are null until injection.
        ButterKnife.inject(this);
        addDrug.setClickable(true);
        title.setText("药品详情");
        // If the extra is absent the value is 0, which takes the add label.
        enterType = getIntent().getIntExtra("enterType", 0);
        if (enterType == QrDrugDetailsFragment.RETURN_TYPE_DELETE) {
            addDrug.setText("删除");
        } else {
            addDrug.setText("确认添加");
        }
        // The fragment comes from the layout by id and must be found before setOnClick, because
        // the right button calls into it.
        mQrDrugDetailsFragment = (QrDrugDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_qrdrug_details_fragment);
        setOnClick();
    }

    private void setOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugsDetailsActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Finishes without setting a result.
                finish();
            }
        });

        addDrug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugsDetailsActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                mQrDrugDetailsFragment.addDrug();
            }
        });
    }

    /**
     * These extra keys must match the ones initData reads. patientCnt travels as a String and is
     * parsed later.
     */
    public static void startActivityForResult(Activity context, String url, String patientCnt, String name, String spec,
                                              String factoryName, String drugId, int requestCode, int enterType,
                                              String patientId, String drugCode) {
        Intent intent = new Intent(context, QrDrugsDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("patientCnt", patientCnt);
        intent.putExtra("name", name);
        intent.putExtra("spec", spec);
        intent.putExtra("factoryName", factoryName);
        intent.putExtra("enterType", enterType);
        intent.putExtra("patientId",patientId);
        intent.putExtra("drugId",drugId);
        intent.putExtra("drugCode",drugCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Delete-mode entry needs no result. The fragment looks up the drug's other fields in
     * MedicineList by drugCode.
     */
    public static void startActivity(Activity context, String drugCode) {
        Intent intent = new Intent(context, QrDrugsDetailsActivity.class);
        intent.putExtra("drugCode", drugCode);
        intent.putExtra("enterType", QrDrugDetailsFragment.RETURN_TYPE_DELETE);
        context.startActivity(intent);
    }

    /**
     * Toggled by the fragment around its server add request.
     */
    public void setClickable(boolean type){
        addDrug.setClickable(type);
    }


}
