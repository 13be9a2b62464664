package nz.co.garlerex.android.movie.abc.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.inject.Provider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates view models through the injector and keeps them for the life of a fragment. View models
 * that are not androidx ViewModels are kept in a holder in the fragment's ViewModelStore, so they
 * survive configuration changes like ViewModels do; those that are VistaCleanable are cleaned up
 * when the fragment goes for good.
 */
object ViewModelUtils {

    class ViewModelHolder : ViewModel() {
        internal val viewModels = HashMap<String, Any>()

        override fun onCleared() {
            viewModels.values.forEach { (it as? VistaCleanable)?.cleanup() }
            viewModels.clear()
        }
    }

    private val injectingFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = Injection.getInjector().getInstance(modelClass)
    }

    private val providers = ConcurrentHashMap<Class<*>, Provider<*>>()

    private val cachingFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(providers.getOrPut(modelClass) { Injection.getInjector().getProvider(modelClass) }.get())!!
    }

    /**
     * Makes each view model with a fresh injector lookup.
     */
    @get:JvmName("viewModelFactory")
    val viewModelFactory: ViewModelProvider.Factory
        get() = injectingFactory

    /**
     * Makes view models through injector providers that are looked up once per class.
     */
    @get:JvmName("cachedViewModelFactory")
    val cachedViewModelFactory: ViewModelProvider.Factory
        get() = cachingFactory

    fun getViewModelFactory(): ViewModelProvider.Factory = injectingFactory

    fun getCachedViewModelFactory(): ViewModelProvider.Factory = cachingFactory

    private fun holderOf(fragment: Fragment): ViewModelHolder =
        ViewModelProvider(fragment).get(ViewModelHolder::class.java)

    /**
     * The fragment's view model stored under the tag, or the one create makes, which is then
     * stored under the tag.
     */
    fun findOrCreateViewModel(fragment: Fragment, tag: String, create: Callable<*>): Any {
        val viewModels = holderOf(fragment).viewModels
        return viewModels[tag] ?: create.call()!!.also { viewModels[tag] = it }
    }

    /**
     * Like findOrCreateViewModel, with the view model made by the injector. Without a tag the
     * class name is the tag.
     */
    fun <T : Any> findOrInjectViewModel(fragment: Fragment, viewModelClass: Class<T>, tag: String?): T =
        viewModelClass.cast(findOrCreateViewModel(fragment, tag ?: viewModelClass.name, Callable<Any> { Injection.getInjector().getInstance(viewModelClass) }))!!

    @JvmStatic
    fun <T : Any> getViewModel(fragment: Fragment, viewModelClass: Class<T>): T =
        findOrInjectViewModel(fragment, viewModelClass, null)

    inline fun <reified T : Any> get(fragment: Fragment): T = getViewModel(fragment, T::class.java)

    inline fun <reified T : Any> Fragment.getViewModel(): T = getViewModel(this, T::class.java)
}
