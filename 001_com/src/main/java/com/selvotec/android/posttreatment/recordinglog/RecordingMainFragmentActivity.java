/*
 * Hosts a recording fragment declared in the layout and routes activity-level events to that one
 * fragment instance. onCreate looks the fragment up and marks it successful. After that, activity
 * results, clicks on this listener and a back key pressed while there are unsaved changes are
 * forwarded to it. The static starter passes patient name, patient id and date as string extras.
 * Separately, a touch-down outside the focused text field hides the soft keyboard before normal
 * touch dispatch continues.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.log.L;
import com.selvotec.android.utils.UtilLog;

public class RecordingMainFragmentActivity extends AbsBaseActivity implements View.OnClickListener {
    private RecordingMainFragment mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment comes from the layout named by getLayoutID, so this lookup relies on the
        // base class having set that content view already. Every forwarding method below uses the
        // reference stored here.
        mFragment = (RecordingMainFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_recording_main_fragment);

        mFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

    }


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_recording_main_with_fragment;
    }


    @Override
    protected void init() {
        ButterKnife.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment and are not passed to the superclass.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Any click delivered to this listener is passed unchanged to the fragment, which decides
        // what to do by the view.
        mFragment.onClick(v);
    }

    public static void startActivity(Context context, String patientName,String patientId ,String strDate){
        UtilLog.v("BaseActivity", "jarek: RecordingMainFragmentActivity:startActivity");
        // Extras use the keys "patientId", "patientName" and "date". FLAG_ACTIVITY_NEW_TASK lets
        // callers start this from a context that is not an activity.
        Intent intent = new Intent(context, RecordingMainFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putString("patientName", patientName);
        bundle.putString("date", strDate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // unsaved changes: let the fragment handle back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not run. With no
            // changes the key falls through to super, which handles back as usual.
            if(mFragment.isHaveChanged()){
                mFragment.onBackPressed();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. super
        // is called in every case, so the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .isActive()) {
                    L.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Take a field at left 100, top 200, width 300, height 50: a touch at (150, 300) is
     * below 250 and returns true, while (150, 220) returns false. Null or non-text focus returns
     * false, and because the comparisons are strict, a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] i = new int[2];
            v.getLocationInWindow(i);
            int left = i[0], top = i[1];
            if (event.getX() > left && event.getY() > top
                    && event.getX() < left + v.getWidth()
                    && event.getY() < top + v.getHeight()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
