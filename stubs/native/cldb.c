/*
 * Stand-in for the app's native engine "cldb", the local commit store that every save passes
 * through on its way to Realm, and the device's side of cloud sync. The engine is not in the tree;
 * this library stands where it stands and is loaded by LibraryLoader through
 * -Duniffi.component.cldb.libraryOverride=<path>/libcldb.so. It exports the calls CldbLibrary.kt
 * declares.
 *
 * It keeps commits for real: save_commits records the commits it is given as one apply group and
 * hands that group back, apply_unapplied pages through the groups not yet marked applied,
 * mark_applied marks them, all_raw_entities lists every commit kept, delete_all_data forgets them
 * all, with the sync state. The groups live in memory and in a file in the folder the app passes
 * to CLDB_new.
 *
 * next_request(user, response, failed, requireNewSlot, invalidLocalSlot) runs one sync chain with
 * the servers' stand-in (stubs/server/SyncRoutes.java), which the app posts each request to
 * (v3/commits.json) and hands the answer back on the next call:
 *   - with no response and not failed, a chain starts: the request is the device's commits not yet
 *     sent (its own groups, common or the user's), the user's slot and how many of the account's
 *     commits the device has already received; requireNewSlot gives a new slot (the account's
 *     data becomes this device's, all its commits sent again), invalidLocalSlot first drops the
 *     commits not yet sent and asks for the account's commits from the start;
 *   - with the server's answer, the commits sent are marked sent, the commits the answer carries
 *     are kept as one unapplied group (apply_unapplied hands it to the app), the slot and the count
 *     received are kept, and the chain ends (no JSON); when the answer says the account's data was
 *     cleared (another device took a new slot) the device's commits are dropped, the commits sent
 *     not taken, and dataDeleted is reported;
 *   - failed ends the chain too, keeping the commits not sent for the next one.
 * Request:  {"slot":"<id, empty at first>","new_slot":<bool>,"received":<n>,"commits":[<commit>...]}
 * Answer:   {"slot":"<id>","data_deleted":<bool>,"received":<n>,"commits":[<commit>...]}
 * A commit is the app's commit entity (ClCommitEntity) as saved, passed through unchanged.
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
    int sent;    /* 0 not sent, 1 in the request on its way, 2 the server has it */
    struct Group *next;
} Group;

/* A user's sync state: the slot and how many of the account's commits the device received. */
typedef struct Account {
    char *user;
    char *slot;
    long received;
    struct Account *next;
} Account;

typedef struct {
    pthread_mutex_t lock;
    char *file;
    Group *head;
    Account *accounts;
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

/* Forgets every group and every user's sync state. */
static void clear_all(Cldb *db) {
    while (db->head) {
        Group *g = db->head;
        db->head = g->next;
        free_group(g);
    }
    while (db->accounts) {
        Account *a = db->accounts;
        db->accounts = a->next;
        free(a->user);
        free(a->slot);
        free(a);
    }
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
    Account *a;
    int ok;
    if (!db->file) return 1;
    tmp = malloc(strlen(db->file) + 5);
    sprintf(tmp, "%s.tmp", db->file);
    f = fopen(tmp, "wb");
    if (!f) { free(tmp); return 0; }
    fputs("CLDB2\n", f);
    for (g = db->head; g; g = g->next) {
        fputc('G', f);
        fputc(g->applied, f);
        fputc(g->sent == 2 ? 2 : 0, f);
        put_field(f, g->id);
        put_field(f, g->owner);
        put_field(f, g->json);
    }
    for (a = db->accounts; a; a = a->next) {
        char received[24];
        sprintf(received, "%ld", a->received);
        fputc('A', f);
        put_field(f, a->user);
        put_field(f, a->slot);
        put_field(f, received);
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
    if (fread(magic, 1, 6, f) == 6 && memcmp(magic, "CLDB2\n", 6) == 0) {
        int kind, bad = 0;
        while (!bad && (kind = fgetc(f)) != EOF) {
            if (kind == 'G') {
                Group *g = calloc(1, sizeof *g);
                g->applied = fgetc(f);
                g->sent = fgetc(f);
                g->id = get_field(f, &bad);
                g->owner = get_field(f, &bad);
                g->json = get_field(f, &bad);
                if (bad || !g->id || !g->json) { free_group(g); break; }
                g->count = json_array_count(g->json);
                *tail = g;
                tail = &g->next;
            } else if (kind == 'A') {
                Account *a = calloc(1, sizeof *a);
                char *received;
                a->user = get_field(f, &bad);
                a->slot = get_field(f, &bad);
                received = get_field(f, &bad);
                a->received = received ? atol(received) : 0;
                free(received);
                if (bad || !a->user) { free(a->user); free(a->slot); free(a); break; }
                a->next = db->accounts;
                db->accounts = a;
            } else {
                break;
            }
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
    clear_all(db);
    pthread_mutex_destroy(&db->lock);
    free(db->file);
    free(db);
}

/* User model types tell the real engine which commits are a user's; here save_commits is told by its owner. */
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
    clear_all(db);
    ok = (int8_t) save_file(db);
    pthread_mutex_unlock(&db->lock);
    if (!ok) fail(st, "delete_all_data: cannot write the commit file");
    return ok;
}

/* The end of the JSON value at s: past a string, array or object, or at the ',', '}' or ']' after a scalar. */
static const char *json_skip(const char *s) {
    int depth = 0, in_string = 0;
    for (; *s; s++) {
        char c = *s;
        if (in_string) {
            if (c == '\\' && s[1]) {
                s++;
            } else if (c == '"') {
                in_string = 0;
                if (depth == 0) return s + 1;
            }
            continue;
        }
        if (c == '"') in_string = 1;
        else if (c == '[' || c == '{') depth++;
        else if (depth == 0 && (c == ',' || c == '}' || c == ']')) return s;
        else if ((c == ']' || c == '}') && --depth == 0) return s + 1;
    }
    return s;
}

/* The value of a member of a JSON object, as a new copy of its text (strings without quotes), or NULL. */
static char *json_member(const char *object, const char *key) {
    const char *s = strchr(object, '{');
    size_t key_len = strlen(key);
    if (!s) return NULL;
    for (s++;;) {
        const char *name, *value, *end;
        int match;
        while (isspace((unsigned char) *s) || *s == ',') s++;
        if (*s != '"') return NULL;
        for (name = ++s; *s && *s != '"'; s++) {
            if (*s == '\\' && s[1]) s++;
        }
        if (!*s) return NULL;
        match = (size_t) (s - name) == key_len && strncmp(name, key, key_len) == 0;
        for (s++; isspace((unsigned char) *s) || *s == ':'; s++) {}
        value = s;
        end = s = json_skip(s);
        if (match) {
            char *copy;
            while (end > value && isspace((unsigned char) end[-1])) end--;
            if (*value == '"' && end - value >= 2) { value++; end--; }
            copy = malloc((size_t) (end - value) + 1);
            memcpy(copy, value, (size_t) (end - value));
            copy[end - value] = 0;
            return copy;
        }
    }
}

static Account *account_of(Cldb *db, const char *user) {
    Account *a;
    for (a = db->accounts; a && strcmp(a->user, user) != 0; a = a->next) {}
    if (!a) {
        a = calloc(1, sizeof *a);
        a->user = strdup(user);
        a->next = db->accounts;
        db->accounts = a;
    }
    return a;
}

/* The groups a user's sync carries: those saved for no user and the user's own. */
static int syncs_with(const Group *g, const char *user) {
    return !g->owner || strcmp(g->owner, user) == 0;
}

/* Starts a chain: the request with the device's commits not yet sent, which are marked on their way. */
static char *start_chain(Cldb *db, Account *a, int require_new_slot, int invalid_local_slot) {
    Group **at = &db->head, *g;
    Out o = { 0 };
    int first = 1;
    char received[24];
    while (*at) { /* drop what was not sent, if asked; a request left on its way is to be sent again */
        g = *at;
        if (g->sent == 1) g->sent = 0;
        if (invalid_local_slot && g->sent == 0 && syncs_with(g, a->user)) {
            *at = g->next;
            free_group(g);
            continue;
        }
        if (require_new_slot && syncs_with(g, a->user)) g->sent = 0;
        at = &g->next;
    }
    if (invalid_local_slot || require_new_slot) a->received = 0;
    if (require_new_slot) {
        free(a->slot);
        a->slot = new_group_id();
    }
    sprintf(received, "%ld", a->received);
    out_text(&o, "{\"slot\":\"");
    out_text(&o, a->slot ? a->slot : "");
    out_text(&o, require_new_slot ? "\",\"new_slot\":true" : "\",\"new_slot\":false");
    out_text(&o, ",\"received\":");
    out_text(&o, received);
    out_text(&o, ",\"commits\":[");
    for (g = db->head; g; g = g->next) {
        if (g->sent != 0 || g->count <= 0 || !syncs_with(g, a->user)) continue;
        if (!first) out_text(&o, ",");
        out_array_items(&o, g->json);
        g->sent = 1;
        first = 0;
    }
    out_text(&o, "]}");
    out_u8(&o, 0);
    return (char *) o.p;
}

/* Takes the server's answer (or its failure, answer NULL) to the request on its way; 1 when the account's data was cleared. */
static int end_chain(Cldb *db, Account *a, const char *answer) {
    char *slot = answer ? json_member(answer, "slot") : NULL;
    char *deleted = answer ? json_member(answer, "data_deleted") : NULL;
    char *received = answer ? json_member(answer, "received") : NULL;
    char *commits = answer ? json_member(answer, "commits") : NULL;
    int data_deleted = deleted && strcmp(deleted, "true") == 0, count = commits ? json_array_count(commits) : -1;
    Group **at = &db->head, *g;
    if (!slot || !received || count < 0) { /* a failed request: what was on its way waits for the next chain */
        for (g = db->head; g; g = g->next) {
            if (g->sent == 1) g->sent = 0;
        }
        free(slot);
        free(deleted);
        free(received);
        free(commits);
        return 0;
    }
    while (*at) {
        g = *at;
        if (data_deleted && syncs_with(g, a->user)) {
            *at = g->next;
            free_group(g);
            continue;
        }
        if (g->sent == 1) g->sent = 2;
        at = &g->next;
    }
    if (count > 0) append_group(db, NULL, commits, count)->sent = 2;
    else free(commits);
    free(a->slot);
    a->slot = slot;
    a->received = atol(received);
    free(deleted);
    free(received);
    return data_deleted;
}

/* One step of a sync chain (see the top of this file): the request to post, or no JSON when the chain ends. */
RustBuffer cldb_749d_CLDB_next_request(void *ptr, RustBuffer user_id, RustBuffer response, int8_t failed,
                                       int8_t require_new_slot, int8_t invalid_local_slot, RustCallStatus *st) {
    Cldb *db = ptr;
    char *user = take_text(user_id), *answer, *json = NULL;
    In r = in_of(response);
    Out o = { 0 };
    Account *a;
    int data_deleted = 0;
    answer = in_opt_str(&r);
    rb_free(response);
    pthread_mutex_lock(&db->lock);
    a = account_of(db, user);
    if (answer || failed) data_deleted = end_chain(db, a, answer);
    else json = start_chain(db, a, require_new_slot, invalid_local_slot);
    if (!save_file(db)) fail(st, "next_request: cannot write the commit file");
    out_u8(&o, 1);
    out_opt_str(&o, json);
    out_u8(&o, (uint8_t) data_deleted);
    out_opt_str(&o, a->slot);
    pthread_mutex_unlock(&db->lock);
    free(json);
    free(answer);
    free(user);
    return out_finish(&o);
}

DEFINE_RUSTBUFFER_CALLS(ffi_cldb_749d_)
