// Stand-in for the bank: an HTTP server on loopback that answers the plug-in's requests from a plain data file.
package demo;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.aqap.banks.gzc.dc.service.GZC_DC_Packer;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BankServer {

    /** Records by kind (ACCT, TXN), as column name to value; the first line of a kind names its columns. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();

    BankServer(Path data) throws IOException {
        Map<String, String[]> columns = new HashMap<>();
        for (String line : Files.readAllLines(data, UTF_8)) {
            String[] cells = line.split(",", -1);
            String[] names = columns.putIfAbsent(cells[0], cells);
            if (names != null) {
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 1; i < names.length; i++) {
                    record.put(names[i], cells[i]);
                }
                records.computeIfAbsent(cells[0], kind -> new ArrayList<>()).add(record);
            }
        }
    }

    public static HttpServer start(int port, Path data) throws IOException {
        BankServer bank = new BankServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(GZC_DC_Packer.URI, exchange -> {
            Element request = JDomUtils.string2Root(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            byte[] reply = JDomUtils.root2String(bank.answer(request), "UTF-8").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    Element answer(Element request) {
        String trxCode = request.getChild("INFO").getChildText("TRX_CODE");
        Element in = request.getChild("Body");
        Element reply = GZC_DC_Packer.packRoot(trxCode);
        Element info = reply.getChild("INFO");
        Element body = new Element("Body");
        Element list = new Element("List");
        try {
            if ("10000000".equals(trxCode)) {
                for (Element map : in.getChild("AcList").getChildren("Map")) {
                    list.addContent(toMap(account(map.getChildText("AC_NO"))));
                }
            } else if ("10000001".equals(trxCode)) {
                String accNo = account(in.getChildText("AC_NO")).get("AC_NO");
                int size = Integer.parseInt(in.getChildText("PageSize"));
                records.get("TXN").stream()
                        .filter(t -> accNo.equals(t.get("PyAcctNo")) && in.getChildText("ACCT_CCY_CD").equals(t.get("ACCT_CCY_CD")))
                        .filter(t -> t.get("ETYDAT").replace("-", "").compareTo(in.getChildText("BeginDate")) >= 0)
                        .filter(t -> t.get("ETYDAT").replace("-", "").compareTo(in.getChildText("EndDate")) <= 0)
                        .sorted(Comparator.comparing(t -> t.get("ETYDAT") + t.get("ETYTIM")))
                        .skip((Integer.parseInt(in.getChildText("PageIndex")) - 1L) * size).limit(size)
                        .forEach(t -> list.addContent(toMap(t)));
                JDomUtils.addChild(body, "Size", String.valueOf(list.getContentSize()));
            } else {
                throw new IllegalArgumentException("unknown TRX_CODE " + trxCode);
            }
            JDomUtils.addChild(info, "RET_CODE", "00000000");
            JDomUtils.addChild(info, "RET_MSG", "success");
            JDomUtils.addChild(reply, body).addContent(list);
        } catch (IllegalArgumentException e) {
            JDomUtils.addChild(info, "RET_CODE", "E0000001");
            JDomUtils.addChild(info, "RET_MSG", e.getMessage());
        }
        return reply;
    }

    private Map<String, String> account(String accNo) {
        return records.get("ACCT").stream().filter(a -> a.get("AC_NO").equals(accNo)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("account " + accNo + " not found"));
    }

    private static Element toMap(Map<String, String> record) {
        Element map = new Element("Map");
        record.forEach((name, value) -> JDomUtils.addChild(map, name, value));
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("bank.port", 8090);
        start(port, Path.of(args.length > 1 ? args[1] : System.getProperty("bank.data", "stubs/bank.txt")));
        System.out.println("bank stand-in listening on loopback port " + port);
    }
}
