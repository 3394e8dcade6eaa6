// Stand-in for the host framework.
package kd.ebg.egf.common.model.bank;

/** The request header: the account a detail query is for and the currency of the request. */
public class BankHeader {

    private final BankAcnt acnt;
    private final String bankCurrency;

    public BankHeader(BankAcnt acnt, String bankCurrency) {
        this.acnt = acnt;
        this.bankCurrency = bankCurrency;
    }

    public BankAcnt getAcnt() { return acnt; }

    public String getBankCurrency() { return bankCurrency; }
}
