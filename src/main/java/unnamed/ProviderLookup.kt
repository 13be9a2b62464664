package unnamed

/** Fetches the result for [id] from [provider]. */
class ProviderLookup(private val provider: IdentifierProvider, private val id: String) {
    /**
     * Each call fetches again with the same id; nothing is cached here.
     */
    suspend operator fun invoke() = provider.fetch(id)
}
