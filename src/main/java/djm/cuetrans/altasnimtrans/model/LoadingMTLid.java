/*
 * Holds one material line as sixteen string fields covering reference document and request line
 * numbers, description, destination, several quantities, unit type and marking, and an attachment.
 * Instances start empty through the implicit no-argument constructor and are filled field by field
 * through setters. Nothing is parsed or cross-checked, so REQ_QTY, PLAN_QTY, LOAD_QTY and
 * UNLOAD_QTY stay as text and are not kept consistent with each other.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * No constructor is declared, so Java provides a public no-argument one that leaves every field
 * null, ready to be filled through the setters afterwards.
 */
public class LoadingMTLid {

    /**
     * TO_LOAD, ACTUAL and the quantity fields are strings, so any arithmetic needs a parse by the
     * caller, which throws on null or non-numeric text. For example, REQ_QTY "10" and LOAD_QTY "4"
     * must be converted before 10 minus 4 gives 6.
     */
    private String TO_LOAD = null;
    /**
     * TRIP_LINE_NO, REQ_LINE_NO and LINE_NO are three separate line numbers; setting one does not
     * change the others.
     */
    private String TRIP_LINE_NO = null;
    private String REF_DOC_NO = null;
    private String REQ_LINE_NO = null;
    private String DESCRIPTION = null;
    private String DESTINATION = null;
    private String REQ_QTY = null;
    private String ACTUAL = null;
    private String PLAN_QTY = null;
    private String UNIT_TYPE = null;
    private String UNIT_MARKING_SNO = null;
    private String ATTACH_DOCUMENT = null;
    private String UNIT_MARKING_SCAN = null;
    private String UNLOAD_QTY = null;
    private String LOAD_QTY = null;
    private String LINE_NO = null;

    /**
     * Getters return the stored reference as is, so a field that was never set returns null rather
     * than an empty string.
     */
    public String getLINE_NO() {
        return LINE_NO;
    }

    public void setLINE_NO(String lINE_NO) {
        this.LINE_NO = lINE_NO;
    }

    public String getLOAD_QTY() {
        return LOAD_QTY;
    }

    public void setLOAD_QTY(String lOAD_QTY) {
        this.LOAD_QTY = lOAD_QTY;
    }

    public String getUNLOAD_QTY() {
        return UNLOAD_QTY;
    }

    public void setUNLOAD_QTY(String uNLOAD_QTY) {
        this.UNLOAD_QTY = uNLOAD_QTY;
    }

    public String getUNIT_MARKING_SCAN() {
        return UNIT_MARKING_SCAN;
    }

    public void setUNIT_MARKING_SCAN(String uNIT_MARKING_SCAN) {
        this.UNIT_MARKING_SCAN = uNIT_MARKING_SCAN;
    }

    public String getTO_LOAD() {
        return TO_LOAD;
    }

    public void setTO_LOAD(String tO_LOAD) {
        this.TO_LOAD = tO_LOAD;
    }

    public String getTRIP_LINE_NO() {
        return TRIP_LINE_NO;
    }

    public void setTRIP_LINE_NO(String tRIP_LINE_NO) {
        this.TRIP_LINE_NO = tRIP_LINE_NO;
    }

    public String getREF_DOC_NO() {
        return REF_DOC_NO;
    }

    public void setREF_DOC_NO(String rEF_DOC_NO) {
        this.REF_DOC_NO = rEF_DOC_NO;
    }

    public String getREQ_LINE_NO() {
        return REQ_LINE_NO;
    }

    public void setREQ_LINE_NO(String rEQ_LINE_NO) {
        this.REQ_LINE_NO = rEQ_LINE_NO;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String dESCRIPTION) {
        this.DESCRIPTION = dESCRIPTION;
    }

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String dESTINATION) {
        this.DESTINATION = dESTINATION;
    }

    public String getREQ_QTY() {
        return REQ_QTY;
    }

    public void setREQ_QTY(String rEQ_QTY) {
        this.REQ_QTY = rEQ_QTY;
    }

    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String aCTUAL) {
        this.ACTUAL = aCTUAL;
    }

    public String getPLAN_QTY() {
        return PLAN_QTY;
    }

    public void setPLAN_QTY(String pLAN_QTY) {
        this.PLAN_QTY = pLAN_QTY;
    }

    public String getUNIT_TYPE() {
        return UNIT_TYPE;
    }

    public void setUNIT_TYPE(String uNIT_TYPE) {
        this.UNIT_TYPE = uNIT_TYPE;
    }

    public String getUNIT_MARKING_SNO() {
        return UNIT_MARKING_SNO;
    }

    public void setUNIT_MARKING_SNO(String uNIT_MARKING_SNO) {
        this.UNIT_MARKING_SNO = uNIT_MARKING_SNO;
    }

    public String getATTACH_DOCUMENT() {
        return ATTACH_DOCUMENT;
    }

    public void setATTACH_DOCUMENT(String aTTACH_DOCUMENT) {
        this.ATTACH_DOCUMENT = aTTACH_DOCUMENT;
    }

    /**
     * Prints all sixteen fields as NAME='value' pairs in declaration order, with a null field
     * shown as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "LoadingMTLid{" +
                "TO_LOAD='" + TO_LOAD + '\'' +
                ", TRIP_LINE_NO='" + TRIP_LINE_NO + '\'' +
                ", REF_DOC_NO='" + REF_DOC_NO + '\'' +
                ", REQ_LINE_NO='" + REQ_LINE_NO + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", DESTINATION='" + DESTINATION + '\'' +
                ", REQ_QTY='" + REQ_QTY + '\'' +
                ", ACTUAL='" + ACTUAL + '\'' +
                ", PLAN_QTY='" + PLAN_QTY + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_MARKING_SNO='" + UNIT_MARKING_SNO + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", UNIT_MARKING_SCAN='" + UNIT_MARKING_SCAN + '\'' +
                ", UNLOAD_QTY='" + UNLOAD_QTY + '\'' +
                ", LOAD_QTY='" + LOAD_QTY + '\'' +
                ", LINE_NO='" + LINE_NO + '\'' +
                '}';
    }
}
