/*
 * Builds a swath file with mapped geolocation and data dimensions, geolocation fields, a
 * compressed data field, a fill-valued field and two attributes. The tests check that each of
 * these can be inquired and read back, and that box and time subsets pick the expected rows. Other
 * tests open a missing file, once through the library loaded from a copy in a folder whose path
 * holds a space. One checks a swath with no maps. create returns the file path, which each reading
 * test reopens in read mode.
 */
package edu.branovex.laits.hdfeos;

import static edu.branovex.laits.hdfeos.HDFEOSLibrary.*;
import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The swath jobs, on a file written in a temporary folder: 4 x 3 geolocation (latitude 10 * row +
 * column, longitude 100 + column, time 100 * (row + 1)) and a temperature field 10 * row + column.
 */
public class SwathTest {
    /**
     * Access modes for SWopen, and HDF number types for fields and attributes.
     */
    static final int READ = 1, CREATE = 4, CHAR8 = 4, FLOAT32 = 5, FLOAT64 = 6, INT16 = 22;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fills a 4 x 3 array with scale * row + column + offset: grid(10, 0) gives latitude and
     * temperature, and grid(0, 100) gives longitudes 100 to 102 in every row.
     */
    private static float[][] grid(int scale, int offset) {
        float[][] v = new float[4][3];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 3; j++)
                v[i][j] = scale * i + j + offset;
        return v;
    }

    private String create() throws Exception {
        String file = tmp.getRoot() + "/swath.hdf";
        int fid = SWopen(file, CREATE);
        int sw = SWcreate(fid, "Swath1");
        assertTrue(SWdefdim(sw, "GeoTrack", 4) && SWdefdim(sw, "GeoXtrack", 3));
        assertTrue(SWdefdim(sw, "DataTrack", 8) && SWdefdim(sw, "DataXtrack", 6));
        // GeoTrack maps to DataTrack with offset 0 and increment 2, so 4 geolocation rows cover
        // the 8 data rows.
        assertTrue(SWdefdimmap(sw, "GeoTrack", "DataTrack", 0, 2));
        // GeoXtrack columns 0, 1 and 2 map to DataXtrack indices 0, 2 and 4.
        assertTrue(SWdefidxmap(sw, "GeoXtrack", "DataXtrack", new int[] {0, 2, 4}));
        assertTrue(SWdefgeofield(sw, "Latitude", "GeoTrack,GeoXtrack", FLOAT32, 0));
        assertTrue(SWdefgeofield(sw, "Longitude", "GeoTrack,GeoXtrack", FLOAT32, 0));
        assertTrue(SWdefgeofield(sw, "Time", "GeoTrack", FLOAT64, 0));
        // Compression is set just before Temperature and reset to code 0 before Pressure;
        // SWcompinfo later reads code 4 with parameter 6 for Temperature.
        assertTrue(SWdefcomp(sw, 4, new int[] {6}));
        assertTrue(SWdefdatafield(sw, "Temperature", "GeoTrack,GeoXtrack", FLOAT32, 0));
        assertTrue(SWdefcomp(sw, 0, null));
        assertTrue(SWdefdatafield(sw, "Pressure", "DataTrack,DataXtrack", INT16, 0));
        // Pressure is never written; only its fill value is read back.
        assertTrue(SWsetfillvalue(sw, "Pressure", new short[] {-999}));
        int[] start = {0, 0}, edge = {4, 3};
        assertTrue(SWwritefield(sw, "Latitude", start, null, edge, grid(10, 0)));
        assertTrue(SWwritefield(sw, "Longitude", start, null, edge, grid(0, 100)));
        assertTrue(SWwritefield(sw, "Time", new int[] {0}, null, new int[] {4}, new double[] {100, 200, 300, 400}));
        assertTrue(SWwritefield(sw, "Temperature", start, null, edge, grid(10, 0)));
        assertTrue(SWwriteattr(sw, "Units", CHAR8, 6, "kelvin".getBytes()));
        assertTrue(SWwriteattr(sw, "Scale", FLOAT64, 2, new double[] {1.5, -2.25}));
        assertTrue(SWdetach(sw) && SWclose(fid));
        return file;
    }

    @Test
    public void libraryLoadsAndOpensNoMissingFile() throws Exception {
        // SWopen reports a file that does not exist as -1.
        assertEquals(-1, SWopen(tmp.getRoot() + "/missing.hdf", READ));
    }

    /** The class finds its native library beside it when the folder's path holds a space. */
    @Test
    public void libraryLoadsFromFolderWithSpace() throws Exception {
        Path from = Paths.get(HDFEOSLibrary.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path to = tmp.newFolder("with space").toPath();
        String name = HDFEOSLibrary.class.getName();
        // Copies the class file and the Linux shared library, keeping their paths relative to the
        // root.
        for (String f : new String[] {name.replace('.', '/') + ".class", "linux/libjhdfeos4.so"}) {
            Files.createDirectories(to.resolve(f).getParent());
            Files.copy(from.resolve(f), to.resolve(f));
        }
        // Only HDFEOSLibrary comes from the copy, so that it loads the copied library.
        ClassLoader loader = new URLClassLoader(new URL[] {to.toUri().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                // Every other name goes to the parent loader as usual.
                if (!n.equals(name))
                    return super.loadClass(n, resolve);
                // Holding the class's loading lock and checking findLoadedClass first keeps the
                // copy from being defined twice, which would throw LinkageError.
                synchronized (getClassLoadingLock(n)) {
                    Class<?> c = findLoadedClass(n);
                    return c != null ? c : findClass(n);
                }
            }
        };
        // Passing true makes the copied class initialise here, before the reflective call.
        Class<?> c = Class.forName(name, true, loader);
        assertEquals(-1, c.getMethod("SWopen", String.class, int.class).invoke(null, tmp.getRoot() + "/missing.hdf", READ));
    }

    /** A swath without dimension or index maps lists none. */
    @Test
    public void swathWithoutMapsHasNone() throws Exception {
        int fid = SWopen(tmp.getRoot() + "/bare.hdf", CREATE), sw = SWcreate(fid, "Bare");
        assertTrue(SWdefdim(sw, "Track", 2));
        HDFEOSMapDimension[] maps = new HDFEOSMapDimension[1];
        assertEquals(0, SWinqmaps(sw, 64, maps, new int[1], new int[1]));
        assertEquals(0, SWinqidxmaps(sw, 64, maps, new int[1]));
        assertTrue(SWdetach(sw) && SWclose(fid));
    }

    @Test
    public void createsSwath() throws Exception {
        create();
    }

    @Test
    public void inquiresAndReadsBack() throws Exception {
        String file = create();
        byte[] list = new byte[16];
        int[] size = new int[1];
        assertEquals(1, SWinqswath(file, list, size));
        assertEquals("Swath1", new String(list, 0, size[0]));
        int fid = SWopen(file, READ), sw = SWattach(fid, "Swath1");
        // Entry code 0 counts 4 here, as many as the dimensions defined.
        assertEquals(4, SWnentries(sw, 0, new int[1]));
        String[] names = new String[4];
        int[] dims = new int[4];
        // Dimensions come back in the order they were defined, with their sizes.
        assertEquals(4, SWinqdims(sw, 64, names, dims));
        assertArrayEquals(new String[] {"GeoTrack", "GeoXtrack", "DataTrack", "DataXtrack"}, names);
        assertArrayEquals(new int[] {4, 3, 8, 6}, dims);
        assertEquals(8, SWdiminfo(sw, "DataTrack"));
        HDFEOSMapDimension[] maps = new HDFEOSMapDimension[1];
        int[] offset = new int[1], increment = new int[1];
        assertEquals(1, SWinqmaps(sw, 64, maps, offset, increment));
        assertEquals("GeoTrack", maps[0].getGeodim());
        assertEquals("DataTrack", maps[0].getDatadim());
        // This is the increment given to SWdefdimmap; the offset, 0, is not checked.
        assertEquals(2, increment[0]);
        assertEquals(1, SWinqidxmaps(sw, 64, maps, new int[1]));
        assertEquals("DataXtrack", maps[0].getDatadim());
        int[] index = new int[3];
        assertEquals(3, SWidxmapinfo(sw, "GeoXtrack", "DataXtrack", index));
        assertArrayEquals(new int[] {0, 2, 4}, index);
        String[] fields = new String[3];
        int[] rank = new int[3], types = new int[3];
        assertEquals(3, SWinqgeofields(sw, 64, fields, rank, types));
        assertArrayEquals(new String[] {"Latitude", "Longitude", "Time"}, fields);
        // Temperature precedes Pressure in definition order, so index 1 is the INT16 field.
        assertEquals(2, SWinqdatafields(sw, 64, fields, rank, types));
        assertEquals("Pressure", fields[1]);
        assertEquals(INT16, types[1]);
        // The dimension list is written into a 64-character string of NULs, and trim removes the
        // part that the list leaves unused.
        String[] dimlist = {new String(new char[64])};
        assertTrue(SWfieldinfo(sw, "Temperature", rank, dims, types, dimlist));
        assertEquals("GeoTrack,GeoXtrack", dimlist[0].trim());
        assertEquals(FLOAT32, types[0]);
        int[] comp = new int[1], parm = new int[5];
        // The swath id is passed inside a one-element array.
        assertTrue(SWcompinfo(new int[] {sw}, "Temperature", comp, parm));
        assertEquals(4, comp[0]);
        assertEquals(6, parm[0]);
        float[][] temp = new float[4][3];
        assertTrue(SWreadfield(sw, "Temperature", new int[] {0, 0}, null, new int[] {4, 3}, temp));
        assertArrayEquals(grid(10, 0), temp);
        int[] count = new int[1];
        assertTrue(SWattrinfo(sw, "Scale", types, count));
        assertEquals(FLOAT64, types[0]);
        // The count is in bytes: two 8-byte doubles give 16.
        assertEquals(16, count[0]);
        double[] scale = new double[2];
        assertTrue(SWreadattr(sw, "Scale", scale));
        assertArrayEquals(new double[] {1.5, -2.25}, scale, 0);
        byte[] units = new byte[6];
        assertTrue(SWreadattr(sw, "Units", units));
        assertEquals("kelvin", new String(units));
        short[] fill = new short[1];
        assertTrue(SWgetfillvalue(sw, "Pressure", fill));
        assertEquals(-999, fill[0]);
        assertTrue(SWdetach(sw) && SWclose(fid));
    }

    @Test
    public void subsetsByBoxAndTime() throws Exception {
        String file = create();
        int fid = SWopen(file, READ), sw = SWattach(fid, "Swath1");
        // Corners (99 E, 9 N) and (103 E, 13 N): all longitudes, 100 to 102, lie inside, but
        // latitude fits only row 1 (10 to 12), so the region is 1 x 3, which is 12 bytes of
        // floats.
        int region = SWdefboxregion(sw, new double[] {99, 9}, new double[] {103, 13}, 0);
        int[] rank = new int[1], dims = new int[2], type = new int[1], size = new int[1];
        assertTrue(SWregioninfo(sw, region, "Temperature", rank, dims, type, size));
        assertArrayEquals(new int[] {1, 3}, dims);
        assertEquals(12, size[0]);
        float[] row = new float[3];
        // The extraction uses a duplicate of the region, which must still select row 1.
        assertTrue(SWextractregion(sw, SWdupregion(region), "Temperature", 0, row));
        assertArrayEquals(new float[] {10, 11, 12}, row, 0);
        // Row times are 100 to 400; only 200 and 300, rows 1 and 2, lie between 150 and 350.
        int period = SWdeftimeperiod(sw, 150, 350, 0);
        assertTrue(SWperiodinfo(sw, period, "Temperature", rank, dims, type, size));
        assertArrayEquals(new int[] {2, 3}, dims);
        float[][] rows = new float[2][3];
        assertTrue(SWextractperiod(sw, period, "Temperature", 0, rows));
        assertArrayEquals(new float[][] {{10, 11, 12}, {20, 21, 22}}, rows);
        assertTrue(SWdetach(sw) && SWclose(fid));
    }
}
