package nz.co.garlerex.android.movie.abc.feature.concessions.details;

/**
 * Detail screen of a single item without options.
 */
public interface INormalConcessionDetailView extends IConcessionDetailViewModel {
}
