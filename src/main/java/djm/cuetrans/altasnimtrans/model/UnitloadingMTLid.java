/*
 * Describes one unit line in a loading or unloading record: actual value, unit type, marking
 * serial and scan, comments, load and unload quantities, line number and a cumulative quantity,
 * all as strings. The five-argument constructor is the only one, so every instance starts with
 * those five values supplied and the other four null; setters then fill in the rest. COMMENTS can
 * be read and written through two getter/setter pairs that share the one field.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract the UnitloadingMTLid object from a JSON response.
 */
public class UnitloadingMTLid  {

    private String ACTUAL = null;
    private String UNIT_TYPE= null;
    private String UNIT_MARKING_SNO= null;
    private String UNIT_MARKING_SCAN=null;
    private String COMMENTS=null;
    private String LOAD_UNIT_QTY=null;
    private String UNLOAD_UNIT_QTY=null;
    private String LINE_NO;
    /**
     * These two fields have no explicit initializer, so LINE_NO and CUMMU_UNIT_QTY default to null
     * like the others.
     */
    private String CUMMU_UNIT_QTY;


    //Constructor to set the main unit values in one call
    public UnitloadingMTLid(String ACTUAL, String UNIT_TYPE, String UNIT_MARKING_SNO, String UNIT_MARKING_SCAN, String COMMENTS){
        // Arguments are stored exactly as given, nulls included, with no checks.
        this.ACTUAL=ACTUAL;
        this.UNIT_TYPE=UNIT_TYPE;
        this.UNIT_MARKING_SNO=UNIT_MARKING_SNO;
        this.UNIT_MARKING_SCAN=UNIT_MARKING_SCAN;
        this.COMMENTS=COMMENTS;
    }


    //getters and setters
    public String getCUMMU_UNIT_QTY() {
        // Returns only what setCUMMU_UNIT_QTY stored; nothing here adds LOAD_UNIT_QTY or
        // UNLOAD_UNIT_QTY into it.
        return CUMMU_UNIT_QTY;    }



    public void setCUMMU_UNIT_QTY(String CUMMU_UNIT_QTY) {
        this.CUMMU_UNIT_QTY = CUMMU_UNIT_QTY;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }



    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public String getLOAD_UNIT_QTY() {
        return LOAD_UNIT_QTY;
    }

    public void setLOAD_UNIT_QTY(String LOAD_UNIT_QTY) {
        this.LOAD_UNIT_QTY = LOAD_UNIT_QTY;
    }

    public String getUNLOAD_UNIT_QTY() {
        return UNLOAD_UNIT_QTY;
    }

    public void setUNLOAD_UNIT_QTY(String UNLOAD_UNIT_QTY) {
        this.UNLOAD_UNIT_QTY = UNLOAD_UNIT_QTY;
    }

    /**
     * Reads the same field as getCOMMENTS, so a value written by setCOMMENTS reads back here, and
     * a value written by setComments is seen by getCOMMENTS.
     */
    public String getComments() {
        return COMMENTS;
    }

    public void setComments(String comments) {
        this.COMMENTS = comments;
    }

    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String ACTUAL) {
        this.ACTUAL = ACTUAL;
    }

    public String getUNIT_TYPE() {
        return UNIT_TYPE;
    }

    public void setUNIT_TYPE(String UNIT_TYPE) {
        this.UNIT_TYPE = UNIT_TYPE;
    }

    public String getUNIT_MARKING_SNO() {
        return UNIT_MARKING_SNO;
    }

    public void setUNIT_MARKING_SNO(String UNIT_MARKING_SNO) {
        this.UNIT_MARKING_SNO = UNIT_MARKING_SNO;
    }

    public String getUNIT_MARKING_SCAN() {
        return UNIT_MARKING_SCAN;
    }

    public void setUNIT_MARKING_SCAN(String UNIT_MARKING_SCAN) {
        this.UNIT_MARKING_SCAN = UNIT_MARKING_SCAN;
    }

    public String getLINE_NO() {
        return LINE_NO;
    }

    public void setLINE_NO(String LINE_NO) {
        this.LINE_NO = LINE_NO;
    }

    @Override
    public String toString() {
        // CUMMU_UNIT_QTY is not part of the printed text, while the other eight fields are.
        return "UnitloadingMTLid{" +
                "ACTUAL='" + ACTUAL + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_MARKING_SNO='" + UNIT_MARKING_SNO + '\'' +
                ", UNIT_MARKING_SCAN='" + UNIT_MARKING_SCAN + '\'' +
                ", COMMENTS='" + COMMENTS + '\'' +
                ", LOAD_UNIT_QTY='" + LOAD_UNIT_QTY + '\'' +
                ", UNLOAD_UNIT_QTY='" + UNLOAD_UNIT_QTY + '\'' +
                ", LINE_NO='" + LINE_NO + '\'' +
                '}';
    }
}
