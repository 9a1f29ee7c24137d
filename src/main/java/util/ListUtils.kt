/*
 * Java-callable helpers that copy collections and arrays into fresh ArrayLists, plus a
 * last-element read.
 */
package util

/** Collection helpers. */
object ListUtils {
    @JvmStatic fun <T> copy(list: Collection<T>): MutableList<T> = ArrayList(list)
    /**
     * Throws NoSuchElementException on an empty list.
     */
    @JvmStatic fun <T> last(list: List<T>): T = list.last()
    @JvmStatic fun <T> toMutableList(list: Collection<T>): MutableList<T> = ArrayList(list)
    @JvmStatic fun <T> toArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)
    /**
     * The spread copies the elements, so later changes to the list leave the array alone.
     */
    @JvmStatic fun <T> toArrayList(array: Array<T>): ArrayList<T> = arrayListOf(*array)
    @JvmStatic fun <T> arrayListOf(vararg items: T): ArrayList<T> = kotlin.collections.arrayListOf(*items)
    /** Initial capacity for a list built from [list]. */
    @JvmStatic fun capacityOf(list: Iterable<*>): Int = if (list is Collection<*>) list.size else 10
}
