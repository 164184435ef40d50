/*
 * Robolectric tests of the main screen and its three tabs, run against an ApiServer that is
 * started before each test and stopped after it. main(user) signs a seeded user in and starts
 * MainActivity through Host, and me(user) also taps the third tab and waits for the profile name.
 * tap idles the main looper after each click so the next tap is taken. assertLoggedOut holds the
 * checks shared by both logout paths: the login screen in front with the user id extra, main
 * destroyed, and the token cleared in settings and in StudentApi while the saved login name stays.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.*;

import com.selvonia.clearn.app.student.*;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.ApiServer;

/** The main screen: its tabs, the take-photo and "me" tabs, session expiry and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private ApiServer server;
    private final Host host = new Host();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by main(user); tests read views and fields of this instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void main(String user) throws Exception {
        TestServer.signIn(server, user);
        main = host.start(new Intent(app, MainActivity.class));
        // Runs the host once after the start so the screen settles before any assertion.
        host.run(100);
    }

    /** A user's tap: ButterKnife's listeners take the next one only after the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void me(String user) throws Exception {
        main(user);
        tap(main.findViewById(R.id.img3));
        // The name text stays empty until the profile has loaded, so its filling marks the tab as
        // ready.
        TestServer.await(() -> !text(R.id.name).isEmpty());
    }

    /** The view's middle pixel as drawn now; the clock then moves a frame on (Fresco fades its images in). */
    private static int middle(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Called repeatedly from await, so each call sees the fading image one step further on.
        SystemClock.sleep(100);
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private void assertTab(int selected) {
        // Index i of both arrays belongs to tab i. The selected tab must show its selected icon,
        // the top compound drawable at index 1, and the selected text colour; every other tab must
        // show the plain ones.
        int[] on = {R.mipmap.tab_photo_selected, R.mipmap.tab_diagnosis_selected, R.mipmap.tab_me_selected};
        int[] off = {R.mipmap.tab_photo, R.mipmap.tab_diagnosis, R.mipmap.tab_me};
        assertEquals(selected, main.mViewPager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            Button b = main.mTabIndicators.get(i);
            assertEquals(i == selected ? on[i] : off[i], shadowOf(b.getCompoundDrawables()[1]).getCreatedFromResId());
            assertEquals(app.getResources().getColor(i == selected ? R.color.tab_text_selected : R.color.tab_text), b.getCurrentTextColor());
        }
    }

    private void assertLoggedOut(String userId) throws Exception {
        // host.run(200) must bring LoginActivity to the front.
        assertTrue(host.run(200) instanceof LoginActivity);
        assertEquals(userId, host.front().getIntent().getStringExtra("userId"));
        assertTrue(main.isDestroyed());
        assertEquals("", PrefsHelper.getSetting(app, "app.auth.token", ""));
        // Both callers log out as student1, so the saved login name must stay student1.
        assertEquals("student1", PrefsHelper.getSetting(app, "app.login.name", ""));
        // The in-memory token in StudentApi must be cleared as well as the stored one.
        assertNull(StudentApi.getAccessToken());
    }

    @Test
    public void tabsFollowTapsAndSwipesAndBackTwiceExits() throws Exception {
        main("student2");
        tap(main.findViewById(R.id.img3));
        assertTab(2);
        // Setting the pager item directly, then idling, checks that the indicators also follow
        // page changes that do not come from taps.
        main.mViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(1);
        tap(main.findViewById(R.id.img1));
        assertTab(0);
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void takePhotoButtonsOpenTheCameraForAPhotoOrTheGallery() throws Exception {
        main("student2");
        tap(main.findViewById(R.id.take_photo_button));
        // Both buttons start CameraActivity for a result; only the gallery one adds the pick
        // extra, set to true.
        Intent photo = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), photo.getComponent().getClassName());
        assertFalse(photo.hasExtra("pick"));
        tap(main.findViewById(R.id.from_gallery_button));
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("pick", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabShowsTheProfileAndSignsInOnceADay() throws Exception {
        me("student1");
        // Polled, because the avatar comes from the server and fades in over several frames.
        TestServer.await(() -> middle(main.findViewById(R.id.head_image_view)) == 0xffccddee); // the seeded avatar's pixel
        assertEquals("李明", text(R.id.name));
        assertEquals("积分:120", text(R.id.score));
        assertEquals("50.0", text(R.id.remains));
        assertEquals("2", text(R.id.card_count));
        assertEquals("签到", text(R.id.day));
        View sign = main.findViewById(R.id.sign_linear_layout);
        // After the sign-in, the day label shows the count, the row stops taking clicks, and the
        // server's signDays for user 1001 reaches 4.
        tap(sign);
        TestServer.await(() -> "4天".equals(text(R.id.day)));
        assertFalse(sign.isClickable());
        assertEquals(4, server.find("users", "id", "1001").getIntValue("signDays"));
    }

    @Test
    public void aSignInTheServerRefusesKeepsTheRow() throws Exception {
        me("student1");
        // Writing today's date (yyyy-MM-dd) as signDate makes the server refuse the sign-in, so
        // the row keeps its label and stays clickable.
        server.find("users", "id", "1001").put("signDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        tap(main.findViewById(R.id.sign_linear_layout));
        TestServer.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到", text(R.id.day));
        assertTrue(main.findViewById(R.id.sign_linear_layout).isClickable());
    }

    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        me("student1");
        // Each row pairs a view id with the activity its tap must start; getNextStartedActivity
        // takes one intent per tap, so the rows are checked in order.
        Object[][] rows = {{R.id.me_info_item, PersonalInfoActivity.class}, {R.id.card_item, MyCardPackActivity.class},
                {R.id.remains_item, MyRemainsActivity.class}, {R.id.coupon, MyCouponActivity.class}, {R.id.invite, InventClassmatesActivity.class},
                {R.id.score_mall, ScoreMallActivity.class}, {R.id.common, CommonActivity.class}, {R.id.suggestion, SuggestionActivity.class},
                {R.id.about, AboutActivity.class}};
        for (Object[] row : rows) {
            tap(main.findViewById((Integer) row[0]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The profile screen receives the UserInfo as the serializable "info" extra, and the
            // balance screen receives the balance as the "remain" float, both from the loaded
            // profile.
            if (row[1] == PersonalInfoActivity.class) assertEquals("李明", ((UserInfo) next.getSerializableExtra("info")).getRealName());
            if (row[1] == MyRemainsActivity.class) assertEquals(50f, next.getFloatExtra("remain", 0), 0);
        }
    }

    @Test
    public void aNewAvatarOnTheProfileScreenReloadsTheMeTab() throws Exception {
        me("student1");
        tap(main.findViewById(R.id.me_info_item));
        PersonalInfoActivity info = (PersonalInfoActivity) host.run(100);
        // Sets avatarUri to a temp file and feeds the result in directly, without running a crop
        // screen; the test then waits for info.result to become 103.
        info.avatarUri = Uri.fromFile(File.createTempFile("avatar", ".jpg"));
        info.onActivityResult(6709, Activity.RESULT_OK, null); // the crop screen's answer
        TestServer.await(() -> info.result == 103);
        // Renaming on the server before going back shows that the me tab reloads the profile when
        // main is in front again.
        server.find("users", "id", "1001").put("realName", "李小明");
        info.onBackPressed();
        assertSame(main, host.run(100));
        TestServer.await(() -> "李小明".equals(text(R.id.name)));
        // The avatar now points into the server's upload path.
        assertTrue(StudentApi.getAvatar().contains("/upload/avatar/"));
    }

    @Test
    public void logoutOnTheProfileScreenLogsOut() throws Exception {
        me("student1");
        tap(main.findViewById(R.id.me_info_item));
        tap(host.run(100).findViewById(R.id.logout_button));
        assertLoggedOut("1001");
    }

    @Test
    public void anExpiredSessionClosesTheScreensAndLogsOutAfterTheMessage() throws Exception {
        me("student1");
        tap(main.findViewById(R.id.card_item));
        Activity cards = host.run(100);
        assertTrue(cards instanceof MyCardPackActivity);
        // Clearing the server's tokens expires the session, so the next request from the card
        // screen gets the expiry answer.
        server.obj("tokens").clear();
        tap(cards.findViewById(R.id.unavailable_item));
        // The card screen finishes and a dialog that cannot be cancelled shows over main; logout
        // happens only when its positive button is clicked.
        TestServer.await(() -> cards.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertSame(main, host.run(100));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut("1001");
    }

    @Test
    public void aSessionCodeWithoutAMessageOrNoTokenLogsOutAtOnce() throws Exception {
        main("student1");
        // This route answers with only a code and no message, which logs out at once with a toast
        // and no dialog.
        server.route("GET /api/user/info", r -> ApiServer.o("code", 1103));
        tap(main.findViewById(R.id.img3));
        TestServer.await(() -> "登录信息出错，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertLoggedOut("1001");
        // Starting MainActivity again with no token shows a toast, finishes it and starts
        // LaunchActivity.
        main = host.start(new Intent(app, MainActivity.class));
        assertEquals("登陆信息已失效，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
