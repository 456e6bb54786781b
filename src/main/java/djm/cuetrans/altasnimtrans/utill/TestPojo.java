/*
 * Wraps one string and returns it from toString, so an ArrayAdapter shows the value itself.
 */
package djm.cuetrans.altasnimtrans.utill;

/**
 * One choice of TestActivity's spinners.
 */
public class TestPojo {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
