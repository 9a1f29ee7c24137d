/*
 * Wraps a suspend request: onStart runs first, a zero response code goes to onNext with the data,
 * any other code goes to onError, and onFinally always runs last.
 */
package app.ui.binding

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import vip.weixiang.base.BaseResponse

suspend fun httpRequest(
    scope: CoroutineScope,
    onStart: () -> Unit,
    block: suspend CoroutineScope.() -> BaseResponse<Any>,
    onNext: (Any?) -> Unit,
    onError: (String, Int) -> Unit,
    onFinally: () -> Unit,
) {
    try {
        onStart()
        val response = scope.block()
        if (response.code != 0) {
            onError(response.msg ?: "", response.code)
        } else {
            onNext(response.data)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than reported, so it propagates.
        throw e
    } catch (e: Exception) {
        // Other exceptions report code -1.
        onError(e.message ?: "", -1)
        Log.e("HttpClient", "异常:${e.message}")
    } finally {
        onFinally()
    }
}
