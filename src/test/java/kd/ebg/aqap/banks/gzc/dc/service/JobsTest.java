/*
 * Runs the balance and history-detail jobs against BankServer, which is fed from stubs/bank.txt,
 * and checks counts, order, amounts, paging and error text; some tests call parse directly on a
 * reply built from OK. startBank must run first: it publishes the port as bank.port for
 * configFactory and sets the UTF-8 context. That context is held in a ThreadLocal, so calls that
 * rely on it must run on the thread that ran startBank.
 */
package kd.ebg.aqap.banks.gzc.dc.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import demo.BankServer;
import kd.ebg.aqap.banks.gzc.dc.service.balance.BatchBalanceImpl;
import kd.ebg.aqap.banks.gzc.dc.service.detail.DetailImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.BankHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JobsTest {

    /**
     * A successful reply cut off after the opening Body tag; tests append the content and closing
     * tags.
     */
    private static final String OK = "<Root><INFO><RET_CODE>00000000</RET_CODE></INFO><Body>";

    @BeforeAll
    static void startBank() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        System.setProperty("bank.port", "" + BankServer.start(0, Path.of("stubs/bank.txt")).getAddress().getPort());
        EBContext.setContext(new EBContext("UTF-8"));
    }

    private static BankAcnt acnt(String accNo) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        return acnt;
    }

    private static BankBalanceRequest balance(String... accNos) {
        List<BankAcnt> acnts = new ArrayList<>();
        for (String accNo : accNos) {
            acnts.add(acnt(accNo));
        }
        return new BankBalanceRequest(new BankHeader(null, "CNY"), acnts);
    }

    private static BankDetailRequest detail(String accNo, String end) {
        return new BankDetailRequest(new BankHeader(acnt(accNo), "CNY"), LocalDate.of(2026, 12, 1), LocalDate.parse(end));
    }

    @Test
    void balanceJobInGroupsOfTen() {
        // Eleven accounts: with a batch limit of ten, doBiz sends indexes 0-9, then 10, and joins
        // the results in order; the size check needs each repeated ACC1 answered separately.
        var infos = new BatchBalanceImpl().doBiz(balance("ACC2", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1", "ACC1")).getBalances();
        assertEquals(11, infos.size());
        assertEquals("ACC2 CNY 8800.25", infos.get(0).getBankAcnt().getAccNo() + " " + infos.get(0).getBankCurrency() + " " + infos.get(0).getCurrentBalance());
        assertEquals("64230.00", infos.get(10).getAvailableBalance().toString());
    }

    @Test
    void balanceWithoutCurrencyTakesTheHeaders() {
        // The Map has no currency, so the result must take CNY from the request header.
        String reply = OK + "<List><Map><Balance>1</Balance><AvailBal>1</AvailBal></Map></List></Body></Root>";
        assertEquals("CNY", new BatchBalanceImpl().parse(balance(), reply).getBalances().get(0).getBankCurrency());
    }

    @Test
    void detailJobAcrossPages() {
        // BankServer sorts rows by date then time, so index 0 is the earliest; the empty side
        // prints as 0, so the job sets zero, not null.
        var details = new DetailImpl().hisDetail(detail("ACC1", "2026-12-15")).getDetails();
        assertEquals(12, details.size());
        assertEquals("0 12000.00", details.get(0).getDebitAmount() + " " + details.get(0).getCreditAmount());
        assertEquals("780.00 0", details.get(11).getDebitAmount() + " " + details.get(11).getCreditAmount());
    }

    @Test
    void detailPagingRules() {
        // a full page, then Size 0 on the next: paging ends with no more records
        assertEquals(10, new DetailImpl().hisDetail(detail("ACC1", "2026-12-10")).getDetails().size());
        String map = "<Map><ETYDAT>2026-12-08</ETYDAT><ETYTIM>09:00:00</ETYTIM><DEBIT_LND_FLG>0</DEBIT_LND_FLG><Amount>1</Amount></Map>";
        // Identical records give MatchRule.getReceiptNo identical input, so the duplicate must get
        // the first record's number plus -0001.
        var details = new DetailImpl().parse(detail("ACC1", "2026-12-15"), OK + "<Size>2</Size><List>" + map + map + "</List></Body></Root>").getDetails();
        assertEquals(details.get(0).getReceiptNo() + "-0001", details.get(1).getReceiptNo());
    }

    @Test
    void unknownAccountRaisesTheBankError() {
        String error = "赣州银行响应码：E0000001;出错原因为：account ACC9 not found。";
        // ACC9 fails the whole two-account request, because BankServer answers the AcList with a
        // single RET_CODE.
        assertEquals(error, assertThrows(EBServiceException.class, () -> new BatchBalanceImpl().doBiz(balance("ACC1", "ACC9"))).getMessage());
        // The detail job fails the same way, since BankServer looks up AC_NO before reading any
        // TXN row.
        assertEquals(error, assertThrows(EBServiceException.class, () -> new DetailImpl().hisDetail(detail("ACC9", "2026-12-15"))).getMessage());
    }
}
