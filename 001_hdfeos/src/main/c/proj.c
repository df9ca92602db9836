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

JNIEXPORT jboolean JF(sinforint)(JNIEnv *env, jclass c, jdouble r, jdouble center_long,
                                 jdouble false_east, jdouble false_north)
{
    return GOK(sinforint(r, center_long, false_east, false_north));
}

JNIEXPORT jboolean JF(sininvint)(JNIEnv *env, jclass c, jdouble r, jdouble center_long,
                                 jdouble false_east, jdouble false_north)
{
    return GOK(sininvint(r, center_long, false_east, false_north));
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

/* C returns nothing: the status is iflg */
JNIEXPORT jboolean JF(gctp)(JNIEnv *env, jclass c, jdoubleArray incoor, jlongArray insys,
                            jlongArray inzone, jdoubleArray inparm, jlongArray inunit,
                            jlongArray inspheroid, jlongArray ipr, jstring efile,
                            jlongArray jpr, jstring pfile, jdoubleArray outcoor,
                            jlongArray outsys, jlongArray outzone, jdoubleArray outparm,
                            jlongArray outunit, jlongArray outspheroid, jstring fn27,
                            jstring fn83, jlongArray iflg)
{
    double *ic = DBLS(incoor), *ip = DBLS(inparm), *oc = DBLS(outcoor), *op = DBLS(outparm);
    long *is = LONGS(insys), *iz = LONGS(inzone), *iu = LONGS(inunit), *isph = LONGS(inspheroid);
    long *ep = LONGS(ipr), *pp = LONGS(jpr), *os = LONGS(outsys), *oz = LONGS(outzone);
    long *ou = LONGS(outunit), *osph = LONGS(outspheroid), *f = LONGS(iflg);
    char *ef = STR(efile), *pf = STR(pfile), *f27 = STR(fn27), *f83 = STR(fn83);
    jboolean ok;
    gctp(ic, is, iz, ip, iu, isph, ep, ef, pp, pf, oc, os, oz, op, ou, osph, f27, f83, f);
    ok = GOK(*f);
    UNDBLS(incoor, ic);
    UNDBLS(inparm, ip);
    UNDBLS(outcoor, oc);
    UNDBLS(outparm, op);
    UNLONGS(insys, is);
    UNLONGS(inzone, iz);
    UNLONGS(inunit, iu);
    UNLONGS(inspheroid, isph);
    UNLONGS(ipr, ep);
    UNLONGS(jpr, pp);
    UNLONGS(outsys, os);
    UNLONGS(outzone, oz);
    UNLONGS(outunit, ou);
    UNLONGS(outspheroid, osph);
    UNLONGS(iflg, f);
    UNSTR(efile, ef);
    UNSTR(pfile, pf);
    UNSTR(fn27, f27);
    UNSTR(fn83, f83);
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

JNIEXPORT jboolean JF(eqconforint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble r_min, jdouble lat1,
                                   jdouble lat2, jdouble center_lon, jdouble center_lat,
                                   jdouble false_east, jdouble false_north, jlong mode)
{
    return GOK(eqconforint(r_maj, r_min, lat1, lat2, center_lon, center_lat, false_east, false_north,
                         mode));
}

JNIEXPORT jboolean JF(eqconinvint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble r_min, jdouble lat1,
                                   jdouble lat2, jdouble center_lon, jdouble center_lat,
                                   jdouble false_east, jdouble false_north, jlong mode)
{
    return GOK(eqconinvint(r_maj, r_min, lat1, lat2, center_lon, center_lat, false_east, false_north,
                         mode));
}

JNIEXPORT jboolean JF(utmforint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble r_min,
                                 jdouble scale_fact, jlong zone)
{
    return GOK(utmforint(r_maj, r_min, scale_fact, zone));
}

JNIEXPORT jboolean JF(utminvint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble r_min,
                                 jdouble scale_fact, jlong zone)
{
    return GOK(utminvint(r_maj, r_min, scale_fact, zone));
}

/* lon in degrees */
JNIEXPORT jlong JF(calc_1utm_1zone)(JNIEnv *env, jclass c, jdouble lon)
{
    return calc_utm_zone(lon);
}

JNIEXPORT jboolean JF(equiforint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble center_lon,
                                  jdouble lat1, jdouble false_east, jdouble false_north)
{
    return GOK(equiforint(r_maj, center_lon, lat1, false_east, false_north));
}

JNIEXPORT jboolean JF(equiinvint)(JNIEnv *env, jclass c, jdouble r_maj, jdouble center_lon,
                                  jdouble lat1, jdouble false_east, jdouble false_north)
{
    return GOK(equiinvint(r_maj, center_lon, lat1, false_east, false_north));
}
