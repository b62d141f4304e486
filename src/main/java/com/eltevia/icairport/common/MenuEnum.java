/*
 * Defines a fixed catalog of menu entries, each binding a string code, Android string, drawable
 * and color resource IDs, a grouping flag and an optional parent entry. Each entry is built once
 * by the private constructor and only read back through getters, so this table is the one place to
 * change what an item shows. The side-menu groups form a two-level tree: a head entry has a null
 * parent and each child points back to it through mainMenu, with child ids following the head's,
 * for example 0010 then 0011 and 0012.
 */
package com.eltevia.icairport.common;

import com.eltevia.icairport.R;

public enum MenuEnum {
    //slide
    SLIDE_SETTING("0000", "0000", R.string.slide_main_menu_setting, -1, R.drawable.left_hamburger_icon03, -1, R.color.color_header, false, null),
    SLIDE_NOTICE("0000", "0001", R.string.slide_main_menu_notice, -1, R.drawable.left_hamburger_icon02, -1, R.color.color_header, false, null),
    SLIDE_MY_PLAN("0000", "0002", R.string.slide_main_menu_my_plan, -1, R.drawable.left_hamburger_icon01, -1, R.color.color_header, false, null),
    SLIDE_HOME("0000", "0003", R.string.slide_main_menu_home, -1, R.drawable.left_slide_home, -1, R.color.color_header, false, null),
    /**
     * A group head carries isSubMenu true but a null parent, and its children set the same flag
     * while naming it as mainMenu, so the flag alone does not tell a head from a child.
     */
    SLIDE_FLIGHTS("0000", "0010", R.string.slide_main_menu_flight_info, -1, R.drawable.left_slide_flight, -1, R.color.color_header, true, null),
    /**
     * A parent argument must be a constant declared above; Java rejects a forward reference to a
     * later enum constant in these initializers, so a child must stay below its head.
     */
    SLIDE_SUB_FLIGHT("0000", "0011", R.string.slide_flight_sub_menu_0, -1, R.drawable.slide_sub_flight, -1, R.color.color_header, true, SLIDE_FLIGHTS),
    SLIDE_SUB_FLIGHT1("0000", "0012", R.string.slide_flight_sub_menu_1, -1, R.drawable.slide_sub_flight_1, -1, R.color.color_header, true, SLIDE_FLIGHTS),

    SLIDE_SHOP("0000", "0020", R.string.slide_main_menu_shop, -1, R.drawable.left_slide_shopping, -1, R.color.color_header, true, null),
    SLIDE_SUB_SHOP("0000", "0021", R.string.slide_shop_sub_menu_0, -1, R.drawable.slide_sub_shopping, -1, R.color.color_header, true, SLIDE_SHOP),
    SLIDE_SUB_SHOP1("0000", "0022", R.string.slide_shop_sub_menu_1, -1, R.drawable.slide_sub_shopping_1, -1, R.color.color_header, true, SLIDE_SHOP),
    SLIDE_SUB_SHOP2("0000", "0023", R.string.slide_shop_sub_menu_2, -1, R.drawable.slide_sub_shopping_2, -1, R.color.color_header, true, SLIDE_SHOP),
    SLIDE_SUB_SHOP3("0000", "0024", R.string.slide_shop_sub_menu_3, -1, R.drawable.slide_sub_shopping_3, -1, R.color.color_header, true, SLIDE_SHOP),

    SLIDE_CONV("0000", "0030", R.string.slide_main_menu_convenience, -1, R.drawable.left_slide_rest, -1, R.color.color_header, true, null),
    SLIDE_SUB_CONV("0000", "0031", R.string.slide_convenience_sub_menu_0, -1, R.drawable.slide_sub_conv, -1, R.color.color_header, true, SLIDE_CONV),
    SLIDE_SUB_CONV1("0000", "0032", R.string.slide_convenience_sub_menu_1, -1, R.drawable.slide_sub_conv1, -1, R.color.color_header, true, SLIDE_CONV),
    SLIDE_SUB_CONV2("0000", "0033", R.string.slide_convenience_sub_menu_2, -1, R.drawable.slide_sub_conv2, -1, R.color.color_header, true, SLIDE_CONV),
    SLIDE_SUB_CONV3("0000", "0034", R.string.slide_convenience_sub_menu_3, -1, R.drawable.slide_sub_conv3, -1, R.color.color_header, true, SLIDE_CONV),

    SLIDE_TRANSPORT("0000", "0040", R.string.slide_main_menu_transport, -1, R.drawable.left_slide_transport, -1, R.color.color_header, true, null),
    SLIDE_SUB_TRANSPORT("0000", "0041", R.string.slide_transport_sub_menu_0, -1, R.drawable.slide_sub_transport, -1, R.color.color_header, true, SLIDE_TRANSPORT),
    SLIDE_SUB_TRANSPORT1("0000", "0042", R.string.slide_transport_sub_menu_1, -1, R.drawable.slide_sub_transport1, -1, R.color.color_header, true, SLIDE_TRANSPORT),
    SLIDE_SUB_TRANSPORT2("0000", "0043", R.string.slide_transport_sub_menu_2, -1, R.drawable.slide_sub_transport2, -1, R.color.color_header, true, SLIDE_TRANSPORT),
    SLIDE_SUB_TRANSPORT3("0000", "0044", R.string.slide_transport_sub_menu_3, -1, R.drawable.slide_sub_transport3, -1, R.color.color_header, true, SLIDE_TRANSPORT),

    /**
     * Navigation has no children, so it passes false and null while still taking its own tens
     * step, 0050, in the side-menu numbering.
     */
    SLIDE_NAVI("0000", "0050", R.string.slide_main_menu_navigation, -1, R.drawable.left_slide_navi, -1, R.color.color_header, false, null),

    SLIDE_AIRPORT("0000", "0060", R.string.slide_main_menu_airport_guide, -1, R.drawable.left_slide_airport, -1, R.color.color_header, true, null),
    SLIDE_SUB_AIRPORT("0000", "0061", R.string.slide_airport_guide_sub_menu_0, -1, R.drawable.slide_sub_airport, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT1("0000", "0062", R.string.slide_airport_guide_sub_menu_1, -1, R.drawable.slide_sub_airport1, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT2("0000", "0063", R.string.slide_airport_guide_sub_menu_2, -1, R.drawable.slide_sub_airport2, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT3("0000", "0064", R.string.slide_airport_guide_sub_menu_3, -1, R.drawable.slide_sub_airport3, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT4("0000", "0065", R.string.slide_airport_guide_sub_menu_4, -1, R.drawable.slide_sub_airport4, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT5("0000", "0066", R.string.slide_airport_guide_sub_menu_5, -1, R.drawable.slide_sub_airport5, -1, R.color.color_header, true, SLIDE_AIRPORT),
    SLIDE_SUB_AIRPORT6("0000", "0067", R.string.slide_airport_guide_sub_menu_6, -1, R.drawable.slide_sub_airport6, -1, R.color.color_header, true, SLIDE_AIRPORT),
    /**
     * Favorite follows the airport group directly and, like navigation, has no children and no
     * parent.
     */
    SLIDE_FAVORITE("0000", "0070", R.string.slide_main_menu_favorite, -1, R.drawable.left_slide_favorite, -1, R.color.color_header, false, null),
    SLIDE_STAFF("0000", "0080", R.string.slide_main_menu_staff, -1, R.drawable.left_slide_staff, -1, R.color.color_header, true, null),
    SLIDE_SUB_STAFF("0000", "0081", R.string.slide_staff_sub_menu_0, -1, R.drawable.slide_sub_staff, -1, R.color.color_header, true, SLIDE_STAFF),
    SLIDE_SUB_STAFF1("0000", "0082", R.string.slide_staff_sub_menu_1, -1, R.drawable.slide_sub_staff1, -1, R.color.color_header, true, SLIDE_STAFF),
    SLIDE_SUB_STAFF2("0000", "0083", R.string.slide_staff_sub_menu_2, -1, R.drawable.slide_sub_staff2, -1, R.color.color_header, true, SLIDE_STAFF),
    SLIDE_SUB_STAFF3("0000", "0084", R.string.slide_staff_sub_menu_3, -1, R.drawable.slide_sub_staff3, -1, R.color.color_header, true, SLIDE_STAFF),

    //search
    TOTAL_SEARCH("0000", "0090", R.string.search_title, -1, -1, -1, R.color.color_header, false, null),
    //real time
    REAL_TIME_INFO("0000", "0091", R.string.real_time_info_title, -1, -1, -1, R.color.color_header, false, null),
    /**
     * HTA_INFO reuses id 0091 from REAL_TIME_INFO, so any code matching on getId() cannot tell
     * these two apart and would see whichever it checks first.
     */
    HTA_INFO("0000", "0091", R.string.home_menu_home_to_airport_title, -1, -1, -1, R.color.color_header, false, null),
    //flight detail
    REGIST_SCHDULE("0000", "1000", R.string.flight_detail_register_schedule, -1, -1, R.drawable.icon_checkpng, R.color.color_header, false, null),
    /**
     * Flight detail actions put their drawable in imageResId rather than iconResId, and they share
     * the id 1000 with many later entries, so the id does not identify a single action.
     */
    FLIGHT_SHARE("0000", "1000", R.string.flight_detail_share, -1, -1, R.drawable.icon_share_blue, R.color.color_header, false, null),
    AIRLINE_TEL_NO("0000", "1000", R.string.flight_search_airlilne, -1, -1, R.drawable.icon_list_call, R.color.color_header, false, null),
    //mobile side checkin
    MOBILE_CHECKIN("0000", "1000", R.string.departure_checkin_section_title_3, -1, -1, -1, R.color.color_header, false, null),
    //FAST_TRACK
    FAST_TRACK("0000", "1000", R.string.departure_fast_track_title, -1, -1, -1, R.color.color_header, false, null),

    //Transfer information
    TRANSFER_INFORMATION("0000", "1000", R.string.transfer_information_title, -1, -1, -1, R.color.color_header, false, null),

    //Transfer simulation
    TRANSFER_SIMULATION("0000", "1000", R.string.transfer_simulation_title, -1, -1, -1, R.color.color_header, false, null),

    //Image blow up
    IMAGE_BLOW_UP("0000", "1000", -1, -1, -1, -1, R.color.color_header, false, null),
    //staff bus reserve
    STAFF_BUS_RESERVE_1("0000", "1000", R.string.staff_bus_reserve_link_1, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_RESERVE_2("0000", "1000", R.string.staff_bus_reserve_link_2, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_RESERVE_3("0000", "1000", R.string.staff_bus_reserve_link_3, -1, -1, -1, R.color.color_header, false, null),

    //staff bus route info
    STAFF_BUS_ROUTE_INFO("0000", "1000", R.string.staff_bus_route_info_link_1, -1, -1, -1, R.color.color_header, false, null),

    //staff bus information & help
    STAFF_BUS_INFO_1("0000", "1000", R.string.staff_bus_info_link_1, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_INFO_2("0000", "1000", R.string.staff_bus_info_link_2, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_INFO_3("0000", "1000", R.string.staff_bus_info_link_3, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_HELP_1("0000", "1000", R.string.staff_bus_help_1, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_HELP_2("0000", "1000", R.string.staff_bus_help_2, -1, -1, -1, R.color.color_header, false, null),
    STAFF_BUS_HELP_3("0000", "1000", R.string.staff_bus_help_3, -1, -1, -1, R.color.color_header, false, null),

    //tsp homepage
    TSP_HOMEPAGE("0000", "1000", R.string.slide_staff_sub_menu_3, -1, -1, -1, R.color.color_header, false, null),

    //parking fee info
    PARKING_FEE_INFO_LINK("0000", "1000", R.string.parking_fee_info_link_1, -1, -1, -1, R.color.color_header, false, null),

    //self driving shuttle
    SELF_DRIVING_SHUTTLE("0000", "1000", R.string.slide_transport_sub_menu_3, -1, -1, -1, R.color.color_header, false, null),

    //arrival find car
    ARRIVAL_LINK_FIND_CAR("0000", "1000", -1, -1, -1, -1, R.color.color_header, false, null),

    /**
     * FLIGHT_DETAIL passes -1 for its title and also for its color, unlike most entries, which use
     * color_header.
     */
    FLIGHT_DETAIL("0000", "1100", -1, -1, -1, -1, -1, false, null),

    NOTICE_DETAIL("0000", "1200", R.string.slide_main_menu_notice, -1, -1, -1, R.color.color_header, false, null),
    /**
     * FACILITY_DETAIL likewise has no title and no color, so a caller reading getColorResId() here
     * gets -1 rather than a color resource.
     */
    FACILITY_DETAIL("0000", "1300", -1, -1, -1, -1, -1, false, null),

    /**
     * AIR_BRS_BAG takes 0013, which lies in the flight group's numbering, yet it has isSubMenu
     * false and no parent, so it is not one of that group's children.
     */
    AIR_BRS_BAG("0000", "0013", R.string.air_brs_bag_title, -1, -1, -1, R.color.color_header, false, null),

    /**
     * PROHIBITED_ITEM shares 0066 with SLIDE_SUB_AIRPORT5 but is not linked to the airport group.
     */
    PROHIBITED_ITEM("0000", "0066", R.string.prohibited_item, -1, -1, -1, R.color.color_header, false, null),

    /**
     * PARKING_RESERVE takes 0045, next to the transport children's numbers, without a parent or
     * the group flag.
     */
    PARKING_RESERVE("0000", "0045", R.string.home_drag_menu_4, -1, -1, -1, R.color.color_header, false, null),

    /**
     * AIR_BOT opens its own 1400 code, after the 1100, 1200 and 1300 detail entries.
     */
    AIR_BOT("0000", "1400", R.string.home_floating_1, -1, -1, -1, R.color.color_header, false, null),
    /**
     * The semicolon ends the constant list; new entries go above it, and any parent they name must
     * already be declared there.
     */
    ;

    /**
     * Every field is set only by the constructor, and no method in the enum reassigns it, so each
     * constant's values stay as written in the table.
     */
    private String statisticId;
    private String id;

    /**
     * Holds ids from the generated R class, or -1 where an entry supplies no resource for that
     * slot.
     */
    private int titleResId;
    private int descrResId;

    private int iconResId;
    private int imageResId;
    private int colorResId;

    /**
     * True for group heads as well as their children; false for standalone entries and for every
     * non-side entry here.
     */
    private boolean isSubMenu;

    /**
     * Null for standalone entries and group heads, otherwise the head this child belongs to.
     */
    private MenuEnum mainMenu;

    /**
     * Menu entry
     *
     * @param statisticId String
     * @param id          String
     * @param titleResId  int
     * @param descrResId  int
     * @param iconResId   int
     * @param imageResId  int
     * @param colorResId  int
     * @param isSubMenu   boolean
     * @param mainMenu    MenuEnum
     */
    private MenuEnum(String statisticId, String id, int titleResId, int descrResId, int iconResId, int imageResId, int colorResId, boolean isSubMenu, MenuEnum mainMenu) {
        // The constructor stores arguments as given without checks, so duplicate ids, -1 slots and
        // a null parent all pass through unchanged.
        this.statisticId = statisticId;
        this.id = id;
        this.titleResId = titleResId;
        this.descrResId = descrResId;
        this.iconResId = iconResId;
        this.imageResId = imageResId;
        this.colorResId = colorResId;
        this.isSubMenu = isSubMenu;
        this.mainMenu = mainMenu;
    }

    /**
     * statisticId getter
     *
     * @return String
     */
    public String getStatisticId() {
        return statisticId;
    }

    /**
     * id getter
     *
     * @return String
     */
    public String getId() {
        // Ids are not unique across constants (0091, 0066 and 1000 repeat), so a lookup by id
        // needs a rule for which match wins.
        return id;
    }

    /**
     * titleResId getter
     *
     * @return int
     */
    public int getTitleResId() {
        return titleResId;
    }

    /**
     * descrResId getter
     *
     * @return int
     */
    public int getDescrResId() {
        return descrResId;
    }

    /**
     * iconResId getter
     *
     * @return int
     */
    public int getIconResId() {
        // Side-menu entries set this drawable; the detail and link entries leave it at -1.
        return iconResId;
    }

    /**
     * imageResId getter
     *
     * @return int
     */
    public int getImageResId() {
        // Only the three flight detail actions set this; every other entry returns -1.
        return imageResId;
    }

    /**
     * isSubMenu getter
     *
     * @return boolean
     */
    public boolean getSubMenu() {
        // Returns the stored flag, which is true for a head such as SLIDE_SHOP as well as for
        // SLIDE_SUB_SHOP, so pair it with getMainMenu() to tell them apart.
        return isSubMenu;
    }

    /**
     * colorResId getter
     *
     * @return int
     */
    public int getColorResId() {
        // Returns color_header for most entries but -1 for FLIGHT_DETAIL and FACILITY_DETAIL, so
        // callers must handle that value before resolving a color.
        return colorResId;
    }

    /**
     * Walks one level up the tree: SLIDE_SUB_SHOP2.getMainMenu() yields SLIDE_SHOP, whose own
     * getMainMenu() is null, so callers must null-check before reading the parent's fields.
     */
    public MenuEnum getMainMenu() {
        return mainMenu;
    }
}
