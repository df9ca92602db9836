/*
 * Writes a point file with a station level and an observation level linked by Station, then checks
 * inquiry, reads and attributes. It also checks subsetting by box, by time period and by value
 * range. Records are packed by hand into native-order byte buffers, field by field in level order.
 * Each type 24 field takes 4 bytes, each type 6 field 8 bytes and each type 5 field 4 bytes.
 */
package edu.branovex.laits.hdfeos;

import static edu.branovex.laits.hdfeos.HDFEOSLibrary.*;
import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PointTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ByteBuffer buf(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.nativeOrder());
    }

    /* stations 1..3 (Station, Time, Latitude, Longitude) and five observations (Station, Value) */
    private String write() throws Exception {
        String f = tmp.newFile("p.hdf").getPath();
        int fid = PTopen(f, 4), id = PTcreate(fid, "Stations");
        assertTrue(PTdeflevel(id, "Desc", "Station,Time,Latitude,Longitude", new int[] {24, 6, 6, 6},
                new int[] {1, 1, 1, 1}));
        assertTrue(PTdeflevel(id, "Obs", "Station,Value", new int[] {24, 5}, new int[] {1, 1}));
        assertTrue(PTdeflinkage(id, "Desc", "Obs", "Station"));
        // Each station record is 4 + 8 + 8 + 8 = 28 bytes, so three take 84; the values after
        // Station are Time, Latitude and Longitude.
        ByteBuffer d = buf(84);
        d.putInt(1).putDouble(10).putDouble(10).putDouble(20);
        d.putInt(2).putDouble(20).putDouble(40).putDouble(50);
        d.putInt(3).putDouble(30).putDouble(-30).putDouble(100);
        assertTrue(PTwritelevel(id, 0, 3, d.array()));
        // Observation records are 4 + 4 = 8 bytes; their Values run from 1.5 to 5.5, for stations
        // 1, 1, 2, 3 and 3.
        ByteBuffer o = buf(40);
        int[] st = {1, 1, 2, 3, 3};
        for (int i = 0; i < 5; i++)
            o.putInt(st[i]).putFloat(i + 1.5f);
        assertTrue(PTwritelevel(id, 1, 5, o.array()));
        // Replaces the Value of record 2, 3.5, with 9.5, which the reads below expect.
        assertTrue(PTupdatelevel(id, 1, "Value", 1, new int[] {2}, buf(4).putFloat(9.5f).array()));
        assertTrue(PTwriteattr(id, "Version", 24, 1, buf(4).putInt(7).array()));
        assertTrue(PTdetach(id));
        assertTrue(PTclose(fid));
        return f;
    }

    @Test
    public void create() throws Exception {
        write();
    }

    @Test
    public void inquireAndRead() throws Exception {
        String f = write();
        byte[] names = new byte[20];
        int[] n = new int[1], a = new int[4], b = new int[4];
        assertEquals(1, PTinqpoint(f, names, n));
        assertEquals("Stations", new String(names, 0, n[0]));
        int fid = PTopen(f, 1), id = PTattach(fid, "Stations");
        assertEquals(2, PTnlevels(id));
        assertEquals(3, PTnrecs(id, 0));
        assertEquals(5, PTnrecs(id, 1));
        assertEquals(4, PTnfields(id, 0, n));
        assertEquals("Station,Time,Latitude,Longitude".length(), n[0]);
        assertEquals(1, PTlevelindx(id, "Obs"));
        // Time is 8 bytes and Value 4, for 12; a receives the level of each field.
        assertEquals(12, PTsizeof(id, "Time,Value", a));
        assertArrayEquals(new int[] {0, 1}, new int[] {a[0], a[1]});
        assertEquals(2, PTlevelinfo(id, 1, "", a, b));
        assertArrayEquals(new int[] {24, 5, 1, 1}, new int[] {a[0], a[1], b[0], b[1]});
        assertEquals(0, PTgetlevelname(id, 1, names, n));
        assertEquals("Obs", new String(names, 0, n[0]));
        assertTrue(PTfwdlinkinfo(id, 0, "") && PTbcklinkinfo(id, 1, ""));
        // Station record 1 (station 2) links forward to one observation, record 2.
        assertTrue(PTgetrecnums(id, 0, 1, 1, new int[] {1}, n, a));
        assertEquals(1, n[0]);
        assertEquals(2, a[0]);
        ByteBuffer v = buf(8);
        assertTrue(PTreadlevel(id, 1, "Value", 2, new int[] {1, 2}, v.array()));
        assertEquals(2.5f, v.getFloat(0), 0);
        assertEquals(9.5f, v.getFloat(4), 0);
        assertEquals(1, PTinqattrs(id, names, n));
        // The count is in bytes: one 4-byte integer gives 4.
        assertTrue(PTattrinfo(id, "Version", a, b));
        assertEquals(24, a[0]);
        assertEquals(4, b[0]);
        assertTrue(PTreadattr(id, "Version", v.array()));
        assertEquals(7, v.getInt(0));
        assertTrue(PTdetach(id) && PTclose(fid));
    }

    @Test
    public void subset() throws Exception {
        int fid = PTopen(write(), 1), id = PTattach(fid, "Stations");
        int[] n = new int[1], r = new int[5];
        // As corner points (0 E, 0 N) and (60 E, 50 N), the box holds station 1 (20 E, 10 N) and
        // station 2 (50 E, 40 N) but not station 3 (100 E, 30 S), so observations 0, 1 and 2
        // qualify.
        int box = PTdefboxregion(id, new double[] {0, 0}, new double[] {60, 50});
        assertTrue(PTregionrecs(id, box, 1, r, n));
        assertEquals(3, n[0]);
        assertTrue(PTregioninfo(id, box, 1, "Value", n));
        assertEquals(12, n[0]);
        ByteBuffer v = buf(12);
        assertTrue(PTextractregion(id, box, 1, "Value", v.array()));
        assertEquals(1.5f, v.getFloat(0), 0);
        assertEquals(9.5f, v.getFloat(8), 0);
        // Station times are 10, 20 and 30: only records 1 and 2 (stations 2 and 3) fall between 15
        // and 35.
        int period = PTdeftimeperiod(id, 15, 35);
        assertTrue(PTperiodrecs(id, period, 0, r, n));
        assertEquals(2, n[0]);
        assertArrayEquals(new int[] {1, 2}, new int[] {r[0], r[1]});
        assertTrue(PTperiodinfo(id, period, 0, "Station", n));
        assertEquals(8, n[0]);
        assertTrue(PTextractperiod(id, period, 0, "Station", v.array()));
        assertEquals(2, v.getInt(0));
        assertEquals(3, v.getInt(4));
        // Values are 1.5, 2.5, 9.5, 4.5 and 5.5: those from 2 to 6 are in records 1, 3 and 4.
        int vrt = PTdefvrtregion(id, -1, "Value", new double[] {2, 6});
        assertTrue(PTregionrecs(id, vrt, 1, r, n));
        assertArrayEquals(new int[] {3, 1, 3, 4}, new int[] {n[0], r[0], r[1], r[2]});
        assertTrue(PTdetach(id) && PTclose(fid));
    }
}
