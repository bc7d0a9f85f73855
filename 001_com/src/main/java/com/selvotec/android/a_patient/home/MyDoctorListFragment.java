/*
 * Runs the "my doctor" title bar and switches between two sibling fragments that it looks up in
 * the host activity: UnLoginFragment when logged out and MyDoctorFragment when logged in. The
 * patient list arrives as a MyPatientsEntity bus event. It is copied into mMyPatientsInfo, with a
 * synthetic ALL entry (empty patientId) placed first. When the network is connected, tapping the
 * switch text opens a popup list under the title bar. Choosing a row tells MyDoctorFragment which
 * patient to show, moves the selection mark and rewrites the title. init must run first, because
 * the fragment references it looks up are used by every refresh.
 */
package com.selvotec.android.a_patient.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.activity.home.mydoctor.MyDoctorFragment;
import com.selvotec.android.activity.home.mydoctor.MyPatientsEntity;
import com.selvotec.android.activity.home.mydoctor.UnLoginFragment;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyDoctorListFragment extends AbsBaseFragment {


    @InjectView(R.id.rl_mydoctor_title)
    RelativeLayout mRlTitle;
    @InjectView(R.id.tv_mydoctor_patient_name)
    TextView mTvPName;
    private PopupWindow mPatientsPop;
    /**
     * Height in dp. It is converted through dip2px only when the popup is first built.
     */
    private final int POP_HEIGHT = 220;
    @InjectView(R.id.tv_mydoctor_shadow)
    TextView mTvShadow;
    private BaseAdapter mPatientAdapter;
    @InjectView(R.id.tv_mydoctor_switch_patient)
    TextView mTvSwitch;
    /**
     * Backs the popup adapter and is rebuilt in place, so the adapter keeps reading the same
     * instance. Once filled, index 0 is the ALL entry.
     */
    private List<MyPatientsEntity.MyPatientsInfo> mMyPatientsInfo;
    /**
     * Id of the last row the user picked, or empty after picking ALL. It is used to restore the
     * mark when a fresh patient list arrives.
     */
    private String mSelectedId;
    /**
     * Only the first popup opening forces the ALL entry to be marked.
     */
    private boolean isFirst = true;
    /**
     * Serves both as the display name of the synthetic entry and as the value changeTitleName
     * compares against to pick the plain title.
     */
    private final String ALL = "全部";
    private MyDoctorFragment mMyDoctorFragment;
    private UnLoginFragment mUnLoginFragment;

    @Override
    public void setFragmentType(int fragmentControllerType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_activity_mydoctor;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are bound before anything reads them. The event bus is opened so that the onEvent
        // methods below receive posts.
        ButterKnife.inject(this, contentView);
        openEventBus();
        // Both fragments come from the activity's fragment manager, not a child manager.
        // refreshMyView hides and shows them directly.
        mUnLoginFragment = (UnLoginFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_mydoctor_login);
        mMyDoctorFragment = (MyDoctorFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_mydoctor);

        // Content is marked successful at once, because nothing is loaded before display.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        UtilLog.d("onResume: ct==" + System.currentTimeMillis());
        // Re-evaluating on every resume makes a login or logout done elsewhere show up when the
        // user returns.
        refreshMyView();
    }

    private void refreshMyView() {
        if (!User.newInstance().isLogined()) {
            UtilLog.d("onResume: client is not login ");
            setUnLoginTitle();
        }
        if (User.newInstance().isLogined()) {//登录
            // Each change is its own transaction. commitAllowingStateLoss avoids the exception a
            // plain commit throws after state has been saved, at the cost of the change being
            // dropped if the state is restored.
            getActivity().getSupportFragmentManager().beginTransaction().hide(mUnLoginFragment).commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().beginTransaction().show(mMyDoctorFragment).commitAllowingStateLoss();
            // hide/show does not drive a fragment's resume lifecycle, so its refresh hook is
            // called by hand.
            mMyDoctorFragment.onFragmentResume();
        } else {//未登录
            getActivity().getSupportFragmentManager().beginTransaction().show(mUnLoginFragment).commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().beginTransaction().hide(mMyDoctorFragment).commitAllowingStateLoss();
        }
    }

    private void setUnLoginTitle() {
        if (null != mTvPName)
            mTvPName.setText(getResources().getString(R.string.mydocotor_title_me));
        if (null != mTvSwitch)
            mTvSwitch.setVisibility(View.GONE);
    }

    /**
     * A null, missing or empty list hides the switch and leaves the previous list as it was.
     * Otherwise the list is rebuilt and the switch shown. The adapter exists only after the popup
     * has been built once.
     */
    public void onEvent(MyPatientsEntity myPatients) {
        if (myPatients == null || myPatients.content == null || myPatients.content.size() == 0)
            mTvSwitch.setVisibility(View.GONE);
        else{
            mTvSwitch.setVisibility(View.VISIBLE);
            initMyPatientsInfo(myPatients.content);

        }
        if (null != mPatientAdapter)
            mPatientAdapter.notifyDataSetChanged();

    }
    /**
     * Login and logout both re-run the same state check.
     */
    public void onEvent(LoginEvent loginEvent) {
        refreshMyView();
    }

    public void onEvent(LogoutEvent logoutEvent) {
        refreshMyView();
    }

    /**
     * Example: patients A(id "7") and B(id "9") with mSelectedId "9" give [ALL, A, B] with B
     * marked. With a blank mSelectedId, ALL is marked instead.
     */
    private void initMyPatientsInfo(List<MyPatientsEntity.MyPatientsInfo> patientsList) {
        if (mMyPatientsInfo == null) {
            mMyPatientsInfo = new ArrayList<MyPatientsEntity.MyPatientsInfo>();
        }
        mMyPatientsInfo.clear();
        /**
         * 把all 加到集合里
         */
        MyPatientsEntity.MyPatientsInfo allPatient = new MyPatientsEntity.MyPatientsInfo();
        // An empty id stands for all patients and is what switchPatient receives when ALL is
        // chosen.
        allPatient.patientId = "";
        allPatient.patientName = ALL;
        mMyPatientsInfo.add(allPatient);
        mMyPatientsInfo.addAll(patientsList);
        /**
         * switch提取id 并根据id 显示当前选中的患者
         */
        if (StringUtils.isNotBlank(mSelectedId)) {
            for (MyPatientsEntity.MyPatientsInfo mif : patientsList) {
                if (mSelectedId.equals(mif.patientId)) {
                    mif.isSelected = true;
                    UtilLog.d("initMyPatientsInfo: MyPatientsInfo==" + mif.toString());
                    break;
                }
            }
        } else {
            allPatient.isSelected = true;
        }

    }
    @OnClick(R.id.tv_mydoctor_switch_patient)
    public void onClick() {
        //1.判断网络可用
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(R.string.no_internet);
        }else {
            //2.显示切换患者弹窗
            UtilLog.d("onClick: MYDOCTOR_SWITCH_PATIENT");
            // The analytics event is sent only in release builds.
            if (Config.RELEASE) {
                MobclickAgent.onEvent(getActivity(), "MyDoctorSwitchPatient");
            }
            // The shadow dims the screen behind the popup. The popup's dismiss listener hides it
            // again.
            mTvShadow.setVisibility(View.VISIBLE);
            showSwitchPatientsPop();
        }
    }

    private void showSwitchPatientsPop() {
        UtilLog.d("showSwitchPatientsPop: onClick switch patient ");
        if (isFirst) {
            UtilLog.d("showSwitchPatientsPop: the first time to init patients data , so set the allPatient status true ");
            isFirst = false;
            mMyPatientsInfo.get(0).isSelected = true;
        }
        // The popup is built once and reused. Later openings only refresh it and anchor it below
        // the title bar.
        if (mPatientsPop == null) {
            mPatientsPop = newPopWidow();
        }
        mPatientsPop.update();
        mPatientsPop.showAsDropDown(mRlTitle);
    }

    private PopupWindow newPopWidow() {
        // 根据布局 创建View
        View pop = View.inflate(getActivity(), R.layout.a_group_pop_mydoctor, null);
        ListView patientLv = (ListView) pop.findViewById(R.id.lv_mydoctor_pop);
        initPatientsListView(patientLv);

        // Full width, with the height taken from POP_HEIGHT through dip2px.
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, UtilsContext.dip2px(getActivity(), POP_HEIGHT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTvShadow!=null)
                mTvShadow.setVisibility(View.GONE);
            }
        });
        // Focusable lets the popup take the back key. A background drawable is what lets older
        // Android versions close it on an outside touch.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_shape_white));
        return popupWindow;
    }

    private void initPatientsListView(ListView listView) {

        // The adapter reads mMyPatientsInfo live. getItem and getItemId are placeholders, because
        // the click handler indexes the list directly.
        mPatientAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mMyPatientsInfo.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when there is no recycled view to reuse.
                if (convertView == null)
                    convertView = View.inflate(getActivity(), R.layout.a_item_mydoctor_patients, null);
                TextView tvPName = (TextView) convertView.findViewById(R.id.tv_mydoctor_patient_name);
                ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_mydoctor_patient_selected);

                // The isBlank helper turns a null or blank name into an empty string.
                tvPName.setText(isBlank(mMyPatientsInfo.get(position).patientName));

                // Visibility is set in both branches because a recycled row keeps the previous
                // row's check mark.
                if (mMyPatientsInfo.get(position).isSelected) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.GONE);
                }

                return convertView;
            }

        };
        listView.setAdapter(mPatientAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the position equals the index in
                // mMyPatientsInfo.
                MyPatientsEntity.MyPatientsInfo mpi = mMyPatientsInfo.get(position);
                mMyDoctorFragment.switchPatient(mpi.patientId);
                // The marks change before notifyDataSetChanged, so the redraw shows the new
                // selection.
                changeSwitchStatus(mpi);
                changeTitleName(mpi.patientName);
                mPatientAdapter.notifyDataSetChanged();

                if (null != mPatientsPop)
                    mPatientsPop.dismiss();

            }
        });
    }

    private void changeTitleName(String pName) {
        if (StringUtils.isBlank(pName))
            UtilLog.e("changeTitleName: patientName is blank");
        // ALL gets the plain title. Any other name is inserted into the mydocotor_title format
        // string.
        if (pName.equals(ALL)) {
            mTvPName.setText(getResources().getString(R.string.mydocotor_title_me));
        } else {
            mTvPName.setText(String.format(getResources().getString(R.string.mydocotor_title), pName));
        }
    }

    /**
     * Every flag is cleared before the chosen entry is set, leaving exactly one marked. The chosen
     * id is stored so the next list keeps that mark.
     */
    private void changeSwitchStatus(MyPatientsEntity.MyPatientsInfo mpi) {
        if (mMyPatientsInfo != null) {
            UtilLog.d("changeSwitchStatus: pName==" + mpi.patientName);
            Iterator<MyPatientsEntity.MyPatientsInfo> iterator = mMyPatientsInfo.iterator();
            while (iterator.hasNext()) {
                MyPatientsEntity.MyPatientsInfo next = iterator.next();
                next.isSelected = false;
            }
            mSelectedId = mpi.patientId;
            mpi.isSelected = true;
        }
    }

    /**
     * Returns an empty string for null, empty or whitespace-only input. Otherwise it returns the
     * input unchanged.
     */
    private String isBlank(String str) {
        return StringUtils.isBlank(str) ? "" : str;
    }


}
