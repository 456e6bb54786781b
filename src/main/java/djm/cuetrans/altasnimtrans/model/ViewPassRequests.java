/*
 * Holds a read-only summary of one pass request: request number, status, creation date, pickup and
 * drop points, pickup date and member count. The class has getters and no setters.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViewPassRequests {

    /**
     * Every field starts null, and no method shown here assigns one, so the getters return
     * whatever was placed in the fields from outside.
     */
    private String strReqNo=null;
    private String strStatus=null;
    private String created_date=null;
    private String strPickupPoint=null;
    private String strDropPoint=null;
    private String dtPickupDate=null;
    /**
     * totalmembers is text rather than a number, so counting or comparing it needs parsing.
     */
    private String totalmembers=null;


    public String getStrReqNo() {
        return strReqNo;
    }


    public String getStrStatus() {
        return strStatus;
    }

    public String getCreated_date() {
        return created_date;
    }


    public String getStrPickupPoint() {
        return strPickupPoint;
    }



    public String getStrDropPoint() {
        return strDropPoint;
    }

    public String getDtPickupDate() {
        return dtPickupDate;
    }


    public String getTotalmembers() {
        return totalmembers;
    }



    @Override
    public String toString() {
        return "ViewPassRequests{" +
                "strReqNo='" + strReqNo + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", created_date='" + created_date + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", dtPickupDate='" + dtPickupDate + '\'' +
                ", totalmembers='" + totalmembers + '\'' +
               '}';
    }
}
