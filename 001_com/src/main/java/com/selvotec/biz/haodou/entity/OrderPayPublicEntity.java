package com.selvotec.biz.haodou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the shared pay panel (PayPublicContentFragment, CommonPayControllerFragment) needs of an
 * order: the amount to pay, the usable haodou and its cash value, the balance, the coupon, and the
 * order and page it belongs to. It goes to the panel in the fragment arguments.
 */
public class OrderPayPublicEntity implements Parcelable {
    private double orderTotalCost;
    private int canUseHaoDouNum;
    private double userBalane;
    private double haoDouMoney;
    private String haoDouContent;
    private String orderId;
    private String orderType;
    private boolean canUseHaoDou;
    private String className;
    private int payType;
    private boolean isCanUseCoupon;
    private boolean isHasUseCoupon;
    private boolean isOpenDefaultHaoDou;
    private String couponNotice;
    private String youHuiQuanId;
    private String youHuiQuanTitle;
    private String youHuiQuanToMoney;
    private double socialSecurityAmount;

    public OrderPayPublicEntity() {
    }

    public OrderPayPublicEntity(double orderTotalCost, int canUseHaoDouNum, double userBalane, double haoDouMoney,
                                String haoDouContent, String orderId, String orderType, boolean canUseHaoDou) {
        this.orderTotalCost = orderTotalCost;
        this.canUseHaoDouNum = canUseHaoDouNum;
        this.userBalane = userBalane;
        this.haoDouMoney = haoDouMoney;
        this.haoDouContent = haoDouContent;
        this.orderId = orderId;
        this.orderType = orderType;
        this.canUseHaoDou = canUseHaoDou;
    }

    /**
     * The amount the order costs less the social-security share, before haodou, coupon and balance are taken off.
     */
    public double getOrderNeedPay() {
        return orderTotalCost - socialSecurityAmount;
    }

    public double getOrderTotalCost() {
        return orderTotalCost;
    }

    public void setOrderTotalCost(double orderTotalCost) {
        this.orderTotalCost = orderTotalCost;
    }

    public int getCanUseHaoDouNum() {
        return canUseHaoDouNum;
    }

    public void setCanUseHaoDouNum(int canUseHaoDouNum) {
        this.canUseHaoDouNum = canUseHaoDouNum;
    }

    public double getUserBalane() {
        return userBalane;
    }

    public void setUserBalane(double userBalane) {
        this.userBalane = userBalane;
    }

    public double getHaoDouMoney() {
        return haoDouMoney;
    }

    public void setHaoDouMoney(double haoDouMoney) {
        this.haoDouMoney = haoDouMoney;
    }

    public String getHaoDouContent() {
        return haoDouContent;
    }

    public void setHaoDouContent(String haoDouContent) {
        this.haoDouContent = haoDouContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isCanUseHaoDou() {
        return canUseHaoDou;
    }

    public void setCanUseHaoDou(boolean canUseHaoDou) {
        this.canUseHaoDou = canUseHaoDou;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isCanUseCoupon() {
        return isCanUseCoupon;
    }

    public void setIsCanUseCoupon(boolean isCanUseCoupon) {
        this.isCanUseCoupon = isCanUseCoupon;
    }

    public boolean isHasUseCoupon() {
        return isHasUseCoupon;
    }

    public void setIsHasUseCoupon(boolean isHasUseCoupon) {
        this.isHasUseCoupon = isHasUseCoupon;
    }

    public boolean isOpenDefaultHaoDou() {
        return isOpenDefaultHaoDou;
    }

    public void setIsOpenDefaultHaoDou(boolean isOpenDefaultHaoDou) {
        this.isOpenDefaultHaoDou = isOpenDefaultHaoDou;
    }

    public String getCouponNotice() {
        return couponNotice;
    }

    public void setCouponNotice(String couponNotice) {
        this.couponNotice = couponNotice;
    }

    public String getYouHuiQuanId() {
        return youHuiQuanId;
    }

    public void setYouHuiQuanId(String youHuiQuanId) {
        this.youHuiQuanId = youHuiQuanId;
    }

    public String getYouHuiQuanTitle() {
        return youHuiQuanTitle;
    }

    public void setYouHuiQuanTitle(String youHuiQuanTitle) {
        this.youHuiQuanTitle = youHuiQuanTitle;
    }

    public String getYouHuiQuanToMoney() {
        return youHuiQuanToMoney;
    }

    public void setYouHuiQuanToMoney(String youHuiQuanToMoney) {
        this.youHuiQuanToMoney = youHuiQuanToMoney;
    }

    public void setSocialSecurityAmount(double socialSecurityAmount) {
        this.socialSecurityAmount = socialSecurityAmount;
    }

    protected OrderPayPublicEntity(Parcel in) {
        orderTotalCost = in.readDouble();
        canUseHaoDouNum = in.readInt();
        userBalane = in.readDouble();
        haoDouMoney = in.readDouble();
        haoDouContent = in.readString();
        orderId = in.readString();
        orderType = in.readString();
        canUseHaoDou = in.readByte() != 0;
        className = in.readString();
        payType = in.readInt();
        isCanUseCoupon = in.readByte() != 0;
        isHasUseCoupon = in.readByte() != 0;
        isOpenDefaultHaoDou = in.readByte() != 0;
        couponNotice = in.readString();
        youHuiQuanId = in.readString();
        youHuiQuanTitle = in.readString();
        youHuiQuanToMoney = in.readString();
        socialSecurityAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(orderTotalCost);
        dest.writeInt(canUseHaoDouNum);
        dest.writeDouble(userBalane);
        dest.writeDouble(haoDouMoney);
        dest.writeString(haoDouContent);
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeByte((byte) (canUseHaoDou ? 1 : 0));
        dest.writeString(className);
        dest.writeInt(payType);
        dest.writeByte((byte) (isCanUseCoupon ? 1 : 0));
        dest.writeByte((byte) (isHasUseCoupon ? 1 : 0));
        dest.writeByte((byte) (isOpenDefaultHaoDou ? 1 : 0));
        dest.writeString(couponNotice);
        dest.writeString(youHuiQuanId);
        dest.writeString(youHuiQuanTitle);
        dest.writeString(youHuiQuanToMoney);
        dest.writeDouble(socialSecurityAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderPayPublicEntity> CREATOR = new Creator<OrderPayPublicEntity>() {
        @Override
        public OrderPayPublicEntity createFromParcel(Parcel in) {
            return new OrderPayPublicEntity(in);
        }

        @Override
        public OrderPayPublicEntity[] newArray(int size) {
            return new OrderPayPublicEntity[size];
        }
    };
}
