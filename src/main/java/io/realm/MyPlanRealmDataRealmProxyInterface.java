/*
 * Declares accessor pairs for a saved flight plan in Realm. It holds flight identifiers, origin,
 * via and destination codes each with four suffixed variants, airline names, schedule and estimate
 * times, terminal, counter, gate, carousel and exit values, remarks, weather values and a
 * selection flag. Only walkingTime and dateKey are int and isSelect is boolean; every other field
 * is a String, times and temperatures included.
 */
package io.realm;

public interface MyPlanRealmDataRealmProxyInterface {
    public String realmGet$usid();
    public void realmSet$usid(String value);
    /**
     * suffixedFlightPid, fimsId and masterFimsId are three separate identifiers; nothing in this
     * interface links them or checks them for uniqueness.
     */
    public String realmGet$suffixedFlightPid();
    public void realmSet$suffixedFlightPid(String value);
    public String realmGet$fimsId();
    public void realmSet$fimsId(String value);
    public String realmGet$masterFimsId();
    public void realmSet$masterFimsId(String value);
    /**
     * originAirport holds the base value and the Ko, En, Ja and Zh fields beside it hold parallel
     * text, each set on its own; viaCode and destinationAirport follow the same pattern.
     */
    public String realmGet$originAirport();
    public void realmSet$originAirport(String value);
    public String realmGet$originAirportKo();
    public void realmSet$originAirportKo(String value);
    public String realmGet$originAirportEn();
    public void realmSet$originAirportEn(String value);
    public String realmGet$originAirportJa();
    public void realmSet$originAirportJa(String value);
    public String realmGet$originAirportZh();
    public void realmSet$originAirportZh(String value);
    public String realmGet$viaCode();
    public void realmSet$viaCode(String value);
    public String realmGet$viaCodeKo();
    public void realmSet$viaCodeKo(String value);
    public String realmGet$viaCodeEn();
    public void realmSet$viaCodeEn(String value);
    public String realmGet$viaCodeJa();
    public void realmSet$viaCodeJa(String value);
    public String realmGet$viaCodeZh();
    public void realmSet$viaCodeZh(String value);
    public String realmGet$destinationAirport();
    public void realmSet$destinationAirport(String value);
    public String realmGet$destinationAirportKo();
    public void realmSet$destinationAirportKo(String value);
    public String realmGet$destinationAirportEn();
    public void realmSet$destinationAirportEn(String value);
    public String realmGet$destinationAirportJa();
    public void realmSet$destinationAirportJa(String value);
    public String realmGet$destinationAirportZh();
    public void realmSet$destinationAirportZh(String value);
    /**
     * Airline names come in two sets, masterAirline and airline, each with four suffixed variants
     * and, unlike the airport fields, no unsuffixed base field.
     */
    public String realmGet$masterAirlineKo();
    public void realmSet$masterAirlineKo(String value);
    public String realmGet$masterAirlineEn();
    public void realmSet$masterAirlineEn(String value);
    public String realmGet$masterAirlineJa();
    public void realmSet$masterAirlineJa(String value);
    public String realmGet$masterAirlineZh();
    public void realmSet$masterAirlineZh(String value);
    public String realmGet$airlineKo();
    public void realmSet$airlineKo(String value);
    public String realmGet$airlineEn();
    public void realmSet$airlineEn(String value);
    public String realmGet$airlineJa();
    public void realmSet$airlineJa(String value);
    public String realmGet$airlineZh();
    public void realmSet$airlineZh(String value);
    public String realmGet$flightType();
    public void realmSet$flightType(String value);
    /**
     * scheduleTime, arrivalTime, estimateTime and elapseTime are strings, so any time arithmetic
     * must parse them first.
     */
    public String realmGet$scheduleTime();
    public void realmSet$scheduleTime(String value);
    public String realmGet$arrivalTime();
    public void realmSet$arrivalTime(String value);
    public String realmGet$estimateTime();
    public void realmSet$estimateTime(String value);
    public String realmGet$elapseTime();
    public void realmSet$elapseTime(String value);
    public String realmGet$codeShare();
    public void realmSet$codeShare(String value);
    /**
     * walkingTime is a primitive int and reads 0 when never set.
     */
    public int realmGet$walkingTime();
    public void realmSet$walkingTime(int value);
    public String realmGet$terminal();
    public void realmSet$terminal(String value);
    /**
     * checkinCounter, gate and exit each have a matching usid string, while carousel has none.
     */
    public String realmGet$checkinCounter();
    public void realmSet$checkinCounter(String value);
    public String realmGet$counterUsid();
    public void realmSet$counterUsid(String value);
    public String realmGet$gate();
    public void realmSet$gate(String value);
    public String realmGet$gateUsid();
    public void realmSet$gateUsid(String value);
    public String realmGet$carousel();
    public void realmSet$carousel(String value);
    public String realmGet$exit();
    public void realmSet$exit(String value);
    public String realmGet$exitUsid();
    public void realmSet$exitUsid(String value);
    /**
     * dateKey is an int, so it compares numerically, unlike the string times above; 0 is its unset
     * value.
     */
    public int realmGet$dateKey();
    public void realmSet$dateKey(int value);
    public String realmGet$generalRemark();
    public void realmSet$generalRemark(String value);
    public String realmGet$generalRemarkKo();
    public void realmSet$generalRemarkKo(String value);
    public String realmGet$generalRemarkEn();
    public void realmSet$generalRemarkEn(String value);
    public String realmGet$generalRemarkJa();
    public void realmSet$generalRemarkJa(String value);
    public String realmGet$generalRemarkZh();
    public void realmSet$generalRemarkZh(String value);
    public String realmGet$weatherCode();
    public void realmSet$weatherCode(String value);
    /**
     * lowTemp and highTemp are strings, so comparing them needs parsing to numbers first.
     */
    public String realmGet$lowTemp();
    public void realmSet$lowTemp(String value);
    public String realmGet$highTemp();
    public void realmSet$highTemp(String value);
    /**
     * isSelect is a primitive boolean and reads false until set.
     */
    public boolean realmGet$isSelect();
    public void realmSet$isSelect(boolean value);
}
