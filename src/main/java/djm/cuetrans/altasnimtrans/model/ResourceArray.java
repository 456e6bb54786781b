package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract the ResourceArray from a JSON response. */
public class ResourceArray {

    /**
     * Null until filled from outside, as no setter or constructor assigns it; the getter returns
     * null when the response had no such field.
     */
    private String RESDATA = null;

    public String getRESDATA() {
        return RESDATA;
    }

    @Override
    public String toString() {
        return "ResourceArray{" +
                "RESDATA='" + RESDATA + '\'' +
                '}';
    }
}
