/*
 * Shows the result screen after an intention is submitted. It reads the doctor name, origin tag
 * and a serialized result entity from the hosting activity's intent, builds the title text from
 * them, and places one of two child fragments into the content container through a
 * BaseFragmentManager. The fragment's resume and pause callbacks also drive that manager, so init
 * must run before either. The back button is passed to the activity when the activity implements
 * the nested listener interface.
 */
package com.selvotec.android.a_patient.intention;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.List;

public class IntentionSuccessFragment extends AbsBaseFragment {
    private BaseFragmentManager fm;

    private String doctorName;
    private String comefrom;
    /**
     * Records which child is on screen, using the values of the two constants below; init
     * overwrites it.
     */
    public int currentFragment = 2;
    public static final int FRAGMENT_COMMITSUUESSINTENTIONFRAGMENT = 2;
    public static final int FRAGMENT_STATESELECTIONFRAGMENT = 1;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.btn_title_right)
    TextView btn_title_right;
    @InjectView(R.id.btn_title_left)
    TextView btn_title_left;
    private List<GetHelpForIntentionEntity.ForwardInfo> forwardInfoList;
    private GetHelpForIntentionEntity getHelpForIntentionEntity;
    public String intentionId;


    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_success;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        comefrom = getActivity().getIntent().getStringExtra("comefrom");
        getHelpForIntentionEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra("getHelpForIntentionEntity");
        // The intent must carry the entity extra with a non-null content, because both are
        // dereferenced here without checks.
        forwardInfoList = getHelpForIntentionEntity.content.forwardinfo;
        intentionId = getHelpForIntentionEntity.content.intentionId;
        btn_title_right.setText(""); //去掉标题栏右侧button
        btn_title_right.setClickable(false);//禁止点击
        // Both paid-consultation origins get the online-consultation title; every other origin,
        // including a missing one, gets the free-consultation title.
        if ("NetConsultPayFragment".equals(comefrom)||"NetConsultCallCheckStandFragment".equals(comefrom)) {
            if (doctorName != null && doctorName.length() > 0) {
                String outputStr;
                // Names longer than three characters are cut: a five-character name becomes its
                // first three characters plus three dots, while a three-character name is shown
                // whole.
                if (doctorName.length() > 3) {
                    outputStr = doctorName.substring(0, 3) + "...";
                } else {
                    outputStr = doctorName;
                }
                tv_title.setText("在线咨询" + outputStr + "医生");
            } else {
                tv_title.setText("在线咨询");
            }
        }else {
            if (doctorName != null && doctorName.length() > 0) {
                String newdoctorName = doctorName;
                if (newdoctorName.length() > 3) {
                    newdoctorName = newdoctorName.substring(0, 3) + "...";
                }
                tv_title.setText("免费咨询" + newdoctorName + "医生");
            } else {
                tv_title.setText("免费咨询");
            }
        }

        StateSelectionFragment stateSelectionFragment = new StateSelectionFragment();
        CommitSuuessIntentionFragment commitSuuessIntentionFragment = new CommitSuuessIntentionFragment();
        Bundle bundle = new Bundle();
        // Only the commit-success child receives the space id argument; the state selection child
        // is created without arguments.
        bundle.putString("spaceId", getHelpForIntentionEntity.content.spaceId);
        commitSuuessIntentionFragment.setArguments(bundle);
        fm = new BaseFragmentManager(getActivity(), R.id.intention_success_content);
        // The commit-success child is shown only when there is exactly one forward entry whose
        // text equals the commit_success string; a null, empty or longer list selects state
        // selection.
        if (forwardInfoList != null && forwardInfoList.size() == 1 && forwardInfoList.get(0).forward.equals(getString(R.string.commit_success))) {
            currentFragment = 2;
            fm.refreshFragment(commitSuuessIntentionFragment);
        } else {
            currentFragment = 1;
            fm.refreshFragment(stateSelectionFragment);
        }

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void onFragmentResume() {
        // Resume and pause reach the child manager before the base class handles them.
        fm.Resume();
        super.onFragmentResume();
    }

    @Override
    protected void onFragmentPause() {
        fm.Pause();
        super.onFragmentPause();
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        if (getActivity() instanceof IBackBtnClickstener) {
            ((IBackBtnClickstener) getActivity()).pressBtnClick();
        }
    }

    public interface IBackBtnClickstener {
        void pressBtnClick();
    }

}
