package nz.co.garlerex.android.movie.abc.dependencyinjection

import android.app.Application
import android.content.Context
import com.google.inject.AbstractModule
import nz.co.garlerex.android.movie.abc.VistaApplication

/**
 * Binds what the app itself creates: the application and its context.
 */
class AppModule(private val application: VistaApplication) : AbstractModule() {

    override fun configure() {
        bind(VistaApplication::class.java).toInstance(application)
        bind(Application::class.java).toInstance(application)
        bind(Context::class.java).toInstance(application)
    }
}
