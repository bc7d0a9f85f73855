/*
 * Shows entered text above a horizontal list of entries and keeps both in step with events on the
 * default EventBus. The host activity must implement IFragmentShowData: onAttach stores it, and
 * init, run from onActivityCreated, reads the mode, the starting text and the starting list from
 * it. Between onActivityCreated and onDestroyView, the onEvent handlers update the text or the
 * list from input, photo and voice events and post ShowDataCallBack notices. Static helpers find
 * an instance by fragment tag to show it, hide it or read its data.
 */
package com.selvotec.android.base.recording;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.Dialog;
import com.selvotec.android.base.components.horizontallistview.library.widget.CustomHListView;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.recording.location.InputCallBack;
import com.selvotec.android.base.recording.location.InputItemCallBack;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.location.StateCallBack;
import com.selvotec.android.base.recording.location.VoiceCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FragmentShowData extends Fragment {
    public static final String TAG = "FragmentShowData";
    /**
     * type chooses the mode. In TYPE_CREATE_ACCESS an InputCallBack replaces the text in tv_input
     * and editContent prefills that text. In TYPE_CREATE_PATIONT an InputCallBack appends an entry
     * to the list.
     */
    public static final int TYPE_CREATE_ACCESS = 56577;
    public static final int TYPE_CREATE_PATIONT = 56578;


    @InjectView(R.id.tv_showdata_edit)
    View tv_showdata_edit;//编辑按钮

    @InjectView(R.id.customHListView)
    public CustomHListView customHListView;

    @InjectView(R.id.tv_showdata_title)
    View tv_showdata_title;//标题

    @InjectView(R.id.tv_input)
    View tv_input;//录入的文字内容

    @InjectView(R.id.iv_input_edit)
    View iv_input_edit;//文字内容的编辑按钮

    @InjectView(R.id.tv_showdata_add)
    View tv_showdata_add;//增加按钮

    View contentView;
    /**
     * Compared with PhotoCallBack.id and sent with ShowDataCallBack; it stays 0 until setid is
     * called.
     */
    private int id;

    ArrayList<BaseEntity> baseEntities;

    /**
     * Set in onAttach only when the activity implements the interface; init uses it, so it must be
     * set before onActivityCreated.
     */
    public IFragmentShowData mIFragmentShowData;
    int type;

    public interface IFragmentShowData {
        ArrayList<BaseEntity> initData();//初始化数据

        public InputEntity initInputData();//初始化数据

        public String getInputHit();//获取提示信息

        int getType();//获取FragmentShowData的类型
    }

    /**
     * Finds the instance added under the default TAG and shows or hides it; with no such fragment
     * nothing happens.
     */
    public static void setShowAndHide(final FragmentManager fragmentManager, boolean flag) {
        FragmentShowData fragmentShowData = (FragmentShowData) fragmentManager.findFragmentByTag(TAG);
        if (fragmentShowData != null) {
            if (flag) {
                fragmentShowData.setShow();
            } else {
                fragmentShowData.setHide();
            }
        }
    }

    /**
     * Same as above, but the TAG parameter shadows the class constant, for instances added under
     * another tag.
     */
    public static void setShowAndHide(final FragmentManager fragmentManager, boolean flag, final String TAG) {
        FragmentShowData fragmentShowData = (FragmentShowData) fragmentManager.findFragmentByTag(TAG);
        if (fragmentShowData != null) {
            if (flag) {
                fragmentShowData.setShow();
            } else {
                fragmentShowData.setHide();
            }
        }
    }

    public static String getInputData(final FragmentManager fragmentManager) {
        FragmentShowData fragmentShowData = (FragmentShowData) fragmentManager.findFragmentByTag(TAG);
        return (null == fragmentShowData) ? null : fragmentShowData.getInputData();
    }


    public static List<BaseEntity> getListData(final FragmentManager fragmentManager) {
        FragmentShowData fragmentShowData = (FragmentShowData) fragmentManager.findFragmentByTag(TAG);
        return (null == fragmentShowData) ? null : fragmentShowData.customHListView.getData();
    }

    public static List<BaseEntity> getListData(final FragmentManager fragmentManager, final String TAG) {
        FragmentShowData fragmentShowData = (FragmentShowData) fragmentManager.findFragmentByTag(TAG);
        return (null == fragmentShowData) ? null : fragmentShowData.customHListView.getData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        IFragmentShowData iFragmentShowData = null;
        // A ClassCastException for a host without the interface is caught and printed, leaving
        // mIFragmentShowData unchanged.
        try {
            iFragmentShowData = (IFragmentShowData) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iFragmentShowData != null) {
            mIFragmentShowData = iFragmentShowData;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.a_fragment_showdata, container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregistration in onDestroyView, so the onEvent
        // handlers run only while the views they touch exist.
        EventBus.getDefault().register(this);
        init(savedInstanceState, contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        tv_showdata_add.setVisibility(View.GONE);
        type = mIFragmentShowData.getType();
        if (type == 0) {
            type = TYPE_CREATE_ACCESS;
        }
        customHListView.setOpenDeleteBtn(true);
        InputEntity inputEntity = mIFragmentShowData.initInputData();
        // Without starting text, both tv_input and its edit icon are hidden.
        if (inputEntity != null && StringUtils.isNotEmpty(inputEntity.content)) {
            ((TextView) tv_input).setText(inputEntity.content);
        } else {
            tv_input.setVisibility(View.GONE);
            setTVShowAndHide(false);
        }
        customHListView.add(mIFragmentShowData.initData());
        // After the starting data is added, an empty list is hidden.
        if (customHListView.isListNull()) {
            customHListView.setVisibility(View.GONE);
        } else {
            customHListView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_showdata_edit)
    public void editHList(TextView tv_showdata_edit) {
        // The button's own label holds the mode. "编辑" switches to "完成" and turns on the delete
        // buttons and the text edit icon; "完成" switches back and turns both off.
        if (tv_showdata_edit.getText().equals("编辑")) {
            tv_showdata_edit.setText("完成");
            tv_showdata_edit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.a_icon_yes), null, null, null);
            customHListView.setOpenDeleteBtn(true);
            setTVShowAndHide(true);
        } else {
            tv_showdata_edit.setText("编辑");
            tv_showdata_edit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.show_data_edit), null, null, null);
            customHListView.setOpenDeleteBtn(false);
            setTVShowAndHide(false);
        }
    }

    /**
     * Showing the icon needs non-empty text and the "完成" label. A true flag that fails either
     * check leaves the icon as it is, while false always hides it.
     */
    private void setTVShowAndHide(boolean flag) {
        if (flag) {
            if (StringUtils.isNotEmpty(((TextView) tv_input).getText().toString()) && ((TextView) tv_showdata_edit).getText().equals("完成")) {
                iv_input_edit.setVisibility(View.VISIBLE);
            }
        } else {
            iv_input_edit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_showdata_add)
    public void addContent() {
        Dialog.showSelectMode(((TextView) tv_input).getText().toString());
    }

    @OnClick(R.id.iv_input_edit)
    public void editContent() {
        String content = "";

        // Only the access mode prefills the input screen with the current text; the patient mode
        // starts empty because each input becomes a new list entry.
        if (type == TYPE_CREATE_ACCESS) {
            content = ((TextView) tv_input).getText().toString();
        }
        SelectModeHelper.gotoInput("录入信息", content, mIFragmentShowData.getInputHit());
    }

    /**
     * Every registered instance handles every InputCallBack, with no id check. In access mode,
     * empty content clears and hides the text; if the list is empty too, it also hides the
     * fragment and posts the hide notice with this id. Other content is shown and the show notice
     * is posted. In patient mode, non-empty content is appended and empty content is ignored.
     */
    public void onEvent(InputCallBack inputCallBack) {
        InputEntity inputEntity = (InputEntity) inputCallBack.getData();
        if (type == TYPE_CREATE_ACCESS) {
            if (StringUtils.isEmpty(inputEntity.content)) {
                ((TextView) tv_input).setText("");
                tv_input.setVisibility(View.GONE);
                if (customHListView.isListNull()) {
                    setHide();
                    EventBus.getDefault().post(new ShowDataCallBack(1044481, id));//通知隐藏
                }
                setTVShowAndHide(false);
            } else {
                ((TextView) tv_input).setText(inputEntity.content);
                tv_input.setVisibility(View.VISIBLE);
                setTVShowAndHide(true);
                EventBus.getDefault().post(new ShowDataCallBack(1044482, id));//通知显示
            }
        } else if (type == TYPE_CREATE_PATIONT) {
            if (!StringUtils.isEmpty(inputEntity.content)) {
                customHListView.add(inputEntity);
                customHListView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(InputItemCallBack inputItemCallBack) {
        // The event position indexes the current list, and the entry there must be an InputEntity;
        // its content is changed in place on that same object.
        InputEntity inputEntity = (InputEntity) customHListView.getData().get(inputItemCallBack.getPosition());
        inputEntity.content = inputItemCallBack.getData().content;
    }

    public void onEvent(PhotoCallBack photoCallBack) {
        // An id of 0 reaches every registered instance, and any other id reaches only the instance
        // given that id through setid. For example, an event with id 3 adds photos only to the
        // fragment after setid(3).
        if (photoCallBack.id == id || photoCallBack.id == 0) {
            ArrayList<BaseEntity> arrayaList = photoCallBack.getData();
            customHListView.add(arrayaList);
            customHListView.setVisibility(View.VISIBLE);
        }
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getid() {
        return id;
    }

    public void onEvent(VoiceCallBack voiceCallBack) {
        // Voice data has no id check, so every registered instance appends it.
        ArrayList<BaseEntity> arrayaList = voiceCallBack.getData();
        customHListView.add(arrayaList);
        customHListView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the two codes are relayed, each as a ShowDataCallBack without the fragment's id; any
     * other value is dropped.
     */
    public void onEvent(StateCallBack stateCallBack) {
        // 将状态事件转发为ShowDataCallBack
        if (stateCallBack.getData().intValue() == 1044481) {
            EventBus.getDefault().post(new ShowDataCallBack(1044481));
        } else if (stateCallBack.getData().intValue() == 1044482) {
            EventBus.getDefault().post(new ShowDataCallBack(1044482));
        }
    }


    public void setHide() {
        // The isHidden check skips a redundant transaction. commitAllowingStateLoss lets the hide
        // run even after the activity has saved its state.
        if (!isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }


    public void setShow() {
        if (isHidden()) {
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    public String getInputData() {
        return ((TextView) tv_input).getText().toString();
    }

    /**
     * Static, so it needs no instance: it posts an InputCallBack that each registered instance
     * handles in onEvent(InputCallBack).
     */
    public static void setInputData(String content) {
        InputEntity inputEntity = new InputEntity();
        inputEntity.content = content;
        EventBus.getDefault().post(new InputCallBack(inputEntity));
    }
}
