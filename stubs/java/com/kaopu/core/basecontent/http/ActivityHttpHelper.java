/*
 * Stand-in for the HTTP library's page helper (no registry serves that library): a real GET through
 * Volley; the body goes through IAnalysisJson, and the result or the error reaches the
 * IUIDataListener on the main thread.
 */
package com.kaopu.core.basecontent.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class ActivityHttpHelper {
    private final IUIDataListener listener;
    private final IAnalysisJson analysis;
    private RequestQueue queue;

    public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysis) {
        this.listener = listener;
        this.analysis = analysis;
    }

    public void sendGetRequest(Context context, String url, int timeOut) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.uiDataSuccess(analysis.getData(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.uiDataError(error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }
}
