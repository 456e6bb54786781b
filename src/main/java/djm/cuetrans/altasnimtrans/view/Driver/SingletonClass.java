/*
 * Keeps one shared passenger list for as long as the class stays loaded. It is reached through
 * getInstance, and callers add passengers, mark check-ins by name, count present and absent
 * passengers, and clear the list. getPassengerInfoList returns the live list, so changes made
 * through it are visible to every caller.
 */
package djm.cuetrans.altasnimtrans.view.Driver;

import djm.cuetrans.altasnimtrans.view.Driver.model.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

public class SingletonClass {

    private static SingletonClass sSoleInstance;

    private SingletonClass() {
    }  //private constructor.

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static SingletonClass getInstance() {

        if (sSoleInstance == null) { //if there is no instance available... create new one
            sSoleInstance = new SingletonClass();
        } //End OF IF Condition

        return sSoleInstance;
    }

    private List<PassengerInfo> passengerInfoList = new ArrayList<>();

    public void addPassenger(PassengerInfo passengerInfo) {
        passengerInfoList.add(passengerInfo);
    }

    public List<PassengerInfo> getPassengerInfoList() {
        return passengerInfoList;
    }

    /**
     * Counts passengers whose isCheckedIn is true; an empty list gives 0.
     */
    public int getPassengerPresentCount() {
        int passengerCount = 0;

        if (passengerInfoList != null && passengerInfoList.size() > 0) {
            for (int i = 0; i < passengerInfoList.size(); i++) {
                if (passengerInfoList.get(i).isCheckedIn()) {

                    passengerCount++;

                }

            }

            return passengerCount;

        } else {
            return 0;

        }

    }

    /**
     * Counts passengers whose isAbsent is true; an empty list gives 0.
     */
    public int getPassengerAbsentCount() {
        int passengerAbsentCount = 0;

        if (passengerInfoList != null && passengerInfoList.size() > 0) {
            for (int i = 0; i < passengerInfoList.size(); i++) {
                if (passengerInfoList.get(i).isAbsent()) {

                    passengerAbsentCount++;

                }

            }

            return passengerAbsentCount;

        } else {
            return 0;

        }

    }

    /**
     * Matches by name, ignoring case, and marks only the first match as checked in. If no name
     * matches, nothing changes, and the argument's other fields are not used.
     */
    public void updatedPassengerCheckInInfo(PassengerInfo passengerInfo) {

        for (int i = 0; i < passengerInfoList.size(); i++) {

            PassengerInfo curretPassanger = passengerInfoList.get(i);

            if (curretPassanger.getmName().equalsIgnoreCase(passengerInfo.getmName())) {

                curretPassanger.setCheckedIn(true);
                return;

            }

        }

    }

    public void clearHistory() {
        passengerInfoList.clear();
    }

    public int totalCount() {

        return passengerInfoList.size();
    }
}
