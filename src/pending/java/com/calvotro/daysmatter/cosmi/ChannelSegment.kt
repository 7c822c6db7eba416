/*
 * One segment of a channel's cell array, storing each slot's element and state side by side in an
 * atomic array. cleanCell moves a waiting slot to an interrupted state by compare-and-set, clears
 * its element, runs tryCleanupCell, and for receiver indices hands the element to the channel's
 * undelivered-element handler. For buffered channels, tryCleanupCell first waits until the
 * channel's buffer end and completed-expansion counter have passed the slot, before onSlotCleaned
 * is called.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, val channel: ChannelCore<E>, numberOfSlots: Int) :
	Segment<ChannelSegment<E>>(id, prev, numberOfSlots) {
	override val maxSlots: Int
		get() = ChannelConstants.SEGMENT_SIZE
	/**
	 * Slot i keeps its element at index 2*i and its state at 2*i+1, hence twice SEGMENT_SIZE
	 * entries.
	 */
	val cells = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)
	override fun cleanCell(i: Int, context: CoroutineContext) {
		var i = i
		// Indices at or above SEGMENT_SIZE identify the receiver side of the same slot, so they
		// are folded back into the slot range.
		val isReceiver = i >= ChannelConstants.SEGMENT_SIZE
		if (isReceiver) i -= ChannelConstants.SEGMENT_SIZE

		val element = getElement(i)

		while (true) {
			val state = getState(i)
			when {
				state is ResultCallback8 || state is WaiterEvent -> { // must clean cell
					// Only the thread whose compare-and-set succeeds cleans up; on failure the
					// loop reads the new state and takes another branch.
					if (casState(state, i, if (isReceiver) ChannelConstants.INTERRUPTED_RCV else ChannelConstants.INTERRUPTED_SND)
					) {
						setElement(i, null) // always clean element
						// isSender is the inverse of isReceiver, so only sender cleanups wait on
						// buffer expansion.
						tryCleanupCell(i, !isReceiver)

						if (isReceiver) {
							channel.onUndeliveredElement?.let { onUndeliveredElement ->
								callUndeliveredElementCatchingException(
									onUndeliveredElement,
									element,
									null
								)?.let { ex ->
									reportException(context, ex)
								}
							}
						}

						return
					}
				}
				state === ChannelConstants.INTERRUPTED_RCV || state === ChannelConstants.INTERRUPTED_SND ->  { // already cleaned
					setElement(i, null) // clean element

					if (isReceiver) {
						channel.onUndeliveredElement?.let { onUndeliveredElement ->
							callUndeliveredElementCatchingException(
								onUndeliveredElement,
								element,
								null
							)?.let { ex ->
								reportException(context, ex)
							}
						}
					}

					return
				}
				// Another thread is still finishing its resume of this cell, so the loop keeps
				// reading the state until it settles.
				state === ChannelConstants.RESUMED_WAITER || state === ChannelConstants.RESUMING_WAITER -> { // spin wait is expected
					continue
				}
				state === ChannelConstants.DONE_RCV || state === ChannelConstants.POISONED -> { // nothing to do
					return
				}
				state === ChannelConstants.CHANNEL_CLOSED -> { // nothing to do
					return
				}
				else -> error("unexpected state: $state")
			}
		}
	}

	fun getElement(index: Int): Any? {
		return cells.get(index * 2)
	}

	fun setElement(index: Int, element: Any?) {
		// lazySet is used for elements, while states are written with full volatile set or
		// compare-and-set.
		cells.lazySet(index * 2, element)
	}

	fun getState(index: Int): Any? {
		return cells.get(index * 2 + 1)
	}

	fun setState(index: Int, state: Any?) {
		cells.set(index * 2 + 1, state)
	}

	fun casState(expect: Any?, index: Int, state: Any?): Boolean {
		return cells.compareAndSet(index * 2 + 1, expect, state)
	}

	// For a sender cell, waits until the buffer expansion has passed this cell (setting the
	// pause bit after too many iterations), then marks the slot as cleaned.
	fun tryCleanupCell(index: Int, isSender: Boolean) {
		if (isSender) {
			// Position of the slot across the whole channel: segment id 2 and index 5 give
			// 2*SEGMENT_SIZE+5.
			val globalIndex = this.id * ChannelConstants.SEGMENT_SIZE + index
			if (!channel.isRendezvousOrUnlimited()) {
				val bufferEnd = ChannelCore.bufferEndUpdater
				val completedExpandBuffers = ChannelCore.completedExpandBuffersUpdater
				// Busy-waits with no back-off until the buffer end has moved beyond this slot.
				while (bufferEnd.get(channel) <= globalIndex) {
				}
				var iteration = 0
				while (true) {
					if (iteration >= ChannelConstants.EXPAND_BUFFER_COMPLETION_WAIT_ITERATIONS) {
						// set the pause bit
						while (true) {
							val current = completedExpandBuffers.get(channel)
							// Sets bit 62 while keeping the counter stored in the low 62 bits; the
							// loop repeats until no concurrent update intervenes.
							if (completedExpandBuffers.compareAndSet(channel, current, 0x4000000000000000L + (current and 0x3fffffffffffffffL))) break
						}
						while (true) {
							val end = bufferEnd.get(channel)
							val completedState = completedExpandBuffers.get(channel)
							val completed = completedState and 0x3fffffffffffffffL
							val paused = (completedState and 0x4000000000000000L) != 0L
							// Reading bufferEnd a second time confirms it did not move while the
							// counter was read.
							if (end == completed && end == bufferEnd.get(channel)) {
								// clear the pause bit
								while (true) {
									val current = completedExpandBuffers.get(channel)
									if (completedExpandBuffers.compareAndSet(channel, current, current and 0x3fffffffffffffffL)) break
								}
								break
							}
							if (!paused) {
								// Puts the pause bit back if another thread cleared it before the
								// counter caught up.
								completedExpandBuffers.compareAndSet(channel, completedState, completed + 0x4000000000000000L)
							}
						}
						break
					}
					val end = bufferEnd.get(channel)
					// Finishes without pausing once the counter equals a stable buffer end before
					// the iteration limit.
					if (end == (completedExpandBuffers.get(channel) and 0x3fffffffffffffffL) && end == bufferEnd.get(channel)) {
						break
					}
					iteration++
				}
			}
		}
		onSlotCleaned()
	}
}
