/*
 * Server reply as Gson fills it; only status 200 counts as success, and msg and data are passed
 * through unchanged.
 */
package com.talrevio.radio.ypylibs.model;

import java.util.ArrayList;

public class ResultModel<T> {
    private int status;
    private String msg;
    private ArrayList<T> data;

    public boolean isResultOk() { return status == 200; }
    public String getMessage() { return msg; }
    public ArrayList<T> getList() { return data; }
}
