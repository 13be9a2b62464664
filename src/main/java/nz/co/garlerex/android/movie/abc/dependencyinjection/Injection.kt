package nz.co.garlerex.android.movie.abc.dependencyinjection

import com.google.inject.Guice
import com.google.inject.Injector
import nz.co.garlerex.android.movie.abc.VistaApplication

/**
 * The app's one injector, built on first use from the running application.
 */
object Injection {

    private var instance: Injector? = null

    @JvmStatic
    @Synchronized
    fun getInjector(): Injector =
        instance ?: Guice.createInjector(AppModule(VistaApplication.current!!)).also { instance = it }

    val injector: Injector
        @JvmName("injector") get() = getInjector()
}
