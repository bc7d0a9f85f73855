/*
 * Runs the screen for uploading check data: it hosts UploadCheckDataFragment and hands that
 * fragment's stored images to callers of the FragmentShowData.IFragmentShowData interface. init
 * must run before initData or onKeyDown, because it looks up the fragment that both of them use.
 * Tapping the voice icon hides the keyboard and starts one IFlyTekDialog, created once for the
 * check-data text field and reused after that. Photo results that reach onActivityResult are
 * posted again as PhotoCallBack events on the default EventBus. The back key goes to the
 * fragment's save-and-finish path instead of the default handling.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UploadCheckDataActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData, View.OnClickListener {

    EditText detContent;
    UploadCheckDataFragment uploadCheckDataFragment;
    private ArrayList<BaseEntity> imgresult;
    /**
     * Stays null until the first tap on the voice icon, then the same dialog is reused.
     */
    private IFlyTekDialog iFlyTekDialog;
    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_upload_check_data;
    }

    @Override
    protected void init() {
        MobclickAgent.onEvent(UploadCheckDataActivity.this,"CheckInfo");
        // The fragment is declared in the layout, so it is found by id; initData and onKeyDown
        // depend on this reference.
        uploadCheckDataFragment = (UploadCheckDataFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_intention_upload_check_data);
        detContent = (EditText)findViewById(R.id.et_check_data);
        ImageView iv_voice = (ImageView)findViewById(R.id.voice_icon);
        iv_voice.setOnClickListener(this);
        // Keeps the soft keyboard closed when the screen opens, so the text field does not pop it
        // up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        imgresult = uploadCheckDataFragment.getImg();
        // Returns null rather than an empty list when the fragment holds no images, so callers
        // must handle null.
        return imgresult.isEmpty() ? null : imgresult;
    }

    @Override
    public int getType() {
        return 56577;
    }


    public InputEntity initInputData() {
        return new InputEntity();
    }

    public String getInputHit() {
        return null;
    }

    public void hiddenKeyBoard(){
        // peekDecorView returns null if the window's decor does not exist yet; in that case there
        // is no window token and the hide is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Hands the clicked view, the class path and the method signature to
        // MobileDispatcher.monitorListener before the click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/UploadCheckDataActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()){
            case R.id.voice_icon:
                // The keyboard is hidden first so it does not cover the voice dialog.
                hiddenKeyBoard();
                if(iFlyTekDialog==null){
                    // The dialog gets detContent, the same field that init found.
                    iFlyTekDialog = new IFlyTekDialog(this,detContent);
                }
                iFlyTekDialog.beginListen();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // For code 289 the extras are read under "photos" and "pageSource"; with no data nothing
        // is posted.
        if(requestCode== 289){
            if(data!=null){
                ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                String pageSource = data.getStringExtra("pageSource");
                EventBus.getDefault().post(new PhotoCallBack(photoEntities,pageSource));
            }
        }
        // This chain is separate from the 289 check above; codes 17 and 4 both read "flag" and
        // "selected_photos" and post the same event.
        if (requestCode == 17 ) {
            if(data != null) {

                final String pageSource = data.getStringExtra("flag");
                @SuppressWarnings("unchecked")
                ArrayList<PhotoEntity> photoEntities =
                        (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                EventBus.getDefault().post(new PhotoCallBack(photoEntities,pageSource));
            }
        }else if(requestCode == 4){
            if(data != null) {
                final String pageSource = data.getStringExtra("flag");
                @SuppressWarnings("unchecked")
                ArrayList<PhotoEntity> photoEntities =
                        (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                EventBus.getDefault().post(new PhotoCallBack(photoEntities,pageSource));
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed; auto-repeats from a held key, and all other keys,
        // go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            uploadCheckDataFragment.onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
