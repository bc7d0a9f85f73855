/*
 * Hosts the voice-message recording flow as a bottom-anchored dialog whose page is
 * SayToMemberFirstStepFragment, placed in the container through the child fragment manager. The
 * caller may pass in earlier voices with setList before the view is created. initFragments gives
 * that same list to the page, and the page later returns its recordings through setVoiceList,
 * which forwards them to the hosting PriseComplaintCommitActivity. showIndex tracks the visible
 * page, and onKey uses it so that the back key returns to the first page instead of closing the
 * dialog.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.ptt.flow.activity.PriseComplaintCommitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对成员说
 */

public class SayToMemberDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private View root;
    /**
     * 显示第几个界面
     */
    public int showIndex = 0;
    /**
     * Created or found once in initFragments and cleared in onDestroy; while it is non-null,
     * initFragments will not add the page again.
     */
    public SayToMemberFirstStepFragment mSayToMemberFirstStepFragment;
    private FragmentManager manager;

    public TextView tv_title;
    public ImageView iv_close;

    /**
     * Earlier voices to show on the page. setList replaces this list, and initFragments hands the
     * same list object to the page, so setList must run before onCreateView to have any effect.
     */
    private ArrayList<VoiceEntity> tempList = new ArrayList<>();

    public SayToMemberDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not applied;
        // the window size comes from setFullScreen instead.
        root = LayoutInflater.from(getActivity()).inflate(R.layout.say_to_club_memeber_main, null);
        // Both setFullScreen and initView use getDialog(), so they run here, once the dialog
        // exists, rather than in the constructor.
        setFullScreen();
        initView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Sends key events to onKey so that the back key can be intercepted.
        getDialog().setOnKeyListener(this);
        // The child manager keeps the page's transactions inside this dialog, and it is where a
        // page restored under its class-name tag is found.
        manager = getChildFragmentManager();
        tv_title = (TextView) root.findViewById(R.id.tv_title);
        iv_close = (ImageView) root.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/flow/AudioRecorderDialog/SayToMemberDialogFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dismiss();
            }
        });
        initFragments();
    }


    private void initFragments() {
        if (mSayToMemberFirstStepFragment == null) {
            // A page restored by the child fragment manager is reused rather than added again.
            Fragment restored = manager.findFragmentByTag(SayToMemberFirstStepFragment.class.getName());
            mSayToMemberFirstStepFragment = restored instanceof SayToMemberFirstStepFragment
                    ? (SayToMemberFirstStepFragment) restored : new SayToMemberFirstStepFragment();
            mSayToMemberFirstStepFragment.setDialogFragentIndex(this);
            mSayToMemberFirstStepFragment.setTempList(tempList);
            showFirstFragment();
        }

    }

    public void setList(ArrayList<VoiceEntity> tempList){
        this.tempList = tempList;
    }

    /**
     * 更改界面标题
     */
    public void changeTitle(String title) {
        tv_title.setText(title);
    }

    /**
     *传递list 到activity
     */
    public void setVoiceList(ArrayList<VoiceEntity> voiceList) {

        // The cast requires the dialog to be shown from PriseComplaintCommitActivity; any other
        // host throws ClassCastException.
        PriseComplaintCommitActivity activity = (PriseComplaintCommitActivity) getActivity();
        activity.addVoice(voiceList);
    }

    /**
     * Resets showIndex to 0. On first use it adds the page under its class-name tag, the tag that
     * initFragments searches for; otherwise it just shows the page again. The title names the
     * six-clip limit that the page enforces.
     */
    public void showFirstFragment() {
        showIndex = 0;
        FragmentTransaction transaction = manager.beginTransaction();
        changeTitle("录制留言（最多录制6段）");
        if (!mSayToMemberFirstStepFragment.isAdded()) {
            transaction.add(R.id.container_club_member, mSayToMemberFirstStepFragment,
                    SayToMemberFirstStepFragment.class.getName()).show(mSayToMemberFirstStepFragment).commit();
        } else {
            transaction.show(mSayToMemberFirstStepFragment).commit();
        }
    }

    /**
     * desc:设置宽度和高度
     * 参数解释：
     * gravity：对话框贴在窗口底部
     * width,height：表示Dialog大小
     */
    private void setFullScreen() {
        Dialog dialog = getDialog();
        // Touching outside does not close the dialog, in line with the back key being consumed in
        // onKey.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = window.getDecorView();
        // Clearing the decor padding together with the MATCH_PARENT width lets the content span
        // the full screen width at the bottom.
        view.setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN returns true. For example, a back press while showIndex
        // is 0 is swallowed with no change, and with any other value it switches to the first
        // page.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //按返回键不dismiss
            if (showIndex != 0){
                showFirstFragment();
            }
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference lets a later initFragments look up or create the page again.
        mSayToMemberFirstStepFragment = null;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
