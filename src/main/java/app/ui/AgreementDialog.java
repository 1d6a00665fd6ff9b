/*
 * Shows a modal agreement dialog that must be answered before the host continues. The dialog's
 * layout holds a text area, a checkbox and agree and disagree buttons. The text area is handed to
 * a background thread, and the buttons get shared dispatcher listeners. The outcome reaches the
 * rest of the app through the saved "has_agreed" preference or through `listener`.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.media.SwitchRunnable;
import app.player.DelegatingTarget;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.basicgo.unicast.R;

public class AgreementDialog extends DialogFragment {

    /**
     * Host callback, which may be null. BackKeyListener asks it to finish the activity when back
     * is pressed.
     */
    public DelegatingTarget listener;

    /**
     * Reads lines and appends "\n" after every one, so the result always ends with a newline when
     * the resource is not empty. An empty resource gives "". The reader uses the platform default
     * charset.
     */
    public final String readRawResource(int resId) throws IOException {
        InputStream inputStream = getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            builder.append(line).append("\n");
        }
        reader.close();
        inputStream.close();
        return builder.toString();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        builder.setView(view);

        TextView textContent = view.findViewById(R.id.tv_agreement_content);
        CheckBox checkAgreement = view.findViewById(R.id.cb_agreement);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        Button btnDisagree = view.findViewById(R.id.btn_disagree);

        // The content view is filled from a worker thread rather than during dialog creation.
        new Thread(new SwitchRunnable(13, this, textContent)).start();

        // The movement method lets spans in the checkbox text receive clicks instead of only
        // toggling the box.
        checkAgreement.setText(new SpannableString("我已阅读并同意《用户协议》和《隐私政策》"));
        checkAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // ClickDispatcher action 0 saves the agreement and dismisses the dialog only while the
        // checkbox is ticked.
        btnAgree.setOnClickListener(new ClickDispatcher(0, this, checkAgreement));
        btnDisagree.setOnClickListener(new androidx.mediarouter.app.b_2(1, this));

        Dialog dialog = builder.create();
        // Touching outside the dialog does not close it, so one of the buttons or the back key
        // must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }
}
