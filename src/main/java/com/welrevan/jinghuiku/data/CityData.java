/*
 * One region entry; CitySelectPopup parses a list of these with Gson and shows getRegion_name for
 * each row.
 */
package com.welrevan.jinghuiku.data;

public class CityData {

    private String type;
    private String region_id;
    private String region_type;
    private String agency_id;
    private String parent_id;
    private String region_name;

    public String getAgency_id() {
        return agency_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_type() {
        return region_type;
    }

    public String getType() {
        return type;
    }

}
