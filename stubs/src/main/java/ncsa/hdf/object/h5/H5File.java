/*
 * Stand-in for hdf-java's ncsa.hdf.object.h5.H5File, whose JNI library (jhdf5) no registry
 * serves, with ReadOnlyFormat's groups and datasets in place of H5Group and H5ScalarDS. It reads
 * HDF5 through io.jhdf.
 */
package ncsa.hdf.object.h5;

import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import io.jhdf.HdfFile;
import io.jhdf.api.Group;
import io.jhdf.api.Node;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.ReadOnlyFormat;

/**
 * An HDF5 file, read-only whatever the access; it opens when first used.
 */
public class H5File extends ReadOnlyFormat {
    private HdfFile file;

    /**
     * The instance that FileFormat registers.
     */
    public H5File() {
        this("", READ);
    }

    public H5File(String fileName, int access) {
        super(fileName);
    }

    public boolean isThisType(String fileName) {
        try (HdfFile f = new HdfFile(new File(fileName))) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isThisType(FileFormat fileFormat) {
        return fileFormat instanceof H5File;
    }

    public FileFormat createInstance(String fileName, int access) {
        return new H5File(fileName, access);
    }

    /**
     * Opens the file unless it is open. io.jhdf has no ids: 0 stands for the open file.
     */
    public int open() {
        if (file == null) {
            file = new HdfFile(new File(getFilePath()));
            add(null, "/", file);
            fid = 0;
        }
        return fid;
    }

    /**
     * Adds the node n of that name below parent, with its members.
     */
    private void add(DefaultMutableTreeNode parent, String name, Node n) {
        DefaultMutableTreeNode node = add(parent, name, n.isGroup(), n);
        if (n.isGroup()) {
            for (Node c : ((Group) n).getChildren().values()) {
                add(node, c.getName(), c);
            }
        }
    }

    public void close() {
        if (file != null) {
            file.close();
        }
        file = null;
        root = null;
        fid = -1;
    }

    /**
     * The attributes of the node key: text as String[], numbers as arrays, a scalar as one element;
     * the value of more than one dimension as one flat array of all its elements in row order.
     */
    protected List attributes(Object key) {
        List list = new Vector();
        for (io.jhdf.api.Attribute a : ((Node) key).getAttributes().values()) {
            Object v = a.getData();
            long[] dims = Arrays.stream(a.getDimensions()).asLongStream().toArray();
            if (a.isScalar()) {
                // the primitive type of a boxed scalar
                v = Array.newInstance(MethodType.methodType(a.getJavaType()).unwrap().returnType(), 1);
                Array.set(v, 0, a.getData());
                dims = new long[] {1};
            } else if (dims.length > 1) {
                Class<?> t = v.getClass();
                while (t.isArray()) {
                    t = t.getComponentType();
                }
                v = flatten(v, Array.newInstance(t, (int) a.getSize()), new int[1]);
            }
            list.add(attribute(a.getName(), dims, v));
        }
        return list;
    }

    /**
     * Copies the elements of the array v, of any number of dimensions, into out from at[0] on, in
     * row order, and returns out.
     */
    private static Object flatten(Object v, Object out, int[] at) {
        if (!v.getClass().getComponentType().isArray()) {
            System.arraycopy(v, 0, out, at[0], Array.getLength(v));
            at[0] += Array.getLength(v);
        } else {
            for (int i = 0; i < Array.getLength(v); i++) {
                flatten(Array.get(v, i), out, at);
            }
        }
        return out;
    }
}
