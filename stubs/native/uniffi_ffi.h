/*
 * Shared by the two native stand-ins (cldb.c, cldp.c), which stand where the app's native
 * engines cldb and CLDP stand; the engines themselves are not in the tree.
 *
 * The calling convention is the one the app's JNA bindings declare (CldbLibrary.kt,
 * com/prilelin/cldp/_UniFFILib.kt): a RustBuffer {capacity, len, data} passed and returned by
 * value, a RustCallStatus out-pointer last, and buffers owned by this library (malloc/free).
 * A RustBuffer handed in as an argument is consumed here. Inside a buffer, values are big-endian:
 * i32 lengths, UTF-8 strings, one presence byte before an optional value.
 */
#ifndef UNIFFI_FFI_H
#define UNIFFI_FFI_H

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int32_t capacity; int32_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

#define CALL_PANIC 2

static inline RustBuffer rb_new(int32_t size) {
    RustBuffer b;
    b.data = calloc(size > 0 ? (size_t) size : 1, 1);
    b.capacity = b.data ? size : 0;
    b.len = b.data ? size : 0;
    return b;
}

static inline void rb_free(RustBuffer b) { free(b.data); }

/* Fails the call with a message the Kotlin side reads as UTF-8 text. */
static inline void fail(RustCallStatus *st, const char *msg) {
    int32_t n = (int32_t) strlen(msg);
    st->code = CALL_PANIC;
    st->error_buf = rb_new(n);
    if (st->error_buf.data) memcpy(st->error_buf.data, msg, (size_t) n);
}

/* A growing output buffer. */
typedef struct { uint8_t *p; int32_t len, cap; } Out;

static inline void out_put(Out *o, const void *src, int32_t n) {
    if (o->len + n > o->cap) {
        int32_t cap = o->cap ? o->cap * 2 : 64;
        while (cap < o->len + n) cap *= 2;
        o->p = realloc(o->p, (size_t) cap);
        o->cap = cap;
    }
    memcpy(o->p + o->len, src, (size_t) n);
    o->len += n;
}

static inline void out_u8(Out *o, uint8_t v) { out_put(o, &v, 1); }

static inline void out_i32(Out *o, int32_t v) {
    uint8_t b[4] = { (uint8_t) ((uint32_t) v >> 24), (uint8_t) ((uint32_t) v >> 16),
                     (uint8_t) ((uint32_t) v >> 8), (uint8_t) v };
    out_put(o, b, 4);
}

static inline void out_str(Out *o, const char *s) { /* string inside a buffer: i32 length, then bytes */
    int32_t n = (int32_t) strlen(s);
    out_i32(o, n);
    out_put(o, s, n);
}

static inline void out_opt_str(Out *o, const char *s) {
    out_u8(o, s != NULL);
    if (s) out_str(o, s);
}

static inline void out_text(Out *o, const char *s) { out_put(o, s, (int32_t) strlen(s)); }

static inline RustBuffer out_finish(Out *o) {
    RustBuffer b;
    if (!o->p) return rb_new(0);
    b.data = o->p;
    b.capacity = o->cap;
    b.len = o->len;
    return b;
}

/* A reader over an argument buffer. */
typedef struct { const uint8_t *p; int32_t len, pos; int bad; } In;

static inline In in_of(RustBuffer b) { In r = { b.data, b.len, 0, 0 }; return r; }

static inline int in_u8(In *r) {
    if (r->pos + 1 > r->len) { r->bad = 1; return 0; }
    return r->p[r->pos++];
}

static inline int32_t in_i32(In *r) {
    const uint8_t *q;
    if (r->pos + 4 > r->len) { r->bad = 1; return 0; }
    q = r->p + r->pos;
    r->pos += 4;
    return (int32_t) (((uint32_t) q[0] << 24) | ((uint32_t) q[1] << 16) | ((uint32_t) q[2] << 8) | q[3]);
}

/* A string inside a buffer, as a new NUL-terminated copy. */
static inline char *in_str(In *r) {
    int32_t n = in_i32(r);
    char *s;
    if (r->bad || n < 0 || r->pos + n > r->len) { r->bad = 1; return NULL; }
    s = malloc((size_t) n + 1);
    memcpy(s, r->p + r->pos, (size_t) n);
    s[n] = 0;
    r->pos += n;
    return s;
}

static inline char *in_opt_str(In *r) { return in_u8(r) ? in_str(r) : NULL; }

/* A string argument lowered on its own is the bare UTF-8 bytes; the buffer is consumed. */
static inline char *take_text(RustBuffer b) {
    char *s = malloc((size_t) (b.len > 0 ? b.len : 0) + 1);
    if (b.len > 0) memcpy(s, b.data, (size_t) b.len);
    s[b.len > 0 ? b.len : 0] = 0;
    rb_free(b);
    return s;
}

/* The four buffer calls every UniFFI library exports, under its own prefix. */
#define DEFINE_RUSTBUFFER_CALLS(prefix)                                                        \
    RustBuffer prefix##rustbuffer_alloc(int32_t size, RustCallStatus *st) {                    \
        RustBuffer b = rb_new(size);                                                           \
        if (!b.data) fail(st, "rustbuffer_alloc: out of memory");                               \
        return b;                                                                              \
    }                                                                                          \
    RustBuffer prefix##rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {         \
        RustBuffer b = rb_new(bytes.len);                                                      \
        if (!b.data) fail(st, "rustbuffer_from_bytes: out of memory");                          \
        else if (bytes.len > 0) memcpy(b.data, bytes.data, (size_t) bytes.len);                \
        return b;                                                                              \
    }                                                                                          \
    void prefix##rustbuffer_free(RustBuffer b, RustCallStatus *st) {                           \
        (void) st;                                                                             \
        rb_free(b);                                                                            \
    }                                                                                          \
    RustBuffer prefix##rustbuffer_reserve(RustBuffer b, int32_t additional, RustCallStatus *st) { \
        if (b.capacity - b.len < additional) {                                                 \
            uint8_t *p = realloc(b.data, (size_t) b.len + (size_t) additional);                \
            if (!p) { fail(st, "rustbuffer_reserve: out of memory"); return b; }               \
            b.data = p;                                                                        \
            b.capacity = b.len + additional;                                                   \
        }                                                                                      \
        return b;                                                                              \
    }

#endif
