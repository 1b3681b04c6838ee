/*
 * Serialization proxy that keeps only the enum class, taken from the array's component type, and
 * rebuilds the entries from that class's current constants when read.
 */
package enums.serial

import java.io.Serializable

internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    val enumClass = entries.javaClass.componentType!! as Class<Enum<*>>
    
    private fun readResolve(): Any {
        return enumEntriesOf(enumClass.enumConstants)
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
