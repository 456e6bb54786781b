package djm.cuetrans.altasnimtrans.model;

/**
 * One grid row that holds two checklist entries side by side. Each base field has a matching field
 * with the _NXT suffix for the second entry. All values are Strings that start as null, so
 * answers, sequence numbers and flags are not typed or checked here.
 */
public class EscaltedCheckListGrid {

    /**
     * Every field, including the flag-like isValue and isValueNext, is a nullable String.
     * Comparing a field with equals on the field itself throws when it is still null.
     */
    private String
            SEQ_NO = null,
            CHK_LIST_CODE = null,
            CHK_LIST_NAME = null,
            CHKLST_DTL_DESC = null,
            OPTION_DESCCSV = null,
            ANSWER = null,
            VALUES = null,
            COMMENTS = null,
            CHKLST_DTL_SEQ_NO = null,
    SEQ_NO_NXT = null,
    CHKLST_DTL_DESC_NXT = null,
    OPTION_DESCCSV_NXT = null,
    ANSWER_NXT = null,
    VALUES_NXT = null,
    COMMENTS_NXT = null,
    CHKLST_DTL_SEQ_NO_NXT = null,
    ATTACH_DOCUMENT = null,
    ATTACH_DOCUMENT_NXT = null,
            isValueNext = null,
            isValue = null,pos_option=null,pos_option_nxt = null;

    /**
     * pos_option and pos_option_nxt are set independently of each other and of ANSWER. Nothing in
     * this class keeps them consistent, and toString leaves both out.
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
     * isValueNext is paired with isValue in the same way every other _NXT field is paired with its
     * base field. It is a String, not a Boolean.
     */
    public String getIsValueNext() {
        return isValueNext;
    }

    public void setIsValueNext(String isValueNext) {
        this.isValueNext = isValueNext;
    }

    /**
     * Holds whatever String was stored, or null. Nothing converts it to a boolean.
     */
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
        // Sequence numbers are Strings, so sorting rows by this value sorts text. For example,
        // "10" comes before "9".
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
     * Gets the value of the oPTIONS property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOPTION_DESCCSV() {
        // Stores the option list as given in a single String. This class does not split it or
        // check it.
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
        // VALUES and ANSWER are separate fields. Setting one does not change the other.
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
     * Gets the value of the cOMMENTS property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCOMMENTS() {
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
        // The _NXT fields can be filled or left null regardless of the base fields, so a row may
        // hold only its first entry.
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
     * Gets the value of the vALUENXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVALUES_NXT() {
        return VALUES_NXT;
    }

    /**
     * Sets the value of the vALUENXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVALUES_NXT(String value) {
        this.VALUES_NXT = value;
    }

    /**
     * Gets the value of the cOMMENTSNXT property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCOMMENTS_NXT() {
        return COMMENTS_NXT;
    }

    /**
     * Sets the value of the cOMMENTSNXT property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCOMMENTS_NXT(String value) {
        this.COMMENTS_NXT = value;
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
        // Holds the attachment as an opaque String. This class does not decode or check it.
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
     * Prints every field in declaration order except pos_option and pos_option_nxt. Null fields
     * print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "EscaltedCheckListGrid{" +
                "SEQ_NO='" + SEQ_NO + '\'' +
                ", CHK_LIST_CODE='" + CHK_LIST_CODE + '\'' +
                ", CHK_LIST_NAME='" + CHK_LIST_NAME + '\'' +
                ", CHKLST_DTL_DESC='" + CHKLST_DTL_DESC + '\'' +
                ", OPTION_DESCCSV='" + OPTION_DESCCSV + '\'' +
                ", ANSWER='" + ANSWER + '\'' +
                ", VALUES='" + VALUES + '\'' +
                ", COMMENTS='" + COMMENTS + '\'' +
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
