/*
 * Search-criteria screen for finding a doctor. The user picks an area and a faculty in two child
 * activities launched for a result; onActivityResult stores the chosen values and updates the
 * labels; the confirm button passes the area, the faculty label and both faculty ids to
 * DoctorListActivity. init binds the views and then requests a title image, which is loaded into
 * ivTitleIcon with a bundled drawable as placeholder. Choosing a new area clears the faculty
 * selection, because the faculty picker is started with the current area.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.biz.privatehospital.api.GetFindDoctorTitleIconApi;
import com.selvotec.biz.privatehospital.entity.GetFindDoctorTitleIconEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

public class FindDoctorActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    @InjectView(R.id.select_area)
    RelativeLayout selectArea;

    @InjectView(R.id.select_faculty)
    RelativeLayout selectFaculty;

    @InjectView(R.id.btn_confirm_order)
    Button btnConfirmOrder;

    @InjectView(R.id.iv_title_icon)
    ImageView ivTitleIcon;

    @InjectView(R.id.tv_area)
    TextView tvArea;

    @InjectView(R.id.tv_faculty)
    TextView tvFaculty;

    /**
     * Empty means nothing has been chosen; the values are passed to DoctorListActivity as they
     * stand.
     */
    private String area = "";
    private String faculty = "";
    private String firstFacultyId = "";
    private String secondFacultyId = "";

    /**
     * The request codes go to startActivityForResult, and the result codes are what the child
     * activities pass to setResult.
     */
    public static final int AREA_REQUEST_CODE = 1;
    public static final int AREA_FINISH_RESULT_CODE = 10;
    public static final int FACULTY_REQUEST_CODE = 2;
    public static final int FACULTY_FINISH_RESULT_CODE = 20;


    @Override
    protected int getLayoutID() {
        return R.layout.biz_privatehospital_activity_find_doctor;
    }

    @Override
    protected void init() {


        // Views must be bound before getTitleIcon, because its success callback writes into
        // ivTitleIcon.
        ButterKnife.inject(this);
        getTitleIcon();
    }

    private void getTitleIcon() {
        GetFindDoctorTitleIconApi getFindDoctorTitleIconApi = new GetFindDoctorTitleIconApi(
                new GetFindDoctorTitleIconApi.GetFindDoctorTitleIconApiRequest() {
                },
                new GetFindDoctorTitleIconApi.GetFindDoctorTitleIconApiResponse() {
                    @Override
                    public void onSuccess(GetFindDoctorTitleIconEntity getFindDoctorTitleIconEntity) {
                        initTitleIcon(getFindDoctorTitleIconEntity);
                    }

                    // Failures are ignored, so the icon keeps whatever the layout gives it.
                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
        HelperFactory.getInstance().getAPIHelper().putAPI(getFindDoctorTitleIconApi);

    }

    private void initTitleIcon(GetFindDoctorTitleIconEntity getFindDoctorTitleIconEntity) {
        // The bundled drawable is used while the picture loads or if it cannot be loaded.
        HelperFactory.getInstance().getImaghelper().load(getFindDoctorTitleIconEntity.content.picture, ivTitleIcon,
                R.drawable.biz_privatehos_title_icon);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatch is by result code only. Any other code, such as a cancel when the area picker
        // closes through backLastActivity, matches no case, so data is not read.
        switch (resultCode) {
            case AREA_FINISH_RESULT_CODE:
                this.area = data.getStringExtra("area");
                tvArea.setText(area);
                // The faculty selection is cleared because the faculty choices depend on the area.
                this.faculty = "";
                firstFacultyId = "";
                secondFacultyId = "";
                tvFaculty.setText("全部科室");
                break;
            case FACULTY_FINISH_RESULT_CODE:
                String firstFacultyName = data.getStringExtra("firstFaculty");
                firstFacultyId = data.getStringExtra("firstFacultyId");
                String secondFacultyName = data.getStringExtra("secondFaculty");
                secondFacultyId = data.getStringExtra("secondFacultyId");

                // The label uses the most specific choice. For example, with firstFacultyId "5"
                // and an empty secondFacultyId it shows firstFacultyName; with both ids empty it
                // shows the fixed all-departments text.
                if (TextUtils.isEmpty(secondFacultyId))
                {
                    if (TextUtils.isEmpty(firstFacultyId))
                    {
                        faculty = "全部科室";
                    }
                    else
                    {
                        faculty = firstFacultyName;
                    }
                }
                else
                {
                    faculty = secondFacultyName;
                }

                tvFaculty.setText(faculty);
                break;
        }
    }

    @OnClick({R.id.btn_title_left, R.id.select_area, R.id.select_faculty, R.id.btn_confirm_order})
    public void onClick(View view) {
        // Records the click for tracing before it is dispatched.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.select_area:
                // startActivity on SelectAreaActivity is an instance method, so an instance is
                // created to reach it; the screen the user sees is the one the Intent creates.
                SelectAreaActivity selectAreaActivity = new SelectAreaActivity();
                selectAreaActivity.startActivity(FindDoctorActivity.this);
                break;
            case R.id.select_faculty:
                SelectFacultyActivity selectFacultyActivity = new SelectFacultyActivity();
                // Passes the current area so the faculty picker can match its choices to it.
                selectFacultyActivity.startActivity(FindDoctorActivity.this, area);

                break;
            case R.id.btn_confirm_order:

                // The analytics event is sent only when Config.RELEASE is set.
                if (Config.RELEASE) {
                    MobclickAgent.onEvent(this, "UMengPrivateHospitalSearchDoctorBtn");
                }
                new DoctorListActivity();
                DoctorListActivity.startActivity(FindDoctorActivity.this, area, faculty, firstFacultyId, secondFacultyId);
                break;
            default:
                break;
        }
    }

    /**
     * Starts with no extras, so every selection begins empty.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FindDoctorActivity.class);
        activity.startActivity(intent);
    }
}
