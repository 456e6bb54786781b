/*
 * Carries one vehicle document entry, made up of its number, type and expiry, through plain
 * getters and setters, with toString for debug output.
 */
package djm.cuetrans.altasnimtrans.model;

public class VehicleGridField
{

    private String VEHICLE_DOC_NO=null;
    private String VEHICLE_DOC_TYPE=null;
    /**
     * The expiry is kept as raw text and never parsed as a date, so any format the source supplies
     * passes through unchanged.
     */
    private String VEHICLE_DOC_EXPIRY=null;


    /**
     * The explicit no-argument constructor leaves all three fields null until their setters are
     * called.
     */
    public VehicleGridField()
    {
    }

    public String getVEHICLE_DOC_NO()
    {
        return VEHICLE_DOC_NO;
    }

    public void setVEHICLE_DOC_NO(String VEHICLE_DOC_NO)
    {
        this.VEHICLE_DOC_NO = VEHICLE_DOC_NO;
    }

    public String getVEHICLE_DOC_TYPE()
    {
        return VEHICLE_DOC_TYPE;
    }

    public void setVEHICLE_DOC_TYPE(String VEHICLE_DOC_TYPE) {
        this.VEHICLE_DOC_TYPE = VEHICLE_DOC_TYPE;
    }

    public String getVEHICLE_DOC_EXPIRY() {
        return VEHICLE_DOC_EXPIRY;
    }

    public void setVEHICLE_DOC_EXPIRY(String VEHICLE_DOC_EXPIRY) {
        this.VEHICLE_DOC_EXPIRY = VEHICLE_DOC_EXPIRY;
    }


    @Override
    public String toString()
    {
        return "VehicleGridField{" +
                "VEHICLE_DOC_NO='"      + VEHICLE_DOC_NO        + '\'' +
                ", VEHICLE_DOC_TYPE='"  + VEHICLE_DOC_TYPE      + '\'' +
                ", VEHICLE_DOC_EXPIRY='"+ VEHICLE_DOC_EXPIRY    + '\'' +
                '}';
    }

}
