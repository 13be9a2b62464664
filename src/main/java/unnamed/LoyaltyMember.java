/*
 * Models one loyalty member, with profile and contact details, point balances, points expiries, a
 * push subscription, membership subscriptions and friends. toEntity converts it to
 * LoyaltyMemberV1Entity, rebuilding the balance, translation, expiry, push and subscription values
 * as response objects and passing the other fields straight through. equals and hashCode cover all
 * 29 fields in one fixed order, so two members are equal only when every field matches. The
 * no-argument and mask constructors fill defaults, and copy rebuilds a member with card number and
 * e-mail kept or dropped by mask bits. Eleven fields are final; the rest can be reassigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import nz.co.garlerex.android.framework.service.responses.loyalty.ExpiryPointsV1Response;
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberSubscriptionV1Response;
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberSubscriptionsV1Response;
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity;
import nz.co.garlerex.android.framework.service.responses.loyalty.MemberBalanceV1Response;
import nz.co.garlerex.android.framework.service.responses.loyalty.NameTranslationV1Response;
import nz.co.garlerex.android.framework.service.responses.loyalty.PushNotificationSubscriptionV1Response;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberFriend;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscription;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptions;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.NameTranslation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.joda.time.DateTime;

public final class LoyaltyMember {
    /**
     * Final; copy sets it to null unless mask bit 0x8 is given, and e-mail is the only other field
     * copy treats this way.
     */
    public final String cardNumber;
    public final String clubName;
    /**
     * May be null; toEntity then sends null rather than an empty list.
     */
    public final List<PointsExpiry> expiryPointsList;
    public final boolean giftCard;
    /**
     * Defaults to 0.0 when mask bit 1 << 18 is set.
     */
    public final double giftCardBalance;
    /**
     * Searched by findBalance on typeId; may be null, which findBalance and toEntity both treat as
     * having no list.
     */
    public final List<MemberBalance> balanceList;
    public final String memberImage;
    public final String memberLevelName;
    public final String memberId;
    /**
     * Passed to the entity as the same list object, like preferredComplexList; the balance and
     * expiry lists are rebuilt instead.
     */
    public final List<LoyaltyMemberFriend> friends;
    /**
     * toEntity keeps only its current subscription, reduced to id and status.
     */
    public final LoyaltyMemberSubscriptions subscriptions;
    /**
     * The fields from here on are mutable, so a member's equals and hashCode results change when
     * any of them is reassigned, which matters while the member sits in a hash-based collection.
     */
    public String address1;
    /**
     * Joda-Time DateTime, passed to the entity unchanged.
     */
    public DateTime dateOfBirth;
    public String email;
    public String externalId;
    public String firstName;
    public String gender;
    public String homePhone;
    /**
     * Hashed as 1 when true and 0 when false; the mask constructor forces it to false when bit 1
     * << 24 is set.
     */
    public boolean isAnonymous;
    public String lastName;
    public String mobilePhone;
    public String nationalId;
    public String password;
    /**
     * Single preferred complex id kept alongside the list form; both are stored, compared and sent
     * independently, with no check that one appears in the other.
     */
    public Integer preferredComplex;
    public List<Integer> preferredComplexList;
    public PushNotificationSubscription pushNotificationSubscription;
    public Boolean sendNewsletter;
    public String userName;
    /**
     * The mask constructor defaults this one field to an empty string instead of null.
     */
    public String clubId;

    /**
     * Stores every argument as given; lists and other objects are kept by reference, so later
     * changes by the caller show through this member and its hash code.
     */
    public LoyaltyMember(String memberId, String firstName, String lastName, String cardNumber, String email, String clubId, List<MemberBalance> balanceList, String userName, String password, String address1, DateTime dateOfBirth, String gender, Integer preferredComplex, List<Integer> preferredComplexList, String clubName, List<PointsExpiry> expiryPointsList, String memberLevelName, boolean giftCard, double giftCardBalance, String homePhone, String mobilePhone, String nationalId, String externalId, PushNotificationSubscription pushNotificationSubscription, boolean isAnonymous, Boolean sendNewsletter, String memberImage, LoyaltyMemberSubscriptions subscriptions, List<LoyaltyMemberFriend> friends) {
        this.memberId = memberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cardNumber = cardNumber;
        this.email = email;
        this.clubId = clubId;
        this.balanceList = balanceList;
        this.userName = userName;
        this.password = password;
        this.address1 = address1;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.preferredComplex = preferredComplex;
        this.preferredComplexList = preferredComplexList;
        this.clubName = clubName;
        this.expiryPointsList = expiryPointsList;
        this.memberLevelName = memberLevelName;
        this.giftCard = giftCard;
        this.giftCardBalance = giftCardBalance;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.nationalId = nationalId;
        this.externalId = externalId;
        this.pushNotificationSubscription = pushNotificationSubscription;
        this.isAnonymous = isAnonymous;
        this.sendNewsletter = sendNewsletter;
        this.memberImage = memberImage;
        this.subscriptions = subscriptions;
        this.friends = friends;
    }

    // Copies the member; card number and e-mail are kept only when mask bits 0x8 and 0x10 are set.
    public static LoyaltyMember copy(LoyaltyMember member, int mask) {
        // A set bit keeps the value here, the reverse of the mask constructor. Worked: mask 0x18
        // keeps both, 0x08 keeps only the card number, 0x10 only the e-mail, and 0 clears both;
        // bits outside 0x18 have no effect.
        String cardNumber = (mask & 8) != 0 ? member.cardNumber : null;
        String email = (mask & 0x10) != 0 ? member.email : null;
        // Every other field, lists included, is shared with the source member, so the copy is
        // shallow.
        return new LoyaltyMember(member.memberId, member.firstName, member.lastName, cardNumber, email, member.clubId, member.balanceList, member.userName, member.password, member.address1, member.dateOfBirth, member.gender, member.preferredComplex, member.preferredComplexList, member.clubName, member.expiryPointsList, member.memberLevelName, member.giftCard, member.giftCardBalance, member.homePhone, member.mobilePhone, member.nationalId, member.externalId, member.pushNotificationSubscription, member.isAnonymous, member.sendNewsletter, member.memberImage, member.subscriptions, member.friends);
    }

    /**
     * Returns the first balance whose typeId equals balanceId, so when ids are duplicated the
     * earlier entry wins. A null id returns null before the list is read, and a null list or no
     * match also gives null. The comparison is called on balanceId, so entries with a null typeId
     * are skipped.
     */
    public final MemberBalance findBalance(String balanceId) {
        if (balanceId == null) {
            return null;
        }
        Iterable balances = this.balanceList;
        if (balances != null) {
            for (Object item : balances) {
                MemberBalance memberBalance = (MemberBalance) item;
                if (balanceId.equals(memberBalance.typeId)) {
                    return memberBalance;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds the response entity in constructor order, converting nested values: each
     * MemberBalance with its name translations, each PointsExpiry, the push subscription and the
     * current membership subscription. A null source list or object becomes null in the entity,
     * not an empty value. Friends, the date of birth and preferredComplexList are passed as the
     * same objects.
     */
    public final LoyaltyMemberV1Entity toEntity() {
        String firstName = this.firstName;
        String lastName = this.lastName;
        String email = this.email;
        String clubId = this.clubId;
        Iterable balances = this.balanceList;
        ArrayList balanceResponses;
        if (balances != null) {
            // Capacity is the source size when it is a Collection and otherwise 10, per Kotlin's
            // collectionSizeOrDefault; the list still grows as needed.
            balanceResponses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(balances, 10));
            for (MemberBalance memberBalance : (Iterable<MemberBalance>) balances) {
                Iterable translations = memberBalance.nameTranslations;
                ArrayList<NameTranslationV1Response> translationResponses;
                // A balance with no translations keeps null there, whatever the outer list holds.
                if (translations != null) {
                    translationResponses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(translations, 10));
                    for (NameTranslation translation : (Iterable<NameTranslation>) translations) {
                        translationResponses.add(new NameTranslationV1Response(translation.language, translation.name));
                    }
                } else {
                    translationResponses = null;
                }
                // Argument order follows the response constructor: type id, name, message, points,
                // lifetime points, default flag, alternate name, translations and redemption rate.
                balanceResponses.add(new MemberBalanceV1Response(memberBalance.typeId, memberBalance.name, memberBalance.message, memberBalance.points, memberBalance.lifetimePoints, memberBalance.isDefault, memberBalance.nameAlt, translationResponses, memberBalance.redemptionRate));
            }
        } else {
            balanceResponses = null;
        }
        String userName = this.userName;
        String password = this.password;
        String address1 = this.address1;
        DateTime dateOfBirth = this.dateOfBirth;
        String gender = this.gender;
        Integer preferredComplex = this.preferredComplex;
        List preferredComplexList = this.preferredComplexList;
        Iterable expiries = this.expiryPointsList;
        ArrayList expiryResponses;
        if (expiries != null) {
            expiryResponses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(expiries, 10));
            for (PointsExpiry pointsExpiry : (Iterable<PointsExpiry>) expiries) {
                DateTime expiryDate = pointsExpiry.expiryDate;
                int balanceTypeId = pointsExpiry.balanceTypeId;
                double points = pointsExpiry.points;
                // The response constructor takes points first, then date and balance type id, an
                // order different from the reads above.
                expiryResponses.add(new ExpiryPointsV1Response(points, expiryDate, balanceTypeId));
            }
        } else {
            expiryResponses = null;
        }
        String homePhone = this.homePhone;
        String mobilePhone = this.mobilePhone;
        String nationalId = this.nationalId;
        String externalId = this.externalId;
        PushNotificationSubscription subscription = this.pushNotificationSubscription;
        PushNotificationSubscriptionV1Response pushNotificationSubscriptionV1Response;
        if (subscription != null) {
            // Only the push token and service type are carried into the response.
            pushNotificationSubscriptionV1Response = new PushNotificationSubscriptionV1Response(subscription.pushToken, subscription.serviceType);
        } else {
            pushNotificationSubscriptionV1Response = null;
        }
        boolean isAnonymous = this.isAnonymous;
        Boolean sendNewsletter = this.sendNewsletter;
        // A null subscriptions holder and a holder with no current subscription both give a null
        // subscriptions value in the entity; only the current subscription is ever sent.
        LoyaltyMemberSubscription current = this.subscriptions != null ? this.subscriptions.getCurrent() : null;
        // The status is read through current.getStatus().getStatus(), so the current
        // subscription's status object must be non-null here.
        LoyaltyMemberSubscriptionsV1Response subscriptionsV1 = current != null
                ? new LoyaltyMemberSubscriptionsV1Response(new LoyaltyMemberSubscriptionV1Response(current.getSubscriptionId(), current.getStatus().getStatus())) : null;
        // cardNumber, clubName, memberLevelName, the gift card values and memberImage are read
        // straight from fields rather than from locals; nothing changes them in between, so the
        // result is the same.
        return new LoyaltyMemberV1Entity(this.memberId, firstName, lastName, this.cardNumber, email, clubId, balanceResponses, userName, password, address1, dateOfBirth, gender, preferredComplex, preferredComplexList, this.clubName, expiryResponses, this.memberLevelName, this.giftCard, this.giftCardBalance, homePhone, mobilePhone, nationalId, externalId, pushNotificationSubscriptionV1Response, isAnonymous, sendNewsletter, this.memberImage, subscriptionsV1, this.friends);
    }

    @Override
    public final String toString() {
        // Lists every field in constructor parameter order; the club id appears under the label
        // clubID.
        return "LoyaltyMember(memberId=" + this.memberId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", cardNumber=" + this.cardNumber + ", email=" + this.email + ", clubID=" + this.clubId + ", balanceList=" + this.balanceList + ", userName=" + this.userName + ", password=" + this.password + ", address1=" + this.address1 + ", dateOfBirth=" + this.dateOfBirth + ", gender=" + this.gender + ", preferredComplex=" + this.preferredComplex + ", preferredComplexList=" + this.preferredComplexList + ", clubName=" + this.clubName + ", expiryPointsList=" + this.expiryPointsList + ", memberLevelName=" + this.memberLevelName + ", giftCard=" + this.giftCard + ", giftCardBalance=" + this.giftCardBalance + ", homePhone=" + this.homePhone + ", mobilePhone=" + this.mobilePhone + ", nationalId=" + this.nationalId + ", externalId=" + this.externalId + ", pushNotificationSubscription=" + this.pushNotificationSubscription + ", isAnonymous=" + this.isAnonymous + ", sendNewsletter=" + this.sendNewsletter + ", memberImage=" + this.memberImage + ", subscriptions=" + this.subscriptions + ", friends=" + this.friends + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the 29 fields in constructor order as h = h * 31 + fieldHash. A null field adds 0,
        // booleans add 1 or 0, the double goes through Double.hashCode, and int overflow wraps.
        // Worked start: memberId "A" (65) and firstName "B" (66) give (65 * 31 + 66) * 31 = 64511
        // before lastName is added. It must keep matching equals, so a field added to one needs
        // adding to the other.
        String string = this.memberId;
        int n = string == null ? 0 : string.hashCode();
        int n9 = n;
        string = this.firstName;
        int n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 * 31 + n10) * 31;
        string = this.lastName;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.cardNumber;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.email;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.clubId;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        List list = this.balanceList;
        n10 = list == null ? 0 : list.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.userName;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.password;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.address1;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        DateTime localDate2 = this.dateOfBirth;
        n10 = localDate2 == null ? 0 : ((Object)localDate2).hashCode();
        n9 = (n9 + n10) * 31;
        string = this.gender;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        Integer n11 = this.preferredComplex;
        n10 = n11 == null ? 0 : n11.hashCode();
        n9 = (n9 + n10) * 31;
        list = this.preferredComplexList;
        n10 = list == null ? 0 : list.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.clubName;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        list = this.expiryPointsList;
        n10 = list == null ? 0 : list.hashCode();
        n9 = (n9 + n10) * 31;
        string = this.memberLevelName;
        n10 = string == null ? 0 : string.hashCode();
        n9 = (n9 + n10) * 31;
        int n12 = this.giftCard ? 1 : 0;
        n9 = (n9 + n12) * 31;
        // From here the running total sits in n10 while n9 holds each field's hash, until
        // isAnonymous is added; the fold order is unchanged.
        n10 = (n9 + Double.hashCode(this.giftCardBalance)) * 31;
        string = this.homePhone;
        n9 = string == null ? 0 : string.hashCode();
        n10 = (n10 + n9) * 31;
        string = this.mobilePhone;
        n9 = string == null ? 0 : string.hashCode();
        n10 = (n10 + n9) * 31;
        string = this.nationalId;
        n9 = string == null ? 0 : string.hashCode();
        n10 = (n10 + n9) * 31;
        string = this.externalId;
        n9 = string == null ? 0 : string.hashCode();
        n10 = (n10 + n9) * 31;
        PushNotificationSubscription subscription = this.pushNotificationSubscription;
        n9 = subscription == null ? 0 : subscription.hashCode();
        n10 = (n10 + n9) * 31;
        boolean bl = this.isAnonymous;
        // isAnonymous adds 1 when true and 0 when false, the same as giftCard above.
        n12 = 1;
        if (!bl && !bl) {
            n12 = 0;
        }
        n9 = (n10 + n12) * 31;
        Object object = this.sendNewsletter;
        n12 = object == null ? 0 : ((Boolean)object).hashCode();
        n9 = (n9 + n12) * 31;
        object = this.memberImage;
        n12 = object == null ? 0 : ((String)object).hashCode();
        n9 = (n9 + n12) * 31;
        object = this.subscriptions;
        n12 = object == null ? 0 : object.hashCode();
        n9 = (n9 + n12) * 31;
        object = this.friends;
        n12 = object == null ? 0 : object.hashCode();
        // The last field is added without a further multiply by 31.
        return n9 + n12;
    }

    /**
     * Compares all 29 fields in the same order hashCode uses and returns false at the first
     * mismatch; any object that is not a LoyaltyMember, null included, is unequal. Object fields
     * use Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoyaltyMember)) {
            return false;
        }
        LoyaltyMember loyaltyMember = (LoyaltyMember)object;
        if (!Intrinsics.areEqual(this.memberId, loyaltyMember.memberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, loyaltyMember.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, loyaltyMember.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNumber, loyaltyMember.cardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, loyaltyMember.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clubId, loyaltyMember.clubId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balanceList, loyaltyMember.balanceList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, loyaltyMember.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, loyaltyMember.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address1, loyaltyMember.address1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateOfBirth, loyaltyMember.dateOfBirth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, loyaltyMember.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preferredComplex, loyaltyMember.preferredComplex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preferredComplexList, loyaltyMember.preferredComplexList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clubName, loyaltyMember.clubName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryPointsList, loyaltyMember.expiryPointsList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberLevelName, loyaltyMember.memberLevelName)) {
            return false;
        }
        if (this.giftCard != loyaltyMember.giftCard) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // Double.hashCode used in hashCode.
        if (Double.compare(this.giftCardBalance, loyaltyMember.giftCardBalance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homePhone, loyaltyMember.homePhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobilePhone, loyaltyMember.mobilePhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nationalId, loyaltyMember.nationalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalId, loyaltyMember.externalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushNotificationSubscription, loyaltyMember.pushNotificationSubscription)) {
            return false;
        }
        if (this.isAnonymous != loyaltyMember.isAnonymous) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendNewsletter, loyaltyMember.sendNewsletter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberImage, loyaltyMember.memberImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptions, loyaltyMember.subscriptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.friends, loyaltyMember.friends)) {
            return false;
        }
        return true;
    }

    /**
     * Passes mask 0x1FFFFFFF, which is 2^29 - 1 and sets bits 0 through 28, so all 29 arguments
     * are replaced: objects become null, the two booleans false, the gift card balance 0.0, and
     * clubId an empty string.
     */
    public LoyaltyMember() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, 0.0, null, null, null, null, null, false, null, null, null, null, 0x1FFFFFFF, null);
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public LoyaltyMember(String memberId, String firstName, String lastName, String cardNumber, String email, String clubId, List balanceList, String userName, String password, String address1, DateTime dateOfBirth, String gender, Integer preferredComplex, List preferredComplexList, String clubName, List expiryPointsList, String memberLevelName, boolean giftCard, double giftCardBalance, String homePhone, String mobilePhone, String nationalId, String externalId, PushNotificationSubscription pushNotificationSubscription, boolean isAnonymous, Boolean sendNewsletter, String memberImage, LoyaltyMemberSubscriptions loyaltyMemberSubscriptions, List friends, int mask, DefaultConstructorMarker configHolder3) {
        // Bit k covers the k-th parameter, counting from memberId as bit 0 up to friends as bit
        // 28. Worked: mask 0x60 (0x20 | 0x40) sets clubId to an empty string and balanceList to
        // null and passes every other argument through. Bit 1 << 24 is tested with == 0 but still
        // resets isAnonymous to false when set. The trailing marker argument is not read.
        this((mask & 1) != 0 ? null : memberId,
                (mask & 2) != 0 ? null : firstName,
                (mask & 4) != 0 ? null : lastName,
                (mask & 8) != 0 ? null : cardNumber,
                (mask & 0x10) != 0 ? null : email,
                (mask & 0x20) != 0 ? "" : clubId,
                (mask & 0x40) != 0 ? null : balanceList,
                (mask & 0x80) != 0 ? null : userName,
                (mask & 0x100) != 0 ? null : password,
                (mask & 0x200) != 0 ? null : address1,
                (mask & 0x400) != 0 ? null : dateOfBirth,
                (mask & 0x800) != 0 ? null : gender,
                (mask & 0x1000) != 0 ? null : preferredComplex,
                (mask & 0x2000) != 0 ? null : preferredComplexList,
                (mask & 0x4000) != 0 ? null : clubName,
                (mask & 0x8000) != 0 ? null : expiryPointsList,
                (mask & 0x10000) != 0 ? null : memberLevelName,
                (mask & 1 << 17) != 0 ? false : giftCard,
                (mask & 1 << 18) != 0 ? 0.0 : giftCardBalance,
                (mask & 1 << 19) != 0 ? null : homePhone,
                (mask & 1 << 20) != 0 ? null : mobilePhone,
                (mask & 1 << 21) != 0 ? null : nationalId,
                (mask & 1 << 22) != 0 ? null : externalId,
                (mask & 1 << 23) != 0 ? null : pushNotificationSubscription,
                (mask & 1 << 24) == 0 ? isAnonymous : false,
                (mask & 1 << 25) != 0 ? null : sendNewsletter,
                (mask & 1 << 26) != 0 ? null : memberImage,
                (mask & 1 << 27) != 0 ? null : loyaltyMemberSubscriptions,
                (mask & 1 << 28) != 0 ? null : friends);
    }
}
