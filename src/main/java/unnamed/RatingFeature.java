package unnamed;

/**
 * The things a member can rate; the names are the rating type codes the settings and the rating
 * service use.
 */
public enum RatingFeature {
    Film,
    Food,
    Experience,
    Trailer
}
