/*
 * Bundles many independent result lists into one object, each an ArrayList of a single row model
 * such as trip, driver, vehicle, check-list or request rows. The lists share no state with each
 * other. Callers fill the ones they need through a setter or by writing the package-private field
 * from the same package, and read them back through getters that hand out the held list itself.
 * Any list not filled stays null, so readers must check for null before iterating; toString joins
 * many of the lists into one string for logging.
 */
package djm.cuetrans.altasnimtrans.model;

import djm.cuetrans.altasnimtrans.view.Intercarting.model.TripList;

import java.util.ArrayList;

/**
 * Fields are package-private, so classes in this package can read or assign any list directly,
 * including lists that have no setter.
 */
public class Grid_Array {

    /**
     * Fields without an initializer start as null just like those written with "= null", because
     * reference fields default to null.
     */
    ArrayList<TripDetailList> tripDetailList;

    ArrayList<CriticalCheckListGrid> CriticalCheckListGrid;
    ArrayList<DriverGridField> driverGridField;
    ArrayList<TrailerGridField> trailerGridField;
    ArrayList<VehicleGridField> vehicleGridField;
    ArrayList<LogisticsRequestsSummary> LogisticsRequestsSummary;
    ArrayList<InspectionresultCacheModel> inspectionresultCache;
    ArrayList<RouteDtlCache> routeDtlCache;
    ArrayList<EmployeeRole> employeeRole;
    ArrayList<journeySearch> journeySearch;
    ArrayList<GeneralCheckListGrid> generalCheckListGrid = null;;
    ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid = null;;
    ArrayList<TripListDtls> tripListDtls = null;;
    ArrayList<UnLoadingHelp> UnLoadingHelp = null;;
    ArrayList<MaterialTripList> materialtripdtlsid = null;;
    ArrayList<LoadingMTLid> loadingMTLid = null;;
    ArrayList<UnloadingMTLid> unloadingMTLid = null;;
    ArrayList<ViewRequestsList> ViewRequests = null;;
    ArrayList<DriverViewRequests> DriverViewRequests = null;;
    ArrayList<DriverViewTrip> DriverViewTrip = null;;
    ArrayList<SingleTripDetails> singleTripDetails = null;;
    ArrayList<ViewPassRequests> ViewPassRequests = null;;
    /**
     * DriverViewStatus and DriverSearchHistory hold the same element type but are separate lists;
     * filling one leaves the other null.
     */
    ArrayList<DriverViewStatus> DriverViewStatus = null;;
    ArrayList<DriverViewStatus> DriverSearchHistory = null;;
    ArrayList<ViewTripComp> TripCompStatus= null;;
    ArrayList<ViewReqDetails> ViewReqDetails= null;;
    ArrayList<PassengerNewReqView> passengernewreqview= null;;
    ArrayList<UnitloadingMTLid> unitloadingMTLid= null;;
    ArrayList<DriverTripScore> DriverTripScore= null;;
    ArrayList<DriverViewBulkTrip> DriverViewBulkTrip= null;;
    ArrayList<TripBulkCompStatus> TripBulkCompStatus= null;;
    /**
     * TripList here is the class imported from the view.Intercarting.model package, not a class
     * from this package.
     */
    ArrayList<TripList> tripList= null;;
    ArrayList<ViolationDetailsItem> vioDetails= null;;
    ArrayList<PickSeqLocation> PickSeqLocation= null;;
    ArrayList<MobjourneySearch> MobjourneySearch= null;;
    ArrayList<MobJPDtls> MobJPDtls= null;;

    /**
     * Each getter returns the stored list itself, not a copy, so adding to or clearing the
     * returned list changes what every later caller of that getter sees; it returns null if the
     * list was never assigned.
     */
    public ArrayList<MobJPDtls> getMobJPDtls(){
        return MobJPDtls;
    }
    public ArrayList<MobjourneySearch> getMobjourneySearch() {
        return MobjourneySearch;
    }

    public ArrayList<PickSeqLocation> getPickSeqLocation(){
        return PickSeqLocation;
    }

    public ArrayList<ViolationDetailsItem> getVioDetails() {
        return vioDetails;
    }

    public ArrayList<TripBulkCompStatus> getTripBulkCompStatus() {
        return TripBulkCompStatus;
    }

    public ArrayList<DriverViewBulkTrip> getDriverViewBulkTrip() {
        return DriverViewBulkTrip;
    }

    public ArrayList<DriverTripScore> getDriverTripScore() {
        return DriverTripScore;
    }

    public ArrayList<UnitloadingMTLid> getUnitloadingMTLid() {
        return unitloadingMTLid;
    }

    public ArrayList<PassengerNewReqView> getPassengernewreqview() {
        return passengernewreqview;
    }

    public ArrayList<DriverViewStatus> getDriverSearchHistory() {
        return DriverSearchHistory;
    }

    public ArrayList<ViewReqDetails> getViewReqDetails() {
        return ViewReqDetails;
    }

    /**
     * The getter name does not match its field: this reads TripCompStatus, so trace it by the
     * field when changing either.
     */
    public ArrayList<ViewTripComp> getViewTripComp() {
        return TripCompStatus;
    }

    public ArrayList<ViewPassRequests> getViewPassRequests() {
        return ViewPassRequests;
    }
    public ArrayList<DriverViewStatus> getDriverViewStatus() {
        return DriverViewStatus;
    }

    public ArrayList<SingleTripDetails> getSingleTripDetails() {
        return singleTripDetails;
    }

    public ArrayList<DriverViewTrip> getDriverViewTrip() {
        return DriverViewTrip;
    }

    public ArrayList<DriverViewRequests> getDriverViewRequests() {
        return DriverViewRequests;
    }

    public ArrayList<ViewRequestsList> getViewRequests() {
        return ViewRequests;
    }

    public ArrayList<UnloadingMTLid> getUnloadingMTLid() {
        return unloadingMTLid;
    }

    public ArrayList<UnLoadingHelp> getUnLoadingHelp() {
        return UnLoadingHelp;
    }

    public ArrayList<LoadingMTLid> getLoadingMTLid() {
        return loadingMTLid;
    }

    public ArrayList<MaterialTripList> getMaterialtripdtlsid() {
        return materialtripdtlsid;
    }

    public ArrayList<TripListDtls> getTripListDtls() {
        return tripListDtls;
    }

    /**
     * Setters replace the reference outright rather than merging into the old list, and passing
     * null puts the list back to the unfilled state.
     */
    public void setTripListDtls(ArrayList<TripListDtls> tripListDtls) {
        this.tripListDtls = tripListDtls;
    }

    /**
     * Reads generalCheckListGrid; there is no setter, so only code in this package that writes the
     * field directly can fill it.
     */
    public ArrayList<GeneralCheckListGrid> getGeneralCheckListGrid_array() {
        return generalCheckListGrid;
    }

    public ArrayList<EscaltedCheckListGrid> getEscaltedCheckListGrid_array() {
        return escaltedCheckListGrid;
    }

    public ArrayList<CriticalCheckListGrid> getCriticalCheckListGrid() {
        return CriticalCheckListGrid;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so they are two
     * different variables and the assignment reaches the field.
     */
    public void setCriticalCheckListGrid(ArrayList<CriticalCheckListGrid> criticalCheckListGrid) {
        this.CriticalCheckListGrid = criticalCheckListGrid;
    }

    public ArrayList<DriverGridField> getDriverGridField() {
        return driverGridField;
    }

    public ArrayList<TrailerGridField> getTrailerGridField() {
        return trailerGridField;
    }

    public ArrayList<VehicleGridField> getVehicleGridField() {
        return vehicleGridField;
    }

    public void setVehicleGridField(ArrayList<VehicleGridField> vehicleGridField) {
        this.vehicleGridField = vehicleGridField;
    }

    public ArrayList<LogisticsRequestsSummary> getLogisticsRequestsSummary() {
        return LogisticsRequestsSummary;
    }

    /**
     * Here the parameter has exactly the field's name and shadows it, so "this." is required;
     * without it the parameter would be assigned to itself and the field would stay null.
     */
    public void setLogisticsRequestsSummary(ArrayList<LogisticsRequestsSummary> LogisticsRequestsSummary) {
        this.LogisticsRequestsSummary = LogisticsRequestsSummary;
    }

    public ArrayList<InspectionresultCacheModel> getInspectionresultCache() {
        return inspectionresultCache;
    }

    public void setInspectionresultCache(ArrayList<InspectionresultCacheModel> inspectionresultCache) {
        this.inspectionresultCache = inspectionresultCache;
    }

    public ArrayList<RouteDtlCache> getRouteDtlCache() {
        return routeDtlCache;
    }

    public void setRouteDtlCache(ArrayList<RouteDtlCache> routeDtlCache) {
        this.routeDtlCache = routeDtlCache;
    }

    public ArrayList<EmployeeRole> getEmployeeRole() {
        return employeeRole;
    }

    public void setEmployeeRole(ArrayList<EmployeeRole> employeeRole) {
        this.employeeRole = employeeRole;
    }

    public ArrayList<TripList> getTripList() {
        return tripList;
    }

    public void setTripList(ArrayList<TripList> tripList) {
        this.tripList = tripList;
    }

    public ArrayList<TripDetailList> getTripDetailList() {
        return tripDetailList;
    }

    public void setTripDetailList(ArrayList<TripDetailList> tripDetailList) {
        this.tripDetailList = tripDetailList;
    }



    @Override
    public String toString() {
        // Each list is rendered by ArrayList.toString, which prints its elements in order inside
        // brackets through their own toString, so a list of two rows a and b shows as "[a, b]". A
        // null list prints as the word null, and a large result can make this string very long.
        return "Grid_Array{" +
                "journeySearch=" + journeySearch +

                ", employeeRole=" + employeeRole +
                ", routeDtlCache=" + routeDtlCache +
                ", inspectionresultCache=" + inspectionresultCache +
                ", LogisticsRequestsSummary=" + LogisticsRequestsSummary +
                ", vehicleGridField=" + vehicleGridField +
                ", trailerGridField=" + trailerGridField +
                ", driverGridField=" + driverGridField +
                ", CriticalCheckListGrid=" + CriticalCheckListGrid +
                ", generalCheckListGrid=" + generalCheckListGrid +
                ", escaltedCheckListGrid=" + escaltedCheckListGrid +
                ", tripListDtls=" + tripListDtls +
                ", UnLoadingHelp=" + UnLoadingHelp +
                ", materialtripdtlsid=" + materialtripdtlsid +
                ", tripList=" + tripList +
                ", loadingMTLid=" + loadingMTLid +
                ", unloadingMTLid=" + unloadingMTLid +
                ", ViewRequests=" + ViewRequests +
                ", DriverViewRequests=" + DriverViewRequests +
                ", DriverViewTrip=" + DriverViewTrip +
                ", singleTripDetails=" + singleTripDetails +
                ", ViewPassRequests=" + ViewPassRequests +
                ", DriverViewStatus=" + DriverViewStatus +
                ", DriverSearchHistory=" + DriverSearchHistory +
                ", TripCompStatus=" + TripCompStatus +
                ", ViewReqDetails=" + ViewReqDetails +
                ", passengernewreqview=" + passengernewreqview +
                ", unitloadingMTLid=" + unitloadingMTLid +
                '}';
    }
}
