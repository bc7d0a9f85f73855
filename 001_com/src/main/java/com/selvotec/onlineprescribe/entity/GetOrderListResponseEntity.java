package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of the user's prescription orders of one tab, and whether each tab has unread orders
 * ("1").
 */
public class GetOrderListResponseEntity extends ResponseEntity {

    public OrderListResponseEntity content;

    public static class OrderListResponseEntity {
        public String noRecipeIsRed;
        public String haveRecipeIsRed;
        public List<RecipeListEntity> recipeList;

        public static class RecipeListEntity {
            public String recipeTotalOrderId;
            public String doctorName;
            public String doctorGrade;
            public String hospitalName;
            public String facultyName;
            public String patientName;
            public String status;
            public String type;
            public String price;
            public String ctime;
            public String isRed;
        }
    }
}
