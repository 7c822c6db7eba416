/*
 * Coalesces consecutive list-update notifications into single ranges before forwarding them to a
 * delegate ListUpdateCallback. An insert, remove or change extends the pending range when it
 * touches that range and is of the same kind. Otherwise the pending range is first flushed through
 * dispatchPending and a new one starts. Moves are never batched. The last range stays buffered, so
 * callers must call dispatchPending after their final update.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;

public final class BatchingUpdateCallback implements ListUpdateCallback {
   public final ListUpdateCallback delegate;
   /**
    * rangeStart and rangeCount describe the buffered range; they start at -1 and only mean
    * something while state is non-zero.
    */
   public int rangeCount;
   public int rangeStart;
   // 0 = none, 1 = insert, 2 = remove, 3 = change
   public int state;
   public Object payload;

   public BatchingUpdateCallback(androidx.recyclerview.widget.OooO0O0 callback) {
      this.state = 0;
      this.rangeStart = -1;
      this.rangeCount = -1;
      this.payload = null;
      this.delegate = callback;
   }

   @Override
   public final void onRemoved(int position, int count) {
      // A removal merges when the pending start lies within [position, position + count]. For
      // example, pending remove(5, 2) followed by remove(3, 2): 5 is in [3, 5], so the range
      // becomes start 3 with count 4, covering original positions 3 to 6.
      if (this.state == 2) {
         int lastStart = this.rangeStart;
         if (lastStart >= position && lastStart <= count + position) {
            this.rangeCount += count;
            this.rangeStart = position;
            return;
         }
      }

      this.dispatchPending();
      this.rangeStart = position;
      this.rangeCount = count;
      this.state = 2;
   }

   @Override
   public final void onMoved(int fromPosition, int toPosition) {
      // The pending range is flushed first so the delegate sees it before the move, keeping the
      // order of events.
      this.dispatchPending();
      this.delegate.onMoved(fromPosition, toPosition);
   }

   @Override
   @SuppressLint("UnknownNullness")
   public final void onChanged(int position, int count) {
      if (this.state == 3) {
         int lastStart = this.rangeStart;
         int lastCount = this.rangeCount;
         int lastEnd = lastStart + lastCount;
         // Changes merge when the new range overlaps or touches the pending one. For example,
         // pending change(4, 3) ends at 7; then change(7, 2) gives start min(7, 4) = 4, end max(7,
         // 9) = 9, count 5.
         if (position <= lastEnd && position + count >= lastStart && this.payload == null) {
            int start = Math.min(position, lastStart);
            this.rangeStart = start;
            int end = Math.max(lastEnd, position + count);
            this.rangeCount = end - start;
            return;
         }
      }

      this.dispatchPending();
      this.rangeStart = position;
      this.rangeCount = count;
      this.payload = null;
      this.state = 3;
   }

   @Override
   public final void onInserted(int position, int count) {
      if (this.state == 1) {
         int lastStart = this.rangeStart;
         // An insert merges when its position lies within [lastStart, lastStart + rangeCount]. For
         // example, pending insert(2, 3) followed by insert(5, 1) gives count 4 with start still
         // 2.
         if (position >= lastStart && position <= lastStart + this.rangeCount) {
            this.rangeCount += count;
            this.rangeStart = Math.min(position, lastStart);
            return;
         }
      }

      this.dispatchPending();
      this.rangeStart = position;
      this.rangeCount = count;
      this.state = 1;
   }

   /**
    * Forwards the buffered range to the delegate under the call that matches state, then resets
    * state to 0. With state 0 it does nothing, so calling it twice is harmless.
    */
   public final void dispatchPending() {
      int pendingState = this.state;
      if (pendingState != 0) {
         ListUpdateCallback callback = this.delegate;
         if (pendingState != 1) {
            if (pendingState != 2) {
               if (pendingState == 3) {
                  callback.onChanged(this.rangeStart, this.rangeCount);
               }
            } else {
               callback.onRemoved(this.rangeStart, this.rangeCount);
            }
         } else {
            callback.onInserted(this.rangeStart, this.rangeCount);
         }

         this.payload = null;
         this.state = 0;
      }
   }
}
