/*
 * Shows the message compose screen as an AlertDialog with a message field, an optional subject
 * field and an optional private flag. onCreateDialog first injects the presenter, layout id and
 * theme colors through a ComposeComponent built on a MessagesModule wrapping this fragment, then
 * builds and shows the dialog and wires its inputs. Each edit reports the trimmed message length
 * to the presenter. The presenter answers through the MessageComposeView callbacks, which toggle
 * the Send button or forward to the MessagesHost (the MessageTabsFragment found by tag in
 * onCreate) to show errors or change the progress display.
 */
package com.ixmedex.modules.messages.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.messages.di.component.ComposeComponent;
import com.ixmedex.modules.messages.di.module.MessagesModule;
import com.ixmedex.modules.messages.model.MessagesHost;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;
import com.ixmedex.modules.messages.view.MessageComposeView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

public class ComposeDialogFragment extends BaseDialogFragment<ComposeDialogFragment>
    implements MessageComposeView {
    /**
     * These three package-private fields are filled by injection inside onCreateDialog and stay
     * unset before that point.
     */
    ThemeColors themeColors;
    SendMessagePresenter presenter;
    int layoutId;

    /**
     * Result of the tag lookup in onCreate; it is null when no fragment is registered under
     * MessageTabsFragment's simple name. hideKeyboard and finishCompose check for that case.
     */
    private MessagesHost host;
    /**
     * Created in onCreateDialog; showWarning, dismissDialog and clearInput dereference it, so they
     * need that method to have run.
     */
    private AlertDialog dialog;
    private Context context;
    private DialogHelper2 alertHelper;

    /**
     * onCreateDialog calls this first, because the lines right after it read layoutId, themeColors
     * and presenter.
     */
    private void injectDependencies() {
        ComposeComponent.builder().appComponent(PatientAppApplication.getAppComponent(baseActivity))
            .module(new MessagesModule(this)).build().inject(this);
    }

    public static Fragment newInstance() {
        return new ComposeDialogFragment();
    }

    @Override public void showSuccess(String message) {
        alertHelper.showDialogWithTitle(getString(ResourceIds.messagesTitle), message);
    }

    @Override public void showWarning(String message) {
        // Closes the dialog before reporting. Html.fromHtml strips markup, so "<b>Busy</b>"
        // reaches the host as "Busy".
        dialog.dismiss();
        host.showError2(Html.fromHtml(message).toString());
    }

    /**
     * Re-enables the Send button; the dialog stays open.
     */
    @Override public void dismissDialog() {
        dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
    }

    /**
     * Forwards to host.onRetry, which in MessageTabsFragment dismisses the activity's progress
     * indicator.
     */
    @Override public void hideKeyboard() {
        if (host != null) host.onRetry();
    }

    /**
     * Forwards to host.hideProgress, which in MessageTabsFragment shows the activity's loading
     * progress while that fragment is added.
     */
    @Override public void finishCompose() {
        if (host != null) host.hideProgress();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog returned by onCreateDialog the fragment's UI; createContentView returns
        // null.
        setShowsDialog(true);
        context = baseActivity;
        alertHelper = new DialogHelper2(getActivity());
        host = (MessagesHost) baseActivity.getSupportFragmentManager()
            .findFragmentByTag(MessageTabsFragment.class.getSimpleName());
    }

    @Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState) {
        injectDependencies();
        LayoutInflater inflater = LayoutInflater.from(baseActivity);
        // No parent is given because the AlertDialog supplies the container once setView attaches
        // the view.
        View v = inflater.inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(v);

        Toolbar toolbar = (Toolbar) v.findViewById(ViewIds.toolbar);
        toolbar.setTitle(getString(ResourceIds.composeTitle));
        toolbar.setBackgroundColor(themeColors.getOrangeColor());

        final EditText messageInput = (EditText) v.findViewById(ViewIds.messageInput);

        messageInput.setVerticalScrollBarEnabled(true);
        // The field stays at most three lines tall, and ScrollingMovementMethod lets longer text
        // scroll inside it.
        messageInput.setMaxLines(3);
        messageInput.setMovementMethod(new ScrollingMovementMethod());

        final EditText subjectInput = (EditText) v.findViewById(ViewIds.subjectInput);
        // On versions below 21 the subject field is hidden, but it is still read on send and
        // contributes whatever text it holds.
        subjectInput.setVisibility(AndroidVersionChecker.isVersionAtLeast21() ? View.VISIBLE : View.GONE);

        CheckBox flag = (CheckBox) v.findViewById(ViewIds.flagCheckBox);
        // The flag shows only when the version check passes and the session's private-message
        // feature equals "Y", ignoring case, so "y" also counts.
        flag.setVisibility(AndroidVersionChecker.isVersionAtLeast30()
            && Session.getInstance().getFeatures().getAllowPrivateMessage().equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
        final CheckBox finalFlag = flag;

        // Send gets a null listener here so the dialog does not install its own closing handler;
        // the real handler is set on the button after show(). Cancel closes the dialog through
        // cancel().
        builder.setCancelable(true)
            .setPositiveButton(getString(ResourceIds.send), null)
            .setNegativeButton(getString(ResourceIds.cancel),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        dialog = builder.create();
        // show() must come before the window and button calls below, because an AlertDialog's
        // buttons exist only after it is shown.
        dialog.show();
        // Keeps the soft keyboard open and pans the window instead of resizing it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With TOP gravity, y offsets the dialog 100 pixels down from the top edge.
        params.y = 100;
        dialog.getWindow().setAttributes(params);

        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // Send starts disabled; dismissDialog re-enables it and clearInput disables it again.
        positiveButton.setEnabled(false);

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // The length is measured after trimming: "  hi " reports 2, and whitespace-only
                // input reports 0.
                presenter.checkSendStatus(messageInput.getText().toString().trim().length());
            }
        });

        // set after show() so that a click does not dismiss the dialog
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The message is sent untrimmed, and the checkbox state becomes "Y" or "N".
                presenter.sendMessage(messageInput.getText().toString(),
                    subjectInput.getText().toString(),
                    finalFlag.isChecked() ? "Y" : "N");
            }
        });

        return dialog;
    }

    @Override public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // No content view is supplied because the UI comes entirely from onCreateDialog.
        return null;
    }

    @Override public void clearInput() {
        // Only disables Send; the typed text is left in place.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
    }
}
