package edu.branovex.laits.hdfeos;

import ncsa.hdf.hdflib.HDFException;

/**
 * Thrown by the HDFEOSLibrary wrappers when the HDFArray conversion of their data fails.
 */
public class HDFEOSException extends Exception {

    /**
     * Wraps the HDFException of a failed conversion.
     */
    public HDFEOSException(HDFException cause) {
        super(cause);
    }
}
