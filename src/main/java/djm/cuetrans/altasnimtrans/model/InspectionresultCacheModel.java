/*
 * Carries one inspection record as fifteen string fields covering the inspection, its driver,
 * vehicle, trailer, trip and dates. An instance is built in one step by the fifteen-argument
 * constructor and can then be changed field by field through setters. No value is parsed or
 * checked, so dates and numbers stay in whatever text form the caller supplied.
 */
package djm.cuetrans.altasnimtrans.model;

public class InspectionresultCacheModel {

    /**
     * All fields are String, so numbers and dates are not validated here; null is allowed for each
     * and is what a field holds when the constructor is given null.
     */
    private String INSPECTION_NO = null;
    private String INSP_TYPE = null;
    private String PRIORITY = null;
    private String INS_STATUS = null;
    private String DRIVER_NO = null;
    private String DRIVER_NAME = null;
    private String CONTACT_NO = null;
    private String VEHICLE_NO = null;
    private String VEHICLE_TYPE = null;
    private String TRAILER_NO= null;
    private String CREATED_DATE= null;
    private String INSPECTION_DATE= null;
    private String TRIP_NO= null;
    private String VEHICLE_CATEGORY= null;
    private String VEHICLE_REG_NO= null;

    /**
     * This is the only constructor, so Java supplies no no-argument one and every caller must pass
     * all fifteen values in this exact order. Because every parameter is a String, swapping two
     * arguments, for example DRIVER_NO and DRIVER_NAME, still compiles and silently stores each in
     * the other's field. VEHICLE_CATEGORY and VEHICLE_REG_NO come last, after TRIP_NO.
     */
    public InspectionresultCacheModel(String iNSPECTION_NO, String iNSP_TYPE, String pRIORITY, String iNS_STATUS, String dRIVER_NO, String dRIVER_NAME, String cONTACT_NO, String vEHICLE_NO,
                                      String vEHICLE_TYPE, String tRAILER_NO, String cREATED_DATE, String iNSPECTION_DATE, String tRIP_NO,String vEHICLE_CATEGORY, String vEHICLE_REG_NO) {
        // super() calls Object's constructor, which Java would insert anyway.
        super();
        // Each parameter is its field name with the first letter lowercased, so the uppercase
        // names here refer to the fields and the assignments need no "this.".
        INSPECTION_NO = iNSPECTION_NO;
        INSP_TYPE = iNSP_TYPE;
        PRIORITY = pRIORITY;
        INS_STATUS = iNS_STATUS;
        DRIVER_NO = dRIVER_NO;
        DRIVER_NAME = dRIVER_NAME;
        CONTACT_NO = cONTACT_NO;
        VEHICLE_NO = vEHICLE_NO;
        VEHICLE_TYPE = vEHICLE_TYPE;
        TRAILER_NO = tRAILER_NO;
        CREATED_DATE = cREATED_DATE;
        INSPECTION_DATE = iNSPECTION_DATE;
        TRIP_NO = tRIP_NO;
        VEHICLE_CATEGORY=vEHICLE_CATEGORY;
        VEHICLE_REG_NO=vEHICLE_REG_NO;

    }

    /**
     * Setters replace a single field and leave the others untouched, so an instance can be
     * corrected after construction without rebuilding it.
     */
    public String getVEHICLE_REG_NO() {
        return VEHICLE_REG_NO;
    }

    public void setVEHICLE_REG_NO(String VEHICLE_REG_NO) {
        this.VEHICLE_REG_NO=VEHICLE_REG_NO;
    }


    public String getVEHICLE_CATEGORY() {
        return VEHICLE_CATEGORY;
    }

    public void setVEHICLE_CATEGORY(String VEHICLE_CATEGORY) {
        this.VEHICLE_CATEGORY=VEHICLE_CATEGORY;
    }

    public String getINSPECTION_NO() {
        return INSPECTION_NO;
    }

    public void setINSPECTION_NO(String iNSPECTION_NO) {
        this.INSPECTION_NO = iNSPECTION_NO;
    }

    public String getINSP_TYPE() {
        return INSP_TYPE;
    }

    public void setINSP_TYPE(String iNSP_TYPE) {
        this.INSP_TYPE = iNSP_TYPE;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(String pRIORITY) {
        this.PRIORITY = pRIORITY;
    }

    public String getINS_STATUS() {
        return INS_STATUS;
    }

    public void setINS_STATUS(String iNS_STATUS) {
        this.INS_STATUS = iNS_STATUS;
    }

    public String getDRIVER_NO() {
        return DRIVER_NO;
    }

    public void setDRIVER_NO(String dRIVER_NO) {
        this.DRIVER_NO = dRIVER_NO;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String dRIVER_NAME) {
        this.DRIVER_NAME = dRIVER_NAME;
    }

    public String getCONTACT_NO() {
        return CONTACT_NO;
    }

    public void setCONTACT_NO(String cONTACT_NO) {
        this.CONTACT_NO = cONTACT_NO;
    }

    public String getVEHICLE_NO() {
        return VEHICLE_NO;
    }

    public void setVEHICLE_NO(String vEHICLE_NO) {
        this.VEHICLE_NO = vEHICLE_NO;
    }

    public String getVEHICLE_TYPE() {
        return VEHICLE_TYPE;
    }

    public void setVEHICLE_TYPE(String vEHICLE_TYPE) {
        this.VEHICLE_TYPE = vEHICLE_TYPE;
    }

    public String getTRAILER_NO() {
        return TRAILER_NO;
    }

    public void setTRAILER_NO(String tRAILER_NO) {
        this.TRAILER_NO = tRAILER_NO;
    }

    public String getCREATED_DATE() {
        return CREATED_DATE;
    }

    public void setCREATED_DATE(String cREATED_DATE) {
        this.CREATED_DATE = cREATED_DATE;
    }

    public String getINSPECTION_DATE() {
        return INSPECTION_DATE;
    }

    public void setINSPECTION_DATE(String iNSPECTION_DATE) {
        this.INSPECTION_DATE = iNSPECTION_DATE;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String tRIP_NO) {
        this.TRIP_NO = tRIP_NO;
    }

    /**
     * Renders fields as NAME='value' pairs in the order written below; a null field prints as
     * 'null' inside quotes, which looks the same as the four-letter text null.
     */
    @Override
    public String toString() {
        return "InspectionresultCacheModel{" +
                "INSPECTION_NO='" + INSPECTION_NO + '\'' +
                ", INSP_TYPE='" + INSP_TYPE + '\'' +
                ", PRIORITY='" + PRIORITY + '\'' +
                ", INS_STATUS='" + INS_STATUS + '\'' +
                ", DRIVER_NO='" + DRIVER_NO + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", CONTACT_NO='" + CONTACT_NO + '\'' +
                ", VEHICLE_NO='" + VEHICLE_NO + '\'' +
                ", VEHICLE_TYPE='" + VEHICLE_TYPE + '\'' +
                ", TRAILER_NO='" + TRAILER_NO + '\'' +
                ", CREATED_DATE='" + CREATED_DATE + '\'' +
                ", INSPECTION_DATE='" + INSPECTION_DATE + '\'' +
                ", TRIP_NO='" + TRIP_NO + '\'' +
                '}';
    }
}
