/*
 * Routes completion results for group operations back to the listener that started each operation.
 * Every notify method receives a serial number and a status code, then looks up the pending entry
 * that CallbackRegistry holds for that serial number. It checks that the entry's listener
 * implements the interface for this operation and reads the entry's id and, where needed, its
 * data. It then wraps listener, status and values in a Runnable and hands it to
 * ECHandlerHelper.postRunnOnUI. Some methods first write ids onto returned ECGroup or
 * ECGroupMember objects. A missing entry, or a listener of another type, produces only an error
 * log line and no callback.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.remote.GroupNotifyStub;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.Iterator;
import java.util.List;

final class GroupNotifyDispatcher
  extends GroupNotifyStub
{
  final GroupManagerImpl manager;

  GroupNotifyDispatcher(GroupManagerImpl paramGroupManagerImpl)
  {
    this.manager = paramGroupManagerImpl;
  }
  
  /**
   * The first int is the serial number the request was registered under and is used only for
   * lookup and logging. The second int is the status handed to the notifier. The entry's id field
   * supplies the group id.
   */
  @Override
  public final void notifyAckInviteJoinGroupRequest(int paramInt1, int paramInt2)
  {
    // A null result, meaning nothing is registered for this serial number, falls through to the
    // error log below.
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    // The instanceof test also rejects an entry that belongs to a different operation, which would
    // otherwise make the cast below throw ClassCastException. Both failures log the same message.
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnAckInviteJoinGroupRequestListener)))
    {
      ECGroupManager.OnAckInviteJoinGroupRequestListener localOnAckInviteJoinGroupRequestListener = (ECGroupManager.OnAckInviteJoinGroupRequestListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      // localObject is reused for the notifier, so listener and id must be read out of the entry
      // before this assignment.
      localObject = new AckInviteJoinGroupRequestUiNotifier(this, localOnAckInviteJoinGroupRequestListener, paramInt2, str);
      // The listener is called from the posted Runnable, not inside this method.
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      // Logged right after posting, so it records that the callback was queued, not that the
      // listener has already run.
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Same flow as notifyAckInviteJoinGroupRequest, plus the entry's data. That data must have been
   * stored as a String, or the cast throws ClassCastException.
   */
  @Override
  public final void notifyAckJoinGroupRequest(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnAckJoinGroupRequestListener)))
    {
      ECGroupManager.OnAckJoinGroupRequestListener localOnAckJoinGroupRequestListener = (ECGroupManager.OnAckJoinGroupRequestListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str1 = ((CallbackRegistry.PendingCallback)localObject).id;
      String str2 = (String)((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new AckJoinGroupRequestUiNotifier(this, localOnAckJoinGroupRequestListener, paramInt2, str1, str2);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Here the third argument is the id returned for the new group. The entry's data must hold an
   * ECGroup, or be null.
   */
  @Override
  public final void notifyCreateGroup(int paramInt1, int paramInt2, String paramString)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnCreateGroupListener)))
    {
      ECGroupManager.OnCreateGroupListener localOnCreateGroupListener = (ECGroupManager.OnCreateGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      // From here localObject holds the ECGroup instead of the registry entry. The listener was
      // already extracted, so nothing more is read from the entry.
      localObject = (ECGroup)((CallbackRegistry.PendingCallback)localObject).data;
      // The returned id is written into the stored group before delivery. For example, a stored
      // group with no id and a returned id of g1 reaches onCreateGroupComplete with its id set to
      // g1. Null data skips this step and is delivered as a null group.
      if (localObject != null) {
        ((ECGroup)localObject).setGroupId(paramString);
      }
      localObject = new CreateGroupUiNotifier(this, localOnCreateGroupListener, paramInt2, (ECGroup)localObject);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Only the entry id and the status are used; the entry's data is not read.
   */
  @Override
  public final void notifyDeleteGroup(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnDeleteGroupListener)))
    {
      ECGroupManager.OnDeleteGroupListener localOnDeleteGroupListener = (ECGroupManager.OnDeleteGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      localObject = new DeleteGroupTask(this, localOnDeleteGroupListener, paramInt2, str);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * data must be a String, or the cast throws. It is passed to DeleteGroupMembersTask together
   * with the entry id.
   */
  @Override
  public final void notifyDeleteGroupMembers(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnDeleteGroupMembersListener)))
    {
      ECGroupManager.OnDeleteGroupMembersListener localOnDeleteGroupMembersListener = (ECGroupManager.OnDeleteGroupMembersListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str1 = ((CallbackRegistry.PendingCallback)localObject).id;
      String str2 = (String)((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new DeleteGroupMembersTask(this, localOnDeleteGroupMembersListener, paramInt2, str1, str2);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * data must be a String. ForbidMemberSpeakUiNotifier stores it as the member id, next to the
   * group id taken from the entry.
   */
  @Override
  public final void notifyForbidMemberSpeakStatus(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnForbidMemberSpeakStatusListener)))
    {
      ECGroupManager.OnForbidMemberSpeakStatusListener localOnForbidMemberSpeakStatusListener = (ECGroupManager.OnForbidMemberSpeakStatusListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str1 = ((CallbackRegistry.PendingCallback)localObject).id;
      String str2 = (String)((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new ForbidMemberSpeakUiNotifier(this, localOnForbidMemberSpeakStatusListener, paramInt2, str1, str2);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * The ECGroup here comes from the caller, not from the registry entry. Whatever id it carried is
   * overwritten with the entry id. A null group skips this and is forwarded as null.
   */
  @Override
  public final void notifyGetGroupDetail(int paramInt1, int paramInt2, ECGroup paramECGroup)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnGetGroupDetailListener)))
    {
      ECGroupManager.OnGetGroupDetailListener localOnGetGroupDetailListener = (ECGroupManager.OnGetGroupDetailListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      if (paramECGroup != null) {
        paramECGroup.setGroupId(str);
      }
      localObject = new GetGroupDetailTask(this, localOnGetGroupDetailListener, paramInt2, paramECGroup);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  @Override
  public final void notifyGroupListEmpty(int paramInt1, int paramInt2, List<ECGroup> paramList) {}
  
  /**
   * data must be a String[], or the cast throws. It is forwarded with the entry id and status to
   * InviteJoinGroupTask.
   */
  @Override
  public final void notifyInviteJoinGroup(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnInviteJoinGroupListener)))
    {
      ECGroupManager.OnInviteJoinGroupListener localOnInviteJoinGroupListener = (ECGroupManager.OnInviteJoinGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str1 = ((CallbackRegistry.PendingCallback)localObject).id;
      String[] arrayOfString = (String[])((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new InviteJoinGroupTask(this, localOnInviteJoinGroupListener, paramInt2, str1, arrayOfString);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Only the entry id and the status reach JoinGroupTask.
   */
  @Override
  public final void notifyJoinGroup(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnJoinGroupListener)))
    {
      ECGroupManager.OnJoinGroupListener localOnJoinGroupListener = (ECGroupManager.OnJoinGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      localObject = new JoinGroupTask(this, localOnJoinGroupListener, paramInt2, str);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * data must hold an ECGroup, which is forwarded exactly as stored. The entry id is not read in
   * this path.
   */
  @Override
  public final void notifyModifyGroup(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnModifyGroupListener)))
    {
      ECGroupManager.OnModifyGroupListener localOnModifyGroupListener = (ECGroupManager.OnModifyGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      ECGroup localECGroup = (ECGroup)((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new ModifyGroupTask(this, localOnModifyGroupListener, paramInt2, localECGroup);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * data must hold an ECGroupMember, which is forwarded unchanged. No id is copied onto it here.
   */
  @Override
  public final void notifyModifyMemberCard(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnModifyMemberCardListener)))
    {
      ECGroupManager.OnModifyMemberCardListener localOnModifyMemberCardListener = (ECGroupManager.OnModifyMemberCardListener)((CallbackRegistry.PendingCallback)localObject).listener;
      ECGroupMember localECGroupMember = (ECGroupMember)((CallbackRegistry.PendingCallback)localObject).data;
      localObject = new ModifyMemberCardUiNotifier(this, localOnModifyMemberCardListener, paramInt2, localECGroupMember);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Each returned member is tagged with the entry id through setBelong before delivery. For
   * example, three members fetched for group g1 all arrive belonging to g1. A null list skips the
   * loop and is delivered as null, and an empty list is delivered empty.
   */
  @Override
  public final void notifyQueryGroupMembers(int paramInt1, int paramInt2, List<ECGroupMember> paramList)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnQueryGroupMembersListener)))
    {
      ECGroupManager.OnQueryGroupMembersListener localOnQueryGroupMembersListener = (ECGroupManager.OnQueryGroupMembersListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      if (paramList != null)
      {
        Iterator<ECGroupMember> localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
          ((ECGroupMember)localIterator.next()).setBelong(str);
        }
      }
      localObject = new QueryGroupMembersUiNotifier(this, localOnQueryGroupMembersListener, paramInt2, paramList);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * The returned member gets setBelong from the entry id and setVoipAccount from the entry data,
   * which must be a String. A null member skips both setters and is delivered as null.
   */
  @Override
  public final void notifyQueryMemberCard(int paramInt1, int paramInt2, ECGroupMember paramECGroupMember)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnQueryMemberCardListener)))
    {
      ECGroupManager.OnQueryMemberCardListener localOnQueryMemberCardListener = (ECGroupManager.OnQueryMemberCardListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str1 = ((CallbackRegistry.PendingCallback)localObject).id;
      String str2 = (String)((CallbackRegistry.PendingCallback)localObject).data;
      if (paramECGroupMember != null)
      {
        paramECGroupMember.setBelong(str1);
        paramECGroupMember.setVoipAccount(str2);
      }
      localObject = new QueryMemberCardUiNotifier(this, localOnQueryMemberCardListener, paramInt2, paramECGroupMember);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * The list is passed through unchanged, and the entry's id and data are not read.
   */
  @Override
  public final void notifyQueryOwnGroups(int paramInt1, int paramInt2, List<ECGroup> paramList)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnQueryOwnGroupsListener)))
    {
      ECGroupManager.OnQueryOwnGroupsListener localOnQueryOwnGroupsListener = (ECGroupManager.OnQueryOwnGroupsListener)((CallbackRegistry.PendingCallback)localObject).listener;
      localObject = new QueryOwnGroupsTask(this, localOnQueryOwnGroupsListener, paramInt2, paramList);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Only the entry id and the status reach QuitGroupUiNotifier.
   */
  @Override
  public final void notifyQuitGroup(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnQuitGroupListener)))
    {
      ECGroupManager.OnQuitGroupListener localOnQuitGroupListener = (ECGroupManager.OnQuitGroupListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      localObject = new QuitGroupUiNotifier(this, localOnQuitGroupListener, paramInt2, str);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * As in notifyQueryOwnGroups, the list is forwarded unchanged and the entry's id is not used.
   */
  @Override
  public final void notifySearchPublicGroups(int paramInt1, int paramInt2, List<ECGroup> paramList)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnSearchPublicGroupsListener)))
    {
      ECGroupManager.OnSearchPublicGroupsListener localOnSearchPublicGroupsListener = (ECGroupManager.OnSearchPublicGroupsListener)((CallbackRegistry.PendingCallback)localObject).listener;
      localObject = new SearchPublicGroupsTask(this, localOnSearchPublicGroupsListener, paramInt2, paramList);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Only the entry id and the status are forwarded; the entry's data is not read.
   */
  @Override
  public final void notifySetGroupIsAnonymity(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnSetGroupIsAnonymityListener)))
    {
      ECGroupManager.OnSetGroupIsAnonymityListener localOnSetGroupIsAnonymityListener = (ECGroupManager.OnSetGroupIsAnonymityListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      localObject = new SetGroupIsAnonymityTask(this, localOnSetGroupIsAnonymityListener, paramInt2, str);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
  
  /**
   * Only the entry id and the status are forwarded; the entry's data is not read.
   */
  @Override
  public final void notifySetGroupMessageOption(int paramInt1, int paramInt2)
  {
    Object localObject = CallbackRegistry.getCallback(paramInt1);
    if ((localObject != null) && ((((CallbackRegistry.PendingCallback)localObject).listener instanceof ECGroupManager.OnSetGroupMessageOptionListener)))
    {
      ECGroupManager.OnSetGroupMessageOptionListener localOnSetGroupMessageOptionListener = (ECGroupManager.OnSetGroupMessageOptionListener)((CallbackRegistry.PendingCallback)localObject).listener;
      String str = ((CallbackRegistry.PendingCallback)localObject).id;
      localObject = new SetGroupMessageOptionTask(this, localOnSetGroupMessageOptionListener, paramInt2, str);
      ECHandlerHelper.postRunnOnUI((Runnable)localObject);
      ECLogger.d(GroupManagerImpl.TAG, "notify UI success serialNum %d", new Object[] { Integer.valueOf(paramInt1) });
      return;
    }
    ECLogger.error(GroupManagerImpl.TAG, "notify UI error callback null");
  }
}
