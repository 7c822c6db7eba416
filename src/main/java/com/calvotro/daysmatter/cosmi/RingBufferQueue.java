/*
 * A fixed-size FIFO queue over a circular array that, once full, drops its oldest element to make
 * room for each new one. Elements run from head up to tail, one step at a time and wrapping at
 * capacity. The full flag settles the case head == tail, which means either empty or full. Null
 * elements are refused. The iterator walks the same indexes. Its remove shifts the later elements
 * back and pulls tail in by one.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;

public final class RingBufferQueue<E> extends AbstractCollection<E> implements Queue<E>, Serializable {
   /**
    * Slot of the oldest element, which is the next to be removed.
    */
   public transient int head = 0;
   /**
    * Slot the next add writes to, one past the newest element.
    */
   public transient int tail = 0;
   /**
    * True only when head == tail because the array is full, not empty.
    */
   public transient boolean full = false;
   public final transient E[] elements;
   public final int capacity;

   public RingBufferQueue(int size) {
      if(size <= 0) {
         throw new IllegalArgumentException("The size must be greater than 0");
      } else {
         this.elements = (E[]) (new Object[size]);
         this.capacity = this.elements.length;
      }
   }

   @Override
   public final boolean add(E element) {
      if(element == null) {
         throw new NullPointerException("Attempted to add null object to queue");
      } else {
         // A full queue drops its oldest element
         if(this.size() == this.capacity) {
            this.remove();
         }

         E[] items = this.elements;
         int index = this.tail++;
         items[index] = element;
         if(this.tail >= this.capacity) {
            this.tail = 0;
         }

         // Reaching head after a write means every slot is taken.
         if(this.tail == this.head) {
            this.full = true;
         }

         return true;
      }
   }

   @Override
   public final void clear() {
      this.full = false;
      this.head = 0;
      this.tail = 0;
      Arrays.fill(this.elements, (Object)null);
   }

   @Override
   public final E element() {
      if(this.isEmpty()) {
         throw new NoSuchElementException("queue is empty");
      } else {
         return this.peek();
      }
   }

   @Override
   public final boolean isEmpty() {
      return this.size() == 0;
   }

   @Override
   public final Iterator<E> iterator() {
      return new Iterator<E>() {
         public int nextIndex = head;
         public int lastIndex = -1;
         // Copied so that hasNext is true on the first call even when head == tail in a full
         // queue. Without it a full queue would look empty to the iterator.
         public boolean pendingFull = full;

         @Override
         public final boolean hasNext() {
            return this.pendingFull || this.nextIndex != tail;
         }

         @Override
         public final E next() {
            if(!this.hasNext()) {
               throw new NoSuchElementException();
            } else {
               this.pendingFull = false;
               int index = this.nextIndex;
               this.lastIndex = index;
               int following = index + 1;
               RingBufferQueue<E> queue = RingBufferQueue.this;
               // Wraps to slot 0 after the last array slot.
               this.nextIndex = following < queue.capacity ? following : 0;
               return queue.elements[index];
            }
         }

         @Override
         public final void remove() {
            int removed = this.lastIndex;
            if(removed == -1) {
               throw new IllegalStateException();
            }
            RingBufferQueue<E> queue = RingBufferQueue.this;
            // Removing the oldest element only needs head moved forward. Nothing has to shift.
            if(removed == queue.head) {
               queue.remove();
               this.lastIndex = -1;
               return;
            }
            int source = removed + 1;
            int bufferSize = queue.capacity;
            // Fast path when the elements from removed to tail are contiguous and don't wrap past
            // the end of the array.
            if(queue.head < removed && source < queue.tail) {
               System.arraycopy(queue.elements, source, queue.elements, removed, queue.tail - source);
            } else {
               // Shift the following elements one slot back, wrapping around the end of the buffer
               while(source != queue.tail) {
                  // Past the array end, the element at slot 0 moves into the last slot, and the
                  // walk goes on from 0.
                  if(source >= bufferSize) {
                     queue.elements[source - 1] = queue.elements[0];
                     source = 0;
                  } else {
                     queue.elements[source - 1 < 0 ? bufferSize - 1 : source - 1] = queue.elements[source];
                     if(++source >= bufferSize) {
                        source = 0;
                     }
                  }
               }
            }
            this.lastIndex = -1;
            // After the shift the queue is one shorter, so tail steps back one slot with wrap, and
            // the freed slot is cleared.
            queue.tail = queue.tail - 1 < 0 ? bufferSize - 1 : queue.tail - 1;
            queue.elements[queue.tail] = null;
            queue.full = false;
            // The element after the removed one now sits in the removed slot, so the cursor steps
            // back to return it next.
            int previous = this.nextIndex - 1;
            this.nextIndex = previous < 0 ? bufferSize - 1 : previous;
         }
      };
   }

   @Override
   public final boolean offer(E element) {
      this.add(element);
      return true;
   }

   @Override
   public final E peek() {
      // Returns null on an empty queue, while element throws instead.
      return this.isEmpty()?null:this.elements[this.head];
   }

   @Override
   public final E poll() {
      // Unlike remove, gives null instead of throwing when empty.
      return this.isEmpty()?null:this.remove();
   }

   @Override
   public final E remove() {
      if(this.isEmpty()) {
         throw new NoSuchElementException("queue is empty");
      } else {
         E element = this.elements[this.head];
         if(element != null) {
            this.elements[this.head++] = null;
            if(this.head >= this.capacity) {
               this.head = 0;
            }

            this.full = false;
         }

         return element;
      }
   }

   @Override
   public final int size() {
      // Example with capacity 5, head 3, tail 1: tail < head, so the count is 5 - 3 + 1 = 3 (slots
      // 3, 4, 0).
      int count = this.tail - this.head;
      if(this.tail < this.head) {
         count = this.capacity - this.head + this.tail;
      } else if(this.tail == this.head) {
         count = this.full?this.capacity:0;
      }

      return count;
   }
}
