// Stand-in for the New Relic agent's JSONObject instrumentation: hands on to new JSONObject.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONObjectInstrumentation
{
	private JSONObjectInstrumentation()
	{
	}

	public static JSONObject init(String json) throws JSONException
	{
		return new JSONObject(json);
	}
}
