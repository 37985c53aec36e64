/*
 * Holds one barcode parser's name, enabled flag and id.
 */
package si.garleno.conference.domain.response;

public class ResponseBarcodeParserSetting {

    public String parserName;
    public boolean enabled;
    public int id;

}
