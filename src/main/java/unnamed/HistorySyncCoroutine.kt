/*
 * Collects the owner's source state, mapped, scoped and passed through kj4.d, into a
 * HistorySyncCollector.
 */
package unnamed

suspend fun historySyncCoroutine(historySyncOwner: HistorySyncOwner) {
	kj4.d(
		ScopedFlow(
			MappedFlow(historySyncOwner.source.state),
			historySyncOwner,
		),
	).collect(HistorySyncCollector(historySyncOwner))
}
