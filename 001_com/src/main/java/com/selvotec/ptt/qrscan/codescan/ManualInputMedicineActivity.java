/*
 * Hosts the manual medicine entry screen. The action bar is bound here, and its buttons delegate
 * to the embedded ManualInputMedicineFragment, which owns the text and the submission. The screen
 * is opened through one of two static starters that put patientId, enterType and, for
 * prescriptions, the existing content into the intent. Both this activity and the fragment read
 * those extras, and enterType sets the right button's label.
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

public class ManualInputMedicineActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView rightButton;

    private ManualInputMedicineFragment mManualInputMedicineFragment;
    private int enterType;
    /**
     * These values travel in the "enterType" intent extra. A missing extra reads as 0, which
     * matches neither value.
     */
    public static final int ENTER_TYPE_MEDICINECHEST = 0xf1;//从药柜进入
    public static final int ENTER_TYPE_PRESCRIPTION = 0xf2;//从电子处方进入
    @Override
    protected int getLayoutID() {
        return R.layout.ptt_manual_input_medicine_activity;
    }

    @Override
    protected void init() {
        // Views must be injected before initTitle and setOnclick touch them. The fragment lookup
        // relies on the layout declaring fragment_hand_input.
        ButterKnife.inject(this);
        mManualInputMedicineFragment = (ManualInputMedicineFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_hand_input);
        initTitle();
        setOnclick();
    }

    private void setOnclick() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher, with the listener's class name and method
                // signature, before handling it.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ManualInputMedicineActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Validation and submission happen in the fragment, according to its own
                // enterType.
                mManualInputMedicineFragment.addMedicine();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ManualInputMedicineActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The fragment decides whether to finish at once or ask for confirmation first.
                mManualInputMedicineFragment.back();
            }
        });
    }

    private void initTitle() {
        enterType = getIntent().getIntExtra("enterType", 0);
        title.setText("手工录入");
        // Only the medicine chest gets 提交. Prescriptions and a missing extra (0) both get 确定.
        if (enterType == ENTER_TYPE_MEDICINECHEST){
            rightButton.setText("提交");
        }else{
            rightButton.setText("确定");
        }
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * No content extra is set, so the fragment starts with an empty box.
     */
    public static void startActivityFromMedicinChest(Activity mContext, String patientId) {
        Intent intent = new Intent(mContext, ManualInputMedicineActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("enterType", ENTER_TYPE_MEDICINECHEST);
        mContext.startActivity(intent);
    }
    /**
     * content must not be null: in prescription mode the fragment calls length() on it during
     * init.
     */
    public static void startActivityFromPrescrition(Activity mContext, String patientId,String content) {
        Intent intent = new Intent(mContext, ManualInputMedicineActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("enterType", ENTER_TYPE_PRESCRIPTION);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }
}
