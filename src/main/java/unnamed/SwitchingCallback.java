package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent;
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.AppLaunchDataRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationLaunchManagerImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.AccessibilityInfoViewHolder;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipFragment;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewModelImpl;

public final class SwitchingCallback implements Consumer, ActivityResultCallback, Function {

    public final int kind;
    public final Function1 target;

    public SwitchingCallback(Function1 function1, int i) {
        this.kind = i;
        this.target = function1;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                AccessibilityInfoViewHolder.acceptTapEvent(this.target, value);
                break;
            case 7:
                AddTipFragment.runAction(this.target, value);
                break;
            case 8:
                AddTipFragment.runEventConsumer(this.target, value);
                break;
            case 9:
                AddTipFragment.runConsumer(this.target, value);
                break;
            case 10:
                AddTipFragment.runActionWithUnit(this.target, value);
                break;
            case 15:
                AddTipViewModelImpl.acceptTipValue(this.target, value);
                break;
            case 16:
                AddTipViewModelImpl.acceptTipError(this.target, value);
                break;
            case 18:
                AdvertPagerComponent.runScheduleAutoScroll(this.target, value);
                break;
            case 20:
                AdvertisementRepositoryImpl.invokeAdvertisementMediaVoid(this.target, value);
                break;
            case 26:
                ApplicationLaunchManagerImpl.dispatchMigrateBooking(this.target, value);
                break;
            case 27:
                ApplicationLaunchManagerImpl.dispatchEmitError(this.target, value);
                break;
            case 28:
                ApplicationLaunchManagerImpl.dispatchRegisterPushToken(this.target, value);
                break;
            default:
                ApplicationLaunchManagerImpl.dispatchRegisterPushFailure(this.target, value);
                break;
        }
    }

    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            case 3:
                return AddTipFragment.callForIntegerResult(this.target, t);
            case 4:
                return AddTipFragment.callForInteger(this.target, t);
            case 5:
                return AddTipFragment.callForIntegerIndex(this.target, t);
            case 6:
                return AddTipFragment.callForIntegerValue(this.target, t);
            case 11:
                return AddTipServiceImpl.invokeTipValues(this.target, t);
            case 12:
                return AddTipServiceImpl.invokeHasTipValues(this.target, t);
            case 13:
                return AddTipServiceImpl.invokeTipsConfigurations(this.target, t);
            case 14:
                return AddTipServiceImpl.invokeAddTip(this.target, t);
            case 17:
                return AdvertPagerComponent.applyScheduleAutoScroll(this.target, t);
            case 19:
                return AdvertisementRepositoryImpl.invokeAdvertisementMedia(this.target, t);
            case 21:
                return AdvertisementRepositoryImpl.invokeAdvertisingProfiles(this.target, t);
            case 22:
                return AdvertisementRepositoryImpl.invokeAdvertisements(this.target, t);
            case 23:
                return AppLaunchDataRepositoryImpl.applyLegacyApi(this.target, t);
            case 24:
                return AppLaunchDataRepositoryImpl.applyAppLaunchApi(this.target, t);
            default:
                return AppLaunchDataRepositoryImpl.applyLoadAppLaunchData(this.target, t);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 1:
                ActivityResultCallerKt.a(this.target, result);
                break;
            default:
                ActivityResultCallerKt.b(this.target, result);
                break;
        }
    }
}
