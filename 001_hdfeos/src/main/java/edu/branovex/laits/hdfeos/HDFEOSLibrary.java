package edu.branovex.laits.hdfeos;

import ncsa.hdf.hdflib.HDFArray;
import ncsa.hdf.hdflib.HDFException;
import ncsa.hdf.hdflib.HDFLibrary;
import ncsa.hdf.hdflib.Native;

/**
 * JNI Interface for HDF-EOS2.
 */
public class HDFEOSLibrary {
    private static final String JHI_VERSION = "1.0";

    /** The property key for setting the path to the library */
    public final static String HDFEOSPATH_PROPERTY_KEY = "edu.branovex.laits.hdfeos.HDFEOSLibrary";

    /**
     * Initialize the library.
     */
    static {
        // The directory that holds this class, whether a jar file or a class folder, is the base
        // for the platform library paths below. The native libraries must therefore sit in
        // subdirectories next to it.
        // The location is a URL, so escapes such as "%20" for a space are decoded through URI.
        String ccPath = java.net.URI.create(HDFEOSLibrary.class.getProtectionDomain().getCodeSource().getLocation().
            toString()).getPath();  // get location of classes (with HDF4 library path)

        String sysfilesep = System.getProperty("file.separator");

        // On Windows every backslash becomes a forward slash, so the single lastIndexOf("/") below
        // finds the last separator. The regex "\\\\" matches one backslash, so "C:\lib\hdfeos.jar"
        // becomes "C:/lib/hdfeos.jar".
        if ( sysfilesep.equals("\\")) ccPath = ccPath.replaceAll("\\\\","/");

        int ind_ = ccPath.lastIndexOf("/");   /* need to use 'real' separator */
        // When the location names a file such as a jar, everything after the last slash is dropped
        // and the slash is kept, so "/opt/lib/hdfeos.jar" becomes "/opt/lib/". A class folder
        // already ends in "/" and is left unchanged. A path with no slash gives ind_ = -1 and an
        // empty prefix, unless the path itself is empty.
        if (ind_ != ccPath.length() - 1) {
            ccPath = ccPath.substring(0, ind_ + 1);
            System.out.println("substring=" + ccPath);
        }

        // os.name is matched only by its prefix. Any name that does not start with "Linux",
        // "Windows" or "SunOS" falls through to loadLibrary.
        String sysstr = System.getProperty("os.name");

        // Only Exception subclasses are caught here. UnsatisfiedLinkError from System.load or
        // System.loadLibrary is an Error, so a missing or unloadable native library escapes this
        // block and the class fails to initialize. A caught exception, such as a
        // SecurityException, is printed and initialization carries on without the library.
        try {
            // These progress messages go to standard output each time the class is initialized.
            System.out.println("sysname=" + sysstr);
            if ( sysstr.startsWith("Linux") ) {
               System.out.println("loaded - libjhdfeos4.so from " + ccPath);
               // On Linux the library is loaded by absolute path under the base directory, for
               // example "/opt/lib/linux/libjhdfeos4.so". java.library.path is not consulted.
               System.load (ccPath + "linux/libjhdfeos4.so");
               System.out.println("loaded - libjhdfeos4.so");
            } else if (sysstr.startsWith("Windows")) {
               System.out.println("loaded - jhdfeos4.dll from " + ccPath);
               // On Windows the library must be "win/jhdfeos4.dll" under the same base directory.
               System.load (ccPath + "win/jhdfeos4.dll");
               System.out.println("loaded - jhdfeos4.dll");
            } else if (sysstr.startsWith("SunOS")) {
               System.out.println("loaded - libjhdfeos4.so from " + ccPath);
               // On Solaris the library must be "solaris/libjhdfeos4.so" under the base directory.
               System.load (ccPath + "solaris/libjhdfeos4.so");
               System.out.println("loaded - libjhdfeos4.so");
            } else {
               System.out.println ("loaded - jhdfeos4 libary from " + ccPath);
               // Other systems resolve "jhdfeos4" through java.library.path with the platform's
               // own prefix and suffix, so the base directory computed above is not used here.
               System.loadLibrary("jhdfeos4");
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        /* Make sure HDFLibrary class is brought in */

        new HDFLibrary();

    }

    /***************************************************************************
     * Swath Interface                                                         *
     **************************************************************************/

    /**
     * The name of the method in the package HDFLibrary.
     */
    private static native int _SWopen(String filename, int access) throws HDFEOSException;

    /**
     * Opens the HDF file and returns
     * the file handle swathID.
     */
    public static int SWopen(String filename, int access) throws HDFEOSException {
        // The file name is converted with Native.nativeFilePath before it reaches the native side.
        // GDopen, PTopen and EHopen pass their file names unchanged.
        return _SWopen(Native.nativeFilePath(filename), access);
    }

    /* Create swath "swathname" in the file "filename" */

    /* swathID    - (int) swath ID or error code (= -1) */
    /* swathname  - swath name */
    public static native int SWcreate(int swathID, String swathname) throws HDFEOSException;

    /**
     * Opens an existing swath within a file.
     * Returns the swath ID swathID
     */
    public static native int SWattach(int swfid, String swathname) throws HDFEOSException;


    /**
     * Defines the name (dimname) and size (dimsize). of a
     * data dimension. Used during swath creation
     * only to define size of non-XDim/YDim dimensions.
     */
    public static native boolean SWdefdim(int swathID, String dimname, int dimsize) throws HDFEOSException;

    /**
     * Defines the compression type, comp, and
     * associated parameter(s) compList[],  of
     * swath data fields.
     */
    public static native boolean SWdefcomp(int swathID, int comp, int compList[]) throws HDFEOSException;

    /**
     * Retrieves the size of a dimension named
     * dimname.
     */
    public static native int SWdiminfo(int swathID, String dimname) throws HDFEOSException;


    /**
     * Returns the dimension mapping information
     * along the XDim and (YDim) dimensions of
     * a swath.
     */
    public static native boolean SWmapinfo(int swathID, String geodim, String datadim,
                                           int offset[], int increment[]) throws HDFEOSException;

    /**
     * Returns the index mapping information
     * along the XDim and (YDim) dimensions
     * when dimension mapping is non-regular.
     */
    public static native int SWidxmapinfo(int swathID, String geodim, String datadim,
                                          int indexsize[]) throws HDFEOSException;

    /**
     * Retrieves information about fields in the swath.
     */
    public static native boolean SWfieldinfo(int swathID, String fieldname, int rank[],
                                             int dims[], int numbertype[], byte dimlist[]) throws HDFEOSException;

    /**
     * Takes the dimension list as a one-element String array. dimlist[0] must be non-null, and its
     * encoded length sets the size of the buffer the native call may fill. A string of 64 spaces
     * gives a 64-byte buffer. On return dimlist[0] is rebuilt from the whole buffer, so it keeps
     * that length, and any bytes the native side left untouched are still in it. Elements after
     * index 0 are ignored.
     */
    public static boolean SWfieldinfo(int swathID, String fieldname, int rank[],
                                      int dims[], int numbertype[], String dimlist[]) throws HDFEOSException {
        byte retdimlist[];
        boolean status;

        // getBytes uses the platform default charset, so the buffer length is the encoded byte
        // count. For non-ASCII text this can exceed the character count.
        retdimlist = dimlist[0].getBytes();
        // The byte[] argument selects the native overload.
        status = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWfieldinfo(swathID, fieldname, rank, dims, numbertype, retdimlist);
        dimlist[0] = new String(retdimlist);

        return status;
    }

    /**
     * Retrieves information about fields in the swath.
     */
    public static native boolean SWcompinfo(int swathID[], String fieldname, int compcode[],
                                            int compparms[]) throws HDFEOSException;

    /**
     * Establishes non-regular mapping between
     * geolocation dimensions (Xdim or Ydim) and data
     * dimensions. Arrays offset[] and increment[]
     * are used to establish the mapping. Both
     * regular and non-regular dimension maps can
     * be defined using this function.
     */
    public static native boolean SWdefdimmap(int swathID, String geodim, String datadim,
                                             int offset, int increment) throws HDFEOSException;

    /**
     * Establishes non-regular mapping between
     * geolocation dimensions (Xdim or Ydim) and data
     * dimensions.
     */
    public static native boolean SWdefidxmap(int swathID, String geodim, String datadim,
                                             int indexmap[]) throws HDFEOSException;

    /**
     * Defines and writes a geolocation field to
     * a swath.
     */
    public static native boolean SWdefgeofield(int swathID, String fieldname, String dimlist,
                                               int numbertype, int compressionmode) throws HDFEOSException;

    /**
     * Defines and writes a data field to a
     * swath.
     */
    public static native boolean SWdefdatafield(int swathID, String fieldname, String dimlist,
                                                int numbertype, int compressionmode) throws HDFEOSException;

    /**
     * Defines and writes geolocation metadata
     * to a swath.
     */
    public static native boolean SWwritegeometa(int swathID, String fieldname, String dimlist,
                                                int numbertype) throws HDFEOSException;

    /**
     * Defines and writes data metadata to a
     * swath.
     */
    public static native boolean SWwritedatameta(int swathID, String fieldname, String dimlist,
                                                 int numbertype) throws HDFEOSException;

    /**
     * Writes an attribute to the swath.
     */
    public static native boolean SWwriteattr(int swathID, String attrname, int numbertype,
                                             int count, byte datbuf[]) throws HDFEOSException;

    /**
     * Flattens datbuf, any array HDFArray accepts, into bytes and writes them. count is passed
     * through as given and is never derived from the array length, so it must agree with
     * numbertype and the data. An HDFException from the conversion is rethrown as HDFEOSException,
     * so callers handle only one checked type.
     */
    public static boolean SWwriteattr(int swathID, String attrname, int numbertype,
                                      int count, Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.byteify();
            return SWwriteattr(swathID, attrname, numbertype, count, bdatbuf);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Reads an attribute from the swath.
     */
    public static native boolean SWreadattr(int swathID, String attrname, byte datbuf[]) throws HDFEOSException;

    /**
     * The byte buffer is sized for datbuf, so the shape of datbuf sets how many bytes the native
     * read can fill. The bytes are converted back through the same HDFArray even when the native
     * call returns false.
     */
    public static boolean SWreadattr(int swathID, String attrname, Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.emptyBytes();
            boolean status = SWreadattr(swathID, attrname, bdatbuf);
            // This assignment only rebinds the local parameter. Any result the caller sees must
            // reach it through the object it passed in.
            datbuf = thearray.arrayify(bdatbuf);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Provides information about the specified attribute.
     */
    public static native boolean SWattrinfo(int swathID, String attrname, int numbertype[],
                                            int count[]) throws HDFEOSException;

    /**
     * Returns the number of swath dimensions
     * and (in the one-string <b>case</b>) the name of
     * each dimension in the swath (comma
     * separated).
     */
    public static native int SWinqdims(int swathID, byte dimnames[], int dims[]) throws HDFEOSException;

    /**
     * One-string form. dimnames[0] must be non-null, and its byte length sizes the buffer.
     * dimnames[0] is replaced by the full buffer decoded as one comma-separated string of the same
     * byte length. The return value is the native dimension count.
     */
    public static int SWinqdims(int swathID, String dimnames[], int dims[]) throws HDFEOSException {
        byte retdimnames[];
        int ndims;

        retdimnames = dimnames[0].getBytes();
        ndims = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqdims(swathID, retdimnames, dims);
        dimnames[0] = new String(retdimnames);

        return ndims;

    }

    public static int SWinqdims(int swathID, int strbufsize, String dimnames[], int dims[]) throws HDFEOSException {
        byte retdimnames[];
        int ndims;

        retdimnames = new byte[strbufsize];
        ndims = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqdims(swathID, retdimnames, dims);
        // The unused zero bytes at the end of the buffer are dropped, so the last name ends clean.
        String stmp = new String(retdimnames).replace("\0", "");

        String[] stmps = stmp.split(",");

        for (int i = 0; i < stmps.length; i++) {
            dimnames[i] = stmps[i];

        }

        // The count comes from the native call, so on failure it signals the error even though
        // dimnames may already have been overwritten.
        return ndims;

    }

    /**
     * Returns the number of dimension maps
     * defined in the swath and (in the one-string <b>case</b>)
     * the definitions of the maps (comma separated).
     */
    public static native int SWinqmaps(int swathID, byte dimmaps[], int offset[],
                                       int increment[]) throws HDFEOSException;

    /**
     * One-string form. dimmaps[0] must be non-null and sizes the buffer. The whole buffer comes
     * back in dimmaps[0] with entries still in "geodim/datadim" form and not split. offset and
     * increment are passed straight to the native call.
     */
    public static int SWinqmaps(int swathID, String dimmaps[], int offset[],
                                int increment[]) throws HDFEOSException {
        byte retdimmaps[];
        int nmaps;

        retdimmaps = dimmaps[0].getBytes();
        nmaps = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqmaps(swathID, retdimmaps, offset, increment);
        dimmaps[0] = new String(retdimmaps);

        return nmaps;
    }

    /**
     * Splits the map list into HDFEOSMapDimension objects. Each comma-separated entry must have
     * the form "geodim/datadim", and only its first two "/"-separated parts are used. A swath
     * without maps gives no objects and a count of 0.
     * "GeoTrack/DataTrack,GeoXtrack/DataXtrack" gives two objects, in dimmaps[0] and dimmaps[1].
     * dimmaps needs a slot for every entry, or an ArrayIndexOutOfBoundsException is thrown. The
     * return value is the count reported by the native call, not the number of objects built.
     */
    public static int SWinqmaps(int swathID, int strbufsize, HDFEOSMapDimension dimmaps[], int offset[],
                                int increment[]) throws HDFEOSException {
        byte retdimmaps[];
        int nmaps;

        retdimmaps = new byte[strbufsize];
        nmaps = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqmaps(swathID, retdimmaps, offset, increment);

        String stmp = new String(retdimmaps).replace("\0", "");
        // An empty list, as for a swath without maps, gives no entries.
        String[] stmp2 = stmp.isEmpty() ? new String[0] : stmp.split(",");
        for (int i = 0; i < stmp2.length; i++) {
            String[] stmp3 = stmp2[i].split("/");
            // An entry without a "/" has no second part, so stmp3[1] throws
            // ArrayIndexOutOfBoundsException.
            HDFEOSMapDimension dtmp = new HDFEOSMapDimension(stmp3[0], stmp3[1]);
            dimmaps[i] = dtmp;
        }

        return nmaps;
    }

    /**
     * Returns the number of dimension maps
     * defined in the swath and (in the one-string <b>case</b>)
     * the definitions of the maps (comma separated).
     */
    public static native int SWinqidxmaps(int swathID, byte idxmaps[], int idxsizes[]) throws HDFEOSException;

    /**
     * One-string form for index maps. idxmaps[0] must be non-null and sizes the buffer. It is
     * replaced by the full decoded buffer, and idxsizes is passed through unchanged.
     */
    public static int SWinqidxmaps(int swathID, String idxmaps[], int idxsizes[]) throws HDFEOSException {
        byte retidxmaps[];
        int nmaps;

        retidxmaps = idxmaps[0].getBytes();
        nmaps = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqidxmaps(swathID, retidxmaps, idxsizes);
        idxmaps[0] = new String(retidxmaps);

        return nmaps;
    }

    /**
     * Same parsing as the SWinqmaps overload above, applied to index maps. The entry rules hold
     * here too: every entry needs "a/b" form, idxmaps needs a slot per entry, and an empty list
     * gives no objects.
     */
    public static int SWinqidxmaps(int swathID, int strbufsize, HDFEOSMapDimension idxmaps[], int idxsizes[]) throws HDFEOSException {
        byte retidxmaps[];
        int nmaps;

        retidxmaps = new byte[strbufsize];
        nmaps = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqidxmaps(swathID, retidxmaps, idxsizes);

        String stmp = new String(retidxmaps).replace("\0", "");
        String stmp2[] = stmp.isEmpty() ? new String[0] : stmp.split(",");
        for (int i = 0; i < stmp2.length; i++) {
            // An index map entry without a "/" throws ArrayIndexOutOfBoundsException on the next
            // line.
            String stmp3[] = stmp2[i].split("/");
            HDFEOSMapDimension dtmp = new HDFEOSMapDimension(stmp3[0], stmp3[1]);
            idxmaps[i] = dtmp;
        }

        return nmaps;
    }

    /**
     * Returns the number of geolocation fields
     * defined in the swath and (in the one-string <b>case</b>)
     * the name of each geolocation field.
     */


    public static native int SWinqgeofields(int swathID, byte fieldlist[], int rank[],
                                            int numbertype[]) throws HDFEOSException;

    /**
     * One-string form. fieldlist[0] must be non-null, and its byte length caps how much of the
     * name list the native call can return. Unlike the strbufsize overload, no extra byte is added
     * for a terminator.
     */
    public static int SWinqgeofields(int swathID, String fieldlist[], int rank[],
                                     int numbertype[]) throws HDFEOSException {
        byte retfieldlist[];
        int nflds;

        retfieldlist = fieldlist[0].getBytes();
        nflds = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqgeofields(swathID, retfieldlist, rank, numbertype);
        String stmp = new String(retfieldlist);

        fieldlist[0] = stmp;

        return nflds;

    }


    public static int SWinqgeofields(int swathID, int strbufsize, String fieldlist[], int rank[],
                                     int numbertype[]) throws HDFEOSException {
        byte retfieldlist[];
        int nflds;
        int i;

        retfieldlist = new byte[strbufsize + 1];
        nflds = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqgeofields(swathID, retfieldlist, rank, numbertype);

        String stmp = new String(retfieldlist).replace("\0", "");

        String[] stmp2 = stmp.split(",");

        for (i = 0; i < stmp2.length; i++) {
            fieldlist[i] = stmp2[i];
        }

        return nflds;

    }


    /**
     * Returns the number of data fields
     * defined in the swath and (in the one-string <b>case</b>)
     * the name of each data field.
     */


    public static native int SWinqdatafields(int swathID, byte fieldlist[], int rank[],
                                             int numbertype[]) throws HDFEOSException;

    /**
     * One-string form for data fields, sized by the byte length of fieldlist[0] with no extra
     * byte. The whole buffer comes back as one string.
     */
    public static int SWinqdatafields(int swathID, String fieldlist[], int rank[],
                                      int numbertype[]) throws HDFEOSException {
        byte retfieldlist[];
        int nflds;


        retfieldlist = fieldlist[0].getBytes();
        nflds = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqdatafields(swathID, retfieldlist, rank, numbertype);
        String stmp = new String(retfieldlist);

        fieldlist[0] = stmp;

        return nflds;

    }

    public static int SWinqdatafields(int swathID, int strbufsize, String fieldlist[], int rank[],
                                      int numbertype[]) throws HDFEOSException {
        byte retfieldlist[];
        int nflds, i;

        retfieldlist = new byte[strbufsize + 1];
        nflds = edu.branovex.laits.hdfeos.HDFEOSLibrary.SWinqdatafields(swathID, retfieldlist, rank, numbertype);

        String stmp = new String(retfieldlist).replace("\0", "");

        String[] stmp2 = stmp.split(",");

        for (i = 0; i < stmp2.length; i++) {
            fieldlist[i] = stmp2[i];
        }

        return nflds;

    }

    /**
     * Returns the number of swath attributes and their names.
     */
    public static native int SWinqattrs(int swathID, byte attrnames[], int strbufsize[]) throws HDFEOSException;

    /**
     * Returns information about the number of
     * entries of a particular HDF-EOS entity
     * (dimensions, dimension maps, geolocational
     * fields, or data fields) defined in a swath.
     */
    public static native int SWnentries(int swathID, int entrycode, int strbufsize[]) throws HDFEOSException;

    /**
     * The function returns the number of
     * swaths in the file (filename) and (in the one-string
     * <b>case</b>) a list of the swath names (comma
     * separated).
     *
     * @param filename file name including the swath file
     * @param swathlist receives the comma-separated list of swath names, as far as it has room
     * @param strbufsize output: length of the string in swathlist
     * @return -1 if error or the number of swaths found
     */
    public static native int SWinqswath(String filename, byte swathlist[], int strbufsize[]) throws HDFEOSException;

    /**
     * Writes (time-independent) data to a
     * geolocation or data field. The data is written to
     * the part of the field defined by a subset
     * region.
     * @param swathID swath id
     * @param fieldname 0-terminated string containing fieldname to write to
     * @param start start read/write at offset start[rank]
     * @param stride values are read/written every stride[rank] location
     * @param edge number of values to be read/written for each dimension
     * @param data byte array value the data write to the given field
     */
    public static synchronized native boolean SWwritefield(int swathID, String fieldname, int start[],
                                                           int stride[], int edge[], byte data[]) throws HDFEOSException;

    /**
     * Both SWwritefield overloads are synchronized on the HDFEOSLibrary class, so writes through
     * them are serialized against each other. SWreadfield, GDwritefield and the other calls take
     * no such lock. start, stride and edge are passed through unchecked, and the flattened data
     * must cover the edge counts for the field's number type.
     */
    public static synchronized boolean SWwritefield(int swathID, String fieldname, int start[],
                                                    int stride[], int edge[], Object data) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(data);
            byte bdata[] = thearray.byteify();
            return SWwritefield(swathID, fieldname, start, stride, edge, bdata);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Reads data from a geolocation or data field. The
     * data is read from the part of the field
     * defined by a hyperslab.
     * @param swathID swath id
     * @param fieldname 0-terminated string containing fieldname to write to
     * @param start start read/write at offset start[rank]
     * @param stride values are read/written every stride[rank] location
     * @param edge number of values to be read/written for each dimension
     * @param buffer byte array containing the data read to the given field
     */
    public static native boolean SWreadfield(int swathID, String fieldname, int start[],
                                             int stride[], int edge[], byte buffer[]) throws HDFEOSException;

    /**
     * Reads into a byte buffer sized for buffer, then converts the bytes back through the same
     * HDFArray. The array must already have the shape that the edge counts select. The status is
     * returned even when it is false, after the conversion has run.
     */
    public static boolean SWreadfield(int swathID, String fieldname, int start[],
                                      int stride[], int edge[], Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = SWreadfield(swathID, fieldname, start, stride, edge, bbuffer);
            // This rebinds only the local parameter. The caller's array is reached only through
            // the object passed in.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Defines a latitude-longitude box specifying a
     * subset region within a swath.
     * @param corner1  array of size 2 array containing the the first corner's
     *                 longitude and latitude
     * @param corner2  array of size 2 array containing the the second corner's
     *                 longitude and latitude
     * @param mode - defines the geophysical planes of the corner points
     *             HDFE_NOPREVSUB  (0) - End any previous subset regions,
     *                                   then define subset region
     *             HDFE_PREVSUB (1) - Intersect with any previous subset regions,
     *                                   then define subset region
     * @return region id, or negative value for failure
     */
    public static native int SWdefboxregion(int swathID, double corner1[], double corner2[],
                                            int mode) throws HDFEOSException;

    /**
     * Defines a scan line or time interval for a
     * subset region within a swath. This function may be
     * used multiple times to define multiple subset
     * regions within the swath.
     *
     * @param swathID  swath id
     * @param dimname text string with the name of the dimension to be subsetted
     * @param range    array with min and max offsets (0-based) of the range to be selected
     * @param mode     bit flag indicating the dimension mapping to be used:
     *                 HDFE_GEOMAP: geo mapping
     *                 HDFE_DATAMAP: data mapping
     *                 HDFE_GEOMAP|HDFE_DATAMAP: both mapping should be done
     * @return region id, or negative value for failure
     */
    public static native int SWdefscanregion(int swathID, String dimname, double range[],
                                             int mode) throws HDFEOSException;

    /**
     * Retrieves indices of a subset region defined
     * by a latitude/longitude box and a dimension name
     * (ScanLine or Track)
     *
     * @param swathID  swath id
     * @param corner1  array with longitude and latitude of one corner of the region
     * @param corner2  array with longitude and latitude of opposite corner of the region
     * @param mode     defines the geophysical planes of the corner points.  It can be
     *                 HDFE_INTERSECTION: intersection region requested
     *                 HDFE_UNION: Union region requested
     * @param dimname  subsetting dimension  (ScanLine or Track)
     * @param index    Array of size 2 that contains the indices of the bounding
     *                 region values
     * @return region id, or negative value for failure
     */
    public static native int SWregionindex(int swathID, double corner1[], double corner2[],
                                           int mode, String dimname, int index[]) throws HDFEOSException;

    /**
     * Extracts a region defined by a latitude-longitude box
     * from a dataset within a swath.
     *
     * @param swathID  swath id
     * @param regionID region ID
     * @param fieldname  text string with the name of the dataset to be subsetted
     * @param externalflag flag indicating whether or not the subset data field
     *                     should be written to the file (0=deattach, DFM_RDWR = attach)
     * @param datbuf  array of bytes containing the data read back
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWextractregion(int swathID, int regionID, String fieldname,
                                                 int externalflag, byte datbuf[]) throws HDFEOSException;

    /**
     * Same read pattern as SWreadfield. The byte buffer is sized for buffer, and conversion back
     * happens regardless of the returned status. The array must be large enough for the region.
     */
    public static boolean SWextractregion(int swathID, int regionID, String fieldname,
                                          int externalflag, Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = SWextractregion(swathID, regionID, fieldname, externalflag, bbuffer);
            // This assignment changes only the local parameter.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Returns size of a region within a particular field.
     *
     * @param swathID  swath id
     * @param regionID region ID
     * @param fieldname  text string with the name of the field
     * @param rank pointer to returned number of fields
     * @param dims array of returned dimensions of field
     * @param numbertype numbertype - pointer to returned data type of field
     * @param size pointer to returned size in bytes of the region
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWregioninfo(int swathID, int regionID, String fieldname, int rank[],
                                              int dims[], int numbertype[], int size[]) throws HDFEOSException;

    /**
     * Duplicates a region.
     *
     * @param regionID region ID
     *
     * @return regionID if successful, else -1
     */
    public static native int SWdupregion(int regionID) throws HDFEOSException;

    /**
     * Defines a time interval that contains a subset region
     * within a swath.
     *
     * @param swathID  swath id
     * @param starttime  time of starting value
     * @param stoptime time of ending value
     * @param flag indicates how start and stop are used to select data
     *
     * flag should take one of the following values:
     *    HDFE_MIDDLE: (DEFAULT) If the middle level of a 3 dimensional field
     *    falls between start and stop, it will be included.  datidx array will
     *    contain the indices of the beginning and ending values of the levels
     *    desired.
     *    HDFE_INCLUSIVE: If overlap occurs between start and stop and the
     *    given time field, then it will be included.  If the values in data are
     *    increasing when fields are written then the indicated levels will fall
     *    between start and stop.  If they are decreasing then the value of
     *    stop should be less than or equal to the value of start.
     *    HDFE_EXCLUSIVE: Levels where the value overlaps or is between start
     *    and stop are included ONLY if they are completely contained in the
     *    interval from start to stop.  If the values in data are increasing when
     *    fields are written then the indicated levels will fall between start
     *    and stop.  If they are decreasing then the value of stop should be less
     *    than or equal to the value of start.
     *
     * @return period ID, or -1.
     */
    public static native int SWdeftimeperiod(int swathID, double starttime, double stoptime,
                                             int flag) throws HDFEOSException;

    /**
     * Extracts a period defined by a time interval from a
     * dataset within a swath.
     *
     * @param swathID  swath id
     * @param periodID period ID
     * @param fieldname  text string with the name of the dataset to be subsetted
     * @param externalflag flag indicating whether or not the subset data field
     * @param buffer  array of bytes containing the data read back
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWextractperiod(int swathID, int periodID, String fieldname,
                                                 int externalflag, byte buffer[]) throws HDFEOSException;

    /**
     * Extracts a period into a byte buffer sized for buffer, then converts back through the same
     * HDFArray. The conversion runs whether or not the native call succeeded.
     */
    public static boolean SWextractperiod(int swathID, int periodID, String fieldname,
                                          int externalflag, Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = SWextractperiod(swathID, periodID, fieldname, externalflag, bbuffer);
            // This rebinds only the local parameter.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }
    /**
     * Returns size of a period within a particular field.
     *
     * @param swathID  swath id
     * @param periodID period ID
     * @param fieldname  text string with the name of the field
     * @param rank pointer to returned number of fields
     * @param dims array of returned dimensions of field
     * @param numbertype numbertype - pointer to returned data type of field
     * @param size pointer to returned size in bytes of the period
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWperiodinfo(int swathID, int periodID, String fieldname, int rank[],
                                              int dims[], int numbertype[], int size[]) throws HDFEOSException;

    /**
     * Defines a vertical interval that contains a subset
     * region within a swath.
     *
     * @param swathID  swath id
     * @param regionID region ID
     * @param vertical string containing entry to this function
     * @param range value containing the boundaries of values to be extracted
     *
     * @return -1 if error, regid otherwise
     */
    public static native int SWdefvrtregion(int swathID, int regionID, String vertical,
                                            double range[]) throws HDFEOSException;

    /**
     * Sets predefined fill value for given dataset
     *
     * @param swathID  swath id
     * @param fieldname - String name of field to be filled with value
     * @param fillval - depending on field type, can be cast to valuetype_t
     *          For example, one could cast it to (int8 *) or (float64 *).
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWsetfillvalue(int swathID, String fieldname, byte fillval[]) throws HDFEOSException;

    /**
     * fillval is flattened to bytes. Its element type should match the field's number type,
     * because only the raw bytes reach the native side. A conversion failure surfaces as
     * HDFEOSException.
     */
    public static boolean SWsetfillvalue(int swathID, String fieldname, Object fillval) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(fillval);
            byte bfillval[] = thearray.byteify();
            return SWsetfillvalue(swathID, fieldname, bfillval);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Gets predefined fill value for given dataset
     *
     * @param swathID  swath id
     * @param fieldname - String name of field to be filled with value
     * @param fillval - depending on field type, can be cast to valuetype_t
     *          For example, one could cast it to (int8 *) or (float64 *).
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWgetfillvalue(int swathID, String fieldname, byte fillval[]) throws HDFEOSException;

    /**
     * fillval must be an array large enough for one value of the field's number type. The fill
     * value's bytes are converted back through the same HDFArray.
     */
    public static boolean SWgetfillvalue(int swathID, String fieldname, Object fillval) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(fillval);
            byte bfillval[] = thearray.emptyBytes();
            boolean status = SWgetfillvalue(swathID, fieldname, bfillval);
            // This rebinds only the local parameter.
            fillval = thearray.arrayify(bfillval);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Releases access to a swath data set
     *
     * @param swathID    swath id
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWdetach(int swathID) throws HDFEOSException;

    /**
     * Closes the HDF file.
     *
     * @param fid  file id
     *
     * @return false if error, true otherwise
     */
    public static native boolean SWclose(int fid) throws HDFEOSException;

    /**
     * Modify index mapping info.
     *
     * @param swathID      swath id
     * @param regionID     region ID
     * @param indexin      array with index mapping values
     * @param indexout     receives the index mapping values of the region
     * @param indices      receives the start and end indices of the region
     *
     * @return 0 if successful, -1 otherwise
     */
    public static native int SWupdateidxmap(int swathID, int regionID, int indexin[], int indexout[],
                                            int indices[]) throws HDFEOSException;

    /**
     * Return geolocation dimension mapping info.
     *
     * @param swathID    swath id
     * @param geodim geolocation dimension name
     *
     * @return size of the mapping info if successful, otherwise -1
     */
    public static native int SWgeomapinfo(int swathID, String geodim) throws HDFEOSException;

    /**
     * Updates the scene information of the swath.
     *
     * @param swathID    swath id
     * @param sceneID scene id
     *
     * @return status code from the library
     */
    public static native int SWupdatescene(int swathID, int sceneID) throws HDFEOSException;


    /***************************************************************************
     * Grid Interface                                                          *
     **************************************************************************/

    /**
     * Opens or creates the HDF file "filename" in order to
     * create, read, or write a grid.
     *
     * @param filename    file name to open
     * @param access      access mode
     *
     * @return -1 if unsuccessful, the file id otherwise
     */
    public static native int GDopen(String filename, int access) throws HDFEOSException;


    /**
     * Creates the grid "gridname" in the file
     * whose gridID is fid. A gridID is returned which
     * can be used to access the file.
     *
     * @param fid    file id
     * @param gridname name of grid to be created
     * @param xdimsize x dim of grid
     * @param ydimsize y dim of grid
     * @param upleft UL corner of the grid
     * @param lowright LR corner of the grid
     *
     * @return gridID, or -1 if unsuccessful
     */
    public static native int GDcreate(int fid, String gridname, int xdimsize, int ydimsize,
                                      double upleft[], double lowright[]) throws HDFEOSException;


    /**
     * Attaches to an existing grid within file fid
     * according to gridname, and returns a gridID,
     * which can then be used to access the grid.
     *
     * @param fid    file id
     * @param gridname name of grid to be attached to
     *
     * @return gridID, or -1 if unsuccessful
     */
    public static native int GDattach(int fid, String gridname) throws HDFEOSException;


    /**
     * Defines dimensions other than XDim and YDim.
     * It is used during grid creation.
     *
     * @param gridID grid id
     * @param dimname name of the dimension
     * @param dimsize size of the dimension
     *
     * @return true if successful
     */
    public static native boolean GDdefdim(int gridID, String dimname, int dimsize) throws HDFEOSException;


    /**
     * Defines the projection to be used in
     * creating a grid.
     *
     * @param gridID grid id
     * @param projcode projection code (defined in pcstoxy)
     * @param zonecode zone number for UTM projections, see toms projection packages
     * @param spherecode spheriod code for projection (defined in pcstoxy)
     * @param projparm param array for the projection (defined in pcstoxy)
     *
     * @return true if sucessful
     */
    public static native boolean GDdefproj(int gridID, int projcode, int zonecode, int spherecode,
                                           double projparm[]) throws HDFEOSException;


    /**
     * Returns the offset and increment for all
     * within a block defined by a SOM projection.
     *
     * @param gridID grid id
     * @param offset floating point array defining offsets of all field blocks
     * @param numoffset number of entries in the array (ydim/32 * xdim/128)
     * @param mode mode of block offset and increment, can be 'r' or 'w'
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDblkSOMoffset(int gridID, float offset[], int numoffset,
                                                String mode) throws HDFEOSException;


    /**
     * Defines the compression type, comp, and
     * associated parameter(s) compList[],  of
     * grid data fields.
     *
     * @param gridID grid id
     * @param comp user defined compression mode value (defined by toms)
     * @param compList compression parameters (needed if compression is being used...)  NULL if
     *          not being used
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDdefcomp(int gridID, int comp, int compList[]) throws HDFEOSException;


    /**
     * Defines the tiling code, and dimensions of the tile.  This MUST be performed
     * after the GDdefproj call.
     *
     * @param gridID grid ID
     * @param tilecode tile code (see toms swath code for values)
     * @param tilerank rank of array to store tile dimensions
     * @param tiledims array to store the tile dimensions
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDdeftile(int gridID, int tilecode, int tilerank, int tiledims[]) throws HDFEOSException;


    /**
     * Sets the tiling and compression for a field.
     *
     * @param gridID grid id
     * @param fieldname field name st tiling actions are performed on
     * @param tilerank rank of array to store tile dimensions
     * @param tiledims array to store the tile dimensions
     * @param compcode user defined compression mode value (defined by toms)
     * @param compparm compression parameters (needed if compression is being used...)  NULL if
     *          not being used
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDsettilecomp(int gridID, String fieldname, int tilerank, int tiledims[],
                                               int compcode, int compparm[]) throws HDFEOSException;


    /**
     * Defines the grid origin to be used. Linked
     * closely with upleft entry in GDcreate call.
     *
     * @param gridID grid ID
     * @param origincode grid origin code (defined in include)
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDdeforigin(int gridID, int origincode) throws HDFEOSException;


    /**
     * Defines the pixel registration associated with
     * the grid's projection cornerpoints.
     *
     * @param gridID grid ID
     * @param pixcode pixel registration code (defined in include)
     *
     * @return true if sucessful, false otherwise
     */
    public static native boolean GDdefpixreg(int gridID, int pixcode) throws HDFEOSException;


    /**
     * Returns the size of a grid dimension.
     *
     * @param gridID grid ID
     * @param dimname name of dimension to get information about
     *
     * @return -1 if unsuccessful, the dimension size (integer) otherwise
     */
    public static native int GDdiminfo(int gridID, String dimname) throws HDFEOSException;


    /**
     * Returns grid dimension sizes and corner
     * locations in meters.
     *
     * @param gridID grid ID
     * @param xdimsize size of x dimension
     * @param ydimsize size of y dimension
     * @param upleft corner array for UL corner
     * @param lowright corenre array for LR corner
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDgridinfo(int gridID, int xdimsize[], int ydimsize[], double upleft[],
                                            double lowright[]) throws HDFEOSException;


    /**
     * Returns the grid's projection information.
     *
     * @param gridID grid ID
     * @param projcode projection code
     * @param zonecode projection zone
     * @param spherecode projection sphere
     * @param projparm projection parameters
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDprojinfo(int gridID, int projcode[], int zonecode[], int spherecode[],
                                            double projparm[]) throws HDFEOSException;


    /**
     * Retrieves grid's origin code.
     *
     * @param gridID grid ID
     * @param origincode origin code of the grid projection
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDorigininfo(int gridID, int origincode[]) throws HDFEOSException;


    /**
     * Retrieves the grid's pixel registration.
     *
     * @param gridID grid ID
     * @param pixcode pixel registration code
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDpixreginfo(int gridID, int pixcode[]) throws HDFEOSException;


    /**
     * Retrieves the compression code and compression parameters
     * of a field.
     *
     * @param gridID grid ID
     * @param fieldname name of the field to get information about
     * @param comp pointer to hold the compression code
     * @param compList pointer to array to hold compParms
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDcompinfo(int gridID, String fieldname, int comp[], int compList[])
            throws HDFEOSException;


    /**
     * Retrieves information about fields in the grid.
     *
     * @param gridID grid ID
     * @param fieldname name of the field to get information about
     * @param rank pointer to hold the field's rank
     * @param dims pointer to hold the field's dimension
     * @param numbertype pointer to hold the field's number type
     * @param dimlist pointer to hold the field's dimension names
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDfieldinfo(int gridID, String fieldname, int rank[], int dims[],
                                             int numbertype[], byte dimlist[]) throws HDFEOSException;


    /**
     * Retrieves tiling information about a field in the grid.
     *
     * @param gridID grid ID
     * @param fieldname name of the field to get information about
     * @param tilecode Return tiling code
     * @param tilerank pointer to hold the tile rank
     * @param tiledims pointer to hold the tile dimensions
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDtileinfo(int gridID, String fieldname, int tilecode[], int tilerank[],
                                            int tiledims[]) throws HDFEOSException;


    /**
     * Sets the tile cache for a field.
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param maxcache maximum number of tiles to cache
     * @param cachecode cache code
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDsettilecache(int gridID, String fieldname, int maxcache, int cachecode)
            throws HDFEOSException;


    /**
     * Write to tiled array
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param coords tile coordinates
     * @param buffer data to write
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDwritetile(int gridID, String fieldname, int coords[], byte buffer[])
            throws HDFEOSException;


    /**
     * Read from tiled array
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param coords tile coordinates
     * @param buffer data to read
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDreadtile(int gridID, String fieldname, int coords[], byte buffer[])
            throws HDFEOSException;


    /**
     * Defines the fields to be written.
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param dimList list of dimensions
     * @param dataType type of data
     * @param merge merge code, HDFE_NOMERGE or HDFE_AUTOMERGE
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDdeffield(int gridID, String fieldname, String dimList, int dataType,
                                            int merge) throws HDFEOSException;


    /**
     * Writes metadata to the defined fields.
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param dimList list of dimensions
     * @param numbertype type of data
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDwritefieldmeta(int gridID, String fieldname, String dimList,
                                                  int numbertype) throws HDFEOSException;


    /**
     * Writes data (time-independent) to a field.
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param start array of starting values
     * @param stride array of stride values
     * @param edge array of edge values
     * @param datbuf byte array to write
     * @return true if successful, false otherwise
     */
    public static native boolean GDwritefield(int gridID, String fieldname, int start[], int stride[],
                                              int edge[], byte datbuf[]) throws HDFEOSException;

    /**
     * Flattens data to bytes for the grid write. Unlike SWwritefield, this overload is not
     * synchronized. start, stride and edge are passed through unchanged.
     */
    public static boolean GDwritefield(int gridID, String fieldname, int start[], int stride[],
                                       int edge[], Object data) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(data);
            byte bdata[] = thearray.byteify();
            return GDwritefield(gridID, fieldname, start, stride, edge, bdata);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Reads data from a field.
     *
     * @param gridID grid ID
     * @param fieldname name of the field
     * @param start array of starting values
     * @param stride array of stride values
     * @param edge array of edge values
     * @param buffer byte array to read into
     * @return true if successful, false otherwise
     */
    public static native boolean GDreadfield(int gridID, String fieldname, int start[], int stride[],
                                             int edge[], byte buffer[]) throws HDFEOSException;

    /**
     * Reads into a byte buffer sized for buffer, then converts back. The array's shape must match
     * the edge counts, and the status is returned after the conversion runs.
     */
    public static boolean GDreadfield(int gridID, String fieldname, int start[], int stride[],
                                      int edge[], Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = GDreadfield(gridID, fieldname, start, stride, edge, bbuffer);
            // This rebinds only the local parameter.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Writes an attribute to the grid.
     *
     * @param gridID grid ID
     * @param attrname attribute name
     * @param numbertype number type for the attribute
     * @param count number of values
     * @param datbuf pointer to data to write
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDwriteattr(int gridID, String attrname, int numbertype, int count,
                                             byte datbuf[]) throws HDFEOSException;

    /**
     * Reads metadata/attributes from GD interface.
     *
     * @param gridID grid ID
     * @param attrname attribute name
     * @param datbuf pointer to databuffer to read data to
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDreadattr(int gridID, String attrname, byte datbuf[]) throws HDFEOSException;


    /**
     * Returns an attribute's definition (number type and count).
     *
     * @param gridID grid ID
     * @param attrname attribute name
     * @param numbertype pointer to number type for the attribute
     * @param count pointer to size of attribute
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDattrinfo(int gridID, String attrname, int numbertype[], int count[])
            throws HDFEOSException;


    /**
     * Returns the number of grid dimensions and
     * (in the one-string <b>case</b>) the name of each dimension in
     * the grid.
     *
     * @param gridID grid ID
     * @param dimnames array of byte string (full case) character data
     * @param dims array of dimensions
     *
     * @return -1 if unsuccessful, the number of dimensions otherwise
     */
    public static native int GDinqdims(int gridID, byte dimnames[], int dims[]) throws HDFEOSException;


    /**
     * Returns the number of grid fields and
     * (in the one-string <b>case</b>) the name of each field in
     * the grid.
     *
     * @param gridID grid ID
     * @param fieldlist array of byte string (full case) character data
     * @param rank returned array of field ranks
     * @param numbertype returned array of field types
     *
     * @return -1 if unsuccessful, the number of fields otherwise
     */
    public static native int GDinqfields(int gridID, byte fieldlist[], int rank[], int numbertype[])
            throws HDFEOSException;


    /**
     * Returns the number of grid attributes
     * and (in the one-string <b>case</b>) the name of each attribute in
     * the grid.
     */
    public static native int GDinqattrs(int gridID, byte attrnames[], int strbufsize[]) throws HDFEOSException;


    /**
     * Returns information about the number of
     * entries of a particular HDF-EOS entity
     * (dimensions, geolocational fields, or data fields) defined
     * in a grid.
     *
     * @param gridID    grid id
     * @param entrycode code for which entry to get count for
     * @param strbufsize output size of string in full case
     *
     * @return count of the number of times the entry was found in the grid, -1 if unsuccessful
     */
    public static native int GDnentries(int gridID, int entrycode, int strbufsize[]) throws HDFEOSException;


    /**
     * The function returns the number of grids
     * in the file (filename) and (in the one-string <b>case</b>)
     * a list of the grid names (comma separated).
     *
     * @param filename    filename to get grids from
     * @param gridlist array of byte string (full case) character data
     * @param strbufsize output string size
     *
     * @return -1 if unsuccessful, the number of grids otherwise
     */
    public static native int GDinqgrid(String filename, byte gridlist[], int strbufsize[]) throws HDFEOSException;


    /**
     * Defines a latitude-longitude box specifying a subset
     * region within a grid.
     *
     * @param gridID grid ID
     * @param corner1 array of dimension 2, specifing one of the corners
     * @param corner2 array of dimension 2, specifing the other corner
     *
     * @return -1 if unsuccessful, the index of the box region otherwise
     */

    public static native int GDdefboxregion(int gridID, double corner1[], double corner2[])
            throws HDFEOSException;


    /**
     * Defines a vertical interval that contains a subset
     * region within a grid.
     *
     * @param gridID grid ID
     * @param regionID index of the box region to apply vertical region to
     * @param vertical name of the vertical dimension or field
     * @param range boundaries of the values to be selected
     *
     * @return -1 if unsuccessful, the index of the box region otherwise
     */
    public static native int GDdefvrtregion(int gridID, int regionID, String vertical,
                                            double range[]) throws HDFEOSException;


    /**
     * Defines a time interval that contains a subset
     * region within a grid.
     *
     * @param gridID grid ID
     * @param regionID index of the box region to apply the time period to
     * @param starttime start time
     * @param stoptime stop time
     *
     * @return -1 if unsuccessful, the index of the box region otherwise
     */
    public static native int GDdeftimeperiod(int gridID, int regionID, double starttime,
                                             double stoptime) throws HDFEOSException;


    /**
     * Extracts a subset region from a field.
     *
     * @param gridID grid ID
     * @param regionID index for the specified interval
     * @param fieldname field to extract region from
     * @param datbuf byte array to write the extracted region to
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDextractregion(int gridID, int regionID, String fieldname,
                                                 byte datbuf[]) throws HDFEOSException;


    /**
     * Returns size of a subset region within
     * a field defined by a lat/lon box.
     *
     * @param gridID grid ID
     * @param regionID index for the specified interval
     * @param fieldname field to extract region from
     * @param rank pointer to hold rank of resulting data
     * @param dims pointer to hold dims of resulting data
     * @param numbertype pointer to hold number type of resulting data
     * @param size pointer to hold the size in bytes of the region
     * @param upleft pointer to hold upleft reference values
     * @param lowright pointer to hold lower right reference values
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDregioninfo(int gridID, int regionID, String fieldname, int rank[],
                                              int dims[], int numbertype[], int size[], double upleft[],
                                              double lowright[]) throws HDFEOSException;


    /**
     * Duplicates a region definition.
     *
     * @param regionID region id
     *
     * @return -1 if unsuccessful, the index of the box region otherwise
     */
    public static native int GDdupregion(int regionID) throws HDFEOSException;

    /**
     * Retrieves output pixel values in a field from
     * user-specified geolocations.
     *
     * @param gridID grid ID
     * @param nPixels number of pixels input
     * @param coordX grid coordinates for x
     * @param coordY grid coordinates for y
     * @param pixRow row pixels
     * @param pixCol column pixels
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDgetpixels(int gridID, int nPixels, double coordX[], double coordY[],
                                             int pixRow[], int pixCol[]) throws HDFEOSException;


    /**
     * Retrieves output pixel values in a field from user-specified geolocations.
     *
     * @param gridID grid ID
     * @param nPixels number of pixels input
     * @param pixRow row pixels
     * @param pixCol column pixeld
     * @param fieldname field to extract region from
     * @param datbuf byte array to write the extracted region to
     *
     * @return -1 if unsuccessful, 0 otherwise
     */
    public static native int GDgetpixvalues(int gridID, int nPixels, int pixRow[], int pixCol[],
                                            String fieldname, byte datbuf[]) throws HDFEOSException;


    /**
     * Interpolates between pixel values (in row and
     * column coordinates) to obtain a field value at a
     * given grid coordinate.
     *
     * @param gridID grid ID
     * @param nValues number of values
     * @param coordX grid coordinates for x
     * @param coordY grid coordinates for y
     * @param fieldname field to interpolate
     * @param buffer array to write the interpolated values to
     *
     * @return -1 if unsuccessful, 0 otherwise
     */
    public static native int GDinterpolate(int gridID, int nValues, double coordX[], double coordY[],
                                           String fieldname, double buffer[]) throws HDFEOSException;


    /**
     * Sets a predefined fill value for the given dataset.
     *
     * @param gridID grid ID
     * @param fieldname field to set the fill value for
     * @param fillval fill value
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDsetfillvalue(int gridID, String fieldname, byte fillval[])
            throws HDFEOSException;

    /**
     * Flattens fillval to bytes. Only the raw bytes reach the native side, so the Java element
     * type must match the field's number type.
     */
    public static boolean GDsetfillvalue(int gridID, String fieldname, Object fillval) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(fillval);
            byte bfillval[] = thearray.byteify();
            return GDsetfillvalue(gridID, fieldname, bfillval);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Gets a predefined fill value for the given dataset.
     *
     * @param gridID grid ID
     * @param fieldname field to get the fill value of
     * @param fillval byte array containing the fill value
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDgetfillvalue(int gridID, String fieldname, byte fillval[])
            throws HDFEOSException;

    /**
     * Retrieves the fill value into a byte buffer sized for fillval and converts it back. The
     * status is returned after conversion.
     */
    public static boolean GDgetfillvalue(int gridID, String fieldname, Object fillval) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(fillval);
            byte bfillval[] = thearray.emptyBytes();
            boolean status = GDgetfillvalue(gridID, fieldname, bfillval);
            // This rebinds only the local parameter.
            fillval = thearray.arrayify(bfillval);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Releases access to a grid name.
     *
     * @param gridID grid ID
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDdetach(int gridID) throws HDFEOSException;


    /**
     * Closes the HDF file, fid, and terminates
     * access to the grid data set.
     *
     * @param fid fileid of the file to dettach from
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDclose(int fid) throws HDFEOSException;


    /**
     * Converts lines and samples to UTM and lat/long
     * coordinates.
     *
     * @param projcode projection code
     * @param projparm projection parameters
     * @param xdimsize number of columns of the grid
     * @param ydimsize number of rows of the grid
     * @param upleft UL corner of the grid
     * @param lowright LR corner of the grid
     * @param npnts number of points
     * @param r row values
     * @param s sample (column) values
     * @param longitude longitude array
     * @param latitude latitude array
     * @param pixcen pixel registration code
     * @param pixcnr pixel origin code
     *
     * @return true if successful, false otherwise
     */
    public static native boolean GDrs2ll(int projcode, double projparm[], int xdimsize,
                                         int ydimsize, double upleft[], double lowright[],
                                         int npnts, double r[], double s[], double longitude[],
                                         double latitude[], int pixcen, int pixcnr) throws HDFEOSException;


    /**************** Point Interface **********************/


    /**
     * Opens or creates the HDF file, filename, in
     * order to create, read, or write a point.
     *
     * @param filename    file name to open
     * @param access      access mode
     *
     * @return -1 if unsuccessful, the file id otherwise
     */
    public static native int PTopen(String filename, int access) throws HDFEOSException;


    /**
     * Creates the first level of the point named pointname.
     *
     * @param fid    file id
     * @param pointname name of point to be created
     *
     * @return pointID, or -1 if unsuccessful
     */
    public static native int PTcreate(int fid, String pointname) throws HDFEOSException;


    /**
     * Returns the number of records in the specified point level.
     *
     * @param pointID point id of a previously created point
     * @param level level of which the number of records are to be retrieved
     *
     * @return -1 if an error occurs, the number of records otherwise
     *
     */
    public static native int PTnrecs(int pointID, int level) throws HDFEOSException;


    /**
     * Returns the number of levels.
     *
     * @param pointID point id of a previously created point
     *
     * @return -1 if an error occurs or the number of levels of the specified point
     */
    public static native int PTnlevels(int pointID) throws HDFEOSException;


    /**
     * Returns the size of a particular field (in bytes).
     *
     * @param pointID point id of a previously created point
     * @param fieldname name of field to get total size of
     * @param size total size of specified field
     *
     * @return -1 if an error occurs, the size otherwise
     */
    public static native int PTsizeof(int pointID, String fieldname, int size[]) throws HDFEOSException;


    /**
     * Returns the number of fields in a specified level
     * of the point.
     *
     * @param pointID point id of a previously created point
     * @param level level to count the fields of
     * @param strbufsize output length of the level's field names
     *
     * @return number of fields for a level, -1 if an error occurs
     */
    public static native int PTnfields(int pointID, int level, int strbufsize[]) throws HDFEOSException;


    /**
     * Returns the level index of the specified point.
     *
     * @param pointID point ID
     * @param levelname name of the level
     *
     * @return -1 if an error occurs, the levelindex of the specified point otherwise
     */
    public static native int PTlevelindx(int pointID, String levelname) throws HDFEOSException;


    /**
     * Accesses an existing point with the file.
     *
     * @param fid    file id
     * @param pointname name of point to be attached to
     *
     * @return pointID of the point, -1 if unsuccessful
     */
    public static native int PTattach(int fid, String pointname) throws HDFEOSException;


    /**
     * Defines a new level in the entire point structure.
     *
     * @param pointID point ID
     * @param levelname name of the level
     * @param fieldlist list of fields
     * @param numbertype array of number types of the field
     * @param size  array of the size of the field(s)
     *
     * @return false if error, true otherwise
     */
    public static native boolean PTdeflevel(int pointID, String levelname, String fieldlist,
                                            int numbertype[], int size[]) throws HDFEOSException;


    /**
     * Defines a linkage field within the point structure
     * used to index between two existing levels within
     * the point.
     *
     * @param pointID point ID
     * @param parent  parent linkage
     * @param child  child linkage
     * @param linkfield name of the field to be used for the linkage
     *
     * @return false if error, true otherwise
     */
    public static native boolean PTdeflinkage(int pointID, String parent, String child,
                                              String linkfield) throws HDFEOSException;


    /**
     * Returns information about the specified backward linkage.
     *
     * @param pointID point ID
     * @param level level from which to retrieve link
     * @param linkname name of the link to retrieve info for
     *
     * @return false if error occurs, true otherwise
     */
    public static native boolean PTbcklinkinfo(int pointID, int level, String linkname) throws HDFEOSException;


    /**
     * Returns information about the specified forward link.
     *
     * @param pointID point ID
     * @param level level from which to retrieve link
     * @param linkname name of the link to retrieve info for
     *
     * @return false if error occurs, true otherwise
     */
    public static native boolean PTfwdlinkinfo(int pointID, int level, String linkname) throws HDFEOSException;


    /**
     * Returns information about a specified point level.
     *
     * @param pointID point ID
     * @param level level to retrieve info for
     * @param fieldlist name of the fields to retrieve info for
     * @param tclass
     * @param offsets offset values
     *
     * @return  -1 if an error occurs, the number of fields otherwise
     */
    public static native int PTlevelinfo(int pointID, int level, String fieldlist, int tclass[],
                                         int offsets[]) throws HDFEOSException;


    /**
     * Returns the name of a point's levels.
     *
     * @param pointID point ID
     * @param nlevels number of levels
     * @param levelname receives the name of the level, as far as it has room
     * @param size string length
     *
     * @return  -1 if an error occurs, 0 otherwise
     */
    public static native int PTgetlevelname(int pointID, int nlevels, byte levelname[], int size[])
            throws HDFEOSException;


    /**
     * Appends data to or updates data in a specified level.
     *
     * @param pointID point ID
     * @param level level to write to
     * @param nrec number of records
     * @param databuf data buffer
     *
     * @return false if an error occurs, true otherwise
     */
    public static native boolean PTwritelevel(int pointID, int level, int nrec, byte databuf[])
            throws HDFEOSException;

    /**
     * Flattens data to bytes. nrec is passed as given and must match the number of records the
     * bytes hold, since the native side receives only the raw buffer.
     */
    public static boolean PTwritelevel(int pointID, int level, int nrec, Object data) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(data);
            byte bdata[] = thearray.byteify();
            return PTwritelevel(pointID, level, nrec, bdata);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Updates data in a field from a specified level
     * starting at a position indicated by recs.
     *
     * @param pointID point ID
     * @param level level to update
     * @param fieldlist name of the fields
     * @param nrec number of records
     * @param recs location(s) of records to modify
     * @param datbuf data buffer
     *
     * @return false if an error occurs, true otherwise
     */
    public static native boolean PTupdatelevel(int pointID, int level, String fieldlist, int nrec,
                                               int recs[], byte datbuf[]) throws HDFEOSException;

    /**
     * Flattens datbuf to bytes. nrec and recs are passed through unchanged, and recs must list
     * nrec record positions.
     */
    public static boolean PTupdatelevel(int pointID, int level, String fieldlist, int nrec,
                                        int recs[], Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.byteify();
            return PTupdatelevel(pointID, level, fieldlist, nrec, recs, bdatbuf);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Reads data in a field/fields from record position
     * <b>recs</b>  (array) *.
     *
     * @param pointID point ID
     * @param level level to read from
     * @param fieldlist name of the fields
     * @param nrec number of records
     * @param recs location(s) of records to read
     * @param datbuf data buffer
     *
     * @return false if an error occurs, true otherwise
     */
    public static native boolean PTreadlevel(int pointID, int level, String fieldlist, int nrec,
                                             int recs[], byte datbuf[]) throws HDFEOSException;

    /**
     * Reads into a byte buffer sized for datbuf and converts it back. datbuf must hold nrec
     * records of the listed fields.
     */
    public static boolean PTreadlevel(int pointID, int level, String fieldlist, int nrec,
                                      int recs[], Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.emptyBytes();
            boolean status = PTreadlevel(pointID, level, fieldlist, nrec, recs, bdatbuf);
            // This rebinds only the local parameter.
            datbuf = thearray.arrayify(bdatbuf);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Returns an array of record numbers from linkfield
     * connecting it to level tolevel starting at
     * record startrec.
     *
     * @param pointID point ID
     * @param tolevel parent level
     * @param fromlevel child level
     * @param startrec linkage
     * @param recbuf buffer to store the records into
     * @param offset linkage field
     * @param count integer for storing returned number of records
     *
     * @return false if error, true otherwise
     */
    public static native boolean PTgetrecnums(int pointID, int tolevel, int fromlevel, int startrec,
                                              int recbuf[], int offset[], int count[]) throws HDFEOSException;


    /**
     * Writes an attribute to the point.
     *
     * @param pointID point ID
     * @param attrname name of the attribute
     * @param numbertype numbertype
     * @param count   length of the attribute in units of numbertype
     * @param datbuf  attribute data values.
     *
     * @return true if successful, false otherwise.
     */
    public static native boolean PTwriteattr(int pointID, String attrname, int numbertype,
                                             int count, byte datbuf[]) throws HDFEOSException;


    /**
     * Flattens datbuf to bytes. count is passed as given and is not taken from the array length.
     */
    public static boolean PTwriteattr(int pointID, String attrname, int numbertype,
                                      int count, Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.byteify();
            return PTwriteattr(pointID, attrname, numbertype, count, bdatbuf);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Reads an attribute from the point.
     *
     * @param pointID point ID
     * @param attrname name of the attribute
     * @param datbuf attribute data array to put the attribute data in.
     *
     * @return true if successful, false otherwise.
     *
     */
    public static native boolean PTreadattr(int pointID, String attrname, byte datbuf[]) throws HDFEOSException;


    /**
     * Reads the attribute into a byte buffer sized for datbuf and converts it back even when the
     * status is false.
     */
    public static boolean PTreadattr(int pointID, String attrname, Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.emptyBytes();
            boolean status = PTreadattr(pointID, attrname, bdatbuf);
            // This rebinds only the local parameter.
            datbuf = thearray.arrayify(bdatbuf);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Returns information about the specified attribute.
     *
     * @param pointID point ID
     * @param fieldname name of attribute
     * @param numbertype pointer to number type of attribute
     * @param count pointer to size of attribute
     *
     * @return true if successful, false otherwise
     */

    public static native boolean PTattrinfo(int pointID, String fieldname, int numbertype[], int count[])
            throws HDFEOSException;


    /**
     * Returns the number of point attributes
     * and (in a one-string <b>case</b>) the name of each attribute in
     * the point.
     *
     * @param pointID point ID
     * @param attrnames byte string of attribute names
     * @param strbufsize pointer to the length of the attribute names
     *
     * @return the number of attributes, or -1 if unsuccessful
     */
    public static native int PTinqattrs(int pointID, byte attrnames[], int strbufsize[]) throws HDFEOSException;


    /**
     * The function returns the number of points
     * in the file (filename) and (in the one-string *case*)
     * a list of the point names (comma separated).
     *
     * @param filename filename to get points from
     * @param pointlist  point names, separated by commas
     * @param strbufsize output string size
     *
     * @return -1 if unsuccessful, the number of points otherwise
     */
    public static native int PTinqpoint(String filename, byte pointlist[], int strbufsize[]) throws HDFEOSException;


    /**
     * Defines a spatial region within a point.
     *
     * @param pointID point ID
     * @param corner1 corner one
     * @param corner2 corner two
     *
     * @return region id, or -1 if unsuccessful
     */
    public static native int PTdefboxregion(int pointID, double corner1[], double corner2[])
            throws HDFEOSException;


    /**
     * Defines a time interval for a subset region.
     *
     * @param pointID point ID
     * @param starttime start time
     * @param stoptime stop time
     *
     * @return period id, or -1 if unsuccessful
     */
    public static native int PTdeftimeperiod(int pointID, double starttime, double stoptime)
            throws HDFEOSException;


    /**
     * Defines a vertical interval for a subset region.
     *
     * @param pointID point ID
     * @param vertical flag to set for saving datasets
     * @param range range array
     * @return region id, or -1 for failure
     */
    public static native int PTdefvrtregion(int pointID, int nlevels, String vertical, double range[])
            throws HDFEOSException;


    /**
     * Returns region information for a given region.
     *
     * @param pointID point ID
     * @param regionID point region
     * @param level
     * @param fieldlist
     * @param size pointer to returned size in bytes of the region's records
     * @return false if error, true otherwise
     */
    public static native boolean PTregioninfo(int pointID, int regionID, int level, String fieldlist,
                                              int size[]) throws HDFEOSException;


    /**
     * Returns the records associated with a region.
     *
     * @param pointID point ID
     * @param regionID point region
     * @param level
     * @param recbuf
     * @param nrecs
     * @return false if error, true otherwise
     */
    public static native boolean PTregionrecs(int pointID, int regionID, int level, int recbuf[],
                                              int nrecs[]) throws HDFEOSException;


    /**
     * Returns records associated with a specified time period.
     *
     * @param pointID point ID
     * @param periodID id for the interval
     * @param level
     * @param recbuf array to put the read data into
     * @param nrecs pointer to placed number of records
     * @return false if error, true otherwise
     */
    public static native boolean PTperiodrecs(int pointID, int periodID, int level, int recbuf[],
                                              int nrecs[]) throws HDFEOSException;


    /**
     * Returns region and fields information for a specified
     * time interval.
     *
     * @param pointID point ID
     * @param periodID id for the interval
     * @param level
     * @param fieldlist list of fields
     * @param size pointer to placed size in bytes of the period's records
     * @return false if error, true otherwise
     */
    public static native boolean PTperiodinfo(int pointID, int periodID, int level, String fieldlist,
                                              int size[]) throws HDFEOSException;


    /**
     *  Extracts a spatial region from a level.
     *
     * @param pointID point ID
     * @param regionID region ID
     * @param level
     * @param fieldlist fields to pull from
     * @param datbuf insert region into this data buffer
     * @return true if successful, false otherwise
     */
    public static native boolean PTextractregion(int pointID, int regionID, int level, String fieldlist,
                                                 byte datbuf[]) throws HDFEOSException;


    /**
     * Extracts the region into a byte buffer sized for buffer and converts it back. The caller's
     * array must already be large enough for every record in the region.
     */
    public static boolean PTextractregion(int pointID, int regionID, int level, String fieldlist,
                                          Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = PTextractregion(pointID, regionID, level, fieldlist, bbuffer);
            // This assignment changes only the local parameter.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     *  Extracts a time interval region from a level.
     *
     * @param pointID point ID
     * @param periodID period ID
     * @param level
     * @param fieldlist fields to pull from
     * @param databuf insert region into this data buffer
     * @return true if successful, false otherwise
     */
    public static native boolean PTextractperiod(int pointID, int periodID, int level, String fieldlist,
                                                 byte databuf[]) throws HDFEOSException;

    /**
     * Same pattern for a time period. The byte buffer is sized for buffer, and the conversion back
     * runs regardless of status.
     */
    public static boolean PTextractperiod(int pointID, int periodID, int level, String fieldlist,
                                          Object buffer) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(buffer);
            byte bbuffer[] = thearray.emptyBytes();
            boolean status = PTextractperiod(pointID, periodID, level, fieldlist, bbuffer);
            // This rebinds only the local parameter.
            buffer = thearray.arrayify(bbuffer);
            return status;
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     *  Releases access to a point.
     *
     * @param pointID point ID
     * @return status of the operation
     */
    public static native boolean PTdetach(int pointID) throws HDFEOSException;


    /**
     *  Closes the point file.
     *
     * @param pointID file id
     * @return status of the operation
     */
    public static native boolean PTclose(int pointID) throws HDFEOSException;


    /************** EOSDE Interface ******************/


    /**
     * Converts an angle in binary degree-minute-second to decimal degrees or vice versa.
     *
     * @param angle: (double) angle to convert in binary degrees-minutes-seconds (DDDMMMSSS.SS)
     *    or decimal degrees (DDD.DDD)
     * @param type: (int) 0 - convert to decimal degrees
     *                    1 - convert from decimal degrees
     * @return double converted angle in either binary degrees (DDDMMMSSS.SS) or decimal degrees (DDD.DDD)
     */
    public static native double EHconvAng(double angle, int type) throws HDFEOSException;


    /**
     * Parse a text string, extracting tokens delimited by a specified character.
     *
     * @param inputstr: (String) text string in which tokens are required
     * @param delimiter: (char) delimiting character (tokens should be inclouded as
     *                                               part of the string)
     * @param tokens: (String[]) character array to be filled with tokens
     *
     * @return int with number of tokens found in the string
     */
    public static native int EHparsestr(String inputstr, char delimiter, String[] tokens,
                                        int pi[]) throws HDFEOSException;


    /**
     * Verify whether a text string is found in another string.
     * @param buf: (String) string within which to look for the pattern
     * @param pattern: (String) string pattern to find
     * @param delimiter: (char) field delimiting character (e.g. ",")
     *
     * @return int with number fields the pattern resides in. -1 if no pattern found.
     */
    public static native int EHstrwithin(String buf, String pattern, char delimiter) throws HDFEOSException;


    /**
     * Concatenate an array of text strings into a list.
     * @param list         (String[]) resulting concatenated list
     * @param leng         (int)  number of text strings to concatenate
     * @param strlist      (String) input array of text strings
     * @param delimiter    (char) field delimiting character (e.g. ",")
     *
     * @return true if successful, false otherwise
     */
    public static native boolean EHloadliststr(String list[], int leng, String strlist,
                                               char delimiter) throws HDFEOSException;


    /**
     * Returns the version of HDF-EOS used by an HDF-EOS file.
     * @param fid file id of the HDF-EOS file
     * @param version receives the version of the file, as far as it has room
     * @return true if successful, false otherwise
     */
    public static native boolean EHgetversion(int fid, byte version[]) throws HDFEOSException;


    /**
     * Opens an HDF or HDF-EOS file for writing or reading.
     * @param filename file name
     * @param flags    access code: 1 - "read", 2 - "write", 3 - "create"
     * @return integer file ID (fid), -1 if error
     */
    public static native int EHopen(String filename, int flags) throws HDFEOSException;


    /**
     * Verifies whether a file identifier is an HDF file ID or an HDF-EOS file ID
     * and returns the corresponding identifier.
     * @param flid file id of the HDF-EOS file
     * @param filename filename
     * @param hdfid information about the HDF file ID associated with the input identifier
     * @param eosid information about the HDF-EOS file ID associated with the input identifier
     * @param fdtype information about file type for the correspodning API id
     *
     * @return true if successful, false otherwise
     */
    public static native boolean EHchkfid(int flid, String filename, int hdfid[],
                                          int eosid[], byte fdtype[]) throws HDFEOSException;


    /**
     * Verifies whether a file identifier is an HDF file ID or an HDF-EOS file ID
     * and returns the corresponding identifier.
     * @param flid    file id of the HDF file or an HDF-EOS file
     * @param hdfid information about the HDF file ID associated with the input identifier
     * @param eosid information about the HDF-EOS file ID associated with the input identifier
     *
     * @return true if successful, false otherwise
     */
    public static native boolean EHidinfo(int flid, int hdfid[], int eosid[]) throws HDFEOSException;


    /**
     * Returns the file or API identifier associated with a file.
     * @param flid file id of the HDF-EOS file
     * @param mode mode used to open/create the file
     * @param filename filename
     * @param flags    access code: 1 - mode is passed in,  2 - mode is not known
     * @return integer == file identifier associated with a file, -1 if error
     */
    public static native int EHgetid(int flid, int mode, String filename, int flags, String value)
            throws HDFEOSException;


    /**
     * Reverses the fields listed in an HDF-EOS vdata structural metadata record.
     *
     * @param fields (save array as input)
     * @param flags piece of the structural metadata record
     *
     * @return false if unsuccessful, true otherwise
     */
    public static native boolean EHrevflds(String fields, String flags) throws HDFEOSException;


    /**
     * Adds new metadata records.
     *
     * @param fid hdf-eos file id
     * @param metagroup: (String) Device group name
     * @param metaname: (String) Metadata item name
     * @param extlist:  (String) Comma separated list of extension fields (names followed by types)
     * @param value: metadata values
     * @param nval: (int) Number of values
     */
    public static native boolean EHinsertmeta(int fid, String metagroup,
                                              String metaname, int nval, String extlist, int value[]) throws HDFEOSException;

    /**
     * Returns a character array of all of the structural metadata found within
     * a metadata group.
     *
     * @param fid hdf-eos file id
     * @param metagroup: (String) Device group name
     * @param metaname: (String) Metadata item name
     * @param metatype: (String) type of metadata to be retrieved, StructMetadata or ArchiveMetadata,
     * @param strbufsize output for extracted character array
     *
     * @return the metadata string read from the file
     */
    public static native String EHmetagroup(int fid, String metagroup, String metaname,
                                            String metatype, String strbufsize[]) throws HDFEOSException;

    public static native boolean EHgetmetavalue(String metabuf[], String metaname,
                                                byte outbuf[]) throws HDFEOSException;

    /**
     * Fills the dataset.
     *
     * @param sdid:  int stands for SDS identifier
     * @param rank: int rank of the dataset
     * @param truerank: int - true number of dimensions
     * @param size: int size of the values
     * @param off: int offset
     * @param dims: length of each dimension
     * @param fillval: byte array containing the right value for the right field number type

     * @return false meaning unsuccessful.
     */
    public static native boolean EHfillfld(int sdid, int rank, int truerank, int size, int off,
                                           int dims[], byte fillval[]) throws HDFEOSException;

    /**
     * Flattens fillval to bytes. rank, truerank, size, off and dims are passed through unchanged,
     * and size must agree with the byte width of fillval's element type.
     */
    public static boolean EHfillfld(int sdid, int rank, int truerank, int size, int off,
                                    int dims[], Object fillval) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(fillval);
            byte bfillval[] = thearray.byteify();
            return EHfillfld(sdid, rank, truerank, size, off, dims, bfillval);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }

    /**
     * Writes or reads file, global or local attributes.
     * @param fid: int stands for file identifier
     * @param attrVgrpID: attribute vgroup identifier
     * @param attrname: name of the attribute
     * @param numbertype: int number type value; one of DFNT_CHAR, DFNT_UCHAR8, DFNT_INT8, DFNT_UINT8,
     *                                             DFNT_INT16, DFNT_UINT16, DFNT_INT32,DFNT_UINT32,
     *                                             DFNT_INT64, DFNT_UINT64, FLOAT32,DFNT_FLOAT64
     * @param count: int number of values
     * @param wrcode: sets the mode to illustrate how the attribute is accessed "r"- read,
     *           or "w"- write
     * @param datbuf: byte array containing the right value for each field

     * @return false meaning unsuccessful.
     */
    public static native boolean EHattr(int fid, int attrVgrpID, String attrname, int numbertype,
                                        int count, String wrcode, byte datbuf[]) throws HDFEOSException;

    /**
     * datbuf is always flattened and passed as input, and nothing is converted back into datbuf
     * after the call, whatever wrcode says. count is passed through as given.
     */
    public static boolean EHattr(int fid, int attrVgrpID, String attrname, int numbertype,
                                 int count, String wrcode, Object datbuf) throws HDFEOSException {
        try {
            HDFArray thearray = new HDFArray(datbuf);
            byte bdatbuf[] = thearray.byteify();
            return EHattr(fid, attrVgrpID, attrname, numbertype, count, wrcode, bdatbuf);
        } catch (HDFException e) {
            throw new HDFEOSException(e);
        }
    }


    /**
     * Returns information about a specified file, global or local attribute.
     *
     * @param fid: int stands for file identifier
     * @param flgs: sets the flag to one of EHFILE, EHDFANDEOSGLOBAL, or EHEOSLOCAL
     * @param attrname: the name of the attribute
     * @param valtype: int number type value
     * @param nvalues: int number of values
     *
     * @return true if successful, false otherwise
     */
    public static native boolean EHattrinfo(int fid, int flgs, String attrname, int valtype[],
                                            int nvalues[]) throws HDFEOSException;


    /**
     * Returns the total size of attributes given file and its type.
     *
     * @param fid: int stands for file identifier
     * @param flgs: sets the flag to one of EHFILE, EHDFANDEOSGLOBAL, or EHEOSLOCAL
     * @param inbuf: the attribute names
     *
     * @return total data size or -1 if fail
     */
    public static native int EHattrcat(int fid, int flgs, String inbuf, int valtype[])
            throws HDFEOSException;


    /**
     * Returns the filename associated with a file id.
     *
     * @param fid: int stands for file identifier
     * @param filename: receives the name of the file, as far as it has room
     * @return true if successful, false otherwise
     */
    public static native boolean EHfilename(int fid, byte filename[]) throws HDFEOSException;


    /**
     * Returns the number of occurrences of HDF-EOS objects in metadata.
     *
     * @param object: metadata to count objects in
     *
     * @return number of objects
     */
    public static native int EHcntOBJECT(String object[]) throws HDFEOSException;


    /**
     * Returns the number of occurrences of HDF-EOS groups in metadata.
     *
     * @param group: metadata to count groups in
     *
     * @return number of groups
     */
    public static native int EHcntGROUP(String group[]) throws HDFEOSException;


    /**
     * Returns the number of HDF-EOS objects in a file.
     *
     * @param filename: name of the file
     * @param objlist: returned list of objects
     * @param grplist: receives the list of groups, as far as it has room
     * @param count: returned count
     *
     * @return number of objects found
     */
    public static native int EHinquire(String filename, String objlist, byte grplist[], int count[])
            throws HDFEOSException;

    /* ================ Projections ================================ */

    /* forward calculation */
    public static native boolean sinfor(double lon, double lat, double x[], double y[]);

    /* inverse calculation */
    public static native boolean sininv(double x, double y, double lon[], double lat[]);

    /* forward initialization */
    public static native boolean sinforint(double r, double center_long, double false_east, double false_north);

    /* inverse initialization */
    public static native boolean sininvint(double r, double center_long, double false_east, double false_north);

    /* cylindrical eqaul-area forward initialization */
    public static native boolean ceaforint(double r, double lat1, double lon0, double x0, double a, double b);

    /* cylindrical eqaul-area forward calculation */
    public static native boolean ceafor(double lon, double lat, double x[], double y[]);

    /* cylindrical eqaul-area inverse initialization */
    public static native boolean ceainvint(double r, double lat1, double lon0, double x0, double a, double b);

    /* cylindrical eqaul-area inverse calculation */
    public static native boolean ceainv(double x, double y, double lon[], double lat[]);

    public static native boolean ygnceafor(double cparm[], double ts, double plon, double x[], double y[]);

    public static native boolean ygnceainv(double cparm[], double x, double y, double ts[], double plon[]);

    public static native boolean gctp(double incoor[], long insys[], long inzone[], double inparm[],
                                      long inunit[], long inspheroid[], long ipr[], String efile,
                                      long jpr[], String pfile, double outcoor[], long outsys[], long outzone[],
                                      double outparm[], long outunit[], long outspheroid[], String fn27, String fn83,
                                      long iflg[]);

    public static native double paksz(double degs, long outsize[]);

    public static native double pakcz(double degs);

    public static native boolean eqconfor(double lon, double lat, double x[], double y[]);

    public static native boolean eqconinv(double x, double y, double lon[], double lat[]);

    /**
     * Takes the same parameters as eqconinvint, so forward and inverse set-up are separate calls.
     */
    public static native boolean eqconforint(double r_maj, double r_min, double lat1, double lat2,
                                             double center_lon, double center_lat, double false_east,
                                             double false_north, long mode);

    public static native boolean eqconinvint(double r_maj, double r_min, double lat1, double lat2,
                                             double center_lon, double center_lat, double false_east,
                                             double false_north, long mode);

    public static native boolean utmfor(double lon, double lat, double x[], double y[]);

    public static native boolean utminv(double x, double y, double lon[], double lat[]);

    /**
     * Takes the same parameters as utminvint, so forward and inverse set-up are separate calls.
     */
    public static native boolean utmforint(double r_maj, double r_min, double scale_fact, long zone);

    public static native boolean utminvint(double r_maj, double r_min, double scale_fact, long zone);

    public static native long calc_utm_zone(double lon);

    public static native boolean equifor(double lon, double lat, double x[], double y[]);

    public static native boolean equiinv(double x, double y, double lon[], double lat[]);

    /**
     * Takes the same parameters as equiinvint, so forward and inverse set-up are separate calls.
     */
    public static native boolean equiforint(double r_maj, double center_lon, double lat1, double false_east,
                                            double false_north);

    public static native boolean equiinvint(double r_maj, double center_lon, double lat1, double false_east,
                                            double false_north);

}
