/*
 * Stand-in for the app's native cloud-page engine "CLDP". The engine is not in the tree and its
 * page and script logic cannot be had; this plain stand-in stands where the library stands, is
 * loaded by com.prilelin.cldp._UniFFILib through
 * -Duniffi.component.CLDP.libraryOverride=<path>/libCLDP.so, and exports the calls _UniFFILib
 * declares. It keeps the objects the app asks for (the engine, its containers, stores, states)
 * and carries pages from the server to the app:
 *   - a reload or an update with a url loads the page of that url: the container's page
 *     observers hear pageBeginLoadingFromNetwork(url); the engine asks the platform interactor's
 *     getResponse(url, "GET") for the page, keeps the cells the answer lists and the values of its
 *     store (then tells the platform interactor's viewUpdateFixture), then the observers hear
 *     pageEndLoadingFromNetwork(url, success) and, on success, pageUpdated(url);
 *   - a page answer is JSON: {"store": {<key>: <value>, ..}, "cells": [{"id": .., "type": ..,
 *     "position": "body"|"nav"|"transparent", <the cell's values, its action items ("ais") among
 *     them>}, ..]}; the store is optional, each of its values is kept in the container's Store
 *     under its key as an ExternalValue holding the value's JSON text;
 *   - the cell getters answer from the kept cells: a cell's type, a flag (a numeric member of
 *     the cell), the State's page positions (the ids of a page's cells at a position, as a JSON
 *     array) and cell key-values (the cell's JSON);
 *   - an action item's script, and a cell's keyed action (the cell's member of that name), that
 *     is a link is handed to the platform interactor's segueRouter; other scripts do nothing;
 *   - other getters answer null, 0 or false; a Store is a map from key to value; evaluated
 *     scripts return an empty ExternalValue.
 *
 * Values crossing the boundary, as the app's converters lower and lift them:
 *   string argument    bare UTF-8 bytes
 *   optional value     presence byte, then the value
 *   ExternalValue      optional text, optional bytes, optional integer (empty: three zero bytes)
 *   callback           int32 (*)(uint64 handle, int32 method, RustBuffer args, RustBuffer *out);
 *                      method 0 releases the handle, args are read as a sequence of values.
 *                      PlatformInteractor methods are numbered in the interface's order.
 */
#include <pthread.h>

#include "uniffi_ffi.h"

typedef int32_t (*ForeignCallback)(uint64_t handle, int32_t method, RustBuffer args, RustBuffer *out);

static ForeignCallback page_observer_cb, platform_interactor_cb, external_store_cb, external_operator_cb,
    operation_observer_cb, state_observer_cb;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Calls a Kotlin callback; the args buffer is freed on the Kotlin side, the reply here. */
static void call_back(ForeignCallback cb, uint64_t handle, int32_t method, RustBuffer args) {
    RustBuffer out = { 0, 0, NULL };
    if (!cb) { rb_free(args); return; }
    cb(handle, method, args, &out);
    rb_free(out);
}

/* A callback object handed in by the app, released through method 0 when dropped. */
typedef struct { uint64_t handle; int set; } Callback;

static void drop_callback(ForeignCallback cb, Callback *c) {
    RustBuffer none = { 0, 0, NULL };
    if (c->set) call_back(cb, c->handle, 0, none);
    c->set = 0;
}

static void set_callback(ForeignCallback cb, Callback *c, uint64_t handle) {
    drop_callback(cb, c);
    c->handle = handle;
    c->set = 1;
}

/* Every object is counted: one for the holder that made it, one more for each pointer handed out
 * again; each pointer the app gets is freed once by object_free. */
typedef struct Obj { int refs; void (*destroy)(struct Obj *); } Obj;

static void *hand_out(void *p) {
    if (p) {
        pthread_mutex_lock(&lock);
        ((Obj *) p)->refs++;
        pthread_mutex_unlock(&lock);
    }
    return p;
}

static void release(void *p) {
    Obj *o = p;
    int last;
    if (!o) return;
    pthread_mutex_lock(&lock);
    last = --o->refs == 0;
    pthread_mutex_unlock(&lock);
    if (last) o->destroy(o);
}

static void *new_obj(size_t size, void (*destroy)(Obj *)) {
    Obj *o = calloc(1, size);
    o->refs = 1;
    o->destroy = destroy;
    return o;
}

static void destroy_plain(Obj *o) { free(o); }

/* ---- Store: a map from key to a lowered ExternalValue ---- */
typedef struct Entry { char *key; RustBuffer value; struct Entry *next; } Entry;
typedef struct { Obj o; Entry *entries; Callback external; } Store;

static void store_clear(Store *s) {
    while (s->entries) {
        Entry *e = s->entries;
        s->entries = e->next;
        free(e->key);
        rb_free(e->value);
        free(e);
    }
}

static void destroy_store(Obj *o) {
    Store *s = (Store *) o;
    store_clear(s);
    drop_callback(external_store_cb, &s->external);
    free(s);
}

static Store *new_store(void) { return new_obj(sizeof(Store), destroy_store); }

static Entry **store_find(Store *s, const char *key) {
    Entry **e = &s->entries;
    while (*e && strcmp((*e)->key, key) != 0) e = &(*e)->next;
    return e;
}

/* Keeps the lowered value under key (both taken), replacing what was there; the lock is held. */
static void store_put(Store *s, char *key, RustBuffer value) {
    Entry **e = store_find(s, key);
    if (*e) {
        rb_free((*e)->value);
        free(key);
    } else {
        *e = calloc(1, sizeof(Entry));
        (*e)->key = key;
    }
    (*e)->value = value;
}

/* ---- Pages: the cells of each page loaded, shared by a container and its state ---- */
typedef struct Cell { char *id, *type, *json; int position; struct Cell *next; } Cell;
typedef struct Page { char *url; Cell *cells; struct Page *next; } Page;
typedef struct { Obj o; Page *pages; } Pages;

static void free_cells(Cell *c) {
    while (c) {
        Cell *next = c->next;
        free(c->id); free(c->type); free(c->json); free(c);
        c = next;
    }
}

static void destroy_pages(Obj *o) {
    Pages *ps = (Pages *) o;
    while (ps->pages) {
        Page *p = ps->pages;
        ps->pages = p->next;
        free(p->url);
        free_cells(p->cells);
        free(p);
    }
    free(ps);
}

static Page *find_page(Pages *ps, const char *url) {
    Page *p = ps->pages;
    while (p && strcmp(p->url, url) != 0) p = p->next;
    return p;
}

/* A cell of the page, or of any page when url is NULL (the page loaded last first). */
static Cell *find_cell(Pages *ps, const char *url, const char *id) {
    Page *p;
    for (p = ps->pages; p; p = p->next) {
        Cell *c;
        if (url && strcmp(p->url, url) != 0) continue;
        for (c = p->cells; c; c = c->next)
            if (strcmp(c->id, id) == 0) return c;
    }
    return NULL;
}

/* ---- A small JSON reader: enough to list a page's cells ---- */
static const char *ws(const char *s) { while (*s && strchr(" \t\r\n", *s)) s++; return s; }

/* The end of the JSON value at s, or NULL when it is malformed. */
static const char *skip_value(const char *s) {
    s = ws(s);
    if (*s == '"') {
        for (s++; *s && *s != '"'; s++)
            if (*s == '\\' && s[1]) s++;
        return *s ? s + 1 : NULL;
    }
    if (*s == '{' || *s == '[') {
        char close = *s == '{' ? '}' : ']';
        s = ws(s + 1);
        if (*s == close) return s + 1;
        for (;;) {
            if (close == '}') {
                if (!(s = skip_value(s))) return NULL;
                s = ws(s);
                if (*s++ != ':') return NULL;
            }
            if (!(s = skip_value(s))) return NULL;
            s = ws(s);
            if (*s == ',') { s++; continue; }
            return *s == close ? s + 1 : NULL;
        }
    }
    if (!*s || strchr(",:}]", *s)) return NULL;
    while (*s && !strchr(",:}] \t\r\n", *s)) s++;
    return s;
}

static char *copy_span(const char *a, const char *b) {
    char *s = malloc((size_t) (b - a) + 1);
    memcpy(s, a, (size_t) (b - a));
    s[b - a] = 0;
    return s;
}

/* The member name of the object at s: its value starts at *val, its end is returned; NULL when absent. */
static const char *member(const char *s, const char *name, const char **val) {
    size_t n = strlen(name);
    s = ws(s);
    if (*s != '{') return NULL;
    s = ws(s + 1);
    while (*s == '"') {
        const char *key = s + 1, *key_end = skip_value(s), *end;
        if (!key_end) return NULL;
        s = ws(key_end);
        if (*s != ':') return NULL;
        *val = ws(s + 1);
        if (!(end = skip_value(*val))) return NULL;
        if ((size_t) (key_end - 1 - key) == n && memcmp(key, name, n) == 0) return end;
        s = ws(end);
        if (*s == ',') s = ws(s + 1);
    }
    return NULL;
}

/* The text of the JSON string from s to end, its escapes read (\\uXXXX up to U+007F only). */
static char *string_text(const char *s, const char *end) {
    char *text = malloc((size_t) (end - s)), *t = text;
    for (s++, end--; s < end; s++) {
        if (*s != '\\' || s + 1 >= end) { *t++ = *s; continue; }
        switch (*++s) {
        case 'n': *t++ = '\n'; break;
        case 't': *t++ = '\t'; break;
        case 'r': *t++ = '\r'; break;
        case 'u':
            if (s + 4 < end) { *t++ = (char) strtol((char[]) { s[1], s[2], s[3], s[4], 0 }, NULL, 16); s += 4; }
            break;
        default: *t++ = *s;
        }
    }
    *t = 0;
    return text;
}

/* The text of the string member name, or NULL. */
static char *string_member(const char *obj, const char *name) {
    const char *v, *end = member(obj, name, &v);
    return end && *v == '"' ? string_text(v, end) : NULL;
}

/* The cells a page answer lists, in order; the positions are numbered as PagePosition. */
static Cell *parse_cells(const char *json) {
    static const char *positions[] = { "body", "nav", "transparent" };
    Cell *head = NULL, **tail = &head;
    const char *s;
    if (!member(json, "cells", &s) || *s != '[') return NULL;
    s = ws(s + 1);
    while (*s == '{') {
        const char *end = skip_value(s);
        Cell *c;
        char *pos;
        int i;
        if (!end) break;
        c = calloc(1, sizeof(Cell));
        c->json = copy_span(s, end);
        c->id = string_member(c->json, "id");
        c->type = string_member(c->json, "type");
        pos = string_member(c->json, "position");
        for (i = 0; pos && i < 3; i++)
            if (strcmp(pos, positions[i]) == 0) c->position = i;
        free(pos);
        if (c->id) { *tail = c; tail = &c->next; } else free_cells(c);
        s = ws(end);
        if (*s == ',') s = ws(s + 1);
    }
    return head;
}

/* Keeps each member of the answer's "store" object in the store, as an ExternalValue holding the
 * member's JSON text; 1 when the answer has a store. The lock is held. */
static int keep_store(Store *store, const char *json) {
    const char *s;
    if (!member(json, "store", &s) || *s != '{') return 0;
    s = ws(s + 1);
    while (*s == '"') {
        const char *key_end = skip_value(s), *v, *end;
        char *text;
        Out value = { 0 };
        if (!key_end || *(v = ws(key_end)) != ':' || !(end = skip_value(v + 1))) break;
        text = copy_span(ws(v + 1), end);
        out_opt_str(&value, text);
        out_u8(&value, 0); /* no bytes */
        out_u8(&value, 0); /* no integer */
        store_put(store, string_text(s, key_end), out_finish(&value));
        free(text);
        s = ws(end);
        if (*s == ',') s = ws(s + 1);
    }
    return 1;
}

/* ---- State and its key-value maps, answered from the pages ---- */
enum { CELL_KEY_VALUE, PAGE_CTRL, PAGE_POSITIONS, PAGE_SCOPE };
typedef struct { Obj o; Callback observer; Pages *pages; int kind; } KeyValue;
typedef struct { Obj o; KeyValue *maps[4]; } State;

static void destroy_key_value(Obj *o) {
    drop_callback(state_observer_cb, &((KeyValue *) o)->observer);
    release(((KeyValue *) o)->pages);
    free(o);
}

static void destroy_state(Obj *o) {
    State *s = (State *) o;
    int i;
    for (i = 0; i < 4; i++) release(s->maps[i]);
    free(s);
}

static State *new_state(Pages *pages) {
    State *s = new_obj(sizeof(State), destroy_state);
    int i;
    for (i = 0; i < 4; i++) {
        s->maps[i] = new_obj(sizeof(KeyValue), destroy_key_value);
        s->maps[i]->pages = hand_out(pages);
        s->maps[i]->kind = i;
    }
    return s;
}

/* ---- Container ---- */
#define MAX_OBSERVERS 16
/* The PlatformInteractor methods the engine calls, numbered in the interface's order. */
enum { SEGUE_ROUTER = 4, VIEW_UPDATE_FIXTURE = 37, GET_RESPONSE = 48 };

typedef struct Container {
    Obj o;
    RustBuffer ctx; /* the context the container was added under, compared byte for byte */
    Store *store;
    State *state;
    Pages *pages;
    Callback *interactor; /* the engine's platform interactor; NULL once the engine is gone */
    Callback page_observers[MAX_OBSERVERS];
    Callback operation_observers[MAX_OBSERVERS];
    struct Container *next;
} Container;

static void destroy_container(Obj *o) {
    Container *c = (Container *) o;
    int i;
    for (i = 0; i < MAX_OBSERVERS; i++) {
        drop_callback(page_observer_cb, &c->page_observers[i]);
        drop_callback(operation_observer_cb, &c->operation_observers[i]);
    }
    release(c->store);
    release(c->state);
    release(c->pages);
    rb_free(c->ctx);
    free(c);
}

static void add_observer(Callback *list, ForeignCallback cb, uint64_t handle) {
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_OBSERVERS && list[i].set; i++) {}
    if (i < MAX_OBSERVERS) { list[i].handle = handle; list[i].set = 1; }
    pthread_mutex_unlock(&lock);
    if (i == MAX_OBSERVERS) { RustBuffer none = { 0, 0, NULL }; call_back(cb, handle, 0, none); }
}

/* Calls the platform interactor's method; its reply (empty when there is none) is the caller's to free. */
static RustBuffer ask_platform(Container *c, int32_t method, RustBuffer args) {
    RustBuffer out = { 0, 0, NULL };
    uint64_t handle = 0;
    int set = 0;
    pthread_mutex_lock(&lock);
    if (c->interactor && c->interactor->set) { handle = c->interactor->handle; set = 1; }
    pthread_mutex_unlock(&lock);
    if (!set || !platform_interactor_cb) { rb_free(args); return out; }
    if (platform_interactor_cb(handle, method, args, &out) != 1) { rb_free(out); out.data = NULL; out.len = 0; }
    return out;
}

/* A link handed to the platform's router. */
static void segue_router(Container *c, const char *link) {
    Out args = { 0 };
    out_str(&args, link);
    rb_free(ask_platform(c, SEGUE_ROUTER, out_finish(&args)));
}

/* A script or keyed action that is a JSON string is a link to follow; others do nothing here. */
static void run_link(Container *c, const char *json) {
    const char *end = skip_value(json);
    if (end && *ws(json) == '"' && !*ws(end)) {
        char *link = string_text(ws(json), end);
        segue_router(c, link);
        free(link);
    }
}

/* The text of an optional ExternalValue in a buffer: its text, else its bytes; NULL when it has none. */
static char *external_text(In *r) {
    char *text;
    if (!in_u8(r)) return NULL;
    text = in_opt_str(r);
    if (in_u8(r)) {
        int32_t n = in_i32(r);
        if (!r->bad && n >= 0 && r->pos + n <= r->len) {
            free(text);
            text = copy_span((const char *) r->p + r->pos, (const char *) r->p + r->pos + n);
        }
    }
    return text;
}

/* Asks the platform for the page at url and keeps the cells and store values it lists; 1 when it answered. */
static int fetch_page(Container *c, const char *url) {
    Out args = { 0 };
    RustBuffer reply;
    In r;
    char *json;
    Page *p;
    int stored;
    out_str(&args, url);
    out_str(&args, "GET");
    out_u8(&args, 0); /* no parameters */
    out_u8(&args, 0); /* the cache may answer */
    reply = ask_platform(c, GET_RESPONSE, out_finish(&args));
    r = in_of(reply);
    json = reply.data ? external_text(&r) : NULL;
    rb_free(reply);
    if (!json) return 0;
    pthread_mutex_lock(&lock);
    if (!(p = find_page(c->pages, url))) {
        p = calloc(1, sizeof(Page));
        p->url = strdup(url);
        p->next = c->pages->pages;
        c->pages->pages = p;
    }
    free_cells(p->cells);
    p->cells = parse_cells(json);
    stored = keep_store(c->store, json);
    pthread_mutex_unlock(&lock);
    free(json);
    if (stored) rb_free(ask_platform(c, VIEW_UPDATE_FIXTURE, rb_new(0)));
    return 1;
}

/* Loads the page at url: the observers hear it begin, end (with success) and, when it came, change. */
static void load_page(Container *c, RustBuffer url) {
    uint64_t handles[MAX_OBSERVERS];
    int n = 0, i, ok;
    char *page = take_text(url);
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_OBSERVERS; i++)
        if (c->page_observers[i].set) handles[n++] = c->page_observers[i].handle;
    pthread_mutex_unlock(&lock);
    for (i = 0; i < n; i++) {
        Out begin = { 0 };
        out_str(&begin, page);
        call_back(page_observer_cb, handles[i], 1, out_finish(&begin));
    }
    ok = fetch_page(c, page);
    for (i = 0; i < n; i++) {
        Out end = { 0 };
        out_str(&end, page);
        out_u8(&end, (uint8_t) ok);
        call_back(page_observer_cb, handles[i], 2, out_finish(&end));
        if (ok) {
            Out updated = { 0 };
            out_str(&updated, page);
            out_u8(&updated, 1); /* reloaded */
            out_u8(&updated, 0); /* no list of changes: the whole page */
            call_back(page_observer_cb, handles[i], 3, out_finish(&updated));
        }
    }
    free(page);
}

/* ---- CLDP: the engine, holding containers by context ---- */
typedef struct {
    Obj o;
    Container *containers;
    Container *active;
    Callback interactor, external_operator;
} Cldp;

static void destroy_cldp(Obj *o) {
    Cldp *e = (Cldp *) o;
    while (e->containers) {
        Container *c = e->containers;
        e->containers = c->next;
        pthread_mutex_lock(&lock);
        c->interactor = NULL;
        pthread_mutex_unlock(&lock);
        release(c);
    }
    drop_callback(platform_interactor_cb, &e->interactor);
    drop_callback(external_operator_cb, &e->external_operator);
    free(e);
}

static Container **find_container(Cldp *e, RustBuffer ctx) {
    Container **c = &e->containers;
    while (*c && !((*c)->ctx.len == ctx.len && (ctx.len == 0 || memcmp((*c)->ctx.data, ctx.data, (size_t) ctx.len) == 0)))
        c = &(*c)->next;
    return c;
}

/* Empty answers. */
static RustBuffer none_value(void) { Out o = { 0 }; out_u8(&o, 0); return out_finish(&o); }
static RustBuffer empty_external_value(void) { Out o = { 0 }; out_u8(&o, 0); out_u8(&o, 0); out_u8(&o, 0); return out_finish(&o); }

#define ST RustCallStatus *st
#define UNUSED(x) (void) (x)

void *CLDP_aa23_CLDP_new(ST) {
    UNUSED(st);
    return new_obj(sizeof(Cldp), destroy_cldp);
}

void ffi_CLDP_aa23_CLDP_object_free(void *p, ST) { UNUSED(st); release(p); }

void CLDP_aa23_CLDP_add_container(void *p, RustBuffer ctx, RustBuffer variant, ST) {
    Cldp *e = p;
    Container **c, *made = new_obj(sizeof(Container), destroy_container);
    UNUSED(st);
    rb_free(variant);
    made->store = new_store();
    made->pages = new_obj(sizeof(Pages), destroy_pages);
    made->state = new_state(made->pages);
    made->interactor = &e->interactor;
    pthread_mutex_lock(&lock);
    c = find_container(e, ctx);
    if (!*c) {
        made->ctx = ctx;
        *c = made;
        made = NULL;
    }
    pthread_mutex_unlock(&lock);
    if (made) {
        rb_free(ctx);
        release(made);
    }
}

void *CLDP_aa23_CLDP_get_container(void *p, RustBuffer ctx, ST) {
    Container *c;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    c = *find_container(p, ctx);
    pthread_mutex_unlock(&lock);
    rb_free(ctx);
    return hand_out(c);
}

int8_t CLDP_aa23_CLDP_has_container(void *p, RustBuffer ctx, ST) {
    int8_t has;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    has = *find_container(p, ctx) != NULL;
    pthread_mutex_unlock(&lock);
    rb_free(ctx);
    return has;
}

void CLDP_aa23_CLDP_activate_container(void *p, RustBuffer ctx, ST) {
    Cldp *e = p;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    e->active = *find_container(e, ctx);
    pthread_mutex_unlock(&lock);
    rb_free(ctx);
}

void CLDP_aa23_CLDP_drop_container(void *p, RustBuffer ctx, ST) {
    Cldp *e = p;
    Container **at, *c;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    at = find_container(e, ctx);
    c = *at;
    if (c) { *at = c->next; c->interactor = NULL; }
    if (e->active == c) e->active = NULL;
    pthread_mutex_unlock(&lock);
    rb_free(ctx);
    release(c);
}

void *CLDP_aa23_CLDP_current_activated_container(void *p, ST) {
    Container *c;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    c = ((Cldp *) p)->active;
    pthread_mutex_unlock(&lock);
    return hand_out(c);
}

void CLDP_aa23_CLDP_register_platform_interactor(void *p, int64_t h, ST) {
    UNUSED(st);
    set_callback(platform_interactor_cb, &((Cldp *) p)->interactor, (uint64_t) h);
}

void CLDP_aa23_CLDP_remove_platform_interactor(void *p, ST) {
    UNUSED(st);
    drop_callback(platform_interactor_cb, &((Cldp *) p)->interactor);
}

void CLDP_aa23_CLDP_register_external_operator(void *p, int64_t h, ST) {
    UNUSED(st);
    set_callback(external_operator_cb, &((Cldp *) p)->external_operator, (uint64_t) h);
}

void CLDP_aa23_CLDP_remove_external_operator(void *p, ST) {
    UNUSED(st);
    drop_callback(external_operator_cb, &((Cldp *) p)->external_operator);
}

void *CLDP_aa23_CLDP_scripter(void *p, ST) {
    UNUSED(p);
    UNUSED(st);
    return new_obj(sizeof(Obj), destroy_plain);
}

void CLDP_aa23_cldp_enable_logger(ST) { UNUSED(st); }

/* ---- Container calls ---- */
void ffi_CLDP_aa23_Container_object_free(void *p, ST) { UNUSED(st); release(p); }

void CLDP_aa23_Container_reload_page_from_network(void *p, RustBuffer url, ST) { UNUSED(st); load_page(p, url); }
void CLDP_aa23_Container_reload_page_from_cache(void *p, RustBuffer url, ST) { UNUSED(st); load_page(p, url); }
void CLDP_aa23_Container_reload_page_for_appear(void *p, RustBuffer url, int8_t ignore_cache, ST) {
    UNUSED(st);
    UNUSED(ignore_cache);
    load_page(p, url);
}
int8_t CLDP_aa23_Container_reload_page_for_foreground(void *p, RustBuffer url, int8_t ignore_cache, ST) {
    UNUSED(st);
    UNUSED(ignore_cache);
    load_page(p, url);
    return 0;
}
void CLDP_aa23_Container_reload_page_for_disappear(void *p, RustBuffer url, ST) { UNUSED(p); UNUSED(st); rb_free(url); }
void CLDP_aa23_Container_reload_page_for_background(void *p, RustBuffer url, ST) { UNUSED(p); UNUSED(st); rb_free(url); }

void CLDP_aa23_Container_update_with_url(void *p, RustBuffer url, int8_t override, int8_t screenshot, ST) {
    UNUSED(st); UNUSED(override); UNUSED(screenshot);
    load_page(p, url);
}

void CLDP_aa23_Container_register_page_observer(void *p, int64_t h, ST) {
    UNUSED(st);
    add_observer(((Container *) p)->page_observers, page_observer_cb, (uint64_t) h);
}

void CLDP_aa23_Container_register_operation_observer(void *p, int64_t h, ST) {
    UNUSED(st);
    add_observer(((Container *) p)->operation_observers, operation_observer_cb, (uint64_t) h);
}

void *CLDP_aa23_Container_state(void *p, ST) { UNUSED(st); return hand_out(((Container *) p)->state); }
void *CLDP_aa23_Container_store(void *p, ST) { UNUSED(st); return hand_out(((Container *) p)->store); }

RustBuffer CLDP_aa23_Container_add_page_from_external(void *p, RustBuffer url, RustBuffer cells, RustBuffer data, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(url); rb_free(cells); rb_free(data);
    return none_value();
}

int8_t CLDP_aa23_Container_can_add_local_only_page(void *p, RustBuffer page, ST) { UNUSED(p); UNUSED(st); rb_free(page); return 0; }
int8_t CLDP_aa23_Container_cleanup(void *p, ST) { UNUSED(p); UNUSED(st); return 0; }
void CLDP_aa23_Container_drop_page(void *p, RustBuffer page, ST) { UNUSED(p); UNUSED(st); rb_free(page); }
int8_t CLDP_aa23_Container_is_page_dead(void *p, RustBuffer page, ST) { UNUSED(p); UNUSED(st); rb_free(page); return 0; }
int8_t CLDP_aa23_Container_is_page_loaded(void *p, RustBuffer page, ST) { UNUSED(p); UNUSED(st); rb_free(page); return 0; }

/* A numeric member of the cell, as an integer value. */
RustBuffer CLDP_aa23_Container_get_cell_flag(void *p, RustBuffer url, RustBuffer cell, RustBuffer flag, ST) {
    char *u = take_text(url), *id = take_text(cell), *name = take_text(flag);
    const char *v, *end = NULL;
    Cell *c;
    Out o = { 0 };
    UNUSED(st);
    pthread_mutex_lock(&lock);
    c = find_cell(((Container *) p)->pages, u, id);
    if (c) end = member(c->json, name, &v);
    if (end && (*v == '-' || (*v >= '0' && *v <= '9'))) {
        int64_t n = strtoll(v, NULL, 10);
        int i;
        out_u8(&o, 1);
        out_u8(&o, 0);
        out_u8(&o, 0);
        out_u8(&o, 1);
        for (i = 7; i >= 0; i--) out_u8(&o, (uint8_t) ((uint64_t) n >> (i * 8)));
    } else out_u8(&o, 0);
    pthread_mutex_unlock(&lock);
    free(u); free(id); free(name);
    return out_finish(&o);
}

RustBuffer CLDP_aa23_Container_get_cell_position(void *p, RustBuffer url, RustBuffer ctx, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(url); rb_free(ctx);
    return none_value();
}

RustBuffer CLDP_aa23_Container_get_cell_reuse_identifier(void *p, RustBuffer url, RustBuffer cell, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(url); rb_free(cell);
    return none_value();
}

RustBuffer CLDP_aa23_Container_get_cell_type(void *p, RustBuffer url, RustBuffer cell, ST) {
    char *u = take_text(url), *id = take_text(cell);
    Cell *c;
    Out o = { 0 };
    UNUSED(st);
    pthread_mutex_lock(&lock);
    c = find_cell(((Container *) p)->pages, u, id);
    out_opt_str(&o, c ? c->type : NULL);
    pthread_mutex_unlock(&lock);
    free(u); free(id);
    return out_finish(&o);
}

double CLDP_aa23_Container_get_cell_updated_at(void *p, RustBuffer url, RustBuffer cell, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(url); rb_free(cell);
    return 0;
}

RustBuffer CLDP_aa23_Container_get_definition_version(void *p, ST) { UNUSED(p); UNUSED(st); return none_value(); }
RustBuffer CLDP_aa23_Container_get_page_payload_id(void *p, RustBuffer url, ST) { UNUSED(p); UNUSED(st); rb_free(url); return none_value(); }
RustBuffer CLDP_aa23_Container_get_page_url(void *p, RustBuffer id, ST) { UNUSED(p); UNUSED(st); rb_free(id); return none_value(); }
RustBuffer CLDP_aa23_Container_get_user(void *p, ST) { UNUSED(p); UNUSED(st); return none_value(); }

void CLDP_aa23_Container_handle_external_response(void *p, RustBuffer url, RustBuffer response, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(url); rb_free(response);
}

void CLDP_aa23_Container_handle_mqtt_message(void *p, RustBuffer topic, RustBuffer url, RustBuffer ctx, RustBuffer message, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(topic); rb_free(url); rb_free(ctx); rb_free(message);
}

void CLDP_aa23_Container_handle_remote_notification_message(void *p, RustBuffer message, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(message);
}

void CLDP_aa23_Container_pause_operations(void *p, ST) { UNUSED(p); UNUSED(st); }
void CLDP_aa23_Container_resume_operations(void *p, ST) { UNUSED(p); UNUSED(st); }
void CLDP_aa23_Container_set_force_partial_refresh(void *p, int8_t disable, ST) { UNUSED(p); UNUSED(st); UNUSED(disable); }
void CLDP_aa23_Container_perform_screenshot(void *p, RustBuffer ctx, ST) { UNUSED(p); UNUSED(st); rb_free(ctx); }

void CLDP_aa23_Container_perform_cell_action_item_script(void *p, RustBuffer url, RustBuffer cell, RustBuffer cell_url,
                                                        RustBuffer item, RustBuffer action, RustBuffer data,
                                                        RustBuffer external, RustBuffer complete, ST) {
    In r = in_of(action);
    char *script = external_text(&r);
    UNUSED(st);
    rb_free(url); rb_free(cell); rb_free(cell_url); rb_free(item);
    rb_free(action); rb_free(data); rb_free(external); rb_free(complete);
    if (script) run_link(p, script);
    free(script);
}

/* The cell's member named by the action, followed when it is a link. */
RustBuffer CLDP_aa23_Container_perform_cell_keyed_action(void *p, RustBuffer url, RustBuffer cell, RustBuffer action,
                                                         RustBuffer data, RustBuffer external, ST) {
    char *u = take_text(url), *id = take_text(cell), *name = take_text(action), *script = NULL;
    const char *v, *end = NULL;
    Cell *c;
    UNUSED(st);
    rb_free(data); rb_free(external);
    pthread_mutex_lock(&lock);
    c = find_cell(((Container *) p)->pages, u, id);
    if (c) end = member(c->json, name, &v);
    if (end) script = copy_span(v, end);
    pthread_mutex_unlock(&lock);
    if (script) run_link(p, script);
    free(script); free(u); free(id); free(name);
    return none_value();
}

/* ---- Store calls ---- */
void *CLDP_aa23_Store_new(RustBuffer path, ST) {
    UNUSED(st);
    rb_free(path);
    return new_store();
}

void ffi_CLDP_aa23_Store_object_free(void *p, ST) { UNUSED(st); release(p); }

RustBuffer CLDP_aa23_Store_get_value_for_external(void *p, RustBuffer key, ST) {
    char *k = take_text(key);
    Entry *e;
    Out o = { 0 };
    UNUSED(st);
    pthread_mutex_lock(&lock);
    e = *store_find(p, k);
    out_u8(&o, e != NULL);
    if (e) out_put(&o, e->value.data, e->value.len);
    pthread_mutex_unlock(&lock);
    free(k);
    return out_finish(&o);
}

void CLDP_aa23_Store_insert_value_from_external(void *p, RustBuffer key, RustBuffer value, ST) {
    char *k = take_text(key);
    UNUSED(st);
    pthread_mutex_lock(&lock);
    store_put(p, k, value);
    pthread_mutex_unlock(&lock);
}

void CLDP_aa23_Store_remove(void *p, RustBuffer key, ST) {
    char *k = take_text(key);
    Entry **at, *e;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    at = store_find(p, k);
    e = *at;
    if (e) *at = e->next;
    pthread_mutex_unlock(&lock);
    if (e) { free(e->key); rb_free(e->value); free(e); }
    free(k);
}

void CLDP_aa23_Store_clear(void *p, ST) {
    UNUSED(st);
    pthread_mutex_lock(&lock);
    store_clear(p);
    pthread_mutex_unlock(&lock);
}

void CLDP_aa23_Store_register_external_store(void *p, int64_t h, ST) {
    UNUSED(st);
    set_callback(external_store_cb, &((Store *) p)->external, (uint64_t) h);
}

/* ---- State and StateKeyValue calls ---- */
void ffi_CLDP_aa23_State_object_free(void *p, ST) { UNUSED(st); release(p); }
void *CLDP_aa23_State_cell_key_value(void *p, ST) { UNUSED(st); return hand_out(((State *) p)->maps[0]); }
void *CLDP_aa23_State_page_ctrl(void *p, ST) { UNUSED(st); return hand_out(((State *) p)->maps[1]); }
void *CLDP_aa23_State_page_positions(void *p, ST) { UNUSED(st); return hand_out(((State *) p)->maps[2]); }
void *CLDP_aa23_State_page_scope(void *p, ST) { UNUSED(st); return hand_out(((State *) p)->maps[3]); }

void ffi_CLDP_aa23_StateKeyValue_object_free(void *p, ST) { UNUSED(st); release(p); }

/* An ExternalValue holding text, or none for NULL. */
static RustBuffer text_value(const char *text) {
    Out o = { 0 };
    out_u8(&o, text != NULL);
    if (text) { out_opt_str(&o, text); out_u8(&o, 0); out_u8(&o, 0); }
    return out_finish(&o);
}

/* Of the cell key-values, all of a cell's values (ctx: the cell id) as its JSON. */
RustBuffer CLDP_aa23_StateKeyValue_get_all_key_value_for_external(void *p, RustBuffer ctx, ST) {
    KeyValue *kv = p;
    char *id = take_text(ctx);
    Cell *c = NULL;
    RustBuffer b;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    if (kv->kind == CELL_KEY_VALUE) c = find_cell(kv->pages, NULL, id);
    b = text_value(c ? c->json : NULL);
    pthread_mutex_unlock(&lock);
    free(id);
    return b;
}

/* Of the page positions, the ids of a page's cells (ctx: the page url) at a position (key: its number) as a JSON array. */
RustBuffer CLDP_aa23_StateKeyValue_get_value_for_external(void *p, RustBuffer ctx, RustBuffer key, ST) {
    KeyValue *kv = p;
    char *url = take_text(ctx), *pos = take_text(key);
    Page *page = NULL;
    RustBuffer b;
    UNUSED(st);
    pthread_mutex_lock(&lock);
    if (kv->kind == PAGE_POSITIONS) page = find_page(kv->pages, url);
    if (page) {
        Out ids = { 0 };
        Cell *c;
        out_u8(&ids, '[');
        for (c = page->cells; c; c = c->next) {
            if (c->position != atoi(pos)) continue;
            if (ids.len > 1) out_u8(&ids, ',');
            out_u8(&ids, '"');
            out_text(&ids, c->id);
            out_u8(&ids, '"');
        }
        out_u8(&ids, ']');
        out_u8(&ids, 0);
        b = text_value((char *) ids.p);
        free(ids.p);
    } else b = text_value(NULL);
    pthread_mutex_unlock(&lock);
    free(url); free(pos);
    return b;
}

void CLDP_aa23_StateKeyValue_insert_value_from_external(void *p, RustBuffer ctx, RustBuffer key, RustBuffer value,
                                                       int8_t f_type, ST) {
    UNUSED(p); UNUSED(st); UNUSED(f_type);
    rb_free(ctx); rb_free(key); rb_free(value);
}

void CLDP_aa23_StateKeyValue_remove(void *p, RustBuffer ctx, RustBuffer key, int8_t f_type, ST) {
    UNUSED(p); UNUSED(st); UNUSED(f_type);
    rb_free(ctx); rb_free(key);
}

void CLDP_aa23_StateKeyValue_register(void *p, int64_t h, ST) {
    UNUSED(st);
    set_callback(state_observer_cb, &((KeyValue *) p)->observer, (uint64_t) h);
}

/* ---- Scripts ---- */
void *CLDP_aa23_ExternalScriptSet_new(ST) { UNUSED(st); return new_obj(sizeof(Obj), destroy_plain); }
void CLDP_aa23_ExternalScriptSet_update(void *p, RustBuffer external, ST) { UNUSED(p); UNUSED(st); rb_free(external); }
void ffi_CLDP_aa23_ExternalScriptSet_object_free(void *p, ST) { UNUSED(st); release(p); }

void *CLDP_aa23_MudLambda_new(ST) { UNUSED(st); return new_obj(sizeof(Obj), destroy_plain); }
void ffi_CLDP_aa23_MudLambda_object_free(void *p, ST) { UNUSED(st); release(p); }

RustBuffer CLDP_aa23_ScriptEvaluator_arg_external(void *p, int32_t index, ST) { UNUSED(p); UNUSED(index); UNUSED(st); return none_value(); }
RustBuffer CLDP_aa23_ScriptEvaluator_org_external(void *p, int32_t index, ST) { UNUSED(p); UNUSED(index); UNUSED(st); return none_value(); }
RustBuffer CLDP_aa23_ScriptEvaluator_context_external(void *p, ST) { UNUSED(p); UNUSED(st); return none_value(); }
void *CLDP_aa23_ScriptEvaluator_lambda(void *p, int32_t index, ST) { UNUSED(p); UNUSED(index); UNUSED(st); return NULL; }
void ffi_CLDP_aa23_ScriptEvaluator_object_free(void *p, ST) { UNUSED(st); release(p); }

RustBuffer CLDP_aa23_ScriptHandler_apply_lambda(void *p, void *lambda, RustBuffer src_ctx, ST) {
    UNUSED(p); UNUSED(lambda); UNUSED(st);
    rb_free(src_ctx);
    return empty_external_value();
}

RustBuffer CLDP_aa23_ScriptHandler_evaluate_script(void *p, RustBuffer script, RustBuffer ctx_json, RustBuffer opts, ST) {
    UNUSED(p); UNUSED(st);
    rb_free(script); rb_free(ctx_json); rb_free(opts);
    return empty_external_value();
}

RustBuffer CLDP_aa23_ScriptHandler_evaluate_script_set(void *p, void *set, RustBuffer ctx_json, RustBuffer opts, ST) {
    UNUSED(p); UNUSED(set); UNUSED(st);
    rb_free(ctx_json); rb_free(opts);
    return empty_external_value();
}

void ffi_CLDP_aa23_ScriptHandler_object_free(void *p, ST) { UNUSED(st); release(p); }

/* ---- Callback interfaces ---- */
void ffi_CLDP_aa23_PageObserver_init_callback(ForeignCallback cb, ST) { UNUSED(st); page_observer_cb = cb; }
void ffi_CLDP_aa23_PlatformInteractor_init_callback(ForeignCallback cb, ST) { UNUSED(st); platform_interactor_cb = cb; }
void ffi_CLDP_aa23_ExternalStore_init_callback(ForeignCallback cb, ST) { UNUSED(st); external_store_cb = cb; }
void ffi_CLDP_aa23_ExternalScriptOperator_init_callback(ForeignCallback cb, ST) { UNUSED(st); external_operator_cb = cb; }
void ffi_CLDP_aa23_DispatcherOperationObserver_init_callback(ForeignCallback cb, ST) { UNUSED(st); operation_observer_cb = cb; }
void ffi_CLDP_aa23_StateObserver_init_callback(ForeignCallback cb, ST) { UNUSED(st); state_observer_cb = cb; }

DEFINE_RUSTBUFFER_CALLS(ffi_CLDP_aa23_)
