package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.activity.DiagnosisEvaluateActivity;
import com.selvonia.clearn.app.student.activity.MainActivity;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo.MistakesEntity;
import com.selvonia.clearn.app.student.fragment.DiagnosisFragment;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.ResponseMessages;

import java.util.List;

/**
 * Order list rows. Each shows state text, up to two buttons chosen by state, and thumbnails of the
 * order's mistake photos.
 */
public class DiagnosisAdapter extends BaseHolderAdapter<DiagnosisInfo> {
    public DiagnosisAdapter(Context context, List<DiagnosisInfo> list) {
        super(context, list);
        // Fresco must be initialized before any SimpleDraweeView is created, and bindView creates
        // them. This runs on every construction.
        Fresco.initialize(context);
    }

    // static accessors let the listener classes reach the private dialog methods
    static void access$3000(DiagnosisAdapter diagnosisadapter, DiagnosisInfo diagnosisinfo) {
        diagnosisadapter.startEvaluate(diagnosisinfo);
    }

    /**
     * The context must be a MainActivity. The result returns to its onActivityResult with request
     * code 1.
     */
    void startEvaluate(DiagnosisInfo diagnosisinfo) {
        Intent intent = new Intent(context, DiagnosisEvaluateActivity.class);
        // The whole order is passed as the "info" extra, so DiagnosisInfo must be Serializable or
        // Parcelable to use this overload.
        intent.putExtra("info", diagnosisinfo);
        ((MainActivity) context).startActivityForResult(intent, 1);
    }

    void showDeleteDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u5b9a\u5220\u9664\u8be5\u8ba2\u5355\u4e48").setMessage("\u8ba2\u5355\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u6062\u590d").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this, s)).show();
    }

    /**
     * Assumes MainActivity keeps a DiagnosisFragment at index 1 of its fragment list.
     */
    final DiagnosisFragment getFragment() {
        return (DiagnosisFragment) ((MainActivity) context).getFragments().get(1);
    }

    static void access$3300(DiagnosisAdapter diagnosisadapter, String s) {
        diagnosisadapter.showCancelDialog(s);
    }

    void showCancelDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u5b9a\u53d6\u6d88\u8be5\u8ba2\u5355\u4e48").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new CancelConfirmListener(this, s)).show();
    }

    final void dialServicePhone() {
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:5550100"));
        // 0 is PERMISSION_GRANTED. Without CALL_PHONE the call is not started and nothing happens.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
            context.startActivity(intent);
        }
    }

    static void access$3400(DiagnosisAdapter diagnosisadapter, String s) {
        diagnosisadapter.showDeleteDialog(s);
    }

    final void showConfirmDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u8ba4\u8be5\u8ba2\u5355\u4e48").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new RestoreConfirmListener(this, s)).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_diagnosis_list_item;
    }

    @Override
    public View bindView(int i, View view, ViewHolder viewholder) {
        TextView textview = (TextView) viewholder.findView(R.id.diagnosis_id_text);
        TextView textview1 = (TextView) viewholder.findView(R.id.diagnosis_state_text);
        TextView textview2 = (TextView) viewholder.findView(R.id.diagnosis_order_name_text);
        Button button = (Button) viewholder.findView(R.id.diagnosis_primary_btn);
        Button button1 = (Button) viewholder.findView(R.id.diagnosis_secondary_btn);
        LinearLayout linearlayout = (LinearLayout) viewholder.findView(R.id.diagnosis_photo_layout);
        TextView textview3 = (TextView) viewholder.findView(R.id.diagnosis_create_time_text);
        DiagnosisInfo diagnosisinfo = (DiagnosisInfo) getItem(i);
        if (diagnosisinfo != null) {
            textview2.setText(diagnosisinfo.getName());
            textview.setText(diagnosisinfo.getId());
            // Both buttons start GONE, so a recycled row never keeps buttons from another state.
            button1.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            textview3.setText(DateUtils.formatDate(Long.valueOf(diagnosisinfo.getCreationTime()), "yyyy-MM-dd HH:mm"));
            switch (diagnosisinfo.getState()) {
                case 2:
                case 6:
                    int j = diagnosisinfo.getState();
                    // The state is used directly as an index into MESSAGES, so every state
                    // reaching these branches must be within its bounds.
                    textview1.setText(ResponseMessages.MESSAGES[j]);
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("\u53d6\u6d88\u8ba2\u5355");
                    button1.setOnClickListener(new DiagnosisIdShowListener(this, diagnosisinfo));
                    break;

                case 4:
                    int k = diagnosisinfo.getState();
                    textview1.setText(ResponseMessages.MESSAGES[k]);
                    button.setVisibility(View.VISIBLE);
                    button.setText("\u786e\u8ba4\u8ba2\u5355");
                    button.setOnClickListener(new ConfirmOrderClickListener(this, diagnosisinfo));
                    button1.setText("\u8ba2\u5355\u7533\u8bc9");
                    button1.setVisibility(View.VISIBLE);
                    button1.setOnClickListener(new CallServiceClickListener(this));
                    break;

                case 5:
                    // A reviewed order shows MESSAGES[8] and gets no button.
                    if (diagnosisinfo.isReviewed()) {
                        textview1.setText(ResponseMessages.MESSAGES[8]);
                        break;
                    }
                    int l = diagnosisinfo.getState();
                    textview1.setText(ResponseMessages.MESSAGES[l]);
                    button.setVisibility(View.VISIBLE);
                    button.setText("\u8bc4\u4ef7\u8ba2\u5355");
                    button.setOnClickListener(new DiagnosisClickListener(this, diagnosisinfo));
                    break;

                case 7:
                    int i1 = diagnosisinfo.getState();
                    textview1.setText(ResponseMessages.MESSAGES[i1]);
                    button.setVisibility(View.VISIBLE);
                    button.setText("\u5220\u9664\u8ba2\u5355");
                    button.setOnClickListener(new DiagnosisIdClickListener(this, diagnosisinfo));
                    break;

                // State 99 clears the state text, so a recycled row does not show the previous
                // item's text.
                case 99:
                    textview1.setText("");
                    break;

                default:
                    int j1 = diagnosisinfo.getState();
                    // Unlike GONE above, INVISIBLE buttons keep their space.
                    button.setVisibility(View.INVISIBLE);
                    button1.setVisibility(View.INVISIBLE);
                    textview1.setText(ResponseMessages.MESSAGES[j1]);
                    break;
            }
            // Thumbnails are rebuilt from scratch on every bind.
            linearlayout.removeAllViews();
            for (int k1 = 0; k1 < diagnosisinfo.getMistakes().size(); k1++) {
                SimpleDraweeView simpledraweeview = new SimpleDraweeView(context);
                simpledraweeview.setImageURI(((MistakesEntity) diagnosisinfo.getMistakes().get(k1)).getAbsolutePicturePath());
                View view1 = new View(context);
                int l1 = FileUtils.dpToPx(context, 60F);
                int i2 = FileUtils.dpToPx(context, 10F);
                // Each mistake adds a 60dp image and a 10dp spacer. Three mistakes give six
                // children, ending with a spacer.
                linearlayout.addView(simpledraweeview, l1, l1);
                linearlayout.addView(view1, i2, i2);
                simpledraweeview.setOnClickListener(new ImagePreviewClickListener(this, diagnosisinfo, k1));
            }
        } else {
            // A null item sets only the state text. The other views keep recycled content.
            textview1.setText("unknown");
        }
        return view;
    }
}
