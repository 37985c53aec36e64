/*
 * Wraps document settings for JSON storage; the constructor starts with an empty list.
 */
package si.garleno.conference.domain.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseDocumentSettingList {

    public List<ResponseDocumentSetting> settingList;

    public ResponseDocumentSettingList(){
        settingList = new ArrayList<>();
    }
}
