// Stand-in for the host's front-end connection: HTTP POST to the host and port from the settings.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class ConnectionFactory {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String send(String data) {
        String charset = RequestContextUtils.getCharset();
        try {
            URL url = new URL("http://" + System.getProperty("host") + ":" + System.getProperty("port") + uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
