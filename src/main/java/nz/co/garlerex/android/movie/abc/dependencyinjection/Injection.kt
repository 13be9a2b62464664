package nz.co.garlerex.android.movie.abc.dependencyinjection

import com.google.inject.Guice
import com.google.inject.Injector
import unnamed.ApplicationHooks

/**
 * The app's one injector, built on first use from the application handed over at startup.
 */
object Injection {

    private var instance: Injector? = null

    @JvmStatic
    @Synchronized
    fun getInjector(): Injector =
        instance ?: Guice.createInjector(AppModule(ApplicationHooks.provider!!.application)).also { instance = it }

    val injector: Injector
        @JvmName("injector") get() = getInjector()
}
