/*
 * Binds the view fields of MedicineOrderDetailFragment to views in an inflated layout, and clears
 * them again. ButterKnife.inject in the fragment's init calls inject, which looks up each id under
 * source through the finder, casts the view and stores it in the matching field. ButterKnife.reset
 * in onDestroyView calls reset, which sets the same fields back to null. The fields must keep the
 * names and types used here, because both methods write to them directly, so they cannot be
 * private.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;

/**
 * Has only static methods and no state; the fragment is always passed in as the target.
 */
public class MedicineOrderDetailFragment$$ViewInjector
{

    /**
     * Each lookup is a required one, so a layout that lacks any of these ids fails here with an
     * exception instead of leaving a field null. The third argument is only a description; the
     * finder puts it in that failure message so the missing field can be named.
     */
    public static void inject(ButterKnife.Finder finder, final MedicineOrderDetailFragment target, Object source)
    {
        // One local is reused for every lookup; each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_detail_tip, "field 'tvOrderDetailTip'");
        // Each cast must match the class of the view in the layout; a layout that uses a different
        // widget for the same id throws ClassCastException at this point.
        target.tvOrderDetailTip = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_user_address_view, "field 'rlUserAddressView'");
        target.rlUserAddressView = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_user_number, "field 'tvUserNumber'");
        target.tvUserNumber = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
        target.tvUserAddress = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_pharmacy_name, "field 'tvPharmacyName'");
        target.tvPharmacyName = (TextView)view;
        view = finder.findRequiredView(source, R.id.logo_drugstore, "field 'logoDrugstore'");
        target.logoDrugstore = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
        target.tvOrderState = (TextView)view;
        // This field has the project's XListView type, so the layout entry for this id must be
        // that class or a subclass of it.
        view = finder.findRequiredView(source, R.id.lv_medicain_list, "field 'lvMedicainList'");
        target.lvMedicainList = (XListView)view;
        view = finder.findRequiredView(source, R.id.tv_totle_money, "field 'tvTotleMoney'");
        target.tvTotleMoney = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_totle_text, "field 'tvTotleText'");
        target.tvTotleText = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_totle_num, "field 'tvTotleNum'");
        target.tvTotleNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_order_number_info, "field 'llOrderNumberInfo'");
        target.llOrderNumberInfo = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_order_time_info, "field 'llOrderTimeInfo'");
        target.llOrderTimeInfo = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_order_number_text, "field 'tvOrderNumberText'");
        target.tvOrderNumberText = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_number_info, "field 'tvOrderNumberInfo'");
        target.tvOrderNumberInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_time_text, "field 'tvOrderTimeText'");
        target.tvOrderTimeText = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_time_info, "field 'tvOrderTimeInfo'");
        target.tvOrderTimeInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_white_btn, "field 'tvWhiteBtn'");
        target.tvWhiteBtn = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_orange_btn, "field 'tvOrangeBtn'");
        target.tvOrangeBtn = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_bottom_view, "field 'rlBottomView'");
        target.rlBottomView = (RelativeLayout)view;
        // Some ids in this layout are camelCase and others snake_case; each R.id constant must be
        // spelled exactly as it is in the layout.
        view = finder.findRequiredView(source, R.id.tvCallAssistant, "field 'tvCallAssistant'");
        target.tvCallAssistant = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_quick_package_info, "field 'rlQuickPackageInfo'");
        target.rlQuickPackageInfo = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.ivCar = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tvQuickPackageContent, "field 'tvQuickPackageContent'");
        target.tvQuickPackageContent = (TextView)view;
        view = finder.findRequiredView(source, R.id.tvQuickPackageTime, "field 'tvQuickPackageTime'");
        target.tvQuickPackageTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
        target.llInvoice = (LinearLayout)view;
        // The id and the field name differ here; the description string uses the field name, so a
        // failure message names tvInvoiceTitle and not the id.
        view = finder.findRequiredView(source, R.id.tv_invoice_title_desc, "field 'tvInvoiceTitle'");
        target.tvInvoiceTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_invoice_num, "field 'llInvoiceNum'");
        target.llInvoiceNum = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_invoice_num_desc, "field 'tvInvoiceNum'");
        target.tvInvoiceNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_drug_price, "field 'tvDrugPrice'");
        target.tvDrugPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
        target.tvFreightPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_urgent_price, "field 'tvUrgentPrice'");
        target.tvUrgentPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_urgent, "field 'rlUrgent'");
        target.rlUrgent = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
        target.llRemark = (LinearLayout)view;
        // The id tv_remark_desc is bound to the field tvRemark, so the field name and the id
        // differ.
        view = finder.findRequiredView(source, R.id.tv_remark_desc, "field 'tvRemark'");
        target.tvRemark = (TextView)view;
        view = finder.findRequiredView(source, R.id.tvLogisticsCostLevel, "field 'tvLogisticsCostLevel'");
        target.tvLogisticsCostLevel = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_top_daizhifu, "field 'llTopDaizhifu'");
        target.llTopDaizhifu = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_price, "field 'tvTopPrice'");
        target.tvTopPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_daizhifu_btns, "field 'rlDaizhifuBtns'");
        target.rlDaizhifuBtns = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_daizhifu_btn, "field 'tvDaizhifuBtn'");
        target.tvDaizhifuBtn = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_quxiao_btn, "field 'tvQuxiaoBtn'");
        target.tvQuxiaoBtn = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_status_process, "field 'rlStatusProcess'");
        target.rlStatusProcess = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus'");
        target.rlStatus = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_order_state_title, "field 'tvOrderStateTitle'");
        target.tvOrderStateTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_address_arrow, "field 'tvAddressArrow'");
        target.tvAddressArrow = (TextView)view;
        // The last binding; the fragment's initOrderStatusType shows or hides this view depending
        // on the logistics info.
        view = finder.findRequiredView(source, R.id.tv_wuliu_btn, "field 'tvWuliuBtn'");
        target.tvWuliuBtn = (TextView)view;
    }

    /**
     * Clears every field that inject set, so the fragment does not hold views after its view is
     * destroyed. A field added to inject needs a matching null here.
     */
    public static void reset(MedicineOrderDetailFragment target)
    {
        // The fields are cleared in the same order as inject binds them, which makes the two lists
        // easy to compare when adding or removing a view.
        target.tvOrderDetailTip = null;
        target.rlUserAddressView = null;
        target.tvUserName = null;
        target.tvUserNumber = null;
        target.tvUserAddress = null;
        target.tvPharmacyName = null;
        target.logoDrugstore = null;
        target.tvOrderState = null;
        target.lvMedicainList = null;
        target.tvTotleMoney = null;
        target.tvTotleText = null;
        target.tvTotleNum = null;
        target.llOrderNumberInfo = null;
        target.llOrderTimeInfo = null;
        target.tvOrderNumberText = null;
        target.tvOrderNumberInfo = null;
        target.tvOrderTimeText = null;
        target.tvOrderTimeInfo = null;
        target.tvWhiteBtn = null;
        target.tvOrangeBtn = null;
        target.rlBottomView = null;
        target.tvCallAssistant = null;
        target.rlQuickPackageInfo = null;
        target.ivCar = null;
        target.tvQuickPackageContent = null;
        target.tvQuickPackageTime = null;
        target.llInvoice = null;
        target.tvInvoiceTitle = null;
        target.llInvoiceNum = null;
        target.tvInvoiceNum = null;
        target.tvDrugPrice = null;
        target.tvFreightPrice = null;
        target.tvUrgentPrice = null;
        target.rlUrgent = null;
        target.llRemark = null;
        target.tvRemark = null;
        target.tvLogisticsCostLevel = null;
        target.llTopDaizhifu = null;
        target.tvTopPrice = null;
        target.rlDaizhifuBtns = null;
        target.tvDaizhifuBtn = null;
        target.tvQuxiaoBtn = null;
        target.rlStatusProcess = null;
        target.rlStatus = null;
        target.tvOrderStateTitle = null;
        target.tvAddressArrow = null;
        // After this line no injected field may be used until inject runs again on a new view.
        target.tvWuliuBtn = null;
    }
}
