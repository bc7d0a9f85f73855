/*
 * Runs a service-choice screen for a quick online consultation. It gets a content entity and
 * submission data from its launch intent and flattens the free, AA and AAA product groups into one
 * list of title, product and divider rows. The user toggles products under rules that decide which
 * other rows stay selected. Submitting may first ask the server whether a free order is allowed,
 * may confirm a two-item choice, then asks whether it is working time. Inside working time
 * NetConsultSubmitHelper submits, and its callback routes to a success, checkstand or payment
 * screen, whose result decides the final navigation.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.entity.NetconsultSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.ServiceChooseEntity;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.TelOrderCommonPayEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.WorkTimeEntity;
import com.selvotec.biz.netconsult.entity.checkFreeOrderEntity;
import com.selvotec.biz.netconsult.item.TopSpeedServiceChooseItem;
import com.selvotec.biz.netconsult.item.TopSpeedServiceLineItem;
import com.selvotec.biz.netconsult.item.TopSpeedServiceTitleItem;
import com.selvotec.biz.netconsult.utils.NetConsultSubmitHelper;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 新的极速网诊服务选择页面
 */
public class NetConsultTipActivity extends BaseListActivity {
    /**
     * View-type codes returned by getItemViewType and mapped back to row items in getAdapterItem;
     * the two methods must agree on these values.
     */
    private static final int VIEW_TYPE_TITLE_ITEM = 1;
    private static final int VIEW_TYPE_LINE_ITEM = 2;
    private static final int VIEW_TYPE_PRODUCT_ITEM = 3;

    @InjectView(R.id.tv_service_price)
    TextView tvServicePrice;
    @InjectView(R.id.tv_service_submit)
    TextView tvServiceSubmit;

    /**
     * Content read from the "entity" intent extra; it can be null, in which case the list stays
     * empty apart from header and footer.
     */
    private ServiceChooseEntity.Content entity;
    /**
     * Flattened adapter rows: real products plus synthetic rows whose viewType is "title" or
     * "line". The selection code walks this whole list, and the synthetic rows also carry a
     * selected flag.
     */
    private List<ServiceChooseEntity.Product> productList = new ArrayList<ServiceChooseEntity.Product>();
    /**
     * Submission data from the launch intent; btncommit overwrites its sourceForm, and that value
     * then reaches the submit helper and the success screen.
     */
    private NetConsultSubmitData mSubmitData;
    private boolean isFromFree;
    private String availableClickFrom;
    private String doctorTeamHotId;
    private String doctorName;
    private boolean isFromBingliCopy;//判断是否从病历复制而来，如果是则销毁选择页面

    private String sourceFrom;

    private Dialog submitConfirmDialog;

    /**
     * The payment screen is started with 0x101 instead, and onActivityResult checks that code.
     */
    private final int REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.biz_activity_net_consult_tip;
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // Injection must run first because tvServiceSubmit and tvServicePrice are used in the
        // setup below and in the click handlers.
        ButterKnife.inject(this);
        loadingDialog = DialogUtils.getWaitDialog(this, "");
        getChooseServiceInfo();
        // Reads the remaining extras, including mSubmitData, which btncommit dereferences once the
        // submit button is tapped.
        getSubmitData();
        addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_margin_30dp, null));
        tvServiceSubmit.setOnClickListener(onSubmitClick);
    }

    /**
     * First stage of submitting: a free selection goes through the server check before btncommit;
     * otherwise a paid product must be selected.
     */
    public View.OnClickListener onSubmitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isHaveFree = false;
            String productId = null;
            // After this loop productId holds the id of the last selected paid row, and isHaveFree
            // is true if any selected row is free.
            for (ServiceChooseEntity.Product entityProduct : productList) {
                if (entityProduct.isSelected()) {
                    if (entityProduct.isFree()) {
                        isHaveFree = true;
                    } else {
                        productId = entityProduct.getProductId();
                        entityProduct.getDoctorId();
                    }
                }
            }
            if (!isHaveFree) {
                // With no free selection, an empty or "0" product id means nothing usable was
                // chosen, so a toast is shown and the flow stops.
                if (TextUtils.isEmpty(productId) || TextUtils.equals("0", productId)) {
                    ToastUtil.shortShow("\u60a8\u5c1a\u672a\u9009\u62e9\u4efb\u4f55\u670d\u52a1");
                    return;
                }
            }

            if (isHaveFree) {
                requestCheckCanCommitFreeOrder();
                return;
            } else {
                btncommit();
            }

        }
    };


    /**
     * Collects the selection again, records whether the paid product is a phone ("TEL") or net
     * case in mSubmitData.sourceForm, and continues to the work-time check. That happens directly,
     * or after a confirm dialog when two rows are selected.
     */
    void btncommit() {
        boolean isHaveFree = false;
        int sum = 0;
        String productId = null;
        String doctorId = null;
        for (ServiceChooseEntity.Product entityProduct : productList) {
            if (entityProduct.isSelected()) {
                // sum counts every selected row. The click rules allow at most one free plus one
                // paid row, so sum == 2 means both kinds were chosen.
                sum++;
                if (entityProduct.isFree()) {
                    isHaveFree = true;
                } else {
                    productId = entityProduct.getProductId();
                    doctorId = entityProduct.getDoctorId();
                    if ("TEL".equals(entityProduct.type)) {
                        mSubmitData.sourceForm = "TelCase";
                    } else {
                        mSubmitData.sourceForm = "NetCase";
                    }
                }
            }
        }
        final boolean finalIsHaveFree = isHaveFree;
        final String finalProductId = productId;
        final String finalDoctorId = doctorId;

        String str = getDilogMsg(productList);

        if (sum == 2) {
            // The left button only closes the dialog so the user can change the selection; the
            // right button continues with the values captured above.
            submitConfirmDialog = DialogUtils.getEvaluateConfirmDialog(NetConsultTipActivity.this,
                    "\u60a8\u9009\u62e9\u540c\u65f6\u63d0\u4ea4\u4e24\u4e2a\u54a8\u8be2", str, "\u91cd\u65b0\u9009\u62e9", "\u77e5\u9053\u4e86", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_left:
                                    submitConfirmDialog.dismiss();
                                    break;
                                case R.id.btn_right:
                                    submitConfirmDialog.dismiss();
                                    checkWorkTime(finalIsHaveFree, finalProductId, finalDoctorId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            submitConfirmDialog.show();
        } else {
            checkWorkTime(finalIsHaveFree, finalProductId, finalDoctorId);
        }

    }


    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("\u670d\u52a1\u9009\u62e9");
    }

    /**
     * Builds the dialog body from the selected rows: one fixed line for a free row, and for a paid
     * row a line chosen by whether its identifier is "1". The text follows list order, so a free
     * row listed first gives the "1." line before the "2." line.
     */
    public String getDilogMsg(List<ServiceChooseEntity.Product> selectedproduct) {
        String str = "";
        for (int i = 0; i < selectedproduct.size(); i++) {
            if (selectedproduct.get(i).isSelected()) {
                if (selectedproduct.get(i).isFree()) {
                    str = str + "1.\u4e0d\u6307\u5b9a\u533b\u751f\u7684\u514d\u8d39\u54a8\u8be2\n";
                } else {
                    if ("1".equals(selectedproduct.get(i).getIdentifier())) {
                        str = str + "2.\u9650\u5b9a\u4e3b\u6cbb\u533b\u751f\u56de\u590d\u7684\u6781\u901f\u95ee\u8bca";
                    } else {
                        str = str + "2.\u9650\u5b9a\u4e09\u7532\u533b\u9662\u4e3b\u6cbb\u533b\u751f\u56de\u590d\u7684\u6781\u901f\u95ee\u8bca";
                    }
                }
            }
        }
        return str;
    }

    @Override
    public List getData() {
        return productList;
    }

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than "title" or "line", including null, is drawn as a product row.
        return "title".equals(productList.get(position).viewType) ? VIEW_TYPE_TITLE_ITEM :
                "line".equals(productList.get(position).viewType) ? VIEW_TYPE_LINE_ITEM :
                        VIEW_TYPE_PRODUCT_ITEM;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        ListViewItem item;
        switch (viewType) {
            case VIEW_TYPE_TITLE_ITEM:
                item = new TopSpeedServiceTitleItem(this);
                break;
            case VIEW_TYPE_LINE_ITEM:
                item = new TopSpeedServiceLineItem(this);
                break;
            case VIEW_TYPE_PRODUCT_ITEM:
                item = new TopSpeedServiceChooseItem(this);
                break;
            default:
                item = new TopSpeedServiceChooseItem(this);
                break;
        }
        return item;
    }

    @Override
    public void onItemClickListener(int position, Object item) {
        if (item == null) {
            return;
        }

        // productList is read at position - 1, so position is taken as one row ahead of the list;
        // getChooseServiceInfo adds one header view above it. Title and divider rows ignore taps.
        if ("title".equals(productList.get(position - 1).viewType) || "line".equals(productList.get(position - 1).viewType)) {
            return;
        }

        ServiceChooseEntity.Product itemClick = (ServiceChooseEntity.Product) item;
        boolean selected = !itemClick.isSelected();
        itemClick.setSelected(selected);

        if (!itemClick.isFree()) {
            // Selecting a phone product clears every other row, free ones included. Example: free
            // A is preselected, tapping phone product C leaves only C selected and sets hasTel.
            if ("TEL".equals(itemClick.type) && itemClick.isSelected()) {
                for (int i = 0; i < productList.size(); i++) {
                    ServiceChooseEntity.Product entityProduct = productList.get(i);
                    if (!entityProduct.equals(itemClick)) {
                        entityProduct.setSelected(false);
                    }

                }
                hasTel = true;
            } else {
                // This branch covers selecting a net product and deselecting any paid product.
                // After a phone selection all other rows are cleared; otherwise only other paid
                // rows are cleared, so a selected free row stays. Example: A free plus B net gives
                // sum == 2 in btncommit.
                for (int i = 0; i < productList.size(); i++) {
                    ServiceChooseEntity.Product entityProduct = productList.get(i);
                    if (hasTel) {
                        if (!entityProduct.equals(itemClick)) {
                            entityProduct.setSelected(false);
                        }
                    } else {
                        if (!entityProduct.isFree() && !entityProduct.equals(itemClick)) {
                            entityProduct.setSelected(false);
                        }
                    }
                }
                hasTel = false;
            }

            // The price label follows the tapped paid row: its price when now selected, a zero
            // label when just deselected.
            if (selected) {
                tvServicePrice.setText(itemClick.getPrice());
            } else {
                tvServicePrice.setText("0\u5143");
            }

        } else {

            // Tapping a free row while a phone product is selected clears all other rows and
            // resets the price, since a phone product may not sit alongside a free one.
            if (hasTel) {
                for (int i = 0; i < productList.size(); i++) {
                    ServiceChooseEntity.Product entityProduct = productList.get(i);
                    if (!entityProduct.equals(itemClick)) {
                        entityProduct.setSelected(false);
                    }
                }
                tvServicePrice.setText("0\u5143");
            }
            hasTel = false;
        }

        notifyDataSetChanged();
    }


    /**
     * Adds a header showing the entity's headTips when present, then builds the rows. The header
     * is added before assembleData fills the list.
     */
    private void getChooseServiceInfo() {
        entity = (ServiceChooseEntity.Content) getIntent().getSerializableExtra("entity");

        View v = LayoutInflater.from(this).inflate(R.layout.net_consult_headerview_layout, null);
        TextView tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        if (entity != null && !TextUtils.isEmpty(entity.headTips)) {
            tv_tip.setText(entity.headTips);
        }
        addHeaderView(v);
        assembleData(entity);

        notifyDataSetChanged();
    }

    /**
     * Appends the groups in a fixed order: free, AA, AAA. Each group gets a title row then its
     * products, and a divider row follows the free and AA groups but not the last. Empty or null
     * groups are skipped entirely, so neither title nor divider appears for them.
     */
    private void assembleData(ServiceChooseEntity.Content content) {
        if (content != null) {
            if (content.freeHospital != null && !content.freeHospital.isEmpty()) {
                ServiceChooseEntity.Product freeTitle = new ServiceChooseEntity.Product();
                freeTitle.setTitle(content.freeTitle);
                freeTitle.viewType = "title";
                productList.add(freeTitle);
                for (int i = 0; i < content.freeHospital.size(); ++i) {
                    content.freeHospital.get(i).viewType = "product";
                    if (i == 0) {
                        // Only the first free product is preselected. The price label is not
                        // touched here.
                        content.freeHospital.get(i).setSelected(true);// 设置免费咨询为默认选中项
                    }
                    // The last product of each group hides its bottom line, since a divider row or
                    // the list end follows it.
                    if (i == content.freeHospital.size() - 1) {
                        content.freeHospital.get(i).hideLine = true;
                    } else {
                        content.freeHospital.get(i).hideLine = false;
                    }
                }
                productList.addAll(content.freeHospital);
                ServiceChooseEntity.Product productItemLine = new ServiceChooseEntity.Product();
                productItemLine.type = "line";
                productItemLine.viewType = "line";
                productList.add(productItemLine);
            }

            if (content.AAHospital != null && !content.AAHospital.isEmpty()) {

                ServiceChooseEntity.Product productItemAATitle = new ServiceChooseEntity.Product();
                productItemAATitle.setTitle(content.AAHospitalTitle);
                productItemAATitle.viewType = "title";
                productList.add(productItemAATitle);
                for (int i = 0; i < content.AAHospital.size(); ++i) {
                    content.AAHospital.get(i).viewType = "product";
                    if (i == content.AAHospital.size() - 1) {
                        content.AAHospital.get(i).hideLine = true;
                    } else {
                        content.AAHospital.get(i).hideLine = false;
                    }
                }
                productList.addAll(content.AAHospital);

                ServiceChooseEntity.Product productItemLine = new ServiceChooseEntity.Product();
                productItemLine.type = "line";
                productItemLine.viewType = "line";
                productList.add(productItemLine);
            }

            if (content.AAAHospital != null && !content.AAAHospital.isEmpty()) {

                ServiceChooseEntity.Product productItemTitle = new ServiceChooseEntity.Product();
                productItemTitle.type = "title";
                productItemTitle.viewType = "title";
                productItemTitle.setTitle(content.AAAHospitalTitle);
                productList.add(productItemTitle);

                for (int i = 0; i < content.AAAHospital.size(); ++i) {
                    content.AAAHospital.get(i).viewType = "product";
                    if (i == content.AAAHospital.size() - 1) {
                        content.AAAHospital.get(i).hideLine = true;
                    } else {
                        content.AAAHospital.get(i).hideLine = false;
                    }
                }
                productList.addAll(content.AAAHospital);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Reads the extras written by startActivity; the key strings must match those used there.
     */
    private void getSubmitData() {
        final Intent intent = getIntent();
        isFromFree = intent.getBooleanExtra("isFree", false);
        availableClickFrom = intent.getStringExtra("availableClickFrom");
        sourceFrom = intent.getStringExtra("sourceFrom");
        doctorTeamHotId = intent.getStringExtra("doctorTeamId");
        mSubmitData = (NetConsultSubmitData) intent.getSerializableExtra("submitData");
        doctorName = intent.getStringExtra("doctorName");
        isFromBingliCopy = intent.getBooleanExtra("isFromBingliCopy", false);
    }

    /**
     * Hands the choice to NetConsultSubmitHelper together with the extras and mSubmitData. The
     * sourceForm passed here is the one btncommit just set.
     */
    private void submit(boolean isHaveFree, String productId, String doctorId) {
        NetConsultSubmitHelper submitHelper = new NetConsultSubmitHelper(this, isHaveFree, doctorId, productId, availableClickFrom, mSubmitData.sourceForm, doctorTeamHotId, mSubmitData);
        submitHelper.setOnSubmitSuccessCallback(quickSubmitCallback);
        submitHelper.startSubmit();
    }

    /**
     * Tells net and phone success responses apart by their entity class. In both cases it routes
     * through allSuccess with "net" or "tel" and keeps the ids for later use by onActivityResult
     * and startSuccessActivity.
     */
    private NetConsultSubmitHelper.OnSubmitSuccessCallback quickSubmitCallback = new NetConsultSubmitHelper.OnSubmitSuccessCallback() {
        @Override
        public void onSubmitSuccess(ResponseEntity response) {
            if (response instanceof NetconsultSubmitSuccessEntity) {
                NetconsultSubmitSuccessEntity entity = (NetconsultSubmitSuccessEntity) response;
                allSuccess(entity.content.orderId, entity.content.intentionId, "net");
                // These fields are set after allSuccess returns. The payment path only starts an
                // asynchronous request there, so they are filled before any payment result comes
                // back.
                orderId = entity.content.orderId;
                intentionId = entity.content.intentionId;
            } else if (response instanceof TelCaseSubmitSuccessEntity) {
                TelCaseSubmitSuccessEntity entity = (TelCaseSubmitSuccessEntity) response;
                allSuccess(entity.content.orderId, entity.content.intentionId, "tel");
                orderId = entity.content.orderId;
                intentionId = entity.content.intentionId;
            }

        }
    };

    private String orderId;
    private String intentionId;

    /**
     * Asks the server whether this user may commit a free order. Only "1" in isCanCommit continues
     * to btncommit; any other value shows the server's message. A response with null content just
     * hides the loading dialog and stops.
     */
    private void requestCheckCanCommitFreeOrder() {
        showLoading();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("netcase_checkCanCommitFreeOrder");
        requestBuilder.put("userId", User.newInstance().getUserId() + "");
        requestBuilder.request(new RequestCallbackV3<checkFreeOrderEntity>() {
            @Override
            public void onSuccess(APIRequest request, checkFreeOrderEntity checkFreeOrderEntity) {
                hideLoading();
                if (checkFreeOrderEntity.content != null) {
                    if ("1".equals(checkFreeOrderEntity.content.isCanCommit)) {
                        btncommit();
                    } else {
                        showInvalidServiceDialog(checkFreeOrderEntity.content.msg);
                    }
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                hideLoading();
                // A failed request ends the flow with the server's message as a long toast.
                ToastUtil.longShow(message);
            }

            @Override
            public Class<checkFreeOrderEntity> getClazz() {
                return checkFreeOrderEntity.class;
            }
        });
    }

    /**
     * Shows the server's message as the dialog title; the dialog cannot be dismissed by touching
     * outside it.
     */
    private void showInvalidServiceDialog(String con) {
        GeneralDialog invalidDialog = new GeneralDialog(this)
                .builder()
                .setTitle(con)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("\u91cd\u65b0\u9009\u62e9", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        invalidDialog.show();
    }


    /**
     * Asks the server whether quick net consultations are in working time. Inside working time it
     * submits; outside it passes the same choice and extras to NetConsultOnRestTimeActivity
     * instead of submitting.
     */
    private void checkWorkTime(final boolean isHaveFree, final String productId, final String doctorId) {
        showLoading();
        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netcase_isWorkTime4SpeedNetCase");
        builder.clazz(WorkTimeEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                hideLoading();
                // Casting before the null check is harmless because casting null gives null;
                // entity is used only in the branch where response is non-null.
                WorkTimeEntity entity = (WorkTimeEntity) response;
                if (response == null) {
                    ToastUtil.shortShow(R.string.error_server_or_net);
                } else if (response.errorCode != 0) {
                    ToastUtil.shortShow(response.msg);
                } else {
                    boolean isWorkTime = entity.isWorkTime();
                    if (isWorkTime) {
                        submit(isHaveFree, productId, doctorId);
                    } else {
                        NetConsultOnRestTimeActivity.startActivity(
                                NetConsultTipActivity.this,
                                isHaveFree,
                                productId,
                                doctorId,
                                availableClickFrom,
                                doctorTeamHotId,
                                mSubmitData,
                                doctorName);
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Set true only by selecting a phone product in onItemClickListener and reset by any other
     * product tap; it reflects the last tap, not a fresh scan of the list.
     */
    private boolean hasTel;
    private Dialog loadingDialog;

    /**
     * Creates the wait dialog if it is missing and avoids showing it twice when requests overlap.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(this, "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Routes a successful submission. Blank ids give an error toast. A free-only selection goes
     * straight to the success screen. Otherwise a phone order loads payment data and a net order
     * opens the checkstand screen.
     */
    private void allSuccess(String orderId, String intentId, String netOrTel) {

        if (StringUtils.isBlank(orderId) || StringUtils.isBlank(intentId)) {
            ToastUtil.shortShow(R.string.error_server_or_net);
        } else {
            if (isOnlyFree()) {
                //只有免费问诊时直接到成功页面
                SubmitSuccessActivity.startActivity(this, "NetCase", doctorName, orderId,
                        intentId, true);
                // The activity is finished, then a local "selvotec/consult_finish" broadcast is sent.
                // Other screens listening for that action can close themselves.
                finish();
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                Intent consultFinishIntent = new Intent("selvotec/consult_finish");
                broadcastManager.sendBroadcast(consultFinishIntent);
            } else {
                if ("tel".equals(netOrTel)) {
                    // This shared loading dialog is dismissed in the fetchPayData callback once
                    // the request returns.
                    LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), null, false);
                    fetchPayData(orderId);//获取收银台数据
                } else {
                    NetConsultCallCheckStandActivity.startActivityFromQuick(this, orderId,
                            intentId);
                }
            }

        }
    }

    /**
     * Launch entry point: each argument goes into an extra under the key that getChooseServiceInfo
     * or getSubmitData reads back. entity and submitData must be Serializable, since both are put
     * as extras.
     */
    public static void startActivity(Activity activity, ServiceChooseEntity.Content entity, boolean isFromFree, String availableClickFrom,
                                     String sourceFrom, String doctorTeamId, NetConsultSubmitData submitData, String doctorName, boolean isFromBingliCopy) {
        Intent intent = new Intent(activity, NetConsultTipActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("isFree", isFromFree);
        intent.putExtra("availableClickFrom", availableClickFrom);
        intent.putExtra("sourceFrom", sourceFrom);
        intent.putExtra("doctorTeamId", doctorTeamId);
        intent.putExtra("submitData", submitData);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isFromBingliCopy", isFromBingliCopy);
        activity.startActivity(intent);
    }


    /**
     * Loads the cashier parameters for the phone purchase order, then opens CommonPayActivity with
     * them. Any null response, null content or non-zero errorCode shows a toast and opens nothing.
     */
    private void fetchPayData(String orderId) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_getTelPurchaseOrderCashierParams")
                .put("purchaseOrderId", orderId)
                .clazz(TelOrderCommonPayEntity.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                        LoadingDialog.getLoadingDialogInstance().dismiss();
                        TelOrderCommonPayEntity tocp = (TelOrderCommonPayEntity) response;
                        if (tocp == null || tocp.content == null || tocp.errorCode != 0) {
                            ToastUtil.shortShow("\u652f\u4ed8\u6570\u636e\u5f02\u5e38");
                        } else {
                            //要显示在线支付
                            Intent intent = new Intent(NetConsultTipActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", tocp.content.totalOrderId);
                            intent.putExtra("OrderName", tocp.content.orderName);
                            intent.putExtra("ServiceType", tocp.content.orderType);
                            // Price and pay time are converted with Double.valueOf and
                            // Long.valueOf before being put as extras.
                            intent.putExtra("TotalPayment", Double.valueOf(tocp.content.price));
                            intent.putExtra("PayTime", Long.valueOf(tocp.content.maxPayTime));
                            intent.putExtra("ClassName", tocp.content.className);
                            intent.putExtra("Instruction", tocp.content.remind);
                            intent.putExtra("doctorPic", tocp.content.headerImage);
                            intent.putExtra("doctorName", tocp.content.doctorName);
                            intent.putExtra("helpPatientCount", tocp.content.helpers);
                            intent.putExtra("effectPreCent", tocp.content.effect);
                            intent.putExtra("attitudePreCent", tocp.content.attitude);
                            intent.putExtra("evaluateNum", tocp.content.numbers);
                            // 0x101 (257) marks this screen's result for onActivityResult.
                            startActivityForResult(intent, 0x101);
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x101) {
            if (resultCode == 1) {
                //直接跳到成功页面
                startSuccessActivity();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                // Uses the orderId and intentionId saved by quickSubmitCallback.
                TelOrderDetailActivityV3.startActivity(this, orderId, intentionId);
            }
        }
        finish();
    }


    private void startSuccessActivity() {

        // sourceForm here is the value btncommit wrote before submitting, so it tells the success
        // screen whether the order was a phone or net case.
        String from = mSubmitData.sourceForm;
        SubmitSuccessActivity.startActivity(this, from, doctorName, orderId, intentionId, false, true);
    }

    /**
     * Returns true only when a free row is selected and no selected paid row has a usable id
     * (non-empty and not "0"). Example: free A plus net B with id "12" gives false; free A alone
     * gives true.
     */
    private boolean isOnlyFree() {
        boolean isFree = false;
        boolean hasPrice = false;
        String productId = null;
        for (ServiceChooseEntity.Product entityProduct : productList) {
            if (entityProduct.isSelected()) {
                if (entityProduct.isFree()) {
                    isFree = true;
                } else {
                    productId = entityProduct.getProductId();
                }
            }
        }
        if (!TextUtils.isEmpty(productId) && !TextUtils.equals("0", productId)) {
            hasPrice = true;
        }
        return !isFree || hasPrice ? false : true;
    }

    /**
     * Keeps the default back handling. When the screen was opened with the isFromBingliCopy flag,
     * it also sends the "selvotec/consult_finish" local broadcast.
     */
    @Override
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();
        if (isFromBingliCopy) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            Intent consultFinishIntent = new Intent("selvotec/consult_finish");
            broadcastManager.sendBroadcast(consultFinishIntent);
        }
    }
}
