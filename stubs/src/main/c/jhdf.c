/*
 * Stand-in for libjhdf.so, the JNI library of hdf-java's HDFLibrary and HDFNativeData, which
 * no registry serves. It holds only the natives that are called: HDdont_atexit, the
 * HDFNativeData conversions that HDFArray uses (native byte order), and the HDF4 calls of the
 * H4File stand-in, each calling Debian's HDF4 library.
 */
#include <stdlib.h>
#include <string.h>
#include <jni.h>
#include <mfhdf.h>

#define JH(name) JNICALL Java_ncsa_hdf_hdflib_HDFLibrary_##name
#define JN(name) JNICALL Java_ncsa_hdf_hdflib_HDFNativeData_##name

JNIEXPORT jint JH(HDdont_1atexit)(JNIEnv *env, jclass c)
{
    return HDdont_atexit();
}

/*
 * byteToT(bytes): all the bytes as values of type T; byteToT(start, len, bytes): len values
 * from byte offset start; TToByte(start, len, values): the bytes of len values from index start.
 */
#define CONVERT(JT, Name, name, L)                                                             \
JNIEXPORT JT##Array JN(byteTo##Name##___3B)(JNIEnv *env, jclass c, jbyteArray data)            \
{                                                                                              \
    jsize n = (*env)->GetArrayLength(env, data) / sizeof(JT);                                  \
    JT##Array out = (*env)->New##Name##Array(env, n);                                          \
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);                                  \
    (*env)->Set##Name##ArrayRegion(env, out, 0, n, (JT *)b);                                   \
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);                                 \
    return out;                                                                                \
}                                                                                              \
JNIEXPORT JT##Array JN(byteTo##Name##__II_3B)(JNIEnv *env, jclass c, jint start, jint len,     \
                                              jbyteArray data)                                 \
{                                                                                              \
    JT##Array out = (*env)->New##Name##Array(env, len);                                        \
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);                                  \
    (*env)->Set##Name##ArrayRegion(env, out, 0, len, (JT *)(b + start));                       \
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);                                 \
    return out;                                                                                \
}                                                                                              \
JNIEXPORT jbyteArray JN(name##ToByte__II_3##L)(JNIEnv *env, jclass c, jint start,              \
                                                 jint len, JT##Array data)                     \
{                                                                                              \
    jbyteArray out = (*env)->NewByteArray(env, len * sizeof(JT));                              \
    JT *v = (*env)->Get##Name##ArrayElements(env, data, NULL);                                 \
    (*env)->SetByteArrayRegion(env, out, 0, len * sizeof(JT), (jbyte *)(v + start));           \
    (*env)->Release##Name##ArrayElements(env, data, v, JNI_ABORT);                             \
    return out;                                                                                \
}

CONVERT(jint, Int, int, I)
CONVERT(jshort, Short, short, S)
CONVERT(jfloat, Float, float, F)
CONVERT(jlong, Long, long, J)
CONVERT(jdouble, Double, double, D)

/*
 * The HDF4 calls of the H4File stand-in. Java arrays are handed to C in place of its pointers
 * and copied back; an int[] argv receives the C scalar outputs in order, a String[] the text.
 */
#define STR(s) ((s) ? (char *)(*env)->GetStringUTFChars(env, s, NULL) : NULL)
#define UNSTR(s, c) if (c) (*env)->ReleaseStringUTFChars(env, s, c)
#define INTS(a) ((a) ? (int32 *)(*env)->GetIntArrayElements(env, a, NULL) : NULL)
#define UNINTS(a, c) if (c) (*env)->ReleaseIntArrayElements(env, a, (jint *)(c), 0)
#define OK(status) ((status) != FAIL ? JNI_TRUE : JNI_FALSE)

/* longer than any name HDF4 writes */
#define TEXTBUF 65536

/* C text out as element 0 of a Java String[], and the buffer freed */
static void text(JNIEnv *env, jobjectArray a, char *s)
{
    (*env)->SetObjectArrayElement(env, a, 0, (*env)->NewStringUTF(env, s));
    free(s);
}

/* the natives of an id in and a status out */
#define STATUS(name)                                            \
JNIEXPORT jboolean JH(name)(JNIEnv *env, jclass c, jint id)     \
{                                                               \
    return OK(name(id));                                        \
}

STATUS(SDend)
STATUS(SDendaccess)
STATUS(Hclose)
STATUS(Vstart)

JNIEXPORT jboolean JH(Hishdf)(JNIEnv *env, jclass c, jstring filename)
{
    char *f = STR(filename);
    intn is = Hishdf(f);
    UNSTR(filename, f);
    return is == TRUE ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JH(SDstart)(JNIEnv *env, jclass c, jstring filename, jint access)
{
    char *f = STR(filename);
    int32 sd = SDstart(f, access);
    UNSTR(filename, f);
    return sd;
}

JNIEXPORT jint JH(Hopen)(JNIEnv *env, jclass c, jstring filename, jint access)
{
    char *f = STR(filename);
    int32 fid = Hopen(f, access, 0);
    UNSTR(filename, f);
    return fid;
}

JNIEXPORT jboolean JH(SDfileinfo)(JNIEnv *env, jclass c, jint sd, jintArray argv)
{
    int32 *a = INTS(argv);
    intn status = SDfileinfo(sd, &a[0], &a[1]);
    UNINTS(argv, a);
    return OK(status);
}

JNIEXPORT jint JH(SDselect)(JNIEnv *env, jclass c, jint sd, jint index)
{
    return SDselect(sd, index);
}

JNIEXPORT jint JH(SDreftoindex)(JNIEnv *env, jclass c, jint sd, jint ref)
{
    return SDreftoindex(sd, ref);
}

/* argv: rank, number type, number of attributes */
JNIEXPORT jboolean JH(SDgetinfo)(JNIEnv *env, jclass c, jint sds, jobjectArray name, jintArray dimsizes,
                                 jintArray argv)
{
    char *n = calloc(TEXTBUF, 1);
    int32 *d = INTS(dimsizes), *a = INTS(argv);
    intn status = SDgetinfo(sds, n, &a[0], d, &a[1], &a[2]);
    UNINTS(dimsizes, d);
    UNINTS(argv, a);
    text(env, name, n);
    return OK(status);
}

/* argv: number type, count */
JNIEXPORT jboolean JH(SDattrinfo)(JNIEnv *env, jclass c, jint id, jint index, jobjectArray name,
                                  jintArray argv)
{
    char *n = calloc(TEXTBUF, 1);
    int32 *a = INTS(argv);
    intn status = SDattrinfo(id, index, n, &a[0], &a[1]);
    UNINTS(argv, a);
    text(env, name, n);
    return OK(status);
}

JNIEXPORT jboolean JH(SDreadattr)(JNIEnv *env, jclass c, jint id, jint index, jbyteArray buf)
{
    jbyte *b = (*env)->GetByteArrayElements(env, buf, NULL);
    intn status = SDreadattr(id, index, b);
    (*env)->ReleaseByteArrayElements(env, buf, b, 0);
    return OK(status);
}

JNIEXPORT void JH(Vend)(JNIEnv *env, jclass c, jint fid)
{
    Vend(fid);
}

JNIEXPORT jint JH(Vlone)(JNIEnv *env, jclass c, jint fid, jintArray refs, jint size)
{
    int32 *r = INTS(refs);
    int32 n = Vlone(fid, r, size);
    UNINTS(refs, r);
    return n;
}

JNIEXPORT jint JH(Vattach)(JNIEnv *env, jclass c, jint fid, jint ref, jstring access)
{
    char *a = STR(access);
    int32 vg = Vattach(fid, ref, a);
    UNSTR(access, a);
    return vg;
}

JNIEXPORT void JH(Vdetach)(JNIEnv *env, jclass c, jint vg)
{
    Vdetach(vg);
}

JNIEXPORT void JH(Vgetname)(JNIEnv *env, jclass c, jint vg, jobjectArray name)
{
    char *n = calloc(TEXTBUF, 1);
    Vgetname(vg, n);
    text(env, name, n);
}

JNIEXPORT void JH(Vgetclass)(JNIEnv *env, jclass c, jint vg, jobjectArray vgclass)
{
    char *n = calloc(TEXTBUF, 1);
    Vgetclass(vg, n);
    text(env, vgclass, n);
}

JNIEXPORT jint JH(Vntagrefs)(JNIEnv *env, jclass c, jint vg)
{
    return Vntagrefs(vg);
}

JNIEXPORT jint JH(Vgettagrefs)(JNIEnv *env, jclass c, jint vg, jintArray tags, jintArray refs, jint n)
{
    int32 *t = INTS(tags), *r = INTS(refs);
    int32 count = Vgettagrefs(vg, t, r, n);
    UNINTS(tags, t);
    UNINTS(refs, r);
    return count;
}
