// Stand-in for the host framework.
package kd.ebg.egf.common.utils.xml;

import java.io.IOException;
import java.io.StringReader;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element addChild(Element parent, String name) { return addChild(parent, new Element(name)); }

    public static Element addChild(Element parent, Element child) {
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) { return addChild(parent, new Element(name).setText(text)); }

    public static String root2String(Element root, String encoding) { return new XMLOutputter(Format.getCompactFormat().setEncoding(encoding)).outputString(new Document(root)); }

    /** The text is already decoded: the encoding is not needed. */
    public static Element string2Root(String text, String encoding) {
        try {
            return new SAXBuilder().build(new StringReader(text)).getRootElement();
        } catch (JDOMException | IOException e) {
            throw EBExceiptionUtil.serviceException("unreadable XML: " + e.getMessage());
        }
    }
}
