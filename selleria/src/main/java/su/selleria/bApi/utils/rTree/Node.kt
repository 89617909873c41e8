package su.selleria.bApi.utils.rTree

interface Node<T> {
    val bound: AABB
    val isLeaf: Boolean
    val size: Int
    val totalSize: Int
    /**
     * add and remove return the node that replaces this one, which may be a different node.
     * Callers must store the result.
     */
    fun add(t: T, bb: AABB): Node<T>
    fun remove(t: T, bb: AABB): Node<T>

    /**
     * Writes matching entries into [t] starting at index [n]; returns how many were written.
     */
    fun intersects(rect: AABB, t: Array<T>, n: Int): Int
    fun intersects(rect: AABB, consumer: (T) -> Unit)
    fun <R> intersects(rect: AABB, consumer: (R?, T) -> R?, initial: R?): R?
    fun forEach(consumer: (T) -> Unit)
    val mMax: Int
    val mMin: Int
}
