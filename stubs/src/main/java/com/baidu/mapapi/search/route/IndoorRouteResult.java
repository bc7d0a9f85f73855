// Stand-in for the Baidu map SDK: the outcome of a search the app never starts; only its
// listener method names it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
