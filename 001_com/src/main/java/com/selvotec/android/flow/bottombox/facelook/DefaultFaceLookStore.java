/*
 * Maps eight fixed keys to animated drawables and exposes them both by grid position and by key.
 * The constructor fills an insertion-ordered map and copies its keys into a list. Position 0 is
 * therefore the first key put and position 7 the last, and both lookups agree on each entry.
 */
package com.selvotec.android.flow.bottombox.facelook;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultFaceLookStore {

    private Map<String, Integer> mFaceLookMap = new LinkedHashMap<String, Integer>();
    private ArrayList<String> mFaceLookIndex;

    public DefaultFaceLookStore() {
        initFaceLookMap();
        mFaceLookIndex = new ArrayList<String>(mFaceLookMap.keySet());
    }

    /**
     * 初始化默认FaceLook映射
     */
    private void initFaceLookMap() {
        mFaceLookMap.put("201902201016_basicemoticon_zan", R.drawable.groupflow_gif_zan);
        mFaceLookMap.put("201902201016_basicemoticon_ok", R.drawable.groupflow_gif_ok);
        mFaceLookMap.put("201902201016_basicemoticon_xiexie", R.drawable.groupflow_gif_xiexie);
        mFaceLookMap.put("201902201016_basicemoticon_biekeqi", R.drawable.groupflow_gif_biekeqi);
        mFaceLookMap.put("201902201016_basicemoticon_zhuyixiuxi", R.drawable.groupflow_gif_zhuyixiuxi);
        mFaceLookMap.put("201902201016_basicemoticon_buyaodanxin", R.drawable.groupflow_gif_buyaodanxin);
        mFaceLookMap.put("201902201016_basicemoticon_buyaojimanmanlai", R.drawable.groupflow_gif_buyaoji);
        mFaceLookMap.put("201902201016_basicemoticon_zaorikangfu", R.drawable.groupflow_gif_zaorikangfu);
    }

    public int getSize() {
        return mFaceLookMap.size();
    }

    /**
     * Valid positions are 0..7; any other value makes the list lookup throw.
     */
    public int getFaceLookForPosition(int position) {
        String key = mFaceLookIndex.get(position);
        return mFaceLookMap.get(key);
    }

    public String getFaceDescForPosition(int position) {
        return mFaceLookIndex.get(position);
    }

    public boolean containsFaceLookForKey(String key) {
        return mFaceLookMap.containsKey(key);
    }

    /**
     * An absent key gives null, which throws on unboxing to int, so callers check
     * containsFaceLookForKey first.
     */
    public int getFaceLookForKey(String key) {
        return mFaceLookMap.get(key);
    }


}
