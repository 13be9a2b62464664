/*
 * Signs a member in, asks the rewards service to refresh, then waits for the first successful
 * result on its rewards stream. It checks the two rewards' names, type and point price.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import static org.junit.Assert.assertEquals;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;
import stubserver.BackendTest;

public class LoyaltyRewardsServiceImplTest extends BackendTest {

    /** The member's rewards come from the server: a free ticket and a popcorn for 500 points. */
    @Test
    @SuppressWarnings("unchecked")
    public void theMembersRewardsAreListed() {
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        LoyaltyRewardsService rewards = inject(LoyaltyRewardsService.class);
        // refreshRewards only starts the load; the result arrives later on getRewards.
        rewards.refreshRewards();

        // The unchecked cast narrows the stream's type. The filter skips any non-success state,
        // such as loading, so first returns the loaded list.
        ResultData<List<LoyaltyReward>> result = first(((Observable<ResultData<List<LoyaltyReward>>>) rewards.getRewards())
                .filter(r -> r.getState() instanceof ResultStateSuccess));
        List<LoyaltyReward> list = result.getData();
        assertEquals(2, list.size());
        assertEquals("Birthday ticket", list.get(0).getName());
        assertEquals(LoyaltyRewardType.TICKET_TYPE, list.get(0).getRewardType());
        assertEquals("Free small popcorn", list.get(1).getName());
        // A delta of 0.0 demands the point value be exactly 500.
        assertEquals(500.0, list.get(1).getPrice().getPoints().getValue(), 0.0);
    }
}
