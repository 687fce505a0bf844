/*
 * Stand-in for the HTTP library's callback to the page (no registry serves that library).
 */
package com.kaopu.core.basecontent.http.inf;

import com.android.volley.VolleyError;

public interface IUIDataListener {
    void uiDataSuccess(Object data);

    void uiDataError(VolleyError error);
}
