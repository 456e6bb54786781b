/*
 * Holds one passenger entry for a trip: name, ID, trip date, pickup point, drop point and status.
 * Each is a string with a getter and setter, and toString gives a debug view.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViewTripComp
{
    /**
     * The six fields start null, and each setter stores its argument unchanged, so partially
     * filled entries are possible.
     */
    private String PASSENGER_NAME=null;
    private String PASSENGER_ID=null;

        private String TRIP_DATE=null;
        private String PICKUP_POINT=null;
        private String DROP_POINT=null;
        /**
         * PASSENGER_STATUS can be read and written, but it is the one field toString leaves out.
         */
        private String  PASSENGER_STATUS=null;


        /**
         * The getter returns exactly what the setter stored, which is null if it was never set.
         */
        public String getPASSENGER_STATUS()
        {
            return PASSENGER_STATUS;
        }

        public void setPASSENGER_STATUS(String PASSENGER_STATUS)
        {
            this.PASSENGER_STATUS = PASSENGER_STATUS;
        }

        public String getPASSENGER_NAME()
        {
            return PASSENGER_NAME;
        }

        public void setPASSENGER_NAME(String PASSENGER_NAME)
        {
            this.PASSENGER_NAME = PASSENGER_NAME;
        }

        public String getPASSENGER_ID()
        {
            return PASSENGER_ID;
        }

        public void setPASSENGER_ID(String PASSENGER_ID)
        {
            this.PASSENGER_ID = PASSENGER_ID;
        }

        public String getTRIP_DATE()
        {
            return TRIP_DATE;
        }

        public void setTRIP_DATE(String TRIP_DATE)
        {
            this.TRIP_DATE = TRIP_DATE;
        }

        public String getPICKUP_POINT() {
            return PICKUP_POINT;
        }

        public void setPICKUP_POINT(String PICKUP_POINT) {
            this.PICKUP_POINT = PICKUP_POINT;
        }

        public String getDROP_POINT() {
            return DROP_POINT;
        }

        public void setDROP_POINT(String DROP_POINT) {
            this.DROP_POINT = DROP_POINT;
        }


    @Override
    public String toString()
    {
        // The string covers five fields in the order name, ID, date, pickup, drop. A status change
        // does not show up in logged output.
        return "ViewTripComp{" +
                "PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", PICKUP_POINT='" + PICKUP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                '}';
    }
}
