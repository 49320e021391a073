/*
 * Fixes the method to GET; WebRequest builds the request itself.
 */
package astro.engine.web;

import astro.engine.components.enums.HttpMethod;

public class WebGetRequest extends WebRequest
{
    public WebGetRequest(String url)
    {
        super(HttpMethod.GET, url);
    }
}
