// Stand-in for the host framework.
package kd.ebg.aqap.business.balance.bank;

import java.math.BigDecimal;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BalanceInfo {

    private BankAcnt bankAcnt;
    private String bankCurrency;
    private BigDecimal currentBalance;
    private BigDecimal availableBalance;

    public BankAcnt getBankAcnt() { return bankAcnt; }

    public void setBankAcnt(BankAcnt bankAcnt) { this.bankAcnt = bankAcnt; }

    public String getBankCurrency() { return bankCurrency; }

    public void setBankCurrency(String bankCurrency) { this.bankCurrency = bankCurrency; }

    public BigDecimal getCurrentBalance() { return currentBalance; }

    public void setCurrentBalance(BigDecimal currentBalance) { this.currentBalance = currentBalance; }

    public BigDecimal getAvailableBalance() { return availableBalance; }

    public void setAvailableBalance(BigDecimal availableBalance) { this.availableBalance = availableBalance; }
}
