/*
 * Gathers the app's shared constants: preference and intent-extra key strings, screen and
 * document-type codes, server error codes, date format masks, timeouts and status ids. They are
 * grouped into nested classes by purpose. Most groups hold only compile-time int or String
 * constants, so callers read them with no set-up and no order of calls. A few members hold state.
 * minDate is built once when IFC is initialized, and fileProviderAuthority and
 * scanDispatchHookEnabled are mutable process-wide statics. OrderByParameter and OrderDirection
 * build localized label maps from a Context, and DetailAction pairs a RowAction with a row index.
 */
package si.garleno.conference.SupportClasses;

import android.content.Context;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import si.garleno.conference.R;

/**
 * Defines constants.
 */

public final class IFC {
    /**
     * Integer forms of true and false, for places that carry a flag as 0 or 1 rather than as a
     * boolean. Any value other than 0 and 1 matches neither constant.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    /**
     * Computed once, during static initialization of IFC, by CommonFunctions.getDateFromString. If
     * that call throws, initialization fails: the first use of IFC raises
     * ExceptionInInitializerError and later uses raise NoClassDefFoundError. The reference is
     * final, but a Date is mutable, so calling setTime on it would change the value for every
     * reader.
     */
    public static final Date minDate = CommonFunctions.getDateFromString("1900-01-01");
    /**
     * In these pattern letters, MM is the month and mm the minute, and HH is the hour from 0 to
     * 23. Swapping the case of any of them still parses, but it silently reads the wrong field.
     */
    public static final String DATE_MASK_SQL_STRING = "yyyy-MM-dd HH:mm:ss";
    /**
     * The date-only head of the mask above. SimpleDateFormat.parse(String) stops once the pattern
     * is used up and ignores any trailing text, so a full timestamp also parses with this mask and
     * loses its time.
     */
    public static final String DATE_MASK_SQL_SHORT_STRING = "yyyy-MM-dd";
    /**
     * Day first, with dots, unlike the year-first SQL masks. Text shown to the user must be parsed
     * back with this mask, not with a SQL one.
     */
    public static final String DATE_MASK_UI = "dd.MM.yyyy";
    /**
     * Uses only underscores and hyphens as separators and holds no colon, slash or space.
     */
    public static final String DATE_MASK_LOG_STRING = "dd_MM_yyyy_HH-mm-ss";
    /**
     * Two-digit year, month, day. When parsing, SimpleDateFormat places a two-digit year within 80
     * years before and 20 years after the moment the formatter was created.
     */
    public static final String DATE_MASK_GS1 = "yyMMdd";
    /**
     * Two-digit year followed by the three-digit day of the year, e.g. 24185 for 3 July 2024. In
     * SimpleDateFormat, D is the day of the year and d is the day of the month.
     */
    public static final String HIBCFormatA = "yyDDD";
    public static final int PAGE_LIMIT = 20; //Page size used when loading lists
    /**
     * The read timeout is longer than the write timeout of 4000. The LONG_ variants set both to
     * 15000.
     */
    public static final int READ_TIMEOUT = 10000;
    public static final int LONG_READ_TIMEOUT = 15000;
    /**
     * Shares its value with CONNECTION_TIMEOUT, but they are separate constants, so changing one
     * leaves the other alone.
     */
    public static final int WRITE_TIMEOUT = 4000;
    public static final int LONG_WRITE_TIMEOUT = 15000;
    /**
     * Two separate waits. The search delay is 500 longer than the general one.
     */
    public static final int DELAY_MILLISEC = 1000;
    public static final int DELAY_SEARCH_MILLISEC = 1500;
    public static final int CONNECTION_TIMEOUT = 4000;
    // FileProvider authority
    public static String fileProviderAuthority = "si.garleno.conference".concat(".provider");
    /**
     * Mutable process-wide flag that starts as true. It is not volatile, so a write on one thread
     * is guaranteed to be seen on another only through some other synchronization.
     */
    public static boolean scanDispatchHookEnabled = true;

    /**
     * Shares its simple name with android.content.SharedPreferences. Inside IFC the simple name
     * means this nested class, so code that needs the Android interface must import it or use its
     * full name. Like the other non-static inner classes here, it can hold only constant static
     * fields on Java versions before 16.
     */
    public final class SharedPreferences {
        /**
         * Keys for Shared preferences
         */
        public static final String GO_BACK_TO_POSITIONS_WHEN_POSITION_PROCESSED = "go_back_to_positions_when_position_processed";
        public static final String CLOSE_DOCUMENT_WHEN_PROCESSED = "close_document_when_processed";
        public static final String GO_FORWARD_WHEN_POSITION_PROCESSED = "go_forward_when_position_processed";
        public static final String PRINT_LABEL_SELECTED_PRINTER = "print_label_selected_printer";
        public static final String ALLOW_COMPLETE_LOCATION_MOVE = "allow_complete_location_move";
        public static final String PRODUCT_LOCATION_FILTER = "product_location_filter";
        public static final String SHOW_POSITION_HISTORY_ONLY = "show_position_history_only";
        public static final String SHOW_END_LOCATIONS_ONLY = "show_end_locations_only";
        public static final String SCAN_HELPER = "scan_helper";
        public static final String LOGCAT_WRITER = "logcat_writer";
    }

    /**
     *  Key constants for preferences.
     */
    public final class Preferences {

        /**
         * Key text does not always follow the constant name. PREF_LANGUAGE stores under
         * "pref_header_language", for example. Callers must use the constant and not retype a
         * string derived from its name.
         */
        public static final String COMPANY_ID = "company_id";
        public static final String AUTOMATICALY_SELECTED_PRODUCT_CODE = "automaticaly_selected_product_code";
        public static final String EMPTY_LOCATIONS_SETTING = "empty_locations_setting";
        public static final String SERVER_PATH = "server_path";
        public static final String MULTIPLE_DB_CONNECTION_ID = "multiple_db_connection_id";
        public static final String LAST_USED_APPLICATION_MODULE = "last_used_application_module";
        public static final String STOCK_OVERVIEW_WAREHOUSE = "stock_overview_warehouse";
        public static final String PREF_HEADER_SERVER = "pref_header_server";
        public static final String PREF_LANGUAGE = "pref_header_language";
        public static final String PREF_SOUND_NOTIFICATIONS = "pref_header_sound_notifications";
        public static final String PREF_WIFI_TEST = "pref_wifi_test";
        public static final String DEBUG_INFO_OUTPUT_ON_SCREEN = "debug_info_output_on_screen";
        public static final String SERVER_URL = "server_url";
        public static final String DEVICE_ID = "pref_device_id";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String PREF_HEADER_COLLECT_LOG_ENABLED = "pref_header_collect_log_enabled";
        public static final String PREF_HEADER_COLLECT_LOG = "pref_header_collect_log";
        public static final String PREF_AUTO_SEARCH = "pref_header_auto_search";
        public static final String ROUTE_PLAN = "route_plan";
        public static final String PREF_PROOF_OF_DELIVERY_ENABLED = "pref_offline_proof_of_delivery_enabled";
        public static final String LOCATION_INVENTORY_CURRENT_WAREHOUSE_ID = "location_inventory_current_warehouse_id";
        public static final String LOCATION_INVENTORY_CURRENT_WAREHOUSE_NAME = "location_inventory_current_warehouse_name";
        public static final String LOCATION_INVENTORY_CURRENT_WEIGHT_VALUE = "location_inventory_current_weight_value";

        /**
         * Keys used in quickmode settings header
         */
        public static final String QUICKMODE_LOCATION_BARCODE = "quickmode_location_barcode";
        /**
         * The quickmode group stores a location by both barcode and id, plus a warehouse id.
         * Writing one without the others leaves them out of step.
         */
        public static final String QUICKMODE_LOCATION_ID = "quickmode_location_id";
        public static final String QUICKMODE_WAREHOUSE_ID = "quickmode_warehouse_id";
        public static final String QUICKMODE_ENABLED = "quickmode_enabled";
        public static final String QUICKMODE_SHOW_ALL_ROWS = "quickmode_show_all_rows";
        public static final String QUICKMODE_USE_AMOUNT_FROM_GS1  = "quickmode_use_amount_from_gs1";
        public static final String QUICKMODE_USE_AMOUNT_IN_PACKAGE = "quickmode_use_amount_in_package";

        /**
         * The event id and checkpoint id are kept apart from their display names, so updating only
         * the id leaves a stale name on screen.
         */
        public static final String SELECTED_EVENT_ID = "selected_event_id";
        public static final String SELECTED_EVENT_CHECKPOINT_ID = "selected_event_checkpoint_id";
        public static final String SELECTED_EVENT_NAME = "selected_event_name";
        public static final String SELECTED_EVENT_CHECKPOINT = "selected_event_checkpoint";

    }

    /**
     * Within this class no two values are equal. A new key must keep that, or two entries written
     * to the same key set would overwrite each other.
     */
    public final class ExtraKeys {
        public static final String LOCATION = "LOCATION";
        public static final String PRODUCT = "PRODUCT";
        public static final String PICKING_DOCUMENT = "PICKING_DOCUMENT";
        public static final String INVENTORY_LOCATION = "INVENTORY_HEAD";
        public static final String INVENTORY_HEAD = "INVENTORY_LOCATION";
        public static final String INVENTORY_POSITION = "INVENTORY_POSITION";
        public static final String DOCUMENT_HEAD = "DOCUMENT_HEAD";
        public static final String DOCUMENT_POSITION = "DOCUMENT_POSITION";
        public static final String CUSTOMER = "CUSTOMER";
        public static final String CUSTOMER_ID = "CUSTOMER_ID";
        public static final String WAREHOUSE = "WAREHOUSE";
        public static final String WAREHOUSE_ID = "WAREHOUSE_ID";
        public static final String WORKER = "WORKER";
        public static final String WORKER_MENU = "WORKER_MENU";
        public static final String DOCUMENT_POSITION_LIST = "DOCUMENT_POSITION_LIST";
        public static final String GROUP_WORKER_MENU_ID = "GROUP_WORKER_MENU_ID";
        public static final String NOTE_MESSAGE = "NOTE_MESSAGE";
        public static final String DIALOG_SCANNED_CODE = "DIALOG_SCANNED_CODE";
        public static final String SETTINGS_TITLE = "SETTINGS_TITLE";
        public static final String DOCUMENTS_AMOUNT_SUM_FOR_PRODUCT = "DOCUMENTS_AMOUNT_SUM_FOR_PRODUCT";
        public static final String PICKING_DOCUMENTS_AMOUNT_SUM_FOR_PRODUCT = "PICKING_DOCUMENTS_AMOUNT_SUM_FOR_PRODUCT";
        public static final String LOCATION_PRECONFIRMED = "LOCATION_PRECONFIRMED";
        public static final String PRODUCT_PRECONFIRMED = "PRODUCT_PRECONFIRMED";
        public static final String POSITION_DETAIL_LIST = "POSITION_DETAIL_LIST";
        public static final String POSITION_DETAIL_ACTION = "POSITION_DETAIL_ACTION";
        public static final String CRASHED = "CRASHED";
        public static final String HELP_FOR_ACTIVITY = "HELP_FOR_ACTIVITY";
        public static final String LOCATION_FROM_OR_TO = "LOCATION_FROM_OR_TO";
        public static final String LOCATION_BARCODE = "LOCATION_BARCODE";
        public static final String WORKER_MENU_LIST = "WORKER_MENU_LIST";
        public static final String PRODUCT_NAME = "PRODUCT_NAME";
        public static final String IS_PRODUCTION_DOCUMENT = "IS_PRODUCTION_DOCUMENT";
        public static final String SOURCE_ACTIVITY = "SOURCE_ACTIVITY";
        public static final String PRODUCTION_DOCUMENT_EXCESS_AMOUNT = "PRODUCTION_DOCUMENT_EXCESS_AMOUNT";
        public static final String PRODUCTION_TYPE = "PRODUCTION_TYPE";
        public static final String PRODUCTION_DOCUMENT_HEAD = "PRODUCTION_DOCUMENT_HEAD";
        public static final String DOCUMENT_PRODUCT_REALISED_SUM = "DOCUMENT_PRODUCT_REALISED_SUM";
        public static final String DOCUMENT_ADD_INFO = "DOCUMENT_ADD_INFO";
        public static final String DOCUMENT_POSITION_IS_NAVIGATED = "DOCUMENT_POSITION_IS_NAVIGATED";
        public static final String SPECIFIC_PRODUCT_CODE = "SPECIFIC_PRODUCT";
        public static final String SPECIFIC_PRODUCT_ID = "SPECIFIC_PRODUCT_ID";
        public static final String DEPARTMENT_ONLY = "DEPARTMENT_ONLY";
        public static final String WAREHOUSE_MOVE_SOURCE_LOCATION = "WAREHOUSE_MOVE_SOURCE_LOCATION";
        public static final String WAREHOUSE_MOVE_DESTINATION_LOCATION = "WAREHOUSE_MOVE_DESTINATION_LOCATION";
        public static final String PRODUCT_RECEIVE_ALLOCATION = "PRODUCT_RECEIVE_ALLOCATION";
        public static final String AUTOMATIC_ADD_AMOUNT = "AUTOMATIC_ADD_AMOUNT";
        public static final String ALLOW_ADD_ONLY_SERVICES = "ALLOW_ADD_ONLY_SERVICES";
        public static final String TRUCK = "TRUCK";
        public static final String ROUTE_PLAN = "ROUTE_PLAN";
        public static final String ROUTE_PLAN_ID = "ROUTE_PLAN_ID";
        public static final String FRAGILE = "FRAGILE";
        public static final String SEARCH_CUSTOMER_PRE_FILL_SEARCH = "SEARCH_CUSTOMER_PRE_FILL_SEARCH";
        public static final String SEARCH_TRUCK_PRE_FILL_SEARCH = "SEARCH_TRUCK_PRE_FILL_SEARCH";
        public static final String SEARCH_WORKER_PRE_FILL_SEARCH = "SEARCH_WORKER_PRE_FILL_SEARCH";
        public static final String SEARCH_WAREHOUSE_PRE_FILL_SEARCH = "SEARCH_WAREHOUSE_PRE_FILL_SEARCH";
        public static final String ROUTE_PLAN_WORKER_ID = "ROUTE_PLAN_WORKER_ID";
        public static final String ID_DOCUMENT_POSITION = "ID_DOCUMENT_POSITION";
        public static final String GS1_ANALYSE = "GS1_ANALYSE";
        public static final String ID_DOCUMENT_ERP_SETTING = "ID_DOCUMENT_ERP_SETTING";
        public static final String POSITION_ID = "POSITION_ID";
        public static final String PRODUCT_DISPLAY_CUSTOM_FIELD_PARAMETERS = "PRODUCT_DISPLAY_CUSTOM_FIELD_PARAMETERS";
    }

    /**
     * Activity constants.
     */
    public final class Activity {
        /**
         * Each value equals its identifier, and the values are compared as plain strings.
         * ExtraKeys.DOCUMENT_ADD_INFO has the same text as DOCUMENT_ADD_INFO here, but the two
         * live in separate classes.
         */
        public static final String INVENTORY_DOCUMENTS = "INVENTORY_DOCUMENTS";
        public static final String ISSUE_PICKING_DOCUMENTS = "ISSUE_PICKING_DOCUMENTS";
        public static final String RECEIVE_PICKING_DOCUMENTS = "RECEIVE_PICKING_DOCUMENTS";
        public static final String RECEIVE_PICKING_DOCUMENT_POSITIONS = "RECEIVE_PICKING_DOCUMENT_POSITIONS";
        public static final String RECEIVE_DOCUMENTS = "RECEIVE_DOCUMENTS";
        public static final String STOCK_TRANSFER_DETAILS = "STOCK_TRANSFER_DETAILS";
        public static final String WAREHOUSE_MOVE_DOCUMENTS = "WAREHOUSE_MOVE_DOCUMENTS";
        public static final String WAREHOUSE_MOVE_PICKING_DOCUMENTS = "WAREHOUSE_MOVE_PICKING_DOCUMENTS";
        public static final String RECEIVE_DOCUMENT_POSITIONS = "RECEIVE_DOCUMENT_POSITIONS";
        public static final String ISSUE_PICKING_POSITION_DETAILS = "ISSUE_PICKING_POSITION_DETAILS";
        public static final String RECEIVE_PICKING_POSITION_DETAILS = "RECEIVE_PICKING_POSITION_DETAILS";
        public static final String ISSUE_PICKING_DOCUMENT_POSITIONS = "ISSUE_PICKING_DOCUMENT_POSITIONS";
        public static final String ISSUE_DOCUMENTS = "ISSUE_DOCUMENTS";
        public static final String ISSUE_DOCUMENT_POSITIONS = "ISSUE_DOCUMENT_POSITIONS";
        public static final String MENU = "MENU";
        public static final String MULTIPLE_DATABASE_CONNECTION = "MULTIPLE_DATABASE_CONNECTION";
        public static final String LOGIN = "LOGIN";
        public static final String HELP = "HELP";
        public static final String DOCUMENT_ADD_INFO = "DOCUMENT_ADD_INFO";
        public static final String ISSUE_BATCH_PICKING_DOCUMENTS = "ISSUE_BATCH_PICKING_DOCUMENTS";
        public static final String RECEIVE_POSITION_DETAILS = "RECEIVE_POSITION_DETAILS";
        public static final String ISSUE_POSITION_DETAILS = "ISSUE_POSITION_DETAILS";
        public static final String WAREHOUSE_MOVE_POSITION_DETAILS = "WAREHOUSE_MOVE_POSITION_DETAILS";
        public static final String WAREHOUSE_MOVE_DOCUMENT_POSITIONS = "WAREHOUSE_MOVE_DOCUMENT_POSITIONS";
        public static final String WAREHOUSE_MOVE_PICKING_DOCUMENT_POSITIONS = "WAREHOUSE_MOVE_PICKING_DOCUMENT_POSITIONS";
        public static final String WAREHOUSE_MOVE_PICKING_POSITION_DETAILS = "WAREHOUSE_MOVE_PICKING_POSITION_DETAILS";
    }

    /**
     * A two-value type. Its constants are distinct from the identically named ones in
     * WarehouseMoveLocationType, and a value of one type cannot be assigned to the other.
     */
    public enum DocumentOverviewLocationType {
        SOURCE_LOCATION,
        DESTINATION_LOCATION
    }

    /**
     * Document setting identifiers
     */
    public final class DocumentSetting {
        /**
         * Numeric setting ids, listed out of numeric order. No two ids in this class are equal, so
         * a new entry must take an unused number.
         */
        public static final int ALLOW_MORE_THAN_ORDERED_AMOUNT_INPUT = 2002;
        public static final int ENABLE_ADD_POSITION = 2001;
        public static final int ADD_PACK_AMOUNT_ON_POSITION = 2004;
        public static final int CARGO_LIST_CHECK_PRODUCT_OVERSHIP = 2003;
        public static final int SET_NUMBER_OF_PACKAGES = 1006;
        public static final int DOCUMENT_ADD_INFO_AUTOMATIC_CONFIRM = 1008;
        public static final int ADD_AMOUNT_IN_GS1_WHEN_SCANNED = 1014;
        public static final int ADD_AMOUNT_IN_PACKING_WHEN_SCANNED = 1015;
        public static final int ADD_ONE_PIECE_WHEN_SCANNED = 1016;
        public static final int SCANNED_CODE_REFLECTION = 1013;
        public static final int FEFO_ISSUE_MANDATORY = 1012;
        public static final int DEFAULT_SOURCE_WAREHOUSE = 1001;
        public static final int DEFAULT_DESTINATION_WAREHOUSE = 1002;
        public static final int OPTIONAL_SOURCE_WAREHOUSE = 1003;
        public static final int OPTIONAL_DESTINATION_WAREHOUSE = 1004;
        public static final int LIMIT_AMOUNT_ON_POSITION_BY_PACKAGES = 1026;
        public static final int HIDE_DOCUMENT_NOTE = 1027;
        public static final int HIDE_DOCUMENT_INTERNAL_NOTE = 1028;
        public static final int HIDE_POSITION_NOTE = 1029;
        public static final int HIDE_POSITION_INTERNAL_NOTE = 1030;
        public static final int EXPORT_POSITION_ORDER = 1032;
        public static final int SET_POSITION_NOTE_IF_SERIAL_DATE_SHORTER_THAN_THE_MINIMUM_FOR_CUSTOMER = 1038;
        public static final int SET_POSITION_NOTE_IF_SERIAL_OR_DATE_NOT_AS_EXPECTED = 1037;
        public static final int BLOCK_EXPORT = 1007;
        public static final int FILL_AMOUNT_TO_EXPECTED_QUANTITY_WHEN_SCANNED = 1017;
        public static final int SET_DOCUMENT_NOTE_IF_POSITION_NOTE_FOR_SERIAL_OR_DATE_EXISTS = 1039;
        public static final int AUTOMATICALLY_CONFIRM_ALL_LOCATIONS_ON_DOCUMENT = 1031;
        public static final int PRINTER_PRIORITY_ON_DOCUMENT = 1041;
        /**
         * Custom field 1 uses ids 1501 to 1506. The final digit gives the role: 1 name, 2 visible,
         * 3 editable, 4 obligatory, 5 date selection, 6 obligatory date selection.
         */
        public static final int CUSTOM_FIELD_1_OBLIGATORY = 1504;
        public static final int CUSTOM_FIELD_1_EDITABLE = 1503;
        public static final int CUSTOM_FIELD_1_VISIBLE = 1502;
        public static final int CUSTOM_FIELD_1_NAME = 1501;
        public static final int CUSTOM_FIELD_1_DATE_SELECTION = 1505;
        public static final int CUSTOM_FIELD_1_OBLIGATORY_DATE_SELECTION = 1506;
        /**
         * Each custom field 2 id is the field 1 id for the same role plus 10. For example,
         * obligatory is 1504 for field 1 and 1514 here.
         */
        public static final int CUSTOM_FIELD_2_OBLIGATORY = 1514;
        public static final int CUSTOM_FIELD_2_EDITABLE = 1513;
        public static final int CUSTOM_FIELD_2_VISIBLE = 1512;
        public static final int CUSTOM_FIELD_2_NAME = 1511;
        public static final int CUSTOM_FIELD_2_DATE_SELECTION = 1515;
        public static final int CUSTOM_FIELD_2_OBLIGATORY_DATE_SELECTION = 1516;
        public static final int ALLOW_CONNECTING_MULTIPLE_DOCUMENTS = 1033;
        public static final int WRITE_TO_DOCUMENT_NOTE = 1040;
        public static final int JUNGHEINRICH_ENABLED = 1048;
        public static final int PICKTOLIGHT_ENABLED = 1050;
        public static final int SHOW_ROUTE_PLAN = 1051;
        public static final int AUTOMATIC_PRODUCT_CONFIRM = 1034;
        public static final int BLOCK_DOCUMENT_CLOSE_IF_NOT_100_COMPLETED = 1035;
        public static final int ALLOW_NEGATIVE_AMOUNT_ON_POSITION = 1036;
        public static final int USE_CONFIRMED_COLUMN = 2007;
        public static final int DEFAULT_ORDER_CONFIRM_STATUS = 2005;
        public static final int CHECK_IF_SERIAL_DUE_DATE_EXPIRED = 2006;
        public static final int SERIAL_NUMBER_IS_OPTIONAL = 1046;
        public static final int PRICER_ENABLED = 1047;
        public static final int WMS_ORDER = 1049;
        public static final int PANTHEON_SHOW_CERTIFICATE_WARNING = 1042;
        public static final int PANTHEON_SHOW_NOTE_WARNING = 1043;
        public static final int PANTHEON_SHOW_DESCRIPTION_WARNING = 1044;
        public static final int PANTHEON_SHOW_TECHNICAL_DESCRIPTION_WARNING = 1045;
        /**
         * Three consecutive ids, 1701 to 1703, one for each product display field slot.
         */
        public static final int PRODUCT_DISPLAY_CUSTOM_FIELD_1 = 1701;
        public static final int PRODUCT_DISPLAY_CUSTOM_FIELD_2 = 1702;
        public static final int PRODUCT_DISPLAY_CUSTOM_FIELD_3 = 1703;
    }

    /**
     * Custom field identifiers for object display
     */
    public final class ObjectDisplayCustomField {
        /**
         * Field identifiers held as digit strings, "0" to "5", not as ints. They must be compared
         * with equals, and an int 0 never equals the string "0".
         */
        public final class Product {
            public static final String CODE = "0";
            public static final String NAME = "1";
            public static final String DEFAULT_BARCODE = "2";
            public static final String CATEGORY_1_NAME = "3";
            public static final String CATEGORY_2_NAME = "4";
            public static final String COMPARISON_CODE = "5";
        }
    }

    /**
     * NOT_DEFINED is -1, below every real status value listed, so it cannot collide with one of
     * them.
     */
    public final class DocumentStatus {
        public static final int NOT_DEFINED = -1;
        public static final int ACTIVE = 101;
        public static final int REJECTED = 108;
        public static final int CLOSED = 109;
        public static final int ONHOLD = 112;
    }

    /**
     * Proof of delivery status
     */
    public final class ProofOfDeliveryStatus {
        /**
         * These ids are plain ints that share numbers with unrelated constants. 1001, 1002 and
         * 1008 are also DocumentSetting ids. The compiler cannot catch a setting id passed where a
         * delivery status is expected.
         */
        public static final int POD_UNSIGNED_AND_UNDELIVERED = 1008;
        public static final int POD_SIGNED_AND_FULLY_DELIVERED = 1009;
        public static final int POD_SIGNED_AND_PARTIALLY_DELIVERED = 1010;
        public static final int POD_SIGNED_AND_UNDELIVERED = 1011;
        public static final int POD_ROUTE_PREPARED = 1002;
        public static final int POD_PACKAGES_ON_TRUCK = 1001;
    }

    /**
     * Product Business Logic
     */
    public final class ProductType {
        public static final int N = 1;
        public static final int K = 2;
        public static final int S = 3;
        public static final int E = 4;
    }

    /**
     * Two bookkeeping kinds, 1 and 2.
     */
    public final class BookkeepingType {
        public static final int PRODUCTS = 1;
        public static final int SERVICES = 2;
    }

    /**
     * Product status codes 701 and 702, a numbering apart from document status.
     */
    public final class ProductStatus {
        public static final int ACTIVE = 701;
        public static final int INACTIVE = 702;
    }


    /**
     * Location kinds 1 and 2. The GroundLocationSharedPreferences keys below store barcodes for
     * the GROUND kind per workflow.
     */
    public final class LocationType {
        public static final int NORMAL = 1;
        public static final int GROUND = 2;
    }

    /**
     * Each picking type is its base type plus 10 for ISSUE, RECEIVE, WAREHOUSE_MOVE and
     * STOCK_TRANSFER: 1 to 11, 2 to 12, 3 to 13, 5 to 15. The pattern is partial. 14 is not
     * assigned and the batch and later types do not follow it, so code should name the constant
     * rather than add 10.
     */
    public final class DOCUMENT_TYPE {
        public static final int ISSUE = 1;
        public static final int RECEIVE = 2;
        public static final int WAREHOUSE_MOVE = 3;
        public static final int WAREHOUSE_INVENTORY = 4;
        public static final int STOCK_TRANSFER = 5;
        public static final int RECEIVE_FROM_PRODUCTION = 6;
        public static final int ISSUE_PICKING = 11;
        public static final int RECEIVE_PICKING = 12;
        public static final int WAREHOUSE_MOVE_PICKING = 13;
        public static final int STOCK_TRANSFER_PICKING = 15;
        public static final int ISSUE_PICKING_BATCH = 16;
        public static final int RECEIVE_PICKING_BATCH = 17;
        public static final int RECEIVE_CARGO_PICKING = 18;
        public static final int ISSUE_SHIPPING_PICKING = 19;
        public static final int ISSUE_PICKING_WORK_ORDER = 20;
        public static final int SIMPLE_PRODUCTION = 50;
        public static final int PROOF_OF_DELIVERY = 60;
    }

    public final class DOCUMENT_ERP_SETTING{
        /**
         * A separate numbering from DOCUMENT_TYPE. SIMPLE_PRODUCTION is 23 here but 50 there, so
         * the two must not be mixed.
         */
        public static final int SIMPLE_PRODUCTION = 23;
    }

    /**
     * Same three values as CheckIfSerialDueDateExpired: 0 ignore, 1 block, 2 warn. The two classes
     * are still separate, and an int from one is accepted where the other is meant.
     */
    public final class CargoListProductOvership {
        public static final int IGNORE = 0;
        public static final int BLOCK = 1;
        public static final int WARNING = 2;
    }

    public final class CheckIfSerialDueDateExpired {
        public static final int IGNORE = 0;
        public static final int BLOCK = 1;
        public static final int WARNING = 2;
    }

    /**
     * UNKNOWN is 0, the default of an int field in Java, so a field never assigned reads as
     * UNKNOWN.
     */
    public class ScannedObject {
        public static final int UNKNOWN = 0;
        public static final int PRODUCT = 1;
        public static final int LOCATION = 2;
    }

    /**
     * SHOW_ALL is 0, so an uninitialized int option falls back to showing every row. The five
     * values run from 0 to 4 without gaps.
     */
    public final class InventoryContextMenuOptions {
        public static final int SHOW_ALL = 0;
        public static final int SHOW_LESS_THAN_EXPECTED_AMOUNT = 1;
        public static final int SHOW_MORE_THAN_EXPECTED_AMOUNT = 2;
        public static final int SHOW_UNPROCESSED_ONLY = 3;
        public static final int SHOW_FULLY_PROCESSED = 4;
    }

    /**
     * Unlike most groups here this is a static nested class, so it can also hold non-constant
     * static members. NO_LOCATION, -1, lies outside FROM and TO.
     */
    public static class Location {
        public static final int NO_LOCATION = -1;
        public static final int FROM = 1;
        public static final int TO = 2;
    }

    /**
     * Delivery carrier ids
     */
    public final class DeliveryCarrier{
        /**
         * Carrier ids are not consecutive: 7 and 9 are not assigned in this class.
         * PostaSlovenije.ID_DELIVERY_CARRIER copies one of these values.
         */
        public static final int GLS_SLOVENIJA = 1;
        public static final int DPD = 2;
        public static final int POSTA_SLOVENIJA = 3;
        public static final int GLS_ROMANIA= 4;
        public static final int GLS_CZECH= 5;
        public static final int GLS_SLOVAKIA = 6;
        public static final int GLS_ITALY = 8;
        public static final int GLS_FRANCE = 10;
        public static final int MYGLS = 11;
        public static final int GLS_POLAND = 12;
        public static final int TNT = 13;
        public static final int GLS_AUSTRIA = 14;
    }

    /**
     * LENGTH_LONG, 2000, is four times LENGTH_SHORT, 500.
     */
    public class DialogShowTime {
        public static final int LENGTH_SHORT = 500;
        public static final int LENGTH_LONG = 2000;
    }

    /**
     * Exception message codes from backend.
     */
    public class EnumErrorMsg {
        /**
         * Codes are compared as strings. Because "BLX_1" is a leading part of "BLX_10" to
         * "BLX_19", matching must be exact. A prefix or contains test on BLX_1 would also accept
         * those ten other codes.
         */
        public static final String REQUEST_HEADER_MALFORMED = "BLX_19";
        public static final String NO_CONNECTION_STRING_FOUND = "BLX_20";
        public static final String BUSINESSLOGIC_EXCEPTION_WRONG_PIN = "BLX_1";
        public static final String BUSINESSLOGIC_EXCEPTION_HEAD_NOT_INSERTED = "BLX_2"; //If inserting document head failed.
        public static final String BUSINESSLOGIC_EXCEPTION_DOCUMENT_TYPE_NOT_DEFINED = "BLX_3";
        public static final String BUSINESSLOGIC_EXCEPTION_DOCUMENT_TYPE_UNKNOWN = "BLX_4";
        public static final String BUSINESSLOGIC_EXCEPTION_SERIAL_ALREADY_EXISTS_FOR_PRODUCT = "BLX_5";
        public static final String LOCATION_NOT_DESCENDANT_OF_WAREHOUSE = "BLX_18";
        public static final String STOCK_TRANSFER_MOVE_EXECUTE_FAILED = "BLX_23";

        public static final String DBCOMMPOSITION_LESS_OR_MORE_THAN_ONE_SERIAL_UPDATED = "BLX_28";
        public static final String DBCOMMPOSITION_CANNOT_DELETE_ORPHAN_DOCUMENT_POSITION = "BLX_30";
        public static final String DBCOMMPOSITION_NO_PRODUCT_ID_FOR_PICKING_POSITION = "BLX_29";
        public static final String BUSINESSLOGIC_EXCEPTION_CODE_IS_NOT_LOCATION = "BLX_7";
        public static final String BUSINESSLOGIC_EXCEPTION_CODE_IS_NOT_PRODUCT = "BLX_8";
        public static final String BUSINESSLOGIC_EXCEPTION_CODE_IS_NOT_PRODUCT_BUT_IT_IS_LOCATION = "BLX_25";
        public static final String PARENT_WAREHOUSE_NOT_FOUND = "BLX_24";

        public static final String PICKING_HEAD_SORT_ORDER_TABLE_MISMATCH = "BLX_38";
        public static final String CLIENT_VERSION_MISMATCH  = "BLX_37";
        public static final String DBCOMMCOMMON_DELETE_AFFECTED_ILLEGAL_RECORD_NUMBER = "BLX_36";
        public static final String DBCOMMCOMMON_HEAD_LINKED_TO_PICKING_DOCUMENT = "BLX_35";
        public static final String DBCOMMCOMMON_HEAD_STATUS_NOT_ALLOWING_DELETE = "BLX_34";
        public static final String DBCOMMCOMMON_HEAD_HAS_POSITIONS = "BLX_33";
        public static final String BUSINESSLOGIC_USER_WITH_PIN_HAS_NO_DOCUMENTS_ASSIGNED = "BLX_26";
        public static final String BARCODE_IS_LOCATION = "BLX_22";
        public static final String DBCOMMSTOCK_STOCK_DOES_NOT_EXIST = "BLX_12";
        public static final String DBCOMMSTOCK_UNKNOWN_STATUS = "BLX_11";
        public static final String DBCOMMSTOCK_LOCKED_STOCK = "BLX_10";
        public static final String DBCOMMSTOCK_ERROR_UPDATING_STOCK_FOR_POSTIION_DETAIL = "BLX_16";
        public static final String NO_STOCK_FOUND_FOR_SELECTED_SERIAL = "BLX_21";
        public static final String NO_STOCK_FOUND_FOR_SELECTED_PRODUCT = "BLX_31";
        public static final String DBCOMMPOSITION_POSITION_DELETE_FAILED = "BLX_17";
        public static final String DBCOMMPOSITION_NEGATIVE_STOCK_NOT_ALLOWED = "BLX_27";
        public static final String STOCK_AMOUNT_CONSTRAINT_RAISED = "BLX_32";
        public static final String DBCOMMSTOCK_INACTIVE_STOCK = "BLX_9";

        /**
         * Unlike the entries above, these two hold message text rather than a short code.
         */
        public static final String ERROR_INVALID_CODE = "Conversion failed when converting from a character string to uniqueidentifier.";
        public static final String ERROR_INVALID_CODE_FK_CONSTRAINT = "The INSERT statement conflicted with the FOREIGN KEY constraint";
    }

    /**
     * Builds the sort choices for the batch picking document filter, with keys 0 to 4 as option
     * indices and localized labels as values.
     */
    public static class OrderByParameter {
        /**
         * Public and mutable, so any holder can add, remove or replace entries after construction.
         */
        public Map<Integer, String> orderBy;

        /**
         * Reads every label through context.getString at construction time, so a null Context
         * throws NullPointerException. Labels keep the language active at that moment. The
         * LinkedHashMap keeps insertion order, so iteration yields keys 0, 1, 2, 3, 4 in that
         * order.
         */
        public OrderByParameter(Context context){
            orderBy = new LinkedHashMap<>();
            orderBy.put(0, context.getString(R.string.batch_picking_documents_filter_order_by_creation));
            orderBy.put(1, context.getString(R.string.batch_picking_documents_filter_order_by_wms_head));
            orderBy.put(2, context.getString(R.string.batch_picking_documents_filter_order_by_erp_head));
            orderBy.put(3, context.getString(R.string.batch_picking_documents_filter_order_by_percent_completed));
            orderBy.put(4, context.getString(R.string.batch_picking_documents_filter_order_by_last_change));
        }
    }

    public static class OrderDirection {
        public Map<Integer, String> direction;

        /**
         * Key 0 is descending and key 1 ascending, not the reverse. Labels are resolved once from
         * the given Context, and iteration order is 0 then 1 because the map is a LinkedHashMap.
         */
        public OrderDirection(Context context) {
            direction = new LinkedHashMap<>();
            direction.put(0,context.getString(R.string.batch_picking_documents_filter_order_descending));
            direction.put(1,context.getString(R.string.batch_picking_documents_filter_order_ascending));
        }
    }

    public static class HTTPResponseCodes {
        /**
         * Standard HTTP status codes run from 100 to 599, so 999 cannot collide with a real status
         * from the server.
         */
        public final static int CustomFailure = 999; //Custom failure code, not an HTTP status.
    }


    public final class UserAgent {
        public static final String TITLE = "MobosWMS";
    }

    /**
     * Ids 1 to 14, all distinct. If used as request codes, Android returns a result only for a
     * code of zero or more, and requests started from a fragment keep only the lower 16 bits.
     */
    public static final class ActivityResult {
        public static final int SEARCH_CUSTOMER = 1;
        public static final int SEARCH_WAREHOUSE_FROM = 2;
        public static final int SEARCH_WAREHOUSE_TO = 3;
        public static final int SEARCH_DEPARTMENT = 4;
        public static final int SETTINGS = 5;
        public static final int DOCUMENT_NOTE = 6;
        public static final int SHOW_BATCH_PICKING_DETAIL = 7;
        public static final int SEARCH_WAREHOUSES = 8;
        public static final int SHOW_POSITION_DETAILS = 9;
        public static final int QUICKMODE = 10;
        public static final int BACK_TO_MENU = 11;
        public static final int MULTIPLE_DATABASE_CONNECTION = 12;
        public static final int SEARCH_TRUCK = 13;
        public static final int SEARCH_WORKER = 14;
    }

    /**
     * UNDEFINED is the choice when none of the three row changes applies.
     */
    public enum RowAction {
        UPDATED, INSERTED, DELETED, UNDEFINED
    }

    /**
     * Pairs what happened to a row with that row's index. It is a static nested class, so it can
     * be built without an IFC instance.
     */
    public static final class DetailAction {

        private RowAction rowAction;
        private int rowIndex;

        /**
         * Routes both values through the setters, so any later check added to a setter also covers
         * construction. As written, any RowAction including null and any int index including
         * negative values are accepted.
         */
        public DetailAction(RowAction _rowAction, int _rowIndex) {
            this.setRowAction(_rowAction);
            this.setRowIndex(_rowIndex);
        }

        public RowAction getRowAction() {
            return rowAction;
        }

        public void setRowAction(RowAction rowAction) {
            this.rowAction = rowAction;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        public void setRowIndex(int rowIndex) {
            this.rowIndex = rowIndex;
        }
    }

    /**
     * Position action after scanning input code
     */
    public final class PositionAction {
        /**
         * Values 0 to 12 run without gaps. SCAN_HELPER is -1, below that range, so it cannot
         * collide with any of them.
         */
        public static final int LOCATION_INPUT = 0;
        public static final int PRODUCT_INPUT = 1;
        public static final int LOT_OR_SERIAL_INPUT = 2;
        public static final int AMOUNT_INPUT = 3;
        public static final int PRODUCT_GTIN_CHECK = 4;
        public static final int GET_PRODUCT_INFO = 5;
        public static final int SHOW_PICKING_DATA = 6;
        public static final int WAREHOUSE_MOVE_SOURCE_LOCATION_INPUT = 7;
        public static final int WAREHOUSE_MOVE_DESTINATION_LOCATION_INPUT = 8;
        public static final int WAREHOUSE_FROM_INPUT = 9;
        public static final int WAREHOUSE_TO_INPUT = 10;
        public static final int ADD_ITEMS_TO_NEW_LOCATION = 11; //Add items from one location to new location
        public static final int NO_ACTION = 12;
        public static final int SCAN_HELPER = -1;
    }

    /**
     * Used as shared preference variables
     */
    public enum GroundLocationSharedPreferences {
        // Receive
        RECEIVE_GROUND_LOCATION_BARCODE("receive_ground_location_barcode"),
        // Issue
        ISSUE_GROUND_LOCATION_BARCODE("Issue_ground_location_barcode"),
        //Issue batch picking
        ISSUE_BATCH_PICKING_GROUND_LOCATION_BARCODE("issue_batch_picking_ground_location_barcode"),
        // Issue picking
        ISSUE_PICKING_GROUND_LOCATION_BARCODE("issue_picking_ground_location_barcode"),
        // Receive picking
        RECEIVE_PICKING_GROUND_LOCATION_BARCODE("receive_picking_ground_location_barcode"),
        // Warehouse move
        WAREHOUSE_MOVE_GROUND_SOURCE_LOCATION_BARCODE("warehouse_move_ground_source_location_barcode"),
        WAREHOUSE_MOVE_GROUND_DESTINATION_LOCATION_BARCODE("warehouse_move_ground_destination_location_barcode"),
        // Warehouse move picking
        WAREHOUSE_MOVE_PICKING_GROUND_SOURCE_LOCATION_BARCODE("warehouse_move_picking_ground_source_location_barcode"),
        WAREHOUSE_MOVE_PICKING_GROUND_DESTINATION_LOCATION_BARCODE("warehouse_move_picking_ground_destination_location_barcode"),
        // Inventory
        INVENTORY_GROUND_LOCATION_BARCODE("inventory_ground_location_barcode");

        /**
         * Holds the stored key text. Enum.name() is final and returns the constant's identifier,
         * not this field, so for example RECEIVE_GROUND_LOCATION_BARCODE.name() gives the
         * uppercase identifier.
         */
        private final String name;

        /**
         * Enum constructors are implicitly private, so only the constants above create values.
         * Keys are case-sensitive, so the capital in "Issue_ground_location_barcode" is part of
         * the stored key, and changing it would orphan saved barcodes.
         */
        GroundLocationSharedPreferences(String name) {
            this.name = name;
        }
    }


    public final class PostaSlovenije {
        public final static String UPN = "UPN";
        /**
         * A constant expression copied from DeliveryCarrier, so it holds 3 and follows any change
         * there on the next compile.
         */
        public final static int ID_DELIVERY_CARRIER = DeliveryCarrier.POSTA_SLOVENIJA;
    }

    /**
     * Service codes kept as strings. Some values differ from their identifiers, because a Java
     * identifier cannot start with a digit or contain '.' or '-'.
     */
    public final class PostaSlovenijeDeliveryServices {
        public final static String A = "A";
        public final static String V = "V";
        public final static String OS = "OS";
        public final static String AR = "AR";
        public final static String PNP = "PNP";
        public final static String JAV = "JAV";
        public final static String PPN = "PPN";
        public final static String DOB = "DOB";
        public final static String VPLPG = "VPLPG";
        public final static String POD = "POD";
        /**
         * The value carries dots that the identifier cannot.
         */
        public final static String DO10URE = "DO10.URE";
        /**
         * The value keeps its dots and hyphen, which are dropped from the identifier.
         */
        public final static String D1820U = "D.18-20.U";
        public final static String PO16URI = "PO16.URI";
        public final static String OSBDVS = "OSBDVS";
        public final static String ORBDVS = "ORBDVS";
        /**
         * The value begins with a digit, so the identifier must spell it differently.
         */
        public final static String OSEMDNI = "8DNI";
        public final static String KLIC2 = "KLIC2";
        public final static String OSB = "OSB";
        public final static String DVS = "DVS";
        public final static String ORB = "ORB";
        public final static String ODK = "ODK";
        public final static String ODKBN = "ODKBN";
        /**
         * The value begins with a digit, which a Java identifier cannot.
         */
        public final static String ENAURALJ = "1URALJ";
        public final static String PR = "PR";

    }

    /**
     * Listed out of numeric order: ACTIVE_ROUTE_PLAN, 1101, is the smallest value but comes last.
     */
    public final class RoutePlanStatus {
        public final static int PREPARED_ROUTE_PLAN = 1102;
        public final static int IN_MAKING_ROUTE_PLAN = 1105;
        public final static int CLOSED_ROUTE_PLAN = 1109;
        public final static int ACTIVE_ROUTE_PLAN = 1101;
    }

    /**
     * Each stage stores a lowercase text form in a private field, which name() does not return.
     */
    public enum GS1ProcessStage {
        PROCESS_GTIN("process_gtin"),
        PROCESS_SERIAL("process_serial");

        private final String name;

        GS1ProcessStage(String name) {
            this.name = name;
        }
    }

    /**
     * Same two constants as DocumentOverviewLocationType, but a separate type. Values compare
     * equal only within their own enum, with ==.
     */
    public enum WarehouseMoveLocationType {
        SOURCE_LOCATION,
        DESTINATION_LOCATION
    }

}
