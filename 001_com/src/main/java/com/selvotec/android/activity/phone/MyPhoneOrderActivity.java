/*
 * Shows the details of one phone-consultation order, identified by the "orderId" intent extra, and
 * lets the user cancel it or pay for it. Order data loaded through the shared httpEntityClient
 * fills the base class map, and initMetaTitlesForType then picks the ordered rows the adapter
 * shows, including payment rows only for unpaid orders. Paying first fetches the account balance,
 * then goes through balance payment, the Alipay plugin or web page, or WeChat Pay, depending on
 * PAY_TYPE_ONCLICK_FLAG set by the tapped button. Results come back through two HTTP callbacks, a
 * Handler, activity results and dialog listeners, and each successful payment reloads the order.
 */
package com.selvotec.android.activity.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.consts.AppConsts;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.utils.IpUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.SectionActivity;
import com.selvotec.android.activity.bank.PhoneBankListActivity;
import com.selvotec.android.activity.pay.AliPayWebActivity;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.activity.pay.MobileSecurePayer;
import com.selvotec.android.activity.pay.ResultChecker;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.phone.MyPhoneOrderAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.UtilLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 电话订单详情页
 */
@SuppressWarnings({"unchecked", "unused"})
public class MyPhoneOrderActivity extends SectionActivity{

    // Action string for the broadcast filter that regestB registers in onInitialize and unRegestB
    // removes in onDestroy.
    private static final String ACTION="com.selvotec.wx";
    private HttpEntityClient httpEntityClient;
    private ProgressDialog mProgress = null;
    private MyPhoneOrderAdapter myPhoneOrderAdapter;
    private LinkedHashMap<String, Object> titles;
    // Internal layout types that the server's payType is mapped to: "2" becomes TYPE_BANK and "1"
    // becomes TYPE_PAY.
    private static final int TYPE_BANK = 251;
    private static final int TYPE_PAY = 250;
    private Map<String, Object> accountInfo = new HashMap<String, Object>();

    // True while the order is treated as unpaid. It is read by initMetaTitlesForType before the
    // callback updates it, so each refresh builds rows from the previous response's value, and the
    // first refresh sees true.
    boolean inttentId =true;
    
    /** 支付状态 **/
    public static final  int DIALOG_PAY_SUCCESS = 245;
    // Dialog ids built in onCreateDialog; ids 2 and 4, used elsewhere here, go to the base class
    // instead.
    public static final int DIALOG_PAY_CANCEL = 244;
    /** 跳转到web支付页面 **/
    public static final int REQUEST_INTENT_WEB_PAY = 17;
    /** 操作标识 **/ 
    private int PAY_TYPE_ONCLICK_FLAG=0;
    // Tags stored on the base dialog's confirm button, which dialogHorizontalConfirmClick reads
    // back to choose the action.
    private static final int DIALOG_TAG_CANCEL_ORDER = 4090;
    private static final int DIALOG_TAG_CALL_PHONE = 4091;
    private static final int DIALOG_TAG_CONFIRM = 4092;
    // Values of PAY_TYPE_ONCLICK_FLAG that record which pay button was tapped, so the balance
    // reply can start the matching payment; 0 means none.
    private static final int PAY_TYPE_ONCLICK_WXPAY = 17;
    private static final int PAY_TYPE_ONCLICK_ALIPAY = 18;
    
    // IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
    // Deposit order id from the WeChat recharge reply. wxReq also copies it into the global
    // AppConsts.orderId.
    String depositeOrderId;
    
    // Handles every reply of httpEntityClient, telling them apart by service name. Only one
    // request is built at a time, because each request method resets the shared client first.
    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onErrorCallBack(String actionName, int errCode, String errMsg) {
            removeProgress();
            showTip(errMsg);
        }

        public void onHttpEntityCallback(String actionName, int errCode, String errMsg, Map<String, Object> entity) {
            removeProgress();
            // Order reply. The data is copied into the base map before the callback's map is
            // cleared, so clearing first would lose it.
            if (actionName.equals("getPhoneCallOrderByOrderId")) {
                if (entity==null||entity.size()==0)
                    return;
                getMap().clear();
                putAll(entity);
                entity.clear();
                Object info = getMap().get("showCancelOrder");
                // The cancel button is shown only when showCancelOrder is exactly "1"; any other
                // value or a missing key hides it.
                setTopRightButtoVisible((info != null && info.equals("1")) ? View.VISIBLE : View.GONE);
                if (info!=null&&info.equals("已完成")) {
                    initMetaTitlesForType(TYPE_PAY);
                } else {
                     info = getMap().get("payType");
                     if (info==null)
                         info="0";
                    // For example, payType "2" gives TYPE_BANK and adds the bank rows, "1" gives
                    // TYPE_PAY, and a missing or other value gives 0. A non-numeric value makes
                    // parseInt throw.
                    int type = Integer.parseInt(info.toString());
	                if (type == 2) {
	                    type=TYPE_BANK;
	                } else if(type==1){
	                	 type=TYPE_PAY;
	                }else{
	                	type=0;
	                }
	                initMetaTitlesForType(type);
                }
                // The reply must contain "status", or this call throws. Paid orders lose both
                // payway rows here even if the row build above added them.
                if (getMap().get("status").equals("未付费")) {
                	inttentId = true;
                }else {
                	if(titles.containsKey("payway1")){
                		titles.remove("payway1");
                	}
                	if(titles.containsKey("payway")){
                		titles.remove("payway");
                	}
                	inttentId = false;
				}
                // Refreshes the list only after titles and the map are both up to date.
                invalidateListViewByFetched(true);
                
            } else if (actionName.equals("cancelPhoneCallOrder")) {
                if (errCode == 0) {
                    // A successful cancel reloads the order so its new status shows, and hides the
                    // cancel button.
                    requestPhoneOrder();
                    setTopRightButtoVisible(View.GONE);
                    Toast.makeText(MyPhoneOrderActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                }
            } else if (actionName.equals("getAccountByUserIdAndOrderId")) {
                if (entity==null||entity.size()==0)
                    return;
                accountInfo.clear();
                accountInfo.putAll(entity);
                //判断是否余额支付
                if (getAccountBlance() > 0) {
                    Bundle b=new Bundle();
                    b.putString("content", getPayTip());
                    b.putString("cancel", "取消支付");
                    b.putString("confirm", "立即支付");
                    b.putInt("tag", DIALOG_TAG_CONFIRM);
                    showDialog(4, b);
                } else {
        			if (PAY_TYPE_ONCLICK_FLAG == PAY_TYPE_ONCLICK_ALIPAY) {
        				requestPlugPayInfo();
        			}else if (PAY_TYPE_ONCLICK_FLAG == PAY_TYPE_ONCLICK_WXPAY) {
        				startWxPay();
					}
        			PAY_TYPE_ONCLICK_FLAG = 0;
                }
            } else if (actionName.equals("balancePay")) {
                requestPhoneOrder();
            } else if (actionName.equals("getPhoneOrderPayStringByOrderId")) {
                if (entity!=null)
                    pay(entity);
			} 
			// WeChat replies are also accepted here, but postWxRecharge and postWxAffirmPay send
			// them through the pooled HttpClient and its callBack.
			if (actionName.equals("user_getRechargeAble4WeiXin")) {//微信支付
				wxPayMapInfo = entity;
				wxReq();
			}
			if (actionName.equals("user_getWeiXinPayResult")) {//微信订单状态
				UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  1(成功)／0(失败) entity "+entity.get("isSuccess"));
			}
            // Runs after every reply that got this far, so the caller receives RESULT_OK once any
            // request in this screen has answered.
            setResult(RESULT_OK);
        };
    };
    // Last WeChat recharge reply. wxReq reads depositeOrderId and the nested outParams map from
    // it.
    private Map<String, Object> wxPayMapInfo;

    @Override
	protected void onMetaTitles(LinkedHashMap<String, Object> titles) {
	}

    /**根据订单状态重写title**/
    private void initMetaTitlesForType(int type) {
        if(myPhoneOrderAdapter!=null){
            titles = getTitles();
	        titles.put("patientName", myPhoneOrderAdapter.new ShapeUpBowItem("患者姓名", R.layout.item_section_upbow));
	        titles.put("sex", "性别");
	        titles.put("birthday", "出生日期");
	        titles.put("province", myPhoneOrderAdapter.new ShapeDownBowItem("所在省市", R.layout.item_section_upbow));
	        
	        titles.put("sn", myPhoneOrderAdapter.new ShapeUpBowItem("订单号", R.layout.item_section_upbow));
	        titles.put("mobile", "联系电话");
	        titles.put("price", "咨询时长/费用");
	        titles.put("doctorName", myPhoneOrderAdapter.new ShapeDownBowItem("咨询大夫", R.layout.item_section_upbow));
	        
	        titles.put("SECTION_KEY0", myPhoneOrderAdapter.new SectionItem("", R.layout.item_section_null));
	        titles.put("ctime", myPhoneOrderAdapter.new ShapeUpBowItem("订单提交时间", R.layout.item_section_upbow));
	        titles.put("status", "订单状态");
	        // The bank account and transfer-confirmation rows are added only for bank-transfer
	        // orders.
	        if (type == TYPE_BANK) {
	            titles.put("bank", "银行账户");
	            titles.put("confirm", "汇款确认");
	        }
	        titles.put("telTime", myPhoneOrderAdapter.new ShapeDownBowItem("咨询时间", R.layout.item_section_upbow));
	        
	        titles.put("SECTION_KEY1", myPhoneOrderAdapter.new SectionItem("", R.layout.item_section_null));
	        titles.put("desc", myPhoneOrderAdapter.new ShapeRoundBowItem("疾病描述", R.layout.item_map));
	        
	        titles.put("SECTION_KEY2", myPhoneOrderAdapter.new SectionItem("", R.layout.item_section_null));
                
            // Payment rows are added only when the order is unpaid, the data has no "bank" key and
            // inttentId is still true. The "isban" extra chooses the single payway1 row or the
            // payway row with its trailing section.
            if (getMap().get("status").equals("未付费") && !(getMap().containsKey("bank"))) {
            	if (getIntent().getBooleanExtra("isban", false) && inttentId) {
            		titles.put("payway1", "");
				}else if (!getIntent().getBooleanExtra("isban", false) && inttentId) {
		        	titles.put("payway", "");
		        	titles.put("SECTION_KEY3", myPhoneOrderAdapter.new SectionItem("", R.layout.item_section_null));
				}
                	
            }
            //去掉标题
            titles.put("title", "");
        }
    }

    @Override
	protected int applyPattern() {
		return 5;
	}

	@Override
	protected AbstractActivity.Margin getListViewMargin() {
		return new Margin(10,10,10,10);
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.order_detail);
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		// The cancel button starts out invisible; the order callback makes it visible when
		// showCancelOrder is "1".
		topRightButton.setText(getResources().getString(R.string.cancel_order));
		topRightButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onInitAdapter() {
		// The adapter receives the base map and titles, so later changes to them appear on the
		// next list refresh.
		myPhoneOrderAdapter = new MyPhoneOrderAdapter(this, getMap(), getTitles(), true);
	}

	@Override
	public void onTopRightClick(View button) {
		super.onTopRightClick(button);
        Bundle b=new Bundle();
        b.putString("content", "您确定要取消此订单");
        b.putString("cancel", getResources().getString(R.string.cancel));
        b.putString("confirm", getResources().getString(R.string.confirm));
        b.putInt("tag", DIALOG_TAG_CANCEL_ORDER);
        // Asks for confirmation first; the tag sends the confirm click to cancelPhoneOrder.
        showDialog(4, b);
	}
	@Override
	public void dialogHorizontalConfirmClick(View button) {
		super.dialogHorizontalConfirmClick(button);
        // Every confirm button must carry a numeric tag. A missing tag becomes "" and parseInt
        // throws.
        int tag = Integer.parseInt(button.getTag() != null ? button.getTag().toString() : "");
        switch (tag) {
        case DIALOG_TAG_CANCEL_ORDER:
        	cancelPhoneOrder();
        	break;
        case DIALOG_TAG_CALL_PHONE:
        	// Calls the service number with its dashes removed. That number comes from the request
        	// started in onRequest.
        	startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneCallNumber.newInstance().getServiceNumber().replaceAll("-", ""))));
        	break;
        case DIALOG_TAG_CONFIRM://判断是否余额支付
        	 // Pays from the balance only when it covers the whole price, for example balance 30
        	 // and price 30. Otherwise the tapped external method starts, and the flag is not
        	 // reset on this path.
        	 if (isBlancePay()) {
                 balancePay();
             } else {
    			if (PAY_TYPE_ONCLICK_FLAG == PAY_TYPE_ONCLICK_ALIPAY) {
    				requestPlugPayInfo();
    			}else if (PAY_TYPE_ONCLICK_FLAG == PAY_TYPE_ONCLICK_WXPAY) {
    				startWxPay();
    			}
             }
        	break;
        default:
        	break;
        }
	
	}

	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected int getDividerHeight() {
		return 1;
	}

	@Override
	protected Drawable getListViewDivider() {
		return getResources().getDrawable(R.color.gray);
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}

	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected Drawable getListViewBackground() {
		return getResources().getDrawable(R.color.clear);
	}

	@Override
	protected int getListViewBackgroundResource() {
		return 0;
	}

	@Override
	protected AbaseAdapter getAdapter() {
		return myPhoneOrderAdapter;
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> listView, View itemView,
			int itemPosition, long itemId) {

	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// The callback is set once here and reused by every request method.
		httpEntityClient = new HttpEntityClient();
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
		regestB();
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// Loads the service number and hours used later in the remittance and call dialogs,
		// alongside the order itself.
		PhoneCallNumber.newInstance().asyncRequestEntity();
		requestPhoneOrder();
	}

    // Handles buttons by their tag. "pay" checks the balance with whatever payment flag is already
    // set.
    public void click(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            if (tag.equals("pay")) {//已完成状态直接扣款
            	getPayStatus();
            } else if (tag.equals("bank")) {//跳转到银行列表
            	startActivity(new Intent(this, PhoneBankListActivity.class));
            } else if (tag.equals("confirm")) {//汇款确定
                Bundle b=new Bundle();
                b.putString("content", "如果您已汇款成功,请拨打" + PhoneCallNumber.newInstance().getServiceNumber() + "("+PhoneCallNumber.newInstance().getServiceTime()+")核对汇款情况.");
                b.putString("cancel", getResources().getString(R.string.cancel));
                b.putString("confirm", "拨打电话");
                b.putInt("tag", DIALOG_TAG_CALL_PHONE);
                showDialog(4, b);
            }
        }

    }
    
    // Only logs the tapped view's tag.
    public void onClickName(View view) {
    	Object objtag = view.getTag();
    	UtilLog.i(TAG, "-----------tag  - "+objtag);
    	if(objtag!=null){
    		if (objtag.equals("test")) {
			}
    	}
    	
    	
    }
    
    // Each pay button records its method before fetching the balance, because the balance reply
    // reads the flag to choose what to start.
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_alipay:
			UtilLog.i(TAG, "-----------onClick  - tv_alipay");
			PAY_TYPE_ONCLICK_FLAG = PAY_TYPE_ONCLICK_ALIPAY;
			getPayStatus();
			break;
		case R.id.tv_weichat:
			UtilLog.i(TAG, "-----------onClick  - tv_weichat");
			PAY_TYPE_ONCLICK_FLAG = PAY_TYPE_ONCLICK_WXPAY;
			getPayStatus();
			break;
		case R.id.btn_pay://已完成状态直接扣款
			getPayStatus();
			break;
		}
	}
    
    /** 获取订单信息 **/
    private void requestPhoneOrder() {
        showProgress();
        httpEntityClient.reset();
        httpEntityClient.putServiceName("getPhoneCallOrderByOrderId");
        httpEntityClient.putGetParams("orderId", getIntent().getExtras().get("orderId"));
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.asyncRequestEntity();
    }

    /** 取消订单 **/
    private void cancelPhoneOrder() {
        showProgress();
        httpEntityClient.reset();
        httpEntityClient.putServiceName("cancelPhoneCallOrder");
        httpEntityClient.putPostParams("userId",  "" +User.newInstance().getUserId());
        httpEntityClient.putPostParams("orderId", getIntent().getExtras().get("orderId"));
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.asyncRequestEntity();
    }

    /** 点击付款请求 **/
    private void getPayStatus() {
        showProgress();
        httpEntityClient.reset();
        httpEntityClient.putServiceName("getAccountByUserIdAndOrderId");
        httpEntityClient.putSecureParams("orderId", "" + getIntent().getExtras().get("orderId"));
        httpEntityClient.putSecureParams("userId", "" + User.newInstance().getUserId());
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.asyncRequestEntity();
    }

    /** 余额支付 **/
    private void balancePay() {
        showProgress();
        httpEntityClient.reset();
        httpEntityClient.putServiceName("balancePay");
        httpEntityClient.putSecureParams("orderId",  "" +getIntent().getExtras().get("orderId"));
        httpEntityClient.putSecureParams("userId", "" + User.newInstance().getUserId());
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.asyncRequestEntity();
    }
    /** 插件支付 **/
    private void requestPlugPayInfo() {
        showProgress();
        httpEntityClient.reset();
        httpEntityClient.putServiceName("getPhoneOrderPayStringByOrderId");
        httpEntityClient.putSecureParams("orderId", "" + getIntent().getExtras().get("orderId"));
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.asyncRequestEntity();
    }
    
    /**
     * 判断余额是否足够支付订单
     * @return
     */
    private boolean isBlancePay() {
        double cost = getPhoneOrderPrice();
        double blance = getAccountBlance();
        return (blance - cost >= 0);
    }

    /**
     * @describe 订单费用
     * @return
     */
    private double getPhoneOrderPrice() {
        double result = 0;
        Object price = accountInfo.get("price");
        if (price!=null&&!price.equals(""))
        	 result = Double.parseDouble(price.toString());
        return result;
    }

    /**
     * @describe 账户余额
     * @return
     */
    private double getAccountBlance() {
        double result = 0;
        Object price = accountInfo.get("banlance"); 
        if (price!=null&&!price.equals(""))
        	result = Double.parseDouble(price.toString());
        return result;
    }
    
    /**
     * @describe 获取费用
     * @return
     */
    private String getCostMoney() {
        // The shortfall is shown with two decimals, for example price 30 and balance 12.5 give
        // "17.50".
        String result = "";
        DecimalFormat df = new DecimalFormat("#0.00");
        result = df.format(getPhoneOrderPrice() - getAccountBlance());
        return result;
    }
    /**
     * @describe 获取提示信息
     * @return
     */
    private String getPayTip() {
        // The balance is added as a raw double, so 12.5 shows as "12.5" while the shortfall uses
        // getCostMoney's two decimals.
        String result = "您的账户余额为" + getAccountBlance() + "元，";
        boolean isBool = isBlancePay();
        if (isBool) {
        	result += "可直接使用余额支付." + "点击\"立即支付\"完成支付";
        } else {
        	result += "只需再支付" + getCostMoney() + "元即可完成支付";
        }
        return result;
    };

    /**
     * 调转插件支付
     * @param alipayPlugMap
     */
    protected void pay(Map<String, Object> alipayPlugMap) {
        // This returns on a null or empty map. The string and wapUrl keys must be present, because
        // each is read with toString and a null one also makes PayInfo throw.
        if (alipayPlugMap == null||!(alipayPlugMap.size()!=0))
            return;
        // The reply keys are "string" and "wapPayUrl". The constructor always assigns returnUrl,
        // so a missing "wapPayReturnUrl" leaves it null instead of the field default.
        PayInfo payInfo = new PayInfo(alipayPlugMap.get("string").toString()
                ,alipayPlugMap.get("wapPayUrl").toString()
                ,(String) alipayPlugMap.get("wapPayReturnUrl")
                ,(String) alipayPlugMap.get("wapPaySellerUrl"));
        // Without the Alipay client installed, payment happens in AliPayWebActivity, and its
        // result returns through onActivityResult under REQUEST_INTENT_WEB_PAY.
        if (!isMobile_spExist()) {
            Intent intent = new Intent(this, AliPayWebActivity.class);
            intent.putExtra("wapUrl", payInfo.wapUrl);
            intent.putExtra("returnUrl",payInfo.returnUrl);
            intent.putExtra("sellerUrl",payInfo.sellerUrl);
            startActivityForResult(intent, REQUEST_INTENT_WEB_PAY);
            return;
        }
        try {
            MobileSecurePayer msp = new MobileSecurePayer();
            // The plugin later posts its result string to mHandler with what = 1.
            boolean bRet = msp.pay(payInfo.secret, mHandler, 1, this);
            if (bRet) {
                // 显示Loading
                closeProgress();
                // Any earlier mProgress is closed first, so only one payment progress dialog is
                // open; the handler closes it again.
                mProgress = BaseHelper.showProgress(this, null, "正在支付", false, true);
            }
        } catch (Exception ex) {
            Toast.makeText(MyPhoneOrderActivity.this, "Failure calling remote service", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                case 1: {
                    closeProgress();
                    try {

                        // 解析支付状态
                        String tradeStatus = "resultStatus=";
                        // Takes the text between "resultStatus=" and ";memo=". If either marker is
                        // missing, substring throws and the outer catch shows the raw string.
                        int imemoStart = strRet.indexOf("resultStatus=");
                        imemoStart += tradeStatus.length();
                        int imemoEnd = strRet.indexOf(";memo=");
                        tradeStatus = strRet.substring(imemoStart, imemoEnd);

                        try {
                            // 判断支付结果状态
                            long statCode = Long.parseLong(tradeStatus.substring(1, tradeStatus.length() - 1));
                            if (statCode != 9000) {
                                showDialog(DIALOG_PAY_CANCEL, null);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle b=new Bundle();
                            b.putString("content", "支付出现异常");
                            b.putString("confirm", getResources().getString(R.string.confirm));
                            showDialog(2, b);
                        }

                        ResultChecker resultChecker = new ResultChecker(strRet);
                        int retVal = resultChecker.checkSign();
                        // 验签失败
                        if (retVal == 1) {
                            BaseHelper.showDialog(MyPhoneOrderActivity.this, "提示", "的订单信息已被非法篡改", android.R.drawable.ic_dialog_alert);
                        }
                        else {
                                if (retVal == 0) {
                                    showDialog(DIALOG_PAY_CANCEL, null);
                                } else {
                                    showDialog(DIALOG_PAY_SUCCESS, null);
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseHelper.showDialog(MyPhoneOrderActivity.this, "提示", strRet, R.drawable.icon_info);
                    }
                }
                    break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    // After a successful payment, clears the old balance and order data so no stale values remain,
    // then reloads the order.
    private DialogInterface.OnClickListener successClick=new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog(DIALOG_PAY_SUCCESS);
            if (accountInfo!=null)
                accountInfo.clear();
            getMap().clear();
            requestPhoneOrder();
        }
    };
    private DialogInterface.OnClickListener cancelPayClick=new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog(DIALOG_PAY_CANCEL);
        }
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // The web page decides the outcome: RESULT_OK shows the success dialog, and any other
        // result, including back, shows the cancel dialog.
        case REQUEST_INTENT_WEB_PAY:
            if (resultCode == RESULT_OK)
                showDialog(DIALOG_PAY_SUCCESS, null);
            else
                showDialog(DIALOG_PAY_CANCEL, null);
            break;
        default:
            break;
        }
    }
    
    // Only the two payment dialogs are built here; every other id, including 2 and 4 with their
    // Bundle, goes to the base class.
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dlg = null;
        switch (id) {
        case DIALOG_PAY_CANCEL:
            dlg = new AlertDialog.Builder(this).setMessage("用户中途取消")
            .setNegativeButton("确定", cancelPayClick).create();
            break;
        case DIALOG_PAY_SUCCESS:
            dlg = new AlertDialog.Builder(this).setMessage("支付成功")
            .setNegativeButton("确定", successClick).create();
            break;
        default:
            dlg = super.onCreateDialog(id, args);
            break;
        }
        return dlg;
    }

    // Closes only the payment dialog held in mProgress. The base class progress shown by
    // showProgress is removed separately.
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Scans every installed package and compares names ignoring case; an empty list gives false.
    public boolean isMobile_spExist() {
        PackageManager manager = getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equalsIgnoreCase("com.alipay.android.app"))
                return true;
        }
        return false;
    }
    
	// Uses a pooled HttpClient with its own callBack, so the shared httpEntityClient and its
	// parameters stay untouched. callBack removes the progress dialog.
	private void postWxRecharge() {
    	showProgress();
    	UtilLog.e(TAG," postWxRecharge    getIntent().getExtras().get(\"orderId\")  ==== "+getIntent().getExtras().get("orderId"));
    	HttpClient httpClient = HttpClientPool.getHttpClient();
    	httpClient.setServiceName("user_getRechargeAble4WeiXin");
    	httpClient.setPostParams("orderId",  "" +getIntent().getExtras().get("orderId"));
    	httpClient.setCallBack(callBack);
    	HttpClientPool.commit(httpClient);
	}
    
    private void postWxAffirmPay() {
    	UtilLog.e(TAG," postWxAffirmPay    getIntent().getExtras().get(\"orderId\")  ==== "+getIntent().getExtras().get("orderId"));
    	HttpClient httpClient = HttpClientPool.getHttpClient();
    	httpClient.setServiceName("user_getWeiXinPayResult");
    	httpClient.setPostParams("orderId",  "" +getIntent().getExtras().get("orderId"));
    	httpClient.setPostParams("userIp",  IpUtil.getPsdnIp());
    	httpClient.setCallBack(callBack);
    	HttpClientPool.commit(httpClient);
	}
    
    // Needs api created by checkWxIsExist through startWxPay, and a reply with an outParams map; a
    // missing map makes the field reads throw.
    private void wxReq() {
		depositeOrderId = (String) wxPayMapInfo.get("depositeOrderId");
		AppConsts.orderId = depositeOrderId;
		UtilLog.e(TAG, "  =====depositeOrderId  " + depositeOrderId);
		Map<String, Object> temp = (Map<String, Object>) wxPayMapInfo.get("outParams");
        PayReq req = new PayReq();
        req.appId = (String) temp.get("appid");
        req.partnerId = (String) temp.get("partnerid");
        req.prepayId = (String) temp.get("prepayid");
        req.nonceStr = (String) temp.get("noncestr");
        req.timeStamp = (String) temp.get("timestamp");
        req.packageValue = (String) temp.get("package");
        req.sign = (String) temp.get("sign");
        req.extData = "app data"; // optional
        api.sendReq(req);
	}
    //检查是否安装微信和微信版本是否支持此API
    public boolean checkWxIsExist() {
	  api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
	  return api.getWXAppSupportAPI() >= 570425345;
    }

	// Returns true even when the WeChat app check fails and only a toast is shown.
	public boolean startWxPay() {
		if (checkWxIsExist()) {
      		api.registerApp("YOUR_WX_APP_ID");
      		postWxRecharge();
    	}else {
    		Toast.makeText(this, getString(R.string.please_install_wx_app),
    			Toast.LENGTH_SHORT)
    			.show();
    	}
    	return true;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onInitialize, keeping the pair balanced.
		super.onDestroy();
		unRegestB();
	}
	
	// Callback for the pooled WeChat requests. Unlike httpEntityResponseCallBack, it checks the
	// action name and entity for null and never calls setResult.
	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {
		
		@Override
		public void onErrorCallBack(String actionName, int errCode, String errMsg) {
			removeProgress();
			showTip(errMsg);
		}
		
		@Override
		public void onEntityListCallback(String actionName, int errCode, String errMsg,
				List<Map<String, Object>> entitys, PageEntity page) {
			
		}
		
		@Override
		public void onEntityCallback(String actionName, int errCode, String errMsg,
				Map<String, Object> entity) {
			removeProgress();
			if (actionName != null && actionName.equals("user_getRechargeAble4WeiXin") && entity != null ) {
				wxPayMapInfo = entity;
				wxReq();
			}
			if (actionName != null && actionName.equals("user_getWeiXinPayResult") && entity != null ) {
				UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  1(成功)／0(失败) entity "+entity.get("isSuccess"));
			}
		}
		
		@Override
		public void onActionCallBack(String actionName, int errCode, String errMsg) {
			
		}
	};
	// Receives broadcasts for ACTION; its onReceive does nothing with them.
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
		}
	};
	private void regestB(){
		IntentFilter f = new IntentFilter();
		f.addAction(ACTION);
		registerReceiver(myReceiver, f);
	}
	private void unRegestB(){
		unregisterReceiver(myReceiver);
	}
	private void setr(int b){
		setResult(b);
	}
	// Payment data taken from the server reply. The constructor throws when the pay string or web
	// URL is null, and sellerUrl keeps "" unless a non-empty value is given.
	public class PayInfo {
		String secret;
		String wapUrl;
		String returnUrl = "http://shop.example/400/pay/return_url";
		String sellerUrl = "";

		public PayInfo(String string, String wapUrl, String returnUrl, String sellerUrl) {
			if (string == null || wapUrl == null) throw new NullPointerException("PayInfo param Null");
			this.secret = string;
			this.wapUrl = wapUrl;
			this.returnUrl = returnUrl;
			if (sellerUrl != null && sellerUrl.length() > 0) this.sellerUrl = sellerUrl;
		}

		/**
		 * Reports whether either required field is null.
		 */
		public boolean isNull() {
			return (secret == null) || (wapUrl == null);
		}
	}
}
