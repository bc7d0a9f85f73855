package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The quick phone service's introduction: titles, price, how many patients it helped, the
 * service notes, and the doctor and product that take the order.
 */
public class FreeTimeExplainEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String doctorId;
        public String spaceId;
        public String productId;
        private String mainTitle;
        private String subTitle;
        private String priceDesc;
        private String helpPatientsNumber;
        private List<String> serviceDescList;

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getHelpPatientsNumber() {
            return helpPatientsNumber;
        }

        public List<String> getServiceDescList() {
            return serviceDescList;
        }
    }
}
