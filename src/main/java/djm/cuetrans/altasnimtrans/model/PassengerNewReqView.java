/*
 * Mutable holder for one passenger's id, name, contact and mail, all Strings defaulting to null,
 * with getter/setter pairs and a toString that lists all four. The fields are package-private, so
 * classes in this package can also read and write them directly, without going through the
 * accessors.
 */
package djm.cuetrans.altasnimtrans.model;

public class PassengerNewReqView
{
    /**
     * No setter validates its input, so PASSENGER_MAIL and PASSENGER_CONTACT accept any text,
     * including null or empty.
     */
    String PASSENGER_ID =     null;
    String PASSENGER_NAME =   null;
    String PASSENGER_CONTACT =null;
    String PASSENGER_MAIL = null;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String PASSENGER_NAME) {
        this.PASSENGER_NAME = PASSENGER_NAME;
    }

    public String getPASSENGER_CONTACT() {
        return PASSENGER_CONTACT;
    }

    public void setPASSENGER_CONTACT(String PASSENGER_CONTACT) {
        this.PASSENGER_CONTACT = PASSENGER_CONTACT;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public void setPASSENGER_MAIL(String PASSENGER_MAIL) {
        this.PASSENGER_MAIL = PASSENGER_MAIL;
    }

    @Override
    public String toString() {
        return "PassengerNewReqView{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT='" + PASSENGER_CONTACT + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                '}';
    }
}
