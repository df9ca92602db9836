package ralravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ncsa.hdf.object.Dataset;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h4.H4File;
import ncsa.hdf.object.h5.H5File;

/**
 * OpenHDF on attrs.h5, an HDF5 file with root attributes ints {1, 2, 3}, scale 2.5 and title
 * "FY2C" and datasets /grp/data and /x+y/z, and on swath.hdf, an HDF4 file that HDFEOSLibrary's
 * swath interface wrote, with the data field Temperature of Swath1. Both are test resources,
 * gzipped.
 */
public class OpenHDFTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Unpacks the resource of that name to the file.
     */
    private static File unpack(String name, File file) throws IOException {
        try (InputStream in = new GZIPInputStream(OpenHDFTest.class.getResourceAsStream("/" + name + ".gz"))) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private String file(String name) throws IOException {
        return unpack(name, new File(tmp.getRoot(), name)).getPath();
    }

    @Test
    public void openFileFindsTheFormat() throws Exception {
        assertSame(H5File.class, OpenHDF.openFile(file("attrs.h5"), null).getClass());
        assertSame(H4File.class, OpenHDF.openFile(file("swath.hdf"), null).getClass());
    }

    @Test
    public void openFileOnMissingAndUnknownFiles() throws Exception {
        assertThrows(UnsupportedOperationException.class, () -> OpenHDF.openFile(tmp.getRoot() + "/no.h5", "HDF5"));
        File text = tmp.newFile("a.txt");
        Files.writeString(text.toPath(), "not HDF\n");
        assertThrows(IOException.class, () -> OpenHDF.openFile(text.getPath(), "HDF6"));
        // no format recognizes the file: hdfver picks the class
        assertSame(H4File.class, OpenHDF.openFile(text.getPath(), "HDF4").getClass());
    }

    @Test
    public void getHObjectInstanceFindsNestedObjects() throws Exception {
        HObject data = OpenHDF.getHObjectInstance(OpenHDF.openFile(file("attrs.h5"), null), "/grp/data");
        assertTrue(data instanceof Dataset);
        assertEquals("/grp/data", data.getFullName());
        // the member walk also ends at a group, and takes a name as plain text
        FileFormat h5 = OpenHDF.openFile(file("attrs.h5"), null);
        HObject grp = OpenHDF.getHObjectInstance(h5, "grp");
        assertTrue(grp instanceof Group);
        assertEquals("/grp", grp.getFullName());
        assertEquals("/x+y/z", OpenHDF.getHObjectInstance(h5, "x+y/z").getFullName());
        FileFormat h4 = OpenHDF.openFile(file("swath.hdf"), null);
        HObject t = OpenHDF.getHObjectInstance(h4, "/Swath1/Data Fields/Temperature");
        assertTrue(t instanceof Dataset);
        assertEquals("/Swath1/Data Fields/Temperature", t.getFullName());
        // without the leading slash the direct lookup fails and the member walk finds it
        assertSame(t, OpenHDF.getHObjectInstance(h4, "Swath1/Data Fields/Temperature"));
    }

    @Test
    public void mainPrintsTheRootAttributes() throws Exception {
        File file = unpack("attrs.h5", new File("E:\\FY2C_PAD_MLT_GLT_20080617_1800.HDF"));
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            OpenHDF.main(new String[0]);
        } finally {
            System.setOut(out);
            file.delete();
        }
        assertEquals(List.of("name:ints value:1,2,3", "name:scale value:2.5", "name:title value:FY2C"),
                buf.toString().lines().toList());
    }

    @Test
    public void convertArray2Object() {
        assertEquals(7, OpenHDF.convertArray2Object(new int[] {7}));
        assertEquals("1,2,3", OpenHDF.convertArray2Object(new int[] {1, 2, 3}));
        assertEquals("", OpenHDF.convertArray2Object(new int[0]));
        assertEquals("x", OpenHDF.convertArray2Object("x"));
    }
}
