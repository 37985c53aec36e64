/*
 * Declares the server's REST endpoints for Retrofit. Each method maps to a path relative to the
 * base URL and fills its {name} segments from its @Path arguments. It returns a Call that the
 * caller executes or enqueues, with the body converted to the declared type. The HTTP verb is set
 * per method and does not follow the method name: the delivery_services get methods are PATCH and
 * the insert methods are GET.
 */
package si.garleno.conference.Interfaces;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Url;

import si.garleno.conference.domain.response.ResponseBarcodeParserSetting;
import si.garleno.conference.domain.response.ResponseDocumentSettingList;
import si.garleno.conference.domain.response.ResponseWorker;
import si.garleno.conference.domain.response.WorkerMenu;

public interface RestInterface {

    /**
     * Retrofit needs a registered converter able to produce a plain String for this body.
     */
    @GET("general_setting/search")
    Call<String> getCompanyId();

    @GET("worker/{pin}")
    Call<ResponseWorker> checkPin(@Path("pin") String pin);

    @GET("document_heads/user_lock_setting/{document_head_id}")
    Call<ResponseWorker> getUserLockSetting(@Path("document_head_id") String documentHeadId);

    /**
     * Sent as PATCH without a request body; the id in the path is the only input.
     */
    @PATCH("document_head/delivery_services/delivery_carrier/{document_head_id}")
    Call<Integer> getDeliveryCarrierId(@Path("document_head_id") int documentHeadId);

    @PATCH("document_head/delivery_services/supported_services/{package_type}")
    Call<List<String>> getSupportedServices(@Path("package_type") int packageType);

    @PATCH("document_head/delivery_services/cash_on_delivery/{document_head_id}")
    Call<Boolean> getCashOnDelivery(@Path("document_head_id") int documentHeadId);

    @PATCH("document_head/delivery_services/delivery_carrier/consignment_payer_setting/{document_head_id}")
    Call<Integer> getConsignmentPayerSetting(@Path("document_head_id") int documentHeadId);

    @PATCH("document_head/delivery_services/upn_default_setting/{document_head_id}")
    Call<Integer> getUpnDefaultSetting(@Path("document_head_id") int documentHeadId);

    @GET("picking_document_type/{picking_head_id}")
    Call<Integer> getDocumentType(@Path("picking_head_id") int pickingHeadId);

    /**
     * Declared as ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("menus/{worker_id}")
    Call<ArrayList<WorkerMenu>> getMenuForWorker(@Path("worker_id") int workerId);

    // Location set_default
    @GET("location/set_default/{id_product}/{id_location}")
    Call<Boolean> setDefaultLocationForProduct(@Path("id_product") int idProduct, @Path("id_location") int idLocation);

    @GET("document_settings/{document_erp_setting_id}")
    Call<ResponseDocumentSettingList> getDocumentSettings(@Path("document_erp_setting_id") int documentErpSettingId);

    @GET("document_position_note/{document_position_id}")
    Call<String> getDocumentPositionNote(@Path("document_position_id") int documentPositionId);

    /**
     * The note text travels percent-encoded as a path segment, not as a request body.
     */
    @GET("document_position_note/{document_position_id}/{document_position_note}/{worker_id}")
    Call<Boolean> insertDocumentPositionNote(@Path("document_position_id") int documentPositionId, @Path("document_position_note") String document_position_note, @Path("worker_id") int workerId);

    /**
     * The path ends with the literal segment inventory_position_id after the three ids.
     */
    @GET("inventory_position/{inventory_head_id}/{product_id}/{location_id}/inventory_position_id")
    Call<Integer> getInventoryPositionId(@Path("inventory_head_id") int inventoryHeadId, @Path("product_id") int productId, @Path("location_id") int locationId);

    @GET("inventory_position_note/{inventory_position_id}")
    Call<String> getInventoryPositionNote(@Path("inventory_position_id") int inventoryPositionId);

    @GET("inventory_position_note/{inventory_position_id}/{inventory_position_note}")
    Call<Boolean> insertInventoryPositionNote(@Path("inventory_position_id") int inventoryPositionId, @Path("inventory_position_note") String inventoryPositionNote);

    // Barcode parser settings
    @GET("barcode_parser_settings/{document_erp_setting_id}")
    Call<List<ResponseBarcodeParserSetting>> getBarcodeParserSettings(@Path("document_erp_setting_id") int document_erp_setting_id);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
