// Stand-in for the host framework.
package kd.ebg.egf.common.framework.bank.info;

public class BankResponse {

    private final String responseCode;
    private final String responseMessage;

    public BankResponse(String responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }
}
