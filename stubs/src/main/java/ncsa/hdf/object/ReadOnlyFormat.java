/*
 * Shared by the stand-ins for hdf-java's H4File and H5File (hdf-java has no such class): a
 * read-only FileFormat with its groups and datasets. What writes, or reads data, throws
 * UnsupportedOperationException.
 */
package ncsa.hdf.object;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ncsa.hdf.object.h5.H5Datatype;

/**
 * A file read-only, whose tree of groups and datasets is read when it opens: open() fills root
 * through add, and attributes(key) gives the attributes of the object added with that key.
 */
public abstract class ReadOnlyFormat extends FileFormat {
    protected DefaultMutableTreeNode root;

    /**
     * The file of that name; it touches no file until it opens.
     */
    protected ReadOnlyFormat(String fileName) {
        super(fileName);
        isReadOnly = true;
    }

    /**
     * Opens the file and reads its tree, unless it is open.
     */
    public abstract int open() throws Exception;

    /**
     * The attributes of the object added with that key.
     */
    protected abstract List attributes(Object key) throws Exception;

    public TreeNode getRootNode() {
        try {
            open();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return root;
    }

    public HObject get(String path) {
        return findObject(this, path);
    }

    /**
     * Adds a group or a dataset of that name below parent, or the root group for a null parent,
     * and returns its tree node.
     */
    protected DefaultMutableTreeNode add(DefaultMutableTreeNode parent, String name, boolean group, Object key) {
        Group up = parent == null ? null : (Group) parent.getUserObject();
        String path = up == null ? null : up.getFullName();
        HObject obj = group ? new MemberGroup(name, path, up, key) : new MemberDS(name, path, key);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj);
        if (up == null) {
            root = node;
        } else {
            up.addToMemberList(obj);
            parent.add(node);
        }
        return node;
    }

    /**
     * An attribute whose type is the class of its value: text, floating point or integer.
     */
    protected static Attribute attribute(String name, long[] dims, Object value) {
        int c = value instanceof String || value instanceof String[] ? Datatype.CLASS_STRING
                : value instanceof float[] || value instanceof double[] ? Datatype.CLASS_FLOAT : Datatype.CLASS_INTEGER;
        return new Attribute(name, new H5Datatype(c, -1, -1, -1), dims, value);
    }

    /**
     * A group of the file.
     */
    public class MemberGroup extends Group {
        private final Object key;

        MemberGroup(String name, String path, Group parent, Object key) {
            super(ReadOnlyFormat.this, name, path, parent);
            this.key = key;
        }

        public int open() { return getFID(); }
        public void close(int id) { }
        public List getMetadata() throws Exception { return attributes(key); }
        public boolean hasAttribute() { throw new UnsupportedOperationException(); }
        public void writeMetadata(Object info) { throw new UnsupportedOperationException(); }
        public void removeMetadata(Object info) { throw new UnsupportedOperationException(); }
    }

    /**
     * A dataset of the file.
     */
    public class MemberDS extends ScalarDS {
        private final Object key;

        MemberDS(String name, String path, Object key) {
            super(ReadOnlyFormat.this, name, path);
            this.key = key;
        }

        public int open() { return getFID(); }
        public void close(int id) { }
        public List getMetadata() throws Exception { return attributes(key); }
        public boolean hasAttribute() { throw new UnsupportedOperationException(); }
        public void writeMetadata(Object info) { throw new UnsupportedOperationException(); }
        public void removeMetadata(Object info) { throw new UnsupportedOperationException(); }
        public void init() { throw new UnsupportedOperationException(); }
        public Object read() { throw new UnsupportedOperationException(); }
        public byte[] readBytes() { throw new UnsupportedOperationException(); }
        public void write(Object buf) { throw new UnsupportedOperationException(); }
        public Dataset copy(Group g, String name, long[] dims, Object data) { throw new UnsupportedOperationException(); }
        public Datatype getDatatype() { throw new UnsupportedOperationException(); }
        public byte[][] getPalette() { throw new UnsupportedOperationException(); }
        public byte[][] readPalette(int idx) { throw new UnsupportedOperationException(); }
        public byte[] getPaletteRefs() { throw new UnsupportedOperationException(); }
    }

    public String getLibversion() { throw new UnsupportedOperationException(); }
    public Datatype createDatatype(int c, int s, int o, int g, String name) { throw new UnsupportedOperationException(); }
    public Datatype createDatatype(int c, int s, int o, int g) { throw new UnsupportedOperationException(); }
    public Dataset createScalarDS(String name, Group g, Datatype type, long[] dims, long[] maxdims, long[] chunks,
            int gzip, Object data) { throw new UnsupportedOperationException(); }
    public Dataset createImage(String name, Group g, Datatype type, long[] dims, long[] maxdims, long[] chunks,
            int gzip, int ncomp, int interlace, Object data) { throw new UnsupportedOperationException(); }
    public Group createGroup(String name, Group g) { throw new UnsupportedOperationException(); }
    public HObject createLink(Group g, String name, HObject obj) { throw new UnsupportedOperationException(); }
    public TreeNode copy(HObject obj, Group g, String name) { throw new UnsupportedOperationException(); }
    public void delete(HObject obj) { throw new UnsupportedOperationException(); }
    public void writeAttribute(HObject obj, Attribute attr, boolean exists) { throw new UnsupportedOperationException(); }
}
