/*
 * Signs a member in, refreshes the details view model and waits for its first successful result
 * that carries data. It then checks the member's name, club and first balance, which shows money
 * with a points description. It also checks that the actions include sign-out and a rewards entry
 * built with 2.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.junit.Test;

import stubserver.BackendTest;

public class LoyaltyDetailsViewModelImplTest extends BackendTest {

    /** The account hub shows the signed-in member's name, club, points balance and menu. */
    @Test
    public void theHubShowsTheMembersBalanceAndMenu() {
        loadSettings();
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        LoyaltyDetailsViewModelImpl model = inject(LoyaltyDetailsViewModelImpl.class);
        model.refresh();

        // Emissions before loading finishes, and a success with no data, are filtered out, so
        // getData below is not null.
        ResultData<LoyaltyDetailsViewData> result = first(model.getLoyaltyDetailsData()
                .filter(r -> r.getState() instanceof ResultStateSuccess && r.getData() != null));
        LoyaltyDetailsViewData data = result.getData();
        assertEquals("Jamie", data.getMember().getFirstName());
        assertEquals("Movie Club", data.getMember().getClub());
        LoyaltyDetailsViewDataBalance points = data.getMember().getBalances().get(0);
        assertEquals("2,500 points worth $25", "$25.00", points.getBalance());
        // The balance line shows the money amount, while its description starts from the raw
        // points count.
        assertTrue(points.getDescription(), points.getDescription().startsWith("2,500"));
        assertTrue(String.valueOf(data.getActions()), data.getActions().contains(LoyaltyDetailsViewDataAction.Logout.INSTANCE));
        assertTrue(String.valueOf(data.getActions()), data.getActions().contains(new LoyaltyDetailsViewDataAction.Rewards(2)));
    }
}
