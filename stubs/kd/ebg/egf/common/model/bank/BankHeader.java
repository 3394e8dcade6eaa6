// Stand-in for the host framework.
package kd.ebg.egf.common.model.bank;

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
