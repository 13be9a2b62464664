package nz.co.garlerex.android.movie.abc.feature.concessions.details;

/**
 * Detail screen of an item whose units are chosen among its alternates.
 */
public interface IParentConcessionDetailViewModel extends IConcessionDetailViewModel {
}
