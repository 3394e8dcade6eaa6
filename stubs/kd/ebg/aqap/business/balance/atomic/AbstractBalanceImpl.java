// Stand-in for the host framework.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;

public abstract class AbstractBalanceImpl {

    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    public abstract String getBizCode();

    public abstract int limit();

    public boolean async() { return false; }

    /** The bank's host and port, from the settings bank.host and bank.port. */
    public void configFactory(ConnectionFactory factory) {
        factory.setHost(System.getProperty("bank.host", "localhost"));
        factory.setPort(Integer.getInteger("bank.port", 8090));
    }

    protected void setCurrentBalance(BalanceInfo info, String balance) {
        info.setCurrentBalance(new BigDecimal(balance));
    }

    protected void setAvailableBalance(BalanceInfo info, String balance) {
        info.setAvailableBalance(new BigDecimal(balance));
    }

    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        List<BankAcnt> acnts = request.getBankAcntList();
        List<BalanceInfo> balances = new ArrayList<>();
        for (int i = 0; i < acnts.size(); i += limit()) {
            BankBalanceRequest group = new BankBalanceRequest(request.getHeader(), acnts.subList(i, Math.min(i + limit(), acnts.size())));
            ConnectionFactory factory = new ConnectionFactory();
            configFactory(factory);
            balances.addAll(parse(group, factory.send(pack(group))).getBalances());
        }
        return new EBBankBalanceResponse(balances);
    }
}
