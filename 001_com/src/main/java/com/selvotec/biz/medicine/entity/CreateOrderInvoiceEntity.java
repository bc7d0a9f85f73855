package com.selvotec.biz.medicine.entity;

/**
 * What the user adds to a medicine order: urgent delivery cost, delivery cost, invoice and a
 * message.
 */
public class CreateOrderInvoiceEntity {
    private String hurryCost;
    private String invoiceId;
    private String logisticsCost;
    private String remark;

    public String getHurryCost() {
        return hurryCost;
    }

    public void setHurryCost(String hurryCost) {
        this.hurryCost = hurryCost;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getLogisticsCost() {
        return logisticsCost;
    }

    public void setLogisticsCost(String logisticsCost) {
        this.logisticsCost = logisticsCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
