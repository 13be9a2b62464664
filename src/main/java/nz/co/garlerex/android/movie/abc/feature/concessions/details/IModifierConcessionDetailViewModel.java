package nz.co.garlerex.android.movie.abc.feature.concessions.details;

/**
 * Detail screen of an item with modifier groups and smart modifiers.
 */
public interface IModifierConcessionDetailViewModel extends IConcessionDetailViewModel {
}
