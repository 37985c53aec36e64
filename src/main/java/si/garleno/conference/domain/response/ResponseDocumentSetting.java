/*
 * Holds one document setting, keyed by its type id, with optional integer, string or decimal
 * values filled by JSON parsing; a missing integer reads as 0.
 */
package si.garleno.conference.domain.response;

import java.math.BigDecimal;

public class ResponseDocumentSetting {


    private int idSettingType;
    private Integer intValue;
    private String stringValue;
    private BigDecimal decimalValue;

    public int getIdSettingType() {
        return idSettingType;
    }

    public int getIntValue() {
        if (intValue == null)
            return 0;
        else
            return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public BigDecimal getDecimalValue() {
        return decimalValue;
    }
}
