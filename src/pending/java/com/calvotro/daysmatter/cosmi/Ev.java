/*
 * Sizes, parses, writes, merges, compares and hashes messages that carry payloads as item groups.
 * Each group pairs a numeric type id with a byte payload, kept in the message's zzb store. Parsing
 * turns each group into one store entry under a tag rebuilt from the type id, and sizing and
 * writing read that id back. The constructor's OooO0OO flag decides whether the extension
 * container zzc joins sizing, merging, equality and hashing.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class Ev<T> implements Zv<T> {
    /**
     * Set from dw.OooO00o; merging passes it to dw.OooO, and the other methods only call
     * getClass() on it.
     */
    public final Bw OooO0O0;
    /**
     * True only for a qu.OooO0Oo default; OooO0O0 and OooO0o cast t to qu.OooO0Oo without checking
     * it.
     */
    public final boolean OooO0OO;
    public final Ut<?> OooO0Oo;
    /**
     * Default message: zza builds instances from it, and parsing keys registry lookups on it.
     */
    public final xv OooO00o;

    public Ev(xv message) {
        this.OooO0O0 = dw.OooO00o;
        this.OooO0Oo = Po.OooO0O0;
        this.OooO0OO = message instanceof qu.OooO0Oo;
        this.OooO00o = message;
    }

    @Override
    public final qu zza() {
        xv message = this.OooO00o;
        return message instanceof qu ? (qu) ((qu) message).OooOOO(4) : message.OooO00o().OooOO0o();
    }

    @Override
    public final int OooO00o(T t) {
        this.OooO0O0.getClass();
        yw unknownFields = ((qu) t).zzb;
        int size = unknownFields.OooO0Oo;
        // -1 marks a size that has not been computed; the result is stored back, so an empty store
        // caches 0.
        if (size == -1) {
            size = 0;
            // Each stored field is written as an item group with a type id and a payload.
            for (int index = 0; index < unknownFields.OooO00o; index++) {
                // Dropping the three wire-type bits recovers the type id: the stored tag 26 gives
                // 3.
                int fieldNumber = unknownFields.OooO0O0[index] >>> 3;
                ot payload = (ot) unknownFields.OooO0OO[index];
                int groupTagsSize = Kt.OoooOO0(8) << 1;
                int typeIdSize = Kt.o000oOoO(2, fieldNumber) + groupTagsSize;
                size += Kt.Oooo000(3, payload) + typeIdSize;
            }
            unknownFields.OooO0Oo = size;
        }
        if (this.OooO0OO) {
            ((Xt) this.OooO0Oo).getClass();
            bw fields = ((qu.OooO0Oo) t).zzc.OooO00o;
            if (fields.OooOO0o > 0) {
                Zt.OooO0O0(fields.OooO0Oo(0));
                throw null;
            }
            Iterator iterator = fields.OooO0oO().iterator();
            if (iterator.hasNext()) {
                Zt.OooO0O0((Map.Entry) iterator.next());
                throw null;
            }
        }
        return size;
    }

    @Override
    public final boolean OooO0O0(T t) {
        ((Xt) this.OooO0Oo).getClass();
        Zt extensions = ((qu.OooO0Oo) t).zzc;
        return extensions.OooO0oO();
    }

    @Override
    public final void OooO0OO(T t, byte[] bytes, int position, int limit, ft registers) throws IOException {
        qu message = (qu) t;
        yw unknownFields = message.zzb;
        // If zzb is still the shared yw.OooO0o, a new yw is installed so that added entries go to
        // this message's own store.
        if (unknownFields == yw.OooO0o) {
            unknownFields = new yw();
            message.zzb = unknownFields;
        }
        ((qu.OooO0Oo) t).OooOo0o();
        qu.OooO0o extension = null;
        while (position < limit) {
            position = ht.OooOOOo(bytes, position, registers);
            int tag = registers.OooO00o;
            xv defaultInstance = this.OooO00o;
            Ut<?> extensionSchema = this.OooO0Oo;
            Qt registry = registers.OooO0Oo;
            // Tag 11 opens an item group (field 1, start-group wire type).
            if (tag != 11) {
                // Outside a group, wire type 2 fields are looked up by field number and then
                // handed with the store to ht.OooO0Oo; other wire types go to ht.OooO0O0.
                if ((tag & 7) == 2) {
                    ((Xt) extensionSchema).getClass();
                    extension = registry.OooO00o(tag >>> 3, defaultInstance);
                    if (extension != null) {
                        Ov unused = Ov.OooO0OO;
                        throw new NoSuchMethodError();
                    }
                    position = ht.OooO0Oo(tag, bytes, position, limit, unknownFields, registers);
                    continue;
                }
                position = ht.OooO0O0(tag, bytes, position, limit, registers);
                continue;
            }
            // Reset for each group; a payload with no type id is stored under tag (0 << 3) | 2 =
            // 2.
            int typeId = 0;
            ot payload = null;
            while (position < limit) {
                position = ht.OooOOOo(bytes, position, registers);
                int itemTag = registers.OooO00o;
                int itemField = itemTag >>> 3;
                int itemWireType = itemTag & 7;
                // Field 2 with wire type 0 holds the type id, and field 3 with wire type 2 holds
                // the payload; other items go to the end check or to ht.OooO0O0.
                if (itemField != 2) {
                    if (itemField == 3) {
                        if (extension != null) {
                            Ov unused = Ov.OooO0OO;
                            throw new NoSuchMethodError();
                        }
                        if (itemWireType == 2) {
                            position = ht.OooOO0(bytes, position, registers);
                            payload = (ot) registers.OooO0OO;
                            continue;
                        }
                    }
                } else if (itemWireType == 0) {
                    position = ht.OooOOOo(bytes, position, registers);
                    typeId = registers.OooO00o;
                    ((Xt) extensionSchema).getClass();
                    // Looked up at once, so a payload that follows sees the result.
                    extension = registry.OooO00o(typeId, defaultInstance);
                    continue;
                }
                // Tag 12 closes the item group.
                if (itemTag == 12) {
                    break;
                }
                position = ht.OooO0O0(itemTag, bytes, position, limit, registers);
            }
            if (payload != null) {
                // Type id 5 becomes tag (5 << 3) | 2 = 42, which sizing and writing turn back into
                // 5.
                unknownFields.OooO0OO((typeId << 3) | 2, payload);
            }
        }
        // Position may only stop at limit; a read that overran it is rejected.
        if (position != limit) {
            throw Gu.OooO0Oo();
        }
    }

    @Override
    public final void OooO0Oo(T t) {
        this.OooO0O0.getClass();
        Bw.OooO0o0(t);
        this.OooO0Oo.OooO0Oo(t);
    }

    @Override
    public final void OooO0o(T t, ax writer) throws IOException {
        ((Xt) this.OooO0Oo).getClass();
        Iterator iterator = ((qu.OooO0Oo) t).zzc.OooO0o0();
        if (iterator.hasNext()) {
            ((du) ((Map.Entry) iterator.next()).getKey()).zzc();
            throw null;
        }
        this.OooO0O0.getClass();
        yw unknownFields = ((qu) t).zzb;
        unknownFields.getClass();
        writer.getClass();
        // Written in store order, under the field number taken from each stored tag.
        for (int index = 0; index < unknownFields.OooO00o; index++) {
            int fieldNumber = unknownFields.OooO0O0[index] >>> 3;
            Object value = unknownFields.OooO0OO[index];
            ((Pt) writer).OooO0oO(fieldNumber, value);
        }
    }

    @Override
    public final void OooO0o0(T t, T other) {
        dw.OooO(this.OooO0O0, t, other);
        if (this.OooO0OO) {
            dw.OooO0oo(this.OooO0Oo, t, other);
        }
    }

    @Override
    public final boolean OooO0oO(T t, T other) {
        Bw unknownSchema = this.OooO0O0;
        unknownSchema.getClass();
        yw unknownFields = ((qu) t).zzb;
        unknownSchema.getClass();
        if (!unknownFields.equals(((qu) other).zzb)) {
            return false;
        }
        if (this.OooO0OO) {
            Ut<?> extensionSchema = this.OooO0Oo;
            ((Xt) extensionSchema).getClass();
            Zt extensions = ((qu.OooO0Oo) t).zzc;
            ((Xt) extensionSchema).getClass();
            if (!extensions.equals(((qu.OooO0Oo) other).zzc)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int OooO0oo(T t) {
        this.OooO0O0.getClass();
        int hashCode = ((qu) t).zzb.hashCode();
        if (!this.OooO0OO) {
            return hashCode;
        }
        Ut<?> extensionSchema = this.OooO0Oo;
        ((Xt) extensionSchema).getClass();
        // The store hash times 53 plus the extension hash, so hashes 1 and 7 give 60. Without
        // OooO0OO only the store hash counts, matching equality.
        return (hashCode * 53) + ((qu.OooO0Oo) t).zzc.OooO00o.hashCode();
    }
}
