/*
 * Describes one journey plan result: plan number and date, truck, carrier, driver, phone, status,
 * link ID, category, waybill, request and shipment numbers, route ends and ESN. There are
 * seventeen string fields in all. The only constructor fills nine of them, and the other eight
 * stay null until their setters are called. Every field has a plain getter and setter with no
 * cross-field checks. toString gives a debug view of every field except ESN.
 */
package djm.cuetrans.altasnimtrans.model;

public class journeySearch
{
 private    String   JOURNEY_PLAN_NO                 =	null;
 private   String  JOURNEY_PLAN_DATE              =	null;
 private  String   TRUCK_CODE                     =	null;
 private  String   TRUCK_DESC                     =	null;
 private  String   CARRIER_CODE                   =	null;
 private  String  DRIVER_CODE                     =	null;
 private  String  DRIVER_NAME                     =	null;
 private  String  PHONE_NO                        =	null;
 private  String  STATUS                          =	null;
 private  String  JP_LINK_ID                      =	null;
 private  String  TRUCK_CATEGORY                  =	null;
 private  String  WAYBILL_NO                      =	null;
 private  String  REQUEST_NO                      =	null;
 private  String  SHIPMENT_NO                     =	null;
 private  String  ROUTE_ORIGIN                    =	null;
 private  String  ROUTE_DEST                      =	null;
 private  String  ESN                             = null;

    /**
     * Because this constructor is declared, Java adds no default no-argument constructor, so the
     * class must always be built with these nine values. The parameter order differs from the
     * field order: origin and destination come before truck code, and every parameter is a String.
     * Swapped arguments therefore compile silently. For example, new
     * journeySearch("P1","D1","A","B","T1","N","W1","S","E") sets ROUTE_ORIGIN to "A" and
     * TRUCK_CODE to "T1". TRUCK_DESC, CARRIER_CODE, DRIVER_CODE, PHONE_NO, JP_LINK_ID,
     * TRUCK_CATEGORY, REQUEST_NO and SHIPMENT_NO are not set here and remain null.
     */
    public journeySearch(String JOURNEY_PLAN_NO,String JOURNEY_PLAN_DATE,String ROUTE_ORIGIN,String ROUTE_DEST,String TRUCK_CODE,String DRIVER_NAME,String WAYBILL_NO,String STATUS,String ESN)
    {
        super();
        this.JOURNEY_PLAN_NO = JOURNEY_PLAN_NO;
        this.JOURNEY_PLAN_DATE = JOURNEY_PLAN_DATE;
        this.ROUTE_ORIGIN = ROUTE_ORIGIN;
        this.ROUTE_DEST = ROUTE_DEST;
        this.TRUCK_CODE = TRUCK_CODE;
        this.DRIVER_NAME = DRIVER_NAME;
        this.WAYBILL_NO = WAYBILL_NO;
        this.STATUS = STATUS;
        this.ESN=ESN;
    }

    public String getESN() {
        return ESN;
    }

    /**
     * ESN is set by the constructor and can be replaced here. Unlike the other fields, it does not
     * appear in toString output.
     */
    public void setESN(String ESN) {this.ESN = ESN;}

    public String getJOURNEY_PLAN_NO() {
        return JOURNEY_PLAN_NO;
    }

    public void setJOURNEY_PLAN_NO(String JOURNEY_PLAN_NO) {
        this.JOURNEY_PLAN_NO = JOURNEY_PLAN_NO;
    }

    public String getJOURNEY_PLAN_DATE() {
        return JOURNEY_PLAN_DATE;
    }

    public void setJOURNEY_PLAN_DATE(String JOURNEY_PLAN_DATE) {
        this.JOURNEY_PLAN_DATE = JOURNEY_PLAN_DATE;
    }

    public String getTRUCK_CODE() {
        return TRUCK_CODE;
    }

    public void setTRUCK_CODE(String TRUCK_CODE) {
        this.TRUCK_CODE = TRUCK_CODE;
    }

    public String getTRUCK_DESC() {
        return TRUCK_DESC;
    }

    public void setTRUCK_DESC(String TRUCK_DESC) {
        this.TRUCK_DESC = TRUCK_DESC;
    }

    public String getCARRIER_CODE() {
        return CARRIER_CODE;
    }

    public void setCARRIER_CODE(String CARRIER_CODE) {
        this.CARRIER_CODE = CARRIER_CODE;
    }

    public String getDRIVER_CODE() {
        return DRIVER_CODE;
    }

    public void setDRIVER_CODE(String DRIVER_CODE) {
        this.DRIVER_CODE = DRIVER_CODE;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String DRIVER_NAME) {
        this.DRIVER_NAME = DRIVER_NAME;
    }

    public String getPHONE_NO() {
        return PHONE_NO;
    }

    /**
     * Like every other setter here, this stores the value as given, with no format check on the
     * phone number.
     */
    public void setPHONE_NO(String PHONE_NO) {
        this. PHONE_NO =  PHONE_NO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getJP_LINK_ID() {
        return JP_LINK_ID;
    }

    public void setJP_LINK_ID(String JP_LINK_ID) {
        this.JP_LINK_ID = JP_LINK_ID;
    }

    public String getTRUCK_CATEGORY() {
        return TRUCK_CATEGORY;
    }

    public void setTRUCK_CATEGORY(String TRUCK_CATEGORY) {
        this.TRUCK_CATEGORY = TRUCK_CATEGORY;
    }

    public String getWAYBILL_NO() {
        return WAYBILL_NO;
    }

    public void setWAYBILL_NO(String WAYBILL_NO) {
        this.WAYBILL_NO = WAYBILL_NO;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String REQUEST_NO) {
        this.REQUEST_NO = REQUEST_NO;
    }

    public String getSHIPMENT_NO() {
        return SHIPMENT_NO;
    }

    public void setSHIPMENT_NO(String SHIPMENT_NO) {
        this.SHIPMENT_NO = SHIPMENT_NO;
    }

    public String getROUTE_ORIGIN() {
        return ROUTE_ORIGIN;
    }

    public void setROUTE_ORIGIN(String ROUTE_ORIGIN) {
        this.ROUTE_ORIGIN = ROUTE_ORIGIN;
    }

    public String getROUTE_DEST() {
        return ROUTE_DEST;
    }

    public void setROUTE_DEST(String ROUTE_DEST) {
        this.ROUTE_DEST = ROUTE_DEST;
    }


    @Override
    public String toString() {
        // The string lists sixteen fields in declaration order and quotes each value without
        // escaping. Null values appear as 'null', which is how the eight fields the constructor
        // skips show up until they are set.
        return "journeySearch{" +
                "JOURNEY_PLAN_NOString='" + JOURNEY_PLAN_NO + '\'' +
                ", JOURNEY_PLAN_DATE='" + JOURNEY_PLAN_DATE + '\'' +
                ", TRUCK_CODE='" + TRUCK_CODE + '\'' +
                ", TRUCK_DESC='" + TRUCK_DESC + '\'' +
                ", CARRIER_CODE='" + CARRIER_CODE + '\'' +
                ", DRIVER_CODE='" + DRIVER_CODE + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", PHONE_NO='" + PHONE_NO + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", JP_LINK_ID='" + JP_LINK_ID + '\'' +
                ", TRUCK_CATEGORY='" + TRUCK_CATEGORY + '\'' +
                ", WAYBILL_NO='" + WAYBILL_NO + '\'' +
                ", REQUEST_NO='" + REQUEST_NO + '\'' +
                ", SHIPMENT_NO='" + SHIPMENT_NO + '\'' +
                ", ROUTE_ORIGIN='" + ROUTE_ORIGIN + '\'' +
                ", ROUTE_DEST='" + ROUTE_DEST + '\'' +
                '}';
    }
}
