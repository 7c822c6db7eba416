/*
 * Builds a packet header stamped with the current time, content from the shared ContextHolder and
 * a stored sequence number. If anything fails, it builds a fallback header instead and never
 * throws.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

public final class OrderResultFactory {
    public static PacketHeader create() {
        PacketHeader result = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            PacketContent content = new PacketContent(ContextHolder.getInstance().getContentString());
            Context context = (Context) ContextHolder.getInstance().context;
            long sequence;
            // The sequence read is serialized on the SequenceStore.Lock class object, so
            // concurrent callers do not read the counter at the same time.
            synchronized (SequenceStore.Lock.class) {
                sequence = SequenceStore.Counter.get(context, "alipay_cashier_ap_seq_v");
            }
            // The long sequence is narrowed to its low 16 bits, so it wraps: 70000 becomes 4464
            // (70000 - 65536).
            return PacketHeader.create("NP", currentTimeMillis, content, (short) (int) sequence, new PacketType(5));
        } catch (Exception ex) {
            try {
                result = PacketHeader.create("EX", 0L, new PacketContent(""), (short) 0, new PacketType(5));
            } catch (Exception ig) {
            }
            return result;
        }
    }
}
