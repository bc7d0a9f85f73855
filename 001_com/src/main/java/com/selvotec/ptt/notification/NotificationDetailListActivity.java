/*
 * Screen that lists one sender's notifications and lets the user multi-select and delete them.
 * init binds the views, reads title and senderId from the intent, builds the bottom-bar
 * animations, and stores the layout's list fragment in the static mFragment. Selection state lives
 * in that fragment, and the activity queries it to set its labels and the delete button. Delete
 * asks for confirmation, sends the selected ids as one comma-joined string, and on success removes
 * those items from the fragment's list. When the list ends up empty, it posts
 * NotificationUpdateCallBack and closes.
 */
package com.selvotec.ptt.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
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
import com.selvotec.ptt.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.callback.NotificationUpdateCallBack;
import com.selvotec.ptt.notification.entity.DeleteEntity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NotificationDetailListActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    /**
     * Read from the intent; an empty value falls back to the default title.
     */
    public String title;
    /**
     * Changed only by edit(); true while checkboxes and the bottom delete bar are shown.
     */
    public boolean isEdited = false;
    @InjectView(R.id.notification_bottom)
    RelativeLayout mBottom;
    @InjectView(R.id.iv_select)
    ImageView iv_selectAll;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    @InjectView(R.id.tv_select)
    TextView tv_selectAll;
    private List<String> notificationIdLists;//要删除消息的id队列
    private String senderId;
    /**
     * Static; points at the last created fragment and is cleared when its screen is destroyed.
     */
    public static NotificationDetailListFragment mFragment;
    /**
     * Both animations are built once in initAnimation and reused on every edit toggle.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hiddenAnimation;
    /**
     * Set in delete() immediately before the request is constructed, because the request
     * constructor reads it.
     */
    private String notificationIds;
    /**
     * edit() ignores every toggle while this is false; it starts as false.
     */
    public boolean isCanClick = false;

    private List<NotificationDetailListEntity.NotificationDetailEntity> mLocalEntitys;
    private List<NotificationDetailListEntity.NotificationDetailEntity> mSelectedEntitys;
    /**
     * Used to drop a second tap on the edit button when it comes too soon after the first.
     */
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_notification_detail_list;
    }

    @Override
    protected void init() {
        // Has to run first: initActionBar, reached through handleIntent, writes to the injected
        // action bar views.
        ButterKnife.inject(this);
        handleIntent();
        initAnimation();
        notificationIdLists = new ArrayList<>();
        mLocalEntitys = new ArrayList<>();
        mSelectedEntitys = new ArrayList<>();
        // The fragment comes from the layout and must be assigned before setDeleteState, which
        // reads it.
        mFragment = (NotificationDetailListFragment) getSupportFragmentManager().findFragmentById(R.id.notification_detail_list_fragment);
        setDeleteState();
    }

    private void handleIntent() {
        title = getIntent().getStringExtra("title");
        senderId = getIntent().getStringExtra("senderId");
        initActionBar();
    }

    private void initActionBar() {
        setActionBarTitle(StringUtils.isEmpty(title) ? "我的消息" : title);
        mActionBarRight.setText("编辑");
    }

    public void setActionBarTitle(String title) {
        mActionBarTitle.setText(title);
    }

    @OnClick({R.id.action_bar_right, R.id.action_bar_left, R.id.tv_delete, R.id.rl_select_all})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.action_bar_left:
                back();
                break;
            case R.id.action_bar_right://编辑
                // Edit mode can be entered only with a network connection.
                if (checkNetWork(true) && !supplyDataHelper.isFastDoubleClick()) {
                    edit();
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.rl_select_all:
                selectAll();//全选或者取消全选

                break;
            default:

                break;
        }

    }

    /**
     * Switches between select-all and clear-all based on the fragment's current state, then
     * updates the label and the delete button to match.
     */
    public void selectAll() {
        notificationIdLists = mFragment.getNotificationIdLists();
        if (mFragment.isSelectedAll()) {
            mFragment.cancelSelectAll();
        } else {
            mFragment.selectAll();
        }
        setSelectedAllDrawable();
        setDeleteState();
    }

    /**
     * Reads the fragment's flag after selectAll or a reset has changed it, so the label shows the
     * new state.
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
     * Flips isEdited and the right label between "编辑" and "取消", has the fragment switch modes,
     * slides the bottom bar in or out, clears any selection and shows or hides checkboxes. Calling
     * it twice returns to the starting state.
     */
    private void edit() {
        if (isCanClick) {
            if (isEdited) {
                mActionBarRight.setText("编辑");
                isEdited = false;
            } else {
                mActionBarRight.setText("取消");
                isEdited = true;
            }
            mFragment.getMode();
            mFragment.refreshMode();
            showBottomOrNot(isEdited);
            resetState();
            mFragment.isShowCheckBox(isEdited);
        }
    }

    /**
     * Leaving or entering edit mode clears the selection, so the select-all label and the delete
     * button are refreshed afterwards.
     */
    private void resetState() {
        mFragment.resetIvSelect();
        setSelectedAllDrawable();
        setDeleteState();
    }


    //弹出删除对话框
    private void showDeleteDialog() {
        // Only the positive button sends the deletion; the negative one just records the click and
        // closes.
        new GeneralDialog(this).builder().setTitle("是否删除已选中消息？").setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        delete();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
            }
        }).show();
    }

    //发送删除的请求
    private void delete() {
        // The network is checked again here, since connectivity may have changed after edit mode
        // was entered.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            notificationIds = getNotificationIds();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new DeleteNotificationDetailApi(mFragment));
        }
    }

    /**
     * The delete text is greyed out and not clickable while the fragment reports no selection.
     */
    public void setDeleteState() {
        if (mFragment.isSelectNull()) {
            tv_delete.setClickable(false);
            tv_delete.setTextColor(getResources().getColor(R.color.ptt_color_c8c8c8));
        } else {
            tv_delete.setClickable(true);
            tv_delete.setTextColor(getResources().getColor(R.color.ptt_color_46a0f0));
        }
    }


    /**
     * The request uses the fragment as its reference, so the callbacks receive that fragment. It
     * sends the user id and the comma-joined ids to the batch removal API.
     */
    private class DeleteNotificationDetailApi extends AbsAPIRequestNew<NotificationDetailListFragment, DeleteEntity> {

        public DeleteNotificationDetailApi(NotificationDetailListFragment reference) {
            super(reference);
            // Prefixing an empty string turns the user id into text for the parameter.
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
            // The response marks success with the string "1"; any other value shows a failure
            // toast and keeps the local list unchanged.
            if (deleteEntity.getIsSuccess().equals("1")) {
                ToastUtil.shortShow("删除成功");
                deleteLocalData();
            } else {
                ToastUtil.shortShow("删除失败");
            }

        }

        @Override
        public void onError(NotificationDetailListFragment notificationDetailListFragment, int errorCode, String msg) {
            // A request error is reported as no internet when offline, and as a generic delete
            // failure otherwise.
            String errorMsg;
            if (NetWorkUtils.isNetworkConnected()) {
                errorMsg = "删除失败";
            } else {
                errorMsg = getResources().getString(R.string.no_internet);
            }
            ToastUtil.shortShow(errorMsg);
        }

    }


    //获取要删除的id字符串
    private String getNotificationIds() {
        // Joins the fragment's selected ids with commas and no trailing comma, e.g. ["a","b","c"]
        // gives "a,b,c". A null or empty list gives "".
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

    //初始化动画
    private void initAnimation() {
        // Moves from one full own height below its position up to its place over 300 ms, so the
        // bar slides in from the bottom.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        showAnimation.setDuration(300);

        // The reverse movement, downward over 200 ms.
        hiddenAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        hiddenAnimation.setDuration(200);
    }

    //更改底部的显示状态 true为显示
    private void showBottomOrNot(boolean isShow) {
        if (isShow) {
            // The back arrow is hidden and disabled in edit mode; the back key is handled in
            // onKeyDown instead.
            mActionBarLeft.setVisibility(View.INVISIBLE);
            mActionBarLeft.setClickable(false);
            mBottom.startAnimation(showAnimation);
            mBottom.setVisibility(View.VISIBLE);
        } else {
            mActionBarLeft.setVisibility(View.VISIBLE);
            mActionBarLeft.setClickable(true);
            mBottom.startAnimation(hiddenAnimation);
            // The bar is set to GONE only after 200 ms, matching the hide animation, so the slide
            // stays visible until it finishes.
            new
                    Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottom.setVisibility(View.GONE);
                }
            }, 200);
        }
    }


    //删除本地详情数据
    private void deleteLocalData() {
        // Removes each selected entity from the fragment's local list by equality. For example,
        // with 5 local items and 2 selected, 3 remain and are handed back to the fragment. If none
        // remain, other screens are told to update and this one closes. edit() then leaves edit
        // mode.
        mLocalEntitys = mFragment.getLocalntities();
        mSelectedEntitys = mFragment.getSelectedEntities();
        for (int i = 0; i < mLocalEntitys.size(); i++) {
            for (int j = 0; j < mSelectedEntitys.size(); j++) {
                if (mLocalEntitys.contains(mSelectedEntitys.get(j))) {
                    mLocalEntitys.remove(mSelectedEntitys.get(j));
                }
            }
        }
        UtilLog.e("mLocalEntitys.size = " + mLocalEntitys.size());
        if (mLocalEntitys.size() == 0) {
            EventBus.getDefault().post(new NotificationUpdateCallBack());
            finish();
        }
        edit();
        mFragment.notifyData(mLocalEntitys);

    }

    /**
     * Exposes the edit flag so the fragment side can check the mode.
     */
    public boolean getIsEdited() {
        return isEdited;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * Sets the two extras that handleIntent reads.
     */
    public static void startActivity(Activity activity, String title, String senderId) {
        Intent intent = new Intent(activity, NotificationDetailListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("senderId", senderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng page tracking under "Messagelist"; onPause ends it with the same name.
        UmengUtil.umengOnActivityResume(this, "Messagelist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "Messagelist");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when the fragment belongs to this instance, so a newer
        // screen's fragment is left in place.
        if (mFragment != null && mFragment.getActivity() == this) {
            mFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key only leaves edit mode. In both cases it returns true, so the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdited) {
                edit();
            } else {
                back();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 返回
     */
    public void back() {
        // If the home activity is flagged as active, this only resets the adapter's static edit
        // flag. Otherwise it opens the notification list first. Either way, the screen then
        // closes.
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
