/*
 * Pairs a driver code with a status, both nullable strings with plain getters and setters and no
 * checks.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverSearch_array {

    private String DRIVER_CODE = null;
    private String STATUS = null;

    public String getDRIVER_CODE() {
        return DRIVER_CODE;
    }

    public void setDRIVER_CODE(String DRIVER_CODE) {
        this.DRIVER_CODE = DRIVER_CODE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    @Override
    public String toString() {
        // Null fields print as null within the quotes.
        return "DriverSearch_array{" +
                "DRIVER_CODE='" + DRIVER_CODE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }
}
