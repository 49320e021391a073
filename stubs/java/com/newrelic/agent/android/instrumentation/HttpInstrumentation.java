// Stand-in for the New Relic agent's HTTP instrumentation: hands on to the connection and the client.
package com.newrelic.agent.android.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class HttpInstrumentation
{
	private HttpInstrumentation()
	{
	}

	public static URLConnection openConnection(URLConnection connection)
	{
		return connection;
	}

	public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException, ClientProtocolException
	{
		return client.execute(request);
	}
}
