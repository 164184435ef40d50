/*
 * Exercises ECGroupManager against the stubs.serphone cloud with four accounts. One Sdk per test
 * logs in as A, B, C or D in turn, and group notices are read with sdk.notice after switching to
 * the account they concern. Helpers create a group and return its id, flatten a listed reply into
 * group ids or member accounts, and invite one member and return the result code. The tests cover
 * creation and queries, invitation and join-request handshakes, member cards, options and speaking
 * bans, and quitting against dismissing. For each refused case the code is checked as well as the
 * 200 of success.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECInviterMsg;
import com.yuntongxun.ecsdk.im.group.ECProposerMsg;
import com.yuntongxun.ecsdk.im.group.ECQuitGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECReplyInviteGroupMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** ECGroupManager's jobs on the serphone stand-in's cloud, with owner A and members B, C, D. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupJobsTest {
    private static final String A = "13800000201", B = "13800000202", C = "13800000203", D = "13800000204";
    /**
     * Assigned at the start of each test and used by the helpers, so a helper called before that
     * assignment would fail on null.
     */
    private Sdk sdk;

    @After
    public void tearDown() throws Exception {
        SdkHost.stop();
    }

    private static ECGroupManager groups() {
        return ECDevice.getECGroupManager();
    }

    /**
     * Sets the name, a declare derived from it, the permission and the discussion flag, then
     * asserts success; the id comes from the ECGroup the callback returned, element 2 of the
     * recorded reply.
     */
    private String create(String name, ECGroup.Permission permission, boolean discuss) throws Exception {
        ECGroup g = new ECGroup();
        g.setName(name);
        g.setDeclare("about " + name);
        g.setPermission(permission);
        g.setIsDiscuss(discuss);
        groups().createGroup(g, (e, group) -> sdk.add("create", e, group));
        Object[] r = sdk.take("create");
        assertEquals(200, ((ECError) r[1]).errorCode);
        return ((ECGroup) r[2]).getGroupId();
    }

    /**
     * Element 2 of the reply is a list; an ECGroup maps to its group id and anything else is cast
     * to ECGroupMember and maps to its VoIP account, keeping the reply's order.
     */
    private List<String> ids(String reply) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object o : (List<?>) sdk.take(reply)[2]) ids.add(o instanceof ECGroup ? ((ECGroup) o).getGroupId() : ((ECGroupMember) o).getVoipAccount());
        return ids;
    }

    /**
     * Invites exactly one member with a fixed message and returns only the error code; the group
     * and members handed to the callback are dropped.
     */
    private int invite(String id, String member, ECGroupManager.InvitationMode mode) throws Exception {
        groups().inviteJoinGroup(id, "join us", new String[] {member}, mode, (e, g, m) -> sdk.add("invite", e));
        return sdk.code("invite");
    }

    @Test
    public void aGroupIsCreatedModifiedAndFoundInEachQuery() throws Exception {
        sdk = new Sdk();
        groups().createGroup(new ECGroup(), (e, g) -> sdk.add("create", e));
        // An empty ECGroup gets 170012 even before login, while the named group below gets 170003,
        // so the group check answers before the login check.
        assertEquals(170012, sdk.code("create"));
        ECGroup early = new ECGroup();
        early.setName("early");
        groups().createGroup(early, (e, g) -> sdk.add("create", e));
        assertEquals(170003, sdk.code("create"));
        sdk.login(A);
        String id = create("Algebra 201", ECGroup.Permission.NEED_AUTH, false);
        String talk = create("Algebra talk", ECGroup.Permission.AUTO_JOIN, true);
        assertTrue(id.startsWith("g"));

        ECGroup changed = new ECGroup();
        changed.setGroupId(id);
        changed.setName("Algebra 201b");
        changed.setDeclare("changed");
        changed.setPermission(ECGroup.Permission.NEED_AUTH);
        groups().modifyGroup(changed, (e, g) -> sdk.add("modify", e));
        assertEquals(200, sdk.code("modify"));
        groups().getGroupDetail(id, (e, g) -> sdk.add("detail", e, g));
        ECGroup detail = (ECGroup) sdk.take("detail")[2];
        assertEquals("Algebra 201b", detail.getName());
        assertEquals("changed", detail.getDeclare());
        assertEquals(ECGroup.Permission.NEED_AUTH, detail.getPermission());

        ECGroupMatch match = new ECGroupMatch(ECGroupMatch.SearchType.GROUPNAME);
        // The keyword matches the renamed "Algebra 201b" and not "Algebra talk", so the result
        // holds only id.
        match.setKeywords("Algebra 201");
        groups().searchPublicGroups(match, (e, l) -> sdk.add("search", e, l));
        assertEquals(List.of(id), ids("search"));

        ECGroupManager.OnQueryOwnGroupsListener own = (e, l) -> sdk.add("own", e, l);
        groups().queryOwnGroups(own);
        assertTrue(ids("own").contains(id));
        // The paged form with an empty start and a limit of 10 finds the group as the no-argument
        // form does.
        groups().queryOwnGroups("", 10, own);
        assertTrue(ids("own").contains(id));
        // DISCUSSION returns only groups created with the discussion flag, so talk is in and id is
        // out; ALL returns both.
        groups().queryOwnGroups(ECGroupManager.Target.DISCUSSION, own);
        List<String> talks = ids("own");
        assertTrue(talks.contains(talk) && !talks.contains(id));
        groups().queryOwnGroups(ECGroupManager.Target.ALL, own);
        assertTrue(ids("own").containsAll(List.of(id, talk)));

        // "g1" is answered with 590010, the same code a dismissed group gets in the last test.
        groups().getGroupDetail("g1", (e, g) -> sdk.add("detail", e, g));
        assertEquals(590010, sdk.code("detail"));
    }

    @Test
    public void invitationsAndJoinRequestsAreAnsweredByTheOtherSide() throws Exception {
        sdk = new Sdk();
        sdk.login(A);
        String id = create("Geometry", ECGroup.Permission.NEED_AUTH, false);
        // B is invited needing confirmation while C is pulled in directly.
        assertEquals(200, invite(id, B, ECGroupManager.InvitationMode.NEED_CONFIRM));
        assertEquals(200, invite(id, C, ECGroupManager.InvitationMode.FORCE_PULL));

        sdk.login(B);
        ECInviterMsg invited = sdk.notice(ECInviterMsg.class);
        assertEquals(A, invited.getAdmin());
        // A NEED_CONFIRM invitation carries confirm 2; the pulled invitation in the last test
        // carries 1.
        assertEquals(2, invited.getConfirm());
        groups().ackInviteJoinGroupRequest(id, ECAckType.AGREE, A, (e, g) -> sdk.add("ack", e));
        assertEquals(200, sdk.code("ack"));
        // After accepting, B's own join request is refused with 590017.
        groups().joinGroup(id, "again", (e, g) -> sdk.add("join", e));
        assertEquals(590017, sdk.code("join"));

        sdk.login(D);
        // D was never invited; the request to this NEED_AUTH group succeeds, but D becomes a
        // member only after A agrees below.
        groups().joinGroup(id, "let me in", (e, g) -> sdk.add("join", e));
        assertEquals(200, sdk.code("join"));

        sdk.login(A);
        // Back as A, the reply to the invitation names B and the join request carries D and D's
        // message.
        assertEquals(B, sdk.notice(ECReplyInviteGroupMsg.class).getMember());
        ECProposerMsg asks = sdk.notice(ECProposerMsg.class);
        assertEquals(D, asks.getProposer());
        assertEquals("let me in", asks.getDeclared());
        ECGroupManager.OnAckJoinGroupRequestListener ack = (e, g, m) -> sdk.add("ackJoin", e, m);
        groups().ackJoinGroupRequest(id, D, ECAckType.AGREE, ack);
        assertEquals(200, sdk.code("ackJoin"));
        // Agreeing to the same request again is refused with 560072.
        groups().ackJoinGroupRequest(id, D, ECAckType.AGREE, ack);
        assertEquals(560072, sdk.code("ackJoin"));
        groups().queryGroupMembers(id, (e, l) -> sdk.add("members", e, l));
        // The list is compared in order, so the cloud must return the members as A, B, C, D
        // exactly.
        assertEquals(List.of(A, B, C, D), ids("members"));
    }

    @Test
    public void cardsOptionsAndSpeakingAreTheOwnersToSet() throws Exception {
        sdk = new Sdk();
        sdk.login(A);
        String id = create("Physics", ECGroup.Permission.AUTO_JOIN, false);
        invite(id, B, ECGroupManager.InvitationMode.FORCE_PULL);
        // Sent by A to the group id before B ever logs in; B reads it later.
        ECDevice.getECChatManager().sendMessage(Sdk.message(ECMessage.Type.TXT, id, new ECTextMessageBody("welcome")), sdk.sent());
        assertEquals(200, sdk.code("sent"));
        ECGroupMember card = new ECGroupMember();
        card.setBelong(id);
        card.setVoipAccount(B);
        card.setDisplayName("Bee");
        card.setTel("555");
        groups().modifyMemberCard(card, (e, m) -> sdk.add("card", e));
        assertEquals(200, sdk.code("card"));
        ECGroupManager.OnQueryMemberCardListener query = (e, m) -> sdk.add("query", e, m);
        groups().queryMemberCard(id, B, query);
        ECGroupMember got = (ECGroupMember) sdk.take("query")[2];
        assertEquals("Bee", got.getDisplayName());
        assertEquals("555", got.getTel());

        ECGroupOption option = new ECGroupOption();
        option.setGroupId(id);
        option.setRule(ECGroupOption.Rule.SILENCE);
        groups().setGroupMessageOption(option, (e, g) -> sdk.add("option", e));
        assertEquals(200, sdk.code("option"));
        groups().setGroupIsAnonymity(id, true, (e, g) -> sdk.add("anonymity", e));
        // Anonymity is refused with 170014, while the message option before it and the speaking
        // ban after it both succeed.
        assertEquals(170014, sdk.code("anonymity"));
        groups().forbidMemberSpeakStatus(id, B, ECGroupManager.ESpeakStatus.PROHIBIT_SPEAK, (e, g, m) -> sdk.add("forbid", e));
        assertEquals(200, sdk.code("forbid"));
        groups().queryMemberCard(id, B, query);
        // The speaking ban shows on B's member card through isBan.
        assertTrue(((ECGroupMember) sdk.take("query")[2]).isBan());

        sdk.login(B);
        // B gets the welcome sent before B logged in; its sender is A, while its recipient and
        // session are both the group id.
        ECMessage welcome = (ECMessage) sdk.take("msg")[1];
        assertEquals(A, welcome.getForm());
        assertEquals(id, welcome.getTo());
        assertEquals(id, welcome.getSessionId());
        ECDevice.getECChatManager().sendMessage(Sdk.message(ECMessage.Type.TXT, id, new ECTextMessageBody("may I?")), sdk.sent());
        // The banned member's message to the group is refused with 580010.
        assertEquals(580010, sdk.code("sent"));
        groups().queryMemberCard("g1", A, query);
        // A card lookup in "g1" fails with 590010, as the group detail did in the first test.
        assertEquals(590010, sdk.code("query"));

        sdk.login(A);
        ECGroupManager.OnDeleteGroupMembersListener remove = (e, g, m) -> sdk.add("remove", e);
        groups().deleteGroupMember(id, B, remove);
        assertEquals(200, sdk.code("remove"));
        // Removing B a second time is refused with 560072, the code also used for a non-owner's
        // dismiss and an owner's quit.
        groups().deleteGroupMember(id, B, remove);
        assertEquals(560072, sdk.code("remove"));
        groups().queryGroupMembers(id, (e, l) -> sdk.add("members", e, l));
        assertEquals(List.of(A), ids("members"));
    }

    @Test
    public void membersQuitAndOnlyTheOwnerDismisses() throws Exception {
        sdk = new Sdk();
        sdk.login(A);
        String id = create("Chemistry", ECGroup.Permission.AUTO_JOIN, false);
        // the int form: 1 pulls the member in, as FORCE_PULL does
        groups().inviteJoinGroup(id, "join us", new String[] {B}, 1, (e, g, m) -> sdk.add("invite", e));
        assertEquals(200, sdk.code("invite"));

        sdk.login(B);
        // The pulled invitation carries confirm 1, against 2 for one needing confirmation.
        assertEquals(1, (sdk.notice(ECInviterMsg.class)).getConfirm());
        groups().deleteGroup(id, (e, g) -> sdk.add("dismiss", e));
        // B is a member but not the owner, so dismissing is refused with 560072, while B's quit
        // succeeds.
        assertEquals(560072, sdk.code("dismiss"));
        ECGroupManager.OnQuitGroupListener quit = (e, g) -> sdk.add("quit", e);
        groups().quitGroup(id, quit);
        assertEquals(200, sdk.code("quit"));

        sdk.login(A);
        assertEquals(B, sdk.notice(ECQuitGroupMsg.class).getMember());
        // The owner cannot quit, getting 560072, but can dismiss; the dismissed group's detail
        // then fails with 590010.
        groups().quitGroup(id, quit);
        assertEquals(560072, sdk.code("quit"));
        groups().deleteGroup(id, (e, g) -> sdk.add("dismiss", e));
        assertEquals(200, sdk.code("dismiss"));
        groups().getGroupDetail(id, (e, g) -> sdk.add("detail", e));
        assertEquals(590010, sdk.code("detail"));
    }
}
