package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class InvoiceDeleteEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String isSuccess;
    }
}
