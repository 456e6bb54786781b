package djm.cuetrans.altasnimtrans.model;

/**
 * Row with the same shape as EscaltedCheckListGrid: a base entry and a second entry marked by the
 * _NXT suffix. The two classes do not share a type, so a change to one must be made in the other
 * by hand.
 */
public class GeneralCheckListGrid {

    /**
     * The declaration order differs from EscaltedCheckListGrid. Here COMMENTS comes before
     * OPTION_DESCCSV, and VALUES_NXT and COMMENTS_NXT come last, and toString follows this order.
     * All fields start as null.
     */
    private String
            SEQ_NO = null,
            CHK_LIST_CODE = null,
            CHK_LIST_NAME = null,
            CHKLST_DTL_DESC = null,
            COMMENTS = null,
            OPTION_DESCCSV = null,
            ANSWER = null,
            VALUES = null,
            CHKLST_DTL_SEQ_NO = null,
    SEQ_NO_NXT = null,
    CHKLST_DTL_DESC_NXT = null,
    OPTION_DESCCSV_NXT = null,
    ANSWER_NXT = null,
    CHKLST_DTL_SEQ_NO_NXT = null,
    ATTACH_DOCUMENT = null,
    ATTACH_DOCUMENT_NXT = null,
    VALUES_NXT = null,
            COMMENTS_NXT = null,
            isValueNext=null, isValue = null,pos_option = null,pos_option_nxt = null;

    /**
     * pos_option and its _NXT partner are not tied to ANSWER and are left out of toString.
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
     * Flag values are held as nullable Strings, not booleans.
     */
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

    /**
     * Gets the value of the sEQNO property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSEQ_NO() {
        // A String sequence number, so ordering by it is text ordering. For example, "10" sorts
        // before "9".
        return SEQ_NO;
    }

    /**
     * Sets the value of the sEQNO property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSEQ_NO(String value) {
        this.SEQ_NO = value;
    }

    /**
     * Gets the value of the cHKLISTCODE property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHK_LIST_CODE() {
        return CHK_LIST_CODE;
    }

    /**
     * Sets the value of the cHKLISTCODE property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHK_LIST_CODE(String value) {
        this.CHK_LIST_CODE = value;
    }

    /**
     * Gets the value of the cHKLISTNAME property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHK_LIST_NAME() {
        return CHK_LIST_NAME;
    }

    /**
     * Sets the value of the cHKLISTNAME property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHK_LIST_NAME(String value) {
        this.CHK_LIST_NAME = value;
    }

    /**
     * Gets the value of the cHKLISTDESC property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHKLST_DTL_DESC() {
        return CHKLST_DTL_DESC;
    }

    /**
     * Sets the value of the cHKLISTDESC property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHKLST_DTL_DESC(String value) {
        this.CHKLST_DTL_DESC = value;
    }

    /**
     * Gets the value of the cOMMENTS property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCOMMENTS() {
        // COMMENTS starts as null. Unlike the DriverViewTrip fields that start as "", it has no
        // empty-string default.
        return COMMENTS;
    }

    /**
     * Sets the value of the cOMMENTS property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCOMMENTS(String value) {
        this.COMMENTS = value;
    }

    /**
     * Gets the value of the oPTIONS property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOPTION_DESCCSV() {
        // The option list is stored unparsed in one String.
        return OPTION_DESCCSV;
    }

    /**
     * Sets the value of the oPTIONS property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOPTION_DESCCSV(String value) {
        this.OPTION_DESCCSV = value;
    }

    /**
     * Gets the value of the aNSWER property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getANSWER() {
        return ANSWER;
    }

    /**
     * Sets the value of the aNSWER property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setANSWER(String value) {
        this.ANSWER = value;
    }

    /**
     * Gets the value of the vALUE property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVALUES() {
        return VALUES;
    }

    /**
     * Sets the value of the vALUE property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVALUES(String value) {
        this.VALUES = value;
    }

    /**
     * Gets the value of the cHKLSTDTLSEQNO property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHKLST_DTL_SEQ_NO() {
        return CHKLST_DTL_SEQ_NO;
    }

    /**
     * Sets the value of the cHKLSTDTLSEQNO property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHKLST_DTL_SEQ_NO(String value) {
        this.CHKLST_DTL_SEQ_NO = value;
    }

    /**
     * Gets the value of the sEQNONXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSEQ_NO_NXT() {
        return SEQ_NO_NXT;
    }

    /**
     * Sets the value of the sEQNONXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSEQ_NO_NXT(String value) {
        this.SEQ_NO_NXT = value;
    }

    /**
     * Gets the value of the cHKLISTDESCNXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHKLST_DTL_DESC_NXT() {
        return CHKLST_DTL_DESC_NXT;
    }

    /**
     * Sets the value of the cHKLISTDESCNXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHKLST_DTL_DESC_NXT(String value) {
        this.CHKLST_DTL_DESC_NXT = value;
    }

    /**
     * Gets the value of the oPTIONSNXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOPTION_DESCCSV_NXT() {
        return OPTION_DESCCSV_NXT;
    }

    /**
     * Sets the value of the oPTIONSNXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOPTION_DESCCSV_NXT(String value) {
        this.OPTION_DESCCSV_NXT = value;
    }

    /**
     * Gets the value of the aNSWERNXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getANSWER_NXT() {
        return ANSWER_NXT;
    }

    /**
     * Sets the value of the aNSWERNXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setANSWER_NXT(String value) {
        this.ANSWER_NXT = value;
    }

    /**
     * Gets the value of the cHKLSTDTLSEQNONXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHKLST_DTL_SEQ_NO_NXT() {
        return CHKLST_DTL_SEQ_NO_NXT;
    }

    /**
     * Sets the value of the cHKLSTDTLSEQNONXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHKLST_DTL_SEQ_NO_NXT(String value) {
        this.CHKLST_DTL_SEQ_NO_NXT = value;
    }

    /**
     * Gets the value of the aTTACHDOCUMENT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getATTACH_DOCUMENT() {
        // The attachment is an opaque String that is stored as given.
        return ATTACH_DOCUMENT;
    }

    /**
     * Sets the value of the aTTACHDOCUMENT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setATTACH_DOCUMENT(String value) {
        this.ATTACH_DOCUMENT = value;
    }

    /**
     * Gets the value of the aTTACHDOCUMENTNXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getATTACH_DOCUMENT_NXT() {
        return ATTACH_DOCUMENT_NXT;
    }

    /**
     * Sets the value of the aTTACHDOCUMENTNXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setATTACH_DOCUMENT_NXT(String value) {
        this.ATTACH_DOCUMENT_NXT = value;
    }

    /**
     * This accessor pair sits after the attachment fields and has no javadoc, but it works the
     * same way as the other _NXT accessors.
     */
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

    /**
     * Follows this class's own field order rather than EscaltedCheckListGrid's. pos_option and
     * pos_option_nxt are not included, and null fields print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "GeneralCheckListGrid{" +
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
                ", CHKLST_DTL_SEQ_NO_NXT='" + CHKLST_DTL_SEQ_NO_NXT + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", ATTACH_DOCUMENT_NXT='" + ATTACH_DOCUMENT_NXT + '\'' +
                ", VALUES_NXT='" + VALUES_NXT + '\'' +
                ", COMMENTS_NXT='" + COMMENTS_NXT + '\'' +
                ", isValueNext='" + isValueNext + '\'' +
                ", isValue='" + isValue + '\'' +
                '}';
    }
}
