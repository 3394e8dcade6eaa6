// Stand-in for the host framework.
package kd.ebg.aqap.common.framework.match;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.gson.JsonObject;

import org.jdom2.Element;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() { return INSTANCE; }

    /** The record's child elements, name to text, in document order, as a JSON object. */
    public String getDetailJsonWithStructuredData(Element record) {
        JsonObject json = new JsonObject();
        for (Element child : record.getChildren()) {
            json.addProperty(child.getName(), child.getText());
        }
        return json.toString();
    }

    /** A receipt number derived from the account, the transaction date and the record's JSON. */
    public String getReceiptNo(String accNo, String transDate, String json) {
        String key = accNo + "|" + transDate + "|" + json;
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
