/*
 * Snapshot of one asset, held as Strings: identifiers, registration, model, position, ignition,
 * speed, event, grouping and a few display fields. Only HEADING has a setter, and nothing else in
 * the class assigns the other fields, so here they keep their null start values. Most fields have
 * getters, but UOM, ICON, EVENT_ID and UNCERTAIN do not; only toString reads them.
 */
package djm.cuetrans.altasnimtrans.model;

public class PidArray
{
    private String ASSET_ID =          null;
    private String ASSET_CD =          null;
    private String REG_NO =             null;
    private String ASSET_CATEGORY =    null;
    private String MODEL_NM =           null;
    private String ESN =                null;
    /**
     * LATITUDE and LONGITUDE are separate Strings with no numeric parsing. A consumer has to
     * convert them before doing any position arithmetic.
     */
    private String LATITUDE =           null;
    private String IGNITION =           null;
    private String UOM =                null;
    private String LONGITUDE =          null;
    private String CREATED_DT =         null;
    private String SPEED =              null;
    private String ICON =               null;
    private String EVENT_ID =          null;
    private String EVENT_DESC =         null;
    private String UNCERTAIN =          null;
    private String GROUP_QRY =          null;
    /**
     * Address has no initializer, but as an object field it still defaults to null, the same as
     * the fields that are set to null explicitly.
     */
    private String Address;


    private String resourceName =        null;
    private String lastIgnitionOnTime =  null;
    /**
     * HEADING is the only field with a setter, so it is the one value a holder of this object can
     * change after creation.
     */
    private String HEADING =             null;

    public String getHEADING() {
        return HEADING;
    }

    public void setHEADING(String HEADING) {
        this.HEADING = HEADING;
    }

    public String getLastIgnitionOnTime() {
        return lastIgnitionOnTime;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getASSET_ID() {
        return ASSET_ID;
    }
    public String getASSET_CD() {
        return ASSET_CD;
    }

    public String getREG_NO() {
        return REG_NO;
    }

    public String getASSET_CATEGORY() {
        return ASSET_CATEGORY;
    }

    public String getMODEL_NM() {
        return MODEL_NM;
    }

    public String getESN() {
        return ESN;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getIGNITION() {
        return IGNITION;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getSPEED() {
        return SPEED;
    }

    public String getEVENT_DESC() {
        return EVENT_DESC;
    }

    public String getGROUP_QRY() {
        return GROUP_QRY;
    }

    @Override
    public String toString()
    {
        // Prints the seventeen fields from ASSET_ID through GROUP_QRY. Address, resourceName,
        // lastIgnitionOnTime and HEADING are not included, so a logged instance does not show them
        // even when their getters return values.
        return "PidArray{"
                + "ASSET_ID='" + ASSET_ID + '\''
                + ", ASSET_CD='" + ASSET_CD + '\''
                + ", REG_NO='" + REG_NO + '\''
                + ", ASSET_CATEGORY='" + ASSET_CATEGORY + '\''
                + ", MODEL_NM='" + MODEL_NM + '\''
                + ", ESN='" + ESN + '\''
                + ", LATITUDE='" + LATITUDE + '\''
                + ", IGNITION='" + IGNITION + '\''
                + ", UOM='" + UOM + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\''
                + ", CREATED_DT='" + CREATED_DT + '\''
                + ", SPEED='" + SPEED + '\''
                + ", ICON='" + ICON + '\''
                + ", EVENT_ID='" + EVENT_ID + '\''
                + ", EVENT_DESC='" + EVENT_DESC + '\''
                + ", UNCERTAIN='" + UNCERTAIN + '\''
                + ", GROUP_QRY='" + GROUP_QRY + '\''
                + '}';
    }


    public String getAddress() {
        return Address;
    }
}
