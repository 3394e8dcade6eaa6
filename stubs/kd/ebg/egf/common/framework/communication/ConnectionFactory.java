// Stand-in for the host framework.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class ConnectionFactory {

    private final HttpRequest.Builder request = HttpRequest.newBuilder();
    private String host;
    private int port;
    private String uri;

    public void setHttpHeader(String name, String value) {
        request.header(name, value);
    }

    public void setHost(String host) { this.host = host; }

    public void setPort(int port) { this.port = port; }

    public void setUri(String uri) { this.uri = uri; }

    /** POSTs the text to the bank; request and reply in the context's charset. */
    public String send(String text) {
        Charset charset = Charset.forName(EBContext.getContext().getCharsetName());
        try {
            HttpRequest post = request.uri(URI.create("http://" + host + ":" + port + uri))
                    .POST(HttpRequest.BodyPublishers.ofString(text, charset)).build();
            return HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString(charset)).body();
        } catch (IOException | InterruptedException e) {
            throw EBExceiptionUtil.serviceException("bank not reachable at " + host + ":" + port + ": " + e);
        }
    }
}
