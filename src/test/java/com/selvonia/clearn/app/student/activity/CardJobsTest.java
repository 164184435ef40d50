/*
 * Drives the card pack, card buying and recharge screens against the replacement server, using the
 * tap, click, front, back, text and texts helpers and the server, host and main fields inherited
 * from MeTab. Tests first edit the server's JSON collections ("cards", "trades") to shape the
 * answers, then wait with TestServer.await for the fields each activity fills once its answer
 * arrives. open() is the shared entry point: it opens the pack and waits for cardStats. purchase()
 * goes on from there to the buy screen and one study card. pay() turns a payment tap into the
 * toast that reports it. Results are checked on screen and in the server's own data.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.standin.PaymentStandIn;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The card pack, buying a card and recharging, paid through the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest extends MeTab {

    /**
     * Set by open() and read afterwards by the tests and by purchase(); it holds the pack screen
     * that is currently open.
     */
    private MyCardPackActivity pack;

    /**
     * Waits for cardStats so that no assertion on the two card lists runs before the pack's answer
     * has been applied.
     */
    private void open() throws Exception {
        pack = tap(R.id.card_item, MyCardPackActivity.class);
        TestServer.await(() -> pack.cardStats != null);
    }

    /**
     * The lists carry header or footer views, so the adapter is a HeaderViewListAdapter; counting
     * the wrapped adapter gives data rows only, with the header and the paging footer left out.
     */
    private static int items(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void cardPackShowsTheCurrentCardAndBothListsAndOpensTheCardScreens() throws Exception {
        // Adds five copies of card C2 with ids C20 to C24, so that kind holds 6 cards ("6张"). Its
        // info list then shows 5 rows on the first page and grows to 6 after the footer asks for
        // more.
        for (int i = 0; i < 5; i++) {
            JSONObject c = (JSONObject) server.find("cards", "id", "C2").clone();
            c.put("id", "C2" + i);
            server.arr("cards").add(c);
        }
        open();
        ViewGroup current = pack.findViewById(R.id.current_card_list), others = pack.findViewById(R.id.card_list);
        // Each list holds a single entry, meaning one card kind, not one view per card.
        assertEquals("1 1", current.getChildCount() + " " + others.getChildCount());
        assertTrue(texts(current).contains("月卡|") && texts(others).contains("30分钟语音卡|") && texts(others).contains("6张|"));

        // a kind of card: its cards page by page
        click(others.getChildAt(0));
        CardInfoActivity info = front(CardInfoActivity.class);
        TestServer.await(() -> info.cardList != null);
        ListView list = info.findViewById(R.id.listLayout);
        assertEquals(5, items(list));
        assertEquals("the hidden header takes no band", 0, list.getChildAt(0).getHeight());
        // The last adapter position is the footer. Clicking it loads the next page, and the await
        // waits for the one extra card to arrive.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        TestServer.await(() -> items(list) == 6);
        back();
        // the current card alone
        click(current.getChildAt(0));
        assertEquals(1, items(front(CardInfoActivity.class).findViewById(R.id.listLayout)));
        back();

        // the unusable tab: the expired day card, no current card
        click(pack.findViewById(R.id.unavailable_item));
        // The unusable tab reloads the list from the server, so the test waits for the single
        // expired day card to replace the usable ones.
        TestServer.await(() -> others.getChildCount() == 1 && texts(others).contains("日卡|"));
        assertEquals(View.GONE, current.getVisibility());

        // usage records, by month: the first row heads its month
        CardDetailActivity detail = tap(R.id.main_nav_details, CardDetailActivity.class);
        TestServer.await(() -> detail.cardDetails != null);
        assertEquals(3, detail.cardDetails.size());
        ListView logs = detail.findViewById(R.id.listview);
        // Adapter position 1 is the first record's row, and its first text is expected to be that
        // record's month heading.
        View row = logs.getAdapter().getView(1, null, logs);
        // texts joins a view's texts with "|", so split keeps only the first one. The "|" is added
        // back so both sides end the same way.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date(detail.cardDetails.get(0).getTime())) + "|", texts(row).split("\\|")[0] + "|");
    }

    @Test
    public void withoutCardsNeitherTheCurrentCardNorTheListShow() throws Exception {
        // With no cards on the server, both headings and both lists must be hidden.
        server.arr("cards").clear();
        open();
        for (int id : new int[] {R.id.current_textview, R.id.current_card_list, R.id.card_list_textview, R.id.card_list})
            assertEquals(View.GONE, pack.findViewById(id).getVisibility());
    }

    private BuyCardActivity buy;

    /** Card pack → buy → the study card of the given place: its purchase screen once the balance is in. */
    private PurchaseActivity purchase(int place) throws Exception {
        open();
        buy = tap(R.id.buy_button, BuyCardActivity.class);
        TestServer.await(() -> buy.cardTemplates != null);
        click(((ViewGroup) buy.findViewById(R.id.buy_card_study)).getChildAt(place));
        PurchaseActivity p = front(PurchaseActivity.class);
        // remain_layout becomes visible only once the balance has loaded, so prices checked after
        // this already account for the credit.
        TestServer.await(() -> p.findViewById(R.id.remain_layout).getVisibility() == View.VISIBLE);
        return p;
    }

    /** The payment's answer to the tap, a toast. */
    private String pay(Runnable tap) throws Exception {
        // Clears any earlier toast so that the await below can only be met by this payment's
        // answer.
        ShadowToast.reset();
        tap.run();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Lets the main looper run a little longer so that, if a later toast follows the first
        // one, the later one is returned.
        host.run(10);
        return ShadowToast.getTextOfLatestToast();
    }

    private String price(PurchaseActivity p) {
        return text(p, R.id.number_textview) + " " + text(p, R.id.subtotal_textview) + " " + text(p, R.id.rmb_textview);
    }

    @Test
    public void buyingWhollyFromTheBalanceAfterItsConfirmFinishesThePurchase() throws Exception {
        PurchaseActivity p = purchase(0);
        ViewGroup study = buy.findViewById(R.id.buy_card_study), voice = buy.findViewById(R.id.buy_card_voice);
        // The buy screen holds three study cards and two voice cards. Place 0 is the day card at
        // 10.00学币 each.
        assertEquals("3 2", study.getChildCount() + " " + voice.getChildCount());
        assertTrue(texts(study).startsWith("日卡|") && texts(voice).startsWith("30分钟语音卡|"));
        assertEquals("余额：50.00学币", text(p, R.id.remain_textview));
        click(p.findViewById(R.id.minus_button));
        assertEquals("购买数量不能少于1张！", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.plus_button));
        // Quantity 2 at 10.00 each gives 20.00学币, and ¥20.00 is still to be paid.
        assertEquals("2 20.00学币 ¥20.00", price(p));
        ((CompoundButton) p.findViewById(R.id.use_credit)).setChecked(true);
        // With the 50.00 balance applied, the whole 20.00 is covered and ¥0.00 remains, so no
        // payment is needed.
        assertEquals("2 20.00学币 ¥0.00", price(p));
        click(p.findViewById(R.id.purchase_button));
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("本次购买将扣除20.0学币", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        front(MyCardPackActivity.class);
        back();
        // After the purchase, the balance is 50 − 20 = 30.0 and the card count has risen to 4.
        TestServer.await(() -> "30.0".equals(text(main, R.id.remains)) && "4".equals(text(main, R.id.card_count)));
    }

    @Test
    public void buyingBeyondTheBalanceGoesToPaymentWhichFailsUnlessPaid() throws Exception {
        PurchaseActivity p = purchase(2);
        ((CompoundButton) p.findViewById(R.id.use_credit)).setChecked(true);
        assertEquals("1 100.00学币 ¥50.00", price(p));
        assertEquals("付款失败,请重新支付", pay(() -> click(p.findViewById(R.id.purchase_button))));
        assertFalse(p.isFinishing());
        PaymentStandIn.answerNextOrderPaid();
        assertEquals("支付成功", pay(() -> click(p.findViewById(R.id.purchase_button))));
        assertTrue(p.isFinishing());
        // Each attempt records a trade charging the 50.0 that the balance could not cover.
        assertEquals("50.0 50.0", server.arr("trades").getJSONObject(0).get("charge") + " " + server.arr("trades").getJSONObject(1).get("charge"));
    }

    @Test
    public void rechargeGoesToPaymentWhichFailsUnlessPaidAndDetailsShowTheTrades() throws Exception {
        MyRemainsActivity remains = tap(R.id.remains_item, MyRemainsActivity.class);
        assertEquals("50.00学币", text(remains, R.id.remains_textview));
        String answers = "";
        // Round 1 fails and round 2 is paid. The list item chosen is the round number, and trade i
        // − 1 is the one that round created, which gives charges of 50.0 and 100.0.
        for (int i = 1; i <= 2; i++) {
            if (i == 2) PaymentStandIn.answerNextOrderPaid();
            click(remains.findViewById(R.id.recharge_button));
            ListView amounts = ((AlertDialog) dialog()).getListView();
            int item = i;
            answers += pay(() -> amounts.performItemClick(null, item, 0)) + " " + server.arr("trades").getJSONObject(i - 1).get("charge") + " ";
        }
        assertEquals("付款失败,请重新支付 50.0 支付成功 100.0 ", answers);

        TradeDetailsActivity details = tap(R.id.main_nav_details, TradeDetailsActivity.class);
        ListView list = details.findViewById(R.id.detailListView);
        // The charge list shows its single recharge. buyButton switches the same ListView to
        // purchases, which hold 2 rows.
        TestServer.await(() -> details.chargeList != null && items(list) == 1);
        click(details.findViewById(R.id.buyButton));
        TestServer.await(() -> details.buyList != null && items(list) == 2);
    }
}
