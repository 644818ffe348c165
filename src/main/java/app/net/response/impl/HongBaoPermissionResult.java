/*
 * Reads a permission status and its error text from the response into a BeanHongBapJurisdiction.
 * On a successful reply it also stores whether perm_for_get_redpack is granted. execute returns a
 * clone, so it must run after parse.
 */
package app.net.response.impl;

import app.util.Prefs;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanHongBapJurisdiction;

import org.json.JSONException;
import org.json.JSONObject;

public class HongBaoPermissionResult extends
        app.net.response.base.HongBapJurisdictionResult 
{

    public BeanHongBapJurisdiction permission;
    
    @Override
    public void parse(JSONObject object)
    {
        String status = "";
        String errorMessage = "";
        try
        {
            if(object != null)
            {
                // getString throws when a key is absent. If status is missing, both fields stay
                // empty; if only errorMessage is missing, the status already read is kept.
                status = object.getString("status");
                errorMessage = object.getString("errorMessage");
            }
            
        }
        catch (JSONException e)
        {
            timber.log.Timber.e(e);
        }
        
        permission = new BeanHongBapJurisdiction();
        permission.result = status;
        permission.errorMessage = errorMessage;
        
        // Any other message returns here and leaves the stored preference unchanged.
        if(!"成功".equals(permission.errorMessage))
        {
            return;
        }
        
        // Only a result of "1" grants the permission; "0" and every other value store false.
        if("0".equals(permission.result))
        {
            Prefs.putBoolean("perm_for_get_redpack", false);
        }
        else if("1".equals(permission.result))
        {
            Prefs.putBoolean("perm_for_get_redpack", true);
        }
        else
        {
            Prefs.putBoolean("perm_for_get_redpack", false);
        }
    }

    @Override
    public BeanHongBapJurisdiction execute()
    {
        return (BeanHongBapJurisdiction) permission.clone();
    }

}
