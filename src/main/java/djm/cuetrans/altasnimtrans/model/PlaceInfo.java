/*
 * Plain value holder for one search result: every field starts null, and each setter stores its
 * argument unchanged with no checks.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * One place offered by the place search: a Google prediction (place id, main and secondary text)
 * or a company location (its id, name and coordinates).
 */
public class PlaceInfo {

    private String Place_id = null;
    private String Main_text = null;
    private String Secondary_text = null;
    /**
     * Coordinates stay strings exactly as set, so a caller must parse them and handle null; for
     * example, a place given only Place_id and Main_text still returns null here.
     */
    private String LATTITUDE = null;
    private String LONGITUDE = null;

    public String getPlace_id() {
        return Place_id;
    }

    public void setPlace_id(String place_id) {
        Place_id = place_id;
    }

    public String getMain_text() {
        return Main_text;
    }

    public void setMain_text(String main_text) {
        Main_text = main_text;
    }

    public String getSecondary_text() {
        return Secondary_text;
    }

    public void setSecondary_text(String secondary_text) {
        Secondary_text = secondary_text;
    }

    public String getLATTITUDE() {
        return LATTITUDE;
    }

    public void setLATTITUDE(String LATTITUDE) {
        this.LATTITUDE = LATTITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }
}
