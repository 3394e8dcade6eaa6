/*
 * Queries one account's transaction history page by page and converts each returned record into a
 * DetailInfo. pack builds a request from the account, currency, date range and the current page
 * index. parseDetails checks the INFO header, advances the inherited page counter and sets the
 * last-page flag from the returned Size, then maps each Map record to amounts, timestamps,
 * counterparty fields and a receipt number. The page state shared through getCurrentPage and
 * setCurrentPage links each parse to the next pack, so the two must alternate. Currency codes,
 * dates and page size are sent as plain text elements.
 */
package kd.ebg.aqap.banks.gzc.dc.service.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzc.dc.service.GZC_DC_Packer;
import kd.ebg.aqap.banks.gzc.dc.service.GZC_DC_Parser;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IHisDetail, IDetail {

    /**
     * Sent as the requested page size and compared against the returned Size to decide whether
     * more pages remain.
     */
    public static final int PageSize = 10;
    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        return this.doBiz(request);
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        BankAcnt acnt = bankDetailRequest.getHeader().getAcnt();
        String accNo = acnt.getAccNo();
        Element root = GZC_DC_Packer.packRoot(getBizCode());
        Element body = JDomUtils.addChild(root, "Body");
        JDomUtils.addChild(body, "AC_NO", accNo);
        JDomUtils.addChild(body, "ACCT_CCY_CD", bankDetailRequest.getBankCurrency());
        JDomUtils.addChild(body, "BeginDate", LocalDateUtil.formatDate(bankDetailRequest.getStartDate(), "yyyyMMdd"));
        JDomUtils.addChild(body, "EndDate", LocalDateUtil.formatDate(bankDetailRequest.getEndDate(), "yyyyMMdd"));
        String pageTag = getCurrentPage();
        //pageTag为空或为0时为首次查询，从第一页开始
        if (StringUtils.isEmpty(pageTag) || "0".equalsIgnoreCase(pageTag)) {
            setCurrentPage(1);
        }
        JDomUtils.addChild(body, "PageIndex", getCurrentPage());
        JDomUtils.addChild(body, "PageSize", String.valueOf(PageSize));
        String encoding = EBContext.getContext().getCharsetName();
        return JDomUtils.root2String(root, encoding);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        return new EBBankDetailResponse(parseDetails(request, responseStr));
    }

    /**
     * The charset here comes from RequestContextUtils, while pack encodes with the EBContext
     * charset.
     */
    private List<DetailInfo> parseDetails(BankDetailRequest rqst, String rspStr) {
        List<DetailInfo> detailList = new ArrayList<DetailInfo>(16);
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        //解析INFO区
        BankResponse headRsp = GZC_DC_Parser.parseINFO(root);
        // Unlike the balance query, this comparison is case sensitive.
        if (!"00000000".equals(headRsp.getResponseCode())) {
            String errorMsg = String.format(ResManager.loadKDString("赣州银行响应码：%1$s;出错原因为：%2$s。", "DetailImpl_3", "ebg-aqap-banks-gzc-dc", new Object[0]), headRsp.getResponseCode(), headRsp.getResponseMessage());
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        //解析Body区
        Element body = root.getChild("Body");
        String size = body.getChildTextTrim("Size");
        // A Size of "0" ends paging and returns an empty list without touching the page counter or
        // reading List.
        if("0".equalsIgnoreCase(size)){
            this.setLastPage(true);
            return detailList;
        }
        // The counter moves forward before the records are read, so the next pack asks for the
        // following page. For example, on page 1 a Size of 10 sets page 2 and last page false,
        // while a Size of 7 sets page 2 and last page true.
        int page = Integer.parseInt(getCurrentPage()) + 1;
        this.setCurrentPage(page);
        if (StringUtils.isNotEmpty(size)) {
            // A non-numeric Size throws NumberFormatException here.
            int recordCount = Integer.parseInt(size);
            if (recordCount < PageSize) {
                this.setLastPage(true);
            } else {
                this.setLastPage(false);
            }
        } else {
            this.setLastPage(true);
        }
        Element tranList = body.getChild("List");
        List<Element> list = tranList.getChildren("Map");
        // 同一回单号在本页内出现多次时追加序号
        Map<String, Integer> countMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            Element node = list.get(i);
            String refnbr = node.getChildTextTrim("REFNBR");// 交易流水信息
            String etydat = node.getChildTextTrim("ETYDAT");// 交易日期
            String etytim = node.getChildTextTrim("ETYTIM");// 交易时间
            String debitLndFlg = node.getChildTextTrim("DEBIT_LND_FLG");// 借贷标志
            String pyAcctNo = node.getChildTextTrim("PyAcctNo");// 本方账户
            String amount = node.getChildTextTrim("Amount"); // 交易金额
            String txCntptyAcctNum = node.getChildTextTrim("TX_CNTPTY_ACCT_NUM");// 对手方账号
            String txnCntptyNm = node.getChildTextTrim("TXN_CNTPTY_NM");// 对手方户名
            String acctCcyCd = node.getChildTextTrim("ACCT_CCY_CD");// 交易货币
            String remark = node.getChildTextTrim("Remark");// 摘要
            String uses1 = node.getChildTextTrim("Uses1");// 用途
            String availableAmount = node.getChildTextTrim("AvailableAmount");// 可用余额
            DetailInfo detail = new DetailInfo();
            // After dashes are removed, the date must be exactly eight digits in yyyyMMdd form.
            // The time, with its colons removed, must be six digits in HHmmss form, or parse
            // throws a DateTimeParseException.
            etydat = etydat.replaceAll("-","");
            detail.setTransDate(LocalDate.parse(etydat, DateTimeFormatter.ofPattern("yyyyMMdd")));
            etytim = etytim.replaceAll(":","");
            detail.setTransTime(LocalDateTime.parse(etydat + etytim, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            // The same Amount text is parsed twice, so a missing or non-numeric amount throws
            // NumberFormatException.
            BigDecimal payAmountD = new BigDecimal(amount);
            BigDecimal recAmountD = new BigDecimal(amount);
            // Flag "0" puts the amount on the debit side and "1" on the credit side, with zero on
            // the other. Any other value sets both sides to the amount.
            if (debitLndFlg.equalsIgnoreCase("0")) {
                detail.setDebitAmount(payAmountD);
                detail.setCreditAmount(BigDecimal.ZERO);
            } else if (debitLndFlg.equalsIgnoreCase("1")) {
                detail.setDebitAmount(BigDecimal.ZERO);
                detail.setCreditAmount(recAmountD);
            } else {
                detail.setDebitAmount(payAmountD);
                detail.setCreditAmount(recAmountD);
            }
            // The account number stored on the detail is the record's PyAcctNo, while the receipt
            // number below is keyed on the request's account.
            detail.setAccNo(pyAcctNo);
            detail.setOppAccNo(txCntptyAcctNum);
            detail.setOppAccName(txnCntptyNm);
            detail.setCurrency(acctCcyCd);
            detail.setUseCn(uses1);
            detail.setExplanation(remark);
            // The balance is left unset when AvailableAmount is empty.
            if(StringUtils.isNotEmpty(availableAmount)){
                detail.setBalance(new BigDecimal(availableAmount));
            }
            // The whole Map element is serialized into the JSON that MatchRule also uses to derive
            // the receipt number.
            String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(node);
            detail.setJsonMap(jsonStr);
            String accNo = rqst.getHeader().getAcnt().getAccNo();
            String transDate = LocalDateUtil.formatDate(detail.getTransDate());
            String receiptNo = MatchRule.getInstance().getReceiptNo(accNo, transDate, jsonStr);
            if (countMap.containsKey(receiptNo)) {
                int count = countMap.get(receiptNo) + 1;
                countMap.put(receiptNo, count);
                receiptNo = receiptNo + "-" + String.format("%04d", count);
            } else {
                countMap.put(receiptNo, 0);
            }
            detail.setReceiptNo(receiptNo);
            // The bank's own transaction reference is kept separately from the derived receipt
            // number.
            detail.setBankDetailNo(refnbr);
            detailList.add(detail);
        }
        return detailList;
    }

    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "10000001";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("历史交易明细查询", "DetailImpl_2", "ebg-aqap-banks-gzc-dc", new Object[0]);
    }

    /**
     * Returning true lets the framework repeat pack and parse using the page counter and last-page
     * flag set in parseDetails.
     */
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setHttpHeader("Content-Type", "application/xml;charset=utf-8");
        GZC_DC_Packer.setFactoryUrl(factory);
    }
}
