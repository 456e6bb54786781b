/*
 * Holds one location record as four string fields, each starting as null and read or replaced only
 * through its getter and setter pair.
 */
package djm.cuetrans.altasnimtrans.model;

public class AltasnimLocation {

    private String Id = null;
    private String value = null;
    /**
     * Coordinates are kept as text with no parsing or range check, so a caller needing numbers
     * must convert them and deal with null or malformed values itself.
     */
    private String LATTITUDE = null;
    private String LONGITUDE = null;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLATTITUDE() {
        return LATTITUDE;
    }

    public void setLATTITUDE(String LATTITUDE) {
        this.LATTITUDE = LATTITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    @Override
    public String toString() {
        return "AltasnimLocation{" +
                "Id='" + Id + '\'' +
                ", value='" + value + '\'' +
                ", LATTITUDE='" + LATTITUDE + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                '}';
    }
}
