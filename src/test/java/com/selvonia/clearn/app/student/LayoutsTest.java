/*
 * Checks under Robolectric that each layout in LAYOUTS inflates and contains every listed id, and
 * that each of those views is an instance of the named class. Each row names a layout, by R field
 * name or hex number, and a space-separated list of id:Class entries. A leading "*" adds the NAV
 * entries to that row. Mismatches and inflation failures are collected across all rows and
 * asserted together at the end, so one run reports every problem. A final set of drawable and
 * colour lookups must also succeed.
 */
package com.selvonia.clearn.app.student;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Every layout the code names holds each id its binder/adapter looks up, of the class it is cast to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    /** BaseActivity's title bar (layouts marked *). */
    static final String NAV = "0x7f0d0191:View 0x7f0d0192:TextView 0x7f0d0193:View 0x7f0d0194:Button ";
    /**
     * Short class names are tried against these prefixes in order, and the first class that loads
     * wins. "View" fails as android.widget.View and resolves as android.view.View; "TextView"
     * resolves at the first prefix.
     */
    static final String[] PACKAGES = {"android.widget.", "android.view.", "android.webkit.",
            "android.support.v4.view.", "com.facebook.drawee.view."};
    /**
     * row[0] is the layout, optionally prefixed with "*". row[1] may be empty, as for
     * activity_launch, in which case only inflation, plus the NAV ids for a starred row, is
     * checked. An entry's id is either a hex literal or a field name of R.id, and its class is a
     * short name or a "V."-prefixed app view.
     */
    static final String[][] LAYOUTS = {
            {"0x7f040021", "0x7f0d00a4:EditText 0x7f0d00a5:EditText 0x7f0d00a6:View 0x7f0d00a7:View 0x7f0d00a9:View 0x7f0d00aa:View 0x7f0d00a8:View 0x7f0d00a3:View"},
            {"0x7f040027", "0x7f0d00c4:ViewPager 0x7f0d00c8:LinearLayout 0x7f0d00c5:Button 0x7f0d00c6:Button 0x7f0d00c7:Button"},
            {"*activity_about", "0x7f0d00c9:TextView"},
            {"*activity_area", "0x7f0d00ca:TextView 0x7f0d00cb:ListView"},
            {"*activity_bind_mobile", "0x7f0d00ab:EditText 0x7f0d00ac:EditText 0x7f0d00ad:Button 0x7f0d00ae:View"},
            {"*activity_buy_card", "0x7f0d00cd:LinearLayout 0x7f0d00cf:LinearLayout 0x7f0d00cc:View 0x7f0d00ce:View 0x7f0d018a:ProgressBar"},
            {"*activity_complete_info", "real_name:EditText grade:TextView grade_label:View save:View"},
            {"*activity_consolidate", "progress:TextView progress_bar:ProgressBar pre_button:View next_button:View image_layout:LinearLayout image:SimpleDraweeView rating_bar:V.RatingBar knowledge:TextView weike_layout:View weike:View"},
            {"*activity_diagnosis_add", "mDetailsEditText:EditText mCardTextView:TextView mAddImage:LinearLayout mExpecttimeTextView:TextView mPhoneTextView:TextView mImageGridView:V.MyGridView mTitleEditText:EditText mCourseTextView:TextView mCardNameArrow:View mCourseContainer:View mPickerTextView:View mPhoneContainer:View"},
            {"*activity_diagnosis_details", "diagnosis_step_view:V.DiagnosisDetailStep diagnosis_id_value:TextView diagnosis_status_value:TextView diagnosis_suggest_value:TextView diagnosis_name_value:TextView diagnosis_contact_value:TextView diagnosis_datetime_value:TextView diagnosis_demand_value:TextView diagnosis_teacher_head_image:SimpleDraweeView teacher_info_name:TextView teacher_subject:TextView teacher_info_location:TextView diagnosis_teacher:LinearLayout diagnosis_plan:Button diagnosis_details_layout_show_img_cover:LinearLayout diagnosis_details_step_text:LinearLayout diagnosis_photo_upload_gridView:V.MyGridView progressBar:ProgressBar done_time:TextView in_progress_time:TextView buy_time:TextView create_time:TextView"},
            {"*activity_diagnosis_evaluate", "diagnosis_evaluate_stars:V.RatingBar diagnosis_evaluate_content:EditText diagnosis_evaluate_stars1:V.RatingBar diagnosis_evaluate_stars2:V.RatingBar diagnosis_evaluate_stars3:V.RatingBar diagnosis_evaluate_commit:Button"},
            {"*activity_forget_pwd", "0x7f0d00b4:EditText 0x7f0d00b3:LinearLayout 0x7f0d00b7:EditText 0x7f0d00b8:Button 0x7f0d00b5:LinearLayout 0x7f0d00ba:EditText 0x7f0d00bb:EditText 0x7f0d00b9:LinearLayout 0x7f0d00b6:TextView"},
            {"*activity_improve", "0x7f0d011a:View 0x7f0d011b:View 0x7f0d011c:View 0x7f0d011d:View"},
            {"activity_introduce", "0x7f0d009c:ViewPager 0x7f0d009d:Button 0x7f0d009e:View 0x7f0d009f:ImageView 0x7f0d00a0:ImageView 0x7f0d00a1:ImageView 0x7f0d00a2:ImageView"},
            {"*activity_invent_classmates", "0x7f0d00ee:EditText 0x7f0d00ef:V.CaptchaView 0x7f0d00f0:View"},
            {"activity_launch", ""},
            {"*activity_modify_password", "oldpassword_edit:EditText newpassword_edit:EditText newpasswordagain_edit:EditText captcha_edit:EditText captcha_view:V.CaptchaView"},
            {"*activity_mycard_pack", "available_top_imageview:ImageView unavailable_top_imageview:ImageView current_card_list:LinearLayout card_list:LinearLayout current_textview:TextView card_list_textview:TextView progressbar:ProgressBar available_item:View unavailable_item:View buy_button:View"},
            {"*activity_mycoupon", ""},
            {"*activity_myremains", "remains_textview:TextView progressbar:ProgressBar recharge_button:View"},
            {"*activity_personal_info", "0x7f0d00f8:SimpleDraweeView 0x7f0d00fa:TextView 0x7f0d00fc:TextView 0x7f0d00fe:TextView 0x7f0d0100:TextView 0x7f0d0106:TextView 0x7f0d0102:TextView 0x7f0d0101:View 0x7f0d018a:ProgressBar 0x7f0d00f9:View 0x7f0d00fb:View 0x7f0d00fd:View 0x7f0d00ff:View 0x7f0d0107:View 0x7f0d0108:View"},
            {"*activity_purchase", "0x7f0d00d0:TextView 0x7f0d00d1:TextView 0x7f0d00d2:TextView 0x7f0d00d3:TextView 0x7f0d00d5:TextView 0x7f0d00d7:TextView 0x7f0d00d9:TextView 0x7f0d00d8:LinearLayout 0x7f0d00dc:TextView 0x7f0d00db:View 0x7f0d00da:CompoundButton 0x7f0d00d6:View 0x7f0d00d4:View 0x7f0d00dd:View"},
            {"*activity_register", "0x7f0d00be:EditText 0x7f0d00bc:EditText 0x7f0d00bf:EditText 0x7f0d00c0:Button 0x7f0d00bd:LinearLayout 0x7f0d00c1:View"},
            {"*activity_score_mall", ""},
            {"activity_student_camera", "surface_preview:SurfaceView button_flashlight:Button focus_image:ImageView bottom_camera:View bottom_gallery:View button_back:View"},
            {"*activity_student_card_detail", "listview:V.ItemListView progress_bar:ProgressBar"},
            {"*activity_student_card_info", "listLayout:V.ItemListView"},
            {"*activity_student_common", "switch_message_tone:Switch switch_nowifi_alert:Switch switch_shutter_sound:Switch"},
            {"*activity_student_report", "0x7f0d0121:TextView 0x7f0d0122:TextView 0x7f0d0123:TextView 0x7f0d0124:FrameLayout 0x7f0d0125:LinearLayout 0x7f0d018a:ProgressBar 0x7f0d0120:ListView"},
            {"*activity_suggestion", "0x7f0d0109:EditText 0x7f0d010a:View"},
            {"*activity_transaction_details", "0x7f0d010f:V.ItemListView 0x7f0d0110:ProgressBar 0x7f0d010c:ImageView 0x7f0d010e:ImageView 0x7f0d010b:View 0x7f0d010d:View"},
            {"*activity_verify_code", "0x7f0d00c2:EditText 0x7f0d00c3:View"},
            {"activity_waiting_connect", "0x7f0d0095:SimpleDraweeView 0x7f0d0096:TextView 0x7f0d0097:TextView 0x7f0d0098:View"},
            {"*activity_web_view", "0x7f0d011e:WebView 0x7f0d018a:ProgressBar"},
            {"activity_weike", "0x7f0d0126:WebView"},
            {"activity_whiteboard", "0x7f0d0099:WebView 0x7f0d009b:Chronometer 0x7f0d009a:View"},
            {"app_card_detail_item", "card_detail_item_month_text:TextView card_detail_item_image:SimpleDraweeView card_detail_item_title_text:TextView card_detail_item_subject_text:TextView card_detail_item_duration_text:TextView card_detail_item_info_text:TextView card_detail_item_date_text:TextView"},
            {"app_diagnosis_list_item", "diagnosis_id_text:TextView diagnosis_state_text:TextView diagnosis_order_name_text:TextView diagnosis_primary_btn:Button diagnosis_secondary_btn:Button diagnosis_photo_layout:LinearLayout diagnosis_create_time_text:TextView"},
            {"app_notify_list_item", "0x7f0d0175:TextView 0x7f0d0176:TextView 0x7f0d0177:TextView 0x7f0d0178:TextView"},
            {"app_study_card_list_item", "card_item_type_text:TextView card_item_id_text:TextView card_item_price_text:TextView card_item_limit_text:TextView card_item_left_text:TextView card_item_begin_text:TextView card_item_end_text:TextView card_item_method_text:TextView card_item_limit_layout:LinearLayout"},
            {"card_template_layout", "card_name:TextView price:TextView all_time:TextView valid_days:TextView layout:LinearLayout"},
            {"fragment_diagnosis", "allImageView:ImageView cancelImageView:ImageView unConfirmImageView:ImageView unEvaluateImageView:ImageView finishImageView:ImageView unConfirmBadger:TextView unEvaluateBadger:TextView itemListView:V.ItemListView progressbar:ProgressBar title:TextView back_button:View no_result_text:View allButton:View cancelButton:View unConfirmButton:View unEvaluateButton:View finishButton:View"},
            {"fragment_image_view", "num:TextView trash:View view_pager:V.PhotoViewPager rotate:View image_back_button:View"},
            {"fragment_me", "head_image_view:SimpleDraweeView name:TextView day:TextView score:TextView remains:TextView progress_bar:ProgressBar sign_linear_layout:LinearLayout card_count:TextView title:TextView back_button:View me_info_item:View card_item:View remains_item:View coupon:View invite:View score_mall:View common:View suggestion:View about:View"},
            {"fragment_take_photo", "take_photo_button:View from_gallery_button:View"},
            {"item_knowledge_dot", "knowledge_name:TextView mistake_count:TextView"},
            {"item_trade_buy", "item_name:TextView creation_time:TextView total_price:TextView"},
            {"layout_study_card", "card_name_text:TextView price_text:TextView count_text:TextView left_time_text:TextView end_time_text:TextView"}
    };

    static int res(Class<?> type, String name) throws Exception {
        return name.startsWith("0x") ? Integer.decode(name) : type.getField(name).getInt(null);
    }

    static Class<?> cls(String name) throws Exception {
        // "V." marks a view class of the app's own view package: "V.RatingBar" loads RatingBar
        // from there, with no fallback to the platform packages.
        if (name.startsWith("V.")) {
            return Class.forName("com.selvonia.clearn.app.student.view." + name.substring(2));
        }
        // A ClassNotFoundException just moves on to the next prefix. Any other loading failure
        // propagates.
        for (String p : PACKAGES) {
            try {
                return Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        // Reached when no prefix yields the class. The exception ends the test rather than joining
        // the collected errors.
        throw new IllegalArgumentException(name);
    }

    @Test
    public void layoutsHoldBoundViews() throws Exception {
        // A context themed with the app theme, so that theme attributes used by the layouts
        // resolve during inflation.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Fresco must be initialized before any SimpleDraweeView is inflated, or inflating those
        // layouts throws.
        Fresco.initialize(ctx);
        List<String> errors = new ArrayList<>();
        for (String[] row : LAYOUTS) {
            boolean nav = row[0].startsWith("*");
            // A fresh parent per row keeps findViewById from seeing views of an earlier layout.
            FrameLayout root = new FrameLayout(ctx);
            try {
                // substring(1) strips the "*". The layout is inflated into root and attached, so
                // its ids are searchable from root.
                LayoutInflater.from(ctx).inflate(res(R.layout.class, row[0].substring(nav ? 1 : 0)), root, true);
            } catch (Exception e) {
                // An inflation failure is recorded with the exception text, and that row's id
                // checks are skipped.
                errors.add(row[0] + ": " + e);
                continue;
            }
            // NAV ends in a space, so it joins row[1] cleanly. trim plus splitting on runs of
            // spaces tolerates extra blanks. An empty list with no NAV becomes "", which split
            // turns into a single empty entry.
            for (String entry : ((nav ? NAV : "") + row[1]).trim().split(" +")) {
                // Skips that single empty entry from an empty list.
                if (entry.isEmpty()) continue;
                // p[0] is the id and p[1] the class name. An entry without ":" would have no p[1]
                // and throw.
                String[] p = entry.split(":");
                View v = root.findViewById(res(R.id.class, p[0]));
                // A missing id gives null and is an error. isInstance accepts subclasses, so
                // "View" accepts any view, and "TextView" would also accept a Button.
                if (v == null || !cls(p[1]).isInstance(v)) {
                    // The message shows the row, the entry and what was found, which is null when
                    // the id is absent.
                    errors.add(row[0] + ": " + entry + " -> " + v);
                }
            }
        }
        // the other resources the code names by number: tab icons, add-photo tile, verify button, tab text
        for (int id : new int[] {0x7f030001, 0x7f030018, 0x7f030019, 0x7f03002a, 0x7f03002b, 0x7f030037, 0x7f030038, 0x7f020058, 0x7f02005a}) {
            // Each listed drawable must resolve. A missing id makes getDrawable throw and fails
            // the test at once instead of joining the collected errors.
            assertTrue(ctx.getResources().getDrawable(id) != null);
        }
        // The two colour resources must both resolve and differ in value.
        assertTrue(ctx.getResources().getColor(0x7f0b0020) != ctx.getResources().getColor(0x7f0b0029));
        // Every collected mismatch becomes one line of the failure message.
        assertTrue(String.join("\n", errors), errors.isEmpty());
    }
}
