package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Posts of the customer service conversation. Each post carries a template (tplType) whose data
 * the matching card shows; flags arrive as "1"/"0".
 */
public class CustomerListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<PostEntity> postList;
        public String isKeyword;
        public String isWait;
        public String isResolved;
        public String hasMore;
        public String hasEvaluate;
        public String isRead;
    }

    public static class PostEntity {
        public String postId;
        public String tplType;
        public String formatTime;
        public String showTime;
        public String styleType;
        public UserInfo userInfo;
        public TPLData tplData;
    }

    public static class UserInfo {
        public String type;
        public String name;
        public String headImage;
    }

    public static class TPLData {
        public String title;
        public String text;
        public String answer;
        public String headText;
        public String footText;
        public String otherText;
        public String relateInfo;
        public String isResolved;
        public String sourceId;
        public String sourceStatus;
        public String sourceType;
        public String sourceAmount;
        public String time;
        public List<Ask> ask;
        public Tip tip;
        public List<Tips> tips;
        public List<Button> buttons;
        public ArrayList<Attachment> attachments;
        public OtherInfo otherInfo;
        public OrderInfo questionOrderInfo;
        public PageInfo pageInfo;
        public ArrayList<OrderInfo> orderList;
        /**
         * The order pages fetched so far, by page number; kept on the post while the list scrolls.
         */
        public HashMap<Integer, ArrayList<OrderInfo>> orderListMap;
    }

    public static class Ask {
        public String text;
    }

    public static class Tip {
        public String askResolve;
        public String seeDetail;
    }

    public static class Tips {
        public String id;
        public String text;
        public String complainType;
        public String waitMsg;
    }

    public static class Button implements Serializable {
        public String text;
        public String isShow;
        public Params params;

        public static class Params implements Serializable {
            public String id;
            public String subType;
            public String sourceType;
        }
    }

    public static class Attachment {
        public String tUrl;
        public String mUrl;
        public String srcUrl;
    }

    public static class OtherInfo {
        public String sourceId;
        public String sourceInfo;
        public String sourceTip;
    }

    public static class PageInfo {
        public String nowpage;
        public String pages;
    }

    public static class OrderInfo implements Serializable {
        public String orderId;
        public String orderType;
        public String orderTypeStr;
        public String orderStatus;
        public String teamInfo;
        public String amount;
        public String createTime;
        public Button button;
    }

    /**
     * The "load earlier messages" row at the top of the conversation.
     */
    public static class LoadPrevious {
        public String isRead;
        public String hasEvaluate;
        public String hasMore;
    }
}
