/*
 * Lets the user enter a delivery address in one of three modes, chosen in init from the intent
 * extras. With an order id, it edits that order's address from values passed in the intent and
 * hides the default toggle. With an address id, it loads the stored address from the server. With
 * neither, it starts a new address. On save, saveLocalAddress copies the form into member fields,
 * the check methods validate them in order, and the data goes to AddNewAddressApi (result 16 back
 * to the caller) or to a MedicineSale_modifyAddress request. The city comes from
 * PostPlaceListActivity, which returns a display value and a separate raw value.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.api.AddNewAddressApi;
import com.selvotec.biz.medicine.api.GetAddressInfoApi;
import com.selvotec.biz.medicine.entity.AddNewAddressEntity;
import com.selvotec.biz.medicine.entity.Address;
import com.selvotec.biz.medicine.entity.GetAddressInfoEntity;
import com.selvotec.biz.medicine.entity.MedicineSaleModifyAddressEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageAddressActivity extends AbsBaseActivity
{
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;
    @InjectView(R.id.consignee_name)
    EditText  mEtName;
    @InjectView(R.id.contact_phone)
    EditText  mEtPhone;
    @InjectView(R.id.local_area)
    TextView  mTvLocalArea;
    @InjectView(R.id.location)
    EditText  mEtLocation;
    //设为默认
    @InjectView(R.id.ibtn_set_default)
    ImageButton mIbtnSetDefault;
    @InjectView(R.id.v_set_default_line_top)
    View mSetDefaultLineTop;
    @InjectView(R.id.v_set_default_line_bottom)
    View mSetDefaultLineBottom;
    @InjectView(R.id.ll_set_default)
    LinearLayout mLlSetDefault;

    /**
     * Form state. saveLocalAddress refills these fields from the views before every validation.
     * originalCity is the value sent to the server, while city is only displayed and validated.
     */
    private String customerName;
    private String customerPhone;
    private String city;
    private String originalCity;
    private String detail;
    /**
     * Sent to the server as IS_DEFAULT "1" or NOT_IS_DEFAULT "0". clickDefault keeps it in step
     * with the toggle's selected state.
     */
    private boolean isDefault = false;
    private String addressId;
    private String opmainOrderId;

    private static String ADDRESS_ID = "addressId";
    private static String INTENT_IS_DEFAULT = "isDefault";
    private static String IS_DEFAULT = "1";
    private static String NOT_IS_DEFAULT = "0";
    private static String OPMAIN_ORDER_ID = "opmainOrderId";
    private static String CUSTOMER_NAME = "customerName";
    private static String CUSTOMER_PHONE = "customerPhone";
    private static String ADDRESS_CITY = "addressCity";
    private static String ADDRESS_DETAIL = "addressDetail";

    /**
     * Accepts ASCII letters, digits, _ + = ~, any Unicode punctuation, whitespace and CJK
     * ideographs U+4E00–U+9FA5, and nothing else. For example "张三 A-1" matches, but a string
     * holding an emoji fails.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);
    /**
     * Shared across checks; each check builds a fresh matcher from pattern before testing.
     */
    Matcher matcher;

    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_medicine_manage_address_activity;
    }

    @Override
    protected void init()
    {
        // Injection must come first, because every view field below stays null until it runs.
        ButterKnife.inject(this);
        // Giving the title focus keeps the initial focus away from the input fields.
        mTvTitle.setFocusable(true);
        mTvTitle.setFocusableInTouchMode(true);
        mTvTitle.requestFocus();
        addressId = getIntent().getStringExtra(ADDRESS_ID);
        opmainOrderId = getIntent().getStringExtra(OPMAIN_ORDER_ID);
        // The order id is checked first, so when both ids are present the screen takes the
        // order-edit path.
        if (!TextUtils.isEmpty(opmainOrderId)) {
            mTvTitle.setText("编辑地址");
            initView();

        } else if (!TextUtils.isEmpty(addressId))
        {
            mTvTitle.setText("编辑地址");
            getAddressInfoById();
        } else
        {
            mTvTitle.setText("新增收货地址");
            // Only new-address mode reads the default flag from the intent. In address-id mode the
            // server response sets it.
            isDefault = getIntent().getBooleanExtra(INTENT_IS_DEFAULT, false);
            setDefaultStatus();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // mBtnTitleRight is assigned only by ButterKnife.inject in init, so this line depends on
        // init having run inside super.onCreate.
        mBtnTitleRight.setText("保存");
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v)
    {
        finish();
    }

    @OnClick({R.id.btn_title_right, R.id.ibtn_set_default, R.id.local_area})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_title_right:
                //保存
                saveLocalAddress();
                if (TextUtils.isEmpty(opmainOrderId))
                {
                    checkSubmitInfo();
                } else {
                    toModifyAddress();
                }
                break;
            case R.id.local_area:
                // The chosen place is expected back in onActivityResult under result code 10.
                PostPlaceListActivity.startActivity(this, "", "", "");
                break;
            case R.id.ibtn_set_default:
                //设为默认
                clickDefault();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Dispatches on resultCode rather than requestCode. Any result other than 10, or a null
        // intent, leaves city unchanged.
        switch (resultCode)
        {
            case 10:
                if (data != null)
                {
                    String place = data.getStringExtra(PostPlaceListActivity.FOR_RESULT_PLACE);
                    String originalPlace = data.getStringExtra(PostPlaceListActivity.FOR_RESULT_ORIGINAL_PLACE);
                    //城市
                    city = StrUtils.isBlank(place);
                    // Kept apart from city because the submit paths send originalCity, not the
                    // displayed text.
                    originalCity = StrUtils.isBlank(originalPlace);
                    mTvLocalArea.setText(city);
                }
                break;
        }
    }

    private void saveLocalAddress()
    {
        customerName = mEtName.getText().toString().trim();
        customerPhone = mEtPhone.getText().toString().trim();
        // city is re-read from the label here, but originalCity is left untouched, so its value
        // comes only from the picker or the initial load.
        city = mTvLocalArea.getText().toString().trim();
        detail = mEtLocation.getText().toString().trim();
    }

    private void setLocalAddress()
    {
        mEtName.setText(customerName);
        mEtPhone.setText(customerPhone);
        // Underscores are removed only for display; for example "A_B" is shown as "AB" while
        // originalCity stays "A_B".
        mTvLocalArea.setText(originalCity.replace("_", ""));
        mEtLocation.setText(detail);
        setDefaultStatus();
    }


    /**
     * 地址详情
     */
    private void getAddressInfoById()
    {
        // When offline, only a toast is shown and no request is made.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        } else
        {
            // The loading dialog is dismissed in both onSuccess and onError.
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),
                    getString(R.string.biz_loading_str));
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetAddressInfoApi(new GetAddressInfoApi.Request()
            {
                @Override
                public String getAddressId()
                {
                    // Reads the field when the request is built, so it returns the id taken from
                    // the intent in init.
                    return addressId;
                }
            }, new GetAddressInfoApi.Response()
            {
                @Override
                public void onSuccess(GetAddressInfoEntity targetType)
                {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    if (targetType != null && targetType.content != null)
                    {
                        customerName = StrUtils.isBlank(targetType.content.customerName);
                        customerPhone = StrUtils.isBlank(targetType.content.customerPhone);
                        city = StrUtils.isBlank(targetType.content.city);
                        originalCity = StrUtils.isBlank(targetType.content.originalCity);
                        detail = StrUtils.isBlank(targetType.content.detail);
                        // The server marks the default address with addressType "1". Any other
                        // value, including empty, means not default.
                        if (IS_DEFAULT.equals(StrUtils.isBlank(targetType.content.addressType)))
                        {
                            isDefault = true;
                        } else
                        {
                            isDefault = false;
                        }
                        // Writes the loaded values into the views and the toggle state.
                        setLocalAddress();
                    }
                }

                @Override
                public void onError(int errorCode, String msg)
                {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow(msg);
                }
            }));
        }
    }


    /**
     * 新增/编辑提交
     */
    private void checkSubmitInfo()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        } else if (checkCustomerName() && checkPhone() && checkCity() && checkdetail())
        {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),
                    getString(R.string.biz_loading_str));
            HelperFactory.getInstance().getAPIHelper().putAPI(new AddNewAddressApi(new AddNewAddressApi.Request() {
                @Override
                public String getAddressId()
                {
                    // Returns whatever init read from the intent, a non-empty id in address-edit
                    // mode or the missing extra in new-address mode.
                    return addressId;
                }

                @Override
                public String getCustomerName() {
                    return customerName;
                }

                @Override
                public String getCustomerPhone() {
                    return customerPhone;
                }

                @Override
                public String getCity() {
                    // Sends the raw picker value rather than the displayed city.
                    return originalCity;
                }

                @Override
                public String getDetail() {
                    return detail;
                }

                @Override
                public String getIsDefault() {
                    return isDefault? IS_DEFAULT: NOT_IS_DEFAULT;
                }

            }, new AddNewAddressApi.Response() {
                        @Override
                        public void onSuccess(AddNewAddressEntity targetType) {
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            // Success requires isSuccess equal to "1". Any other reply only
                            // dismisses the dialog and keeps the screen open with no message.
                            if (targetType != null && targetType.content != null && !TextUtils.isEmpty(targetType.content.isSuccess)
                                    && targetType.content.isSuccess.equals("1")) {
                                ToastUtil.longShow("保存成功");
                                Intent intent = new Intent();
                                intent.putExtra(AddressListFragment.FOR_RESULT_ADDRESS_ID, targetType.content.addressId);
                                Address address = new Address();
                                address.addressId = targetType.content.addressId;
                                address.customerName = targetType.content.recipientname;
                                address.customerPhone = targetType.content.recipientcall;
                                address.addressContent = targetType.content.addressContent;
                                intent.putExtra(AddressListFragment.ADRESS_ENTITY, address);
                                // Returns result code 16 with the new address id and an Address
                                // built from the response fields, then closes.
                                setResult(16, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            ToastUtil.longShow(msg);
                        }
                    }
            ));

        }
    }

    private boolean checkCustomerName()
    {
        boolean isPass = false;
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请输入收货人姓名", 1);
        } else {
            // The name must match pattern in full, so a single character outside the allowed set
            // rejects it.
            matcher = pattern.matcher(customerName);
            if (!matcher.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "收货人姓名请不要使用表情等特殊符号哟", 1);
            } else {
                isPass = true;
            }
        }

        return isPass;
    }

    private boolean checkCity()
    {
        boolean isPass = true;
        // Validates the displayed city text, not originalCity.
        if (TextUtils.isEmpty(city))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择所在地", 1);
            isPass = false;
        }

        return isPass;
    }

    private boolean checkdetail()
    {
        boolean isPass = false;
        if (TextUtils.isEmpty(detail))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请填写详细地址", 1);
        }  else
        {
            char [] detailChar = detail.toCharArray();
            // Length is counted in UTF-16 chars, so "12号楼" (4 chars) is rejected. A character
            // outside the Basic Multilingual Plane counts as two.
            if (detailChar.length < 5) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "详细地址输入不能少于5个字", 1);
            } else
            {
                matcher = pattern.matcher(detail);
                if (!matcher.matches())
                {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "详细地址请不要使用表情等特殊符号哟", 1);
                } else
                {
                    isPass = true;
                }
            }
        }

        return isPass;
    }

    private boolean checkPhone()
    {
        boolean isPass = false;
        if (TextUtils.isEmpty(customerPhone))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "手机号输入不可为空", 1);
        } else if (!NumberUtils.isMobileNO(customerPhone))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "您输入的手机号格式不正确", 1);
        } else
        {
            isPass = true;
        }

        return isPass;
    }

    private void clickDefault()
    {
        // Flipping the flag and the selected state together keeps the button showing what will be
        // sent.
        if (isDefault)
        {
            isDefault = false;
            mIbtnSetDefault.setSelected(false);
        } else
        {
            isDefault = true;
            mIbtnSetDefault.setSelected(true);
        }
    }

    private void setDefaultStatus()
    {
        // Pushes the current flag onto the toggle after isDefault is set from the intent or from
        // the server.
        if (isDefault)
        {
            mIbtnSetDefault.setSelected(true);
        } else
        {
            mIbtnSetDefault.setSelected(false);
        }
    }

    /**
     * Starts order-edit mode. It uses plain startActivity, so no result returns, and
     * toModifyAddress simply finishes on success.
     */
    public static void startManageAddressActivity(Activity context, String opmainOrderId,
                                                  String customerName, String customerPhone,
                                                  String addressCity, String addressDetail) {
        Intent intent = new Intent(context, ManageAddressActivity.class);
        intent.putExtra(OPMAIN_ORDER_ID, opmainOrderId);
        intent.putExtra(CUSTOMER_NAME, customerName);
        intent.putExtra(CUSTOMER_PHONE, customerPhone);
        intent.putExtra(ADDRESS_CITY, addressCity);
        intent.putExtra(ADDRESS_DETAIL, addressDetail);
        context.startActivity(intent);
    }
    /**
     * Started with request code 1. An empty addressId opens new-address mode, and isDeFault sets
     * the toggle's starting state there.
     */
    public static void startManageAddressActivityForResult(Activity context, String addressId, boolean isDeFault)
    {
        Intent intent = new Intent(context, ManageAddressActivity.class);
        intent.putExtra(ADDRESS_ID, addressId);
        intent.putExtra(INTENT_IS_DEFAULT, isDeFault);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On each touch-down the keyboard is hidden when the touch falls outside the focused
        // field, and the event is then passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For every other action this repeats the rest of the default dispatch: the window gets
        // the event first, then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //页面空白点击输入法下落
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void toModifyAddress()
    {
        // Runs the same checks as the add path, but with no network check and no loading dialog.
        if (checkCustomerName() && checkPhone() && checkCity() && checkdetail())
        {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("MedicineSale_modifyAddress");
            builder.put("recipientName", customerName);
            builder.put("recipientCall", customerPhone);
            // As in the add path, the raw picker value is sent, not the displayed city.
            builder.put("address", originalCity);
            builder.put("detailsAddress", detail);
            builder.put("opmainOrderId", opmainOrderId);
            // The user id is sent as text by concatenating it onto an empty string.
            builder.put("userId", "" + User.newInstance().getUserId());
            builder.clazz(MedicineSaleModifyAddressEntity.class);
            builder.callback(new RequestCallbackV2<MedicineSaleModifyAddressEntity>() {
                @Override
                public void onSuccess(long requestId, BaseRequest request, MedicineSaleModifyAddressEntity innerResponse) {
                    // Closes only when isSuccess is "1"; any other reply keeps the screen open
                    // with an error toast.
                    if (innerResponse != null && innerResponse.content != null && TextUtils.equals("1", innerResponse.content.isSuccess)) {
                        finish();
                        ToastUtil.longShow("修改成功！~");
                    } else
                    {
                        ToastUtil.longShow("数据出错啦~");
                    }
                }

                @Override
                public void onFailed(long requestId, BaseRequest request, MedicineSaleModifyAddressEntity innerResponse) {
                    // On failure the message comes from the response's msg field.
                    ToastUtil.longShow(innerResponse.msg);
                }
            });
            builder.request();
        }
    }

    private void initView()
    {
        // Order edits do not send the default flag, so the toggle row and its divider lines are
        // hidden.
        mSetDefaultLineTop.setVisibility(View.GONE);
        mSetDefaultLineBottom.setVisibility(View.GONE);
        mLlSetDefault.setVisibility(View.GONE);


        // Fills state from the extras set by startManageAddressActivity. city stays unset until
        // saveLocalAddress reads the label.
        customerName = getIntent().getStringExtra(CUSTOMER_NAME);
        customerPhone = getIntent().getStringExtra(CUSTOMER_PHONE);
        originalCity = getIntent().getStringExtra(ADDRESS_CITY);
        detail = getIntent().getStringExtra(ADDRESS_DETAIL);
        mEtName.setText(customerName);
        mEtPhone.setText(customerPhone);
        mTvLocalArea.setText(originalCity.replace("_", ""));
        mEtLocation.setText(detail);
    }
}
