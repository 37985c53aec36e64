/*
 * Wraps barcode parser settings for JSON storage; the constructor's empty list remains whenever
 * parsed JSON lacks that field.
 */
package si.garleno.conference.domain.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseBarcodeParserSettingList {

    public List<ResponseBarcodeParserSetting> responseBarcodeParserList;

    public ResponseBarcodeParserSettingList(){
        responseBarcodeParserList = new ArrayList<>();
    }
}
