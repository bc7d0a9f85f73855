package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 挂号渠道列表（cooperation_getPartnerSourceList）：isShowPopup 为 "1" 时让用户在 partnerSourceArr 中选择渠道
 */
public class GetPartnerSourceListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isShowPopup;
        public String title;
        public String detailDesc;
        public List<DoctorOutPatientInfoEntity.ExtraInfo> partnerSourceArr;
    }
}
