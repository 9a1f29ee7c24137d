/*
 * A Kotlin Random backed by the calling thread's ThreadLocalRandom, so each thread uses its own
 * generator; nextInt's from is inclusive and until is exclusive.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    public override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    public override fun getRandom(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }
}
