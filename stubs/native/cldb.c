/*
 * Stand-in for the app's native engine "cldb", the local commit store that every save passes
 * through on its way to Realm. The engine is not in the tree; this library stands where it stands
 * and is loaded by LibraryLoader through -Duniffi.component.cldb.libraryOverride=<path>/libcldb.so.
 * It exports the calls CldbLibrary.kt declares.
 *
 * It keeps commits for real: save_commits records the commits it is given as one apply group and
 * hands that group back, apply_unapplied pages through the groups not yet marked applied,
 * mark_applied marks them, all_raw_entities lists every commit kept, delete_all_data forgets them
 * all. The groups live in memory and in a file in the folder the app passes to CLDB_new.
 * next_request asks nothing of a server: there is no server sync here, so it never has a request
 * to send and answers with a local slot.
 *
 * Values crossing the boundary, as the app's converters lower and lift them:
 *   string argument      bare UTF-8 bytes
 *   optional string      presence byte, i32 length, bytes (StringConverter)
 *   list of strings      i32 count, then each string as i32 length and bytes
 *   CldbAppliedCommits   optional string common, optional string user
 *   next_request reply   presence byte, optional string json, byte dataDeleted, optional string slotId
 */
#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#include "uniffi_ffi.h"

typedef struct Group {
    char *id;
    char *owner; /* the user whose commits these are, NULL for commits common to every user */
    char *json;  /* the commits, a JSON array as the app sent it */
    int count;   /* how many commits the array holds */
    int applied;
    struct Group *next;
} Group;

typedef struct {
    pthread_mutex_t lock;
    char *file;
    Group *head;
} Cldb;

/* Counts the elements of a JSON array: commas at depth one, outside strings. */
static int json_array_count(const char *s) {
    int depth = 0, commas = 0, seen = 0, in_string = 0;
    while (isspace((unsigned char) *s)) s++;
    if (*s != '[') return -1;
    for (; *s; s++) {
        char c = *s;
        if (in_string) {
            if (c == '\\' && s[1]) s++;
            else if (c == '"') in_string = 0;
            continue;
        }
        if (depth == 1 && !isspace((unsigned char) c) && c != ']') seen = 1;
        if (c == '"') in_string = 1;
        else if (c == '[' || c == '{') depth++;
        else if ((c == ']' || c == '}') && --depth == 0) break;
        else if (c == ',' && depth == 1) commas++;
    }
    return seen ? commas + 1 : 0;
}

/* The elements of a JSON array without its brackets. */
static void out_array_items(Out *o, const char *json) {
    const char *a = strchr(json, '['), *b = strrchr(json, ']');
    if (!a || !b || b <= a) return;
    for (a++; a < b && isspace((unsigned char) *a); a++) {}
    while (b > a && isspace((unsigned char) b[-1])) b--;
    out_put(o, a, (int32_t) (b - a));
}

static void out_group(Out *o, const Group *g) {
    out_text(o, "{\"apply_group_id\":\"");
    out_text(o, g->id);
    out_text(o, "\",\"commits\":");
    out_text(o, g->json);
    out_text(o, "}");
}

static char *new_group_id(void) {
    unsigned char r[16];
    char *id = malloc(37);
    int fd = open("/dev/urandom", O_RDONLY), i, at = 0;
    if (fd < 0 || read(fd, r, sizeof r) != (ssize_t) sizeof r) {
        srand((unsigned) time(NULL) ^ (unsigned) getpid() ^ (unsigned) (uintptr_t) id);
        for (i = 0; i < 16; i++) r[i] = (unsigned char) rand();
    }
    if (fd >= 0) close(fd);
    r[6] = (unsigned char) ((r[6] & 0x0f) | 0x40);
    r[8] = (unsigned char) ((r[8] & 0x3f) | 0x80);
    for (i = 0; i < 16; i++) {
        at += sprintf(id + at, "%02x", r[i]);
        if (i == 3 || i == 5 || i == 7 || i == 9) id[at++] = '-';
    }
    id[at] = 0;
    return id;
}

static void free_group(Group *g) {
    free(g->id);
    free(g->owner);
    free(g->json);
    free(g);
}

static void put_field(FILE *f, const char *s) {
    int32_t n = s ? (int32_t) strlen(s) : -1;
    fwrite(&n, sizeof n, 1, f);
    if (s) fwrite(s, 1, (size_t) n, f);
}

static char *get_field(FILE *f, int *bad) {
    int32_t n;
    char *s;
    if (fread(&n, sizeof n, 1, f) != 1) { *bad = 1; return NULL; }
    if (n < 0) return NULL;
    s = malloc((size_t) n + 1);
    if (fread(s, 1, (size_t) n, f) != (size_t) n) { *bad = 1; free(s); return NULL; }
    s[n] = 0;
    return s;
}

/* Writes every group to the store's file, through a temporary file so a crash leaves the old one. */
static int save_file(Cldb *db) {
    char *tmp;
    FILE *f;
    Group *g;
    int ok;
    if (!db->file) return 1;
    tmp = malloc(strlen(db->file) + 5);
    sprintf(tmp, "%s.tmp", db->file);
    f = fopen(tmp, "wb");
    if (!f) { free(tmp); return 0; }
    fputs("CLDB1\n", f);
    for (g = db->head; g; g = g->next) {
        fputc(g->applied, f);
        put_field(f, g->id);
        put_field(f, g->owner);
        put_field(f, g->json);
    }
    ok = fclose(f) == 0 && rename(tmp, db->file) == 0;
    free(tmp);
    return ok;
}

static void load_file(Cldb *db) {
    char magic[6];
    Group **tail = &db->head;
    FILE *f = fopen(db->file, "rb");
    if (!f) return;
    if (fread(magic, 1, 6, f) == 6 && memcmp(magic, "CLDB1\n", 6) == 0) {
        int applied;
        while ((applied = fgetc(f)) != EOF) {
            int bad = 0;
            Group *g = calloc(1, sizeof *g);
            g->applied = applied;
            g->id = get_field(f, &bad);
            g->owner = get_field(f, &bad);
            g->json = get_field(f, &bad);
            if (bad || !g->id || !g->json) { free_group(g); break; }
            g->count = json_array_count(g->json);
            *tail = g;
            tail = &g->next;
        }
    }
    fclose(f);
}

static Group *append_group(Cldb *db, char *owner, char *json, int count) {
    Group *g = calloc(1, sizeof *g), **tail = &db->head;
    g->id = new_group_id();
    g->owner = owner;
    g->json = json;
    g->count = count;
    while (*tail) tail = &(*tail)->next;
    *tail = g;
    return g;
}

void *cldb_749d_CLDB_new(RustBuffer path, RustCallStatus *st) {
    char *dir = take_text(path);
    Cldb *db = calloc(1, sizeof *db);
    (void) st;
    pthread_mutex_init(&db->lock, NULL);
    if (*dir) {
        mkdir(dir, 0700);
        db->file = malloc(strlen(dir) + 16);
        sprintf(db->file, "%s/cldb-commits", dir);
        load_file(db);
    }
    free(dir);
    return db;
}

void ffi_cldb_749d_CLDB_object_free(void *ptr, RustCallStatus *st) {
    Cldb *db = ptr;
    (void) st;
    while (db->head) {
        Group *g = db->head;
        db->head = g->next;
        free_group(g);
    }
    pthread_mutex_destroy(&db->lock);
    free(db->file);
    free(db);
}

/* User model types only steer the engine's server sync, which this stand-in does not do. */
void cldb_749d_CLDB_register_user_model_type(void *ptr, RustBuffer type, RustCallStatus *st) {
    (void) ptr;
    (void) st;
    rb_free(type);
}

/*
 * Records the commits (a JSON array of commit entities) as one apply group, owned by the user
 * when one is given, and returns that group as the JSON list [{apply_group_id, commits}].
 * silent_apply only tells the engine's listeners to stay quiet; this store has none.
 */
RustBuffer cldb_749d_CLDB_save_commits(void *ptr, RustBuffer json, RustBuffer user_id, int8_t silent_apply,
                                       RustCallStatus *st) {
    Cldb *db = ptr;
    char *commits = take_text(json), *owner;
    In r = in_of(user_id);
    Out o = { 0 };
    int count;
    (void) silent_apply;
    owner = in_opt_str(&r);
    rb_free(user_id);
    if (owner && !*owner) { free(owner); owner = NULL; }
    count = json_array_count(commits);
    if (count < 0 || r.bad) {
        free(commits);
        free(owner);
        fail(st, "save_commits: the commits are not a JSON array");
        return rb_new(0);
    }
    out_u8(&o, 1);
    if (count == 0) {
        free(commits);
        free(owner);
        out_str(&o, "[]");
        return out_finish(&o);
    }
    pthread_mutex_lock(&db->lock);
    {
        Group *g = append_group(db, owner, commits, count);
        Out list = { 0 };
        out_text(&list, "[");
        out_group(&list, g);
        out_text(&list, "]");
        out_i32(&o, list.len);
        out_put(&o, list.p, list.len);
        free(list.p);
    }
    if (!save_file(db)) fail(st, "save_commits: cannot write the commit file");
    pthread_mutex_unlock(&db->lock);
    return out_finish(&o);
}

/*
 * Hands back the groups not yet marked applied, as two JSON lists of {apply_group_id, commits}:
 * common (groups saved without a user) and user (groups of the given owner). The app pages
 * through them inside one transaction with (limit, offset), counted in commits
 * (CldbController.applyUnappliedAllInTrans): offset skips the commits handed back earlier in the
 * pass, limit bounds the commits of this page, and whole groups are always handed back.
 */
RustBuffer cldb_749d_CLDB_apply_unapplied(void *ptr, RustBuffer prefix_and_owner, int32_t limit, int32_t offset,
                                          RustCallStatus *st) {
    Cldb *db = ptr;
    char *owner = take_text(prefix_and_owner);
    Out common = { 0 }, user = { 0 }, o = { 0 };
    int skipped = 0, taken = 0;
    Group *g;
    (void) st;
    out_text(&common, "[");
    out_text(&user, "[");
    pthread_mutex_lock(&db->lock);
    for (g = db->head; g; g = g->next) {
        Out *list;
        if (g->applied) continue;
        if (g->owner && strcmp(g->owner, owner) != 0) continue;
        if (skipped < offset) { skipped += g->count; continue; }
        if (taken > 0 && taken + g->count > limit) break;
        list = g->owner ? &user : &common;
        if (list->len > 1) out_text(list, ",");
        out_group(list, g);
        taken += g->count;
    }
    pthread_mutex_unlock(&db->lock);
    out_text(&common, "]");
    out_text(&user, "]");
    out_u8(&o, 1);
    out_i32(&o, common.len);
    out_put(&o, common.p, common.len);
    out_u8(&o, 1);
    out_i32(&o, user.len);
    out_put(&o, user.p, user.len);
    free(common.p);
    free(user.p);
    free(owner);
    return out_finish(&o);
}

/* Marks the listed groups applied; true when every id named a kept group. */
int8_t cldb_749d_CLDB_mark_applied(void *ptr, RustBuffer ids, RustCallStatus *st) {
    Cldb *db = ptr;
    In r = in_of(ids);
    int32_t n = in_i32(&r), i;
    int8_t all = 1;
    pthread_mutex_lock(&db->lock);
    for (i = 0; i < n && !r.bad; i++) {
        char *id = in_str(&r);
        Group *g;
        if (!id) break;
        for (g = db->head; g && strcmp(g->id, id) != 0; g = g->next) {}
        if (g) g->applied = 1;
        else all = 0;
        free(id);
    }
    if (r.bad) fail(st, "mark_applied: malformed id list");
    else if (!save_file(db)) fail(st, "mark_applied: cannot write the commit file");
    pthread_mutex_unlock(&db->lock);
    rb_free(ids);
    return all;
}

/* Every commit kept, applied or not, as one JSON array. */
RustBuffer cldb_749d_CLDB_all_raw_entities(void *ptr, RustCallStatus *st) {
    Cldb *db = ptr;
    Out o = { 0 };
    Group *g;
    (void) st;
    out_text(&o, "[");
    pthread_mutex_lock(&db->lock);
    for (g = db->head; g; g = g->next) {
        if (g->count <= 0) continue;
        if (o.len > 1) out_text(&o, ",");
        out_array_items(&o, g->json);
    }
    pthread_mutex_unlock(&db->lock);
    out_text(&o, "]");
    return out_finish(&o);
}

int8_t cldb_749d_CLDB_delete_all_data(void *ptr, RustCallStatus *st) {
    Cldb *db = ptr;
    int8_t ok;
    pthread_mutex_lock(&db->lock);
    while (db->head) {
        Group *g = db->head;
        db->head = g->next;
        free_group(g);
    }
    ok = (int8_t) save_file(db);
    pthread_mutex_unlock(&db->lock);
    if (!ok) fail(st, "delete_all_data: cannot write the commit file");
    return ok;
}

/*
 * The next request of a server sync. With no server here there is never a request to send
 * (json null) and no data deleted remotely; the slot is the user's local one.
 */
RustBuffer cldb_749d_CLDB_next_request(void *ptr, RustBuffer user_id, RustBuffer response, int8_t reset,
                                       int8_t require_new_slot, int8_t invalid_local_slot, RustCallStatus *st) {
    char *user = take_text(user_id), *slot;
    Out o = { 0 };
    (void) ptr;
    (void) st;
    (void) reset;
    (void) require_new_slot;
    (void) invalid_local_slot;
    rb_free(response);
    slot = malloc(strlen(user) + 7);
    sprintf(slot, "local-%s", user);
    out_u8(&o, 1);
    out_opt_str(&o, NULL);
    out_u8(&o, 0);
    out_opt_str(&o, slot);
    free(slot);
    free(user);
    return out_finish(&o);
}

DEFINE_RUSTBUFFER_CALLS(ffi_cldb_749d_)
