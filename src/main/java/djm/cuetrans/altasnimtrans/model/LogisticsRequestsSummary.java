/*
 * Holds one logistics request summary row as twelve private String fields, each with a getter and
 * setter. The constructor fills six of them. REQUEST_SOURCE, REFERENCE_DOC, COST_CENTER, PAX,
 * COMMENT and DEST_CONFIRM keep their empty-string start values until their setters are called. No
 * field is parsed or checked, so dates, priority and status codes stay in whatever text form the
 * caller gives.
 */
package djm.cuetrans.altasnimtrans.model;

public class LogisticsRequestsSummary
{

    /**
     * Every field starts as an empty string rather than null. A field the constructor skips
     * therefore reads back as "" until its setter runs, so callers can use it without a null
     * check.
     */
    private String REQUEST_NO =        "";
    private String SCHEDULE_NO =       "";
    private String REQUEST_SOURCE =    "";
    private String REQUEST_DATE =      "";
    private String REQUEST_PRIORITY =  "";
    private String STATUS =            "";
    private String REFERENCE_DOC =     "";
    private String COST_CENTER =       "";
    private String PAX =               "";
    private String RETAIN =            "";
    private String COMMENT =           "";
    private String DEST_CONFIRM =      "";

    /**
     * Arguments are stored as given, with no null check, so passing null for any of the six
     * replaces that field's empty-string default with null. The parameter order also differs from
     * the field order, since RETAIN comes last after STATUS, so compare call sites against this
     * signature and not the field list.
     */
    public LogisticsRequestsSummary(String REQUEST_NO,String SCHEDULE_NO,String REQUEST_DATE,String REQUEST_PRIORITY,
                                    String STATUS,String RETAIN)
    {
        this.REQUEST_NO = REQUEST_NO;
        this.SCHEDULE_NO = SCHEDULE_NO;
        this.REQUEST_DATE = REQUEST_DATE;
        this.REQUEST_PRIORITY = REQUEST_PRIORITY;
        this.STATUS = STATUS;
        this.RETAIN = RETAIN;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String REQUEST_NO) {
        this.REQUEST_NO = REQUEST_NO;
    }

    public String getSCHEDULE_NO() {
        return SCHEDULE_NO;
    }

    public void setSCHEDULE_NO(String SCHEDULE_NO) {
        this.SCHEDULE_NO = SCHEDULE_NO;
    }

    public String getREQUEST_SOURCE() {
        return REQUEST_SOURCE;
    }

    public void setREQUEST_SOURCE(String REQUEST_SOURCE) {
        this.REQUEST_SOURCE = REQUEST_SOURCE;
    }

    public String getREQUEST_DATE() {
        return REQUEST_DATE;
    }

    public void setREQUEST_DATE(String REQUEST_DATE) {
        this.REQUEST_DATE = REQUEST_DATE;
    }

    public String getREQUEST_PRIORITY() {
        return REQUEST_PRIORITY;
    }

    public void setREQUEST_PRIORITY(String REQUEST_PRIORITY) {
        this.REQUEST_PRIORITY = REQUEST_PRIORITY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREFERENCE_DOC() {
        return REFERENCE_DOC;
    }

    public void setREFERENCE_DOC(String REFERENCE_DOC) {
        this.REFERENCE_DOC = REFERENCE_DOC;
    }

    public String getCOST_CENTER() {
        return COST_CENTER;
    }

    public void setCOST_CENTER(String COST_CENTER) {
        this.COST_CENTER = COST_CENTER;
    }

    public String getPAX() {
        return PAX;
    }

    public void setPAX(String PAX) {
        this.PAX = PAX;
    }

    public String getRETAIN() {
        return RETAIN;
    }

    public void setRETAIN(String RETAIN) {
        this.RETAIN = RETAIN;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getDEST_CONFIRM() {
        return DEST_CONFIRM;
    }

    public void setDEST_CONFIRM(String DEST_CONFIRM) {
        this.DEST_CONFIRM = DEST_CONFIRM;
    }
}
