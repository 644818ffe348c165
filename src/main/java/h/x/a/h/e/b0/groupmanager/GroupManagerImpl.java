/*
 * Runs the group operations against a portal service and turns their outcomes into notifications
 * for listeners. Each request method builds a JSON body, wraps it as a SOAP or HTTP payload
 * depending on PlayerConfig.serverMode, and hands it to DataManager with this object as the sink,
 * tagged with a request class. Successful replies come back through forward, which pulls the
 * result, stores lists in the CacheManager held in groupStore or puts strings in a bundle, and
 * dispatches it under that class. Failures come through report or reportAlt into dispatchError,
 * which dispatches an error bundle labeled per operation. The request class is the only key tying
 * a request to its reply, so an operation must appear in the class chains of forward,
 * toRequestClass and dispatchError to be heard. Callers obtain the object through getInstance,
 * which also fills in the context and store used by every request and by forward.
 */
package h.x.a.h.e.b0.groupmanager;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalsanex.dvt4.frame.data.DataManager;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.collection.StringUtils;
import app.entity.BaseEntity;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import user.session.UserSession;
import app.cache2.CacheManager;
import app.cache2.CacheStore;
import app.client.core.module.portal.social.config.AppConfig;
import h.x.a.h.e.b0.group.AddGroupAccountResult;
import h.x.a.h.e.b0.group.AddGroupAccountVersion2Result;
import h.x.a.h.e.b0.group.AddGroupInfoRequest;
import h.x.a.h.e.b0.group.AddGroupRelationshipRequest;
import h.x.a.h.e.b0.group.DeleteGroupRelationshipRequest;
import h.x.a.h.e.b0.group.DeleteGroupRequest;
import h.x.a.h.e.b0.group.GetFriendsByGroupIdRequest;
import h.x.a.h.e.b0.group.GetGroupInfoByGroupIdRequest;
import h.x.a.h.e.b0.group.GetGroupInfoListRequest;
import h.x.a.h.e.b0.group.GetUserByTokenRequest;
import app.cache.model.CacheDetail;
import app.cache.model.CacheRecord;
import app.cache.model.GroupDetail;
import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;

/**
 * Sends the group requests and routes their replies. DataManager calls back into onError,
 * onFailure or forward, and each turns the reply into a dispatchBundle keyed by request class:
 * 983042 for success and 983043 for error.
 */
public class GroupManagerImpl extends CacheStore implements EventSink {

  /**
   * Single shared instance, created lazily by getInstance and null until its first call.
   */
  public static GroupManagerImpl instance;
  /**
   * Cache that forward fills with the group list, member records and the first group detail;
   * rebound on every getInstance call.
   */
  public CacheManager groupStore;
  /**
   * Android context passed into every SOAP or HTTP payload; set only by getInstance.
   */
  public Context context;

  /**
   * Creates the instance on first use, then on every call rebinds context to the current
   * application and groupStore to the CacheManager instance, so the shared object always uses the
   * latest of each.
   */
  public static GroupManagerImpl getInstance() {
    if (instance == null) {
      instance = new GroupManagerImpl();
    }
    instance.context = AppState.application;
    instance.groupStore = CacheManager.getInstance();
    return instance;
  }

  /**
   * Maps a request class to the matching constant by comparing class names rather than identity,
   * so a Class object with the same name from another loader still matches; an unknown class
   * yields null.
   */
  public Class<? extends BaseEntity> resolveClass(Class<? extends BaseEntity> requestClass) {
    if (AddGroupInfoRequest.class.getName().equals(requestClass.getName())) {
      return AddGroupInfoRequest.class;
    } else if (AddGroupRelationshipRequest.class.getName().equals(requestClass.getName())) {
      return AddGroupRelationshipRequest.class;
    } else if (DeleteGroupRelationshipRequest.class.getName().equals(requestClass.getName())) {
      return DeleteGroupRelationshipRequest.class;
    } else if (DeleteGroupRequest.class.getName().equals(requestClass.getName())) {
      return DeleteGroupRequest.class;
    } else if (GetFriendsByGroupIdRequest.class.getName().equals(requestClass.getName())) {
      return GetFriendsByGroupIdRequest.class;
    } else if (GetGroupInfoListRequest.class.getName().equals(requestClass.getName())) {
      return GetGroupInfoListRequest.class;
    } else if (GetGroupInfoByGroupIdRequest.class.getName().equals(requestClass.getName())) {
      return GetGroupInfoByGroupIdRequest.class;
    } else if (AddGroupAccountResult.class.getName().equals(requestClass.getName())) {
      return AddGroupAccountResult.class;
    } else if (GetUserByTokenRequest.class.getName().equals(requestClass.getName())) {
      return GetUserByTokenRequest.class;
    } else if (AddGroupAccountVersion2Result.class.getName().equals(requestClass.getName())) {
      return AddGroupAccountVersion2Result.class;
    }
    return null;
  }

  /**
   * Requests the current user's group list; the body carries only userName, and the reply lands in
   * the GetGroupInfoListRequest branch of forward, which stores the list through setDetails.
   */
  @Override
  public void clear() {
    UserSession userSession = UserSession.getInstance();
    String userName = userSession.getUserName();
    JSONObject inJsonObject = new JSONObject();
    try {
      // org.json drops a key whose value is null, so a session without a user name sends an empty
      // body.
      inJsonObject.put("userName", userName);
      Payload payload = null;
      // When serverMode is 0, a SOAP call goes by operation name to AppConfig.serviceUrl. Any other
      // value posts to the HTTP URL built from PortalConfig.clientType. Every request method here
      // makes the same choice.
      if (PlayerConfig.serverMode == 0) {
        PortalSoapRequest request = new PortalSoapRequest(context, "getGroupInfoList", inJsonObject);
        request.url = AppConfig.serviceUrl; // 设置服务地址
        payload = request;
      } else {
        payload = new PortalHttpRequest(context, GetGroupInfoListRequest.groupInfoListUrl, inJsonObject, false);
      }
      // The class passed here is the key that forward and dispatchError later match on, so it must
      // be the class whose branches handle this operation.
      DataManager.getInstance().loadData(GetGroupInfoListRequest.class, payload,
              GroupManagerImpl.this);
    } catch (JSONException e) {
      // A JSON failure never reaches the network; it is reported at once with an empty URL, which
      // dispatchError turns into the error bundle labeled groupInfo.
      report(GetGroupInfoListRequest.class, -16773120, "", e.getMessage());
    }
  }

  /**
   * Error callback that behaves exactly like report: everything goes to dispatchError unchanged,
   * so listeners cannot tell which of the two fired.
   */
  @Override
  public void reportAlt(Class<?> requestClass, int errCode, String requestUrl, String message,
                      String... params) {
    dispatchError(requestClass, errCode, requestUrl, message, params);
  }

  /**
   * Also called directly by the request methods when building the JSON body fails.
   */
  @Override
  public void report(Class<?> requestClass, int errCode, String requestUrl, String message,
                        String... params) {
    dispatchError(requestClass, errCode, requestUrl, message, params);
  }

  /**
   * Success callback: where the operation returns data, the branch pulls it through
   * DataManager.doPullData with the same params, caches or bundles it, then dispatches under the
   * class returned by toRequestClass.
   */
  @Override
  public void forward(Class<?> requestClass, RequestHandler handler, String... params) {
    // Every branch ends in dispatchBundle so listeners hear back. A class matching no branch
    // produces no notification.
    if (GetGroupInfoListRequest.class.getName().equals(requestClass.getName())) { // 获取群组类别信息
      // The pulled value is cast to ArrayList, so anything other than an ArrayList makes this line
      // throw ClassCastException before any dispatch.
      ArrayList<CacheDetail> lists = (ArrayList<CacheDetail>) DataManager
              .getInstance()
              .doPullData(requestClass, params); // 查询群列表
      // setDetails receives the list even when it is null, and the success bundle is null, so the
      // groups reach others only through groupStore.
      groupStore.setDetails(lists);
      dispatchBundle(toRequestClass(requestClass), 983042, null, params);
    } else if (GetGroupInfoByGroupIdRequest.class.getName().equals(requestClass.getName())) { // 获取群组名称
      ArrayList<GroupDetail> lists = (ArrayList<GroupDetail>) DataManager
              .getInstance()
              .doPullData(requestClass, params); // 查询群信息
      // Only the first group detail is passed on. An empty list passes nothing on.
      if (lists != null && !lists.isEmpty()) {
        groupStore.addListener(lists.get(0)); // first element
      }
      dispatchBundle(toRequestClass(requestClass), 983042, null, params);
    } else if (GetFriendsByGroupIdRequest.class.getName().equals(requestClass.getName())) { // 获取所有群成员信息
      ArrayList<CacheRecord> lists = (ArrayList<CacheRecord>) DataManager.getInstance()
              .doPullData(requestClass, params);
      // As with the group list, members are handed only to groupStore and the dispatched bundle is
      // null.
      groupStore.setRecords(lists);
      dispatchBundle(toRequestClass(requestClass), 983042, null, params);
    } else if (AddGroupInfoRequest.class.getName().equals(requestClass.getName())
            || AddGroupRelationshipRequest.class.getName().equals(
            requestClass.getName())
            || DeleteGroupRequest.class.getName().equals(requestClass.getName())
            || DeleteGroupRelationshipRequest.class.getName().equals(
            requestClass.getName())) {
      // These four operations carry nothing back: no result is pulled, and only the success code
      // is dispatched with a null bundle.
      dispatchBundle(toRequestClass(requestClass), 983042, null, params);
    }
    else if (AddGroupAccountResult.class.getName().equals(requestClass.getName())) {
      // The account name comes back as a string and is put under the key data in a bundle labeled
      // with the operation name, so listeners get the value itself rather than a cache update.
      String data = (String) DataManager.getInstance().doPullData(requestClass,
              params);
      Bundle values = ResultBundles.createDataBundle("addGroup4Inspur");
      values.putString("data", data);
      dispatchBundle(toRequestClass(requestClass), 983042,
              values, params);
    } else if (GetUserByTokenRequest.class.getName().equals(requestClass.getName())) {
      String data = (String) DataManager.getInstance().doPullData(requestClass,
              params);
      // Same shape as the account branch above, with the caNumber string under data.
      Bundle values = ResultBundles.createDataBundle("getUserByToken");
      values.putString("data", data);
      dispatchBundle(toRequestClass(requestClass), 983042,
              values, params);
    } else if (AddGroupAccountVersion2Result.class.getName().equals(requestClass.getName())) {
      String data = (String) DataManager.getInstance().doPullData(requestClass,
              params);
      // Only a non-empty name is saved as the xmpp.username preference; a null or empty reply
      // leaves any stored name in place, yet success is still dispatched with that empty value.
      if (!StringUtils.isEmpty(data)) {
        Prefs.putString("xmpp.username", data);
      }
      Bundle values = ResultBundles.createDataBundle("addGroup4InspurVersion2");
      values.putString("data", data);
      dispatchBundle(toRequestClass(requestClass), 983042,
              values, params);
    }

  }

  /**
   * 根据请求class获取对应的class
   */
  public Class<? extends BaseEntity> toRequestClass(Class<?> httpRequestClass) {
    // forward calls this only inside branches that already matched one of these classes, so the
    // null fallback is never reached from there.
    if (AddGroupInfoRequest.class.getName().equals(httpRequestClass.getName())) {
      return AddGroupInfoRequest.class;
    } else if (AddGroupRelationshipRequest.class.getName().equals(httpRequestClass.getName())) {
      return AddGroupRelationshipRequest.class;
    } else if (DeleteGroupRelationshipRequest.class.getName().equals(
            httpRequestClass.getName())) {
      return DeleteGroupRelationshipRequest.class;
    } else if (DeleteGroupRequest.class.getName().equals(httpRequestClass.getName())) {
      return DeleteGroupRequest.class;
    } else if (GetFriendsByGroupIdRequest.class.getName().equals(httpRequestClass.getName())) {
      return GetFriendsByGroupIdRequest.class;
    } else if (GetGroupInfoListRequest.class.getName().equals(httpRequestClass.getName())) {
      return GetGroupInfoListRequest.class;
    } else if (GetGroupInfoByGroupIdRequest.class.getName().equals(
            httpRequestClass.getName())) {
      return GetGroupInfoByGroupIdRequest.class;
    } else if (AddGroupAccountResult.class.getName().equals(
            httpRequestClass.getName())) {
      return AddGroupAccountResult.class;
    } else if (GetUserByTokenRequest.class.getName().equals(
            httpRequestClass.getName())) {
      return GetUserByTokenRequest.class;
    } else if (AddGroupAccountVersion2Result.class.getName().equals(httpRequestClass.getName())) {
      return AddGroupAccountVersion2Result.class;
    }
    return null;
  }

  /**
   * Builds an error bundle carrying errCode, requestUrl and message under a per-operation label
   * and dispatches it with code 983043 under the matching class; a class outside these ten
   * produces no notification.
   */
  public void dispatchError(Class<?> requestClass, int errCode, String requestUrl,
                            String message, String... params) {
    if (AddGroupInfoRequest.class.getName().equals(requestClass.getName())) {

      // Labels are not the request endpoints' names, for example addGroup here and groupInfo for
      // the list, so listeners must match the label given in each branch.
      dispatchBundle(AddGroupInfoRequest.class, 983043,
              ResultBundles.createErrorBundle("addGroup", errCode, requestUrl,
                      message), params);
    } else if (AddGroupRelationshipRequest.class.getName()
            .equals(requestClass.getName())) {
      dispatchBundle(AddGroupRelationshipRequest.class, 983043,
              ResultBundles.createErrorBundle("addToGroup", errCode,
                      requestUrl, message), params);
    } else if (DeleteGroupRelationshipRequest.class.getName().equals(
            requestClass.getName())) {
      dispatchBundle(DeleteGroupRelationshipRequest.class,
              983043, ResultBundles.createErrorBundle(
                      "deleteFromGroup", errCode, requestUrl, message), params);
    } else if (DeleteGroupRequest.class.getName().equals(requestClass.getName())) {
      dispatchBundle(DeleteGroupRequest.class, 983043, ResultBundles
              .createErrorBundle("deleteGroup", errCode, requestUrl, message),
              params);
    } else if (GetFriendsByGroupIdRequest.class.getName().equals(
            requestClass.getName())) {
      dispatchBundle(GetFriendsByGroupIdRequest.class, 983043,
              ResultBundles.createErrorBundle("friendByGroupID", errCode,
                      requestUrl, message), params);
    } else if (GetGroupInfoListRequest.class.getName().equals(
            requestClass.getName())) {
      dispatchBundle(GetGroupInfoListRequest.class, 983043,
              ResultBundles.createErrorBundle("groupInfo", errCode, requestUrl,
                      message), params);
    } else if (GetGroupInfoByGroupIdRequest.class.getName().equals(
            requestClass.getName())) {
      dispatchBundle(GetGroupInfoByGroupIdRequest.class, 983043,
              ResultBundles.createErrorBundle("groupInfoByID", errCode,
                      requestUrl, message), params);
    } else if (AddGroupAccountResult.class.getName().equals(requestClass.getName())) {
      dispatchBundle(AddGroupAccountResult.class, 983043,
              ResultBundles.createErrorBundle("addGroup4Inspur", errCode,
                      requestUrl, message), params);
    } else if (GetUserByTokenRequest.class.getName().equals(
            requestClass.getName())) {
      dispatchBundle(GetUserByTokenRequest.class, 983043,
              ResultBundles.createErrorBundle("getUserByToken", errCode,
                      requestUrl, message), params);
    } else if (AddGroupAccountVersion2Result.class.getName().equals(requestClass.getName())) {
      dispatchBundle(AddGroupAccountVersion2Result.class, 983043,
              ResultBundles.createErrorBundle("addGroup4InspurVersion2", errCode,
                      requestUrl, message), params);
    }
  }

  /**
   * 当前用户加入群组
   *
   * @param groupID      群组ID
   * @param joinPassword 加群密码
   */
  @Override
  public void remove(String groupID, String joinPassword) {
    // The body carries userName, groupID and joinPassword; the reply is keyed by
    // AddGroupRelationshipRequest, so success dispatches a null bundle and failure an error
    // labeled addToGroup.
    String userName = UserSession.getInstance().getUserName();
    JSONObject inJsonObject = new JSONObject();
    try {
      inJsonObject.put("userName", userName);
      inJsonObject.put("groupID", groupID);
      inJsonObject.put("joinPassword", joinPassword);

      Payload payload = null;
      // serverMode is read on each call, so a change takes effect with the next request; SOAP mode
      // overrides the payload URL with AppConfig.serviceUrl as it stands at that moment.
      if (PlayerConfig.serverMode == 0) {
        PortalSoapRequest request = new PortalSoapRequest(context, "addGroupRelationship", inJsonObject);
        request.url = AppConfig.serviceUrl; // 设置服务地址
        payload = request;
      } else {
        payload = new PortalHttpRequest(context, AddGroupRelationshipRequest.addGroupRelationshipUrl, inJsonObject, false);
      }

      DataManager.getInstance().loadData(AddGroupRelationshipRequest.class, payload, GroupManagerImpl.this);
    } catch (JSONException e) {
      report(AddGroupRelationshipRequest.class, -16773120, "", e.getMessage());
    }
  }

  /**
   * 当前用户退出群组
   *
   * @param groupID 群组ID
   */
  @Override
  public void remove(String groupID) {
    // Only userName and groupID are sent; both outcomes route through
    // DeleteGroupRelationshipRequest, labeled deleteFromGroup on error.
    String userName = UserSession.getInstance().getUserName();
    JSONObject inJsonObject = new JSONObject();
    try {
      inJsonObject.put("userName", userName);
      inJsonObject.put("groupID", groupID);
      Payload payload = null;
      if (PlayerConfig.serverMode == 0) {
        PortalSoapRequest request = new PortalSoapRequest(context, "deleteGroupRelationship", inJsonObject);
        request.url = AppConfig.serviceUrl; // 设置服务地址
        payload = request;
      } else {
        payload = new PortalHttpRequest(context, DeleteGroupRelationshipRequest.deleteGroupRelationshipUrl, inJsonObject, false);
      }
      DataManager.getInstance().loadData(DeleteGroupRelationshipRequest.class, payload, GroupManagerImpl.this);
    } catch (JSONException e) {
      report(DeleteGroupRelationshipRequest.class, -16773120, "", e.getMessage());
    }
  }

  /**
   * 获取群成员
   *
   * @param groupID 群ID
   */
  @Override
  public void load(String groupID) {
    // No user name is sent, only groupID; the returned members go to groupStore through setRecords
    // in forward.
    JSONObject inJsonObject = new JSONObject();
    try {
      inJsonObject.put("groupID", groupID);

      Payload payload = null;
      if (PlayerConfig.serverMode == 0) {
        PortalSoapRequest request = new PortalSoapRequest(context, "getFriendsByGroupID", inJsonObject);
        request.url = AppConfig.serviceUrl; // 设置服务地址
        payload = request;
      } else {
        payload = new PortalHttpRequest(context, GetFriendsByGroupIdRequest.getFriendsByGroupIdUrl, inJsonObject, false);
      }

      DataManager.getInstance().loadData(GetFriendsByGroupIdRequest.class, payload, GroupManagerImpl.this);
    } catch (JSONException e) {
      report(GetFriendsByGroupIdRequest.class, -16773120, "", e.getMessage());
    }
  }

  /**
   * 创建群组
   *
   * @param groupName    群名称
   * @param joinPassword 加群密码
   */
  @Override
  public void load(String groupName, String joinPassword) {
    // Creates a group owned by the session user: description is always sent empty and flg fixed at
    // 1, and success comes back as a bare AddGroupInfoRequest notification with a null bundle, so
    // no group ID reaches listeners.
    JSONObject inJsonObject = new JSONObject();
    String userName = UserSession.getInstance().getUserName();
    try {
      inJsonObject.put("userName", userName); // 用户ID
      inJsonObject.put("groupName", groupName); // 群名称
      inJsonObject.put("description", ""); // 描述,未使用
      inJsonObject.put("flg", "1");
      inJsonObject.put("joinPassword", joinPassword);

      Payload payload = null;
      if (PlayerConfig.serverMode == 0) {
        PortalSoapRequest request = new PortalSoapRequest(context, "addGroupInfo", inJsonObject);
        request.url = AppConfig.serviceUrl; // 设置服务地址
        payload = request;
      } else {
        payload = new PortalHttpRequest(context, AddGroupInfoRequest.addGroupInfoUrl, inJsonObject, false);
      }

      DataManager.getInstance().loadData(AddGroupInfoRequest.class, payload,
              GroupManagerImpl.this);
    } catch (JSONException e) {
      report(AddGroupInfoRequest.class, -16773120, "", e.getMessage());
    }

  }

}
