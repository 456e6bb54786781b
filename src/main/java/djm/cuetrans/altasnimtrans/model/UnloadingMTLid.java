/*
 * Holds one line of an unloading record as sixteen string fields, each with a plain getter and
 * setter. No method reads another field, so fields can be set in any order and any of them may
 * stay null. toString prints every field in declaration order, for logging or debugging.
 */
package djm.cuetrans.altasnimtrans.model;

public class UnloadingMTLid
{
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly without the setters. Each starts null.
     */
    String TO_LOAD=null;
    String TRIP_LINE_NO=null;
    String REF_DOC_NO=null;
    String DESCRIPTION=null;
    /**
     * REQ_QTY, REJECT_QTY, LOAD_QTY and UNLOAD_QTY are held as text with no numeric check. A
     * caller that compares or sums them must parse them and handle null or non-numeric values
     * itself.
     */
    String REQ_QTY=null;
    String UNIT_TYPE=null;
    String UNIT_MARKING_SNO=null;
    String ATTACH_DOCUMENT=null;
    String UNLOAD_ATTACH_DOC=null;
    String REJECT_QTY=null;
    String SMS_CODE=null;
    String SIGN=null;
    String ACTUAL=null;
    String LOAD_QTY=null;
    String UNLOAD_QTY=null;
    String LINE_NO=null;

    public String getLINE_NO() {
        return LINE_NO;
    }

    /**
     * Setters store the argument as given, including null or an empty string, with no trimming or
     * validation.
     */
    public void setLINE_NO(String Value) {
        this.LINE_NO = Value;
    }

    public String getUNLOAD_QTY() {
        return UNLOAD_QTY;
    }

    public void setUNLOAD_QTY(String unloadqty) {
        this.UNLOAD_QTY = unloadqty;
    }

    public String getLOAD_QTY() {
        return LOAD_QTY;
    }

    public void setLOAD_QTY(String LoadQty) {
        this.LOAD_QTY = LoadQty;
    }

    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String actual) {
        this.ACTUAL = actual;
    }

    public String getUNLOAD_ATTACH_DOC() {
        return UNLOAD_ATTACH_DOC;
    }

    public void setUNLOAD_ATTACH_DOC(String Value) {
        this.UNLOAD_ATTACH_DOC = Value;
    }

    public String getTO_LOAD() {
        return TO_LOAD;
    }

    public void setTO_LOAD(String Value) {
        this.TO_LOAD = Value;
    }

    public String getTRIP_LINE_NO() {
        return TRIP_LINE_NO;
    }

    public void setTRIP_LINE_NO(String Value) {
        this.TRIP_LINE_NO = Value;
    }

    public String getREF_DOC_NO() {
        return REF_DOC_NO;
    }

    public void setREF_DOC_NO(String Value) {
        this.REF_DOC_NO = Value;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String Value) {
        this.DESCRIPTION = Value;
    }

    public String getREQ_QTY() {
        return REQ_QTY;
    }

    public void setREQ_QTY(String Value) {
        this.REQ_QTY = Value;
    }

    public String getUNIT_TYPE() {
        return UNIT_TYPE;
    }

    public void setUNIT_TYPE(String Value) {
        this.UNIT_TYPE = Value;
    }

    public String getUNIT_MARKING_SNO() {
        return UNIT_MARKING_SNO;
    }

    public void setUNIT_MARKING_SNO(String Value) {
        this.UNIT_MARKING_SNO = Value;
    }

    public String getATTACH_DOCUMENT() {
        return ATTACH_DOCUMENT;
    }

    public void setATTACH_DOCUMENT(String Value) {
        this.ATTACH_DOCUMENT = Value;
    }

    public String getREJECT_QTY() {
        return REJECT_QTY;
    }

    public void setREJECT_QTY(String Value) {
        this.REJECT_QTY = Value;
    }

    public String getSMS_CODE() {
        return SMS_CODE;
    }

    public void setSMS_CODE(String Value) {
        this.SMS_CODE = Value;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String Value) {
        this.SIGN = Value;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes without escaping. An unset field prints as
        // LINE_NO='null', and a value that contains a quote makes the output ambiguous.
        return "UnloadingMTLid{" +
                "TO_LOAD='" + TO_LOAD + '\'' +
                ", TRIP_LINE_NO='" + TRIP_LINE_NO + '\'' +
                ", REF_DOC_NO='" + REF_DOC_NO + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", REQ_QTY='" + REQ_QTY + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_MARKING_SNO='" + UNIT_MARKING_SNO + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", UNLOAD_ATTACH_DOC='" + UNLOAD_ATTACH_DOC + '\'' +
                ", REJECT_QTY='" + REJECT_QTY + '\'' +
                ", SMS_CODE='" + SMS_CODE + '\'' +
                ", SIGN='" + SIGN + '\'' +
                ", ACTUAL='" + ACTUAL + '\'' +
                ", LOAD_QTY='" + LOAD_QTY + '\'' +
                ", UNLOAD_QTY='" + UNLOAD_QTY + '\'' +
                ", LINE_NO='" + LINE_NO + '\'' +
                '}';
    }
}
