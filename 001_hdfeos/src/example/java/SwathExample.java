import edu.branovex.laits.hdfeos.HDFEOSLibrary;

/**
 * Creates a swath file, defines and writes a field and an attribute, reads them back and prints
 * them. The file name is the first argument.
 */
public class SwathExample {
    public static void main(String[] args) throws Exception {
        int fid = HDFEOSLibrary.SWopen(args[0], 4);    // DFACC_CREATE
        int sw = HDFEOSLibrary.SWcreate(fid, "Swath1");
        HDFEOSLibrary.SWdefdim(sw, "Track", 2);
        HDFEOSLibrary.SWdefdim(sw, "Xtrack", 3);
        HDFEOSLibrary.SWdefdatafield(sw, "Temperature", "Track,Xtrack", 5, 0);    // DFNT_FLOAT32
        HDFEOSLibrary.SWwritefield(sw, "Temperature", new int[] {0, 0}, null, new int[] {2, 3},
                new float[][] {{271.5f, 272.0f, 272.5f}, {273.0f, 273.5f, 274.0f}});
        HDFEOSLibrary.SWwriteattr(sw, "Scale", 6, 1, new double[] {0.01});    // DFNT_FLOAT64
        HDFEOSLibrary.SWdetach(sw);
        HDFEOSLibrary.SWclose(fid);

        fid = HDFEOSLibrary.SWopen(args[0], 1);    // DFACC_READ
        sw = HDFEOSLibrary.SWattach(fid, "Swath1");
        float[][] temperature = new float[2][3];
        double[] scale = new double[1];
        HDFEOSLibrary.SWreadfield(sw, "Temperature", new int[] {0, 0}, null, new int[] {2, 3}, temperature);
        HDFEOSLibrary.SWreadattr(sw, "Scale", scale);
        for (float[] row : temperature) {
            System.out.println("Temperature: " + java.util.Arrays.toString(row));
        }
        System.out.println("Scale: " + scale[0]);
        HDFEOSLibrary.SWdetach(sw);
        HDFEOSLibrary.SWclose(fid);
    }
}
