/*
 * Holds one saved flight-plan record as a Realm object keyed by usid. It combines schedule data
 * (times, terminal, gate, counter, carousel, exit), names in Korean, English, Japanese and Chinese
 * variants, weather, code-share and walking-time values, and a selection flag. There is no logic
 * beyond a constructor that fills defaults and plain accessors, so callers fill a record through
 * setters and pick the language variant they need when reading. Because the class extends
 * RealmObject, an instance read from a Realm is a live managed record: setters on it must run
 * inside a write transaction, and each usid must be unique within the table.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * @Class 비행기 정보 및 실시간 정보 DB
 **/
public class MyPlanRealmData extends RealmObject {
    /**
     * usid is the Realm primary key, so two stored records can never share a value. Copying in a
     * duplicate with a plain copy fails, while an insert-or-update replaces the existing record.
     * The constructor defaults usid to an empty string, so every record saved without calling
     * setUsid competes for that same single key.
     */
    @PrimaryKey
    private String usid;


    /**
     * dateKey is an int that the constructor does not assign, so it stays 0 until setDateKey runs.
     * Any grouping or query by dateKey will find unset records under 0.
     */
    private int dateKey;


    /**
     * DEP = 출국 ARR = 입국
     **/
    private String flightType;
    /**
     * 항공편명
     **/
    private String fimsId;
    /**
     * 출발시간
     **/
    private String scheduleTime;
    /**
     * 비행예정시간
     **/
    private String estimateTime;
    /**
     * 터미널 - T1, T2
     **/
    private String terminal;
    /**
     * 탑승구
     **/
    private String gate;
    /**
     * 체크인카운터
     **/
    private String checkinCounter;
    /**
     * pid
     **/
    private String suffixedFlightPid;
    /**
     * Arr : dep공항(편명옆 공항명) Dep : Arr 공항(편명 아래 공항명)
     **/
    private String destinationAirport;
    /**
     * Arr : dep공항(편명옆 공항명) Dep : Arr 공항(편명 아래 공항명) 국문
     **/
    private String destinationAirportKo;
    /**
     * Arr : dep공항(편명옆 공항명) Dep : Arr 공항(편명 아래 공항명) 영문
     **/
    private String destinationAirportEn;
    /**
     * Arr : dep공항(편명옆 공항명) Dep : Arr 공항(편명 아래 공항명) 일본
     **/
    private String destinationAirportJa;
    /**
     * Arr : dep공항(편명옆 공항명) Dep : Arr 공항(편명 아래 공항명) 중문
     **/
    private String destinationAirportZh;
    /**
     * 특기사항
     **/
    private String generalRemark;
    /**
     * 특기사항 국문
     **/
    private String generalRemarkKo;
    /**
     * 특기사항 영문
     **/
    private String generalRemarkEn;
    /**
     * 특기사항 일문
     **/
    private String generalRemarkJa;
    /**
     * 특기사항 중문
     **/
    private String generalRemarkZh;
    /**
     * 경유지 Transfere Code( OR : 서울/임direct ,AN)
     **/
    private String viaCode;
    /**
     * 경유지 Transfere Code( OR : 서울/임direct ,AN) 국문
     **/
    private String viaCodeKo;
    /**
     * 경유지 Transfere Code( OR : 서울/임direct ,AN) 영문
     **/
    private String viaCodeEn;
    /**
     * 경유지 Transfere Code( OR : 서울/임direct ,AN) 일문
     **/
    private String viaCodeJa;
    /**
     * 경유지 Transfere Code( OR : 서울/임direct ,AN) 중문
     **/
    private String viaCodeZh;
    /**
     * 화물턴 정보
     **/
    private String carousel;
    /**
     * exit and exitUsid form a value and usid pair, in the same way as gate/gateUsid and
     * checkinCounter/counterUsid. Both start as empty strings and are set independently, so
     * nothing here keeps the two in step.
     */
    private String exit;
    private String exitUsid;
    /**
     * Arr : 출발공항명(영문기본) dep : null
     **/
    private String originAirport;
    /**
     * Arr : 출발공항명 국문 Dep : null
     **/
    private String originAirportKo;
    /**
     * Arr : 출발공항명 영문 Dep : null
     **/
    private String originAirportEn;
    /**
     * Arr : 출발공항명 일문 Dep : null
     **/
    private String originAirportJa;
    /**
     * Arr : 출발공항명 중문 Dep : null
     **/
    private String originAirportZh;
    /**
     * isSelect is a persisted flag that is false on construction. Its accessors are named
     * isSelect() and setSelect(), so property-based tools that expect getIsSelect will not find
     * them.
     */
    private boolean isSelect;
    /**
     * 도착예정시간(Arr) / 도착시간(Dep)
     **/
    private String arrivalTime;
    // 항공사 코드 국문
    private String airlineKo;
    // 항공사 코드 영문
    private String airlineEn;
    // 항공사 코드 일문
    private String airlineJa;
    // 항공사 코드 중문
    private String airlineZh;
    // 근무 위치
    private String counterUsid;
    // 근무 위치
    private String gateUsid;

    // 기온
    private String highTemp;
    // 기온
    private String lowTemp;
    // 날씨 코드
    private String weatherCode;
    // 공동운항편정보
    private String codeShare;
    /**
     * The master-prefixed fields mirror fimsId and the four airline fields and sit beside
     * codeShare. Each starts as an empty string, and nothing here ties them to codeShare or to
     * each other.
     */
    private String masterFimsId;
    private String masterAirlineKo;
    private String masterAirlineEn;
    private String masterAirlineJa;
    private String masterAirlineZh;
    /**
     * elapseTime is kept as text, while walkingTime is an int that defaults to 0. A record whose
     * walking time was never set therefore reads the same as one whose real walking time is 0
     * minutes.
     */
    private String elapseTime;
    private int walkingTime;

    /**
     * Realm needs a public no-argument constructor. This one gives the unmanaged object empty
     * strings instead of nulls for every String field except flightType, which stays null. As a
     * result, callers can safely call string methods such as isEmpty() on most getters of a fresh
     * object. dateKey and walkingTime stay 0 and isSelect stays false.
     */
    public MyPlanRealmData() {
        this.usid = "";
        this.fimsId = "";
        this.scheduleTime = "";
        this.estimateTime = "";
        this.terminal = "";
        this.gate = "";
        this.checkinCounter = "";
        this.suffixedFlightPid = "";
        this.destinationAirport = "";
        this.destinationAirportKo = "";
        this.destinationAirportEn = "";
        this.destinationAirportJa = "";
        this.destinationAirportZh = "";
        this.generalRemark = "";
        this.generalRemarkKo = "";
        this.generalRemarkEn = "";
        this.generalRemarkJa = "";
        this.generalRemarkZh = "";
        this.viaCode = "";
        this.viaCodeKo = "";
        this.viaCodeEn = "";
        this.viaCodeJa = "";
        this.viaCodeZh = "";
        this.arrivalTime = "";
        this.airlineKo = "";
        this.airlineEn = "";
        this.airlineJa = "";
        this.airlineZh = "";
        this.counterUsid="";
        this.gateUsid="";
        this.lowTemp="";
        this.highTemp="";
        this.weatherCode="";
        this.codeShare="";
        this.masterFimsId="";
        this.masterAirlineKo="";
        this.masterAirlineEn="";
        this.masterAirlineJa="";
        this.masterAirlineZh="";
        this.elapseTime="";
        this.walkingTime=0;
        this.carousel = "";
        this.exit = "";
        this.exitUsid = "";
        this.originAirport = "";
        this.originAirportKo = "";
        this.originAirportEn = "";
        this.originAirportJa = "";
        this.originAirportZh = "";
        isSelect = false;
    }


    public String getUsid() {
        return usid;
    }

    /**
     * Realm does not allow the primary key of a managed record to be changed. Set usid on the
     * unmanaged object before copying it into the Realm, and set it to a value no other stored
     * record uses.
     */
    public void setUsid(String usid) {
        this.usid = usid;
    }

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    public String getFlightType() {
        return flightType;
    }

    /**
     * flightType is the one String field the constructor leaves null, so getFlightType returns
     * null until this setter runs. The field comments name DEP and ARR as its values, and they
     * state that the meaning of the origin and destination fields depends on it.
     */
    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getFimsId() {
        return fimsId;
    }

    public void setFimsId(String fimsId) {
        this.fimsId = fimsId;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    /**
     * scheduleTime, estimateTime and arrivalTime are stored as raw strings with no format check.
     * Any parsing, sorting or time comparison is left to the callers, and it must handle the
     * empty-string default.
     */
    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getCheckinCounter() {
        return checkinCounter;
    }

    public void setCheckinCounter(String checkinCounter) {
        this.checkinCounter = checkinCounter;
    }

    public String getSuffixedFlightPid() {
        return suffixedFlightPid;
    }

    public void setSuffixedFlightPid(String suffixedFlightPid) {
        this.suffixedFlightPid = suffixedFlightPid;
    }

    /**
     * The unsuffixed destinationAirport is stored alongside its four language variants, and the
     * class never chooses between them. Callers decide which getter matches the display language,
     * and an unfilled variant returns an empty string rather than falling back to another
     * language.
     */
    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getDestinationAirportKo() {
        return destinationAirportKo;
    }

    public void setDestinationAirportKo(String destinationAirportKo) {
        this.destinationAirportKo = destinationAirportKo;
    }

    public String getDestinationAirportEn() {
        return destinationAirportEn;
    }

    public void setDestinationAirportEn(String destinationAirportEn) {
        this.destinationAirportEn = destinationAirportEn;
    }

    public String getDestinationAirportJa() {
        return destinationAirportJa;
    }

    public void setDestinationAirportJa(String destinationAirportJa) {
        this.destinationAirportJa = destinationAirportJa;
    }

    public String getDestinationAirportZh() {
        return destinationAirportZh;
    }

    public void setDestinationAirportZh(String destinationAirportZh) {
        this.destinationAirportZh = destinationAirportZh;
    }

    public String getGeneralRemark() {
        return generalRemark;
    }

    public void setGeneralRemark(String generalRemark) {
        this.generalRemark = generalRemark;
    }

    public String getGeneralRemarkKo() {
        return generalRemarkKo;
    }

    public void setGeneralRemarkKo(String generalRemarkKo) {
        this.generalRemarkKo = generalRemarkKo;
    }

    public String getGeneralRemarkEn() {
        return generalRemarkEn;
    }

    public void setGeneralRemarkEn(String generalRemarkEn) {
        this.generalRemarkEn = generalRemarkEn;
    }

    public String getGeneralRemarkJa() {
        return generalRemarkJa;
    }

    public void setGeneralRemarkJa(String generalRemarkJa) {
        this.generalRemarkJa = generalRemarkJa;
    }

    public String getGeneralRemarkZh() {
        return generalRemarkZh;
    }

    public void setGeneralRemarkZh(String generalRemarkZh) {
        this.generalRemarkZh = generalRemarkZh;
    }


    /**
     * The viaCode getters follow the same pattern of one base value plus four independent language
     * copies. Updating one copy does not update the others.
     */
    public String getViaCode() {
        return viaCode;
    }

    public void setViaCode(String viaCode) {
        this.viaCode = viaCode;
    }

    public String getViaCodeKo() {
        return viaCodeKo;
    }

    public void setViaCodeKo(String viaCodeKo) {
        this.viaCodeKo = viaCodeKo;
    }

    public String getViaCodeEn() {
        return viaCodeEn;
    }

    public void setViaCodeEn(String viaCodeEn) {
        this.viaCodeEn = viaCodeEn;
    }

    public String getViaCodeJa() {
        return viaCodeJa;
    }

    public void setViaCodeJa(String viaCodeJa) {
        this.viaCodeJa = viaCodeJa;
    }

    public String getViaCodeZh() {
        return viaCodeZh;
    }

    public void setViaCodeZh(String viaCodeZh) {
        this.viaCodeZh = viaCodeZh;
    }

    public String getCarousel() {
        return carousel;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }

    public String getExit() {
        return exit;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public String getExitUsid() {
        return exitUsid;
    }

    public void setExitUsid(String exitUsid) {
        this.exitUsid = exitUsid;
    }

    /**
     * The field comments say origin fields are filled only for arrivals and are null for
     * departures. A record built here and never filled still reads as an empty string, and a null
     * appears only if a caller passes one to a setter.
     */
    public String getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public String getOriginAirportKo() {
        return originAirportKo;
    }

    public void setOriginAirportKo(String originAirportKo) {
        this.originAirportKo = originAirportKo;
    }

    public String getOriginAirportEn() {
        return originAirportEn;
    }

    public void setOriginAirportEn(String originAirportEn) {
        this.originAirportEn = originAirportEn;
    }

    public String getOriginAirportJa() {
        return originAirportJa;
    }

    public void setOriginAirportJa(String originAirportJa) {
        this.originAirportJa = originAirportJa;
    }

    public String getOriginAirportZh() {
        return originAirportZh;
    }

    public void setOriginAirportZh(String originAirportZh) {
        this.originAirportZh = originAirportZh;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * On a managed record, toggling selection writes straight to the database, so it needs an open
     * write transaction like every other setter in this class. On an unmanaged copy, it only
     * changes that copy.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAirlineKo() {
        return airlineKo;
    }

    public void setAirlineKo(String airlineKo) {
        this.airlineKo = airlineKo;
    }

    public String getAirlineEn() {
        return airlineEn;
    }

    public void setAirlineEn(String airlineEn) {
        this.airlineEn = airlineEn;
    }

    public String getAirlineJa() {
        return airlineJa;
    }

    public void setAirlineJa(String airlineJa) {
        this.airlineJa = airlineJa;
    }

    public String getAirlineZh() {
        return airlineZh;
    }

    public void setAirlineZh(String airlineZh) {
        this.airlineZh = airlineZh;
    }

    public String getCounterUsid() {
        return counterUsid;
    }

    public void setCounterUsid(String counterUsid) {
        this.counterUsid = counterUsid;
    }

    public String getGateUsid() {
        return gateUsid;
    }

    public void setGateUsid(String gateUsid) {
        this.gateUsid = gateUsid;
    }

    /**
     * highTemp and lowTemp are strings, so any arithmetic or comparison requires parsing. A new
     * record holds empty strings, and Integer.parseInt("") throws NumberFormatException, so
     * parsing code must check for the empty default first.
     */
    public String getHighTemp() {
        return highTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * codeShare is kept as a single opaque string, and this class neither splits nor validates it.
     */
    public String getCodeShare() {
        return codeShare;
    }

    public void setCodeShare(String codeShare) {
        this.codeShare = codeShare;
    }

    public String getMasterFimsId() {
        return masterFimsId;
    }

    public void setMasterFimsId(String masterFimsId) {
        this.masterFimsId = masterFimsId;
    }

    public String getMasterAirlineKo() {
        return masterAirlineKo;
    }

    public void setMasterAirlineKo(String masterAirlineKo) {
        this.masterAirlineKo = masterAirlineKo;
    }

    public String getMasterAirlineEn() {
        return masterAirlineEn;
    }

    public void setMasterAirlineEn(String masterAirlineEn) {
        this.masterAirlineEn = masterAirlineEn;
    }

    public String getMasterAirlineJa() {
        return masterAirlineJa;
    }

    public void setMasterAirlineJa(String masterAirlineJa) {
        this.masterAirlineJa = masterAirlineJa;
    }

    public String getMasterAirlineZh() {
        return masterAirlineZh;
    }

    public void setMasterAirlineZh(String masterAirlineZh) {
        this.masterAirlineZh = masterAirlineZh;
    }

    public int getWalkingTime() {
        return walkingTime;
    }

    public void setWalkingTime(int walkingTime) {
        this.walkingTime = walkingTime;
    }

    public String getElapseTime() {
        return elapseTime;
    }

    /**
     * The setter accepts any string, including null, and nothing here keeps elapseTime consistent
     * with scheduleTime or arrivalTime. On a managed record, the change is persisted at the moment
     * the write transaction commits.
     */
    public void setElapseTime(String elapseTime) {
        this.elapseTime = elapseTime;
    }
}
