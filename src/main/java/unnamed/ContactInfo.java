/*
 * Holder of a person's name, ID, email, phone numbers and address, all starting as null.
 */
package unnamed;

public class ContactInfo {
    public String FirstName = null;
    public String LastName = null;
    public String ID = null;
    public String Email = null;
    public String Phone = null;
    public String MobilePhone = null;
    public Address Address = null;

}
