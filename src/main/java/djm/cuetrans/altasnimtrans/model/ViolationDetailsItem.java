/*
 * Holds one event from a violation report: name, total duration, position, description and start
 * and end dates. The fields are read through getters only, and toString gives debug output.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViolationDetailsItem
{
        /**
         * All seven fields start null, and no method shown here assigns them, so each getter
         * returns null unless the fields are filled from outside.
         */
        private String eventname        =       null;
        private String totalduration    =       null;
        /**
         * Latitude and longitude are text, so map or distance code must parse them and handle
         * null.
         */
        private String latitude         =       null;
        private String longitude        =       null;
        private String eventdesc        =       null;
        private String startdate        =       null;
        /**
         * Start and end dates are unparsed strings, and nothing checks that the start comes before
         * the end.
         */
        private String enddate          =       null;




        public ViolationDetailsItem()
        {

        }


        public String getStartdate()
        {
                return startdate;
        }


        public String getEnddate()
        {
                return enddate;
        }


        public String getEventdesc()
        {
                return eventdesc;
        }


        public String getEventname()
        {
                return eventname;
        }


        public String getTotalduration()
        {
                return totalduration;
        }


        public String getLatitude()
        {
                return latitude;
        }


        public String getLongitude()
        {
                return longitude;
        }



        @Override
        public String toString()
        {
                // Quotes each value without escaping, so an unset field prints as 'null'.
                return "ViolationDetailsItem{" +
                        "eventname='" + eventname + '\'' +
                        ", totalduration='" + totalduration + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", eventdesc='" + eventdesc + '\'' +
                        ", startdate='" + startdate + '\'' +
                        ", enddate='" + enddate + '\'' +
                        '}';
        }
}
