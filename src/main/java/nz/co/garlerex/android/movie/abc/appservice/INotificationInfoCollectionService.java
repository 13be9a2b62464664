/*
 * Builds a mobile API notification info entity from a customer.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Customer;

import nz.co.garlerex.android.movie.mobileApi.models.NotificationInfoEntity;

public interface INotificationInfoCollectionService {
    NotificationInfoEntity CollectNotificationInfo(Customer customer);
}
