/*
 * The grid natives of HDFEOSLibrary.
 */
#include "jhdfeos.h"

OPENFILE(GDopen)

JNIEXPORT jint JF(GDcreate)(JNIEnv *env, jclass c, jint fid, jstring gridname, jint xdimsize,
                            jint ydimsize, jdoubleArray upleft, jdoubleArray lowright)
{
    char *n = STR(gridname);
    jdouble *u = DBLS(upleft), *l = DBLS(lowright);
    int32 id = GDcreate(fid, n, xdimsize, ydimsize, u, l);
    UNDBLS(upleft, u);
    UNDBLS(lowright, l);
    UNSTR(gridname, n);
    return id;
}

BYNAME(GDattach)

DEFDIM(GDdefdim)

JNIEXPORT jboolean JF(GDdefproj)(JNIEnv *env, jclass c, jint id, jint projcode, jint zonecode,
                                 jint spherecode, jdoubleArray projparm)
{
    jdouble *p = DBLS(projparm);
    intn status = GDdefproj(id, projcode, zonecode, spherecode, p);
    UNDBLS(projparm, p);
    return OK(status);
}

JNIEXPORT jboolean JF(GDblkSOMoffset)(JNIEnv *env, jclass c, jint id, jfloatArray offset,
                                      jint numoffset, jstring mode)
{
    char *m = STR(mode);
    jfloat *o = offset ? (*env)->GetFloatArrayElements(env, offset, NULL) : NULL;
    intn status = GDblkSOMoffset(id, o, numoffset, m);
    if (o)
        (*env)->ReleaseFloatArrayElements(env, offset, o, 0);
    UNSTR(mode, m);
    return OK(status);
}

DEFCOMP(GDdefcomp)

JNIEXPORT jboolean JF(GDdeftile)(JNIEnv *env, jclass c, jint id, jint tilecode, jint tilerank,
                                 jintArray tiledims)
{
    int32 *d = INTS(tiledims);
    intn status = GDdeftile(id, tilecode, tilerank, d);
    UNINTS(tiledims, d);
    return OK(status);
}

JNIEXPORT jboolean JF(GDsettilecomp)(JNIEnv *env, jclass c, jint id, jstring fieldname, jint tilerank,
                                     jintArray tiledims, jint compcode, jintArray compparm)
{
    char *f = STR(fieldname);
    int32 *l = INTS(tiledims), *m = INTS(compparm);
    intn status = GDsettilecomp(id, f, tilerank, l, compcode, (intn *)m);
    UNINTS(tiledims, l);
    UNINTS(compparm, m);
    UNSTR(fieldname, f);
    return OK(status);
}

JNIEXPORT jboolean JF(GDdeforigin)(JNIEnv *env, jclass c, jint id, jint origincode)
{
    return OK(GDdeforigin(id, origincode));
}

JNIEXPORT jboolean JF(GDdefpixreg)(JNIEnv *env, jclass c, jint id, jint pixcode)
{
    return OK(GDdefpixreg(id, pixcode));
}

BYNAME(GDdiminfo)

JNIEXPORT jboolean JF(GDgridinfo)(JNIEnv *env, jclass c, jint id, jintArray xdimsize,
                                  jintArray ydimsize, jdoubleArray upleft, jdoubleArray lowright)
{
    int32 *x = INTS(xdimsize), *y = INTS(ydimsize);
    jdouble *u = DBLS(upleft), *l = DBLS(lowright);
    intn status = GDgridinfo(id, x, y, u, l);
    UNINTS(xdimsize, x);
    UNINTS(ydimsize, y);
    UNDBLS(upleft, u);
    UNDBLS(lowright, l);
    return OK(status);
}

JNIEXPORT jboolean JF(GDprojinfo)(JNIEnv *env, jclass c, jint id, jintArray projcode,
                                  jintArray zonecode, jintArray spherecode, jdoubleArray projparm)
{
    int32 *p = INTS(projcode), *z = INTS(zonecode), *s = INTS(spherecode);
    jdouble *q = DBLS(projparm);
    intn status = GDprojinfo(id, p, z, s, q);
    UNINTS(projcode, p);
    UNINTS(zonecode, z);
    UNINTS(spherecode, s);
    UNDBLS(projparm, q);
    return OK(status);
}

JNIEXPORT jboolean JF(GDorigininfo)(JNIEnv *env, jclass c, jint id, jintArray origincode)
{
    int32 *o = INTS(origincode);
    intn status = GDorigininfo(id, o);
    UNINTS(origincode, o);
    return OK(status);
}

JNIEXPORT jboolean JF(GDpixreginfo)(JNIEnv *env, jclass c, jint id, jintArray pixcode)
{
    int32 *p = INTS(pixcode);
    intn status = GDpixreginfo(id, p);
    UNINTS(pixcode, p);
    return OK(status);
}

JNIEXPORT jboolean JF(GDcompinfo)(JNIEnv *env, jclass c, jint id, jstring fieldname, jintArray comp,
                                  jintArray compList)
{
    char *f = STR(fieldname);
    int32 *k = INTS(comp), *p = INTS(compList);
    intn status = GDcompinfo(id, f, k, (intn *)p);
    UNINTS(comp, k);
    UNINTS(compList, p);
    UNSTR(fieldname, f);
    return OK(status);
}

FIELDINFO(GDfieldinfo)

JNIEXPORT jboolean JF(GDtileinfo)(JNIEnv *env, jclass c, jint id, jstring fieldname,
                                  jintArray tilecode, jintArray tilerank, jintArray tiledims)
{
    char *f = STR(fieldname);
    int32 *k = INTS(tilecode), *r = INTS(tilerank), *d = INTS(tiledims);
    intn status = GDtileinfo(id, f, k, r, d);
    UNINTS(tilecode, k);
    UNINTS(tilerank, r);
    UNINTS(tiledims, d);
    UNSTR(fieldname, f);
    return OK(status);
}

JNIEXPORT jboolean JF(GDsettilecache)(JNIEnv *env, jclass c, jint id, jstring fieldname,
                                      jint maxcache, jint cachecode)
{
    char *f = STR(fieldname);
    intn status = GDsettilecache(id, f, maxcache, cachecode);
    UNSTR(fieldname, f);
    return OK(status);
}

/* one tile in and out */
#define TILEIO(name)                                                                               \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jint id, jstring fieldname, jintArray coords,   \
                            jbyteArray buffer)                                                     \
{                                                                                                  \
    char *f = STR(fieldname);                                                                      \
    int32 *k = INTS(coords);                                                                       \
    jbyte *b = BYTES(buffer);                                                                      \
    intn status = name(id, f, k, b);                                                               \
    UNBYTES(buffer, b);                                                                            \
    UNINTS(coords, k);                                                                             \
    UNSTR(fieldname, f);                                                                           \
    return OK(status);                                                                             \
}

TILEIO(GDwritetile)
TILEIO(GDreadtile)

DEFFIELD(GDdeffield, merge)
DEFFIELD(GDwritefieldmeta)
FIELDIO(GDwritefield)
FIELDIO(GDreadfield)

WRITEATTR(GDwriteattr)
NAMEDBYTES(GDreadattr)
ATTRINFO(GDattrinfo)

INQUIRE(GDinqdims)
INQUIRE(GDinqfields, numbertype)
INQUIRE(GDinqattrs)

NENTRIES(GDnentries)
INQFILE(GDinqgrid)

JNIEXPORT jint JF(GDdefboxregion)(JNIEnv *env, jclass c, jint id, jdoubleArray corner1,
                                  jdoubleArray corner2)
{
    CORNERS(corner1, corner2);
    return GDdefboxregion(id, lon, lat);
}

VRTREGION(GDdefvrtregion)

JNIEXPORT jint JF(GDdeftimeperiod)(JNIEnv *env, jclass c, jint id, jint regionID, jdouble starttime,
                                   jdouble stoptime)
{
    return GDdeftimeperiod(id, regionID, starttime, stoptime);
}

JNIEXPORT jboolean JF(GDextractregion)(JNIEnv *env, jclass c, jint id, jint regionID,
                                       jstring fieldname, jbyteArray datbuf)
{
    char *f = STR(fieldname);
    jbyte *b = BYTES(datbuf);
    intn status = GDextractregion(id, regionID, f, b);
    UNBYTES(datbuf, b);
    UNSTR(fieldname, f);
    return OK(status);
}

/* Java's rank, dims, numbertype take C's rank, dims, ntype */
JNIEXPORT jboolean JF(GDregioninfo)(JNIEnv *env, jclass c, jint id, jint regionID, jstring fieldname,
                                    jintArray rank, jintArray dims, jintArray numbertype,
                                    jintArray size, jdoubleArray upleft, jdoubleArray lowright)
{
    char *f = STR(fieldname);
    int32 *r = INTS(rank), *d = INTS(dims), *t = INTS(numbertype), *s = INTS(size);
    jdouble *u = DBLS(upleft), *l = DBLS(lowright);
    intn status = GDregioninfo(id, regionID, f, t, r, d, s, u, l);
    UNINTS(rank, r);
    UNINTS(dims, d);
    UNINTS(numbertype, t);
    UNINTS(size, s);
    UNDBLS(upleft, u);
    UNDBLS(lowright, l);
    UNSTR(fieldname, f);
    return OK(status);
}

JNIEXPORT jint JF(GDdupregion)(JNIEnv *env, jclass c, jint regionID)
{
    return GDdupregion(regionID);
}

JNIEXPORT jboolean JF(GDgetpixels)(JNIEnv *env, jclass c, jint id, jint nPixels, jdoubleArray coordX,
                                   jdoubleArray coordY, jintArray pixRow, jintArray pixCol)
{
    jdouble *x = DBLS(coordX), *y = DBLS(coordY);
    int32 *r = INTS(pixRow), *k = INTS(pixCol);
    intn status = GDgetpixels(id, nPixels, x, y, r, k);
    UNDBLS(coordX, x);
    UNDBLS(coordY, y);
    UNINTS(pixRow, r);
    UNINTS(pixCol, k);
    return OK(status);
}

JNIEXPORT jint JF(GDgetpixvalues)(JNIEnv *env, jclass c, jint id, jint nPixels, jintArray pixRow,
                                  jintArray pixCol, jstring fieldname, jbyteArray datbuf)
{
    char *f = STR(fieldname);
    int32 *r = INTS(pixRow), *k = INTS(pixCol);
    jbyte *b = BYTES(datbuf);
    int32 size = GDgetpixvalues(id, nPixels, r, k, f, b);
    UNBYTES(datbuf, b);
    UNINTS(pixRow, r);
    UNINTS(pixCol, k);
    UNSTR(fieldname, f);
    return size;
}

JNIEXPORT jint JF(GDinterpolate)(JNIEnv *env, jclass c, jint id, jint nValues, jdoubleArray coordX,
                                 jdoubleArray coordY, jstring fieldname, jdoubleArray buffer)
{
    char *f = STR(fieldname);
    jdouble *x = DBLS(coordX), *y = DBLS(coordY), *b = DBLS(buffer);
    int32 size = GDinterpolate(id, nValues, x, y, f, b);
    UNDBLS(coordX, x);
    UNDBLS(coordY, y);
    UNDBLS(buffer, b);
    UNSTR(fieldname, f);
    return size;
}

NAMEDBYTES(GDsetfillvalue)
NAMEDBYTES(GDgetfillvalue)

RELEASE(GDdetach)
RELEASE(GDclose)

JNIEXPORT jboolean JF(GDrs2ll)(JNIEnv *env, jclass c, jint projcode, jdoubleArray projparm,
                               jint xdimsize, jint ydimsize, jdoubleArray upleft,
                               jdoubleArray lowright, jint npnts, jdoubleArray r, jdoubleArray s,
                               jdoubleArray longitude, jdoubleArray latitude, jint pixcen,
                               jint pixcnr)
{
    jdouble *p = DBLS(projparm), *u = DBLS(upleft), *l = DBLS(lowright), *rs = DBLS(r),
            *ss = DBLS(s), *x = DBLS(longitude), *y = DBLS(latitude);
    intn status = GDrs2ll(projcode, p, xdimsize, ydimsize, u, l, npnts, rs, ss, x, y, pixcen, pixcnr);
    UNDBLS(projparm, p);
    UNDBLS(upleft, u);
    UNDBLS(lowright, l);
    UNDBLS(r, rs);
    UNDBLS(s, ss);
    UNDBLS(longitude, x);
    UNDBLS(latitude, y);
    return OK(status);
}
