/*
 * The point natives of HDFEOSLibrary.
 */
#include "jhdfeos.h"

OPENFILE(PTopen)
BYNAME(PTcreate)
BYNAME(PTattach)

JNIEXPORT jint JF(PTnrecs)(JNIEnv *env, jclass c, jint id, jint level)
{
    return PTnrecs(id, level);
}

JNIEXPORT jint JF(PTnlevels)(JNIEnv *env, jclass c, jint id)
{
    return PTnlevels(id);
}

JNIEXPORT jint JF(PTsizeof)(JNIEnv *env, jclass c, jint id, jstring fieldname, jintArray size)
{
    char *f = STR(fieldname);
    int32 *s = INTS(size);
    int32 n = PTsizeof(id, f, s);
    UNINTS(size, s);
    UNSTR(fieldname, f);
    return n;
}

JNIEXPORT jint JF(PTnfields)(JNIEnv *env, jclass c, jint id, jint level, jintArray strbufsize)
{
    int32 *k = INTS(strbufsize);
    int32 n = PTnfields(id, level, k);
    UNINTS(strbufsize, k);
    return n;
}

BYNAME(PTlevelindx)

JNIEXPORT jboolean JF(PTdeflevel)(JNIEnv *env, jclass c, jint id, jstring levelname, jstring fieldlist,
                                  jintArray numbertype, jintArray size)
{
    char *n = STR(levelname), *f = STR(fieldlist);
    int32 *t = INTS(numbertype), *s = INTS(size);
    intn status = PTdeflevel(id, n, f, t, s);
    UNINTS(numbertype, t);
    UNINTS(size, s);
    UNSTR(levelname, n);
    UNSTR(fieldlist, f);
    return OK(status);
}

JNIEXPORT jboolean JF(PTdeflinkage)(JNIEnv *env, jclass c, jint id, jstring parent, jstring child,
                                    jstring linkfield)
{
    char *p = STR(parent), *k = STR(child), *l = STR(linkfield);
    intn status = PTdeflinkage(id, p, k, l);
    UNSTR(parent, p);
    UNSTR(child, k);
    UNSTR(linkfield, l);
    return OK(status);
}

/* the link field's name, which C writes, cannot reach the caller */
#define LINKINFO(name)                                                                             \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint level, jstring linkname)          \
{                                                                                                  \
    char *l = textbuf(env, NULL);                                                                  \
    intn status = name(id, level, l);                                                              \
    free(l);                                                                                       \
    return OK(status);                                                                             \
}

LINKINFO(PTbcklinkinfo)
LINKINFO(PTfwdlinkinfo)

/* C writes the field list: it cannot reach the caller */
JNIEXPORT jint JF(PTlevelinfo)(JNIEnv *env, jclass c, jint id, jint level, jstring fieldlist,
                               jintArray tclass, jintArray offsets)
{
    char *f = textbuf(env, NULL);
    int32 *t = INTS(tclass), *o = INTS(offsets);
    int32 n = PTlevelinfo(id, level, f, t, o);
    UNINTS(tclass, t);
    UNINTS(offsets, o);
    free(f);
    return n;
}

JNIEXPORT jint JF(PTgetlevelname)(JNIEnv *env, jclass c, jint id, jint nlevels, jbyteArray levelname,
                                  jintArray size)
{
    char *n = textbuf(env, levelname);
    int32 *s = INTS(size);
    intn status = PTgetlevelname(id, nlevels, n, s);
    UNINTS(size, s);
    untext(env, levelname, n);
    return status;
}

JNIEXPORT jboolean JF(PTwritelevel)(JNIEnv *env, jclass c, jint id, jint level, jint nrec,
                                    jbyteArray databuf)
{
    jbyte *b = BYTES(databuf);
    intn status = PTwritelevel(id, level, nrec, b);
    UNBYTES(databuf, b);
    return OK(status);
}

/* records of a level in and out, by record number */
#define LEVELIO(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint level, jstring fieldlist,         \
                            jint nrec, jintArray recs, jbyteArray datbuf)                          \
{                                                                                                  \
    char *f = STR(fieldlist);                                                                      \
    int32 *r = INTS(recs);                                                                         \
    jbyte *b = BYTES(datbuf);                                                                      \
    intn status = name(id, level, f, nrec, r, b);                                                  \
    UNBYTES(datbuf, b);                                                                            \
    UNINTS(recs, r);                                                                               \
    UNSTR(fieldlist, f);                                                                           \
    return OK(status);                                                                             \
}

LEVELIO(PTupdatelevel)
LEVELIO(PTreadlevel)

JNIEXPORT jboolean JF(PTgetrecnums)(JNIEnv *env, jclass c, jint id, jint tolevel, jint fromlevel,
                                    jint startrec, jintArray recbuf, jintArray offset, jintArray count)
{
    int32 *r = INTS(recbuf), *o = INTS(offset), *k = INTS(count);
    intn status = PTgetrecnums(id, tolevel, fromlevel, startrec, r, o, k);
    UNINTS(recbuf, r);
    UNINTS(offset, o);
    UNINTS(count, k);
    return OK(status);
}

WRITEATTR(PTwriteattr)
NAMEDBYTES(PTreadattr)
ATTRINFO(PTattrinfo)

INQUIRE(PTinqattrs)

INQFILE(PTinqpoint)

JNIEXPORT jint JF(PTdefboxregion)(JNIEnv *env, jclass c, jint id, jdoubleArray corner1,
                                  jdoubleArray corner2)
{
    CORNERS(corner1, corner2);
    return PTdefboxregion(id, lon, lat);
}

JNIEXPORT jint JF(PTdeftimeperiod)(JNIEnv *env, jclass c, jint id, jdouble starttime, jdouble stoptime)
{
    return PTdeftimeperiod(id, starttime, stoptime);
}

VRTREGION(PTdefvrtregion)

/* size[0]: the bytes of the listed fields over the subset's records */
#define SUBSETINFO(name)                                                                           \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint subsetID, jint level,             \
                            jstring fieldlist, jintArray size)                                     \
{                                                                                                  \
    char *f = STR(fieldlist);                                                                      \
    int32 *s = INTS(size);                                                                         \
    intn status = name(id, subsetID, level, f, s);                                                 \
    UNINTS(size, s);                                                                               \
    UNSTR(fieldlist, f);                                                                           \
    return OK(status);                                                                             \
}

SUBSETINFO(PTregioninfo)
SUBSETINFO(PTperiodinfo)

/* Java's recbuf takes C's record numbers and nrecs[0] C's count of them */
#define SUBSETRECS(name)                                                                           \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint subsetID, jint level,             \
                            jintArray recbuf, jintArray nrecs)                                     \
{                                                                                                  \
    int32 *r = INTS(recbuf), *n = INTS(nrecs);                                                     \
    intn status = name(id, subsetID, level, n, r);                                                 \
    UNINTS(recbuf, r);                                                                             \
    UNINTS(nrecs, n);                                                                              \
    return OK(status);                                                                             \
}

SUBSETRECS(PTregionrecs)
SUBSETRECS(PTperiodrecs)

/* a subset (region or period) of a level extracted into a byte buffer */
#define SUBSETDATA(name)                                                                           \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint subsetID, jint level,             \
                            jstring fieldlist, jbyteArray datbuf)                                  \
{                                                                                                  \
    char *f = STR(fieldlist);                                                                      \
    jbyte *b = BYTES(datbuf);                                                                      \
    intn status = name(id, subsetID, level, f, b);                                                 \
    UNBYTES(datbuf, b);                                                                            \
    UNSTR(fieldlist, f);                                                                           \
    return OK(status);                                                                             \
}

SUBSETDATA(PTextractregion)
SUBSETDATA(PTextractperiod)

RELEASE(PTdetach)
RELEASE(PTclose)
