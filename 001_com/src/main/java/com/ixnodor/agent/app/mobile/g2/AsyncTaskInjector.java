package com.ixnodor.agent.app.mobile.g2;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that associates AsyncTasks with an trace object
 */
public final class AsyncTaskInjector {

	/**
	 * Associate the trace with the AsyncTask and call {@link AsyncTask#execute(Object...)}. 
	 * @param d The AsyncTask
	 * @param params The parameters that will be passed to the AsyncTask
	 * @return The AsyncTask for easy integration with monitored code.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final <Params, Progress, Result> AsyncTask execute(
			AsyncTask<Params, Progress, Result> d, Params... params) {

		// Tasks that do not implement Ixnodor_Interface run untraced; the cast failure is
		// swallowed.
		try {
			Ixnodor_Interface cfd = (Ixnodor_Interface) d;
			cfd.setCloudwiaseTrace(new Ixnodor_trace("AsyncTask"));
		} catch (ClassCastException e) {
		} catch (NoSuchFieldError e) {
		}

		// Runs with the task's own default executor, as plain execute would.
		return d.execute( params );
	}

	/**
	 * Associate the trace with the AsyncTask and call {@link AsyncTask#executeOnExecutor(Executor, Object...)}. 
	 * @param d The AsyncTask
	 * @param exec The executor
	 * @param params The parameters that will be passed to the AsyncTask
	 * @return The AsyncTask for easy integration with monitored code.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final <Params, Progress, Result> AsyncTask executeOnExecutor(
			AsyncTask<Params, Progress, Result> d, 
			Executor exec, Params... params)
	{
		try {
			Ixnodor_Interface cfd = (Ixnodor_Interface) d;
			cfd.setCloudwiaseTrace(new Ixnodor_trace("AsyncTask"));
		} catch (ClassCastException e) {
		} catch (NoSuchFieldError e) {
		}
		return d.executeOnExecutor(exec, params);
	}

	@SuppressWarnings("unused")
    public static JSONObject init(String jsonString) throws JSONException  {
        Ixnodor_trace c_trace = new Ixnodor_trace("JSON");
        try {
            c_trace.enterTrace();
            JSONObject retVal = new JSONObject(jsonString);
            c_trace.exitTrace("JSONObject", "<init>");
            return retVal;
        } catch (final JSONException e) {
            c_trace.exitTrace("JSONObject", "<init>");
            throw e;
        }
    }
}
