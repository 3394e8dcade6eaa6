// Stand-in for the host framework.
package kd.ebg.aqap.business.balance.bank;

import java.util.List;

import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.BankHeader;

public class BankBalanceRequest {

    private final BankHeader header;
    private final List<BankAcnt> bankAcntList;

    public BankBalanceRequest(BankHeader header, List<BankAcnt> bankAcntList) {
        this.header = header;
        this.bankAcntList = bankAcntList;
    }

    public BankHeader getHeader() { return header; }

    public List<BankAcnt> getBankAcntList() { return bankAcntList; }

    public String getBankCurrency() { return header.getBankCurrency(); }
}
