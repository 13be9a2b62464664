/*
 * Subscribes completable, single, observable, maybe and flowable streams using plain callbacks.
 * The helpers wrap value and error callbacks in FutureHolder and completion callbacks in
 * ActionAdapter. They then build the matching observer or subscriber, subscribe it, and return it
 * so the caller can keep it. defaultOnComplete and defaultOnError are stub callbacks used where a
 * caller leaves one out.
 */
package unnamed;

public abstract class SubscribersKt {
   public static final OnCompleteStub defaultOnComplete = OnCompleteStub.INSTANCE;
   public static final OnErrorStub defaultOnError;

   /**
    * The receiver and callbacks are checked before anything subscribes, so a missing argument
    * fails without starting a subscription.
    */
   public static final CompletableCallbackObserver subscribeCompletable(CompletableStream $receiver, Callback1 onError, Callback0 onComplete) {
      Checks.checkParameterIsNotNull($receiver, "$receiver");
      Checks.checkParameterIsNotNull(onError, "onError");
      Checks.checkParameterIsNotNull(onComplete, "onComplete");
      ActionAdapter completeAction = new ActionAdapter(onComplete);
      FutureHolder errorConsumer = new FutureHolder(onError, 24);
      CompletableCallbackObserver observer = new CompletableCallbackObserver(errorConsumer, completeAction);
      $receiver.subscribe(observer);
      return observer;
   }

   public static final ConsumerSingleObserver subscribeSingle(SingleStream $receiver, Callback1 onError, Callback1 onSuccess) {
      Checks.checkParameterIsNotNull($receiver, "$receiver");
      Checks.checkParameterIsNotNull(onError, "onError");
      Checks.checkParameterIsNotNull(onSuccess, "onSuccess");
      FutureHolder successConsumer = new FutureHolder(onSuccess, 24);
      FutureHolder errorConsumer = new FutureHolder(onError, 24);
      ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, errorConsumer);
      $receiver.subscribe(observer);
      return observer;
   }

   public static final ObservableCallbackObserver subscribeObservable(ObservableStream $receiver, Callback1 onError, Callback0 onComplete, Callback1 onNext) {
      Checks.checkParameterIsNotNull($receiver, "$receiver");
      Checks.checkParameterIsNotNull(onError, "onError");
      Checks.checkParameterIsNotNull(onComplete, "onComplete");
      Checks.checkParameterIsNotNull(onNext, "onNext");
      // This variant passes the wrapped callbacks to the stream's subscribeCallbacks and returns
      // the observer that call produces, rather than building one here.
      return $receiver.subscribeCallbacks(new FutureHolder(onNext, 24), new FutureHolder(onError, 24), new ActionAdapter(onComplete));
   }

   /**
    * Unlike the completable, single and observable variants, this one checks only the three
    * callbacks and not the receiver.
    */
   public static final MaybeCallbacksObserver subscribeMaybe(MaybeStream $this$subscribeMaybe, Callback1 onError, Callback0 onComplete, Callback1 onSuccess) {
      Checks.checkParameterIsNotNull(onError, "onError");
      Checks.checkParameterIsNotNull(onComplete, "onComplete");
      Checks.checkParameterIsNotNull(onSuccess, "onSuccess");
      FutureHolder successConsumer = new FutureHolder(onSuccess, 24);
      FutureHolder errorConsumer = new FutureHolder(onError, 24);
      ActionAdapter completeAction = new ActionAdapter(onComplete);
      MaybeCallbacksObserver observer = new MaybeCallbacksObserver(successConsumer, errorConsumer, completeAction);
      $this$subscribeMaybe.subscribe(observer);
      return observer;
   }

   /**
    * Only onError is checked, not onNext. Completion is always defaultOnComplete, and subscription
    * uses DefaultOnSubscribe.INSTANCE.
    */
   public static FlowableCallbackSubscriber subscribeWithEmptyComplete(FlowableStream $this$subscribeWithEmptyComplete, Callback1 onError, Callback1 onNext) {
      Checks.checkParameterIsNotNull(onError, "onError");
      OnCompleteStub onComplete = defaultOnComplete;
      Checks.checkParameterIsNotNull(onComplete, "onComplete");
      FutureHolder onNext2 = new FutureHolder(onNext, 24);
      FutureHolder onError2 = new FutureHolder(onError, 24);
      ActionAdapter onComplete2 = new ActionAdapter(onComplete);
      DefaultOnSubscribe onSubscribe = DefaultOnSubscribe.INSTANCE;
      ObjectChecks.requireNonNull(onSubscribe, "onSubscribe is null");
      FlowableCallbackSubscriber subscriber = new FlowableCallbackSubscriber(onNext2, onError2, onComplete2, onSubscribe);
      $this$subscribeWithEmptyComplete.subscribe(subscriber);
      return subscriber;
   }

   // Bit 0 of mask selects the default error handler; completion always uses the default.
   public static ObservableCallbackObserver subscribeObservable$default(ObservableStream receiver, Callback1 onError, Callback1 onNext, int mask) {
      // A mask of 1 swaps onError for defaultOnError, while a mask of 0 or 2 keeps the caller's
      // onError, because only bit 0 is read.
      return subscribeObservable(receiver, (mask & 1) != 0 ? defaultOnError : onError, defaultOnComplete, onNext);
   }

   static {
      // The static initializer sets defaultOnError after defaultOnComplete's field initializer, so
      // both are set once class initialization finishes.
      defaultOnError = OnErrorStub.INSTANCE;
   }
}
