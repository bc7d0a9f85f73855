/*
 * Holds a fixed set of bracketed emoji tags with their drawables, and turns text containing such
 * tags into a SpannableString with inline images. The constructor fills an insertion-ordered map
 * and copies its keys into a list, so a grid position maps to a tag and its drawable.
 * getSpannbleString scans the text for bracketed runs, and dealExpression attaches an ImageSpan
 * for each run that is a known tag, decoding with the shared options.
 */
package com.selvotec.android.flow.bottombox.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiStore {

    /**
     * LinkedHashMap keeps the order of initFaceMap, so mFaceIndex follows it: of the 18 entries,
     * position 0 is "[害羞]" and position 9 is "[OK]".
     */
    private Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();
    private BitmapFactory.Options options;
    private ArrayList<String> mFaceIndex;

    public EmojiStore(Context mContext) {
        initFaceMap();
        mFaceIndex = new ArrayList<String>(mFaceMap.keySet());

        options = new BitmapFactory.Options();
        // Decodes use RGB_565, two bytes per pixel with no alpha, and return full bitmaps rather
        // than bounds only.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

    }

    /***
     * 计算图片缩放比例
     */
    private int calculateInSampleSize(Context context, BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // 先设置只解码边界
        options.inJustDecodeBounds = true;
        // Sets inJustDecodeBounds on the options passed in; with it set, a BitmapFactory decode
        // fills only outWidth and outHeight, and those of emoji_haixiu feed the ratios below.
        BitmapInjector.decodeResource(context.getResources(), R.drawable.emoji_haixiu, options,
                "android.graphics.BitmapFactory", "decodeResource");
        // 根据宽高计算比例
        int heightRatio = (int) Math.ceil(options.outHeight * 1.0 / reqWidth);
        int widthRatio = (int) Math.ceil(options.outWidth * 1.0 / reqHeight);

        int inSampleSize;
        // 取较大比例
        inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        return inSampleSize;
    }


    public int getSize() {
        return mFaceMap.size();
    }

    public int getFace(int position) {
        String key = mFaceIndex.get(position);
        // The map value unboxes to an int; position must be in 0..getSize()-1 or the list lookup
        // throws.
        return mFaceMap.get(key);
    }

    public String getFaceDescription(int position) {
        return mFaceIndex.get(position);
    }

    public SpannableString getSpannbleString(Context context, CharSequence text) {
        SpannableString spannableString = new SpannableString(text);
        // Matches a "[" ... "]" pair with at least one character between and no other bracket
        // inside, so "a[[OK]]" yields "[OK]" and "[]" yields nothing.
        String message = "\\[[^\\]\\[]+\\]";
        Pattern p = Pattern.compile(message);
        dealExpression(context, spannableString, p);
        return spannableString;
    }

    private void dealExpression(Context context,
                                SpannableString spannableString, Pattern patten) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Unknown tags get no span, so "[xyz]" stays as typed.
            if (mFaceMap.containsKey(key)) {
                int resId = mFaceMap.get(key);
                if (resId != 0) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapInjector.decodeResource(context.getResources(), resId, options,
                                "android.graphics.BitmapFactory", "decodeResource");
                    } catch (OutOfMemoryError e) {
                    }
                    if (bitmap != null) {
                        // 设置bitmap显示密度
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        ImageSpan span = new ImageSpan(context, bitmap);
                        int start = matcher.start();
                        int end = start + key.length();
                        // With INCLUSIVE_EXCLUSIVE, text typed at the tag's start extends the
                        // span, but text typed right after it does not.
                        spannableString.setSpan(span, matcher.start(),
                                end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    public void initFaceMap() {
        mFaceMap.put("[害羞]", R.drawable.emoji_haixiu);
        mFaceMap.put("[调皮]", R.drawable.emoji_tiaopi);
        mFaceMap.put("[大笑]", R.drawable.emoji_daxiao);
        mFaceMap.put("[微笑]", R.drawable.emoji_weixiao);
        mFaceMap.put("[无奈]", R.drawable.emoji_wunai);
        mFaceMap.put("[拜托]", R.drawable.emoji_qidao);
        mFaceMap.put("[大哭]", R.drawable.emoji_daku);
        mFaceMap.put("[难受]", R.drawable.emoji_shengbin);
        mFaceMap.put("[庆祝]", R.drawable.emoji_qingzhu);
        mFaceMap.put("[OK]", R.drawable.emoji_ok);
        mFaceMap.put("[点赞]", R.drawable.emoji_dianzan);
        mFaceMap.put("[胜利]", R.drawable.emoji_shengli);
        mFaceMap.put("[感谢]", R.drawable.emoji_ganxie);
        mFaceMap.put("[汗]", R.drawable.emoji_han);
        mFaceMap.put("[奋斗]", R.drawable.emoji_fengdou);
        mFaceMap.put("[发呆]", R.drawable.emoji_fadai);
        mFaceMap.put("[吃惊]", R.drawable.emoji_chijin);
        mFaceMap.put("[着急]", R.drawable.emoji_zhaoji);
    }

    public boolean containsIndex(String key) {
        return mFaceIndex == null ? false : mFaceIndex.contains(key);
    }
}
