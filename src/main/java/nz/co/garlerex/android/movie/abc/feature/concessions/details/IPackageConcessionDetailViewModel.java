package nz.co.garlerex.android.movie.abc.feature.concessions.details;

/**
 * Detail screen of a package, whose items may be chosen among alternates.
 */
public interface IPackageConcessionDetailViewModel extends IConcessionDetailViewModel {
}
