/*
 * Wraps a single failure message string, which starts null and is exposed through a getter only.
 */
package djm.cuetrans.altasnimtrans.model;

public class errorMsg_array {

    private String strFailureMsg = null;

    public errorMsg_array() {
    }

    public String getStrFailureMsg() {
        return strFailureMsg;
    }



    }
