/*
 * Wraps an HttpResponse so callers can read its status and body and release its content stream
 * through close or dispose, which do the same.
 */
package astro.engine.web;

import astro.engine.files.IDisposable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class WebResponse implements IDisposable
{
    protected HttpResponse httpResponse = null;
    private boolean mDisposed = false;

    public WebResponse(HttpResponse response)
    {
        this.httpResponse = response;
        this.mDisposed = false;
    }

    public void close()
    {
        try
        {
            // Set before closing, so isDisposed is true even when closing the stream throws.
            this.mDisposed = true;
            httpResponse.getEntity().getContent().close();
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void dispose()
    {
        this.close();
    }

    @Override
    public boolean isDisposed()
    {
        return this.mDisposed;
    }

    public StatusLine getStatus()
    {
        return httpResponse.getStatusLine();
    }

    public String getStatusMessage()
    {
        return this.getStatus().getReasonPhrase();
    }

    /**
     * WebRequest.send compares this code with 200 to decide whether to throw WebException.
     */
    public int getStatusCode()
    {
        return this.getStatus().getStatusCode();
    }

    /**
     * Reads the whole body line by line and joins the lines without their breaks, so "a\nb" yields
     * "ab"; the stream is left open for close.
     */
    public StringBuilder getContent()
    {
        StringBuilder total = new StringBuilder();
        try
        {
            InputStream is = httpResponse.getEntity().getContent();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = rd.readLine()) != null)
            {
                total.append(line);
            }
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }

        return total;
    }
}
