/*
 * The swath natives of HDFEOSLibrary.
 */
#include "jhdfeos.h"

JNIEXPORT jint JF(_1SWopen)(JNIEnv *env, jclass c, jstring filename, jint access)
{
    char *f = STR(filename);
    int32 fid = SWopen(f, access);
    UNSTR(filename, f);
    return fid;
}

BYNAME(SWcreate)
BYNAME(SWattach)

DEFDIM(SWdefdim)
DEFCOMP(SWdefcomp)

BYNAME(SWdiminfo)

JNIEXPORT jboolean JF(SWmapinfo)(JNIEnv *env, jclass c, jint id, jstring geodim, jstring datadim,
                                 jintArray offset, jintArray increment)
{
    char *g = STR(geodim), *d = STR(datadim);
    int32 *o = INTS(offset), *i = INTS(increment);
    intn status = SWmapinfo(id, g, d, o, i);
    UNINTS(offset, o);
    UNINTS(increment, i);
    UNSTR(geodim, g);
    UNSTR(datadim, d);
    return OK(status);
}

JNIEXPORT jint JF(SWidxmapinfo)(JNIEnv *env, jclass c, jint id, jstring geodim, jstring datadim,
                                jintArray indexsize)
{
    char *g = STR(geodim), *d = STR(datadim);
    int32 *x = INTS(indexsize);
    int32 size = SWidxmapinfo(id, g, d, x);
    UNINTS(indexsize, x);
    UNSTR(geodim, g);
    UNSTR(datadim, d);
    return size;
}

FIELDINFO(SWfieldinfo)

/* the swath id is element 0 of swathID */
JNIEXPORT jboolean JF(SWcompinfo)(JNIEnv *env, jclass c, jintArray swathID, jstring fieldname,
                                  jintArray compcode, jintArray compparms)
{
    char *f = STR(fieldname);
    int32 *s = INTS(swathID), *k = INTS(compcode), *p = INTS(compparms);
    intn status = SWcompinfo(s[0], f, k, (intn *)p);
    UNINTS(swathID, s);
    UNINTS(compcode, k);
    UNINTS(compparms, p);
    UNSTR(fieldname, f);
    return OK(status);
}

JNIEXPORT jboolean JF(SWdefdimmap)(JNIEnv *env, jclass c, jint id, jstring geodim, jstring datadim,
                                   jint offset, jint increment)
{
    char *g = STR(geodim), *d = STR(datadim);
    intn status = SWdefdimmap(id, g, d, offset, increment);
    UNSTR(geodim, g);
    UNSTR(datadim, d);
    return OK(status);
}

JNIEXPORT jboolean JF(SWdefidxmap)(JNIEnv *env, jclass c, jint id, jstring geodim, jstring datadim,
                                   jintArray indexmap)
{
    char *g = STR(geodim), *d = STR(datadim);
    int32 *x = INTS(indexmap);
    intn status = SWdefidxmap(id, g, d, x);
    UNINTS(indexmap, x);
    UNSTR(geodim, g);
    UNSTR(datadim, d);
    return OK(status);
}

DEFFIELD(SWdefgeofield, compressionmode)
DEFFIELD(SWdefdatafield, compressionmode)
DEFFIELD(SWwritegeometa)
DEFFIELD(SWwritedatameta)

WRITEATTR(SWwriteattr)
NAMEDBYTES(SWreadattr)
ATTRINFO(SWattrinfo)

INQUIRE(SWinqdims)
INQUIRE(SWinqmaps, increment)
INQUIRE(SWinqidxmaps)
INQUIRE(SWinqgeofields, numbertype)
INQUIRE(SWinqdatafields, numbertype)
INQUIRE(SWinqattrs)

NENTRIES(SWnentries)

INQFILE(SWinqswath)

FIELDIO(SWwritefield)
FIELDIO(SWreadfield)

JNIEXPORT jint JF(SWdefboxregion)(JNIEnv *env, jclass c, jint id, jdoubleArray corner1,
                                  jdoubleArray corner2, jint mode)
{
    CORNERS(corner1, corner2);
    return SWdefboxregion(id, lon, lat, mode);
}

JNIEXPORT jint JF(SWdefscanregion)(JNIEnv *env, jclass c, jint id, jstring dimname, jdoubleArray range,
                                   jint mode)
{
    char *n = STR(dimname);
    jdouble *r = DBLS(range);
    int32 region = SWdefscanregion(id, n, r, mode);
    UNDBLS(range, r);
    UNSTR(dimname, n);
    return region;
}

/* C may write the name of the geolocation dimension it used: it gets a buffer of its own */
JNIEXPORT jint JF(SWregionindex)(JNIEnv *env, jclass c, jint id, jdoubleArray corner1,
                                 jdoubleArray corner2, jint mode, jstring dimname, jintArray index)
{
    CORNERS(corner1, corner2);
    char *n = STR(dimname), *g = textbuf(env, NULL);
    int32 *x = INTS(index);
    if (n)
        strncpy(g, n, TEXTBUF - 1);
    int32 region = SWregionindex(id, lon, lat, mode, g, x);
    UNINTS(index, x);
    free(g);
    UNSTR(dimname, n);
    return region;
}

/* a subset (region or period) extracted into a byte buffer */
#define EXTRACT(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint subsetID, jstring fieldname,      \
                            jint externalflag, jbyteArray buffer)                                  \
{                                                                                                  \
    char *f = STR(fieldname);                                                                      \
    jbyte *b = BYTES(buffer);                                                                      \
    intn status = name(id, subsetID, f, externalflag, b);                                          \
    UNBYTES(buffer, b);                                                                            \
    UNSTR(fieldname, f);                                                                           \
    return OK(status);                                                                             \
}

EXTRACT(SWextractregion)
EXTRACT(SWextractperiod)

/* Java's rank, dims, numbertype take C's rank, dims, ntype */
#define SUBSETINFO(name)                                                                           \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint subsetID, jstring fieldname,      \
                            jintArray rank, jintArray dims, jintArray numbertype, jintArray size)  \
{                                                                                                  \
    char *f = STR(fieldname);                                                                      \
    int32 *r = INTS(rank), *d = INTS(dims), *t = INTS(numbertype), *s = INTS(size);                \
    intn status = name(id, subsetID, f, t, r, d, s);                                               \
    UNINTS(rank, r);                                                                               \
    UNINTS(dims, d);                                                                               \
    UNINTS(numbertype, t);                                                                         \
    UNINTS(size, s);                                                                               \
    UNSTR(fieldname, f);                                                                           \
    return OK(status);                                                                             \
}

SUBSETINFO(SWregioninfo)
SUBSETINFO(SWperiodinfo)

JNIEXPORT jint JF(SWdupregion)(JNIEnv *env, jclass c, jint regionID)
{
    return SWdupregion(regionID);
}

JNIEXPORT jint JF(SWdeftimeperiod)(JNIEnv *env, jclass c, jint id, jdouble starttime,
                                   jdouble stoptime, jint flag)
{
    return SWdeftimeperiod(id, starttime, stoptime, flag);
}

VRTREGION(SWdefvrtregion)

NAMEDBYTES(SWsetfillvalue)
NAMEDBYTES(SWgetfillvalue)

RELEASE(SWdetach)
RELEASE(SWclose)

JNIEXPORT jint JF(SWupdateidxmap)(JNIEnv *env, jclass c, jint id, jint regionID, jintArray indexin,
                                  jintArray indexout, jintArray indices)
{
    int32 *i = INTS(indexin), *s = INTS(indexout), *e = INTS(indices);
    int32 n = SWupdateidxmap(id, regionID, i, s, e);
    UNINTS(indexin, i);
    UNINTS(indexout, s);
    UNINTS(indices, e);
    return n;
}

BYNAME(SWgeomapinfo)

JNIEXPORT jint JF(SWupdatescene)(JNIEnv *env, jclass c, jint id, jint regionID)
{
    return SWupdatescene(id, regionID);
}
