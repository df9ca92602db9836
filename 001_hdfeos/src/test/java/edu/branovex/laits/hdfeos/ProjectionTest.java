package edu.branovex.laits.hdfeos;

import static edu.branovex.laits.hdfeos.HDFEOSLibrary.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests the projection calls on the WGS 84 ellipsoid, with angles in radians.
 */
public class ProjectionTest {
    private static final double A = 6378137, B = 6356752.314245, D = Math.PI / 180;
    private static final double LON = 10 * D, LAT = 45 * D;

    private final double[] x = {0}, y = {0}, lon = {0}, lat = {0};

    /* the inverse returned (LON, LAT), which the forward projected */
    private void back(boolean forward, boolean inverse) {
        assertTrue(forward && inverse);
        assertEquals(LON, lon[0], 1e-9);
        assertEquals(LAT, lat[0], 1e-9);
        lon[0] = lat[0] = 0;
    }

    /** A point projected forward and back returns to itself through each projection. */
    @Test
    public void roundTrips() {
        assertTrue(sinforint(A, 0, 0, 0) && sininvint(A, 0, 0, 0));
        back(sinfor(LON, LAT, x, y), sininv(x[0], y[0], lon, lat));
        // false northing, true scale at 30 N, central meridian 0, false easting, axes
        assertTrue(ceaforint(1e5, 30 * D, 0, 5e5, A, B) && ceainvint(1e5, 30 * D, 0, 5e5, A, B));
        back(ceafor(LON, LAT, x, y), ceainv(x[0], y[0], lon, lat));
        // the same from GCTP's parameters: 30 N is 30000000.0 in packed DMS
        double[] cparm = {A, B, 0, 0, 0, 30000000, 5e5, 1e5}, x1 = {x[0]}, y1 = {y[0]};
        back(ygnceafor(cparm, LAT, LON, x, y), ygnceainv(cparm, x[0], y[0], lat, lon));
        assertEquals(x1[0], x[0], 1e-6);
        assertEquals(y1[0], y[0], 1e-6);
        long zone = calc_utm_zone(10);
        assertEquals(32, zone);
        assertTrue(utmforint(A, B, 0.9996, zone) && utminvint(A, B, 0.9996, zone));
        back(utmfor(LON, LAT, x, y), utminv(x[0], y[0], lon, lat));
        // standard parallels 30 and 60 N, centre (0, 40 N), no false easting or northing, mode 1
        assertTrue(eqconforint(A, B, 30 * D, 60 * D, 0, 40 * D, 0, 0, 1)
                && eqconinvint(A, B, 30 * D, 60 * D, 0, 40 * D, 0, 0, 1));
        back(eqconfor(LON, LAT, x, y), eqconinv(x[0], y[0], lon, lat));
        assertTrue(equiforint(A, 0, 30 * D, 0, 0) && equiinvint(A, 0, 30 * D, 0, 0));
        back(equifor(LON, LAT, x, y), equiinv(x[0], y[0], lon, lat));
    }

    /**
     * The equal-area forward value worked by hand from Snyder's ellipsoidal formulas, at (10 E, 45 N),
     * true scale at 30 N, false easting 500000 and northing 100000:
     * e^2 = 1 - (b/a)^2 = 0.0066943800; k0 = cos 30 / sqrt(1 - e^2 sin^2 30) = 0.86675100;
     * q = (1 - e^2)[sin 45 / (1 - e^2 sin^2 45) - ln((1 - e sin 45) / (1 + e sin 45)) / 2e] = 1.40789039;
     * x = 500000 + a k0 (10 pi / 180) = 500000 + 964862.803 = 1464862.803;
     * y = 100000 + a q / 2k0 = 100000 + 5180102.329 = 5280102.329.
     */
    @Test
    public void equalAreaByHand() {
        assertTrue(ceaforint(1e5, 30 * D, 0, 5e5, A, B) && ceafor(LON, LAT, x, y));
        assertEquals(1464862.803, x[0], 1e-3);
        assertEquals(5280102.329, y[0], 1e-3);
    }

    /** gctp from geographic radians to UTM metres gives utmfor's coordinates; a bad zone fails. */
    @Test
    public void gctpAsUtmfor() {
        assertTrue(utmforint(A, B, 0.9996, 32) && utmfor(LON, LAT, x, y));
        double[] out = new double[2];
        long[] zone = {32}, iflg = {-1};
        // incoor, insys GEO, inzone, inparm, inunit RADIAN, inspheroid WGS 84, ipr (no report),
        // efile, jpr (no report), pfile, outcoor, outsys UTM, outzone, outparm, outunit METER,
        // outspheroid WGS 84, fn27, fn83, iflg
        assertTrue(gctp(new double[] {LON, LAT}, new long[] {0}, new long[] {0}, new double[15],
                new long[] {0}, new long[] {12}, new long[] {-1}, null, new long[] {-1}, null, out,
                new long[] {1}, zone, new double[15], new long[] {2}, new long[] {12}, null, null, iflg));
        assertEquals(0, iflg[0]);
        assertEquals(x[0], out[0], 1e-3);
        assertEquals(y[0], out[1], 1e-3);
        zone[0] = 99;
        assertFalse(gctp(new double[] {LON, LAT}, new long[] {0}, new long[] {0}, new double[15],
                new long[] {0}, new long[] {12}, new long[] {-1}, null, new long[] {-1}, null, out,
                new long[] {1}, zone, new double[15], new long[] {2}, new long[] {12}, null, null, iflg));
    }

    /** pakcz packs 120 30 15.5 W with three-digit minutes, paksz gives its degrees; 100 minutes fail. */
    @Test
    public void packedAngles() {
        long[] flag = {-1};
        assertEquals(-120030015.5, pakcz(-1203015.5), 1e-6);
        assertEquals(-(120 + 30 / 60.0 + 15.5 / 3600), paksz(-120030015.5, flag), 1e-12);
        assertEquals(0, flag[0]);
        paksz(120100000, flag);
        assertTrue(flag[0] != 0);
    }
}
