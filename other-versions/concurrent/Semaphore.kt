/*
 * Hands out pooled Waiter slots from an array that starts at two and doubles when every slot is in
 * use, all under the object's lock. acquire probes round-robin from a cursor until a slot accepts
 * tryAcquire; release frees one slot and resumes the waiter's continuations.
 */
package concurrent

import kotlin.coroutines.resume

internal abstract class Semaphore {

    var slots: Array<Waiter?>? = null
        private set
    private var used: Int = 0
    private var cursor: Int = 0

    abstract fun newSlot(): Waiter

    abstract fun newSlots(n: Int): Array<Waiter?>

    fun acquire(): Waiter = synchronized(this) {
        var slotsNow = slots
        if (slotsNow == null) {
            slotsNow = newSlots(2)
            slots = slotsNow
        } else if (used >= slotsNow.size) {
            // grow
            slotsNow = slotsNow.copyOf(2 * slotsNow.size)
            slots = slotsNow
        }
        var i = cursor
        var slot: Waiter
        do {
            val existing = slotsNow[i]
            if (existing != null) {
                slot = existing
            } else {
                slot = newSlot()
                slotsNow[i] = slot
            }
            // Wraps to index 0, so probing cycles the array until some slot accepts.
            if (++i >= slotsNow.size) i = 0
        } while (!slot.tryAcquire(this))
        cursor = i
        used++
        slot
    }

    fun release(waiter: Waiter) {
        synchronized(this) {
            used--
            if (used == 0) cursor = 0
            waiter.takeContinuations(this)
        }.forEach { it?.resume(Unit) }
    }
}
