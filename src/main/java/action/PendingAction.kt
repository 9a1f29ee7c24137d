package action

/** Work handed to a queue or a view's post: running it runs [execute]. */
abstract class PendingAction : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
