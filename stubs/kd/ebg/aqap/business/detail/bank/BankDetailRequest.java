// Stand-in for the host framework.
package kd.ebg.aqap.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.egf.common.model.bank.BankHeader;

public class BankDetailRequest {

    private final BankHeader header;
    private final LocalDate startDate;
    private final LocalDate endDate;

    public BankDetailRequest(BankHeader header, LocalDate startDate, LocalDate endDate) {
        this.header = header;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public BankHeader getHeader() { return header; }

    public String getBankCurrency() { return header.getBankCurrency(); }

    public LocalDate getStartDate() { return startDate; }

    public LocalDate getEndDate() { return endDate; }
}
