/*
 * Tracks paging state for a list request: last loaded page, page size, total pages and records, a
 * hasMore flag and a reverse mode that pages backwards. Callers fill it from a response, then ask
 * getPageId for the page to request, nextPageSize for the rows to expect and isNextPage for
 * whether to ask again.
 */
package com.selvotec.base.entity;

/**
 * 页面分页模型
 * 
 */

public class PageEntity {
    /** 当前页 */
    private int pageId;

    /** 每页显示多少条 */
    private int pageSize;

    /** 分页数 */
    private int pageCount;

    /** 记录数 */
    private int recordCount;

    /**
     * 扩展使用
     */
    private int extendRecordCount;

    private boolean hasMore;

    private boolean isReverse;

    public PageEntity() {
        pageId = 0;
        pageSize = 10;
    }

    public PageEntity(int pageId, int pageSize, int pageCount, int recordCount) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.recordCount = recordCount;
    }

    /**
     * Copies the four counters and hasMore; isReverse and extendRecordCount keep their defaults,
     * and a null source leaves pageId and pageSize at 0.
     */
    public PageEntity(PageEntity pageDto) {
        if (pageDto != null) {
            pageId = pageDto.pageId;
            pageSize = pageDto.pageSize;
            pageCount = pageDto.pageCount;
            recordCount = pageDto.recordCount;
            hasMore = pageDto.hasMore;
        }
    }

    public void pageEntity(PageEntity pageDto) {
        if (pageDto != null) {
            pageId = pageDto.pageId;
            pageSize = pageDto.pageSize;
            pageCount = pageDto.pageCount;
            recordCount = pageDto.recordCount;
            hasMore = pageDto.hasMore;
        }
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    /**
     * Forward paging returns the records left after the loaded pages, capped at pageSize: with 25
     * records and size 10, pageId 1 gives 15 capped to 10, pageId 2 gives 5. Reverse paging
     * returns pageSize.
     */
    public int nextPageSize() {
        int nextPageSize = isReverse ? pageSize : (recordCount - pageId * pageSize);

        if (nextPageSize > pageSize) {
            nextPageSize = pageSize;
        }

        return nextPageSize;
    }

    public int reverseNextPageSize() {
        return pageId > 1 ? pageSize : 0;
    }

    public void reset() {
        pageId = 0;
        pageSize = 10;
        recordCount = 0;
        pageCount = 0;
        hasMore = false;
    }

    /**
     * A true hasMore wins; otherwise pageId 0 yields false. Forward mode checks records beyond
     * pageId pages (25 - 2 * 10 > 0); reverse mode counts pages from the end as pageCount - pageId
     * + 1, then falls back to the forward test.
     */
    public boolean isNextPage() {
        boolean isNext = false;
        if (hasMore) {
            isNext = hasMore;
        } else if (pageId != 0) {
            isNext = isReverse ? recordCount - (pageCount - pageId + 1) * pageSize > 0 : recordCount - pageId * pageSize > 0;
            if (isNext == false) {
                isNext = isNextData();
            }
        }
        return isNext;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean isNextData() {
        return pageId * pageSize < recordCount ? true : false;
    }

    /**
     * Returns the page to fetch next, one past or one before the stored pageId, not the stored
     * value.
     */
    public int getPageId() {
        return isReverse ? pageId - 1 : pageId + 1;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getExtendRecordCount() {
        return extendRecordCount;
    }

    public void setExtendRecordCount(int extendRecordCount) {
        this.extendRecordCount = extendRecordCount;
    }

    @Override
    public String toString() {
        return "[pageId=" + pageId + ",pageSize=" + pageSize + ",pageCount=" + pageCount + ",recordCount=" + recordCount + " isNextPage=" + isNextPage()
                + " nextPageSize=" + nextPageSize() + " extendRecordCount:" + extendRecordCount
                + "]";
    }

}
