/*
 * Builds a small geographic grid file in a temporary folder and checks the grid calls against it.
 * create writes the grid, its field, attribute, fill value and tiling. The tests reopen the file
 * to inquire its structure, read fields, tiles and attributes, subset by box, find pixels and
 * interpolate. A last test builds a cylindrical equal-area grid. Values come back as raw bytes,
 * which ints decodes in native order and str turns into trimmed text.
 */
package edu.branovex.laits.hdfeos;

import static edu.branovex.laits.hdfeos.HDFEOSLibrary.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The grid interface on a geographic grid of 3 rows by 4 columns of 10 degrees, from 0 to 40 E
 * and 30 N to 0, whose value at row r and column c is 10 r + c.
 */
public class GridTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Row-major values of the 3 x 4 field: index 4r + c holds 10r + c, so index 6 (row 1, column
     * 2) holds 12.
     */
    static final int[] DATA = {0, 1, 2, 3, 10, 11, 12, 13, 20, 21, 22, 23};

    /** Writes the grid, its field, attribute and fill value, and returns the file name. */
    String create() throws Exception {
        String f = new File(tmp.getRoot(), "g.hdf").getPath();
        int fid = GDopen(f, 4);
        // Corners are in packed degrees, so 30e6 is 30 degrees and 40e6 is 40; with 4 columns and
        // 3 rows, each pixel spans 10 degrees.
        int gid = GDcreate(fid, "G", 4, 3, new double[] {0, 30e6}, new double[] {40e6, 0});
        assertTrue(gid >= 0);
        assertTrue(GDdefproj(gid, 0, 0, 0, new double[13]));
        assertTrue(GDdeforigin(gid, 0) && GDdefpixreg(gid, 0));
        assertTrue(GDdefdim(gid, "Z", 2));
        assertTrue(GDdeffield(gid, "T", "YDim,XDim", 24, 0));
        assertTrue(GDsetfillvalue(gid, "T", new int[] {-9}));
        // Tiles of 3 rows by 2 columns split the field into two tiles side by side; GDcompinfo
        // later reads back code 4 with parameter 5.
        assertTrue(GDsettilecomp(gid, "T", 2, new int[] {3, 2}, 4, new int[] {5}));
        assertTrue(GDwritefield(gid, "T", new int[2], null, new int[] {3, 4}, DATA));
        assertTrue(GDwriteattr(gid, "A", 4, 5, "hello".getBytes()));
        assertTrue(GDdetach(gid));
        assertTrue(GDclose(fid));
        return f;
    }

    static int[] ints(byte[] b) {
        int[] v = new int[b.length / 4];
        ByteBuffer.wrap(b).order(ByteOrder.nativeOrder()).asIntBuffer().get(v);
        return v;
    }

    /**
     * trim also strips the zero bytes left at the end of an oversized buffer, since they fall
     * below the space character.
     */
    static String str(byte[] b) {
        return new String(b).trim();
    }

    @Test
    public void createsAGrid() throws Exception {
        assertTrue(new File(create()).length() > 0);
    }

    @Test
    public void inquiresAndReads() throws Exception {
        String f = create();
        int[] n = new int[1], k = new int[1], r = new int[1], t = new int[1], d = new int[2];
        byte[] b = new byte[32];
        assertEquals(1, GDinqgrid(f, b, n));
        assertEquals("G", str(b));
        int fid = GDopen(f, 1), gid = GDattach(fid, "G");
        assertEquals(1, GDnentries(gid, 4, n));
        // Only the user-defined dimension Z is listed, not the YDim and XDim that the field uses.
        assertEquals(1, GDinqdims(gid, b = new byte[32], d));
        assertEquals("Z", str(b));
        assertEquals(2, d[0]);
        assertEquals(1, GDinqfields(gid, b = new byte[32], r, t));
        assertEquals("T 2 24", str(b) + " " + r[0] + " " + t[0]);
        double[] ul = new double[2], lr = new double[2], pp = new double[13];
        assertTrue(GDgridinfo(gid, n, k, ul, lr));
        assertEquals("4 3 30000000 40000000", n[0] + " " + k[0] + " " + (int) ul[1] + " " + (int) lr[0]);
        // k is overwritten by GDorigininfo after GDprojinfo, so the next line checks projection
        // code, origin code and pixel registration.
        assertTrue(GDprojinfo(gid, n, k, r, pp) && GDorigininfo(gid, k) && GDpixreginfo(gid, t));
        assertEquals("0 0 0", n[0] + " " + k[0] + " " + t[0]);
        assertTrue(GDfieldinfo(gid, "T", r, d, t, b = new byte[32]));
        // Dimensions come back in dimlist order: rows (3) before columns (4).
        assertEquals("2 3 4 24 YDim,XDim", r[0] + " " + d[0] + " " + d[1] + " " + t[0] + " " + str(b));
        assertTrue(GDreadfield(gid, "T", new int[2], null, new int[] {3, 4}, b = new byte[48]));
        assertArrayEquals(DATA, ints(b));
        assertTrue(GDreadattr(gid, "A", b = new byte[5]));
        assertEquals("hello", str(b));
        assertTrue(GDgetfillvalue(gid, "T", b = new byte[4]));
        assertEquals(-9, ints(b)[0]);
        assertTrue(GDtileinfo(gid, "T", k, r, d) && GDcompinfo(gid, "T", t, n));
        assertEquals("1 2 3 2 4 5", k[0] + " " + r[0] + " " + d[0] + " " + d[1] + " " + t[0] + " " + n[0]);
        // Tile (0, 1) is rows 0 to 2 of columns 2 and 3, hence 2, 3, 12, 13, 22, 23.
        assertTrue(GDreadtile(gid, "T", new int[] {0, 1}, b = new byte[24]));
        assertArrayEquals(new int[] {2, 3, 12, 13, 22, 23}, ints(b));
        assertTrue(GDdetach(gid) && GDclose(fid));
    }

    /** The box is given as (longitude, latitude) corners: read as latitudes first it would differ. */
    @Test
    public void subsetsAndPixels() throws Exception {
        int fid = GDopen(create(), 1), gid = GDattach(fid, "G");
        // Corners (35 E, 5 N) and (25 E, 15 N) span columns 2 and 3 (20 to 40 E) and rows 1 and 2
        // (20 N to 0), giving 12, 13, 22, 23.
        int reg = GDdefboxregion(gid, new double[] {35, 5}, new double[] {25, 15});
        int[] r = new int[1], d = new int[2], t = new int[1], s = new int[1];
        assertTrue(GDregioninfo(gid, reg, "T", r, d, t, s, new double[2], new double[2]));
        // Size is in bytes: 2 x 2 values of 4 bytes make 16.
        assertEquals("2 2 2 24 16", r[0] + " " + d[0] + " " + d[1] + " " + t[0] + " " + s[0]);
        byte[] b = new byte[16];
        assertTrue(GDextractregion(gid, reg, "T", b));
        assertArrayEquals(new int[] {12, 13, 22, 23}, ints(b));
        int[] row = new int[2], col = new int[2];
        // Here the arrays are longitudes, then latitudes: (15 E, 25 N) falls in row 0, column 1
        // (value 1), and (35 E, 5 N) falls in row 2, column 3 (value 23).
        assertTrue(GDgetpixels(gid, 2, new double[] {15, 35}, new double[] {25, 5}, row, col));
        assertArrayEquals(new int[] {0, 2, 1, 3}, new int[] {row[0], row[1], col[0], col[1]});
        assertEquals(8, GDgetpixvalues(gid, 2, row, col, "T", b = new byte[8]));
        assertArrayEquals(new int[] {1, 23}, ints(b));
        double[] v = new double[1];
        // Pixel centres lie at 5, 15, 25 and 35 E and at 25, 15 and 5 N, so (20 E, 20 N) is midway
        // between values 1, 2, 11 and 12, whose mean is 6.5; the 8 returned is the byte count of
        // one double.
        assertEquals(8, GDinterpolate(gid, 1, new double[] {20}, new double[] {20}, "T", v));
        assertEquals(6.5, v[0], 1e-9);
        assertTrue(GDdetach(gid) && GDclose(fid));
    }

    /**
     * A grid in the cylindrical equal-area projection (code 97) on WGS 84, with 30 degrees of true
     * scale, finds the pixels that its formulas give; GDrs2ll serves code 98 (its first argument),
     * the same projection on a sphere.
     */
    @Test
    public void cylindricalEqualArea() throws Exception {
        int fid = GDopen(new File(tmp.getRoot(), "c.hdf").getPath(), 4);
        // 1388 columns over 34735060.89 m make pixels about 25025 m wide; 584 rows over
        // 14629081.66 m make them about 25050 m tall.
        int gid = GDcreate(fid, "EASE2", 1388, 584, new double[] {-17367530.44516, 7314540.83},
                           new double[] {17367530.44516, -7314540.83});
        double[] parm = new double[13];
        parm[5] = 30000000.0;
        assertTrue(GDdefproj(gid, 97, 0, 12, parm));
        int[] row = new int[2], col = new int[2];
        assertTrue(GDgetpixels(gid, 2, new double[] {0.1, 100}, new double[] {0.1, 40}, row, col));
        // For longitude 0.1, x is about 9650 m; added to the 17367530 m half-width and divided by
        // 25025 m, it gives about 694.4, so column 694.
        assertArrayEquals(new int[] {291, 104, 694, 1079}, new int[] {row[0], row[1], col[0], col[1]});
        assertTrue(GDdetach(gid) && GDclose(fid));
        double[] lon = new double[2], lat = new double[2];
        // The sphere radius goes into parm[0] only after the grid is closed, so only GDrs2ll sees
        // it.
        parm[0] = 6371228;
        assertTrue(GDrs2ll(98, parm, 1383, 586, new double[] {-180000000, 86043012},
                           new double[] {180000000, -86043012}, 2, new double[] {0, 691.5},
                           new double[] {0, 292.5}, lon, lat, 0, 0));
        assertArrayEquals(new double[] {0, 0}, new double[] {lon[0], lat[0]}, 1e-9);
        // Only the first point is checked exactly; the second must only map to finite coordinates.
        assertTrue(Double.isFinite(lon[1]) && Double.isFinite(lat[1]));
    }
}
