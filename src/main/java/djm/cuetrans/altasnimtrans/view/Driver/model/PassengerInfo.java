/*
 * Holds one passenger's display texts, photo data and attendance flags for the running trip,
 * through plain getters and setters. Every String field starts as "", so a field that is never set
 * shows as empty text rather than null, and decodePhoto treats an unset photo as none. The three
 * attendance flags are independent, and PassengerAdapter resolves them in the order absent,
 * checked out, checked in.
 */
package djm.cuetrans.altasnimtrans.view.Driver.model;

/**
 * One passenger of the running trip as the passenger list and the photo pager show it. mPosition
 * is the row number from 1, so mPosition - 1 is the passenger's index in the trip's list.
 */
public class PassengerInfo {

    /**
     * Stays 0 until setmPosition is called, which gives PassengerAdapter an index of -1 for this
     * passenger.
     */
    private int mPosition;
    private String mSNo = "";
    private String mName = "";
    private String mContactNo = "";
    private String mPickUpLocation = "";
    private String mRFIDNo = "";
    private String mDropAtLocation = "";
    /**
     * Shown exactly as stored; no parsing or formatting happens here.
     */
    private String PICKUP_DTTM = "";
    /**
     * Base64 image text decoded by PassengerAdapter.decodePhoto; an empty or blank value means no
     * photo.
     */
    private String PASSENGER_PHOTO = "";
    /**
     * Nothing here keeps the three flags exclusive; a passenger may have several set at once.
     */
    private boolean checkedIn;
    private boolean checkedOut;
    private boolean absent;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public String getmSNo() {
        return mSNo;
    }

    public void setmSNo(String mSNo) {
        this.mSNo = mSNo;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmContactNo() {
        return mContactNo;
    }

    public void setmContactNo(String mContactNo) {
        this.mContactNo = mContactNo;
    }

    public String getmPickUpLocation() {
        return mPickUpLocation;
    }

    public void setmPickUpLocation(String mPickUpLocation) {
        this.mPickUpLocation = mPickUpLocation;
    }

    public String getmRFIDNo() {
        return mRFIDNo;
    }

    public void setmRFIDNo(String mRFIDNo) {
        this.mRFIDNo = mRFIDNo;
    }

    public String getmDropAtLocation() {
        return mDropAtLocation;
    }

    public void setmDropAtLocation(String mDropAtLocation) {
        this.mDropAtLocation = mDropAtLocation;
    }

    public String getPICKUP_DTTM() {
        return PICKUP_DTTM;
    }

    public void setPICKUP_DTTM(String PICKUP_DTTM) {
        this.PICKUP_DTTM = PICKUP_DTTM;
    }

    public String getPASSENGER_PHOTO() {
        return PASSENGER_PHOTO;
    }

    public void setPASSENGER_PHOTO(String PASSENGER_PHOTO) {
        this.PASSENGER_PHOTO = PASSENGER_PHOTO;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public boolean isCheckedOut() {
        return checkedOut;
    }

    public void setCheckedOut(boolean checkedOut) {
        this.checkedOut = checkedOut;
    }

    public boolean isAbsent() {
        return absent;
    }

    public void setAbsent(boolean absent) {
        this.absent = absent;
    }
}
