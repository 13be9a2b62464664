/*
 * A page-view event built from pager state. The constructor copies the identifier, page id,
 * tracking flag, page count and current page out of the pager data. It pairs them with the view
 * time and stores the result as the event's data, under a fixed in-app page view type.
 */
package unnamed;

public final class InAppPageViewEvent implements PageEvent {

    public final EventType eventType;

    public final PageViewData pageViewData;

    public InAppPageViewEvent(PagerData pagerData, int totalTimeInMillis) {
        String identifier = pagerData.identifier;
        String pageId = pagerData.pageId;
        boolean isTracking = pagerData.isTracking;
        int totalPages = pagerData.totalPages;
        int currentPage = pagerData.currentPage;

        // The argument order differs from the reads above: the current page comes second and the
        // total page count comes last.
        PageViewData data = new PageViewData(identifier, currentPage, isTracking, pageId, totalTimeInMillis, totalPages);
        this.eventType = EventType.IN_APP_PAGE_VIEW;
        this.pageViewData = data;
    }

    @Override
    public final EventType getEventType() {
        return eventType;
    }

    @Override
    public final EventData getData() {
        return pageViewData;
    }
}
