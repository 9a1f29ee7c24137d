/*
 * Base node registered with a JobSupport; it reports itself as active with no list.
 */
package app.coroutines

abstract class JobNode : CompletionHandlerBase(), DatePickerCallback, Incomplete {

    /**
     * Must be set before dispose or toString is called.
     */
    lateinit var job: JobSupport

    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() { job.removeNode(this) }
    override fun toString() = "${this.javaClass.simpleName}@$hexAddress[job@${job.hexAddress}]"
}
