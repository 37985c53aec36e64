/*
 * Describes one entry of a worker's menu: title, document type, optional colour and picking
 * setting, and counts of waiting files and active orders. The session stores it as JSON, and it
 * can travel between components as a Parcelable. Its parcel writer and reading constructor handle
 * all eight fields in one shared order.
 */
package si.garleno.conference.domain.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerMenu implements Parcelable {

    private int id_worker_menu;
    private String erpDocumentType;
    public Integer id_picking_erp_setting;
    private String title;
    private Integer worker_menu_color;
    private int id_document_type;
    /**
     * JSON uses this field name, while the accessors call it the number of files in the waiting
     * room.
     */
    private int files_in_waiting_room;
    private Integer active_orders_count;

    public Integer getActive_orders_count() {
        // Null, as when the count is absent from parsed JSON, reads as 0; the setter accepts null
        // unchanged.
        return active_orders_count != null ? active_orders_count : 0;
    }

    public void setActive_orders_count(Integer active_orders_count) {
        this.active_orders_count = active_orders_count;
    }

    public int getId_worker_menu() {
        return id_worker_menu;
    }

    public void setId_worker_menu(int id_worker_menu) {
        this.id_worker_menu = id_worker_menu;
    }

    public String getErpDocumentType() {
        return erpDocumentType;
    }

    public Integer getId_picking_erp_setting() {
        return id_picking_erp_setting;
    }

    public void setErpDocumentType(String erpDocumentType) {
        this.erpDocumentType = erpDocumentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId_document_type() {
        return id_document_type;
    }

    public void setId_document_type(int id_document_type) {
        this.id_document_type = id_document_type;
    }

    public Integer getWorker_menu_color() {
        return worker_menu_color;
    }

    public void setWorker_menu_color(Integer worker_menu_color) {
        this.worker_menu_color = worker_menu_color;
    }

    public int getNumberOfFilesInWaitingRoom() {
        return files_in_waiting_room;
    }

    public void setNumberOfFilesInWaitingRoom(int numberOfFilesInWaitingRoom) {
        this.files_in_waiting_room = numberOfFilesInWaitingRoom;
    }

    public WorkerMenu() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id_worker_menu);
        dest.writeString(this.erpDocumentType);
        dest.writeString(this.title);
        dest.writeInt(this.id_document_type);
        // Nullable Integers go through writeValue, which keeps null apart from 0; plain ints use
        // writeInt.
        dest.writeValue(this.id_picking_erp_setting);
        dest.writeValue(this.worker_menu_color);
        dest.writeInt(this.files_in_waiting_room);
        dest.writeValue(this.active_orders_count);
    }

    /**
     * The order must mirror writeToParcel: id, ERP type, title, document type, picking setting,
     * colour, waiting files, active orders.
     */
    protected WorkerMenu(Parcel in) {
        this.id_worker_menu = in.readInt();
        this.erpDocumentType = in.readString();
        this.title = in.readString();
        this.id_document_type = in.readInt();
        // readValue returns Object, hence the cast; a written null comes back as null.
        this.id_picking_erp_setting = (Integer) in.readValue(Integer.class.getClassLoader());
        this.worker_menu_color = (Integer) in.readValue(Integer.class.getClassLoader());
        this.files_in_waiting_room = in.readInt();
        this.active_orders_count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by the framework to rebuild menus from parcels and to allocate typed arrays.
     */
    public static final Parcelable.Creator<WorkerMenu> CREATOR = new Parcelable.Creator<WorkerMenu>() {
        @Override
        public WorkerMenu createFromParcel(Parcel source) {
            return new WorkerMenu(source);
        }

        @Override
        public WorkerMenu[] newArray(int size) {
            return new WorkerMenu[size];
        }
    };
}
