/*
 * Shows a list of praise or complaint options loaded from the server, configured entirely by the
 * Intent extras that startActivity puts in. onRecyclerViewCreated registers with EventBus, reads
 * those extras, logs a visit event and calls getSuggestionList, whose result replaces mData; the
 * base list reads mData through getData and draws each row with SuggestionListViewItem. A tap
 * routes by the item's scheme type: "Advice" opens the commit screen, "CommentVote" first asks the
 * server through checkDoctor whether commenting is allowed, and any other type shows an upgrade
 * prompt. Two bus events close the screen.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.flow.entity.CheckEntity;
import com.selvotec.ptt.flow.entity.PriseComplaintListEntity;
import com.selvotec.ptt.flow.entity.PriseItemEntity;
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;
import com.selvotec.update.AppUpdateService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PriseComplaintListActivity extends BaseListActivity {

    /**
     * Values of the type extra, sent as evaluateType; item clicks also compare evaluateItemType
     * with this praise value and with the bare literals "2", "3" and "4".
     */
    public static final String SUGGESTION_TYPE_PRAISE = "1";
    public static final String SUGGESTION_TYPE_COMPLAIN = "2";


    /**
     * Launch extras, read once in onRecyclerViewCreated and forwarded unchanged to the list
     * request and to every screen opened from an item.
     */
    private String leaderId;
    private String mType;
    private String mSourceType;
    private String mSourceId;
    private String mProviderType;
    private String mProviderId;
    private String mPatientId;
    /**
     * Stored by onTitleBarCreated; the list success callback dereferences it to set the server
     * title, so it must be set before a response arrives.
     */
    private TitleBarLayout.TitleBar mTitleBar;
    /**
     * Built once in onRecyclerViewCreated and used only around the checkDoctor request.
     */
    private WaittingDialog waittingDialog;

    /**
     * getSuggestionList replaces this reference with the server's list instead of adding to it,
     * and getData returns whichever reference is current.
     */
    private List<PriseItemEntity> mData = new ArrayList<>();

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
    }


    /**
     * Starts nothing when there is no network, only a toast. The seven strings go in under the
     * same keys that onRecyclerViewCreated reads, so a renamed key must change in both places.
     */
    public static void startActivity(Context context, String type, String leaderId, String sourceType, String sourceId, String providerType, String providerId, String patientId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            Intent intent = new Intent(context, PriseComplaintListActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("leaderId", leaderId);
            intent.putExtra("sourceType", sourceType);
            intent.putExtra("sourceId", sourceId);
            intent.putExtra("providerType", providerType);
            intent.putExtra("providerId", providerId);
            intent.putExtra("patientId", patientId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onRecyclerViewCreated(View savedInstanceState) {
        // Paired with the unregister in onDestroy; without it neither onEvent handler is called.
        EventBus.getDefault().register(this);
        setStatus(2);

        leaderId = getIntent().getStringExtra("leaderId");
        mType = getIntent().getStringExtra("type");
        mSourceType = getIntent().getStringExtra("sourceType");
        mSourceId = getIntent().getStringExtra("sourceId");
        mProviderType = getIntent().getStringExtra("providerType");
        mProviderId = getIntent().getStringExtra("providerId");
        mPatientId = getIntent().getStringExtra("patientId");
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        // A visit event is logged only for the two known types; any other type still loads the
        // list but logs nothing.
        if (SUGGESTION_TYPE_PRAISE.equals(mType)) {
            UmengUtil.umengClick(this, "praiseandcomplaint_praise_vist");
        } else if (SUGGESTION_TYPE_COMPLAIN.equals(mType)) {
            UmengUtil.umengClick(this, "praiseandcomplaint_complaint_vist");
        }
        getSuggestionList();
    }


    @Override
    public List getData() {
        return mData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prise_list;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new SuggestionListViewItem();
    }

    @Override
    public void onItemClickListener(int position, Object item) {
        // Taps that isFastDoubleClick reports are dropped, as are items with no scheme or an empty
        // scheme type.
        if (!new SupplyDataHelper().isFastDoubleClick()) {
            PriseItemEntity priseItemEntity = (PriseItemEntity) item;
            if (priseItemEntity == null || priseItemEntity.scheme == null || TextUtils.isEmpty(priseItemEntity.scheme.type)) {
                return;
            }
            switch (priseItemEntity.scheme.type) {
                case "Advice":
                    // The event logged depends on evaluateItemType: the praise value "1" and "3"
                    // each log their own event, other values log none, and the commit screen opens
                    // either way with the item's evaluateType and evaluateItemType plus the launch
                    // extras.
                    if (SUGGESTION_TYPE_PRAISE.equals(priseItemEntity.evaluateItemType)) {
                        UmengUtil.umengClick(PriseComplaintListActivity.this, "praiseandcomplaint_praise_service");
                    } else if ("3".equals(priseItemEntity.evaluateItemType)) {
                        UmengUtil.umengClick(PriseComplaintListActivity.this, "praiseandcomplaint_complaint_service");
                    }
                    PriseComplaintCommitActivity.startActivity(this, leaderId, mSourceType, priseItemEntity.evaluateType, priseItemEntity.evaluateItemType, mSourceId,
                            mProviderType, mProviderId, mPatientId, -1);
                    break;
                case "CommentVote":
                    // "2" and "4" log their own events; the server check runs whatever the value
                    // is.
                    if ("2".equals(priseItemEntity.evaluateItemType)) {
                        UmengUtil.umengClick(PriseComplaintListActivity.this, "praiseandcomplaint_praise_skill");
                    } else if ("4".equals(priseItemEntity.evaluateItemType)) {
                        UmengUtil.umengClick(PriseComplaintListActivity.this, "praiseandcomplaint_complaint_skill");
                    }

                    checkDoctor(priseItemEntity.title);
                    break;
                default:
                    // Any non-empty scheme type other than the two handled here leads to the
                    // upgrade dialog.
                    showUpload();
                    break;
            }

        }

    }

    /**
     * Without a network it shows a toast and sends no request. Otherwise the waiting dialog is
     * shown before the request and dismissed in both callbacks.
     */
    private void checkDoctor(final String title) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            waittingDialog.showDialog();
            RequestBuilder requestbuilder = new RequestBuilder();
            requestbuilder.api("comment_isInPunishTime");
            // The launch extra providerId is sent under the name doctorteamHotId.
            requestbuilder.put("doctorteamHotId", mProviderId);
            requestbuilder.request(new RequestCallbackV3<CheckEntity>() {
                @Override
                public void onSuccess(APIRequest apiRequest, CheckEntity entity) {
                    waittingDialog.dismissDialog();
                    if (entity.content != null) {
                        // Only "0" opens the comment screen, and it passes the doctorId returned
                        // by the server rather than a launch extra; any other value shows the
                        // server's tips text.
                        if ("0".equals(entity.content.isInPunishTime)) {
                            CommentAddActivity.startActivityForPrise(PriseComplaintListActivity.this, title, entity.content.doctorId, mPatientId, mProviderId);
                        } else {
                            ToastUtil.longShow(entity.content.tips);
                        }
                    }
                }

                @Override
                public void onFailed(APIRequest apiRequest, int errorCode, String message) {
                    // On failure the dialog closes and nothing else is shown.
                    waittingDialog.dismissDialog();
                }

                @Override
                public Class<CheckEntity> getClazz() {
                    return CheckEntity.class;
                }
            });
        }

    }

    /**
     * The one row type: getAdapterItem returns it whatever the viewType. Views are looked up once
     * in onViewCreated and filled again on each onDataBind.
     */
    private class SuggestionListViewItem extends ListViewItem {
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_desc;

        @Override
        protected int getLayoutId() {
            return R.layout.item_prise_complaint;
        }

        @Override
        protected void onViewCreated(View convertView) {
            iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            PriseItemEntity data = (PriseItemEntity) object;
            // A null item leaves the row showing whatever it was last bound to.
            if (data != null) {
                HelperFactory.getInstance().getImaghelper().load(data.iconUrl, iv_icon);
                tv_title.setText(data.title);
                tv_desc.setText(data.content);
            }
        }
    }

    /**
     * Serves both the first load and onReload. With no network it toasts and sets the same status
     * value as a failed request, so both cases end in the same state.
     */
    private void getSuggestionList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
        } else {
            setStatus(2);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("advice_getAdviceTemplate");
            requestBuilder.put("sourceType", mSourceType);
            requestBuilder.put("evaluateType", mType);
            // pageLevel is always "2"; the other parameters are the launch extras, with the type
            // extra sent as evaluateType.
            requestBuilder.put("pageLevel", "2");
            requestBuilder.put("sourceId", mSourceId);
            requestBuilder.put("providerType", mProviderType);
            requestBuilder.put("providerId", mProviderId);
            requestBuilder.put("patientId", mPatientId);
            requestBuilder.request(new RequestCallbackV3<PriseComplaintListEntity>() {
                        @Override
                        public void onSuccess(APIRequest apiRequest, PriseComplaintListEntity entity) {
                            setStatus(3);
                            // When content is present the title bar takes the server title; an
                            // absent or empty items list sets a different status from a filled
                            // one, and only the filled case calls notifyDataSetChanged.
                            if (entity.content != null) {
                                mTitleBar.setTitle(entity.content.title);
                                mData = entity.content.items;
                                if (mData == null || mData.size() == 0) {

                                    setStatus(1);
                                } else {
                                    setStatus(3);
                                    notifyDataSetChanged();
                                }

                            }
                        }

                        @Override
                        public void onFailed(APIRequest apiRequest, int errorCode, String message) {
                            setStatus(4);
                        }

                        @Override
                        public Class<PriseComplaintListEntity> getClazz() {
                            return PriseComplaintListEntity.class;
                        }
                    });
        }
    }

    private void showUpload() {
        // Touching outside does not close this dialog; the positive button may start
        // AppUpdateService, and the negative button's listener adds no action of its own.
        final GeneralDialog dialog = new GeneralDialog(this)
                .builder()
                .setTitle("您的客户端版本过低，该功能无法使用，请升级到最新版使用。")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("立即升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the stored downloadUrl, or a built-in default when none is stored,
                        // and starts the update service only if that value is non-empty; otherwise
                        // a toast is shown.
                        String downloadUrl = SharedPreferencesHelper.getInstace().getValue("downloadUrl") == null ? "https://apk.hdfimg.com/hd/Selvotec.apk" : SharedPreferencesHelper.getInstace().getValue("downloadUrl");
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            getResources().getString(com.umeng.R.string.app_name);
                            AppUpdateService.startService(PriseComplaintListActivity.this);
                        } else {
                            ToastUtil.longShow("下载地址有误！");
                        }
                    }
                }).setNegativeButton("稍后升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    @Override
    public void onReload() {
        getSuggestionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and undoes the registration made in onRecyclerViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to public methods named onEvent according to the parameter type.
     * This one sets RESULT_OK and then closes the screen.
     */
    public void onEvent(ShowPresentDialogEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Closes the screen without setting a result.
     */
    public void onEvent(CloseSuggestionTypeEvent event) {
        finish();
    }
}
