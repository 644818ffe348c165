/*
 * Reads the serialno field into a BeanSerialNo after logging the raw response. execute returns a
 * clone, so parse must run before it.
 */
package app.net.response.impl;

import app.json.JsonFields;
import app.log.DebugLog;
import app.net.response.base.SerialNoResult;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanSerialNo;

import org.json.JSONObject;

public class SerialNoRequest extends SerialNoResult
{

    public BeanSerialNo serialNo;
    
    @Override
    public void parse(JSONObject obj)
    {
        // If obj is null, toString throws NullPointerException here, before any bean is created.
        DebugLog.logVerboseTagged("---UAP", "parse: " + obj.toString());
        
        serialNo = new BeanSerialNo();
        serialNo.serialNo = JsonFields.optString(obj, "serialno");
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public BeanSerialNo execute()
    {
        return (BeanSerialNo) serialNo.clone();
    }

}
