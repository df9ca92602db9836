/*
 * Stand-in for GCTP's cylindrical equal-area projection, ceaforint, ceafor, ceainvint and ceainv,
 * which Debian's libgctp lacks, and for the set-ups of GCTP's for_init and inv_init for its two
 * projection codes, 97 (GCTP_CEA) and 98 (GCTP_BCEA), which libgctp does not know; linked into
 * libjhdfeos4.so, so that libhdfeos's calls of for_init and inv_init land here first. Every other
 * code is handed on, unchanged, to libgctp's own for_init and inv_init.
 *
 * Written from the published formulas (Snyder, Map Projections: A Working Manual, 1987: the
 * cylindrical equal-area projection in its ellipsoidal form; q, and latitude from authalic latitude
 * by the series, from the chapter on auxiliary latitudes); a sphere is the case of equal axes.
 * Angles are in radians, as in the other GCTP functions, and each function returns 0 (OK) as GCTP
 * does.
 *
 * The set-ups take (r, lat1, lon0, x0, a, b): r is the false northing (where GCTP's set-ups put it),
 * lat1 the latitude of true scale, lon0 the central meridian, x0 the false easting, a and b the
 * semi-major and semi-minor axes. The forward and inverse set-ups are the same and, as in GCTP,
 * keep the projection in static variables.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <math.h>
/* GCTP's functions used here; proj.h, which declares them, warns of a static function it lacks */
double adjust_lon(double x);
double asinz(double con);
double paksz(double ang, long *iflg);
void sphdz(long isph, double *parm, double *r_major, double *r_minor, double *radius);

static double a_axis, e, es, k0, qp, lon_center, false_east, false_north;

/* Snyder's q for a latitude of sine sinphi: 2 sin(phi) on the sphere */
static double q(double sinphi)
{
    if (e < 1e-10)
        return 2 * sinphi;
    return (1 - es) * (sinphi / (1 - es * sinphi * sinphi)
                       - log((1 - e * sinphi) / (1 + e * sinphi)) / (2 * e));
}

long ceaforint(double r, double lat1, double lon0, double x0, double a, double b)
{
    double s = sin(lat1);
    a_axis = a;
    es = 1 - (b / a) * (b / a);
    e = sqrt(es);
    k0 = cos(lat1) / sqrt(1 - es * s * s);
    qp = q(1);
    lon_center = lon0;
    false_east = x0;
    false_north = r;
    return 0;
}

long ceainvint(double r, double lat1, double lon0, double x0, double a, double b)
{
    return ceaforint(r, lat1, lon0, x0, a, b);
}

long ceafor(double lon, double lat, double *x, double *y)
{
    /* x = a k0 (lon - lon0), y = a q / (2 k0), plus the false easting and northing */
    *x = false_east + a_axis * k0 * adjust_lon(lon - lon_center);
    *y = false_north + a_axis * q(sin(lat)) / (2 * k0);
    return 0;
}

long ceainv(double x, double y, double *lon, double *lat)
{
    /* the authalic latitude beta, then the latitude from it by the series */
    double beta = asinz(2 * (y - false_north) * k0 / (a_axis * qp));
    double e4 = es * es, e6 = e4 * es;
    *lat = beta + (es / 3 + 31 * e4 / 180 + 517 * e6 / 5040) * sin(2 * beta)
         + (23 * e4 / 360 + 251 * e6 / 3780) * sin(4 * beta) + 761 * e6 / 45360 * sin(6 * beta);
    *lon = adjust_lon(lon_center + (x - false_east) / (a_axis * k0));
    return 0;
}

/*
 * The projection set up by init from a GCTP parameter array parm: parm[4] the central meridian and
 * parm[5] the latitude of true scale (packed DMS, turned into degrees by GCTP's paksz, then into
 * radians), parm[6] the false easting and parm[7] the false northing; a and b are the semi-major
 * and semi-minor axes. Returns GCTP's error flag.
 */
long ceaset(long (*init)(double, double, double, double, double, double), double *parm, double a,
            double b)
{
    long flag1, flag2;
    double lat1 = paksz(parm[5], &flag1) * M_PI / 180, lon0 = paksz(parm[4], &flag2) * M_PI / 180;
    return flag1 ? flag1 : flag2 ? flag2 : init(parm[7], lat1, lon0, parm[6], a, b);
}

/*
 * GCTP's set-up of projection sys into trans[sys], and its error flag into iflg: for 97 and 98 the
 * cylindrical equal-area projection, set up by init, with the axes from parm[0] and parm[1] (from
 * the spheroid code when parm[0] is 0, through sphdz) and transform; libgctp's own name otherwise.
 */
static void setup(const char *name, long (*init)(double, double, double, double, double, double),
                  long (*transform)(), long sys, long zone, double *parm, long spheroid,
                  char *fn27, char *fn83, long *iflg, long (*trans[])())
{
    double a, b, r;
    void (*next)(long, long, double *, long, char *, char *, long *, long (*[])());
    if (sys != 97 && sys != 98) {
        next = (void (*)(long, long, double *, long, char *, char *, long *, long (*[])()))
            dlsym(RTLD_NEXT, name);
        next(sys, zone, parm, spheroid, fn27, fn83, iflg, trans);
        return;
    }
    sphdz(parm[0] ? -1 : spheroid, parm, &a, &b, &r);
    *iflg = ceaset(init, parm, a, b);
    trans[sys] = transform;
}

void for_init(long outsys, long outzone, double *outparm, long outspheroid, char *fn27, char *fn83,
              long *iflg, long (*for_trans[])())
{
    setup("for_init", ceaforint, ceafor, outsys, outzone, outparm, outspheroid, fn27, fn83, iflg,
          for_trans);
}

void inv_init(long insys, long inzone, double *inparm, long inspheroid, char *fn27, char *fn83,
              long *iflg, long (*inv_trans[])())
{
    setup("inv_init", ceainvint, ceainv, insys, inzone, inparm, inspheroid, fn27, fn83, iflg,
          inv_trans);
}
