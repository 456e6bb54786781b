/*
 * Holds the parameters of one workflow request as a mutable bean. Every field starts as null, 0 or
 * false and keeps that value until its setter is called. Most fields have only a setter, so from
 * outside they are readable only through toString, which prints just the first six fields, or by
 * reflection; getters exist for strTripStatus, mobileImagesHMVar, inputType,
 * mobile_image_reference_ids, strReqNo and strOrgId. Each setter stores its argument as given,
 * without checks, and list and map setters keep the caller's reference, so later changes to that
 * collection show here.
 */
package djm.cuetrans.altasnimtrans.engine;

import djm.cuetrans.altasnimtrans.model.CriticalCheckListGrid;
import djm.cuetrans.altasnimtrans.model.DriverViewBulkTrip;
import djm.cuetrans.altasnimtrans.model.DriverViewTrip;
import djm.cuetrans.altasnimtrans.model.EscaltedCheckListGrid;
import djm.cuetrans.altasnimtrans.model.GeneralCheckListGrid;
import djm.cuetrans.altasnimtrans.model.LoadingMTLid;
import djm.cuetrans.altasnimtrans.model.PassengerSaveList;
import djm.cuetrans.altasnimtrans.model.UnitloadingMTLid;
import djm.cuetrans.altasnimtrans.model.UnloadingMTLid;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkflowParamsReqBO {

	/**
	 * strUserId through answer are, in this order, the only fields toString prints; a field added
	 * to the log text must be added there as well.
	 */
	private String	strUserId			= null;
	private String	strPassword			= null;
	private String	methodName			= null;
	private String	strLoggedInUsrId	= null;
	/**
	 * The capitalised name stays as it is; setAssetStatus assigns it without this because its
	 * parameter differs from it only in case.
	 */
	private String	AssetStatus	        = null;
	private String	answer				= null;

	private String pidName	= null;
	/**
	 * The upper-case field name matches its setter's parameter exactly, which is why setJSESSIONID
	 * must use this to reach the field.
	 */
	private String JSESSIONID	= null;

	private String strOrgId	= null;

	private String strContext                   =null;

	private String strDestination               =null;
	private String strOrigin                    =null;
	private String strStatus	                =null;
	private String strTrailerCode               =null;
	private String strCommentsForDriver         =null;
	private String strApproverName              =null;
	private String strApprovalReason            =null;
	private String strNightDriveApproval        =null;
	private String strManualPlan                =null;
	private String strLoadCompliance            =null;
	private String strTruckCompliance           =null;
	private String strDriverCompliance          =null;
	private String strJourneyCoordinatorCode    =null;
	private String strJourneyPlanType           =null;
	/**
	 * Dates and times such as dtROSDate and tmDepartureTime are plain strings, so no format is
	 * checked here and the caller's text is kept unchanged.
	 */
	private String dtROSDate                    =null;
	private String dtJourneyPlanDate            =null;
	private String strJourneyManagerCode        =null;
	private String strInspectionNo              =null;
	private String strRouteCode                 =null;
	private String tmDepartureTime              =null;
	private String dtDepartureDate              =null;

	private String strTruckCode                 =null;
	private String strReleaseRemarks            =null;
	private String dtReleaseDateAndTime         =null;
	private String dtJpCloseDateAndTime         =null;
	private String strWaybillNo                 =null;
	private String strDriverCode                =null;
	private String strJpHistory                 =null;
	private String strReleaseTime               =null;
	private String strJpCloseTime               =null;
	private String strJourneyPlanNo             =null;

	private String strToken		                =null;
	private String strScreenName                =null;

	/**
	 * The map has no initializer and is null until setMobileImagesHMVar is called, so
	 * getMobileImagesHMVar can return null.
	 */
	private HashMap<String,String> mobileImagesHMVar;

	private String inputType = null;
	/**
	 * Also null until set; the getter hands back the stored list itself, not a copy.
	 */
	private ArrayList<String> mobile_image_reference_ids;
	private String strReqNo                 = null;
	private String strReason                = null;
	private String strNewPassword           = null;
	private String strTripNo                = null;
	private String strJourneyNo             = null;
	private String strLocation              = null;
	/**
	 * pickuppoint, droppoint and reqdate are separate from strPickupPoint, strDropPoint and
	 * strReqDate further down; each has its own setter and setting one leaves the other null.
	 */
	private String pickuppoint              = null;
	private String droppoint                = null;
	private String reqdate                  = null;
	private String reqtime                  = null;
	/**
	 * comments and strComments are two distinct fields written by setComments and setStrComments
	 * respectively.
	 */
	private String comments                 = null;
	private String strPlanNo                = null;
	/**
	 * strDriverCd, strDriverCode and strDriverID are three independent fields; filling one never
	 * fills the others.
	 */
	private String strDriverCd              = null;
	private String strComments              = null;
	private String strDeviceId              = null;
	private String strPassPrsntCnt          = null;
	private String strPassAbsntCnt          =null;
	private String strInTime                =null;
	private String strOutTime               =null;
	private String tenantid                 =null;
	private String strFromDate              =null;
	private String strToDate                =null;
	private String strRejectComment         =null;
	private String strAttachPhoto           =null;
	private String strVehicleNo             =null;
	private String strDestComment           =null;

	/**
	 * assetid (a list of strings) and assetID (an int) differ only in case; setAssetid and
	 * setAssetID write different fields.
	 */
	private ArrayList<String> assetid                 =null;
	private String strTripStatus            =null;
	private String strNextLocation          =null;
	/**
	 * Despite the str prefix this is an int defaulting to 0, so an unset pick sequence cannot be
	 * told apart from one set to 0.
	 */
	private int strPickSeq                  =0;
	private int assetID                     =0;
	private String startDateTime            =null;
	private String endDateTime              =null;
	/**
	 * currentLatLng is held apart from currentLat and currentLng; setting the combined value does
	 * not split it into the other two, nor the reverse.
	 */
	private String currentLatLng            =null;
	private String strDriverConfirm         =null;


	private String currentLat               =null;
	private String currentLng               =null;

	private String strLocCode               	=null;
	private String strAction                	=null;
	private String strRejectReason              =null;
	/**
	 * Defaults to false until setEnableCors is called.
	 */
	private boolean enableCors                  = false;
	private String strPassCnt                   =null;

		private String strDriverID	= null;


	/**
	 * These list fields have no access modifier, so classes in this package can read or replace
	 * them directly without the setters; all other fields are private.
	 */
	ArrayList<CriticalCheckListGrid> CriticalCheckListGrid_array = null;
	 ArrayList<GeneralCheckListGrid> generalCheckListGrid_array = null;
	 ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array = null;
	 ArrayList<LoadingMTLid> loadingMTLid_array = null;
	ArrayList<UnloadingMTLid> unloadingMTLid_array = null;
	/**
	 * Private, unlike its neighbours; it shares its element type with passengerreqdetailsid_array,
	 * but the two are filled by different setters.
	 */
	private ArrayList<PassengerSaveList> passengerSaveListArrayList;
	ArrayList<DriverViewTrip> passengertripdtlsid_array=null;
	ArrayList<UnitloadingMTLid> unitloadingMTLid_array = null;
	/**
	 * Filled by setDriverViewBulkTrip, whose name does not follow this field's name.
	 */
	ArrayList<DriverViewBulkTrip> passengerBlkDtl_array=null;
	ArrayList<PassengerSaveList> passengerreqdetailsid_array=null;


	/**
	 * The loading values here pair with the unload values just below; each of the seven is set on
	 * its own.
	 */
	private  String strLoadingStart = null;
	private  String strCapacityAfter = null;
	private  String strWeighBridge = null;

	private  String strLoadingStartm = null;
	private  String strCapacityAfterUnload = null;
	private  String strWeighBridgeUnload = null;
	/**
	 * strDiff is only what setStrDiff stores; nothing here computes it from the loading and
	 * unloading values.
	 */
	private  String strDiff = null;

	private  String strReqPriority = null;
	private  String strEmpId = null;
	private  String strReqName = null;
	private  String strReqContactNo = null;
	private  String strReqMail = null;
	private  String strRefDocNo = null;
	private  String strPickupTime = null;
	private  String dtPickup = null;

	/**
	 * Each coordinate pair is one string, so no latitude or longitude split or range check happens
	 * in this class.
	 */
	private  String strPickupLatLong = null;
	private  String strDropLatLong = null;
	private  String strPickupPoint = null;
	private  String strDropPoint = null;
	private  String strReqDate = null;



   private String strTripDate                  =null;
	private String strAuditCode                  =null;
	/**
	 * The spelling "Lattitude" is shared by the field and setStrAuditLattitude, so both must
	 * change together.
	 */
	private String strAuditLattitude                  =null;
	private String strAuditLongitude                  =null;
	private String strConfirm                  =null;



	
	/**
	 * The plural setter name writes the singular field strRejectReason; no setter named
	 * setStrRejectReason exists.
	 */
	public void setStrRejectReasons(String strRejectReason) {
		this.strRejectReason = strRejectReason;
	}

	public void setStrAction(String strAction) {
		this.strAction = strAction;
	}

	public void setStrLocCode(String strLocCode) {
		this.strLocCode = strLocCode;
	}

	public void setCurrentLat(String currentLat) {
		this.currentLat = currentLat;
	}

	public void setCurrentLng(String currentLng) {
		this.currentLng = currentLng;
	}

	/**
	 * The setter name drops the str prefix but writes strDriverConfirm.
	 */
	public void setDriverConfirm(String strDriverConfirm) {
		this.strDriverConfirm = strDriverConfirm;
	}

	public void setCurrentLatLng(String currentLatLng) {
		this.currentLatLng = currentLatLng;
	}

	/**
	 * Writes the int field; the list of ids goes through setAssetid instead.
	 */
	public void setAssetID(int assetID) {
		this.assetID = assetID;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setEnableCors(boolean enableCors) {
		this.enableCors = enableCors;
	}

	/**
	 * Takes an int, matching the field's type rather than its str prefix.
	 */
	public void setStrPickSeq(int strPickSeq) {
		this.strPickSeq = strPickSeq;
	}

	public void setStrNextLocation(String strNextLocation) {
		this.strNextLocation = strNextLocation;
	}

	/**
	 * Returns null until setStrTripStatus has been called.
	 */
	public String getStrTripStatus() {
		return strTripStatus;
	}

	public void setStrTripStatus(String strTripStatus) {
		this.strTripStatus = strTripStatus;
	}

	/**
	 * The field is declared further down; Java allows a method to use a field declared after it.
	 */
	public void setStrFenceFlag(String strFenceFlag) {
		this.strFenceFlag = strFenceFlag;
	}

	public void setStrDriverID(String strDriverID) {
		this.strDriverID = strDriverID;
	}

	public void setStrDestComment(String strDestComment) {
		this.strDestComment = strDestComment;
	}

	public void setStrPlanNo(String strPlanNo) {
		this.strPlanNo = strPlanNo;
	}

	public void setStrVehicleNo(String strVehicleNo) {
		this.strVehicleNo = strVehicleNo;
	}

	public void setStrAttachPhoto(String strAttachPhoto) {
		this.strAttachPhoto = strAttachPhoto;
	}

	/**
	 * Like strFenceFlag, strSign is declared just below this setter.
	 */
	public void setStrSign(String strSign) {
		this.strSign = strSign;
	}

	/**
	 * Placed here after their setters; field order has no effect on how these setters behave.
	 */
	private  String strSign = null;
	private  String strFenceFlag = null;

	public void setStrReason(String strReason) {
		this.strReason = strReason;
	}

	public void setStrNewPassword(String strNewPassword) {
		this.strNewPassword = strNewPassword;
	}

	public void setStrRejectComment(String strRejectComment) {
		this.strRejectComment = strRejectComment;
	}

	public void setStrFromDate(String strFromDate) {
		this.strFromDate = strFromDate;
	}

	public void setStrToDate(String strToDate) {
		this.strToDate = strToDate;
	}

	/**
	 * Stores the caller's list reference, so later edits to that list are visible through this
	 * object.
	 */
	public void setAssetid(ArrayList<String> assetid) {
		this.assetid = assetid;
	}

	public void setTenantid(String tenantid) {
		this.tenantid = tenantid;
	}

	public void setStrPassPrsntCnt(String strPassPrsntCnt) {
		this.strPassPrsntCnt = strPassPrsntCnt;
	}

	public void setStrPassAbsntCnt(String strPassAbsntCnt) {
		this.strPassAbsntCnt = strPassAbsntCnt;
	}

	public void setStrInTime(String strInTime) {
		this.strInTime = strInTime;
	}

	public void setStrOutTime(String strOutTime) {
		this.strOutTime = strOutTime;
	}

	public void setStrDeviceId(String strDeviceId) {
		this.strDeviceId = strDeviceId;
	}

	public void setStrComments(String strComments) {
		this.strComments = strComments;
	}

	/**
	 * Writes comments, not strComments.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setUnitloadingMTLid_array(ArrayList<UnitloadingMTLid> unitloadingMTLid_array) {
		this.unitloadingMTLid_array = unitloadingMTLid_array;
	}

	public void setPassengertripdtlsid_array(ArrayList<DriverViewTrip> passengertripdtlsid_array) {
		this.passengertripdtlsid_array = passengertripdtlsid_array;
	}
	/**
	 * Writes passengerBlkDtl_array even though the method is named after the element type.
	 */
	public void setDriverViewBulkTrip(ArrayList<DriverViewBulkTrip> passengerBlkDtl_array) {
		this.passengerBlkDtl_array = passengerBlkDtl_array;
	}

	public void setStrReqDate(String strReqDate) {
		this.strReqDate = strReqDate;
	}

	public void setStrTripDate(String strTripDate) {
		this.strTripDate = strTripDate;
	}

	public void setStrAuditCode(String strAuditCode) {
		this.strAuditCode = strAuditCode;
	}

	public void setStrAuditLattitude(String strAuditLattitude) {
		this.strAuditLattitude = strAuditLattitude;
	}

	public void setStrAuditLongitude(String strAuditLongitude) {
		this.strAuditLongitude = strAuditLongitude;
	}

	public void setStrConfirm(String strConfirm) {
		this.strConfirm = strConfirm;
	}

	public void setStrPassCnt(String strPassCnt) {
		this.strPassCnt = strPassCnt;
	}

	public void setStrPickupPoint(String strPickupPoint) {
		this.strPickupPoint = strPickupPoint;
	}

	public void setStrDropPoint(String strDropPoint) {
		this.strDropPoint = strDropPoint;
	}

	public void setStrDriverCd(String strDriverCd) {
		this.strDriverCd = strDriverCd;
	}

	public void setStrPickupLatLong(String strPickupLatLong) {
		this.strPickupLatLong = strPickupLatLong;
	}

	public void setStrDropLatLong(String strDropLatLong) {
		this.strDropLatLong = strDropLatLong;
	}

	public void setStrPickupTime(String strPickupTime) {
		this.strPickupTime = strPickupTime;
	}

	public void setDtPickup(String dtPickup) {
		this.dtPickup = dtPickup;
	}

	/**
	 * Writes passengerreqdetailsid_array, not passengerSaveListArrayList, although both hold
	 * PassengerSaveList.
	 */
	public void setPassengerreqdetailsid_array(ArrayList<PassengerSaveList> passengerreqdetailsid_array) {
		this.passengerreqdetailsid_array = passengerreqdetailsid_array;
	}

	public void setStrRefDocNo(String strRefDocNo) {
		this.strRefDocNo = strRefDocNo;
	}

	public void setStrReqMail(String strReqMail) {
		this.strReqMail = strReqMail;
	}

	public void setStrReqContactNo(String strReqContactNo) {
		this.strReqContactNo = strReqContactNo;
	}

	public void setStrReqName(String strReqName) {
		this.strReqName = strReqName;
	}

	public void setStrEmpId(String strEmpId) {
		this.strEmpId = strEmpId;
	}

	public void setStrReqPriority(String strReqPriority) {
		this.strReqPriority = strReqPriority;
	}

	public void setPickuppoint(String pickuppoint) {
		this.pickuppoint = pickuppoint;
	}

	public void setDroppoint(String droppoint) {
		this.droppoint = droppoint;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public void setReqtime(String reqtime) {
		this.reqtime = reqtime;
	}

	/**
	 * Writes passengerSaveListArrayList, the one private list of PassengerSaveList.
	 */
	public void setPassengerSaveListArrayList(ArrayList<PassengerSaveList> passengerSaveListArrayList) {
		this.passengerSaveListArrayList = passengerSaveListArrayList;
	}

	/**
	 * Stores whatever difference text the caller has worked out; no arithmetic is done here.
	 */
	public void setStrDiff(String strDiff) {
		this.strDiff = strDiff;
	}

	public void setStrLoadingStartm(String strLoadingStartm) {
		this.strLoadingStartm = strLoadingStartm;
	}

	public void setStrCapacityAfterUnload(String strCapacityAfterUnload) {
		this.strCapacityAfterUnload = strCapacityAfterUnload;
	}

	public void setStrWeighBridgeUnload(String strWeighBridgeUnload) {
		this.strWeighBridgeUnload = strWeighBridgeUnload;
	}

	public void setStrLoadingStart(String strLoadingStart) {
		this.strLoadingStart = strLoadingStart;
	}

	public void setStrCapacityAfter(String strCapacityAfter) {
		this.strCapacityAfter = strCapacityAfter;
	}

	public void setStrWeighBridge(String strWeighBridge) {
		this.strWeighBridge = strWeighBridge;
	}

	public void setUnloadingMTLid_array(ArrayList<UnloadingMTLid> unloadingMTLid_array) {
		this.unloadingMTLid_array = unloadingMTLid_array;
	}

	public void setLoadingMTLid_array(ArrayList<LoadingMTLid> loadingMTLid_array) {
		this.loadingMTLid_array = loadingMTLid_array;
	}
	
	
	public void setStrLocation(String strLocation) {
		this.strLocation = strLocation;
	}

	public void setStrJourneyNo(String strJourneyNo) {
		this.strJourneyNo = strJourneyNo;
	}

	public void setStrTripNo(String strTripNo) {
		this.strTripNo = strTripNo;
	}

	/**
	 * No this is needed because the field starts with an upper-case C and the parameter with a
	 * lower-case c, so the parameter does not shadow it.
	 */
	public void setCriticalCheckListGrid_array(ArrayList<CriticalCheckListGrid> criticalCheckListGrid_array) {
		CriticalCheckListGrid_array = criticalCheckListGrid_array;
	}

	public void setGeneralCheckListGrid_array(ArrayList<GeneralCheckListGrid> generalCheckListGrid_array) {
		this.generalCheckListGrid_array = generalCheckListGrid_array;
	}

	public void setEscaltedCheckListGrid_array(ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array) {
		this.escaltedCheckListGrid_array = escaltedCheckListGrid_array;
	}

	/**
	 * Returns the stored map reference, or null if it was never set.
	 */
	public HashMap<String, String> getMobileImagesHMVar() {
		return mobileImagesHMVar;
	}

	public void setMobileImagesHMVar(HashMap<String, String> mobileImagesHMVar) {
		this.mobileImagesHMVar = mobileImagesHMVar;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	/**
	 * Returns the stored list reference, or null if it was never set.
	 */
	public ArrayList<String> getMobile_image_reference_ids() {
		return mobile_image_reference_ids;
	}

	public void setMobile_image_reference_ids(ArrayList<String> mobile_image_reference_ids) {
		this.mobile_image_reference_ids = mobile_image_reference_ids;
	}

	/**
	 * Returns null until setStrReqNo has been called.
	 */
	public String getStrReqNo() {
		return strReqNo;
	}

	public void setStrReqNo(String strReqNo) {
		this.strReqNo = strReqNo;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}

	public void setStrDestination(String strDestination) {
		this.strDestination = strDestination;
	}

	public void setStrOrigin(String strOrigin) {
		this.strOrigin = strOrigin;
	}

	public void setStrTrailerCode(String strTrailerCode) {
		this.strTrailerCode = strTrailerCode;
	}

	public void setStrCommentsForDriver(String strCommentsForDriver) {
		this.strCommentsForDriver = strCommentsForDriver;
	}

	public void setStrApproverName(String strApproverName) {
		this.strApproverName = strApproverName;
	}

	public void setStrApprovalReason(String strApprovalReason) {
		this.strApprovalReason = strApprovalReason;
	}

	public void setStrNightDriveApproval(String strNightDriveApproval) {
		this.strNightDriveApproval = strNightDriveApproval;
	}

	public void setStrManualPlan(String strManualPlan) {
		this.strManualPlan = strManualPlan;
	}

	public void setStrLoadCompliance(String strLoadCompliance) {
		this.strLoadCompliance = strLoadCompliance;
	}

	public void setStrTruckCompliance(String strTruckCompliance) {
		this.strTruckCompliance = strTruckCompliance;
	}

	public void setStrDriverCompliance(String strDriverCompliance) {
		this.strDriverCompliance = strDriverCompliance;
	}

	public void setStrJourneyCoordinatorCode(String strJourneyCoordinatorCode) {
		this.strJourneyCoordinatorCode = strJourneyCoordinatorCode;
	}

	public void setStrJourneyPlanType(String strJourneyPlanType) {
		this.strJourneyPlanType = strJourneyPlanType;
	}

	public void setDtROSDate(String dtROSDate) {
		this.dtROSDate = dtROSDate;
	}

	public void setDtJourneyPlanDate(String dtJourneyPlanDate) {
		this.dtJourneyPlanDate = dtJourneyPlanDate;
	}

	public void setStrJourneyManagerCode(String strJourneyManagerCode) {
		this.strJourneyManagerCode = strJourneyManagerCode;
	}

	public void setStrInspectionNo(String strInspectionNo) {
		this.strInspectionNo = strInspectionNo;
	}

	public void setStrRouteCode(String strRouteCode) {
		this.strRouteCode = strRouteCode;
	}

	public void setTmDepartureTime(String tmDepartureTime) {
		this.tmDepartureTime = tmDepartureTime;
	}

	public void setDtDepartureDate(String dtDepartureDate) {
		this.dtDepartureDate = dtDepartureDate;
	}

	public void setStrTruckCode(String strTruckCode) {
		this.strTruckCode = strTruckCode;
	}

	public void setStrContext(String strContext) {
		this.strContext = strContext;
	}

	/**
	 * Returns null until setStrOrgId has been called.
	 */
	public String getStrOrgId() {
		return strOrgId;
	}

	public void setStrOrgId(String strOrgId) {
		this.strOrgId = strOrgId;
	}

	public void setStrReleaseTime(String strReleaseTime) {
		this.strReleaseTime = strReleaseTime;
	}

	public void setStrJpCloseTime(String strJpCloseTime) {
		this.strJpCloseTime = strJpCloseTime;
	}

	public void setStrDriverCode(String strDriverCode) {
		this.strDriverCode = strDriverCode;
	}

	public void setStrReleaseRemarks(String strReleaseRemarks) {
		this.strReleaseRemarks = strReleaseRemarks;
	}

	public void setDtReleaseDateAndTime(String dtReleaseDateAndTime) {
		this.dtReleaseDateAndTime = dtReleaseDateAndTime;
	}

	public void setDtJpCloseDateAndTime(String dtJpCloseDateAndTime) {
		this.dtJpCloseDateAndTime = dtJpCloseDateAndTime;
	}

	public void setStrWaybillNo(String strWaybillNo) {
		this.strWaybillNo = strWaybillNo;
	}

	public void setStrJpHistory(String strJpHistory) {
		this.strJpHistory = strJpHistory;
	}

	public void setStrJourneyPlanNo(String strJourneyPlanNo) {
		this.strJourneyPlanNo = strJourneyPlanNo;
	}

	public void setStrToken(String strToken) {
		this.strToken = strToken;
	}

	public void setStrScreenName(String strScreenName) {
		this.strScreenName = strScreenName;
	}

	/**
	 * The parameter shadows the field of the same name, so this is required here.
	 */
	public void setJSESSIONID(String JSESSIONID) {
		this.JSESSIONID = JSESSIONID;
	}

	public void setPidName(String pidName) {
		this.pidName = pidName;
	}

	public void setStrUserId(String strUserId) {
		this.strUserId = strUserId;
	}

	public void setStrPassword(String strPassword) {
		this.strPassword = strPassword;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setStrLoggedInUsrId(String strLoggedInUsrId) {
		this.strLoggedInUsrId = strLoggedInUsrId;
	}

	/**
	 * Assigns without this because the parameter's lower-case a keeps it from shadowing the field.
	 */
	public void setAssetStatus(String assetStatus) {
		AssetStatus = assetStatus;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * Builds one line from the first six fields in declaration order and leaves out every other
	 * field, including the lists. Null values print as the word null inside the quotes; for
	 * example, with only strUserId set to "u1" the text begins WorkflowParamsReqBO{strUserId='u1',
	 * strPassword='null'.
	 */
	@Override
	public String toString() {
		return "WorkflowParamsReqBO{" +
				"strUserId='" + strUserId + '\'' +
				", strPassword='" + strPassword + '\'' +
				", methodName='" + methodName + '\'' +
				", strLoggedInUsrId='" + strLoggedInUsrId + '\'' +
				", AssetStatus='" + AssetStatus + '\'' +
				", answer='" + answer + '\'' +
				'}';
	}
}
