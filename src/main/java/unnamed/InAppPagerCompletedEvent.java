/*
 * Turns a PageInfo into a page event of type IN_APP_PAGER_COMPLETED carrying its page index, page
 * count, identifier and page id.
 */
package unnamed;

public final class InAppPagerCompletedEvent implements PageEvent {
    public final EventType type;
    public final PagerCompletedData data;

    public InAppPagerCompletedEvent(PageInfo info) {
        // The info, its identifier and its page id must be non-null; Intrinsics throws
        // NullPointerException before any field is set.
        Intrinsics.checkNotNullParameter(info, "info");
        String identifier = info.identifier;
        Intrinsics.checkNotNullExpressionValue(identifier, "getIdentifier(...)");
        String pageId = info.pageId;
        Intrinsics.checkNotNullExpressionValue(pageId, "getPageId(...)");
        // Argument order is index, count, identifier, page id.
        PagerCompletedData pagerData = new PagerCompletedData(info.pageIndex, info.pageCount, identifier, pageId);
        this.type = EventType.IN_APP_PAGER_COMPLETED;
        this.data = pagerData;
    }

    @Override
    public final EventType getType() {
        return this.type;
    }

    @Override
    public final EventData getData() {
        return this.data;
    }
}
