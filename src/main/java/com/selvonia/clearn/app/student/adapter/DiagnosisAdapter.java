/*
 * Binds diagnosis orders into list rows and holds the actions their buttons trigger. bindView
 * fills id, name and creation time, uses the order state to pick the label and the buttons shown,
 * and rebuilds a thumbnail strip from the order's mistake pictures. Every button and thumbnail
 * gets a fresh listener object that holds this adapter and the item. Some of those listeners call
 * the dialog and dial methods here, and startEvaluate and getFragment cast the context to
 * MainActivity.
 */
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
import com.selvonia.clearn.app.student.fragment.DiagnosisFragment;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.ResponseMessages;

import java.util.List;

public class DiagnosisAdapter extends BaseHolderAdapter<DiagnosisInfo> {
    public DiagnosisAdapter(Context context, List<DiagnosisInfo> list) {
        super(context, list);
        // Fresco is initialized each time an adapter is built, before bindView creates any
        // SimpleDraweeView.
        Fresco.initialize(context);
    }

    // static accessors let the listener classes reach the private dialog methods
    static void access$3000(DiagnosisAdapter diagnosisadapter, DiagnosisInfo diagnosisinfo) {
        diagnosisadapter.startEvaluate(diagnosisinfo);
    }

    void startEvaluate(DiagnosisInfo diagnosisinfo) {
        // The whole DiagnosisInfo travels as the info extra, which the putExtra overload accepts
        // only for a Serializable or Parcelable type.
        Intent intent = new Intent(context, DiagnosisEvaluateActivity.class);
        intent.putExtra("info", diagnosisinfo);
        ((MainActivity) context).startActivityForResult(intent, 1);
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog; the positive button
     * passes the order id to DeleteConfirmListener.
     */
    void showDeleteDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u5b9a\u5220\u9664\u8be5\u8ba2\u5355\u4e48").setMessage("\u8ba2\u5355\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u6062\u590d").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this, s)).show();
    }

    final DiagnosisFragment getFragment() {
        // Relies on MainActivity's fragment list holding a DiagnosisFragment at index 1; any other
        // order makes the cast fail.
        return (DiagnosisFragment) ((MainActivity) context).getFragments().get(1);
    }

    static void access$3300(DiagnosisAdapter diagnosisadapter, String s) {
        diagnosisadapter.showCancelDialog(s);
    }

    /**
     * Follows the same pattern as the delete dialog, with no message and CancelConfirmListener on
     * the positive button.
     */
    void showCancelDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u5b9a\u53d6\u6d88\u8be5\u8ba2\u5355\u4e48").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new CancelConfirmListener(this, s)).show();
    }

    final void dialServicePhone() {
        // ACTION_CALL dials straight away with no confirmation screen, which is why the CALL_PHONE
        // permission is checked before starting it.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:5550100"));
        // 0 is PERMISSION_GRANTED. Without the permission the tap does nothing, and no permission
        // request is made.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
            context.startActivity(intent);
        }
    }

    static void access$3400(DiagnosisAdapter diagnosisadapter, String s) {
        diagnosisadapter.showDeleteDialog(s);
    }

    /**
     * On confirmation, the order id goes to RestoreConfirmListener.
     */
    final void showConfirmDialog(String s) {
        (new android.support.v7.app.AlertDialog.Builder(context)).setTitle("\u786e\u8ba4\u8be5\u8ba2\u5355\u4e48").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new RestoreConfirmListener(this, s)).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_diagnosis_list_item;
    }

    @Override
    public View bindView(int i, View view, ViewHolder viewholder) {
        TextView idText = (TextView) viewholder.findView(R.id.diagnosis_id_text);
        TextView stateText = (TextView) viewholder.findView(R.id.diagnosis_state_text);
        TextView nameText = (TextView) viewholder.findView(R.id.diagnosis_order_name_text);
        Button primaryButton = (Button) viewholder.findView(R.id.diagnosis_primary_btn);
        Button secondaryButton = (Button) viewholder.findView(R.id.diagnosis_secondary_btn);
        LinearLayout photoLayout = (LinearLayout) viewholder.findView(R.id.diagnosis_photo_layout);
        TextView createTimeText = (TextView) viewholder.findView(R.id.diagnosis_create_time_text);
        DiagnosisInfo diagnosisinfo = getItem(i);
        if (diagnosisinfo != null) {
            nameText.setText(diagnosisinfo.getName());
            idText.setText(diagnosisinfo.getId());
            // Both buttons start hidden on every bind, so each state case reveals only what it
            // needs and a recycled row loses buttons from its last item.
            secondaryButton.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            createTimeText.setText(DateUtils.formatDate(Long.valueOf(diagnosisinfo.getCreationTime()), "yyyy-MM-dd HH:mm"));
            // The state value also indexes ResponseMessages.MESSAGES, so any state other than 99
            // has to fall inside that array.
            switch (diagnosisinfo.getState()) {
                // States 2 and 6 share one secondary button wired to DiagnosisIdShowListener for
                // this item.
                case 2:
                case 6:
                    stateText.setText(ResponseMessages.MESSAGES[diagnosisinfo.getState()]);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("\u53d6\u6d88\u8ba2\u5355");
                    secondaryButton.setOnClickListener(new DiagnosisIdShowListener(this, diagnosisinfo));
                    break;

                // State 4 shows both buttons: the primary opens the confirm dialog, and the
                // secondary dials the service phone.
                case 4:
                    stateText.setText(ResponseMessages.MESSAGES[diagnosisinfo.getState()]);
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText("\u786e\u8ba4\u8ba2\u5355");
                    primaryButton.setOnClickListener(new ConfirmOrderClickListener(this, diagnosisinfo));
                    secondaryButton.setText("\u8ba2\u5355\u7533\u8bc9");
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setOnClickListener(new CallServiceClickListener(this));
                    break;

                case 5:
                    // A reviewed state 5 order shows message 8 and no button; an unreviewed one
                    // shows its own message and a button wired to DiagnosisClickListener.
                    if (diagnosisinfo.isReviewed()) {
                        stateText.setText(ResponseMessages.MESSAGES[8]);
                        break;
                    }
                    stateText.setText(ResponseMessages.MESSAGES[diagnosisinfo.getState()]);
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText("\u8bc4\u4ef7\u8ba2\u5355");
                    primaryButton.setOnClickListener(new DiagnosisClickListener(this, diagnosisinfo));
                    break;

                // State 7 offers only the primary button, wired to DiagnosisIdClickListener for
                // this item.
                case 7:
                    stateText.setText(ResponseMessages.MESSAGES[diagnosisinfo.getState()]);
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText("\u5220\u9664\u8ba2\u5355");
                    primaryButton.setOnClickListener(new DiagnosisIdClickListener(this, diagnosisinfo));
                    break;

                // State 99 clears the state text, so a recycled row does not show the previous
                // item's text.
                case 99:
                    stateText.setText("");
                    break;

                default:
                    // Unlike GONE above, INVISIBLE buttons keep their space.
                    primaryButton.setVisibility(View.INVISIBLE);
                    secondaryButton.setVisibility(View.INVISIBLE);
                    stateText.setText(ResponseMessages.MESSAGES[diagnosisinfo.getState()]);
                    break;
            }
            // Clearing first stops a recycled row from piling thumbnails from earlier items on top
            // of this order's.
            photoLayout.removeAllViews();
            for (int index = 0; index < diagnosisinfo.getMistakes().size(); index++) {
                SimpleDraweeView thumbnail = new SimpleDraweeView(context);
                thumbnail.setImageURI(diagnosisinfo.getMistakes().get(index).getAbsolutePicturePath());
                View spacer = new View(context);
                // Each picture adds a 60dp square and a 10dp spacer, so 3 pictures take 210dp
                // along the layout.
                int thumbnailSize = FileUtils.dpToPx(context, 60F);
                int spacerSize = FileUtils.dpToPx(context, 10F);
                photoLayout.addView(thumbnail, thumbnailSize, thumbnailSize);
                photoLayout.addView(spacer, spacerSize, spacerSize);
                // The listener receives the item and the tapped index.
                thumbnail.setOnClickListener(new ImagePreviewClickListener(this, diagnosisinfo, index));
            }
        } else {
            // A null item only sets this text, and every other view keeps its previous content.
            stateText.setText("unknown");
        }
        return view;
    }
}
