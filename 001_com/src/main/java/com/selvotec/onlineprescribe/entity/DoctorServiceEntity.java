package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The ways a doctor can be asked for a prescription (text, phone, video…), each with its product,
 * prices and description lines.
 */
public class DoctorServiceEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<RecipeServiceListBean> recipeServiceList;

        public List<RecipeServiceListBean> getRecipeServiceList() {
            return recipeServiceList;
        }

        public static class RecipeServiceListBean {
            private String title;
            private String productId;
            private String productType;
            private String recipePrice;
            private String totalPrice;
            private String patientName;
            private List<String> description;

            public String getTitle() {
                return title;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductType() {
                return productType;
            }

            public String getRecipePrice() {
                return recipePrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getPatientName() {
                return patientName;
            }

            public List<String> getDescription() {
                return description;
            }
        }
    }
}
