// The plug-in's start: plays the host that loads it, for one balance or one history detail query.
package demo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.gzc.dc.service.balance.BatchBalanceImpl;
import kd.ebg.aqap.banks.gzc.dc.service.detail.DetailImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.BankHeader;

public class Example {

    public static void main(String[] args) {
        EBContext.setContext(new EBContext("UTF-8"));
        List<BankAcnt> acnts = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            BankAcnt acnt = new BankAcnt();
            acnt.setAccNo(args[i]);
            acnts.add(acnt);
        }
        try {
            if ("balance".equals(args[0])) {
                BatchBalanceImpl impl = new BatchBalanceImpl();
                System.out.println(impl.getBizCode() + " " + impl.getBizDesc());
                for (var b : impl.doBiz(new BankBalanceRequest(new BankHeader(null, args[1]), acnts.subList(1, acnts.size()))).getBalances()) {
                    System.out.println(b.getBankAcnt().getAccNo() + " " + b.getBankCurrency() + " current " + b.getCurrentBalance() + " available " + b.getAvailableBalance());
                }
            } else {
                DetailImpl impl = new DetailImpl();
                System.out.println(impl.getBizCode() + " " + impl.getBizDesc());
                BankHeader header = new BankHeader(acnts.get(0), args[2]);
                for (var d : impl.hisDetail(new BankDetailRequest(header, LocalDate.parse(args[3]), LocalDate.parse(args[4]))).getDetails()) {
                    System.out.println(d.getTransTime() + " debit " + d.getDebitAmount() + " credit " + d.getCreditAmount() + " " + d.getOppAccNo() + " " + d.getOppAccName()
                            + " balance " + d.getBalance() + " receipt " + d.getReceiptNo() + " ref " + d.getBankDetailNo());
                }
            }
        } catch (EBServiceException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }
}
