package edu.branovex.laits.hdfeos;

/**
 * One dimension map of a swath: a geolocation dimension and the data dimension mapped to it.
 */
public class HDFEOSMapDimension {
    private final String geodim;
    private final String datadim;

    public HDFEOSMapDimension(String geodim, String datadim) {
        this.geodim = geodim;
        this.datadim = datadim;
    }

    /**
     * Returns the name of the geolocation dimension.
     */
    public String getGeodim() {
        return geodim;
    }

    /**
     * Returns the name of the data dimension.
     */
    public String getDatadim() {
        return datadim;
    }
}
