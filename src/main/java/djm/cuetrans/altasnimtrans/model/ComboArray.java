/*
 * Groups lists of IdValue_ComboArray entries, plus one list of AltasnimLocation records, under one
 * object with a read-only getter per list. The class has no setters and every list starts as null,
 * so a list is only filled when code in the same package assigns the package-private field
 * directly. A getter hands back the list object itself, so changes made through it show up in this
 * object.
 */
package djm.cuetrans.altasnimtrans.model;

import java.util.ArrayList;

public class ComboArray {

    /**
     * Every list here defaults to null rather than an empty list, so callers must null-check a
     * getter's result before iterating.
     */
    ArrayList<IdValue_ComboArray> strSelVehicleType = null;
    ArrayList<IdValue_ComboArray> strVehicleNo = null;
    ArrayList<IdValue_ComboArray> strTrailerCd = null;
    ArrayList<IdValue_ComboArray> strDriverCd = null;

    ArrayList<IdValue_ComboArray> strSelPlanModel = null;
    ArrayList<IdValue_ComboArray> strSelRoute = null;
    ArrayList<IdValue_ComboArray> strLocation = null;
    ArrayList<IdValue_ComboArray> strUnitUOM = null;

    ArrayList<IdValue_ComboArray> strUnitType = null;
    ArrayList<IdValue_ComboArray> strCapacityAfter = null;
    ArrayList<IdValue_ComboArray> strCapacityAfterUnload = null;
    ArrayList<IdValue_ComboArray> strPurposeofTrip = null;

    ArrayList<IdValue_ComboArray> strRejectComment = null;
    ArrayList<IdValue_ComboArray> strReason = null;
    /**
     * Unlike the other lists, this one holds AltasnimLocation objects, each carrying an id, a
     * value and two coordinate strings.
     */
    ArrayList<AltasnimLocation> AltasnimLocation = null;

    public ArrayList<IdValue_ComboArray> getStrRejectReason() {
        return strRejectReason;
    }

    /**
     * Its position after the getter does not matter, since the getter reads the field when called
     * and the field is null until assigned.
     */
    ArrayList<IdValue_ComboArray> strRejectReason = null;

    public ArrayList<IdValue_ComboArray> getStrReason() {
        return strReason;
    }

    public ArrayList<AltasnimLocation> getAltasnimLocation() {
        return AltasnimLocation;
    }

    public ArrayList<IdValue_ComboArray> getStrRejectComment() {
        return strRejectComment;
    }

    public ArrayList<IdValue_ComboArray> getStrPurposeofTrip() {
        return strPurposeofTrip;
    }

    public ArrayList<IdValue_ComboArray> getStrCapacityAfterUnload() {
        return strCapacityAfterUnload;
    }

    public ArrayList<IdValue_ComboArray> getStrCapacityAfter() {
        return strCapacityAfter;
    }

    public ArrayList<IdValue_ComboArray> getStrUnitType() {
        return strUnitType;
    }

    public ArrayList<IdValue_ComboArray> getStrUnitUOM() {
        return strUnitUOM;
    }

    public ArrayList<IdValue_ComboArray> getStrLocation() {
        return strLocation;
    }

    public ArrayList<IdValue_ComboArray> getStrSelPlanModel() {
        return strSelPlanModel;
    }

    public ArrayList<IdValue_ComboArray> getStrSelRoute() {
        return strSelRoute;
    }

    public ArrayList<IdValue_ComboArray> getStrSelVehicleType() {
        return strSelVehicleType;
    }

    public ArrayList<IdValue_ComboArray> getStrVehicleNo() {
        return strVehicleNo;
    }

    public ArrayList<IdValue_ComboArray> getStrTrailerCd() {
        return strTrailerCd;
    }

    public ArrayList<IdValue_ComboArray> getStrDriverCd() {
        return strDriverCd;
    }

    @Override
    public String toString() {
        // Only the first four of the sixteen lists are printed and the other twelve are left out
        // of the text; a null list shows as null.
        return "ComboArray{" +
                "strSelVehicleType=" + strSelVehicleType +
                ", strVehicleNo=" + strVehicleNo +
                ", strTrailerCd=" + strTrailerCd +
                ", strDriverCd=" + strDriverCd +
                '}';
    }
}
