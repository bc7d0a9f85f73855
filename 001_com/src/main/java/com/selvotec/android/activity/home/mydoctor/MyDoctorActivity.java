/*
 * Hosts a MyDoctorFragment under a title bar that can switch which patient the fragment shows. The
 * patient list arrives through EventBus as a MyPatientsEntity. onEvent shows the switch control
 * only for a non-empty list and rebuilds mMyPatientsInfo with a synthetic "全部" entry at index 0.
 * Tapping the switch opens a popup built lazily once, and its adapter reads mMyPatientsInfo
 * directly. Picking a row tells the fragment to switch patient, moves the single selection mark,
 * saves mSelectedId so a later rebuild can restore it, and retitles the bar.
 */
package com.selvotec.android.activity.home.mydoctor;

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
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyDoctorActivity extends AbsBaseActivity {
    /**
     * These four views are assigned by the generated injector when init calls ButterKnife.inject.
     */
    @InjectView(R.id.rl_mydoctor_title)
    RelativeLayout mRlTitle;
    @InjectView(R.id.tv_mydoctor_switch_patient)
    TextView mTvSwitch;
    @InjectView(R.id.tv_mydoctor_patient_name)
    TextView mTvPName;
    @InjectView(R.id.tv_mydoctor_shadow)
    TextView mTvShadow;
    private MyDoctorFragment mMyDoctorFragment;
    private UnLoginFragment mUnLoginFragment;
    private List<MyPatientsEntity.MyPatientsInfo> mMyPatientsInfo;
    private BaseAdapter mPatientAdapter;
    private PopupWindow mPatientsPop;
    /**
     * Value in dp; newPopWidow converts it to pixels for the popup height.
     */
    private final int POP_HEIGHT = 220;
    private boolean isFirst = true;
    private final String ALL = "全部";
    /**
     * Holds the patientId of the last picked row. The "全部" entry has a blank id, so picking it
     * leaves this blank and the next rebuild selects "全部" again.
     */
    private String mSelectedId;

    @OnClick(R.id.tv_mydoctor_switch_patient)
    public void onClick() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            UtilLog.d("onClick: MYDOCTOR_SWITCH_PATIENT");
            //友盟统计:点击每个功能进入的次数
            if (Config.RELEASE) {
                MobclickAgent.onEvent(this, "MyDoctorSwitchPatient");//我的医生：切换患者点击次数
            }
            // The shadow is hidden again by the popup's dismiss listener.
            mTvShadow.setVisibility(View.VISIBLE);
            showSwitchPatientsPop();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_mydoctor;
    }

    @Override
    protected void init() {
        UtilLog.d("init: ct==" + System.currentTimeMillis());
        ButterKnife.inject(this);
        // Paired with onDestroy, which unregisters only if still registered.
        EventBus.getDefault().register(this);
        mMyDoctorFragment = (MyDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_mydoctor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilLog.d("onResume: ct==" + System.currentTimeMillis());
        // 未登录时恢复默认标题
        if (!User.newInstance().isLogined()) {
            UtilLog.d("onResume: client is not login ");
            setUnLoginTitle();
        }
    }

    private void setUnLoginTitle() {
        if (mTvPName != null) {
            mTvPName.setText(this.getResources().getString(R.string.mydocotor_title_me));
        }
        if (mTvSwitch != null) {
            mTvSwitch.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(MyDoctorActivity.this)) {
            EventBus.getDefault().unregister(MyDoctorActivity.this);
        }
    }

    /**
     * For a null or empty payload the switch is hidden and mMyPatientsInfo keeps its previous
     * contents. The adapter exists only after the popup has been built once, which is why it is
     * checked for null.
     */
    public void onEvent(MyPatientsEntity myPatientsEntity) {

        if (myPatientsEntity != null && myPatientsEntity.content != null && myPatientsEntity.content.size() != 0) {
            mTvSwitch.setVisibility(View.VISIBLE);
            initMyPatientsInfo(myPatientsEntity.content);
        } else {
            mTvSwitch.setVisibility(View.GONE);
        }
        if (mPatientAdapter != null) {
            mPatientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 实现原理：重新加入用户全部 选项
     */
    private void initMyPatientsInfo(List<MyPatientsEntity.MyPatientsInfo> content) {
        if (mMyPatientsInfo == null) {
            mMyPatientsInfo = new ArrayList<MyPatientsEntity.MyPatientsInfo>();
        }
        // 需要清空原有数据
        mMyPatientsInfo.clear();

        MyPatientsEntity.MyPatientsInfo allPatient = new MyPatientsEntity.MyPatientsInfo();
        allPatient.patientId = "";
        allPatient.patientName = ALL;
        mMyPatientsInfo.add(allPatient);

        mMyPatientsInfo.addAll(content);

        // 选中切换用户之后的状态
        if (StringUtils.isNotBlank(mSelectedId)) {
            // 如果上次的选中状态存在则 切换成上次的状态
            for (MyPatientsEntity.MyPatientsInfo mif : content) {
                if (mSelectedId.equals(mif.patientId)) {
                    mif.isSelected = true;
                    UtilLog.d("initMyPatientsInfo: MyPatientsInfo==" + mif.toString());
                    return;
                }
            }
        } else {
            allPatient.isSelected = true;
        }
    }

    private void showSwitchPatientsPop() {
        UtilLog.d("showSwitchPatientsPop: onClick switch patient ");
        // Reads index 0, so mMyPatientsInfo must already have been built by onEvent. The switch
        // that leads here is shown only after a non-empty event.
        if (isFirst) {
            UtilLog.d("showSwitchPatientsPop: the first time to init patients data , so set the allPatient status true ");
            isFirst = false;
            mMyPatientsInfo.get(0).isSelected = true;
        }
        // The popup is created once and then reused; update refreshes it before it drops down
        // below the title bar.
        if (mPatientsPop == null) {
            mPatientsPop = newPopWidow();
        }

        mPatientsPop.update();
        mPatientsPop.showAsDropDown(mRlTitle);
    }

    private PopupWindow newPopWidow() {
        View pop = View.inflate(this, R.layout.a_group_pop_mydoctor, null);
        ListView patientLv = (ListView) pop.findViewById(R.id.lv_mydoctor_pop);
        initPatientsListView(patientLv);
        PopupWindow pw = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, UtilsContext.dip2px(this, POP_HEIGHT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTvShadow != null) {
                    mTvShadow.setVisibility(View.GONE);
                }
            }
        });
        pw.setFocusable(true);// 设置获取焦点;key 事件
        pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_shape_white));
        return pw;
    }

    private void initPatientsListView(ListView listView) {
        // The adapter reads mMyPatientsInfo directly, so notifyDataSetChanged is all that is
        // needed after a rebuild or a selection change. The click listener indexes the list by
        // position and never calls getItem or getItemId.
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
                if (convertView == null) {
                    convertView = View.inflate(MyDoctorActivity.this, R.layout.a_item_mydoctor_patients, null);
                }
                TextView tvPName = (TextView) convertView.findViewById(R.id.tv_mydoctor_patient_name);
                ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_mydoctor_patient_selected);
                tvPName.setText(isBlank(mMyPatientsInfo.get(position).patientName));
                // 记录选中的状态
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
                // Dismissing at the end also fires the dismiss listener, which hides the shadow.
                MyPatientsEntity.MyPatientsInfo mpi = mMyPatientsInfo.get(position);
                mMyDoctorFragment.switchPatient(mpi.patientId);
                changeSwitchStatus(mpi);
                changeTitleName(mpi.patientName);
                mPatientAdapter.notifyDataSetChanged();
                if (mPatientsPop != null) {
                    mPatientsPop.dismiss();
                }
            }
        });
    }

    private void changeTitleName(String patientName) {
        // A blank name is only logged; the title is still set below.
        if (StringUtils.isBlank(patientName)) {
            UtilLog.e("changeTitleName: patientName is blank");
        }
        // The "全部" entry gets the default title. Any other name is substituted into the
        // mydocotor_title format string.
        if (ALL.equals(patientName)) {
            mTvPName.setText(this.getResources().getString(R.string.mydocotor_title_me));
        } else {
            mTvPName.setText(String.format(this.getResources().getString(R.string.mydocotor_title), patientName));
        }
    }

    /**
     * 改变切换 用户之间的状态
     */
    private void changeSwitchStatus(MyPatientsEntity.MyPatientsInfo myPatientsInfo) {
        if (mMyPatientsInfo != null) {
            UtilLog.d("changeSwitchStatus: pName==" + myPatientsInfo.patientName);
            // 需要先将所有用户都取消选中的状态
            for (MyPatientsEntity.MyPatientsInfo info : mMyPatientsInfo) {
                info.isSelected = false;
            }
            mSelectedId = myPatientsInfo.patientId;
            // 然后再选中当前用户
            myPatientsInfo.isSelected = true;
        }
    }

    /**
     * Gives an empty string for a null or whitespace-only name and otherwise returns the name
     * unchanged, so a row never shows null.
     */
    private String isBlank(String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        return text;
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the hosting parent activity instead of finishing this one.
        getParent().onBackPressed();
    }
}
