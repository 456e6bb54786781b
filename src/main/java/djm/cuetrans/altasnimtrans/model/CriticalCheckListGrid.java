/*
 * Carries one grid row that holds two checklist detail entries side by side: a base set of fields
 * and a parallel set with the _NXT suffix, each with its own sequence number, description, option
 * text, answer, values, comments, attachment and flag. Every field is a nullable String with a
 * plain getter and setter, so nothing links the two halves, and a row whose second half is unused
 * simply keeps nulls there. Nothing here parses or validates the values; any numbers or flags must
 * be interpreted by callers.
 */
package djm.cuetrans.altasnimtrans.model;

public class CriticalCheckListGrid {

    /**
     * CHK_LIST_CODE and CHK_LIST_NAME have no _NXT twin, so a row holds only one checklist code
     * and name for both of its entries.
     */
    private String SEQ_NO = null;
    private String CHK_LIST_CODE = null;
    private String CHK_LIST_NAME = null;
    private String CHKLST_DTL_DESC = null;
    private String COMMENTS = null;
    /**
     * The option text is kept as one unsplit string; this class never breaks it into separate
     * options, so any splitting happens wherever it is read.
     */
    private String OPTION_DESCCSV = null;
    private String ANSWER = null;
    private String VALUES = null;
    private String CHKLST_DTL_SEQ_NO = null;

    /**
     * Second entry of the row; each field mirrors the one without the suffix, and setting one half
     * never changes the other.
     */
    private String SEQ_NO_NXT = null;
    private String CHKLST_DTL_DESC_NXT = null;
    private String OPTION_DESCCSV_NXT = null;
    private String ANSWER_NXT = null;
    private String VALUES_NXT = null;
    private String COMMENTS_NXT = null;
    private String CHKLST_DTL_SEQ_NO_NXT = null;

    /**
     * Attachment references are stored as text only; no file is read or checked here.
     */
    private String ATTACH_DOCUMENT = null;
    private String ATTACH_DOCUMENT_NXT = null;
    /**
     * These flags are strings, not booleans, so null, empty and any other text are distinct states
     * that callers have to tell apart.
     */
    private String isValueNext = null;
    private String isValue = null;

    /**
     * The pos_option accessors come before their fields; Java resolves fields by name across the
     * whole class, so this order has no effect.
     */
    public String getPos_option() {
        return pos_option;
    }

    public void setPos_option(String pos_option) {
        this.pos_option = pos_option;
    }

    public String getPos_option_nxt() {
        return pos_option_nxt;
    }

    public void setPos_option_nxt(String pos_option_nxt) {
        this.pos_option_nxt = pos_option_nxt;
    }

    /**
     * These two fields are the only ones toString leaves out, so their values never appear in its
     * text.
     */
    private String pos_option = null;
    private String pos_option_nxt = null;

    public String getSEQ_NO() {
        return SEQ_NO;
    }

    public void setSEQ_NO(String SEQ_NO) {
        this.SEQ_NO = SEQ_NO;
    }

    public String getCHK_LIST_CODE() {
        return CHK_LIST_CODE;
    }

    public void setCHK_LIST_CODE(String CHK_LIST_CODE) {
        this.CHK_LIST_CODE = CHK_LIST_CODE;
    }

    public String getCHK_LIST_NAME() {
        return CHK_LIST_NAME;
    }

    public void setCHK_LIST_NAME(String CHK_LIST_NAME) {
        this.CHK_LIST_NAME = CHK_LIST_NAME;
    }

    public String getCHKLST_DTL_DESC() {
        return CHKLST_DTL_DESC;
    }

    public void setCHKLST_DTL_DESC(String CHKLST_DTL_DESC) {
        this.CHKLST_DTL_DESC = CHKLST_DTL_DESC;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public String getOPTION_DESCCSV() {
        return OPTION_DESCCSV;
    }

    public void setOPTION_DESCCSV(String OPTION_DESCCSV) {
        this.OPTION_DESCCSV = OPTION_DESCCSV;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getVALUES() {
        return VALUES;
    }

    public void setVALUES(String VALUES) {
        this.VALUES = VALUES;
    }

    public String getCHKLST_DTL_SEQ_NO() {
        return CHKLST_DTL_SEQ_NO;
    }

    public void setCHKLST_DTL_SEQ_NO(String CHKLST_DTL_SEQ_NO) {
        this.CHKLST_DTL_SEQ_NO = CHKLST_DTL_SEQ_NO;
    }

    public String getSEQ_NO_NXT() {
        return SEQ_NO_NXT;
    }

    public void setSEQ_NO_NXT(String SEQ_NO_NXT) {
        this.SEQ_NO_NXT = SEQ_NO_NXT;
    }

    public String getCHKLST_DTL_DESC_NXT() {
        return CHKLST_DTL_DESC_NXT;
    }

    public void setCHKLST_DTL_DESC_NXT(String CHKLST_DTL_DESC_NXT) {
        this.CHKLST_DTL_DESC_NXT = CHKLST_DTL_DESC_NXT;
    }

    public String getOPTION_DESCCSV_NXT() {
        return OPTION_DESCCSV_NXT;
    }

    public void setOPTION_DESCCSV_NXT(String OPTION_DESCCSV_NXT) {
        this.OPTION_DESCCSV_NXT = OPTION_DESCCSV_NXT;
    }

    public String getANSWER_NXT() {
        return ANSWER_NXT;
    }

    public void setANSWER_NXT(String ANSWER_NXT) {
        this.ANSWER_NXT = ANSWER_NXT;
    }

    public String getVALUES_NXT() {
        return VALUES_NXT;
    }

    public void setVALUES_NXT(String VALUES_NXT) {
        this.VALUES_NXT = VALUES_NXT;
    }

    public String getCOMMENTS_NXT() {
        return COMMENTS_NXT;
    }

    public void setCOMMENTS_NXT(String COMMENTS_NXT) {
        this.COMMENTS_NXT = COMMENTS_NXT;
    }

    public String getCHKLST_DTL_SEQ_NO_NXT() {
        return CHKLST_DTL_SEQ_NO_NXT;
    }

    public void setCHKLST_DTL_SEQ_NO_NXT(String CHKLST_DTL_SEQ_NO_NXT) {
        this.CHKLST_DTL_SEQ_NO_NXT = CHKLST_DTL_SEQ_NO_NXT;
    }

    public String getATTACH_DOCUMENT() {
        return ATTACH_DOCUMENT;
    }

    public void setATTACH_DOCUMENT(String ATTACH_DOCUMENT) {
        this.ATTACH_DOCUMENT = ATTACH_DOCUMENT;
    }

    public String getATTACH_DOCUMENT_NXT() {
        return ATTACH_DOCUMENT_NXT;
    }

    public void setATTACH_DOCUMENT_NXT(String ATTACH_DOCUMENT_NXT) {
        this.ATTACH_DOCUMENT_NXT = ATTACH_DOCUMENT_NXT;
    }

    public String getIsValueNext() {
        return isValueNext;
    }

    public void setIsValueNext(String isValueNext) {
        this.isValueNext = isValueNext;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    @Override
    public String toString() {
        // Prints the base entry's fields, then the _NXT ones, then the attachments and flags, each
        // quoted; a null field appears as the word null inside the quotes, for example
        // ANSWER='null'.
        return "CriticalCheckListGrid{" +
                "SEQ_NO='" + SEQ_NO + '\'' +
                ", CHK_LIST_CODE='" + CHK_LIST_CODE + '\'' +
                ", CHK_LIST_NAME='" + CHK_LIST_NAME + '\'' +
                ", CHKLST_DTL_DESC='" + CHKLST_DTL_DESC + '\'' +
                ", COMMENTS='" + COMMENTS + '\'' +
                ", OPTION_DESCCSV='" + OPTION_DESCCSV + '\'' +
                ", ANSWER='" + ANSWER + '\'' +
                ", VALUES='" + VALUES + '\'' +
                ", CHKLST_DTL_SEQ_NO='" + CHKLST_DTL_SEQ_NO + '\'' +
                ", SEQ_NO_NXT='" + SEQ_NO_NXT + '\'' +
                ", CHKLST_DTL_DESC_NXT='" + CHKLST_DTL_DESC_NXT + '\'' +
                ", OPTION_DESCCSV_NXT='" + OPTION_DESCCSV_NXT + '\'' +
                ", ANSWER_NXT='" + ANSWER_NXT + '\'' +
                ", VALUES_NXT='" + VALUES_NXT + '\'' +
                ", COMMENTS_NXT='" + COMMENTS_NXT + '\'' +
                ", CHKLST_DTL_SEQ_NO_NXT='" + CHKLST_DTL_SEQ_NO_NXT + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", ATTACH_DOCUMENT_NXT='" + ATTACH_DOCUMENT_NXT + '\'' +
                ", isValueNext='" + isValueNext + '\'' +
                ", isValue='" + isValue + '\'' +
                '}';
    }
}
