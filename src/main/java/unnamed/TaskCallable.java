package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageServiceImpl;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl;

public final class TaskCallable implements Callable {
   public final int kind;
   public final Object first;
   public final Object second;

   public TaskCallable(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public TaskCallable(Object second, String first, int kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   // Runs the task selected by kind with the two captured values.
   public Object call() throws Exception {
      switch (this.kind) {
         case 0:
            return BraintreeKountServiceImpl.cinemaSingleFor((String)this.first, (BraintreeKountServiceImpl)this.second);
         case 1:
            this.writeToFile((FileWriteTask)this.first, (FileContent)this.second);
            return null;
         case 2:
            return this.insertItems((TableWriter)this.first, (ArrayList)this.second);
         case 3:
            return this.startMessagingService((Context)this.first, (Intent)this.second);
         case 4:
            return InAppMessageServiceImpl.markAsDismissed((InAppMessageServiceImpl)this.first, (InAppMessage)this.second);
         case 5:
            this.runAndCountDown((SyncState)this.first, (Callable)this.second);
            return null;
         case 6:
            return ODataApiImpl.buildAdvertisingMediaQuery((ODataApiImpl)this.first, (List)this.second);
         case 7:
            return OrderStateService.applyOrderRequest((OrderRequest)this.first, (OrderStateService)this.second);
         case 8:
            return OrderStateService.applyOrder((Order)this.first, (OrderStateService)this.second);
         case 9:
            return RatingRepositoryImpl.findOrFetchRating((RatingRepositoryImpl)this.first, (RatingRequest)this.second);
         case 10:
            return SeatFirstOrderServiceImpl.assignSeatsToTickets((SeatFirstOrderServiceImpl)this.first, (List)this.second);
         case 11:
            return this.deleteOrder((StatementHolder)this.second, (String)this.first);
         case 12:
            return this.insertTicketTypes((TicketTypeWriter)this.first, (ArrayList)this.second);
         default:
            return VoucherServiceImpl.removeVoucherTask((VoucherServiceImpl)this.second, (String)this.first);
      }
   }

   private final Unit deleteOrder(StatementHolder holder, String orderId) {
      Checks.checkNotNullParameter(holder, "");
      Checks.checkNotNullParameter(orderId, "$orderId");
      OrderDao dao = (OrderDao)holder.dao;
      RoomDatabase database = dao.database;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = dao.updateStatement;
      SupportSQLiteStatement statement = sharedStatement.acquire();
      statement.bindString(1, orderId);

      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         sharedStatement.release(statement);
      }

      return Unit.INSTANCE;
   }

   private static final void writeToFile(FileWriteTask task, FileContent content) throws Exception {
      FileTarget target = task.target;
      synchronized(target) {
         FileOutputStream stream = target.context.openFileOutput(target.name, 0);

         try {
            String text = content.value.toString();
            stream.write(text.getBytes("UTF-8"));
         } finally {
            stream.close();
         }

      }
   }

   private static final Unit insertItems(TableWriter writer, ArrayList rows) {
      Iterable source = (Iterable)rows;
      Collection entities = new ArrayList(CollectionSizes.collectionSizeOrDefault(source, 10));
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         ItemRow row = (ItemRow)iterator.next();
         String id = row.id;
         String title = row.title;
         int count = row.count;
         double price = row.price;
         boolean flag = row.flag;
         Integer code = row.code;
         String label = row.label;
         entities.add(new ItemEntity(id, title, count, price, flag, code, label, null, 128, null));
      }

      List entityList = (List)entities;
      ItemDao dao = (ItemDao)writer.dao;
      RoomDatabase database = dao.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         dao.inserter.insert(entityList);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return Unit.INSTANCE;
   }

   private final Unit insertTicketTypes(TicketTypeWriter writer, ArrayList models) {
      Iterable source = (Iterable)models;
      Collection entities = new ArrayList(CollectionSizes.collectionSizeOrDefault(source, 10));
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         TicketTypeStorageModel model = (TicketTypeStorageModel)iterator.next();
         String ticketTypeCode = model.ticketTypeCode;
         int displayOrder = model.displayOrder;
         String areaCategoryCode = model.areaCategoryCode;
         String description = model.description;
         boolean isPackage = model.isPackage;
         boolean isRedemption = model.isRedemption;
         boolean isComplimentary = model.isComplimentary;
         long priceInCents = model.priceInCents;
         String thirdPartyMembershipName = model.thirdPartyMembershipName;
         boolean isThirdPartyMemberTicket = model.isThirdPartyMemberTicket;
         long surchargeAmount = model.surchargeAmount;
         boolean isAvailableForLoyaltyMembersOnly = model.isAvailableForLoyaltyMembersOnly;
         boolean isAvailableAsLoyaltyRecognitionOnly = model.isAvailableAsLoyaltyRecognitionOnly;
         String loyaltyRecognitionId = model.loyaltyRecognitionId;
         String loyaltyBalanceTypeId = model.loyaltyBalanceTypeId;
         long loyaltyQuantityAvailable = model.loyaltyQuantityAvailable;
         double loyaltyPointsCost = model.loyaltyPointsCost;
         int quantityAvailablePerOrder = model.quantityAvailablePerOrder;
         String barcode = model.barcode;
         String barcodePin = model.barcodePin;
         Integer bookingFeeOverrideCents = model.bookingFeeOverrideCents;
         String sessionId = model.sessionId;
         String cinemaId = model.cinemaId;
         boolean showToNonMembers = model.showToNonMembers;
         Integer bookingFeeCents = model.bookingFeeCents;
         boolean isSubscriptionTicket = model.isSubscriptionTicket;
         List subscriptionIds = model.subscriptionIds;
         entities.add(new TicketTypeEntity(0, ticketTypeCode, areaCategoryCode, description, isPackage, isRedemption, isComplimentary, priceInCents, thirdPartyMembershipName, isThirdPartyMemberTicket, surchargeAmount, isAvailableForLoyaltyMembersOnly, isAvailableAsLoyaltyRecognitionOnly, loyaltyRecognitionId, loyaltyBalanceTypeId, loyaltyQuantityAvailable, loyaltyPointsCost, quantityAvailablePerOrder, barcode, barcodePin, bookingFeeOverrideCents, sessionId, cinemaId, displayOrder, showToNonMembers, bookingFeeCents, isSubscriptionTicket, subscriptionIds, 1, null));
      }

      List entityList = (List)entities;
      TicketTypeDao dao = (TicketTypeDao)writer.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         RoomInserts.insertAll(dao, entityList);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return Unit.INSTANCE;
   }

   private final Integer startMessagingService(Context context, Intent event) {
      MultiPurposeCallback starter = MultiPurposeCallback.getInstance();
      starter.getClass();
      if (Log.isLoggable("FirebaseMessaging", 3)) {
      }

      ((ArrayDeque)starter.slotE).offer(event);
      Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
      serviceIntent.setPackage(context.getPackageName());
      boolean resolved = false;
      String className;
      // Resolves the messaging service class once and caches it on the starter.
      synchronized(starter) {
         className = (String)starter.slotB;
         if (className != null) {
            resolved = true;
         }

         if (!resolved) {
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 0);
            if (resolveInfo != null) {
               ServiceInfo serviceInfo = resolveInfo.serviceInfo;
               if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                  String serviceName = serviceInfo.name;
                  if (serviceName != null) {
                     if (serviceName.startsWith(".")) {
                        String fullName = context.getPackageName();
                        fullName = fullName + serviceInfo.name;
                        starter.slotB = fullName;
                     } else {
                        starter.slotB = serviceInfo.name;
                     }

                     className = (String)starter.slotB;
                  } else {
                     className = null;
                  }
               } else {
                  className = null;
               }
            } else {
               className = null;
            }
         }
      }

      if (className != null) {
         if (Log.isLoggable("FirebaseMessaging", 3)) {
         }

         serviceIntent.setClassName(context.getPackageName(), className);
      }

      int result;
      try {
         ComponentName component;
         if (!starter.hasWakeLockPermission(context)) {
            component = context.startService(serviceIntent);
         } else {
            component = ServiceStarter.startWakefulService(context, serviceIntent);
         }

         if (component == null) {
            return 404;
         } else {
            return -1;
         }
      } catch (SecurityException exception) {
         result = 401;
      } catch (IllegalStateException exception) {
         exception.toString();
         result = 402;
      }

      return result;
   }

   private static final void runAndCountDown(SyncState state, Callable callable) throws Exception {
      Checks.checkNotNullParameter(state, "");
      CountDownLatch latch = state.latch;
      Checks.checkNotNullParameter(callable, "$callable");

      try {
         state.result = callable.call();
      } finally {
         if (latch != null) {
            latch.countDown();
         }

      }

   }
}
