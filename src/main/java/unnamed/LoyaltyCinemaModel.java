package unnamed;

/**
 * A cinema of the OData LoyaltyCinemas set: its loyalty id, the cinema it stands for and its name.
 */
public class LoyaltyCinemaModel {
    public String ID;
    public String CinemaId;
    public String Name;
}
