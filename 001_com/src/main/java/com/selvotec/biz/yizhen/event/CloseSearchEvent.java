package com.selvotec.biz.yizhen.event;

/**
 * 关闭搜索页面的event
 *
 */

public class CloseSearchEvent {
}
