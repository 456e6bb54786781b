/*
 * Holds one employee code string, null until filled from outside these methods; toString prints it
 * quoted.
 */
package djm.cuetrans.altasnimtrans.model;

public class EmployeeRole {
    private String EMPLOYEE_CODE = null;

    public String getEMPLOYEE_CODE() {
        return EMPLOYEE_CODE;
    }

    @Override
    public String toString() {
        return "EmployeeRole{" +
                "EMPLOYEE_CODE='" + EMPLOYEE_CODE + '\'' +
                '}';
    }
}
