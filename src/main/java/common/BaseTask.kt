package common

/** A startup task handed to Logger2.addToListOfProcessors. */
abstract class BaseTask : Runnable
