package nz.co.garlerex.android.movie.abc.models;

/**
 * Which filter pages a list offers.
 */
public enum FilterPageType {
    ExperienceAndMovies,
    RegionAndExperience,
    RegionOnly
}
