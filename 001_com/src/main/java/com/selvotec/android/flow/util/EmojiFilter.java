package com.selvotec.android.flow.util;

import android.content.Context;

import com.selvotec.android.utils.ToastUtil;

/**
 * Flow messages take no system emoji (characters outside the basic plane or in the symbol
 * blocks); the flow's own faces are sent as codes instead.
 */
public class EmojiFilter {

    private final Context mContext;

    public EmojiFilter(Context context) {
        mContext = context;
    }

    /**
     * False, after telling the user, when the text holds an emoji.
     */
    public boolean canSendForEmojiFilter(String content) {
        if (content == null) {
            return true;
        }
        for (int i = 0; i < content.length(); ) {
            int codePoint = content.codePointAt(i);
            if (isEmoji(codePoint)) {
                ToastUtil.longShow("暂不支持发送表情符号");
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F;
    }
}
