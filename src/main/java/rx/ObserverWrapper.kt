package rx

import androidx.core.util.Consumer
import permission.PermissionResult

/**
 * Observer for PermissionRequest.subscribe that hands each result to a Consumer.
 */
class ObserverWrapper(private val consumer: Consumer<in PermissionResult>) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        consumer.accept(result)
    }
}
