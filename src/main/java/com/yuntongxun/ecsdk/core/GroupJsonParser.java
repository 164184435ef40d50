/*
 * Converts server JSON for groups and group members into ECGroup and ECGroupMember objects.
 * parseGroups and parseGroupMembers walk a "groups" or "members" array, re-serialise each element
 * and hand it to parseGroup or parseGroupMember, which copy only the keys that are present. The
 * list methods return null for null or empty input and swallow JSONException, keeping the items
 * parsed before the error. parseGroups also writes the shared static totalCount, which keeps its
 * previous value when a response has no "total".
 */
package com.yuntongxun.ecsdk.core;

import android.text.TextUtils;
import android.util.Base64;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupJsonParser {
   private static final String TAG = ECLogger.getTag(GroupJsonParser.class);
   /**
    * Shared by all calls and threads without synchronization. It starts at 0 and is replaced only
    * when a parsed response carries "total", so it can still hold the count from an earlier
    * response.
    */
   public static int totalCount = 0;

   public static List<ECGroup> parseGroups(String json) {
      List<ECGroup> groups;
      // Null or empty input yields null, while valid JSON without a "groups" key yields an empty
      // list.
      if(TextUtils.isEmpty(json)) {
         groups = null;
      } else {
         groups = new ArrayList<>();

         try {
            JSONObject object = new JSONObject(json);
            if(object.has("groups")) {
               JSONArray array = object.getJSONArray("groups");

               for(int i = 0; i < array.length(); ++i) {
                  JSONObject item = array.getJSONObject(i);
                  String itemJson = item.toString();
                  ECGroup group = parseGroup(itemJson);
                  groups.add(group);
               }
            }

            if(object.has("total")) {
               // Read after the groups loop, so an exception during the loop leaves totalCount
               // unchanged.
               totalCount = object.getInt("total");
            }
         } catch (JSONException e) {
            e.printStackTrace();
            String tag = TAG;
            StringBuilder message = (new StringBuilder("[getGroups] parser groups error : ")).append(e.getMessage());
            ECLogger.log(tag, message.toString());
         }
      }

      return groups;
   }

   public static List<ECGroupMember> parseGroupMembers(String groupId, String json) {
      List<ECGroupMember> members;
      if(TextUtils.isEmpty(json)) {
         members = null;
      } else {
         members = new ArrayList<>();

         try {
            JSONObject object = new JSONObject(json);
            if(object.has("members")) {
               JSONArray array = object.getJSONArray("members");

               for(int i = 0; i < array.length(); ++i) {
                  JSONObject item = array.getJSONObject(i);
                  ECGroupMember member = parseGroupMember(item.toString());
                  // Each member is tagged with groupId only when groupId is non-empty; otherwise
                  // belong keeps whatever value ECGroupMember starts with.
                  if(!StringUtils.isNullOrEmpty(groupId)) {
                     member.setBelong(groupId);
                  }

                  members.add(member);
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
            String tag = TAG;
            StringBuilder message = (new StringBuilder("[getGroupMembers] parser groupmember error : ")).append(e.getMessage());
            ECLogger.log(tag, message.toString());
         }
      }

      return members;
   }

   /**
    * Unlike the list methods, this throws JSONException to the caller. It returns null for null or
    * empty input, and absent keys leave the ECGroup defaults untouched.
    */
   public static ECGroup parseGroup(String json) throws JSONException {
      ECGroup group = null;
      if(!StringUtils.isNullOrEmpty(json)) {
         group = new ECGroup();
         JSONObject object = new JSONObject(json);
         if(object.has("groupId")) {
            group.setGroupId(object.getString("groupId"));
         }

         if(object.has("name")) {
            group.setName(object.getString("name"));
         }

         if(object.has("city")) {
            group.setCity(object.getString("city"));
         }

         if(object.has("province")) {
            group.setProvince(object.getString("province"));
         }

         if(object.has("owner")) {
            group.setOwner(object.getString("owner"));
         }

         if(object.has("remark")) {
            // the remark arrives Base64-encoded
            String remark = object.getString("remark");
            if(!StringUtils.isNullOrEmpty(remark)) {
               // Flag 0 is Base64.DEFAULT. The decoded bytes become a String in the platform
               // default charset and are stored as the group domain; an empty remark is stored as
               // is.
               byte[] decoded = Base64.decode(remark.getBytes(), 0);
               remark = new String(decoded);
            }

            group.setGroupDomain(remark);
         }

         int index;
         if(object.has("permission")) {
            // Out-of-range values are clamped to 0..3 before indexing Permission.values(), e.g. 7
            // becomes 3 and -2 becomes 0, so Permission needs at least four constants.
            if(3 < object.getInt("permission")) {
               index = 3;
            } else if(object.getInt("permission") < 0) {
               index = 0;
            } else {
               index = object.getInt("permission");
            }

            ECGroup.Permission permission = ECGroup.Permission.values()[index];
            group.setPermission(permission);
         }

         if(object.has("declared")) {
            group.setDeclare(object.getString("declared"));
         }

         if(object.has("scope")) {
            // Scope is clamped the same way to 0..5, e.g. 9 gives index 5, so Scope needs at least
            // six constants.
            if(5 < object.getInt("scope")) {
               index = 5;
            } else if(object.getInt("scope") < 0) {
               index = 0;
            } else {
               index = object.getInt("scope");
            }

            ECGroup.Scope scope = ECGroup.Scope.values()[index];
            group.setScope(scope);
         }

         if(object.has("type")) {
            group.setGroupType(object.getInt("type"));
         }

         if(object.has("numbers")) {
            group.setCount(object.getInt("numbers"));
         }

         if(object.has("createdate")) {
            group.setDateCreated(object.getString("createdate"));
         }

         if(object.has("isNotice")) {
            // isNotice and anonymity are numeric flags where only 1 means true, while isDiscuss is
            // read with getBoolean.
            group.setIsNotice(object.getInt("isNotice") == 1);
         }

         if(object.has("isDiscuss")) {
            group.setIsDiscuss(object.getBoolean("isDiscuss"));
         }

         if(object.has("anonymity")) {
            group.setAnonymity(object.getInt("anonymity") == 1);
         }
      }

      return group;
   }

   /**
    * Throws JSONException to the caller; null or empty input gives null.
    */
   public static ECGroupMember parseGroupMember(String json) throws JSONException {
      ECGroupMember member = null;
      if(!StringUtils.isNullOrEmpty(json)) {
         member = new ECGroupMember();
         JSONObject object = new JSONObject(json);
         if(object.has("member")) {
            member.setVoipAccount(object.getString("member"));
         }

         if(object.has("phone")) {
            member.setTel(object.getString("phone"));
         }

         if(object.has("remark")) {
            member.setRemark(object.getString("remark"));
         }

         if(object.has("display")) {
            member.setDisplayName(object.getString("display"));
         }

         // When both keys exist, nickName overwrites display as the display name.
         if(object.has("nickName")) {
            member.setDisplayName(object.getString("nickName"));
         }

         if(object.has("speakState")) {
            // speakState is an integer turned into the ban flag by StringUtils.toBoolean.
            boolean banned = StringUtils.toBoolean(object.getInt("speakState"));
            member.setBan(banned);
         }

         if(object.has("role")) {
            int role = object.getInt("role");
            member.setRole(role);
         }

         if(object.has("sex")) {
            int sex = object.getInt("sex");
            member.setSex(sex);
         }

         if(object.has("mail")) {
            member.setEmail(object.getString("mail"));
         }
      }

      return member;
   }
}
