/*
 * Opens HDF files through the ncsa.hdf.object format registry, finds objects inside them by
 * slash-separated path, and flattens attribute values for printing. openFile probes each
 * registered format with isThisType, and if none matches it builds an H5File or H4File from the
 * caller's version string. getHObjectInstance first asks the file for the path directly. When that
 * returns null, it walks group member lists from the root one segment at a time. main chains these
 * steps: open the file, resolve the object, open it, print group metadata, then close the object
 * and the file.
 */
package ralravan;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h4.H4File;
import ncsa.hdf.object.h5.H5File;

/**
 * 打开HDF文件类
 */
public class OpenHDF {

    /**
     * open file, in read-only access mode.
     */
    public static FileFormat openFile(String fileName, String hdfver) throws Exception {
        return openFile(fileName, FileFormat.READ, hdfver);
    }

    /**
     * open file, in the specified access mode.
     */
    public static FileFormat openFile(String fileName, int access, String hdfver) throws Exception {
        // Null here means no registered format recognised the file, and the fallback check below
        // depends on that.
        FileFormat fileFormat = null;

        // check if the file exists
        File tmpFile = new File(fileName);
        if (!tmpFile.exists()) {
            throw new UnsupportedOperationException(
                    fileName + " File does not exist.");
        }

        // fall back to read-only access if the file is not writable
        if (!tmpFile.canWrite()) {
            // A request for write access on an unwritable file is quietly downgraded, so
            // createInstance never sees a write request for it.
            access = FileFormat.READ;
        }

        // Iteration follows the registry's order. An HDF4 or HDF5 match does not stop the loop, so
        // a later match from another format can replace it, and that match ends the loop through
        // break.
        Enumeration keys = FileFormat.getFileFormatKeys();
        String theKey = null;
        while (keys.hasMoreElements()) {
            theKey = (String) keys.nextElement();

            // make sure we get the right implementation classes
            if (theKey.equals("HDF4")) {
                FileFormat h4format = FileFormat.getFileFormat("HDF4");
                if (h4format != null) {
                    if (h4format.isThisType(fileName)) {
                        fileFormat = h4format.createInstance(fileName, access);
                    }

                }
                continue;
            }

            if (theKey.equals("HDF5")) {
                FileFormat h5format = FileFormat.getFileFormat("HDF5");
                if (h5format != null) {
                    if (h5format.isThisType(fileName)) {
                        fileFormat = h5format.createInstance(fileName, access);

                    }

                }
                continue;
            }

            FileFormat theformat = FileFormat.getFileFormat(theKey);
            if (theformat.isThisType(fileName)) {
                fileFormat = theformat.createInstance(fileName, access);
                break;
            }

        }

        // When nothing matched, hdfver "HDF5" or "HDF4" forces that implementation without any
        // type check. Any other value, including null, raises IOException.
        if (fileFormat == null) {
            if ("HDF5".equals(hdfver)) {
                return new H5File(fileName, access);
            } else if ("HDF4".equals(hdfver)) {
                return new H4File(fileName, access);
            }
            else {
                throw new IOException("Unsupported fileformat - " + fileName);
            }
        }
        return fileFormat;
    }

    /**
     * 根据文件和全路径名创建HObject对象
     *
     * @param file
     * @param fullName
     */
    public static HObject getHObjectInstance(FileFormat file, String fullName) throws Exception {
        //先根据全路径名找结构
        HObject hObject = file.get(fullName);

        // The direct lookup failed, so the search starts again from the root group, which is the
        // user object of the file's root tree node.
        if (hObject == null) { //没找到结构
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) file.getRootNode();
            Group rootGroup = (Group) rootNode.getUserObject();
            hObject = getHObjectInstance(rootGroup, fullName);

        }
        return hObject;
    }

    /**
     * 根据文件和全路径名创建HObject对象,递归取
     *
     * @param rootGroup
     * @param fullName
     */
    public static HObject getHObjectInstance(Group rootGroup, String fullName) {
        HObject hObject = null;
        // strip a leading "/"
        int index = fullName.indexOf("/");
        // Only a slash at position 0 is removed, so "/a/b" and "a/b" resolve the same way.
        if (index == 0) {
            fullName = fullName.substring(index + "/".length());
        }
        String[] fullNames = fullName.split("/");
        List members = rootGroup.getMemberList();
        Iterator it = members.iterator();

        while (it.hasNext()) {
            hObject = (HObject) it.next();

            // Only the first segment is compared, exactly, against the name of each direct member
            // of this group.
            if (fullNames[0].equals(hObject.getName())) {
                // This drops the matched segment. For "a/b/c" with member "a", fullName becomes
                // "b/c" for the recursive call. Pattern.quote keeps any regex characters in names
                // literal.
                fullName = fullName.replaceFirst(Pattern.quote(fullNames[0] + "/"), "");
                // A non-group is returned as soon as its name matches, even if more segments
                // follow.
                if (!(hObject instanceof Group)) {
                    return hObject;
                }
                if (fullNames.length > 1) {
                    return getHObjectInstance((Group) hObject, fullName);
                }
                return hObject;
            }
            // The reset makes the method return null, rather than the last member checked, when no
            // member matches.
            hObject = null;
        }
        return hObject;
    }

    /**
     * Flattens attribute values. A one-element array yields its element, and a longer array yields
     * a comma-joined string, such as "1,2,3" for {1,2,3}. An empty array yields an empty string,
     * and a non-array passes through unchanged.
     */
    public static Object convertArray2Object(Object obj) {
        if (obj == null) {
            return null;
        }

        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            if (length == 1) {
                return Array.get(obj, 0);
            }

            // The capacity is only a starting estimate, and the buffer grows as needed.
            StringBuffer sb = new StringBuffer(length * 2);
            for (int t = 0; t < length; t++) {
                if (t > 0) {
                    sb.append(",");
                }
                sb.append(Array.get(obj, t));
            }

            return sb.toString();
        } else {
            return obj;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        String fileName = "E:\\FY2C_PAD_MLT_GLT_20080617_1800.HDF";
        FileFormat fileFormat = null;
        try {
            fileFormat = OpenHDF.openFile(fileName, "HDF5");
            HObject hObject = OpenHDF.getHObjectInstance(fileFormat, "/");
            // The returned id must be passed back to close once the metadata has been read.
            int id = hObject.open();
            if (hObject instanceof Group) {
                List metaDatas = null;
                // If reading metadata fails, the error is printed and metaDatas stays null, so the
                // attribute loop is skipped but the object is still closed.
                try {
                    metaDatas = ((Group) hObject).getMetadata();
                } catch (Exception e) {
                    System.out.println("文件头内容有错误,可能是数据类型为字符串的属性值没有以‘/0’结尾，无法提取");
                }
                if (metaDatas != null) {
                    Iterator its = metaDatas.iterator();

                    while (its.hasNext()) {
                        Attribute attribute = (Attribute) its.next();
                        String name = attribute.getName();
                        Object value = attribute.getValue();
                        value = convertArray2Object(value);
                        System.out.println("name:" + name + " value:" + value);
                    }
                }
            }
            hObject.close(id);
        } catch (Exception ex) {
            Logger.getLogger(OpenHDF.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closing in finally releases the file even when resolving or reading throws.
            // fileFormat is still null if openFile itself failed, hence the check.
            try {
                if (fileFormat != null) {
                    fileFormat.close();
                }
            } catch (Exception ex) {
                Logger.getLogger(OpenHDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

}
