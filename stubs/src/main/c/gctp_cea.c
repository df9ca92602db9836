/*
 * Stand-in for GCTP's cylindrical equal-area projection, ceaforint, ceafor, ceainvint and ceainv,
 * which Debian's libgctp lacks; linked into libjhdfeos4.so.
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
#include <math.h>
/* GCTP's adjust_lon and asinz; proj.h, which declares them, warns of a static function it lacks */
double adjust_lon(double x);
double asinz(double con);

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
