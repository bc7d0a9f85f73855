package com.selvotec.feedback;

/**
 * One row of the feedback chat list: type picks the row layout and itemObj holds that row's data.
 */
public class ItemMessage {
    /* 默认*/
    public static final int MSG_TYPE_DEFAULT = 0;
    /* type = 默认跳转到「订单选择」*/
    public static final int MSG_TYPE_LEFT_ORDER = 2;//我：订单选择
    /* type = 默认跳转到「图片输入」*/
    public static final int MSG_TYPE_RIGHT_IMG = 6;//我：图片输入
    /* type = 默认跳转到「问题选择」*/
    public static final int MSG_TYPE_LEFT_QUESTION = 4;//我：问题选择
    /* type = 默认跳转到「评价」*/
    public static final int MSG_TYPE_LEFT_EVALUATE = 7;//我：评价
    /* 此条是选择订单的返回信息*/
    public static final int MSG_TYPE_RIGHT_CHOOSE_ORDER = 3;//selvotec：订单选择 返回信息
    /* 此条是选择问题的返回信息*/
    public static final int MSG_TYPE_RIGHT_CHOOSE_QUESTION = 5;//selvotec：问题选择 返回信息
    /* 普通的回复消息,姑且就算左边，这条像上面这些就默认直接显示了，用户的消息用上面右边的type*/
    public static final int MSG_TYPE_RIGHT_NORMAL = 1;//selvotec：普通回复(完整)
    /**
     * Values 8 to 12 are app-side rows; the type values must stay distinct, since the row layout
     * is chosen by type.
     */
    public static final int MSG_TYPE_LEFT_NORMAL = 8;//我：普通消息
    public static final int MSG_TYPE_LOAD_MORE = 9;//我的显示：上拉加载历史消息
    public static final int MSG_TYPE_LEFT_ANIM_LOADING = 10;//我的显示：等待动画的加载框
    public static final int MSG_TYPE_AUTO_REPSONSE = 11;//我的显示：等待回复的item
    public static final int MSG_TYPE_EVALUATE = 12;//我的显示：显示 “本次问题是否解决”
    /**
     * Must be one of the MSG_TYPE_ constants above.
     */
    public int type;
    public Object itemObj;

    public ItemMessage(int type, Object obj) {
        this.type = type;
        itemObj = obj;
    }
}
