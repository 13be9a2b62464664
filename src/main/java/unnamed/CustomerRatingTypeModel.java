/*
 * Mutable data holder for a rating type record, with public fields and a toString that prints
 * every field.
 */
package unnamed;

public class CustomerRatingTypeModel {

    public String ID;
    public RatingFeature RatingType;
    public Boolean IsActive;
    public Boolean AllowScoreRating;
    public Boolean AllowComment;
    public static final String Uri = "CustomerRatingTypes";

    public CustomerRatingTypeModel() {
        // Only ID gets a non-null default; RatingType and the Boolean flags start null and print
        // as null.
        this.ID = "";
    }

    @Override
    public String toString() {
        return "CustomerRatingTypeModel{" +
                "ID='" + ID + '\'' +
                ", RatingType='" + RatingType + '\'' +
                ", IsActive=" + IsActive +
                ", AllowScoreRating=" + AllowScoreRating +
                ", AllowComment=" + AllowComment +
                '}';
    }
}
