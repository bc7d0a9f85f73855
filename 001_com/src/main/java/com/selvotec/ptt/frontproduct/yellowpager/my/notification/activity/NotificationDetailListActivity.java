/*
 * Shows one sender's notifications through a hosted NotificationDetailListFragment and adds an
 * edit mode for bulk deletion. The edit button toggles isEdited, swaps its label, slides a bottom
 * bar in or out and makes the fragment show check boxes. The select-all label and the delete
 * button's enabled look follow the fragment's selection. Confirming a delete joins the selected
 * ids into a comma list and sends them to the server; on success those entries are removed
 * locally, and the screen closes once nothing is left. The back key leaves edit mode before it
 * leaves the screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.entity.DeleteEntity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.event.NotificationUpdateEvent;
import com.selvotec.ptt.notification.NotificationDetailListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NotificationDetailListActivity extends AbsBaseActivity {
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    @InjectView(R.id.notification_bottom)
    RelativeLayout mBottom;
    @InjectView(R.id.iv_select)
    ImageView iv_selectAll;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    @InjectView(R.id.tv_select)
    TextView tv_selectAll;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hiddenAnimation;


    /**
     * Changed only through edit(). It is true while check boxes and the bottom bar are shown, and
     * the back-key handler reads it to choose between leaving edit mode and leaving the screen.
     */
    public boolean isEdited = false;
    /**
     * edit() does nothing while this is false; this class only reads it and never sets it.
     */
    public boolean isCanClick = false;

    /**
     * Must be filled before a DeleteNotificationDetailApi is built, because that constructor
     * copies this value into the request parameters.
     */
    private String notificationIds;

    public String title;
    private String senderId;
    private List<String> notificationIdLists;
    private List<NotificationDetailListEntity.NotificationDetailEntity> mLocalEntitys;
    private List<NotificationDetailListEntity.NotificationDetailEntity> mSelectedEntitys;
    /**
     * Public and static, so it outlives one activity instance and other code can reach it. It is
     * looked up in init and cleared in onDestroy only if it still belongs to the activity being
     * destroyed.
     */
    public static NotificationDetailListFragment mFragment;
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_notification_detail_list;
    }

    /**
     * Order matters: views are injected before handleIntent writes the title, and the fragment is
     * looked up before setDeleteState asks it about the selection.
     */
    @Override
    protected void init() {
        getWindow().setBackgroundDrawableResource(R.color.gray_G6);
        ButterKnife.inject(this);
        handleIntent();
        initAnimation();
        notificationIdLists = new ArrayList<>();//用于存储要删除的messageId
        mLocalEntitys = new ArrayList<>();
        mSelectedEntitys = new ArrayList<>();
        mFragment = (NotificationDetailListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.notification_detail_list_fragment);
        setDeleteState();
    }

    private void handleIntent() {
        // Either extra may be missing; a null or empty title falls back to a fixed default in
        // initActionBar.
        title = getIntent().getStringExtra("title");
        senderId = getIntent().getStringExtra("senderId");
        initActionBar();
    }

    /**
     * 给ActionBar赋值内容
     */
    private void initActionBar() {
        setActionBarTitle(StringUtils.isEmpty(title) ? "我的消息" : title);
        mActionBarRight.setText("编辑");
    }

    public void setActionBarTitle(String title) {
        mActionBarTitle.setText(title);
    }

    @OnClick({R.id.action_bar_right, R.id.action_bar_left, R.id.tv_delete, R.id.rl_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_right:
                // Only the edit toggle is guarded by the network check and the fast double-click
                // filter; back, select-all and delete react to every tap.
                if (checkNetWork(true)) {
                    if (!supplyDataHelper.isFastDoubleClick()) {
                        edit();
                    }
                }
                break;
            case R.id.action_bar_left:
                back();
                break;
            case R.id.rl_select_all:
                selectAll();    //全选
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 全选或取消全选
     */
    public void selectAll() {
        // The fragment owns the selection. This asks whether everything is selected and flips
        // that, then refreshes the label, icon and delete button from the new state.
        notificationIdLists = mFragment.getNotificationIdLists();
        if (mFragment.isSelectedAll()) {
            mFragment.cancelSelectAll();
        } else {
            mFragment.selectAll();
        }
        setSelectedAllDrawable();
        setDeleteState();
    }

    /***
     * 全选按钮状态
     */
    public void setSelectedAllDrawable() {
        if (mFragment.getSelectedAll()) {
            tv_selectAll.setText("取消全选");
            iv_selectAll.setImageResource(R.drawable.ptt_unselect_all);
        } else {
            tv_selectAll.setText("全选");
            iv_selectAll.setImageResource(R.drawable.ptt_unselected);
        }
    }

    /**
     * 处理编辑按钮点击事件
     */
    private void edit() {
        // Runs from the edit button, from the back key in edit mode and after a successful delete.
        // Each call flips the mode, so callers rely on it to toggle rather than to set a fixed
        // state.
        if (isCanClick) {
            if (isEdited) {
                mActionBarRight.setText("编辑");
                isEdited = false;
            } else {
                mActionBarRight.setText("取消");
                isEdited = true;
            }
            // After the flag flips, the fragment refreshes, the bottom bar animates, resetState
            // clears the selection and the check boxes follow isEdited. Entering or leaving edit
            // mode therefore always starts with nothing selected.
            mFragment.getMode();
            mFragment.refreshMode();
            showBottomOrNot(isEdited);
            resetState();
            mFragment.isShowCheckBox(isEdited);
        }
    }

    private void resetState() {
        mFragment.resetIvSelect();
        setSelectedAllDrawable();
        setDeleteState();
    }

    private void showDeleteDialog() {
        new GeneralDialog(this).builder().setTitle("是否删除已选中消息？").setPositiveButton("确定", new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                delete();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 删除选中条目
     */
    private void delete() {
        // When offline, only a toast is shown and nothing is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            notificationIds = getNotificationIds();
            // The fragment is passed as the request's reference and comes back as the first
            // argument of onSuccess and onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new DeleteNotificationDetailApi(mFragment));
        }

    }

    /**
     * 设置删除的状态
     */
    public void setDeleteState() {
        // With no selection the button is made unclickable and gray; otherwise it is clickable and
        // blue. Its click listener therefore fires only when something is selected.
        if (mFragment.isSelectNull()) {
            tv_delete.setClickable(false);
            tv_delete.setTextColor(getResources().getColor(R
                    .color.ptt_color_c8c8c8));
        } else {
            tv_delete.setClickable(true);
            tv_delete.setTextColor(getResources().getColor(R
                    .color.ptt_color_46a0f0));
        }
    }

    private class DeleteNotificationDetailApi extends
            AbsAPIRequestNew<NotificationDetailListFragment,
                    DeleteEntity> {

        public DeleteNotificationDetailApi(NotificationDetailListFragment reference) {
            super(reference);

            // notificationIds is read now, so selection changes made after construction do not
            // reach this request.
            putParams("userId", "" + User.newInstance().getUserId());
            putParams("siteLetterIds", notificationIds);
        }

        @Override
        public Class<DeleteEntity> getClazz() {
            return DeleteEntity.class;
        }

        @Override
        public String getApi() {
            return "message_batchRemoveSiteLettersByIds";
        }

        @Override
        public void onSuccess(NotificationDetailListFragment notificationDetailListFragment, DeleteEntity deleteEntity) {
            // Only the exact text "1" counts as success; any other value, such as "0", shows a
            // failure toast and leaves the list untouched.
            if (deleteEntity.getIsSuccess().equals("1")) {
                ToastUtil.longShow("删除成功");
                deleteLocalData();  //删除本地缓存数据
            } else {
                ToastUtil.longShow("删除失败");
            }
        }

        @Override
        public void onError(NotificationDetailListFragment notificationDetailListFragment, int errorCode, String
                msg) {
            String errorMsg;
            // The message depends on connectivity when the error arrives, not when the request was
            // sent.
            if (NetWorkUtils.isNetworkConnected()) {
                errorMsg = "删除失败";
            } else {
                errorMsg = getResources().getString(R.string.no_internet);
            }
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * 将选中的消息ID拼接为逗号分隔的字符串
     */
    private String getNotificationIds() {
        // Joins the ids with commas and no trailing comma: [a, b, c] gives "a,b,c" and [a] gives
        // "a", while a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        notificationIdLists = mFragment.getNotificationIdLists();
        if (notificationIdLists != null && notificationIdLists.size() > 0) {
            for (int i = 0; i < notificationIdLists.size(); i++) {
                if (i < notificationIdLists.size() - 1) {
                    sb.append(notificationIdLists.get(i) + ",");
                } else {
                    sb.append(notificationIdLists.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 创建显示和隐藏动画
     */
    private void initAnimation() {
        // Slides the bar up from one full own height below into place over 300 ms; the hide
        // animation below runs the reverse path over 200 ms.
        showAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation
                .RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation
                .RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);//设置动画持续时间

        hiddenAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation
                .RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation
                .RELATIVE_TO_SELF, 1f);
        hiddenAnimation.setDuration(200);//设置动画持续时间
    }

    /**
     * 控制删除按钮所在区域的显示
     */
    private void showBottomOrNot(boolean isShow) {
        if (isShow) {
            // In edit mode the back arrow is hidden and unclickable, so leaving edit mode goes
            // through the edit button or the back key.
            mActionBarLeft.setVisibility(View.INVISIBLE);
            mActionBarLeft.setClickable(false);
            mBottom.startAnimation(showAnimation);
            mBottom.setVisibility(View.VISIBLE);
        } else {
            mActionBarLeft.setVisibility(View.VISIBLE);
            mActionBarLeft.setClickable(true);
            mBottom.startAnimation(hiddenAnimation);
            // The 200 ms delay equals hiddenAnimation's duration, so the bar is removed only after
            // it has slid out; change both values together.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mBottom.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    /**
     * 删除本地数据
     */
    private void deleteLocalData() {
        // Removes each selected entry from the fragment's list by equals. For example, a local
        // list [A, B, C] with B selected leaves [A, C], and the fragment then receives the
        // shortened list.
        mLocalEntitys = mFragment.getLocalntities();
        mSelectedEntitys = mFragment.getSelectedEntities();
        for (int i = 0; i < mLocalEntitys.size(); i++) {
            for (int j = 0; j < mSelectedEntitys.size(); j++) {
                if (mLocalEntitys.contains(mSelectedEntitys.get(j))) {
                    mLocalEntitys.remove(mSelectedEntitys.get(j));
                }
            }
        }
        UtilLog.e("mLocalEntitys.size = "+mLocalEntitys.size());
        // An emptied list posts NotificationUpdateEvent and finishes the activity. finish does not
        // end this method, so edit() and notifyData below still run.
        if (mLocalEntitys.size() == 0) {
            EventBus.getDefault().post(new NotificationUpdateEvent());
            finish();
        }
        // Deletion starts only from the bottom bar shown in edit mode, so this toggle takes the
        // screen back out of edit mode.
        edit();
        mFragment.notifyData(mLocalEntitys);
    }

    public boolean getIsEdited() {
        return isEdited;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * These extra keys must match the ones read in handleIntent.
     */
    public static void startActivity(Activity context, String title, String senderId) {
        Intent intent = new Intent(context, NotificationDetailListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("senderId", senderId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause pass the same page name so the two calls pair up.
        UmengUtil.umengOnActivityResume(this, "Messagelist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "Messagelist");
    }

    @Override
    protected void onDestroy() {
        // Checks the owner so that a newer instance which already replaced the static field keeps
        // its fragment.
        if (mFragment != null && mFragment.getActivity() == this) {
            mFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // In edit mode, back only leaves edit mode; otherwise it runs back(). In both cases the
        // event is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdited)
                edit();
            else
                back();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void back() {
        // When isHomeActivityBase reports true, the static edit flag on
        // NotificationDetailAdapterItem is reset; otherwise NotificationListActivity is opened
        // first. The screen finishes in both cases.
        boolean isActive = SelvotecApplication.getInstance().isHomeActivityBase();
        UtilLog.e("NotificaitionDetailList  isActive = " + isActive);
        if (isActive) {
            NotificationDetailAdapterItem.isEdited = false;
        } else {
            NotificationListActivity.startActivity(this);
        }
        finish();
    }
}
