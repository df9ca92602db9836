/*
 * The projection natives of HDFEOSLibrary. Each calls the GCTP function of its name with the Java
 * arguments in order; GCTP returns 0 (OK) on success, so a status is true when it is 0.
 */
#include "jhdfeos.h"
#include <proj.h>
/* proj.h declares a static function of GCTP's own (som_series) that it does not define */
#pragma GCC diagnostic ignored "-Wunused-function"

/* GCTP's status as the Java boolean */
#define GOK(status) ((status) == 0 ? JNI_TRUE : JNI_FALSE)

/* Java long arrays as C long arrays (jlong is long on LP64); the release copies them back */
#define LONGS(a) ((a) ? (long *)(*env)->GetLongArrayElements(env, a, NULL) : NULL)
#define UNLONGS(a, c) if (c) (*env)->ReleaseLongArrayElements(env, a, (jlong *)(c), 0)

/* proj.h lacks utminv, and the cylindrical equal-area functions (stubs/src/main/c/gctp_cea.c) */
long utminv(double x, double y, double *lon, double *lat);
long ceaforint(double r, double lat1, double lon0, double x0, double a, double b);
long ceafor(double lon, double lat, double *x, double *y);
long ceainvint(double r, double lat1, double lon0, double x0, double a, double b);
long ceainv(double x, double y, double *lon, double *lat);
long ceaset(long (*init)(double, double, double, double, double, double), double *parm, double a,
            double b);

/* the forward (lon, lat to x, y) and inverse (x, y to lon, lat) calculations */
#define CALC(name)                                                                                 \
JNIEXPORT jboolean JF(name)(JNIEnv *env, jclass c, jdouble in1, jdouble in2, jdoubleArray out1,    \
                            jdoubleArray out2)                                                     \
{                                                                                                  \
    double *o1 = DBLS(out1), *o2 = DBLS(out2);                                                     \
    long status = name(in1, in2, o1, o2);                                                          \
    UNDBLS(out1, o1);                                                                              \
    UNDBLS(out2, o2);                                                                              \
    return GOK(status);                                                                            \
}

CALC(sinfor)
CALC(sininv)
CALC(ceafor)
CALC(ceainv)
CALC(eqconfor)
CALC(eqconinv)
CALC(utmfor)
CALC(utminv)
CALC(equifor)
CALC(equiinv)

/* C takes (r, center_long, false_east, false_north) */
JNIEXPORT jboolean JF(sinforint)(JNIEnv *env, jclass c, jdouble a, jdouble b, jdouble lon0, jdouble x0)
{
    return GOK(sinforint(a, b, lon0, x0));
}

JNIEXPORT jboolean JF(sininvint)(JNIEnv *env, jclass c, jdouble a, jdouble b, jdouble lon0, jdouble x0)
{
    return GOK(sininvint(a, b, lon0, x0));
}

JNIEXPORT jboolean JF(ceaforint)(JNIEnv *env, jclass c, jdouble r, jdouble lat1, jdouble lon0,
                                 jdouble x0, jdouble a, jdouble b)
{
    return GOK(ceaforint(r, lat1, lon0, x0, a, b));
}

JNIEXPORT jboolean JF(ceainvint)(JNIEnv *env, jclass c, jdouble r, jdouble lat1, jdouble lon0,
                                 jdouble x0, jdouble a, jdouble b)
{
    return GOK(ceainvint(r, lat1, lon0, x0, a, b));
}

/*
 * The cylindrical equal-area projection set up from a GCTP parameter array cparm, as ceaset reads
 * it (stubs/src/main/c/gctp_cea.c), with cparm[0] and cparm[1] the semi-major and semi-minor axes.
 * ts, the latitude, and plon, the longitude, in radians, to x and y.
 */
JNIEXPORT jboolean JF(ygnceafor)(JNIEnv *env, jclass c, jdoubleArray cparm, jdouble ts, jdouble plon,
                                 jdoubleArray x, jdoubleArray y)
{
    double *p = DBLS(cparm), *px = DBLS(x), *py = DBLS(y);
    jboolean ok = ceaset(ceaforint, p, p[0], p[1]) == 0 && ceafor(plon, ts, px, py) == 0;
    UNDBLS(cparm, p);
    UNDBLS(x, px);
    UNDBLS(y, py);
    return ok;
}

/* x and y to ts, the latitude, and plon, the longitude, in radians */
JNIEXPORT jboolean JF(ygnceainv)(JNIEnv *env, jclass c, jdoubleArray cparm, jdouble x, jdouble y,
                                 jdoubleArray ts, jdoubleArray plon)
{
    double *p = DBLS(cparm), *t = DBLS(ts), *l = DBLS(plon);
    jboolean ok = ceaset(ceainvint, p, p[0], p[1]) == 0 && ceainv(x, y, l, t) == 0;
    UNDBLS(cparm, p);
    UNDBLS(ts, t);
    UNDBLS(plon, l);
    return ok;
}

/*
 * By order and type the Java parameters are C's incoor, insys, inzone, inparm, inunit, inspheroid,
 * ipr, efile, jpr, pfile, outcoor, outsys, outzone, outparm, outunit, outspheroid, fn27, fn83 and
 * iflg. C returns nothing: the status is iflg.
 */
JNIEXPORT jboolean JF(gctp)(JNIEnv *env, jclass c, jdoubleArray inParam, jlongArray inProj,
                            jlongArray inZone, jdoubleArray inSphere, jlongArray inUnit,
                            jlongArray inDatum, jlongArray outProj, jstring outSphereName,
                            jlongArray outUnit, jstring outUnitName, jdoubleArray outParam,
                            jlongArray outSphere, jlongArray outUnitCode, jdoubleArray outOffsets,
                            jlongArray outDatum, jlongArray edCentMer, jstring inFile,
                            jstring outFile, jlongArray transTypeFlags)
{
    double *incoor = DBLS(inParam), *inparm = DBLS(inSphere), *outcoor = DBLS(outParam);
    double *outparm = DBLS(outOffsets);
    long *insys = LONGS(inProj), *inzone = LONGS(inZone), *inunit = LONGS(inUnit);
    long *inspheroid = LONGS(inDatum), *ipr = LONGS(outProj), *jpr = LONGS(outUnit);
    long *outsys = LONGS(outSphere), *outzone = LONGS(outUnitCode), *outunit = LONGS(outDatum);
    long *outspheroid = LONGS(edCentMer), *iflg = LONGS(transTypeFlags);
    char *efile = STR(outSphereName), *pfile = STR(outUnitName);
    char *fn27 = STR(inFile), *fn83 = STR(outFile);
    jboolean ok;
    gctp(incoor, insys, inzone, inparm, inunit, inspheroid, ipr, efile, jpr, pfile, outcoor, outsys,
         outzone, outparm, outunit, outspheroid, fn27, fn83, iflg);
    ok = GOK(*iflg);
    UNDBLS(inParam, incoor);
    UNDBLS(inSphere, inparm);
    UNDBLS(outParam, outcoor);
    UNDBLS(outOffsets, outparm);
    UNLONGS(inProj, insys);
    UNLONGS(inZone, inzone);
    UNLONGS(inUnit, inunit);
    UNLONGS(inDatum, inspheroid);
    UNLONGS(outProj, ipr);
    UNLONGS(outUnit, jpr);
    UNLONGS(outSphere, outsys);
    UNLONGS(outUnitCode, outzone);
    UNLONGS(outDatum, outunit);
    UNLONGS(edCentMer, outspheroid);
    UNLONGS(transTypeFlags, iflg);
    UNSTR(outSphereName, efile);
    UNSTR(outUnitName, pfile);
    UNSTR(inFile, fn27);
    UNSTR(outFile, fn83);
    return ok;
}

/* a packed DMS angle (DDDMMMSSS.SS) to degrees; outsize receives the error flag */
JNIEXPORT jdouble JF(paksz)(JNIEnv *env, jclass c, jdouble degs, jlongArray outsize)
{
    long *f = LONGS(outsize);
    double d = paksz(degs, f);
    UNLONGS(outsize, f);
    return d;
}

/* an angle packed with two-digit minutes and seconds (DDDMMSS.SSS) to packed DMS (DDDMMMSSS.SS) */
JNIEXPORT jdouble JF(pakcz)(JNIEnv *env, jclass c, jdouble degs)
{
    return pakcz(degs);
}

/* C takes (r_maj, r_min, lat1, lat2, center_lon, center_lat, false_east, false_north, mode) */
JNIEXPORT jboolean JF(eqconforint)(JNIEnv *env, jclass c, jdouble a, jdouble b, jdouble ts1,
                                   jdouble ts2, jdouble lon0, jdouble x0, jdouble y0, jdouble s,
                                   jlong i_flg)
{
    return GOK(eqconforint(a, b, ts1, ts2, lon0, x0, y0, s, i_flg));
}

JNIEXPORT jboolean JF(eqconinvint)(JNIEnv *env, jclass c, jdouble a, jdouble b, jdouble ts1,
                                   jdouble ts2, jdouble lon0, jdouble x0, jdouble y0, jdouble s,
                                   jlong i_flg)
{
    return GOK(eqconinvint(a, b, ts1, ts2, lon0, x0, y0, s, i_flg));
}

/* C takes (r_maj, r_min, scale_fact, zone) */
JNIEXPORT jboolean JF(utmforint)(JNIEnv *env, jclass c, jdouble r, jdouble ts1, jdouble ts2, jlong i_flg)
{
    return GOK(utmforint(r, ts1, ts2, i_flg));
}

JNIEXPORT jboolean JF(utminvint)(JNIEnv *env, jclass c, jdouble r, jdouble ts1, jdouble ts2, jlong i_flg)
{
    return GOK(utminvint(r, ts1, ts2, i_flg));
}

/* lon in degrees */
JNIEXPORT jlong JF(calc_1utm_1zone)(JNIEnv *env, jclass c, jdouble lon)
{
    return calc_utm_zone(lon);
}

/* C takes (r_maj, center_lon, lat1, false_east, false_north) */
JNIEXPORT jboolean JF(equiforint)(JNIEnv *env, jclass c, jdouble r, jdouble ts1, jdouble ts2,
                                  jdouble x0, jdouble y0)
{
    return GOK(equiforint(r, ts1, ts2, x0, y0));
}

JNIEXPORT jboolean JF(equiinvint)(JNIEnv *env, jclass c, jdouble r, jdouble ts1, jdouble ts2,
                                  jdouble x0, jdouble y0)
{
    return GOK(equiinvint(r, ts1, ts2, x0, y0));
}
