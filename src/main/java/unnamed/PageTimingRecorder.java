/*
 * Records how long a page was shown. recordPageDuration appends a PageTiming with the current
 * page's id, its number and the time elapsed since pageStartTime, or does nothing when no page is
 * set. Callers update both fields themselves.
 */
package unnamed;

import java.util.ArrayList;

public final class PageTimingRecorder {
    public PageInfo currentPage;
    public long pageStartTime;
    public final ArrayList pageTimings = new ArrayList();

    public final void recordPageDuration(long now) {
        PageInfo pageInfo = this.currentPage;
        if (pageInfo != null) {
            long elapsed = now - this.pageStartTime;
            String pageId = pageInfo.pageId;
            Checks.checkNotNullExpressionValue(pageId, "getPageId(...)");
            int pageNumber = pageInfo.pageNumber;
            this.pageTimings.add(new PageTiming(pageId, pageNumber, elapsed));
        }
    }
}
