/*
 * Holds an order-detail response as a tree of plain mutable beans: the outer entity extends
 * ResponseEntity and carries one Content, which groups status, order info, finance, the medicine
 * items and a reason list. Every scalar field is a String that starts empty, and every nested
 * object or list starts as a fresh empty instance, so a newly built tree has no null references.
 * The only logic is AddressInfoBean.toString, which joins the address parts into one line.
 */
package com.selvotec.biz.medicine.entity

import com.selvotec.android.base.http.ResponseEntity

import java.util.ArrayList

class OrderDetailInfoEntity : ResponseEntity() {
    /**
     * Built eagerly, so code that reads content before it is replaced sees empty strings and empty
     * lists instead of null.
     */
    var content = Content()

    class Content {
        var orderStatus: String = ""
        var orderStatusCode: String = ""
        var orderTracking: String = ""
        var orderTrackingUrl: String = ""
        var orderTypeTitle: String = ""
        var orderType: String = ""
        /*订单状态信息*/
        var orderStatusVO = OrderStatusVOBean()
        /*订单信息*/
        var orderInfoVO = OrderInfoVOBean()
        /*交易信息*/
        var finance = FinanceBean()
        /*订单商品  list*/
        var medicineInfoVOList = ArrayList<MedicineInfoVOListBean>()
        var reasonVOList = ArrayList<ReasonVOListBean>()


    }

    /*订单状态信息*/
    class OrderStatusVOBean {
        var code: String = ""
        var title: String = ""
        var status: String = ""
        var text: String = ""
        var dateTimeString: String = ""
        /**
         * Starts as an empty list, so iterating it for a fresh status renders no buttons.
         */
        var buttonInfoVOList = ArrayList<ButtonInfoVOListBean>()
    }

    class ButtonInfoVOListBean {
        var code: String = ""
        var btnType: String = ""
        var title: String = ""
        var solid: String = ""
        var url: String = ""
    }

    class OrderInfoVOBean {
        var recipeDetailId: String = ""
        var customerName: String = ""
        var customerPhone: String = ""
        var payTime: String = ""
        var logisticsCostTitlePre: String = ""
        var logisticsCostTitleSub: String = ""
        var pharmacyLogo: String = ""
        var boxCountTotal: String = ""
        var logisticsInformation: String = ""
        var logisticsCost: String = ""
        var hurryCost: String = ""
        var remark: String = ""
        /**
         * Amounts are kept as text, so any sum or comparison needs parsing first, and an empty
         * string will not parse as a number.
         */
        var money: String = ""
        var totalMoney: String = ""
        var pharmacyName: String = ""
        var orderId: String = ""
        var basicOrderId: String = ""
        var recipeTotalOrderId: String = ""
        var recipeDetailUrl: String = ""
        var announce: String = ""
        var addressInfo = AddressInfoBean()
        var userInvoice = UserInvoiceBean()
    }

    class AddressInfoBean {
        var province: String = ""
        var city: String = ""
        var district: String = ""
        var town: String = ""
        var detailAddress: String = ""
        /**
         * Concatenates with no separators, and empty parts simply vanish: province "A", city "B",
         * district "", town "" and detailAddress "C" give "ABC", while a fresh bean gives "".
         */
        override fun toString(): String {
            return province + city + district + town + detailAddress
        }
    }

    class UserInvoiceBean {
        var createTime: String = ""
        var updateTime: String = ""
        var id: String = ""
        var userId: String = ""
        var title: String = ""
        var taxNum: String = ""
        var type: String = ""
        var status: String = ""
    }

    class FinanceBean {
        var basicOrderId: String = ""
        var orderName: String = ""
        var totalPrice: String = ""
        var orderDetailButtonText: String = ""
        var ctime: String = ""
        var status: String = ""
        /**
         * A single object rather than a list, so one order carries one set of payment breakdown
         * fields.
         */
        var transInfos = TransInfosBean()
    }

    class TransInfosBean {
        var orderId: String = ""
        var orderType: String = ""
        var balanceAmount: String = ""
        var thirdPartyAmount: String = ""
        var thirdPartyType: String = ""
        var haodouAmount: String = ""
        var haodouToMoney: String = ""
        var youhuiquanId: String = ""
        var youhuiquanToMoney: String = ""
        var youhuiquanType: String = ""
        var payTime: String = ""
    }

    class MedicineInfoVOListBean {
        var drugCatalogueId: String = ""
        var boxCount: String = ""
        var productId: String = ""
        var medicineDetailUrl: String = ""
        var medicineId: String = ""
        var medicineName: String = ""
        var prescriptionType: String = ""
        var medicineContentCount: String = ""
        var originalPrice: String = ""
        /**
         * Both prices are strings per item, so the caller does any discount or total math after
         * conversion.
         */
        var truePrice: String = ""
        var icon: String = ""
        var isBuy: String = ""
    }

    class ReasonVOListBean {
        var reasonName: String = ""
        var reasonType: String = ""
    }
}
