package astro.engine.web;

import astro.engine.components.enums.HttpMethod;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class WebPostRequest extends WebRequest
{
    /**
     * These pairs (addField) become the URL-encoded form body of the POST.
     */
    private ArrayList<NameValuePair> formFields = null;

    public WebPostRequest(String url)
    {
        super(HttpMethod.POST, url);
        formFields = new ArrayList<NameValuePair>();
    }

    public void addHeader(String key, String value)
    {
        httpRequest.addHeader(key, value);
    }

    public void addField(String key, String value)
    {
        formFields.add(new BasicNameValuePair(key, value));
    }

    /**
     * Call after the last addField and before sending. Fields added later are not in the body.
     */
    public void setFormBody()
    {
        try
        {
            ((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(formFields));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }

    }
}
