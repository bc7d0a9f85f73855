/*
 * Lets the user pick one praise or complaint category from a server-supplied list, write text,
 * attach photos and submit it. The list request fills mData, and a row click stores the pick in
 * currentComplain, selectPosition and isSubmitSelect, which also drive whether the submit button
 * is enabled. Submitting goes through startUpload, then isNoLocalPhoto, which splits the photo
 * fragment's entries into known server ids and local files. Local files go through uploadResorce,
 * and the UploadManager calls back onSuccess or onError. withOutPicCommit then sends the form with
 * the shared attachmentIds string. A successful reply may open a popup whose buttons post events
 * and close the screen.
 */
package com.selvotec.ptt.flow.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.HTTP;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.flow.entity.SuggestTypeCommitEntity;
import com.selvotec.ptt.flow.entity.SuggestionTypeListEntity;
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SuggestionTypeListActivity extends BaseListActivity implements FragmentShowData_n.IFragmentShowData, UploadManager.UploadRequest {

    protected void onRecyclerViewCreated(View view) {

        // Status 2 is set before the list request is sent. The request callback, or the offline
        // check in getSuggestionList, then replaces it with status 1, 3 or 4.
        setStatus(2);

        // These extras are written under the same keys by the static startActivity launcher. Any
        // extra that is missing reads as null and is sent as such in later requests.
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        mSourceType = getIntent().getStringExtra("sourceType");
        mSourceId = getIntent().getStringExtra("sourceId");
        mSpaceId = getIntent().getStringExtra("spaceId");
        mPatientId = getIntent().getStringExtra("patientId");
        extId = getIntent().getStringExtra("extId");
        extType = getIntent().getStringExtra("extType");
        // The request is asynchronous, so the footer and submit wiring below are finished before
        // its callback can call setStatus or notifyDataSetChanged.
        getSuggestionList();

        supplyDataHelper = new SupplyDataHelper();

        submit = (Button) findViewById(R.id.commit);

        // The footer is inflated with no parent. addFooterView attaches it to the list, and
        // initFooterView must run after it so that etContent and footerLayout exist.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_suggestion_box_footer, null);

        addFooterView(footerView);
        initFooterView(footerView);
        // The footer stays hidden until onItemClickListener reveals it for the first selected row.
        footerLayout.setVisibility(View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled at once so a second tap cannot start a parallel
                // submission. Every failure branch of the upload and commit path enables it again.
                if (!supplyDataHelper.isFastDoubleClick()) {
                    submit.setEnabled(false);
                    // currentComplain is only assigned in onItemClickListener, so submission
                    // relies on a row having been picked first.
                    startUpload(currentComplain.complainType);
                }
            }
        });
    }

    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle(mTitle);
    }

    /**
     * Built once on the first upload failure and reused afterwards, so its title and message come
     * from that first call.
     */
    private GeneralDialog mFailureDialog;

    @Override
    public List getData() {
        // The adapter reads this list, which getSuggestionList replaces wholesale when the server
        // replies.
        return mData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    public static final String DOCTOR = "doctor";
    public static final String FLOW = "flow";
    public static final String PROPOSAL = "proposal";

    /**
     * These are the same literals that onItemClickListener compares against mType to choose the
     * text hint.
     */
    public static final String SUGGESTION_TYPE_PRAISE = "1";
    public static final String SUGGESTION_TYPE_COMPLAIN = "2";


    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new SuggestionListViewItem();
    }

    /**
     * Binds one category row, and the check box acts as a single-choice marker driven by
     * selectPosition.
     */
    private class SuggestionListViewItem extends ListViewItem {

        private CheckBox chooseButton;
        private TextView tv;

        @Override
        protected int getLayoutId() {
            return R.layout.item_suggestion_box;
        }

        @Override
        protected void onViewCreated(View itemView) {
            tv = (TextView) itemView.findViewById(com.fenratia.zhumu.R.id.content);
            chooseButton = (CheckBox) itemView.findViewById(R.id.choose_icon);
        }

        @Override
        protected void onDataBind(Object entity, int position) {
            SuggestionTypeListEntity.Complain complain = (SuggestionTypeListEntity.Complain) entity;
            if (complain != null) {
                String content = complain.content;
                tv.setText(content);
            }
            // Both branches set the box explicitly because recycled rows keep their previous
            // checked state. With selectPosition at -1, no row is checked.
            if (selectPosition == position) {
                chooseButton.setChecked(true);

            } else {
                chooseButton.setChecked(false);
            }
        }


    }

    @Override
    public void onItemClickListener(int position, Object entity) {
        // needContent "0" means text is optional, so submit is enabled at once. Any other value,
        // including null, requires non-empty text. isSubmitSelect keeps that value for the text
        // watcher.
        selectPosition = position;
        SuggestionTypeListEntity.Complain complain = (SuggestionTypeListEntity.Complain) entity;
        currentComplain = complain;
        isSubmitSelect = complain.needContent;
        if ("0".equals(complain.needContent)) {
            submit.setEnabled(true);
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            submit.setEnabled(false);
            footerLayout.setVisibility(View.VISIBLE);
            // Text typed while an earlier row was selected still counts, so switching rows does
            // not force the user to retype.
            if (etContent.getText().toString().trim().length() > 0) {
                submit.setEnabled(true);
            }
        }

        // Any type other than "1" or "2" leaves the hint unchanged.
        if ("1".equals(mType)) {
            etContent.setHint("请写下想要表扬医生的具体内容！");
        } else if ("2".equals(mType)) {
            etContent.setHint("请您描述要投诉的具体情况！");
        }

        // Every row is rebound so that the previously checked row is cleared and only the new
        // position shows as checked.
        notifyDataSetChanged();
    }

    /**
     * Sets status 4 for offline or failed replies, 1 for an empty list and 3 for a filled one. If
     * the reply has no content object, the status stays as it was.
     */
    private void getSuggestionList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
            return;
        }
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.put("type", mType);
        builder.put("sourceType", mSourceType);
        builder.api("message_newGetComplainList").clazz(SuggestionTypeListEntity.class).callback(new RequestCallback() {
            @Override
            public void onReceived(long taskId, BaseRequest request, ResponseEntity entity) {
                if (entity == null || entity.errorCode != 0) {
                    if (entity == null) {
                        setStatus(4);
                    } else if (HTTP.isServerError(entity.errorCode) || HTTP.isNetError(entity.errorCode) || entity.errorCode == 12289) {
                        setStatus(4);
                    } else {
                        ToastUtil.longShow(entity.msg);
                        setStatus(4);
                    }
                } else {
                    SuggestionTypeListEntity.Content contentObject = ((SuggestionTypeListEntity) entity).content;
                    if (contentObject != null) {
                        mData = contentObject.complainList;
                        if (mData == null || mData.size() == 0) {
                            setStatus(1);
                        } else {
                            setStatus(3);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    public void onReload() {
        // Reload sends the same list request again, using the type and sourceType already read
        // from the intent.
        getSuggestionList();
    }


    /**
     * Offline callers get a toast and no screen opens. Otherwise all eight arguments are passed as
     * string extras.
     */
    public static void startActivity(Context context, String type, String title, String sourceType, String sourceId, String spaceId, String patientId, String extId, String extType) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        Intent intent = new Intent(context, SuggestionTypeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("extId", extId);
        intent.putExtra("extType", extType);

        context.startActivity(intent);
    }


    private List<SuggestionTypeListEntity.Complain> mData = new ArrayList<>();

    private UploadManager mUploadManager;
    private UploadProgressDialog mProgressDialog;
    private SupplyDataHelper supplyDataHelper;
    private Button submit;


    private String mSpaceId;
    private String mPatientId;
    private String mSourceId;
    private String mSourceType;
    private String mTitle;
    private String mType;


    private String extId;

    private String extType;
    private UploadResManager mUploadResManager;
    private View footerView;
    /**
     * -1 means no row is selected, so onDataBind checks no box.
     */
    private int selectPosition = -1;
    private EditText etContent;
    private View footerLayout;
    /**
     * Holds the selected row's needContent. The text watcher treats "0" as text optional, and
     * null, before any selection, as text required.
     */
    private String isSubmitSelect;
    /**
     * Server ids of photos that need no upload, rebuilt by setResList on each submission.
     */
    private List<String> attachmentIdList = new ArrayList<>();
    /**
     * Comma-joined id string sent as the attachmentIds parameter. setAttachmentIds fills it first,
     * and onSuccess then appends the ids of newly uploaded files.
     */
    private String attachmentIds = "";
    /**
     * Local entries that still need uploading. setResList fills it, and uploadResorce hands it to
     * UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;
    private GeneralDialog dialog = null;
    private SuggestionTypeListEntity.Complain currentComplain;

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public void onSuccess(String attachmentIds) {
        // For example, stored ids "a,b" plus uploaded ids "c" give "a,b,c". With nothing stored,
        // the uploaded string is used as it is, so no leading comma appears.
        if (StringUtils.isEmpty(this.attachmentIds)) {
            this.attachmentIds = attachmentIds;
        } else {
            this.attachmentIds = this.attachmentIds + "," + attachmentIds;
        }
        withOutPicCommit(currentComplain.complainType);
    }

    @Override
    public void onError() {
        // Closes the progress dialog from startUpload, offers a retry and makes the button usable
        // again.
        mProgressDialog.dismiss();
        showPatientUploadFailureDialog();
        submit.setEnabled(true);
    }

    private void showPatientUploadFailureDialog() {
        String title = "网络异常";
        String msg = "是否重新提交";
        showPatientUploadFailDialog(title, msg);
    }

    /**
     * Retry reruns the whole startUpload path, which recomputes the photo split and attachmentIds.
     * The negative listener is empty, so closing leaves the screen as it is.
     */
    public void showPatientUploadFailDialog(String title, String msg) {
        if (mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(this).builder()
                    .setMsg(msg)
                    .setTitle(title)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startUpload(currentComplain.complainType);
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
        // This guard stops repeated failures from stacking the same dialog.
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    private void initFooterView(View footerView) {
        footerLayout = footerView.findViewById(R.id.all_layout);
        etContent = (EditText) footerView.findViewById(com.fenratia.zhumu.R.id.content);
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text disables submit unless the selected category
                // marked content optional with "0".
                if (s.toString().trim().length() <= 0 && !"0".equalsIgnoreCase(isSubmitSelect)) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The photo fragment is configured for up to 9 pictures, with the camera and network
        // pictures turned off. The cast result is used without a null check.
        FragmentShowData_n fragment = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(
                R.id.fragment_choose_pictrue_fragment);
        fragment.setid("supplyData");
        fragment.setPhotoCount(9);
        fragment.setCamera(false);
        fragment.setIsShowNetPicture(false);
    }

    public void startUpload(String complainType) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            submit.setEnabled(true);
            return;
        }
        // A new progress dialog is made on each attempt. Every exit path of the commit and upload
        // callbacks dismisses whichever one is current.
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(this);
        // isNoLocalPhoto must run before uploadResorce, because it fills baseEntities and
        // attachmentIds as side effects.
        if (isNoLocalPhoto()) {
            withOutPicCommit(complainType);
        } else {
            uploadResorce();
        }
    }

    /**
     * Example: three photos, two with only a server id and one local file, give attachmentIds
     * "id1,id2" and one entry in baseEntities. The method then returns false, so the local file
     * gets uploaded. With no photos, attachmentIds is cleared to "".
     */
    public boolean isNoLocalPhoto() {
        boolean isNoLocalPhoto;
        if (!isAttachmentNull()) {
            setResList();
            setAttachmentIds();
            if (baseEntities.size() > 0) {
                isNoLocalPhoto = false;
            } else {
                isNoLocalPhoto = true;
            }
        } else {
            isNoLocalPhoto = true;
            attachmentIds = "";
        }
        return isNoLocalPhoto;
    }

    /**
     * Returns true when the fragment, its grid or its entry list is missing, as well as when the
     * list is empty.
     */
    public boolean isAttachmentNull() {
        boolean isAttachmentNull;
        FragmentShowData_n fsd = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(
                R.id.fragment_choose_pictrue_fragment);
        if (fsd != null && fsd.gd_content != null) {
            List<BaseEntity> list = fsd.gd_content.getData();
            if (list != null && list.size() != 0) {
                isAttachmentNull = false;
            } else {
                isAttachmentNull = true;
            }
        } else {
            isAttachmentNull = true;
        }
        return isAttachmentNull;
    }

    /**
     * 区分待上传的本地图片和已有服务器ID的附件
     */
    @SuppressWarnings("unchecked")
    private void setResList() {
        baseEntities = new ArrayList<BaseEntity>();
        FragmentShowData_n fsd = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(
                R.id.fragment_choose_pictrue_fragment);
        // The empty-list fallback lets the loop run zero times when the fragment or grid is
        // absent.
        List<BaseEntity> list = Collections.EMPTY_LIST;
        if (fsd != null && fsd.gd_content != null) {
            list = fsd.gd_content.getData();
        }
        attachmentIdList.clear();
        for (int i = 0; i < list.size(); i++) {
            // An entry counts as already uploaded only when it has no url but does have a server
            // id. Entries that have a url, even with a server id, go to the upload list.
            if (StringUtils.isEmpty(list.get(i).getUrl()) && StringUtils.isNotEmpty(list.get(i).getServer_id())) {
                attachmentIdList.add(list.get(i).getServer_id());
            } else {
                BaseEntity bse = list.get(i);
                baseEntities.add(bse);
            }
        }
    }

    /**
     * Joins with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c" and an empty list
     * gives "".
     */
    private void setAttachmentIds() {
        StringBuilder strBuf = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                if (i < (attachmentIdList.size() - 1)) {
                    strBuf.append(attachmentIdList.get(i) + ",");
                } else {
                    strBuf.append(attachmentIdList.get(i));
                }
            }
        }
        attachmentIds = strBuf.toString();
    }

    /**
     * This is also the final step after onSuccess, so it sends whatever attachmentIds holds at
     * that point. fromUrgeBtn and extraContent are always "0" and "".
     */
    private void withOutPicCommit(String complainType) {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            mProgressDialog.dismiss();
            submit.setEnabled(true);
            return;
        }

        String strContent = etContent.getText().toString().trim();
        BaseRequest.Builder builder = new BaseRequest.Builder();

        builder.api("message_submitAdviceNew").clazz(SuggestTypeCommitEntity.class)
                .put("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS")
                .put("spaceId", mSpaceId)
                .put("patientId", mPatientId)
                .put("content", strContent)
                .put("attachmentIds", attachmentIds)
                .put("complainType", complainType)
                .put("sourceType", this.mSourceType)
                .put("sourceId", this.mSourceId)
                .put("extId", this.extId)
                .put("extType", this.extType)
                .put("fromUrgeBtn", "0")
                .put("extraContent", "");

        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long taskId, BaseRequest request, ResponseEntity entity) {
                mProgressDialog.dismiss();
                // On code 0, a popup is shown only when showPopUp is "1" and popUpData exists.
                // Otherwise the server message is toasted. Any other code toasts the message and
                // re-enables submit.
                switch (entity.errorCode) {
                    case 0:
                        submit.setEnabled(true);
                        /* 提交成功后弹出框 */
                        SuggestTypeCommitEntity submitEntity = (SuggestTypeCommitEntity) entity;
                        if (submitEntity != null && submitEntity.content != null) {
                            if ("1".equals(submitEntity.content.showPopUp) && submitEntity.content.popUpData != null) {
                                showCommitSuccessDialog((SuggestTypeCommitEntity) entity);
                            } else {
                                ToastUtil.longShow(entity.msg);
                            }
                        } else {
                            ToastUtil.longShow("数据出错啦！");
                        }
                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        submit.setEnabled(true);
                        break;
                }
            }
        });
        builder.request();
    }

    /**
     * 提交问题或者投诉成功后弹出框
     */
    public void showCommitSuccessDialog(SuggestTypeCommitEntity submitEntity) {
        // Two buttons give a left "close" button that posts CloseSuggestionTypeEvent and a right
        // one that posts ShowPresentDialogEvent, and both finish the activity. One button gives
        // only the close behaviour. Any other count shows nothing, and the screen stays open.
        if (2 == submitEntity.content.popUpData.buttons.size()) {
            dialog = new GeneralDialog(this).builder()
                    .setTitle(submitEntity.content.popUpData.title)
                    .setMsg(submitEntity.content.popUpData.content)
                    .setMsgGravity(Gravity.LEFT)
                    .setNegativeButton(submitEntity.content.popUpData.buttons.get(0).tips, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CloseSuggestionTypeEvent());
                            dialog.dissmiss();
                            finish();
                        }
                    }).setPositiveButton(submitEntity.content.popUpData.buttons.get(1).tips, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ShowPresentDialogEvent());
                            finish();
                        }
                    });
            // The dialog cannot be dismissed by touching outside it or by the back key, so one of
            // its buttons must be used.
            dialog.setCancelableOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else if (1 == submitEntity.content.popUpData.buttons.size()) {
            dialog = new GeneralDialog(this).builder().setTitle(submitEntity.content.popUpData.title)
                    .setMsg(submitEntity.content.popUpData.content)
                    .setMsgGravity(Gravity.LEFT)
                    .setNegativeButton(submitEntity.content.popUpData.buttons.get(0).tips, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CloseSuggestionTypeEvent());
                            dialog.dissmiss();
                            finish();
                        }
                    });
            dialog.setCancelableOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }


    }

    /**
     * 上传图片资源
     **/

    private void uploadResorce() {
        // Fresh managers are created for each attempt. UploadManager gets the local entries and
        // this activity as its UploadRequest, which receives onSuccess or onError.
        mUploadResManager = new UploadResManager();
        mUploadManager = new UploadManager(mUploadResManager, this.baseEntities, this);
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * This does not call super, so after hiding the keyboard it repeats the standard steps itself.
     * ACTION_DOWN reports user interaction, then the window gets the event, then onTouchEvent is
     * the fallback.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Example: a field at left 0, top 200 with width 300 and height 100, touched at (150,250), is
     * inside and returns false. A touch at (150,350) is outside and returns true. The comparisons
     * are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在Editview上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned photo list and its flag are wrapped in a PhotoCallBack and posted on the
        // default EventBus for whatever subscribes. Results without data, or with any other
        // request code, are ignored.
        if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> selectPics =
                    (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            PhotoCallBack photoCallBack;
            photoCallBack = new PhotoCallBack(selectPics, pageSource);
            EventBus.getDefault().post(photoCallBack);
        }
    }
}
