package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The services a free top-speed consultation can go to: free, AA and AAA hospital products, each
 * block with its title.
 */
public class ServiceChooseEntity extends ResponseEntity {

    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public String headTips;
        public String freeTitle;
        public List<Product> freeHospital;
        public String AAHospitalTitle;
        public List<Product> AAHospital;
        public String AAAHospitalTitle;
        public List<Product> AAAHospital;
    }

    /**
     * A product row; the screen also uses it for the title and divider rows (viewType "title",
     * "line", "product").
     */
    public static class Product implements Serializable {
        public String type;
        public String viewType;
        public boolean hideLine;
        public String title;
        public String productId;
        public String doctorId;
        public String price;
        public String isFree;
        public String identifier;
        public String payNumber;
        public String endTips;
        public List<String> content;
        private boolean selected;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getProductId() {
            return productId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public String getEndTips() {
            return endTips;
        }

        public String getPrice() {
            return price;
        }

        public boolean isFree() {
            return "1".equals(isFree);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
