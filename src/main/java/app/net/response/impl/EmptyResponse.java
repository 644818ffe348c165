/*
 * A CodeResult that skips the response body and raw data and always yields null from execute.
 */
package app.net.response.impl;

import app.net.response.base.CodeResult;

import org.json.JSONObject;

public class EmptyResponse extends CodeResult
{

    @Override
    public void parse(JSONObject json){}

    @Override
    public void onData(String data){}

    @Override
    public Object execute()
    {
        return null;
    }

}
