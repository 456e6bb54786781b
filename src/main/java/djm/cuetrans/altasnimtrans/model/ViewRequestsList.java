/*
 * Represents one row of a request list that joins request data with trip and vehicle assignment.
 * It holds eleven string fields, each with a getter and setter, and toString prints them all in
 * declaration order. No method depends on another, so rows can be filled field by field in any
 * order.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViewRequestsList
{
    /**
     * Each field is null until set, so a request that has no trip or vehicle yet reads null from
     * getStrTripNo, getStrVehicleNo and getStrVehicleRegNo.
     */
    private String strReqNo             =null;
    private String strStatus            =null;
    private String strEmpId             =null;
    private String strPickupPoint       =null;
    private String strDropPoint         =null;
    private String dtPickupDate         =null;
    /**
     * totalmembers and dtPickupDate are plain text, so sorting or arithmetic on them needs parsing
     * first.
     */
    private String totalmembers         =null;
    private String strTripNo            =null;
    /**
     * ENABLE_REMOVE is a string, not a boolean, so any check on it is a string comparison against
     * whatever values the data source sends. A null value must be handled before calling equals on
     * it.
     */
    private String ENABLE_REMOVE        =null;
    /**
     * Two vehicle identifiers are kept side by side. Setting one never fills or clears the other,
     * so they can disagree if only one is updated.
     */
    private String strVehicleNo         =null;
    private String strVehicleRegNo      =null;

    public String getStrVehicleRegNo() {
        return strVehicleRegNo;
    }

    public void setStrVehicleRegNo(String strVehicleRegNo) {
        this.strVehicleRegNo = strVehicleRegNo;
    }


    public String getStrVehicleNo() {
        return strVehicleNo;
    }

    public void setStrVehicleNo(String strVehicleNo) {
        this.strVehicleNo = strVehicleNo;
    }

    public String getENABLE_REMOVE() {
        return ENABLE_REMOVE;
    }

    public void setENABLE_REMOVE(String ENABLE_REMOVE) {
        this.ENABLE_REMOVE = ENABLE_REMOVE;
    }


    public String getStrTripNo() {
        return strTripNo;
    }

    public void setStrTripNo(String strTripNo) {
        this.strTripNo = strTripNo;
    }


    public String getStrReqNo() {
        return strReqNo;
    }

    public void setStrReqNo(String strReqNo) {
        this.strReqNo = strReqNo;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getStrEmpId() {
        return strEmpId;
    }

    public void setStrEmpId(String strEmpId) {
        this.strEmpId = strEmpId;
    }

    public String getStrPickupPoint() {
        return strPickupPoint;
    }

    public void setStrPickupPoint(String strPickupPoint) {
        this.strPickupPoint = strPickupPoint;
    }

    public String getStrDropPoint() {
        return strDropPoint;
    }

    public void setStrDropPoint(String strDropPoint) {
        this.strDropPoint = strDropPoint;
    }

    public String getDtPickupDate() {
        return dtPickupDate;
    }

    public void setDtPickupDate(String dtPickupDate) {
        this.dtPickupDate = dtPickupDate;
    }

    public String getTotalmembers() {
        return totalmembers;
    }

    public void setTotalmembers(String totalmembers) {
        this.totalmembers = totalmembers;
    }



    @Override
    public String toString() {
        // The output lists the fields in declaration order, not in getter order, and leaves null
        // values as the text null inside quotes.
        return "ViewRequestsList{" +
                "strReqNo='" + strReqNo + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", strEmpId='" + strEmpId + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", dtPickupDate='" + dtPickupDate + '\'' +
                ", totalmembers='" + totalmembers + '\'' +
                ", strTripNo='" + strTripNo + '\'' +
                ", ENABLE_REMOVE='" + ENABLE_REMOVE + '\'' +
                ", strVehicleNo='" + strVehicleNo + '\'' +
                ", strVehicleRegNo='" + strVehicleRegNo + '\'' +
                '}';
    }
}
