// Stand-in for the host framework.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class DetailInfo {

    private LocalDate transDate;
    private LocalDateTime transTime;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private String accNo;
    private String oppAccNo;
    private String oppAccName;
    private String currency;
    private String useCn;
    private String explanation;
    private BigDecimal balance;
    private String jsonMap;
    private String receiptNo;
    private String bankDetailNo;

    public LocalDate getTransDate() { return transDate; }

    public void setTransDate(LocalDate transDate) { this.transDate = transDate; }

    public LocalDateTime getTransTime() { return transTime; }

    public void setTransTime(LocalDateTime transTime) { this.transTime = transTime; }

    public BigDecimal getDebitAmount() { return debitAmount; }

    public void setDebitAmount(BigDecimal debitAmount) { this.debitAmount = debitAmount; }

    public BigDecimal getCreditAmount() { return creditAmount; }

    public void setCreditAmount(BigDecimal creditAmount) { this.creditAmount = creditAmount; }

    public void setAccNo(String accNo) { this.accNo = accNo; }

    public String getOppAccNo() { return oppAccNo; }

    public void setOppAccNo(String oppAccNo) { this.oppAccNo = oppAccNo; }

    public String getOppAccName() { return oppAccName; }

    public void setOppAccName(String oppAccName) { this.oppAccName = oppAccName; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setUseCn(String useCn) { this.useCn = useCn; }

    public void setExplanation(String explanation) { this.explanation = explanation; }

    public BigDecimal getBalance() { return balance; }

    public void setBalance(BigDecimal balance) { this.balance = balance; }

    public void setJsonMap(String jsonMap) { this.jsonMap = jsonMap; }

    public String getReceiptNo() { return receiptNo; }

    public void setReceiptNo(String receiptNo) { this.receiptNo = receiptNo; }

    public String getBankDetailNo() { return bankDetailNo; }

    public void setBankDetailNo(String bankDetailNo) { this.bankDetailNo = bankDetailNo; }
}
