/*
 * Holds one water station record: id and type id, facility name, coordinates, address and place, a
 * store URL and number, start and end dates, description, availability, distance, source
 * information and business hours. Fields are public and there are no setters, so values are
 * written directly into the fields and the getters only read them back.
 */
package com.velnebex.life.water.entity.api;

public class WaterStationEntity {

    /**
     * Boxed Integer fields stay null when no value was supplied instead of defaulting to 0, so
     * callers must check for null before unboxing.
     */
    public Integer waterStationID;
    public String facilityName;
    /**
     * Coordinates, dates and hours are strings, so any numeric or date use needs parsing by the
     * reader.
     */
    public String latitude;
    public String longitude;
    public String address;
    public String place;

    public String mujiStoreURL;
    public String startDate;
    public String endDate;
    public String description;
    public Integer availability;
    public Integer distance;
    public String sourceInformation;
    /**
     * The business hours and the store number have no getter and are read through the public
     * fields.
     */
    public String businessHoursStart;
    public String businessHoursEnd;
    public String mujiStoreNo;
    public Integer waterStationTypeID;

    public String getAddress() {
        return address;
    }

    public Integer getAvailability() {
        return availability;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMujiStoreURL() {
        return mujiStoreURL;
    }

    public String getPlace() {
        return place;
    }

    public String getSourceInformation() {
        return sourceInformation;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getWaterStationID() {
        return waterStationID;
    }

    public Integer getWaterStationTypeID() {
        return waterStationTypeID;
    }

}
