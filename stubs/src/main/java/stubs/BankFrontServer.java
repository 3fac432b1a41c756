// Stand-in for the bank's front end: answers B2EACTransQry and receipt downloads from a transactions CSV.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BankFrontServer {
    private static final String CHARSET = "GBK";

    public static void main(String[] args) throws IOException {
        System.getProperties().load(new FileInputStream("stubs/settings.properties"));
        start(Integer.parseInt(System.getProperty("port")));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/bweb/", BankFrontServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
        }
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        try {
            String accessNum = System.getProperty(System.getProperty("bankLoginId") + ".accessNum");
            if (!accessNum.equals(params.get("userPassword"))) {
                throw new IllegalArgumentException("wrong userPassword");
            }
            String path = exchange.getRequestURI().getPath();
            if ("/bweb/downloadFile.do".equals(path) && "B2EAcTrsRecepitQry".equals(params.get("transCode"))) {
                download(params);
            } else if ("/bweb/b2econnect.do".equals(path)) {
                String xml = new String(exchange.getRequestBody().readAllBytes(), CHARSET);
                query(JDomUtils.string2Root(xml, CHARSET), JDomUtils.addChild(root, "Body"));
            } else {
                throw new IllegalArgumentException("unknown code");
            }
            JDomUtils.addChild(head, "IBSReturnCode", "000000");
            JDomUtils.addChild(head, "IBSReturnMsg", "success");
        } catch (RuntimeException e) {
            JDomUtils.addChild(head, "IBSReturnCode", "999999");
            JDomUtils.addChild(head, "IBSReturnMsg", String.valueOf(e.getMessage()));
        }
        byte[] answer = JDomUtils.root2StringNoIndentLineNoSeparator(root, CHARSET).getBytes(CHARSET);
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static void query(Element request, Element body) throws IOException {
        if (!"B2EACTransQry".equals(request.getChild("Head").getChildText("TrsCode"))) {
            throw new IllegalArgumentException("unknown code");
        }
        Element in = request.getChild("Body");
        List<Map<String, String>> found = rows().stream()
                .filter(row -> row.get("AcNo").equals(in.getChildText("AcNo"))
                        && row.get("TransDate").compareTo(in.getChildText("BeginDate")) >= 0
                        && row.get("TransDate").compareTo(in.getChildText("EndDate")) <= 0)
                .collect(Collectors.toList());
        JDomUtils.addChild(body, "TotalNum", String.valueOf(found.size()));
        int from = Math.min(Integer.parseInt(in.getChildText("CurrentIndex")), found.size());
        int to = Math.min(from + Integer.parseInt(in.getChildText("QueryCount")), found.size());
        if (from < to) {
            Element list = JDomUtils.addChild(body, "List");
            for (Map<String, String> row : found.subList(from, to)) {
                Element map = JDomUtils.addChild(list, "Map");
                row.forEach((name, value) -> JDomUtils.addChild(map, name, value));
            }
        }
    }

    private static void download(Map<String, String> params) throws IOException {
        Map<String, String> found = rows().stream()
                .filter(row -> row.get("AcNo").equals(params.get("AcNo"))
                        && row.get("TransDate").equals(params.get("TransDate").replace("-", ""))
                        && row.get("HostJnlNo").equals(params.get("HostJnlNo")))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no such transaction"));
        Path receipts = Files.createDirectories(Paths.get(System.getProperty("receipts")));
        Files.write(receipts.resolve(params.get("fileName")), found.toString().getBytes(CHARSET));
    }

    private static List<Map<String, String>> rows() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("transactions")));
        String[] names = lines.get(0).split(",");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }
}
