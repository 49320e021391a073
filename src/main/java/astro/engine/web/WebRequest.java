/*
 * Wraps one Apache HttpClient request: the constructor encodes the URL with CSString.urlEncode and
 * builds the GET or POST object, subclasses such as WebPostRequest fill in headers and body, and
 * send executes it. A 200 answer comes back as a WebResponse the caller must close, as
 * Internet.test does, and other outcomes become exceptions.
 */
package astro.engine.web;

import astro.engine.components.enums.HttpMethod;
import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.utils.extensions.CSString;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class WebRequest
{
    protected HttpClient httpClient = null;
    protected HttpUriRequest httpRequest = null;
    protected String url = null;
    protected HttpMethod httpMethod = null;

    public WebRequest(HttpMethod method, String url)
    {
        // Each request gets its own client, so shutting down its connection manager in send
        // affects no other request.
        httpClient = new DefaultHttpClient();

        this.httpMethod = method;
        this.url = CSString.urlEncode(url);

        // Only GET and POST get a request object here; WebPostRequest later casts it to HttpPost
        // to set its form body.
        if (method == HttpMethod.GET)
        {
            httpRequest = new HttpGet(this.url);
        }
        else if (method == HttpMethod.POST)
        {
            httpRequest = new HttpPost(this.url);
        }
    }

    public HttpMethod getHttpMethod()
    {
        return this.httpMethod;
    }

    public String getUrl()
    {
        return this.url;
    }

    public WebResponse send() throws WebException, NoInternetException
    {
        try
        {
            HttpResponse response = httpClient instanceof HttpClient
                    ? HttpInstrumentation.execute(httpClient, httpRequest)
                    : httpClient.execute(httpRequest);

            WebResponse wr = new WebResponse(response);

            if (wr.getStatusCode() != HttpStatus.SC_OK)
            {
                // The answer is not handed on, so its connection is released here
                httpClient.getConnectionManager().shutdown();
                throw new WebException(wr.getStatusCode(), wr.getStatusMessage(), this.url);
            }

            // The body is not read here; the caller reads it through WebResponse.getContent and
            // then closes it.
            return wr;
        }
        catch (WebException wex)
        {
            throw wex;
        }
        catch (ConnectException httpex)
        {
            // A refused connection, which HttpHostConnectException also is
            throw new NoInternetException(httpex);
        }
        catch (UnknownHostException unkex)
        {
            // Unknown hosts, like refused connections, are reported as no internet, and other
            // failures are wrapped in RuntimeException.
            throw new NoInternetException(unkex);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }
}
