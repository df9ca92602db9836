package edu.branovex.laits.hdfeos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import ncsa.hdf.hdflib.HDFLibrary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EH utilities: angles, string parsing and lists, and the ids and metadata of a file.
 */
public class EHTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Packed angles both ways, tokens of a list, a name in a list, then a swath file
     * opened with EHopen: its ids, an attribute of its swath's vgroup written and read back, and
     * its swath's metadata with the dimensions counted.
     */
    @Test
    public void utilities() throws Exception {
        assertEquals(12030000.0, HDFEOSLibrary.EHconvAng(12.5, 3), 1e-6);  // HDFE_DEG_DMS
        assertEquals(12.5, HDFEOSLibrary.EHconvAng(12030000.0, 2), 1e-9);  // HDFE_DMS_DEG
        String[] tokens = new String[3];
        int[] lengths = new int[3];
        assertEquals(3, HDFEOSLibrary.EHparsestr("a,bc,def", ',', tokens, lengths));
        assertArrayEquals(new String[] {"a", "bc", "def"}, tokens);
        assertArrayEquals(new int[] {1, 2, 3}, lengths);
        assertEquals(1, HDFEOSLibrary.EHstrwithin("Track,Xtrack", "Xtrack", ','));

        String path = new File(tmp.getRoot(), "eh.hdf").getPath();
        int fid = HDFEOSLibrary.SWopen(path, 4);
        int sw = HDFEOSLibrary.SWcreate(fid, "Swath1");
        assertTrue(HDFEOSLibrary.SWdefdim(sw, "Track", 10));
        assertTrue(HDFEOSLibrary.SWdefdim(sw, "Xtrack", 4));
        assertTrue(HDFEOSLibrary.SWdetach(sw));
        assertTrue(HDFEOSLibrary.SWclose(fid));

        byte[] text = new byte[64];
        int[] size = new int[1];
        assertEquals(1, HDFEOSLibrary.EHinquire(path, "SWATH", text, size));
        assertEquals("Swath1", new String(text, 0, size[0]));
        fid = HDFEOSLibrary.EHopen(path, 3);
        assertTrue(HDFEOSLibrary.EHgetversion(fid, text));
        assertTrue(new String(text).startsWith("HDFEOS_V2"));
        assertTrue(HDFEOSLibrary.EHfilename(fid, text));
        assertEquals(path, new String(text).trim());
        int[] hdf = {-1}, sd = {-1};
        assertTrue(HDFEOSLibrary.EHidinfo(fid, hdf, sd));
        assertTrue(hdf[0] != -1 && sd[0] != -1);
        int[] ref = new int[1];
        assertTrue(HDFLibrary.Vlone(hdf[0], ref, 1) > 0);
        int vgroup = HDFLibrary.Vattach(hdf[0], ref[0], "w");
        assertTrue(HDFEOSLibrary.EHattr(hdf[0], vgroup, "Title", 4, 5, "w", "hello".getBytes()));
        byte[] title = new byte[5];
        assertTrue(HDFEOSLibrary.EHattr(hdf[0], vgroup, "Title", 4, 5, "r", title));
        assertEquals("hello", new String(title));
        int[] type = new int[1], count = new int[1];
        assertTrue(HDFEOSLibrary.EHattrinfo(hdf[0], vgroup, "Title", type, count));
        assertEquals(4, type[0]);
        assertEquals(5, count[0]);
        HDFLibrary.Vdetach(vgroup);
        String[] swath = new String[1];
        String meta = HDFEOSLibrary.EHmetagroup(sd[0], "Swath1", "s", null, swath);
        assertTrue(meta.contains("GROUP=SwathStructure"));
        assertTrue(swath[0].startsWith("SwathName=\"Swath1\""));
        assertEquals(2, HDFEOSLibrary.EHcntOBJECT(swath));  // the swath's two dimensions
        text = new byte[16];
        assertTrue(HDFEOSLibrary.EHgetmetavalue(swath, "SwathName", text));
        assertEquals("\"Swath1\"", new String(text).trim());
        assertTrue(HDFEOSLibrary.SWclose(fid));
    }

    /** A name is within a list only as a whole field: otherwise -1. */
    @Test
    public void nameNotInList() throws Exception {
        assertEquals(-1, HDFEOSLibrary.EHstrwithin("Track,Xtrack", "Band", ','));
        assertEquals(-1, HDFEOSLibrary.EHstrwithin("Xtrack,Track2", "Track", ','));
    }
}
