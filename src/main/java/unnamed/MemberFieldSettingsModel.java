package unnamed;

/**
 * Which member fields the sign-up and update forms show, let the member edit and require, as the
 * OData GetMemberFieldSettings call returns them. A flag the server leaves out stays null, which
 * keeps the form's own default.
 */
public final class MemberFieldSettingsModel {
    public Fields DisplayFields;
    public Fields EditFields;
    public Fields RequiredFields;

    public static final class Fields {
        public Boolean FirstName;
        public Boolean LastName;
        public Boolean Email;
        public Boolean NationalId;
        public Boolean ExternalId;
        public Boolean Address;
        public Boolean Birthday;
        public Boolean Gender;
        public Boolean MobilePhone;
        public Boolean HomePhone;
        public Boolean FavouriteSite;
    }
}
