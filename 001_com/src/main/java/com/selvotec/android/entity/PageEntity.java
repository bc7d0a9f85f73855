/*
 * Holds paging state for a list request, with forward and reverse modes. getPageId returns the
 * page to fetch next (stored page plus one, or minus one in reverse), not the stored value.
 * nextPageSize and isNextPage work out how much is left from recordCount, pageSize and pageId, and
 * a true hasMore overrides the count check. reset restores the no-arg defaults.
 */
package com.selvotec.android.entity;

/**
 * 分页接口结构
 */
public class PageEntity {
    private int pageId; //当前页
    private int pageSize; //每页大小
    private int pageCount; //总页数
    private boolean hasMore;

    public int getExtendRecordCount() {
        return extendRecordCount;
    }

    public void setExtendRecordCount(final int extendRecordCount) {
        this.extendRecordCount = extendRecordCount;
    }

    /**
     * Not copied by the copy constructor or pageEntity, and not cleared by reset.
     */
    private int extendRecordCount;
    private int recordCount; //总记录数
    private boolean isReverse; //判断是否反向加载
    /**
     * Starts at page 0 with size 10, the same values reset() restores.
     */
    public PageEntity() {
        pageId = 0;
        pageSize = 10;
    }

    public PageEntity(final int pageId, final int pageSize, final int pageCount, final int recordCount) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.recordCount = recordCount;
    }

    /**
     * Copies paging fields and hasMore but not isReverse or extendRecordCount. A null argument
     * leaves pageSize at 0, not 10.
     */
    public PageEntity(PageEntity page) {
        if (page != null) {
            this.pageId = page.pageId;
            this.pageSize = page.pageSize;
            this.pageCount = page.pageCount;
            this.recordCount = page.recordCount;
            this.hasMore = page.hasMore;
        }
    }

    public void pageEntity(PageEntity page) {
        if (page != null) {
            this.pageId = page.pageId;
            this.pageSize = page.pageSize;
            this.pageCount = page.pageCount;
            this.recordCount = page.recordCount;
            this.hasMore = page.hasMore;
        }
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    /**
     * Forward mode returns the records left after pageId full pages, capped at pageSize:
     * recordCount 25, pageId 2, pageSize 10 gives 25-20=5. Reverse mode always returns pageSize.
     */
    public int nextPageSize() {
        int size = isReverse ? pageSize : recordCount - pageId * pageSize;
        if (size > pageSize) size = pageSize;
        return size;
    }

    /**
     * Reverse loading has an earlier page only while the current page is above 1.
     */
    public int reverseNextPageSize() {
        return pageId > 1 ? pageSize : 0;
    }

    public void reset() {
        this.pageId = 0;
        this.pageSize = 10;
        this.recordCount = 0;
        this.pageCount = 0;
        this.hasMore = false;
    }

    /**
     * pageId 0 means nothing has loaded yet, so the answer is false unless hasMore is set. In
     * reverse, c counts pages already loaded from the end: pageCount 5, pageId 4 gives c=2, and
     * with 25 records of size 10, 25-20=5>0 gives true.
     */
    public boolean isNextPage() {
        boolean result = false;
        if (hasMore) return hasMore;
        //当前页不为0的时候
        if (pageId != 0) {
            int c = isReverse ? pageCount - pageId + 1 : pageId;
            result = recordCount - c * pageSize > 0 ||isNextData();
        }
        return result;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean isNextData() {
        return pageId * pageSize < recordCount;
    }

    /**
     * Stored page 3 gives 4 forward and 2 in reverse, so after setPageId(n) this does not return
     * n.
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

    public String toString() {
        return "[pageId=" + pageId + ",pageSize=" + pageSize + ",pageCount=" + pageCount + ",recordCount=" + recordCount + " isNextPage=" + isNextPage() + " nextPageSize=" + nextPageSize() + " extendRecordCount:" + extendRecordCount + "]";
    }
}
