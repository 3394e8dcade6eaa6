/*
 * Reads the trimmed RET_CODE and RET_MSG texts from a reply's INFO element into a BankResponse; a
 * missing child gives null.
 */
package kd.ebg.aqap.banks.gzc.dc.service;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

/**
 * 解析报文头INFO区
 */
public class GZC_DC_Parser {

    public static BankResponse parseINFO(Element root) {
        Element info = root.getChild("INFO");
        return new BankResponse(info.getChildTextTrim("RET_CODE"), info.getChildTextTrim("RET_MSG"));
    }
}
