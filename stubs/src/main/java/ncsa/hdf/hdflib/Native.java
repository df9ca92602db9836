package ncsa.hdf.hdflib;

import java.io.File;

/**
 * Stand-in for hdf-java's ncsa.hdf.hdflib.Native, which no registry serves: only the member
 * that HDFEOSLibrary calls.
 */
public class Native {

    /**
     * Returns the file path in this platform's own form, with its separators.
     */
    public static String nativeFilePath(String path) {
        return new File(path).getPath();
    }
}
