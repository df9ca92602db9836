/*
 * Stand-in for libjhdf.so, the JNI library of hdf-java's HDFLibrary and HDFNativeData, which
 * no registry serves. It holds only the natives that are called: HDdont_atexit, the
 * HDFNativeData conversions that HDFArray uses (native byte order), and the HDF4 calls of the
 * H4File stand-in, each calling Debian's HDF4 library.
 */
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
#define CONVERT(JT, Name, name, L)                                                               \
JNIEXPORT JT##Array JN(byteTo##Name##___3B)(JNIEnv *env, jclass c, jbyteArray data)        \
{                                                                                          \
    jsize n = (*env)->GetArrayLength(env, data) / sizeof(JT);                               \
    JT##Array out = (*env)->New##Name##Array(env, n);                                       \
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);                              \
    (*env)->Set##Name##ArrayRegion(env, out, 0, n, (JT *)b);                                \
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);                             \
    return out;                                                                            \
}                                                                                          \
JNIEXPORT JT##Array JN(byteTo##Name##__II_3B)(JNIEnv *env, jclass c, jint start, jint len, \
                                              jbyteArray data)                             \
{                                                                                          \
    JT##Array out = (*env)->New##Name##Array(env, len);                                     \
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);                              \
    (*env)->Set##Name##ArrayRegion(env, out, 0, len, (JT *)(b + start));                    \
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);                             \
    return out;                                                                            \
}                                                                                          \
JNIEXPORT jbyteArray JN(name##ToByte__II_3##L)(JNIEnv *env, jclass c, jint start,        \
                                                 jint len, JT##Array data)                 \
{                                                                                          \
    jbyteArray out = (*env)->NewByteArray(env, len * sizeof(JT));                           \
    JT *v = (*env)->Get##Name##ArrayElements(env, data, NULL);                              \
    (*env)->SetByteArrayRegion(env, out, 0, len * sizeof(JT), (jbyte *)(v + start));        \
    (*env)->Release##Name##ArrayElements(env, data, v, JNI_ABORT);                          \
    return out;                                                                            \
}

CONVERT(jint, Int, int, I)
CONVERT(jshort, Short, short, S)
CONVERT(jfloat, Float, float, F)
CONVERT(jlong, Long, long, J)
CONVERT(jdouble, Double, double, D)
