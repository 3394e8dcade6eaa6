/*
 * Builds the Root/INFO/TRX_CODE header that starts each message and points a connection factory at
 * the bank's service path.
 */
package kd.ebg.aqap.banks.gzc.dc.service;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * 组装报文头，并给出银行的接口路径
 */
public class GZC_DC_Packer {

    public static final String URI = "/dc/service";

    /**
     * BankServer starts its replies with this same header and serves at URI.
     */
    public static Element packRoot(String bizCode) {
        Element root = new Element("Root");
        Element info = JDomUtils.addChild(root, "INFO");
        JDomUtils.addChild(info, "TRX_CODE", bizCode);
        return root;
    }

    public static void setFactoryUrl(ConnectionFactory factory) {
        factory.setUri(URI);
    }
}
