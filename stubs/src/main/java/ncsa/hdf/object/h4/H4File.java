/*
 * Stand-in for hdf-java's ncsa.hdf.object.h4.H4File, which no registry serves, with
 * ReadOnlyFormat's groups and datasets in place of H4Group and H4SDS. It reads HDF4 through
 * HDFLibrary's SD and V calls.
 */
package ncsa.hdf.object.h4;

import static ncsa.hdf.hdflib.HDFConstants.*;
import static ncsa.hdf.hdflib.HDFLibrary.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import ncsa.hdf.hdflib.HDFException;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.ReadOnlyFormat;

/**
 * An HDF4 file, read-only whatever the access; it opens when first used. Its root group holds
 * the top-level vgroups, with their vgroups and SDS below them, and the SDS in no vgroup; the
 * root's attributes are the file's global ones, those of vgroups are not read.
 */
public class H4File extends ReadOnlyFormat {
    /** The classes of the vgroups that HDF keeps for itself (hlimits.h), which are not shown. */
    private static final Set<String> INTERNAL = Set.of("Attr0.0", "Var0.0", "Dim0.0", "UDim0.0",
            "CDF0.0", "DimVal0.0", "DimVal0.1", "Data0.0", "RIG0.0", "RI0.0", "_HDF_CHK_TBL_");

    private int sd = -1;

    /**
     * The instance that FileFormat registers.
     */
    public H4File() {
        this("", READ);
    }

    public H4File(String fileName, int access) {
        super(fileName);
    }

    public boolean isThisType(String fileName) {
        try {
            return Hishdf(fileName);
        } catch (HDFException e) {
            return false;
        }
    }

    public boolean isThisType(FileFormat fileFormat) {
        return fileFormat instanceof H4File;
    }

    public FileFormat createInstance(String fileName, int access) {
        return new H4File(fileName, access);
    }

    /**
     * Opens the file, unless it is open, through both the SD and the V interface; returns the
     * H id; throws HDFException when either fails to open the file. The key of the root is -1, of
     * an SDS its index, of a vgroup null.
     */
    public int open() throws HDFException {
        if (root == null) {
            sd = SDstart(getFilePath(), DFACC_READ);
            fid = Hopen(getFilePath(), DFACC_READ);
            if (sd < 0 || fid < 0) {
                throw new HDFException("Cannot open as HDF4: " + getFilePath());
            }
            Vstart(fid);
            add(null, "/", true, -1);
            Set<Integer> inVgroups = new HashSet<>();
            int[] refs = new int[Vlone(fid, new int[0], 0)];
            Vlone(fid, refs, refs.length);
            for (int ref : refs) {
                vgroup(root, ref, inVgroups);
            }
            int[] counts = new int[2];
            SDfileinfo(sd, counts);
            for (int i = 0; i < counts[0]; i++) {
                if (!inVgroups.contains(i)) {
                    sds(root, i);
                }
            }
        }
        return fid;
    }

    /**
     * Adds the vgroup of that ref below parent, with its vgroups and SDS, and notes the indices
     * of those SDS; a vgroup of HDF's own class is left out.
     */
    private void vgroup(DefaultMutableTreeNode parent, int ref, Set<Integer> inVgroups) throws HDFException {
        int vg = Vattach(fid, ref, "r");
        String[] s = {""};
        Vgetclass(vg, s);
        if (!INTERNAL.contains(s[0])) {
            Vgetname(vg, s);
            DefaultMutableTreeNode node = add(parent, s[0], true, null);
            int n = Vntagrefs(vg);
            int[] tags = new int[n];
            int[] refs = new int[n];
            Vgettagrefs(vg, tags, refs, n);
            for (int i = 0; i < n; i++) {
                if (tags[i] == DFTAG_VG) {
                    vgroup(node, refs[i], inVgroups);
                } else if (tags[i] == DFTAG_NDG) {
                    int index = SDreftoindex(sd, refs[i]);
                    inVgroups.add(index);
                    sds(node, index);
                }
            }
        }
        Vdetach(vg);
    }

    /**
     * Adds the SDS of that index below parent.
     */
    private void sds(DefaultMutableTreeNode parent, int index) throws HDFException {
        int id = SDselect(sd, index);
        String[] name = {""};
        SDgetinfo(id, name, new int[MAX_VAR_DIMS], new int[3]);
        SDendaccess(id);
        add(parent, name[0], false, index);
    }

    public void close() throws HDFException {
        if (root != null) {
            Vend(fid);
            Hclose(fid);
            SDend(sd);
        }
        root = null;
        fid = -1;
    }

    /**
     * The attributes of the SDS of index key, or the file's for -1: text as a String without its
     * trailing NULs, numbers as arrays. SDattrinfo fails past the last attribute.
     */
    protected List attributes(Object key) throws HDFException {
        List list = new Vector();
        if (key == null) {
            return list;
        }
        int index = (Integer) key;
        int id = index < 0 ? sd : SDselect(sd, index);
        String[] name = {""};
        int[] info = new int[2];
        for (int i = 0; SDattrinfo(id, i, name, info); i++) {
            Object v = switch (info[0]) {
                case DFNT_FLOAT32 -> new float[info[1]];
                case DFNT_FLOAT64 -> new double[info[1]];
                case DFNT_INT16, DFNT_UINT16 -> new short[info[1]];
                case DFNT_INT32, DFNT_UINT32 -> new int[info[1]];
                case DFNT_INT64, DFNT_UINT64 -> new long[info[1]];
                default -> new byte[info[1]];
            };
            SDreadattr(id, i, v);
            if (info[0] == DFNT_CHAR8 || info[0] == DFNT_UCHAR8) {
                v = new String((byte[]) v).replaceAll("\0+$", "");
            }
            list.add(attribute(name[0], new long[] {info[1]}, v));
        }
        if (index >= 0) {
            SDendaccess(id);
        }
        return list;
    }
}
