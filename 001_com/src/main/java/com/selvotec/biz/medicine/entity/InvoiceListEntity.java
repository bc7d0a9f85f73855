package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invoice titles; isChecked marks the one picked in the list.
 */
public class InvoiceListEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public List<Invoice> invoiceList;
    }

    public static class Invoice implements Serializable {
        public String invoiceId;
        public String type;
        public String title;
        public String taxNum;
        public boolean isChecked;
    }
}
