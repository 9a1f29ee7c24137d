/*
 * Keeps a binary min-heap in an array, with the smallest element at index 0 and the children of
 * slot i at 2i+1 and 2i+2. Each node records its slot through setIndex and its owner through
 * handle, and swap updates both slots. add appends and sifts up, removeAt fills the hole with the
 * last element, and poll, the only synchronized method, takes the smallest element or returns
 * null.
 */
package app.coroutines.internal

import app.coroutines.EventQueue

open class BinaryHeap<T> where T : Selectable, T : Comparable<@UnsafeVariance T> {
    var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    fun add(node: T) {
        node.handle = this as EventQueue.HeapOwner

        var arr = items
        if (arr == null) {
            // Storage starts at 4 slots and doubles when full, so capacity goes 4, 8, 16.
            arr = arrayOfNulls<Selectable>(4) as Array<T?>
            items = arr
        } else if (_size >= arr.size) {
            arr = items!!.copyOf(_size * 2)
            items = arr
        }
        arr[_size++] = node
        val idx = _size - 1
        node.setIndex(idx)
        siftUp(idx)
    }

    fun removeAt(index: Int): T {
        val arr = items!!
        _size--
        if (index < _size) {
            swap(index, _size)
            val p = (index - 1) / 2
            var needSiftDown = true
            if (index > 0 && arr[index]!!.compareTo(arr[p]!!) < 0) {
                swap(index, p)
                siftUp(p)
                needSiftDown = false
            }
            if (needSiftDown) {
                var i = index
                while (true) {
                    var child = 2 * i + 1
                    if (child >= _size) break
                    if (child + 1 < _size && arr[child + 1]!!.compareTo(arr[child]!!) < 0) {
                        child++
                    }
                    if (arr[i]!!.compareTo(arr[child]!!) <= 0) break
                    swap(i, child)
                    i = child
                }
            }
        }
        val result = arr[_size]!!
        // A removed node loses its owner and gets index -1.
        result.handle = null
        result.setIndex(-1)
        arr[_size] = null
        return result
    }

    fun poll(): T? = synchronized(this) {
        if (_size > 0) removeAt(0) else null
    }

    val isEmpty: Boolean get() = _size == 0

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val arr = items!!
            val p = (i - 1) / 2
            if (arr[p]!!.compareTo(arr[i]!!) <= 0) break
            swap(i, p)
            i = p
        }
    }

    fun swap(i: Int, j: Int) {
        val arr = items!!
        val tmp = arr[j]!!
        arr[j] = arr[i]!!
        arr[i] = tmp
        tmp.setIndex(i)
        arr[j]!!.setIndex(j)
    }
}
