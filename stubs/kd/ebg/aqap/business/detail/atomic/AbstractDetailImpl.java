// Stand-in for the host framework.
package kd.ebg.aqap.business.detail.atomic;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractDetailImpl {

    private int currentPage;
    private boolean lastPage;

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public abstract String getBizCode();

    public boolean isSupportPage() { return false; }

    public String getCurrentPage() { return String.valueOf(currentPage); }

    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }

    public void setLastPage(boolean lastPage) { this.lastPage = lastPage; }

    public void configFactory(ConnectionFactory factory) {
        factory.setHost(System.getProperty("bank.host", "localhost"));
        factory.setPort(Integer.getInteger("bank.port", 8090));
    }

    /** Asks page after page while paging is supported and parse has not flagged the last page. */
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        List<DetailInfo> details = new ArrayList<>();
        setCurrentPage(0);
        setLastPage(false);
        do {
            details.addAll(parse(request, factory.send(pack(request))).getDetails());
        } while (isSupportPage() && !lastPage);
        return new EBBankDetailResponse(details);
    }
}
