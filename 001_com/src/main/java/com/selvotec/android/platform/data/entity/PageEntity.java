/*
 * Tracks list paging state and works out what to fetch next, either forward from page 1 or in
 * reverse from the last page down. pageId holds the page last loaded, and getPageId, isNextPage
 * and nextPageSize derive their results from it together with pageSize, pageCount and recordCount.
 * pageId changes only through setPageId, so these results advance only after the caller stores
 * each newly loaded page.
 */
package com.selvotec.android.platform.data.entity;

public class PageEntity {
    private int pageId;
    private int pageSize;
    private int pageCount;
    private int recordCount;
    private int extendRecordCount;
    private boolean isReverse;

    /**
     * Starts before page 1 with 10 rows a page, so the first forward getPageId() returns 1.
     */
    public PageEntity() {
        pageId = 0;
        pageSize = 10;
    }

    /**
     * isReverse stays false and extendRecordCount stays 0 with this constructor.
     */
    public PageEntity(int pageId, int pageSize, int pageCount, int recordCount) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.recordCount = recordCount;
    }

    public int getExtendRecordCount() {
        return extendRecordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageId() {
        // Reverse mode counts down, so a pageId of 3 asks for page 2.
        return isReverse ? pageId - 1 : pageId + 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isNextPage() {
        int ppc = pageId;
        // In reverse, ppc becomes the number of pages loaded from the end: pageCount 3 and pageId
        // 3 give 1. With recordCount 25 and pageSize 10, 25 - 10 > 0, so more pages remain. Going
        // forward, pageId 3 gives 25 - 30, so there is no next page.
        if (isReverse)
            ppc = pageCount - ppc + 1;
        return (recordCount - (ppc * pageSize)) > 0;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public int nextPageSize() {
        // Going forward, the size is the number of records left, capped at pageSize. With 25
        // records, pageId 2 leaves 5, and pageId 0 leaves 25, which is capped to 10.
        int npSize = isReverse ? pageSize : recordCount - (pageId * pageSize);
        return npSize > pageSize ? pageSize : npSize;
    }

    /**
     * 当启用倒叙加载时，获取下一页大小
     */
    public int reverseNextPageSize() {
        // Once page 1 is loaded there are no more pages, so 0 means stop.
        if (pageId > 1) {
            return pageSize;
        } else {
            return 0;
        }
    }

    public void setExtendRecordCount(int extendRecordCount) {
        this.extendRecordCount = extendRecordCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    @Override
    public String toString() {
        return "[pageId=" + pageId + ",pageSize=" + pageSize + ",pageCount="
                + pageCount + ",recordCount=" + recordCount + " isNextPage="
                + isNextPage() + " nextPageSize=" + nextPageSize()
                + " extendRecordCount:" + extendRecordCount + "]";
    }
}
