/*
 * Builds ViewModels from a map of injected Providers, first by exact class and then by the first
 * registered subclass found; an unknown class throws IllegalArgumentException.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        // Fall back to a creator registered for a subclass of the requested type
        if (creator == null) {
            // If several keys are subclasses, the map's iteration order decides which one wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")

        // Unchecked cast, so a Provider that returns the wrong type fails only when the caller
        // uses the result.
        return creator.get() as T
    }
}
