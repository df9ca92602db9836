/*
 * Shared by the C files of libjhdfeos4.so, the native half of HDFEOSLibrary.
 * Each native calls the HDF-EOS2 or GCTP function of its name; Java arrays are
 * handed to C in place of its pointers and copied back when the call returns.
 */
#ifndef JHDFEOS_H
#define JHDFEOS_H

#include <stdlib.h>
#include <string.h>
#include <jni.h>
#include <mfhdf.h>
#include <HdfEosDef.h>
#include "edu_branovex_laits_hdfeos_HDFEOSLibrary.h"

/* the JNI name of a native of HDFEOSLibrary */
#define JF(name) JNICALL Java_edu_branovex_laits_hdfeos_HDFEOSLibrary_##name

/* a Java String as C text in, and its release */
#define STR(s) ((s) ? (char *)(*env)->GetStringUTFChars(env, s, NULL) : NULL)
#define UNSTR(s, c) if (c) (*env)->ReleaseStringUTFChars(env, s, c)

/* Java arrays as C arrays; the release copies them back (jint is int32) */
#define INTS(a) ((a) ? (int32 *)(*env)->GetIntArrayElements(env, a, NULL) : NULL)
#define UNINTS(a, c) if (c) (*env)->ReleaseIntArrayElements(env, a, (jint *)(c), 0)
#define DBLS(a) ((a) ? (*env)->GetDoubleArrayElements(env, a, NULL) : NULL)
#define UNDBLS(a, c) if (c) (*env)->ReleaseDoubleArrayElements(env, a, c, 0)
#define BYTES(a) ((a) ? (*env)->GetByteArrayElements(env, a, NULL) : NULL)
#define UNBYTES(a, c) if (c) (*env)->ReleaseByteArrayElements(env, a, c, 0)

/* a C status as the Java boolean */
#define OK(status) ((status) != FAIL ? JNI_TRUE : JNI_FALSE)

/* text that C writes where Java gives a plain String: it cannot reach the caller */
#define TEXTBUF 65536

/* C text out into a Java byte[]: C writes into a buffer of its own, and what fits is copied back */
static inline char *textbuf(JNIEnv *env, jbyteArray a)
{
    return calloc(TEXTBUF + (a ? (*env)->GetArrayLength(env, a) : 0), 1);
}

static inline void untext(JNIEnv *env, jbyteArray a, char *buf)
{
    if (a) {
        jsize n = strlen(buf), len = (*env)->GetArrayLength(env, a);
        (*env)->SetByteArrayRegion(env, a, 0, n < len ? n : len, (jbyte *)buf);
    }
    free(buf);
}

/* natives of the same shape in the swath, grid, point and EH files */

/* a file opened: its id */
#define OPENFILE(name)                                                                             \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jstring filename, jint access)                     \
{                                                                                                  \
    char *f = STR(filename);                                                                       \
    int32 fid = name(f, access);                                                                   \
    UNSTR(filename, f);                                                                            \
    return fid;                                                                                    \
}

/* an id and a name in, an id or a count out */
#define BYNAME(name)                                                                               \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jint id, jstring itemname)                         \
{                                                                                                  \
    char *n = STR(itemname);                                                                       \
    int32 result = name(id, n);                                                                    \
    UNSTR(itemname, n);                                                                            \
    return result;                                                                                 \
}

/* the field definitions: define, and write the metadata only */
#define DEFFIELD(name, ...)                                                                        \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring fieldname, jstring dimlist,    \
                            jint numbertype __VA_OPT__(, jint) __VA_ARGS__)                        \
{                                                                                                  \
    char *f = STR(fieldname), *d = STR(dimlist);                                                   \
    intn status = name(id, f, d, numbertype __VA_OPT__(,) __VA_ARGS__);                            \
    UNSTR(fieldname, f);                                                                           \
    UNSTR(dimlist, d);                                                                             \
    return OK(status);                                                                             \
}

/* the inquiries: a name list, and one or two arrays */
#define INQUIRE(name, ...)                                                                         \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jint id, jbyteArray list, jintArray a               \
                        __VA_OPT__(, jintArray) __VA_ARGS__)                                       \
{                                                                                                  \
    char *l = textbuf(env, list);                                                                  \
    int32 *pa = INTS(a) __VA_OPT__(, *pb = INTS(__VA_ARGS__));                                     \
    int32 n = name(id, l, pa __VA_OPT__(, pb));                                                    \
    UNINTS(a, pa);                                                                                 \
    __VA_OPT__(UNINTS(__VA_ARGS__, pb);)                                                           \
    untext(env, list, l);                                                                          \
    return n;                                                                                      \
}

/* field data in and out, through a hyperslab */
#define FIELDIO(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring fieldname, jintArray start,    \
                            jintArray stride, jintArray edge, jbyteArray data)                     \
{                                                                                                  \
    char *f = STR(fieldname);                                                                      \
    int32 *s = INTS(start), *k = INTS(stride), *e = INTS(edge);                                    \
    jbyte *b = BYTES(data);                                                                        \
    intn status = name(id, f, s, k, e, b);                                                         \
    UNBYTES(data, b);                                                                              \
    UNINTS(start, s);                                                                              \
    UNINTS(stride, k);                                                                             \
    UNINTS(edge, e);                                                                               \
    UNSTR(fieldname, f);                                                                           \
    return OK(status);                                                                             \
}

/* C takes the two longitudes and the two latitudes of the (longitude, latitude) corners */
#define CORNERS(corner1, corner2)                                                                  \
    float64 lon[2], lat[2];                                                                        \
    (*env)->GetDoubleArrayRegion(env, corner1, 0, 1, &lon[0]);                                     \
    (*env)->GetDoubleArrayRegion(env, corner1, 1, 1, &lat[0]);                                     \
    (*env)->GetDoubleArrayRegion(env, corner2, 0, 1, &lon[1]);                                     \
    (*env)->GetDoubleArrayRegion(env, corner2, 1, 1, &lat[1])

/* bytes in or out under a name: a field's fill value set or got, an attribute read */
#define NAMEDBYTES(name)                                                                           \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring itemname, jbyteArray buf)      \
{                                                                                                  \
    char *n = STR(itemname);                                                                       \
    jbyte *b = BYTES(buf);                                                                         \
    intn status = name(id, n, b);                                                                  \
    UNBYTES(buf, b);                                                                               \
    UNSTR(itemname, n);                                                                            \
    return OK(status);                                                                             \
}

/* an attribute written */
#define WRITEATTR(name)                                                                            \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring attrname, jint numbertype,     \
                            jint count, jbyteArray datbuf)                                         \
{                                                                                                  \
    char *n = STR(attrname);                                                                       \
    jbyte *b = BYTES(datbuf);                                                                      \
    intn status = name(id, n, numbertype, count, b);                                               \
    UNBYTES(datbuf, b);                                                                            \
    UNSTR(attrname, n);                                                                            \
    return OK(status);                                                                             \
}

/* an attribute's number type and count */
#define ATTRINFO(name)                                                                             \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring attrname,                      \
                            jintArray numbertype, jintArray count)                                 \
{                                                                                                  \
    char *n = STR(attrname);                                                                       \
    int32 *t = INTS(numbertype), *k = INTS(count);                                                 \
    intn status = name(id, n, t, k);                                                               \
    UNINTS(numbertype, t);                                                                         \
    UNINTS(count, k);                                                                              \
    UNSTR(attrname, n);                                                                            \
    return OK(status);                                                                             \
}

/* a swath, grid or point released, or its file closed */
#define RELEASE(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id)                                        \
{                                                                                                  \
    return OK(name(id));                                                                           \
}

/* a dimension defined */
#define DEFDIM(name)                                                                               \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring dimname, jint dimsize)         \
{                                                                                                  \
    char *n = STR(dimname);                                                                        \
    intn status = name(id, n, dimsize);                                                            \
    UNSTR(dimname, n);                                                                             \
    return OK(status);                                                                             \
}

/* the compression of the fields defined next */
#define DEFCOMP(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jint comp, jintArray compList)         \
{                                                                                                  \
    int32 *p = INTS(compList);                                                                     \
    intn status = name(id, comp, (intn *)p);                                                       \
    UNINTS(compList, p);                                                                           \
    return OK(status);                                                                             \
}

/* the number of entries of a kind, and the size of their name list */
#define NENTRIES(name)                                                                             \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jint id, jint entrycode, jintArray strbufsize)      \
{                                                                                                  \
    int32 *s = INTS(strbufsize);                                                                   \
    int32 n = name(id, entrycode, s);                                                              \
    UNINTS(strbufsize, s);                                                                         \
    return n;                                                                                      \
}

/* the objects of a kind in a file: their count, and their names into a byte buffer */
#define INQFILE(name)                                                                              \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jstring filename, jbyteArray list,                  \
                        jintArray strbufsize)                                                      \
{                                                                                                  \
    char *f = STR(filename), *l = textbuf(env, list);                                              \
    int32 *s = INTS(strbufsize);                                                                   \
    int32 n = name(f, l, s);                                                                       \
    UNINTS(strbufsize, s);                                                                         \
    untext(env, list, l);                                                                          \
    UNSTR(filename, f);                                                                            \
    return n;                                                                                      \
}

/* a vertical region, by a dimension or field and a range of values */
#define VRTREGION(name)                                                                            \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jint id, jint regionID, jstring vertical,           \
                        jdoubleArray range)                                                        \
{                                                                                                  \
    char *v = STR(vertical);                                                                       \
    jdouble *r = DBLS(range);                                                                      \
    int32 region = name(id, regionID, v, r);                                                       \
    UNDBLS(range, r);                                                                              \
    UNSTR(vertical, v);                                                                            \
    return region;                                                                                 \
}

/* a field's rank, dimensions, number type and dimension list */
#define FIELDINFO(name)                                                                            \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring fieldname, jintArray rank,     \
                            jintArray dims, jintArray numbertype, jbyteArray dimlist)              \
{                                                                                                  \
    char *f = STR(fieldname), *l = textbuf(env, dimlist);                                          \
    int32 *r = INTS(rank), *d = INTS(dims), *t = INTS(numbertype);                                 \
    intn status = name(id, f, r, d, t, l);                                                         \
    UNINTS(rank, r);                                                                               \
    UNINTS(dims, d);                                                                               \
    UNINTS(numbertype, t);                                                                         \
    untext(env, dimlist, l);                                                                       \
    UNSTR(fieldname, f);                                                                           \
    return OK(status);                                                                             \
}

#endif
