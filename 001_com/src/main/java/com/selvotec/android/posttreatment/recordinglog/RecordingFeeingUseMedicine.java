/*
 * Activity screen built on ProfileActivity. onCreate places its layout through setChildContentView
 * and builds a popup window, and onFindViews wires two confirm buttons that toggle their own
 * pressed look. onClick logs the view id and opens RecordingTextListActivity.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

public class RecordingFeeingUseMedicine extends ProfileActivity {
private  PopupWindow popup_window = null;
	
private  View pop_view = null;

private RecordConfirmBtn ill_except_bad = null;
private RecordConfirmBtn ill_except_good = null;


	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
    	setChildContentView(R.layout.ptt_activity_recording_feeling_use_medicine);
    	
        UtilLog.i(TAG, "moses: RecordingFeelingUseMedicine:onCreate");

        initPopupWindow();
    }
	
	private void initLyIllChange() {
		
	}

    private void initPopupWindow() {

    	pop_view = getLayoutInflater()
                .inflate(R.layout.ptt_new_recording_layout_popwindow_style1, null);

    	// The popup spans the full width and wraps its height; tapping its content view dismisses
    	// it.
    	popup_window = new PopupWindow(pop_view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        popup_window.setOutsideTouchable(false);
        pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_window.dismiss();
            }
        });
    }
    
	
private void 	initIllExceptBtns() {
			// Both lookups need the layout placed by setChildContentView. The two buttons toggle
			// independently, so both can be pressed at once, and each click also shows a short
			// toast.
			ill_except_bad = (RecordConfirmBtn) this.findViewById(R.id.ill_except_bad);
			ill_except_bad.setText("异常");
			
			ill_except_good = (RecordConfirmBtn) this.findViewById(R.id.ill_except_good);
			ill_except_good.setText("正常");
			
			ill_except_bad.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	// Reads the current pressed state and sets the opposite: an unpressed button
                	// becomes pressed, with its icon visible.
                	if(ill_except_bad.getPressedStatus()) {
					ill_except_bad.setPressedStatus(false);
				} else {
					ill_except_bad.setPressedStatus(true);
				}
            
                    Toast.makeText(getApplicationContext(), "点击的bad按钮", Toast.LENGTH_SHORT).show();
                }
            });

			ill_except_good.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	
                    if(ill_except_good.getPressedStatus()) {
						ill_except_good.setPressedStatus(false);
					} else {
						ill_except_good.setPressedStatus(true);
					}
                    
                    Toast.makeText(getApplicationContext(), "点击的正确按钮", Toast.LENGTH_SHORT).show();
                }

            });
			
		}
	

	
    /**
     * Runs the two setup methods that look up views by id, so the child layout must already be in
     * place.
     */
    protected void onFindViews() {
    	initLyIllChange();
    	initIllExceptBtns();
    	UtilLog.i(TAG, "moses: RecordingFeelingUseMedicine:onFindViews:get shape begin");

    }
    
    public void onClick(View v) {
    	UtilLog.i(TAG, "moses:onClick cccccc: " + v.getId());
    	// The matching case only logs and falls through to default; the activity start below runs
    	// for every id, matched or not.
    	switch (v.getId()) {
    	
    	case R.id.btn_except_medicine_select:
    		UtilLog.i(TAG, "moses:onClick btn_except_medicine_select: ");
    		
    	default:
    		break;
    	}
        UtilLog.i(TAG, "moses:start RecordingTextListActivity: ");
        
        Intent intent = new Intent(this, RecordingTextListActivity.class);
        startActivity(intent);
    }

	

}
