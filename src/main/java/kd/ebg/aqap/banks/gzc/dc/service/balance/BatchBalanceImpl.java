/*
 * Builds the XML request for a bank balance query covering a list of accounts and turns the XML
 * reply into one BalanceInfo per returned account. The framework calls pack to produce the request
 * text and parse to read the reply, both using the charset from the current EBContext.
 * GZC_DC_Packer supplies the root element from getBizCode and the endpoint URL in configFactory.
 * GZC_DC_Parser reads the INFO header. Only the success response code leads to body parsing; any
 * other code becomes a service exception.
 */
package kd.ebg.aqap.banks.gzc.dc.service.balance;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzc.dc.service.GZC_DC_Packer;
import kd.ebg.aqap.banks.gzc.dc.service.GZC_DC_Parser;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IBatchBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * 历史余额
 *
 */
public class BatchBalanceImpl extends AbstractBalanceImpl implements IBatchBalance, IBalance {

    private static final EBGLogger log = EBGLogger.getInstance().getLogger(BatchBalanceImpl.class);

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        Element root = GZC_DC_Packer.packRoot(getBizCode());
        Element body = JDomUtils.addChild(root, "Body");
        Element tranList = new Element("AcList");
        List<BankAcnt> bankAcntList = bankBalanceRequest.getBankAcntList();
        List<Element> list = new ArrayList<Element>(16);
        // Built once outside the loop and cloned per account, because a JDOM element may only be
        // attached to one parent.
        Element acctCcyCd = new Element("ACCT_CCY_CD");
        acctCcyCd.setText(bankBalanceRequest.getBankCurrency());
        // An empty account list still produces a valid request with an empty AcList.
        for (BankAcnt b : bankAcntList) {
            Element mapElement = new Element("Map");
            Element accNo = new Element("AC_NO");
            accNo.setText(b.getAccNo());
            JDomUtils.addChild(mapElement, accNo);
            // 每个账户节点需要独立的币种元素，JDOM元素只能有一个父节点
            JDomUtils.addChild(mapElement, acctCcyCd.clone());
            list.add(mapElement);
        }
        tranList.addContent(list);
        JDomUtils.addChild(body, tranList);
        String encoding = EBContext.getContext().getCharsetName();
        return JDomUtils.root2String(root, encoding);
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseStr) {
        String encoding = EBContext.getContext().getCharsetName();
        Element root = JDomUtils.string2Root(responseStr, encoding);
        //解析INFO区
        BankResponse headRsp = GZC_DC_Parser.parseINFO(root);
        // The match ignores case, although the code is all digits.
        if ("00000000".equalsIgnoreCase(headRsp.getResponseCode())) {
            //解析Body区
            Element body = root.getChild("Body");
            // If Body or List is absent, getChild returns null and the following call throws a
            // NullPointerException instead of a service exception.
            Element tranList = body.getChild("List");
            List<Element> list = tranList.getChildren("Map");
            List<BalanceInfo> balances = new ArrayList<BalanceInfo>(16);
            for (int i = 0; i < list.size(); i++) {
                Element node = list.get(i);
                BalanceInfo info = new BalanceInfo();
                String accNo = node.getChildTextTrim("AC_NO");
                String acctCcyCd = node.getChildTextTrim("ACCT_CCY_CD");
                String balance = node.getChildTextTrim("Balance");
                String availBal = node.getChildTextTrim("AvailBal");
                log.info("解析到赣州银行返回的'当前余额'为" + balance + " ‘可用余额’为" + availBal);
                BankAcnt bankAcnt = new BankAcnt();
                bankAcnt.setAccNo(accNo);
                info.setBankAcnt(bankAcnt);
                // A Map with an empty or missing ACCT_CCY_CD falls back to the currency in the
                // request header.
                info.setBankCurrency(StringUtils.isEmpty(acctCcyCd) ? bankBalanceRequest.getHeader().getBankCurrency() : acctCcyCd);
                // The raw Balance and AvailBal texts go to inherited setters, which handle the
                // conversion into the info.
                setCurrentBalance(info, balance);
                setAvailableBalance(info, availBal);
                balances.add(info);
            }
            return new EBBankBalanceResponse(balances);
        } else {
            // The message text is loaded as a localized resource and filled with the bank's code
            // and message.
            String errorMsg = String.format(ResManager.loadKDString("赣州银行响应码：%1$s;出错原因为：%2$s。", "BatchBalanceImpl_3", "ebg-aqap-banks-gzc-dc", new Object[0]), headRsp.getResponseCode(), headRsp.getResponseMessage());
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
    }

    public String getDeveloper() {
        return "";
    }

    /**
     * Passed to GZC_DC_Packer.packRoot in pack, so it identifies this transaction in every
     * request.
     */
    public String getBizCode() {
        return "10000000";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("历史余额查询", "BatchBalanceImpl_2", "ebg-aqap-banks-gzc-dc", new Object[0]);
    }

    public int limit() {
        return 10;
    }

    @Override
    public boolean async() {
        // Reports false, so this query is not flagged as asynchronous.
        return false;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // Base settings apply first, then the XML content type and the URL from GZC_DC_Packer are
        // set on top of them.
        super.configFactory(factory);
        factory.setHttpHeader("Content-Type", "application/xml;charset=utf-8");
        GZC_DC_Packer.setFactoryUrl(factory);
    }
}
