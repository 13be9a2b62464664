/*
 * Mutable holder for one postal address as seven public string fields, read and written directly.
 */
package unnamed;

public class Address {

    public String State;
    public String ZipCode;
    public String Suburb;
    public String Address1;
    public String Address2;
    public String City;
    public String ValidationReference;

    /**
     * Every field starts null.
     */
    public Address() {
        State = null;
        ZipCode = null;
        Suburb = null;
        Address1 = null;
        Address2 = null;
        City = null;
        ValidationReference = null;
    }
}
