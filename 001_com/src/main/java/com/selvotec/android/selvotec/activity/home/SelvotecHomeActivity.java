/*
 * Home screen: its grid buttons switch to other tabs by checking their radio buttons, the search
 * bar passes its text to the search tab, and a login button toggles between signing in and signing
 * out. Login state is read from the shared SelvotecApplication.user on each resume to set the
 * button label, avatar and greeting. onCreate also sets up the static back-info map and registers
 * the device, and onResume shows the version text.
 */
package com.selvotec.android.selvotec.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.selvotec.activity.Case.CaseListActivity;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.hospitalmap.HospitalMapActivity;
import com.selvotec.android.selvotec.activity.login.LoginActivity;
import com.selvotec.android.selvotec.activity.search.SearchActivity;
import com.selvotec.android.platform.data.datasource.AppVersion;
import com.selvotec.android.platform.data.datasource.Device;

import java.util.HashMap;
import java.util.Map;

public class SelvotecHomeActivity extends SelvotecActivity implements View.OnClickListener {
    private EditText editTextSearch;
    private Button buttonSearch;
    private ImageView imageView;
    private Drawable defaultAvatar;
    private Button button;
    private TextView textView;
    private Intent intent;

    /**
     * Shared by every instance and created only in the first onCreate that finds it null, so its
     * entries outlive this activity.
     */
    public static Map<Integer, SelvotecBackACInfo> tabCurrentBackInfoMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == tabCurrentBackInfoMap) {
            tabCurrentBackInfoMap = new HashMap<Integer, SelvotecBackACInfo>();
        }

        // Built once here and reused by the map button.
        intent = new Intent(this, HospitalMapActivity.class);
        setSelvotecContentView(R.layout.layout_home);

        this.setRadioIndexAcInfo(new SelvotecBackACInfo(SelvotecHomeActivity.class, "搜索首页"));

        ((ImageButton) findViewById(R.id.button_home_disease)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_hospital)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_favorite)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_case)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_bookingorder)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_newcase)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_message)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.button_home_map)).setOnClickListener(this);

        editTextSearch = (EditText) findViewById(R.id.home_Bar_Edit_search);
        buttonSearch = (Button) findViewById(R.id.home_Bar_Search_img_btn_tmp);
        buttonSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The trimmed query is handed over through a static field, then the search tab's
                // back info is cleared before the tab is checked.
                SearchActivity.searchName = editTextSearch.getText().toString().trim();
                ((CustomRadioButton) findViewById(R.id.radio_search)).clearIndexBackInfo();
                ((CustomRadioButton) findViewById(R.id.radio_search)).setChecked(true);
            }
        });
        imageView = (ImageView) findViewById(R.id.home_login_img);
        // The layout's original avatar is kept so that logout can restore it after onResume has
        // swapped in the doctor image.
        defaultAvatar = imageView.getDrawable();
        textView = (TextView) findViewById(R.id.loginText);
        button = (Button) findViewById(R.id.home_btn_login);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user, a null username or a user who is not logged in all count as
                // logged out and open LoginActivity; otherwise the click logs out.
                if (SelvotecApplication.user == null || SelvotecApplication.user.getUsername() == null || !SelvotecApplication.user.isLogined()) {
                    SelvotecHomeActivity.this.startActivity(new Intent(SelvotecHomeActivity.this, LoginActivity.class));
                } else {
                    textView.setText("您尚未登录好大夫");
                    // Logging out resets the label and avatar and then clears the user object; the
                    // greeting was already replaced above.
                    if (SelvotecApplication.user.getUsername() != null || SelvotecApplication.user.isLogined()) {
                        SelvotecApplication.user.logoutUser();
                        button.setText("登录");
                        imageView.setImageDrawable(defaultAvatar);
                        SelvotecApplication.user.clearUser();
                    }
                }
            }
        });
        // device is inherited and created only if absent, but registration runs on every onCreate.
        if (null == device) {
            device = new Device();
        }
        //注册设备
        device.registeDevice(EUtil.getDeviceType(), EUtil.getDeviceId());
    }

    private void initVersionView() {
        // The version text is shown only when the application has a non-empty version; otherwise
        // the view keeps its layout text.
        if (SelvotecApplication.version != null && SelvotecApplication.version.length() > 0) {
            TextView tv = (TextView) findViewById(R.id.tv_version);
            tv.setText("v" + SelvotecApplication.version);
        }
    }

    @Override
    protected void onDestroy() {
        System.out.println("SelvotecHome destroy........");
        textView = null;
        button = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on each return to the screen, so the label follows logins and logouts made
        // elsewhere; the same three checks as the login button decide the state.
        if (SelvotecApplication.user == null || SelvotecApplication.user.getUsername() == null || !SelvotecApplication.user.isLogined()) {
            button.setText("登录");
        } else {
            button.setText("注销");
            // A non-zero doctor id swaps in the doctor avatar; otherwise the current image is left
            // as it is.
            if (SelvotecApplication.user != null && SelvotecApplication.user.getDoctorId() != 0) {
                imageView.setImageResource(R.drawable.icon_user_2);
            }
            textView.setText(SelvotecApplication.user.getUsername() + "," + Utiles.getHolleTime());
        }
        initVersionView();
        // The instance is not kept, hence the unused-warning suppression.
        @SuppressWarnings("unused")
        AppVersion version = new AppVersion(true);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each grid button checks the matching tab's radio button, except map, which opens a
        // separate activity.
        switch (v.getId()) {
            case R.id.button_home_disease:
                ((CustomRadioButton) findViewById(R.id.radio_disease)).setChecked(true);
                break;
            case R.id.button_home_hospital:
                ((CustomRadioButton) findViewById(R.id.radio_hospital)).setChecked(true);
                break;
            case R.id.button_home_favorite:
                ((CustomRadioButton) findViewById(R.id.radio_favorite)).setChecked(true);
                break;
            case R.id.button_home_case:
                ((CustomRadioButton) findViewById(R.id.radio_case)).setChecked(true);
                break;
            case R.id.button_home_bookingorder:
                ((CustomRadioButton) findViewById(R.id.radio_order)).setChecked(true);
                break;
            case R.id.button_home_newcase:
                // A case id of -1 and isNewCase are set before the case tab's back info is cleared
                // and the tab is checked.
                CaseListActivity.caseId = -1;
                CaseListActivity.isNewCase = true;
                ((CustomRadioButton) findViewById(R.id.radio_case)).clearIndexBackInfo();
                ((CustomRadioButton) findViewById(R.id.radio_case)).setChecked(true);
                break;
            case R.id.button_home_message:
                ((CustomRadioButton) findViewById(R.id.radio_message)).setChecked(true);
                break;
            case R.id.button_home_map:
                startActivity(intent);
                break;
        }
    }
}
