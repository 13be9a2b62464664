package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Customer;

import unnamed.NotificationInfoResult;

public interface INotificationInfoCollectionService {
    /**
     * Gathers notification details for the given customer into one result.
     */
    NotificationInfoResult CollectNotificationInfo(Customer customer);
}
