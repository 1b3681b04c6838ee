/*
 * Exposes an enum's constant array as a read-only list whose lookups go by ordinal. Java
 * serialization is routed through a proxy that stores only the enum class.
 */
package enums.serial

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
    // 枚举常量的位置即其 ordinal
    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
    /**
     * Enum constants are distinct, so the first and last index always coincide.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    /**
     * Direct deserialization always fails; only the object substituted by writeReplace is read
     * back.
     */
    private fun readObject(stream: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}
