/*
 * The EH utility natives of HDFEOSLibrary.
 */
#include "jhdfeos.h"

/* a copy of a Java String's text, for C to write into or to keep; free it */
static char *copystr(JNIEnv *env, jstring s)
{
    char *u = STR(s), *t = u ? strdup(u) : NULL;
    UNSTR(s, u);
    return t;
}

/* the metadata text in element 0 of a String[], as the begin and end pointers C takes */
static char *metatext(JNIEnv *env, jobjectArray a, char *p[2])
{
    p[0] = copystr(env, (*env)->GetObjectArrayElement(env, a, 0));
    p[1] = p[0] + strlen(p[0]);
    return p[0];
}

JNIEXPORT jdouble JF(EHconvAng)(JNIEnv *env, jclass c, jdouble angle, jint type)
{
    return EHconvAng(angle, type);
}

/* C points at each token in the input and gives its length: tokens get Strings of those lengths */
JNIEXPORT jint JF(EHparsestr)(JNIEnv *env, jclass c, jstring inputstr, jchar delimiter,
                              jobjectArray tokens, jintArray pi)
{
    char *s = STR(inputstr), **p = calloc(strlen(s) + 1, sizeof(char *));
    int32 *len = calloc(strlen(s) + 1, sizeof(int32));
    int32 n = EHparsestr(s, (char)delimiter, p, len), i;
    jsize m = tokens ? (*env)->GetArrayLength(env, tokens) : 0;
    for (i = 0; i < n && i < m; i++) {
        char *t = strndup(p[i], len[i]);
        (*env)->SetObjectArrayElement(env, tokens, i, (*env)->NewStringUTF(env, t));
        free(t);
    }
    m = pi ? (*env)->GetArrayLength(env, pi) : 0;
    if (pi)
        (*env)->SetIntArrayRegion(env, pi, 0, n < m ? n : m, (jint *)len);
    free(p);
    free(len);
    UNSTR(inputstr, s);
    return n;
}

/* Java's buf is the list C searches (its second argument), pattern the name it looks for (its first) */
JNIEXPORT jint JF(EHstrwithin)(JNIEnv *env, jclass c, jstring buf, jstring pattern, jchar delimiter)
{
    char *b = STR(buf), *p = STR(pattern);
    int32 i = EHstrwithin(p, b, (char)delimiter);
    UNSTR(buf, b);
    UNSTR(pattern, p);
    return i;
}

/* list holds the leng strings C joins; strlist, a plain String, stands for the joined list: a buffer */
JNIEXPORT jboolean JF(EHloadliststr)(JNIEnv *env, jclass c, jobjectArray list, jint leng,
                                     jstring strlist, jchar delimiter)
{
    char **p = calloc(leng, sizeof(char *)), *l = textbuf(env, NULL);
    jint i;
    for (i = 0; i < leng; i++)
        p[i] = copystr(env, (*env)->GetObjectArrayElement(env, list, i));
    intn status = EHloadliststr(p, leng, l, (char)delimiter);
    for (i = 0; i < leng; i++)
        free(p[i]);
    free(p);
    free(l);
    return OK(status);
}

/* text that C writes, copied back into the caller's byte array */
#define TEXTOUT(name)                                                                              \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint fid, jbyteArray text)                      \
{                                                                                                  \
    char *t = textbuf(env, text);                                                                  \
    intn status = name(fid, t);                                                                    \
    untext(env, text, t);                                                                          \
    return OK(status);                                                                             \
}

TEXTOUT(EHgetversion)
TEXTOUT(EHfilename)

OPENFILE(EHopen)

JNIEXPORT jboolean JF(EHchkfid)(JNIEnv *env, jclass c, jint flid, jstring filename, jintArray hdfid,
                                jintArray eosid, jbyteArray fdtype)
{
    char *f = STR(filename);
    int32 *h = INTS(hdfid), *e = INTS(eosid);
    jbyte *t = BYTES(fdtype);
    intn status = EHchkfid(flid, f, h, e, (uint8 *)t);
    UNINTS(hdfid, h);
    UNINTS(eosid, e);
    UNBYTES(fdtype, t);
    UNSTR(filename, f);
    return OK(status);
}

JNIEXPORT jboolean JF(EHidinfo)(JNIEnv *env, jclass c, jint flid, jintArray hdfid, jintArray eosid)
{
    int32 *h = INTS(hdfid), *e = INTS(eosid);
    intn status = EHidinfo(flid, h, e);
    UNINTS(hdfid, h);
    UNINTS(eosid, e);
    return OK(status);
}

JNIEXPORT jint JF(EHgetid)(JNIEnv *env, jclass c, jint flid, jint mode, jstring filename, jint flags,
                           jstring value)
{
    char *f = STR(filename), *v = STR(value);
    int32 id = EHgetid(flid, mode, f, flags, v);
    UNSTR(filename, f);
    UNSTR(value, v);
    return id;
}

/* C writes the reversed list where Java gives the plain String flags: a buffer */
JNIEXPORT jboolean JF(EHrevflds)(JNIEnv *env, jclass c, jstring fields, jstring flags)
{
    char *f = STR(fields), *r = textbuf(env, NULL);
    intn status = EHrevflds(f, r);
    free(r);
    UNSTR(fields, f);
    return OK(status);
}

/* C cuts the field name off extlist in place: it gets a copy */
JNIEXPORT jboolean JF(EHinsertmeta)(JNIEnv *env, jclass c, jint fid, jstring metagroup, jstring metaname,
                                    jint nval, jstring extlist, jintArray value)
{
    char *g = STR(metagroup), *n = STR(metaname), *x = copystr(env, extlist);
    int32 *v = INTS(value);
    intn status = EHinsertmeta(fid, g, n, nval, x, v);
    UNINTS(value, v);
    free(x);
    UNSTR(metagroup, g);
    UNSTR(metaname, n);
    return OK(status);
}

/* the metadata C reads is returned; the group between the two pointers C gives goes to strbufsize[0] */
JNIEXPORT jstring JF(EHmetagroup)(JNIEnv *env, jclass c, jint fid, jstring metagroup, jstring metaname,
                                  jstring metatype, jobjectArray strbufsize)
{
    char *g = STR(metagroup), *n = STR(metaname), *t = STR(metatype), *p[2];
    char *m = EHmetagroup(fid, g, n, t, p);
    jstring meta = NULL;
    if (m) {
        char *group = strndup(p[0], p[1] - p[0]);
        (*env)->SetObjectArrayElement(env, strbufsize, 0, (*env)->NewStringUTF(env, group));
        meta = (*env)->NewStringUTF(env, m);
        free(group);
        free(m);
    }
    UNSTR(metagroup, g);
    UNSTR(metaname, n);
    UNSTR(metatype, t);
    return meta;
}

/* C writes the value into outbuf */
JNIEXPORT jboolean JF(EHgetmetavalue)(JNIEnv *env, jclass c, jobjectArray metabuf, jstring metaname,
                                      jbyteArray outbuf)
{
    char *p[2], *m = metatext(env, metabuf, p), *n = STR(metaname), *o = textbuf(env, outbuf);
    intn status = EHgetmetavalue(p, n, o);
    untext(env, outbuf, o);
    UNSTR(metaname, n);
    free(m);
    return OK(status);
}

/* the objects or groups counted in the metadata text */
#define COUNT(name)                                                                                \
JNIEXPORT jint JF(name)(JNIEnv *env, jclass c, jobjectArray metabuf)                               \
{                                                                                                  \
    char *p[2], *m = metatext(env, metabuf, p);                                                    \
    int32 n = name(p);                                                                             \
    free(m);                                                                                       \
    return n;                                                                                      \
}

COUNT(EHcntOBJECT)
COUNT(EHcntGROUP)

JNIEXPORT jboolean JF(EHfillfld)(JNIEnv *env, jclass c, jint sdid, jint rank, jint truerank, jint size,
                                 jint off, jintArray dims, jbyteArray fillval)
{
    int32 *d = INTS(dims);
    jbyte *f = BYTES(fillval);
    intn status = EHfillfld(sdid, rank, truerank, size, off, d, f);
    UNBYTES(fillval, f);
    UNINTS(dims, d);
    return OK(status);
}

JNIEXPORT jboolean JF(EHattr)(JNIEnv *env, jclass c, jint fid, jint attrVgrpID, jstring attrname,
                              jint numbertype, jint count, jstring wrcode, jbyteArray datbuf)
{
    char *n = STR(attrname), *w = STR(wrcode);
    jbyte *b = BYTES(datbuf);
    intn status = EHattr(fid, attrVgrpID, n, numbertype, count, w, b);
    UNBYTES(datbuf, b);
    UNSTR(attrname, n);
    UNSTR(wrcode, w);
    return OK(status);
}

JNIEXPORT jboolean JF(EHattrinfo)(JNIEnv *env, jclass c, jint fid, jint flgs, jstring attrname,
                                  jintArray valtype, jintArray nvalues)
{
    char *n = STR(attrname);
    int32 *t = INTS(valtype), *k = INTS(nvalues);
    intn status = EHattrinfo(fid, flgs, n, t, k);
    UNINTS(valtype, t);
    UNINTS(nvalues, k);
    UNSTR(attrname, n);
    return OK(status);
}

/* C writes the attribute names where Java gives the plain String inbuf (a buffer); valtype[0] gets their size */
JNIEXPORT jint JF(EHattrcat)(JNIEnv *env, jclass c, jint fid, jint flgs, jstring inbuf, jintArray valtype)
{
    char *l = textbuf(env, NULL);
    int32 *s = INTS(valtype);
    int32 n = EHattrcat(fid, flgs, l, s);
    UNINTS(valtype, s);
    free(l);
    return n;
}

/* objlist is the object type C looks for (text in); C writes the names into grplist */
JNIEXPORT jint JF(EHinquire)(JNIEnv *env, jclass c, jstring filename, jstring objlist, jbyteArray grplist,
                             jintArray count)
{
    char *f = STR(filename), *t = STR(objlist), *l = textbuf(env, grplist);
    int32 *s = INTS(count);
    int32 n = EHinquire(f, t, l, s);
    UNINTS(count, s);
    untext(env, grplist, l);
    UNSTR(filename, f);
    UNSTR(objlist, t);
    return n;
}
