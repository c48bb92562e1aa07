/*
 * Plain mutable holder of three page flags, which the constructor sets in field order and which
 * stay public for later changes.
 */
package app.base;

public class PageState {
    /**
     * 是否是首页
     */
    public boolean isFirstPage;
    /**
     * 是否为空
     */
    public boolean isEmpty;
    /**
     * 是否有下一页
     */
    public boolean hasNextPage;

    public PageState(boolean isFirstPage, boolean isEmpty, boolean hasNextPage) {
        this.isFirstPage = isFirstPage;
        this.isEmpty = isEmpty;
        this.hasNextPage = hasNextPage;
    }
}
