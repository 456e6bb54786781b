/*
 * Carries a route code and its status as two strings with plain getters and setters, both starting
 * as null.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract single RouteDtlCache object from a JSON response. */
public class RouteDtlCache {

    private String ROUTE_CODE,STATUS;

    public RouteDtlCache(){
        // The chained assignment sets both fields to null, the same value Java gives them by
        // default.
        ROUTE_CODE=STATUS=null;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getROUTE_CODE() {
        return ROUTE_CODE;
    }

    public void setROUTE_CODE(String ROUTE_CODE) {
        this.ROUTE_CODE = ROUTE_CODE;
    }
}
