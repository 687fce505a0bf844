/*
 * Stand-in for the HTTP library's reply parser (no registry serves that library).
 */
package com.kaopu.core.basecontent.http.inf;

public interface IAnalysisJson {
    Object getData(String json);
}
