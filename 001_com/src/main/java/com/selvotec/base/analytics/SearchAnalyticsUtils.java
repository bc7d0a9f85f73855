package com.selvotec.base.analytics;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;

/**
 * Counts searches: the keyword typed on a search page, and a tap on one of its results, which is
 * counted under the last keyword.
 */
public class SearchAnalyticsUtils {

    private static String sSource;
    private static String sKeyword;

    public static void searchKeywordChanged(String source, String keyword) {
        sSource = source;
        sKeyword = keyword;
        UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "search_keyword", source, keyword);
    }

    public static void searchResultClick() {
        UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "search_result_click", sSource, sKeyword);
    }
}
