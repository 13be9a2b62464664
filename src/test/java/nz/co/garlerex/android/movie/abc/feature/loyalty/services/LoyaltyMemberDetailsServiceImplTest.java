/*
 * Builds the member details service from proxies of its five dependencies, each of which answers
 * only one named method. It checks how the service turns form elements into a member. A sign-up
 * form fills a new member, taking the club ID from the chosen choice. An update changes a copy and
 * leaves the given member as it was. A delete counts only when the repository answers OK.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement;
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField;
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;
import unnamed.ClubModel;
import unnamed.LoyaltyMember;

/**
 * The Robolectric runner uses a plain Application, so Android classes are available without the
 * app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyMemberDetailsServiceImplTest {

    /**
     * Returns a proxy of the interface that answers only the named method; every other call
     * returns null, which fails with a NullPointerException where the return type is primitive. An
     * empty name makes the proxy answer nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, String method, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, m, args) -> m.getName().equals(method) ? answer : null);
    }

    /**
     * Only the repository's deleteLoyaltyMember and the settings' getDefaultClubId answer. The
     * delete always returns a Response with the given result code, so each service reflects one
     * server outcome.
     */
    private static LoyaltyMemberDetailsServiceImpl service(ResultCode deleteResult) {
        return new LoyaltyMemberDetailsServiceImpl(
                stub(LoyaltyMemberDetailsRepository.class, "", null),
                stub(MemberFormFactory.class, "", null),
                stub(LoyaltyRepository.class, "deleteLoyaltyMember", Single.just(new Response(deleteResult, null))),
                stub(LoyaltyMemberStorage.class, "", null),
                stub(LoyaltySettings.class, "getDefaultClubId", "1"));
    }

    private static FormField field(String type) {
        // Every field gets the same fixed arguments and differs only by type, which is what ties
        // each element below to a member property.
        return new FormField(type, 0, null, Collections.emptyList(), false, true, true, 50, 0, false, null);
    }

    @Test
    public void aFilledSignUpFormBecomesTheNewMember() {
        ClubModel club = new ClubModel();
        // This chosen club's ID, not the settings' default "1", has to end up on the member.
        club.ID = "3";
        // The password is set on the element's input after construction; the string elements take
        // their value as their last constructor argument.
        PasswordEntryFormElement password = new PasswordEntryFormElement("Password", field("Password"), 50);
        password.getInput().set("secret123");
        // Each of the four elements maps to one asserted member field: first name, email, password
        // and club.
        List<FormElement<?>> form = Arrays.asList(
                new StringEntryFormElement("First name", field("FirstName"), 50, "Jamie"),
                new StringEntryFormElement("Email", field("Email"), 50, "jamie@example.com"),
                password,
                new MultiChoiceFormElement("Club", "Club", field("Club"),
                        Collections.singletonList(new MultiChoiceInputValue<>("Movie Club", club)), 0));

        LoyaltyMember member = service(ResultCode.OK).generateLoyaltyMemberObject(form);

        assertEquals("Jamie", member.firstName);
        assertEquals("jamie@example.com", member.email);
        assertEquals("secret123", member.password);
        assertEquals("3", member.clubId);
    }

    @Test
    public void anUpdateChangesACopyOfTheMember() {
        LoyaltyMember member = new LoyaltyMember();
        member.firstName = "Jamie";
        member.email = "jamie@example.com";
        List<FormElement<?>> form = Collections.singletonList(
                new StringEntryFormElement("First name", field("FirstName"), 50, "Sam"));

        LoyaltyMember updated = service(ResultCode.OK).updateLoyaltyMemberObject(form, member);

        assertEquals("Sam", updated.firstName);
        assertEquals("jamie@example.com", updated.email);
        // The passed member keeps its old first name, which shows the update was made on a copy.
        assertEquals("Jamie", member.firstName);
    }

    @Test
    public void onlyAnAcceptedDeleteCountsAsDeleted() {
        // blockingGet waits for the Single; an OK result code maps to true and MemberNotFound maps
        // to false.
        assertTrue(service(ResultCode.OK).deleteLoyaltyMember(new LoyaltyMember()).blockingGet());
        assertFalse(service(ResultCode.MemberNotFound).deleteLoyaltyMember(new LoyaltyMember()).blockingGet());
    }
}
